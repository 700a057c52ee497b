/*
 * Stand-in for the AMS sign-in provider, part of the quiz backend stand-in (StubBackend). It holds
 * AMS accounts (e-mail addresses) and issues id tokens for them, shaped like a JWT:
 * base64url(header).base64url(payload).base64url(HMAC-SHA256 signature), the payload carrying the
 * "email" claim that the app reads. The backend part accepts only tokens issued here, signed with
 * this instance's key and not expired.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AmsProvider {
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final byte[] signingKey = new byte[32];
    // account e-mail (lower case) -> AMS subject id
    private final Map<String, String> accounts = new HashMap<>();
    private final Set<String> issuedTokens = new HashSet<>();

    AmsProvider() {
        new SecureRandom().nextBytes(signingKey);
    }

    synchronized void addAccount(String email) {
        accounts.computeIfAbsent(email.toLowerCase(Locale.ROOT), key -> "ams-" + (accounts.size() + 1));
    }

    synchronized boolean holdsAccount(String email) {
        return email != null && accounts.containsKey(email.toLowerCase(Locale.ROOT));
    }

    /** Issues an id token for a held account; the issuer is the provider's URL. */
    synchronized String issueIdToken(String email, String issuer) {
        String subject = accounts.get(email.toLowerCase(Locale.ROOT));
        if (subject == null) {
            throw new IllegalStateException("No AMS account for " + email);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject header = new JsonObject();
        header.addProperty("alg", "HS256");
        header.addProperty("typ", "JWT");
        JsonObject payload = new JsonObject();
        payload.addProperty("iss", issuer);
        payload.addProperty("sub", subject);
        payload.addProperty("aud", "quizapp");
        payload.addProperty("email", email);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + TOKEN_LIFETIME_SECONDS);
        String signingInput = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
        String token = signingInput + "." + encode(sign(signingInput));
        issuedTokens.add(token);
        return token;
    }

    /** The e-mail of a valid token issued here; anything else is InvalidCredentials. */
    synchronized String verify(String token) throws BackendState.ApiError {
        if (token == null || !issuedTokens.contains(token)) {
            throw BackendState.ApiError.of(401, "InvalidCredentials");
        }
        String[] parts = token.split("\\.");
        String signingInput = parts[0] + "." + parts[1];
        if (!MessageDigest.isEqual(sign(signingInput), Base64.getUrlDecoder().decode(parts[2]))) {
            throw BackendState.ApiError.of(401, "InvalidCredentials");
        }
        JsonObject payload = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            throw BackendState.ApiError.of(401, "InvalidCredentials");
        }
        return payload.get("email").getAsString();
    }

    private byte[] sign(String signingInput) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            return mac.doFinal(signingInput.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
