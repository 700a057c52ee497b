/*
 * User side of the quiz backend stand-in (StubBackend): the held users, the user tokens issued to
 * them ("Authorization: Qp <token>"), their online state, uploaded avatar images and uploaded logs.
 * Each operation computes its answer from the request and this state, and fails with the error
 * codes the app maps (ErrorResponseModel: errorCode, validationErrors[{errorCode, identifier}]).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BackendState {

    /** An error answer: HTTP status, errorCode and, for ValidationFailed, the field errors. */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;

        final int status;
        final String errorCode;
        final List<String[]> validationErrors;

        private ApiError(int status, String errorCode, List<String[]> validationErrors) {
            super(errorCode);
            this.status = status;
            this.errorCode = errorCode;
            this.validationErrors = validationErrors;
        }

        static ApiError of(int status, String errorCode) {
            return new ApiError(status, errorCode, null);
        }

        static ApiError validation(List<String[]> validationErrors) {
            return new ApiError(400, "ValidationFailed", validationErrors);
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("errorCode", errorCode);
            if (validationErrors != null) {
                JsonArray errors = new JsonArray();
                for (String[] error : validationErrors) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("errorCode", error[0]);
                    entry.addProperty("identifier", error[1]);
                    errors.add(entry);
                }
                json.add("validationErrors", errors);
                // the older registration calls read the field errors with the server's message
                JsonObject byField = new JsonObject();
                for (String[] error : validationErrors) {
                    String message = error[0].replaceAll("(?<=[a-z])(?=[A-Z])", " ");
                    message = message.charAt(0) + message.substring(1).toLowerCase(Locale.ROOT);
                    if (byField.size() == 0) {
                        json.addProperty("field", error[1]);
                        json.addProperty("error", message);
                    }
                    byField.addProperty(Character.toUpperCase(error[1].charAt(0)) + error[1].substring(1), message);
                }
                json.add("errors", byField);
            }
            return json;
        }
    }

    static final class User {
        final int id;
        final String creationDate;
        final String origin;
        String username;
        String email;
        String password;
        boolean guest;
        boolean amsConnected;
        String amsEmail;
        String gender;
        String fedState;
        String ageGroup;
        List<String> participations = new ArrayList<>();
        boolean testUser;
        boolean deleted;
        boolean online;
        String onlineSource;
        byte[] image;
        int imageVersion;

        User(int id, String origin) {
            this.id = id;
            this.origin = origin;
            this.creationDate = OffsetDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSX"));
        }
    }

    private final AmsProvider ams;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> userTokens = new HashMap<>();
    private final Map<String, Integer> uploadKeys = new HashMap<>();
    private final Map<String, byte[]> logs = new LinkedHashMap<>();
    private final List<String> passwordResets = new ArrayList<>();
    private String lastClientInfo;
    private int nextUserId = 1;

    BackendState(AmsProvider ams) {
        this.ams = ams;
    }

    // region mutators and reads for tests and the start runner

    synchronized int addUser(StubBackend.UserSpec spec) {
        User user = newUser("added");
        user.username = spec.username;
        user.email = spec.email;
        user.password = spec.password;
        user.guest = spec.guest;
        user.amsConnected = spec.amsEmail != null;
        user.amsEmail = spec.amsEmail;
        user.gender = spec.gender;
        user.fedState = spec.fedState;
        user.ageGroup = spec.ageGroup;
        user.participations = new ArrayList<>(spec.participations);
        user.testUser = spec.testUser;
        if (user.amsConnected) {
            ams.addAccount(user.amsEmail);
        }
        return user.id;
    }

    synchronized String issueUserToken(int userId) {
        return newUserToken(existing(userId));
    }

    synchronized void markDeleted(int userId) {
        User user = existing(userId);
        user.deleted = true;
        user.online = false;
    }

    synchronized List<StubBackend.UserView> users() {
        List<StubBackend.UserView> views = new ArrayList<>();
        for (User user : users.values()) {
            views.add(view(user));
        }
        return views;
    }

    synchronized StubBackend.UserView user(int userId) {
        return view(existing(userId));
    }

    synchronized byte[] avatar(int userId) {
        return existing(userId).image;
    }

    synchronized List<String> passwordResets() {
        return new ArrayList<>(passwordResets);
    }

    synchronized Map<String, byte[]> logs() {
        return new LinkedHashMap<>(logs);
    }

    synchronized String lastClientInfo() {
        return lastClientInfo;
    }

    synchronized void noteClientInfo(String clientInfo) {
        lastClientInfo = clientInfo;
    }

    private StubBackend.UserView view(User u) {
        return new StubBackend.UserView(u.id, u.origin, u.username, u.email, u.guest, u.amsConnected, u.amsEmail,
                u.gender, u.fedState, u.ageGroup, Collections.unmodifiableList(new ArrayList<>(u.participations)),
                u.creationDate, u.testUser, u.deleted, u.online, u.onlineSource, u.image != null);
    }

    private User existing(int userId) {
        User user = users.get(userId);
        if (user == null) {
            throw new IllegalArgumentException("No user " + userId);
        }
        return user;
    }

    // endregion

    // region endpoints

    /** POST /api/v2/users/login */
    synchronized JsonObject login(String username, String password, String baseUrl) throws ApiError {
        requireCredentials(username, "UsernameTooShort", "username", password);
        User user = null;
        boolean deletedMatch = false;
        for (User candidate : users.values()) {
            if (candidate.username != null && candidate.username.equalsIgnoreCase(username)) {
                if (candidate.deleted) {
                    deletedMatch = true;
                } else {
                    user = candidate;
                }
            }
        }
        if (user == null) {
            throw ApiError.of(404, deletedMatch ? "UserIsDeleted" : "UserDoesNotExist");
        }
        return loginResponse(checkPassword(user, password), baseUrl);
    }

    /** POST /api/v2/users/login/withEmail */
    synchronized JsonObject loginWithEmail(String email, String password, String baseUrl) throws ApiError {
        requireCredentials(email, "EmailTooShort", "email", password);
        User user = byEmail(email, null);
        if (user == null) {
            boolean deletedMatch = users.values().stream().anyMatch(u -> u.deleted && email.equalsIgnoreCase(u.email));
            throw ApiError.of(404, deletedMatch ? "UserIsDeleted" : "UserDoesNotExist");
        }
        return loginResponse(checkPassword(user, password), baseUrl);
    }

    /** GET api/v2/users/probe?email&token: the probe token is only required to be present. */
    synchronized JsonObject probe(String email, String token) throws ApiError {
        List<String[]> errors = new ArrayList<>();
        validateEmail(email, errors);
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
        if (token == null || token.isBlank()) {
            throw ApiError.validation(new ArrayList<>());
        }
        String accountType = "Unknown";
        if (byAmsEmail(email, null) != null) {
            accountType = "Ams";
        } else if (byEmail(email, null) != null) {
            accountType = "Aqua";
        }
        JsonObject json = new JsonObject();
        json.addProperty("accountType", accountType);
        return json;
    }

    /** POST /api/v2/users/aqua/guests: a new guest with a generated unique username. */
    synchronized JsonObject registerGuest(String password, String baseUrl) throws ApiError {
        List<String[]> errors = new ArrayList<>();
        validatePassword(password, errors);
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
        String username;
        do {
            username = String.format(Locale.ROOT, "Guest%06d", random.nextInt(1_000_000));
        } while (byUsername(username, null) != null);
        User user = newUser("guest");
        user.username = username;
        user.password = password;
        user.guest = true;
        return loginResponse(user, baseUrl);
    }

    /** POST /api/v2/users/aqua (the older registration): a new full account. */
    synchronized JsonObject register(String username, String email, String password) throws ApiError {
        checkNewAccount(username, email, password, null);
        User user = newUser("aqua");
        user.username = username;
        user.email = email;
        user.password = password;
        JsonObject json = new JsonObject();
        json.addProperty("userId", user.id);
        json.addProperty("userToken", newUserToken(user));
        return json;
    }

    /** POST api/v2/users/me/upgrade (the older guest conversion): the signed-in guest becomes a full account. */
    synchronized void convertGuest(String authorization, String username, String email, String password) throws ApiError {
        User user = authenticate(authorization);
        checkNewAccount(username, email, password, user);
        user.username = username;
        user.email = email;
        user.password = password;
        user.guest = false;
    }

    private void checkNewAccount(String username, String email, String password, User except) throws ApiError {
        List<String[]> errors = new ArrayList<>();
        validateUsername(username, errors);
        validateEmail(email, errors);
        validatePassword(password, errors);
        if (errors.isEmpty() && byUsername(username, except) != null) {
            errors.add(new String[]{"UsernameAlreadyExists", "username"});
        }
        if (errors.isEmpty() && byEmail(email, except) != null) {
            errors.add(new String[]{"EmailAlreadyExists", "email"});
        }
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
    }

    /** POST api/v2/users/ams/login, Authorization = the AMS id token. */
    synchronized JsonObject amsLogin(String amsIdToken, String baseUrl) throws ApiError {
        String amsEmail = ams.verify(amsIdToken);
        User user = byAmsEmail(amsEmail, null);
        if (user != null) {
            return loginResponse(user, baseUrl);
        }
        if (byEmail(amsEmail, null) != null) {
            throw ApiError.of(409, "UserIsNotConnectedToAms");
        }
        throw ApiError.of(404, "UserDoesNotExist");
    }

    /** POST api/v2/users/aqua/ams, Authorization = the AMS id token: a new account for the AMS e-mail. */
    synchronized JsonObject amsSignUp(String amsIdToken, String username, String baseUrl) throws ApiError {
        String amsEmail = ams.verify(amsIdToken);
        checkNewUsername(username, null);
        if (byAmsEmail(amsEmail, null) != null) {
            throw ApiError.of(409, "UserIsAlreadyConnectedToAms");
        }
        if (byEmail(amsEmail, null) != null) {
            throw ApiError.of(409, "EmailAlreadyExists");
        }
        User user = newUser("ams");
        user.username = username;
        user.email = amsEmail;
        user.amsConnected = true;
        user.amsEmail = amsEmail;
        return loginResponse(user, baseUrl);
    }

    /** POST api/v2/users/me/ams/upgrade: the signed-in (guest) account becomes a full AMS account. */
    synchronized JsonObject amsConvert(String authorization, String username, String amsIdToken, String baseUrl) throws ApiError {
        User user = authenticate(authorization);
        String amsEmail = ams.verify(amsIdToken);
        checkNewUsername(username, user);
        if (user.amsConnected || byAmsEmail(amsEmail, user) != null) {
            throw ApiError.of(409, "UserIsAlreadyConnectedToAms");
        }
        if (byEmail(amsEmail, user) != null) {
            throw ApiError.of(409, "EmailAlreadyExists");
        }
        user.username = username;
        user.email = amsEmail;
        user.amsConnected = true;
        user.amsEmail = amsEmail;
        user.guest = false;
        return userJson(user, baseUrl);
    }

    /** POST api/v2/users/me/ams/connect: links the AMS e-mail, taking it as account e-mail if accepted. */
    synchronized JsonObject amsConnect(String authorization, String amsIdToken, boolean acceptAmsEmail, String baseUrl) throws ApiError {
        User user = authenticate(authorization);
        String amsEmail = ams.verify(amsIdToken);
        if (user.amsConnected || byAmsEmail(amsEmail, user) != null) {
            throw ApiError.of(409, "UserIsAlreadyConnectedToAms");
        }
        if (acceptAmsEmail) {
            if (byEmail(amsEmail, user) != null) {
                throw ApiError.of(409, "EmailAlreadyExists");
            }
            user.email = amsEmail;
        }
        user.amsConnected = true;
        user.amsEmail = amsEmail;
        return userJson(user, baseUrl);
    }

    /** POST /api/v2/users/recoverPassword: recorded as a reset mail to the account's address. */
    synchronized void recoverPassword(String email) throws ApiError {
        List<String[]> errors = new ArrayList<>();
        validateEmail(email, errors);
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
        User user = byEmail(email, null);
        if (user == null) {
            throw ApiError.of(404, "UserDoesNotExist");
        }
        passwordResets.add(user.email);
    }

    /** GET /api/v2/users/me */
    synchronized JsonObject me(String authorization, String baseUrl) throws ApiError {
        return userJson(authenticate(authorization), baseUrl);
    }

    /** PATCH /api/v2/users/me: sets the fields present in the request. */
    synchronized JsonObject updateMe(String authorization, JsonObject request, String baseUrl) throws ApiError {
        User user = authenticate(authorization);
        String email = string(request, "email");
        String password = string(request, "password");
        List<String[]> errors = new ArrayList<>();
        if (email != null) {
            validateEmail(email, errors);
        }
        if (password != null) {
            validatePassword(password, errors);
        }
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
        if (email != null && byEmail(email, user) != null) {
            throw ApiError.of(409, "EmailAlreadyExists");
        }
        if (email != null) {
            user.email = email;
        }
        if (password != null) {
            user.password = password;
        }
        if (string(request, "gender") != null) {
            user.gender = string(request, "gender");
        }
        if (string(request, "fedState") != null) {
            user.fedState = string(request, "fedState");
        }
        if (string(request, "ageGroupUniqueName") != null) {
            user.ageGroup = string(request, "ageGroupUniqueName");
        }
        if (request.has("prizeDrawParticipations") && request.get("prizeDrawParticipations").isJsonArray()) {
            List<String> participations = new ArrayList<>();
            request.getAsJsonArray("prizeDrawParticipations").forEach(e -> participations.add(e.getAsString()));
            user.participations = participations;
        }
        return userJson(user, baseUrl);
    }

    /** DELETE /api/v2/users/me: the account stays held as deleted, so its tokens answer UserIsDeleted. */
    synchronized void deleteMe(String authorization) throws ApiError {
        User user = authenticate(authorization);
        user.deleted = true;
        user.online = false;
    }

    /** GET /api/v2/users/me/imageUploadUrl: a fresh upload address bound to the user. */
    synchronized String imageUploadUrl(String authorization, String baseUrl) throws ApiError {
        User user = authenticate(authorization);
        String key = randomToken();
        uploadKeys.put(key, user.id);
        return baseUrl + "avatars/upload/" + key;
    }

    /** PUT <upload url> (blob storage style): stores the image as the user's profile image. */
    synchronized void uploadAvatar(String key, String blobType, byte[] image) throws ApiError {
        Integer userId = uploadKeys.get(key);
        if (userId == null) {
            throw ApiError.of(404, "UserDoesNotExist");
        }
        if (!"BlockBlob".equals(blobType) || image.length == 0) {
            throw ApiError.validation(new ArrayList<>());
        }
        User user = users.get(userId);
        user.image = image;
        user.imageVersion++;
    }

    /** GET /avatars/<userId>.jpg; null when the user has no image. */
    synchronized byte[] avatarImage(int userId) {
        User user = users.get(userId);
        return user == null || user.deleted ? null : user.image;
    }

    /** POST api/v2/users/me/isOnline/true|false[?source=] */
    synchronized void setOnline(String authorization, boolean online, String source) throws ApiError {
        User user = authenticate(authorization);
        user.online = online;
        user.onlineSource = online ? source : null;
    }

    /** POST /api/logs/upload: stores the upload and answers the id it is stored under. */
    synchronized String uploadLog(String client, byte[] content) throws ApiError {
        if (client == null || client.isBlank() || content.length == 0) {
            throw ApiError.validation(new ArrayList<>());
        }
        String id = String.format(Locale.ROOT, "%s-%04d", client, logs.size() + 1);
        logs.put(id, content);
        return id;
    }

    // endregion

    /** A string member of a request body; null when absent, JSON null or not a plain value. */
    static String string(JsonObject json, String name) {
        return json.has(name) && json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : null;
    }

    private User newUser(String origin) {
        User user = new User(nextUserId++, origin);
        users.put(user.id, user);
        return user;
    }

    private String newUserToken(User user) {
        String token = randomToken();
        userTokens.put(token, user.id);
        return token;
    }

    private String randomToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private User authenticate(String authorization) throws ApiError {
        if (authorization == null || !authorization.startsWith("Qp ")) {
            throw ApiError.of(401, "InvalidCredentials");
        }
        Integer userId = userTokens.get(authorization.substring(3));
        if (userId == null) {
            throw ApiError.of(401, "InvalidCredentials");
        }
        User user = users.get(userId);
        if (user.deleted) {
            throw ApiError.of(404, "UserIsDeleted");
        }
        return user;
    }

    private JsonObject loginResponse(User user, String baseUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("userToken", newUserToken(user));
        json.add("user", userJson(user, baseUrl));
        return json;
    }

    private JsonObject userJson(User user, String baseUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("username", user.username);
        json.addProperty("userId", user.id);
        json.addProperty("email", user.email);
        json.addProperty("gender", user.gender);
        json.addProperty("isGuest", user.guest);
        json.addProperty("profileImageUrl", user.image == null ? null
                : baseUrl + "avatars/" + user.id + ".jpg?v=" + user.imageVersion);
        json.addProperty("fedState", user.fedState);
        if (user.ageGroup != null) {
            JsonObject ageGroup = new JsonObject();
            ageGroup.addProperty("uniqueName", user.ageGroup);
            json.add("ageGroup", ageGroup);
        }
        JsonArray participations = new JsonArray();
        user.participations.forEach(participations::add);
        json.add("prizeDrawParticipations", participations);
        json.addProperty("creationDate", user.creationDate);
        json.addProperty("isConnectedToAms", user.amsConnected);
        json.addProperty("hasCustomProfileImage", user.image != null);
        json.addProperty("isTestUser", user.testUser);
        return json;
    }

    private User checkPassword(User user, String password) throws ApiError {
        if (user.password == null) {
            // an account made through AMS has no password of its own
            throw ApiError.of(401, "InvalidCredentials");
        }
        if (!user.password.equals(password)) {
            throw ApiError.of(401, "IncorrectPassword");
        }
        return user;
    }

    private User byUsername(String username, User except) {
        for (User user : users.values()) {
            if (!user.deleted && user != except && username.equalsIgnoreCase(user.username)) {
                return user;
            }
        }
        return null;
    }

    private User byEmail(String email, User except) {
        for (User user : users.values()) {
            if (!user.deleted && !user.guest && user != except && email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    private User byAmsEmail(String amsEmail, User except) {
        for (User user : users.values()) {
            if (!user.deleted && user.amsConnected && user != except && amsEmail.equalsIgnoreCase(user.amsEmail)) {
                return user;
            }
        }
        return null;
    }

    private void checkNewUsername(String username, User except) throws ApiError {
        List<String[]> errors = new ArrayList<>();
        validateUsername(username, errors);
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
        if (byUsername(username, except) != null) {
            throw ApiError.of(409, "UsernameAlreadyExists");
        }
    }

    private static void requireCredentials(String name, String nameError, String nameIdentifier, String password) throws ApiError {
        List<String[]> errors = new ArrayList<>();
        if (name == null || name.isEmpty()) {
            errors.add(new String[]{nameError, nameIdentifier});
        }
        if (password == null || password.isEmpty()) {
            errors.add(new String[]{"PasswordTooShort", "password"});
        }
        if (!errors.isEmpty()) {
            throw ApiError.validation(errors);
        }
    }

    private static void validateUsername(String username, List<String[]> errors) {
        String code = null;
        if (username == null || username.length() < 3) {
            code = "UsernameTooShort";
        } else if (username.length() > 20) {
            code = "UsernameTooLong";
        } else if (username.chars().anyMatch(Character::isWhitespace)) {
            code = "UsernameContainsWhitespaces";
        } else if (!Character.isLetter(username.charAt(0))) {
            code = "UsernameMustStartWithLetter";
        } else if (!username.matches("[\\p{L}\\p{N}_.-]+")) {
            code = "UsernameContainsInvalidCharacters";
        }
        if (code != null) {
            errors.add(new String[]{code, "username"});
        }
    }

    private static void validateEmail(String email, List<String[]> errors) {
        String code = null;
        if (email == null || email.length() < 6) {
            code = "EmailTooShort";
        } else if (email.length() > 100) {
            code = "EmailTooLong";
        } else if (email.chars().anyMatch(Character::isWhitespace)) {
            code = "EmailContainsWhitespaces";
        } else if (!email.matches("[^@]+@[^@.]+(\\.[^@.]+)+")) {
            code = "InvalidEmailFormat";
        }
        if (code != null) {
            errors.add(new String[]{code, "email"});
        }
    }

    private static void validatePassword(String password, List<String[]> errors) {
        String code = null;
        if (password == null || password.length() < 6) {
            code = "PasswordTooShort";
        } else if (password.length() > 64) {
            code = "PasswordTooLong";
        } else if (!password.matches("[\\x21-\\x7E]+")) {
            code = "PasswordContainsInvalidCharacters";
        }
        if (code != null) {
            errors.add(new String[]{code, "password"});
        }
    }
}
