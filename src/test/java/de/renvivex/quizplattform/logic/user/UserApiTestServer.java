/*
 * Local test HTTP server whose one handler on the root path records each request in a blocking
 * queue. It replies with the current status and body, which answer replaces between calls. Tests
 * read the base URL, set the answer, make calls, and take recorded requests in arrival order;
 * close stops the server.
 */
package de.renvivex.quizplattform.logic.user;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A server on 127.0.0.1 that records each request as "METHOD uri | Authorization | body" and
 * answers every request with the status and body set last.
 */
public final class UserApiTestServer implements AutoCloseable {
    private final HttpServer server;
    private final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because the handler reads these on the server's thread while the test thread writes
     * them.
     */
    private volatile int status = 200;
    private volatile String body = "";

    public UserApiTestServer() throws IOException {
        // Port 0 picks a free port, which baseUrl reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing Authorization header is recorded as "null".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " | "
                    + exchange.getRequestHeaders().getFirst("Authorization") + " | " + requestBody);
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // An empty body sends -1, meaning no response body; otherwise the exact byte length is
            // declared.
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void answer(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /** The next recorded request, waiting up to 5 s for it. */
    public String takeRequest() throws InterruptedException {
        // Returns null if no request arrives in time.
        return requests.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
