/*
 * Checks that AuthUtils.emailFromAMSToken reads the email claim from the Base64url payload, the
 * middle part of a three-part id token. It also checks that the method gives null when the claim
 * is not text or the string has no payload part.
 */
package de.renvivex.quizplattform.logic.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthUtilsTest {

    /**
     * Only the payload varies between calls. The header and signature parts are fixed, so the
     * result depends only on the payload.
     */
    private static String token(String payloadJson) {
        // An id token is header.payload.signature, each part Base64url without padding.
        return "eyJhbGciOiJSUzI1NiJ9." + Base64.getUrlEncoder().withoutPadding().encodeToString(payloadJson.getBytes(StandardCharsets.UTF_8)) + ".c2ln";
    }

    @Test
    public void emailIsReadFromThePayload() throws Exception {
        String token = token("{\"sub\":\"??>?~\",\"email\":\"max@example.org\",\"email_verified\":true}");
        // This guards the test itself. The chosen claims must encode to '-' or '_', so the payload
        // can only be read with the URL-safe alphabet.
        assertTrue("payload uses the URL-safe alphabet", token.contains("_") || token.contains("-"));

        assertEquals("max@example.org", AuthUtils.INSTANCE.emailFromAMSToken(token));
    }

    @Test
    public void missingOrNonTextEmailGivesNull() throws Exception {
        // A numeric email claim is expected to count as no email.
        assertNull(AuthUtils.INSTANCE.emailFromAMSToken(token("{\"email\":42}")));
        assertNull(AuthUtils.INSTANCE.emailFromAMSToken("no-payload"));
    }
}
