/*
 * Stand-in for the quiz backend and its sign-in provider ("AMS"), which can't be had: a plain HTTP
 * server on 127.0.0.1 for tests and the start runner. It serves the endpoints the app calls (user
 * API, app config and snapshots, CDN content and bundles, show live status, log upload, AMS
 * login-confirm) and computes each answer from the request and its own state.
 *
 *   java -cp <test classes and Gson> stubs.backend.StubBackend <port>   (0 = a free port)
 *
 * The app's base URL is baseUrl(); the config's cdnBaseUrl and show endpoints point back at this
 * server, taken from the request's Host header.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubBackend implements AutoCloseable {
    private static final Pattern AVATAR = Pattern.compile("/avatars/(\\d+)\\.jpg");
    private static final Pattern LIVE = Pattern.compile("/cluster/([^/]+)/api/info/live");
    private static final Pattern SNAPSHOT = Pattern.compile("/cdn/app-config/snapshot/aqua/([^/]+)\\.json");

    private final HttpServer server;
    private final ExecutorService executor;
    private final AmsProvider ams = new AmsProvider();
    private final BackendState state = new BackendState(ams);
    private final StubContent content;
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());

    /** Data for a held user; username, e-mail and password may be null (e.g. a guest has no e-mail). */
    public static final class UserSpec {
        final String username;
        final String email;
        final String password;
        boolean guest;
        String amsEmail;
        boolean testUser;
        String gender;
        String fedState;
        String ageGroup;
        List<String> participations = new ArrayList<>();

        private UserSpec(String username, String email, String password) {
            this.username = username;
            this.email = email;
            this.password = password;
        }

        public static UserSpec of(String username, String email, String password) {
            return new UserSpec(username, email, password);
        }

        public UserSpec guest() {
            guest = true;
            return this;
        }

        /** Connected to AMS with this AMS e-mail; the provider then holds that AMS account too. */
        public UserSpec amsConnected(String amsEmail) {
            this.amsEmail = amsEmail;
            return this;
        }

        public UserSpec testUser() {
            testUser = true;
            return this;
        }

        public UserSpec profile(String gender, String fedState, String ageGroup) {
            this.gender = gender;
            this.fedState = fedState;
            this.ageGroup = ageGroup;
            return this;
        }

        public UserSpec participations(String... showIds) {
            participations = List.of(showIds);
            return this;
        }
    }

    /** A snapshot of a held user. origin: "added" (addUser), "guest" or "ams" (registered by the app). */
    public static final class UserView {
        public final int id;
        public final String origin;
        public final String username;
        public final String email;
        public final boolean guest;
        public final boolean amsConnected;
        public final String amsEmail;
        public final String gender;
        public final String fedState;
        public final String ageGroup;
        public final List<String> participations;
        public final String creationDate;
        public final boolean testUser;
        public final boolean deleted;
        public final boolean online;
        public final String onlineSource;
        public final boolean hasProfileImage;

        UserView(int id, String origin, String username, String email, boolean guest, boolean amsConnected, String amsEmail,
                 String gender, String fedState, String ageGroup, List<String> participations, String creationDate,
                 boolean testUser, boolean deleted, boolean online, String onlineSource, boolean hasProfileImage) {
            this.id = id;
            this.origin = origin;
            this.username = username;
            this.email = email;
            this.guest = guest;
            this.amsConnected = amsConnected;
            this.amsEmail = amsEmail;
            this.gender = gender;
            this.fedState = fedState;
            this.ageGroup = ageGroup;
            this.participations = participations;
            this.creationDate = creationDate;
            this.testUser = testUser;
            this.deleted = deleted;
            this.online = online;
            this.onlineSource = onlineSource;
            this.hasProfileImage = hasProfileImage;
        }

        @Override
        public String toString() {
            return "User " + id + " " + username + " <" + email + "> origin=" + origin + " guest=" + guest + " ams=" + amsConnected
                    + (amsEmail != null ? " <" + amsEmail + ">" : "") + " deleted=" + deleted + " online=" + online;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        String location;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        static Reply text(int status, String contentType, String text) {
            return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private StubBackend(int port, Path contentDir) throws IOException {
        content = new StubContent(contentDir);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the content found by {@link StubContent#findContentDir()}. */
    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port, StubContent.findContentDir());
    }

    public static StubBackend start(int port, Path contentDir) throws IOException {
        return new StubBackend(port, contentDir);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StubBackend backend = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("StubBackend listening on " + backend.baseUrl());
    }

    // region Java API

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's API base URL, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The CDN base URL the config announces to clients that use baseUrl(). */
    public String cdnBaseUrl() {
        return baseUrl() + "cdn/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    @Override
    public void close() {
        stop();
    }

    /** Holds a user; returns its id. */
    public int addUser(UserSpec spec) {
        return state.addUser(spec);
    }

    public int addUser(String username, String email, String password) {
        return addUser(UserSpec.of(username, email, password));
    }

    /** Issues a user token for a held user, as a login would (the app sends it as "Qp <token>"). */
    public String issueUserToken(int userId) {
        return state.issueUserToken(userId);
    }

    /** Marks a user deleted on the server side; its tokens then answer UserIsDeleted. */
    public void markUserDeleted(int userId) {
        state.markDeleted(userId);
    }

    /** The AMS provider holds an account for this e-mail (the browser login-confirm then issues tokens for it). */
    public void addAmsAccount(String email) {
        ams.addAccount(email);
    }

    /** Issues an AMS id token for this e-mail, holding the AMS account first if it is not held yet. */
    public String issueAmsIdToken(String email) {
        ams.addAccount(email);
        return ams.issueIdToken(email, baseUrl() + "ams");
    }

    public void setForceUpdate(boolean forceUpdate) {
        content.setForceUpdate(forceUpdate);
    }

    /** documentKey: FAQ, LegalNotice, PrivacyPolicy or TermsOfUse; sets the v<N> in its path. */
    public void setDocumentVersion(String documentKey, int version) {
        content.setDocumentVersion(documentKey, version);
    }

    /** What <showEndpointUrl>api/info/live answers for the show. */
    public void setLive(String showId, boolean live) {
        content.setLive(showId, live);
    }

    /** The show's countdown starts again at this many seconds from now. */
    public void setCountdown(String showId, long seconds) {
        content.setCountdown(showId, seconds);
    }

    public List<UserView> users() {
        return state.users();
    }

    public UserView user(int userId) {
        return state.user(userId);
    }

    public boolean isOnline(int userId) {
        return state.user(userId).online;
    }

    /** The uploaded profile image of a user, null if none. */
    public byte[] profileImage(int userId) {
        return state.avatar(userId);
    }

    /** E-mail addresses that password resets were sent to, in order. */
    public List<String> passwordResetRequests() {
        return state.passwordResets();
    }

    /** Uploaded logs by the id answered to the uploader, in order. */
    public Map<String, byte[]> uploadedLogs() {
        return state.logs();
    }

    /** The X-Clientinfo header of the last config request. */
    public String lastClientInfo() {
        return state.lastClientInfo();
    }

    /** "METHOD uri" of every request so far. */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    // endregion

    // region HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requestLog.add(method + " " + exchange.getRequestURI());
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String baseUrl = host != null ? "http://" + host + "/" : baseUrl();
            reply = route(method, path, query(exchange.getRequestURI().getRawQuery()), exchange.getRequestHeaders(), body, baseUrl);
        } catch (BackendState.ApiError e) {
            reply = Reply.json(e.status, e.toJson());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | ClassCastException e) {
            // a body that is not the expected JSON
            reply = Reply.json(400, BackendState.ApiError.validation(new ArrayList<>()).toJson());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
        try {
            send(exchange, reply);
        } finally {
            exchange.close();
        }
    }

    private Reply route(String method, String path, Map<String, String> query, Headers headers, byte[] body, String baseUrl)
            throws BackendState.ApiError, IOException {
        String authorization = headers.getFirst("Authorization");
        switch (path) {
            case "/api/v1/appconfig/aqua":
                requireMethod(method, "GET");
                state.noteClientInfo(headers.getFirst("X-Clientinfo"));
                return Reply.json(200, content.config(baseUrl));
            case "/api/v2/users/login": {
                JsonObject request = jsonBody(method, "POST", body);
                return Reply.json(200, state.login(BackendState.string(request, "username"), BackendState.string(request, "password"), baseUrl));
            }
            case "/api/v2/users/login/withEmail": {
                JsonObject request = jsonBody(method, "POST", body);
                return Reply.json(200, state.loginWithEmail(BackendState.string(request, "email"), BackendState.string(request, "password"), baseUrl));
            }
            case "/api/v2/users/probe":
                requireMethod(method, "GET");
                return Reply.json(200, state.probe(query.get("email"), query.get("token")));
            case "/api/v2/users/aqua/guests": {
                JsonObject request = jsonBody(method, "POST", body);
                return Reply.json(200, state.registerGuest(BackendState.string(request, "password"), baseUrl));
            }
            case "/api/v2/users/aqua": {
                JsonObject request = jsonBody(method, "POST", body);
                return Reply.json(200, state.register(BackendState.string(request, "username"),
                        BackendState.string(request, "email"), BackendState.string(request, "password")));
            }
            case "/api/v2/users/me/upgrade": {
                JsonObject request = jsonBody(method, "POST", body);
                state.convertGuest(authorization, BackendState.string(request, "username"),
                        BackendState.string(request, "email"), BackendState.string(request, "password"));
                return Reply.empty(200);
            }
            case "/api/v2/users/ams/login":
                jsonBody(method, "POST", body);
                return Reply.json(200, state.amsLogin(authorization, baseUrl));
            case "/api/v2/users/aqua/ams": {
                JsonObject request = jsonBody(method, "POST", body);
                return Reply.json(200, state.amsSignUp(authorization, BackendState.string(request, "username"), baseUrl));
            }
            case "/api/v2/users/me/ams/upgrade": {
                JsonObject request = jsonBody(method, "POST", body);
                return Reply.json(200, state.amsConvert(authorization, BackendState.string(request, "username"),
                        BackendState.string(request, "amsToken"), baseUrl));
            }
            case "/api/v2/users/me/ams/connect": {
                JsonObject request = jsonBody(method, "POST", body);
                boolean acceptAmsEmail = request.has("acceptAmsEmail") && request.get("acceptAmsEmail").getAsBoolean();
                return Reply.json(200, state.amsConnect(authorization, BackendState.string(request, "accessToken"), acceptAmsEmail, baseUrl));
            }
            case "/api/v2/users/recoverPassword": {
                JsonObject request = jsonBody(method, "POST", body);
                state.recoverPassword(BackendState.string(request, "email"));
                return Reply.empty(200);
            }
            case "/api/v2/users/me":
                switch (method) {
                    case "GET":
                        return Reply.json(200, state.me(authorization, baseUrl));
                    case "PATCH":
                        return Reply.json(200, state.updateMe(authorization, jsonBody(method, "PATCH", body), baseUrl));
                    case "DELETE":
                        state.deleteMe(authorization);
                        return Reply.empty(200);
                    default:
                        return Reply.empty(405);
                }
            case "/api/v2/users/me/imageUploadUrl":
                requireMethod(method, "GET");
                // a JSON string, which the app's converter reads as the URL
                return Reply.json(200, new JsonPrimitive(state.imageUploadUrl(authorization, baseUrl)));
            case "/api/v2/users/me/isOnline/true":
            case "/api/v2/users/me/isOnline/false":
                requireMethod(method, "POST");
                state.setOnline(authorization, path.endsWith("/true"), query.get("source"));
                return Reply.empty(200);
            case "/api/logs/upload":
                requireMethod(method, "POST");
                return Reply.text(200, "text/plain; charset=utf-8", state.uploadLog(headers.getFirst("X-Client"), body));
            case "/ams/login-confirm":
                requireMethod(method, "GET");
                return amsLoginConfirm(query, baseUrl);
            default:
                break;
        }
        if (path.startsWith("/avatars/upload/")) {
            requireMethod(method, "PUT");
            state.uploadAvatar(path.substring("/avatars/upload/".length()), headers.getFirst("x-ms-blob-type"), body);
            return Reply.empty(201);
        }
        Matcher avatar = AVATAR.matcher(path);
        if (avatar.matches()) {
            requireMethod(method, "GET");
            byte[] image = state.avatarImage(Integer.parseInt(avatar.group(1)));
            return image == null ? Reply.empty(404) : new Reply(200, "image/jpeg", image);
        }
        Matcher live = LIVE.matcher(path);
        if (live.matches()) {
            requireMethod(method, "GET");
            String status = content.liveStatus(live.group(1));
            return status == null ? Reply.empty(404) : Reply.text(200, "text/plain; charset=utf-8", status);
        }
        if (SNAPSHOT.matcher(path).matches()) {
            requireMethod(method, "GET");
            state.noteClientInfo(headers.getFirst("X-Clientinfo"));
            return Reply.json(200, content.config(baseUrl));
        }
        if (path.startsWith("/cdn/")) {
            requireMethod(method, "GET");
            String cdnPath = path.substring("/cdn/".length());
            byte[] file = content.cdnFile(cdnPath);
            return file == null ? Reply.empty(404) : new Reply(200, contentType(cdnPath), file);
        }
        return Reply.empty(404);
    }

    /**
     * The AMS provider's browser login: without an e-mail a form; with the e-mail of a held
     * account (or "register" ticked) a redirect to redirect_uri#idToken=<token>.
     */
    private Reply amsLoginConfirm(Map<String, String> query, String baseUrl) {
        String redirectUri = query.get("redirect_uri");
        if (redirectUri == null || redirectUri.isEmpty()) {
            return Reply.text(400, "text/plain; charset=utf-8", "redirect_uri missing");
        }
        String email = query.get("email");
        if (email == null || email.isBlank()) {
            return Reply.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>AMS sign-in</title></head>"
                    + "<body style=\"font-family: sans-serif; margin: 16px;\"><h1>AMS sign-in</h1>"
                    + "<form method=\"get\" action=\"login-confirm\">"
                    + "<input type=\"hidden\" name=\"redirect_uri\" value=\"" + html(redirectUri) + "\">"
                    + "<input type=\"hidden\" name=\"modeType\" value=\"" + html(query.getOrDefault("modeType", "")) + "\">"
                    + "<p><label>E-mail <input type=\"email\" name=\"email\"></label></p>"
                    + "<p><label><input type=\"checkbox\" name=\"register\" value=\"1\"> Create an AMS account</label></p>"
                    + "<p><button type=\"submit\">Continue</button></p></form></body></html>");
        }
        if (query.containsKey("register")) {
            ams.addAccount(email);
        }
        if (!ams.holdsAccount(email)) {
            return Reply.text(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body style=\"font-family: sans-serif;\">"
                    + "<p>There is no AMS account for " + html(email) + ".</p>"
                    + "<p><a href=\"login-confirm?redirect_uri=" + URLEncoder.encode(redirectUri, StandardCharsets.UTF_8)
                    + "\">Back</a></p></body></html>");
        }
        String target = redirectUri + "#idToken=" + ams.issueIdToken(email, baseUrl + "ams");
        Reply reply = Reply.text(302, "text/html; charset=utf-8", "<a href=\"" + html(target) + "\">Continue</a>");
        reply.location = target;
        return reply;
    }

    private static void requireMethod(String method, String expected) throws BackendState.ApiError {
        if (!method.equals(expected)) {
            throw BackendState.ApiError.of(405, "ValidationFailed");
        }
    }

    private static JsonObject jsonBody(String method, String expected, byte[] body) throws BackendState.ApiError {
        requireMethod(method, expected);
        String text = new String(body, StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.putIfAbsent(name, value);
        }
        return query;
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".htm") || lower.endsWith(".html")) return "text/html; charset=utf-8";
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg")) return "image/jpeg";
        if (lower.endsWith(".mp4")) return "video/mp4";
        if (lower.endsWith(".zip")) return "application/zip";
        if (lower.endsWith(".css")) return "text/css; charset=utf-8";
        if (lower.endsWith(".json")) return "application/json; charset=utf-8";
        return "application/octet-stream";
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        Headers headers = exchange.getResponseHeaders();
        if (reply.contentType != null) {
            headers.set("Content-Type", reply.contentType);
        }
        if (reply.location != null) {
            headers.set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
    }

    // endregion
}
