/*
 * Runs GameShowRepositoryClient against a local JDK HttpServer whose answers come from the routes
 * map. Storage and the assets updater are dynamic proxies over maps, and the download manager
 * writes into memory under mem: URIs. The tests wait for events with awaitCount, so the recording
 * maps are concurrent and updateChecks is written under a lock. The first test checks that one
 * poll stores the configured shows, downloads documents and tiles, asks for bundle updates and
 * drops an installed show that the config no longer lists. The second checks that a dead server
 * shows up as an error event.
 */
package de.renvivex.quizplattform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import de.renvivex.quizplattform.managers.ContentDownloadManager;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;
import de.renvivex.quizplattform.managers.GameShowAssetsUpdater;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.network.models.ClientInfo;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import io.reactivex.observers.BaseTestConsumer.TestWaitStrategy;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;

public class GameShowRepositoryClientTest {
  /**
   * Maps a path to its response body; a path with no entry gets a 404.
   */
  private final Map<String, String> routes = new HashMap<>();
  /**
   * Holds the X-Clientinfo header seen for each path, stored as the text "null" when the request
   * lacks it.
   */
  private final Map<String, String> clientInfoHeaders = new ConcurrentHashMap<>();
  /**
   * Backs the storage proxy: installed shows keyed by id.
   */
  private final Map<String, GameShowMetadata> storedShows = new ConcurrentHashMap<>();
  /**
   * Backs the download manager: written content keyed by target URI.
   */
  private final Map<URI, String> downloads = new ConcurrentHashMap<>();
  private final List<String> updateChecks = new ArrayList<>();
  private HttpServer server;
  private String base;

  private void startServer() throws IOException {
    // Port 0 lets the system pick a free port, and base is built from the port actually bound.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String body = routes.get(exchange.getRequestURI().getPath());
      clientInfoHeaders.put(exchange.getRequestURI().getPath(), String.valueOf(exchange.getRequestHeaders().getFirst("X-Clientinfo")));
      byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
      // Length -1 tells the server that no body follows, so a 404 goes out empty; a 200 declares
      // the exact byte count.
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(bytes);
      }
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  @After
  public void stopServer() {
    // The server is null when a test has already stopped it.
    if (server != null) {
      server.stop(0);
    }
  }

  private GameShowRepositoryClient newClient(String baseUrl) {
    // Methods other than the five handled throw UnsupportedOperationException instead of quietly
    // returning a default.
    QuizplattformStorage storage = (QuizplattformStorage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{QuizplattformStorage.class}, (proxy, method, args) -> {
      switch (method.getName()) {
        case "getInstalledGameShowIds": return new java.util.HashSet<>(storedShows.keySet());
        case "findGameShowById": return storedShows.get((String) args[0]);
        case "saveGameShow": return storedShows.put(((GameShowMetadata) args[0]).getId(), (GameShowMetadata) args[0]);
        case "deleteGameShow": return storedShows.remove((String) args[0]);
        case "checkIntegrity": return GameShowIntegrityChecker.IntegrityCheckResult.OK;
        default: throw new UnsupportedOperationException(method.getName());
      }
    });
    // Records each call whose name starts with check as its name plus the argument list, the
    // strings the first test looks for; boolean methods answer false and all others null.
    GameShowAssetsUpdater updater = (GameShowAssetsUpdater) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GameShowAssetsUpdater.class}, (proxy, method, args) -> {
      if (method.getName().startsWith("check")) {
        synchronized (updateChecks) {
          updateChecks.add(method.getName() + " " + Arrays.toString(args));
        }
      }
      return method.getReturnType() == boolean.class ? false : null;
    });
    ContentDownloadManager downloadManager = new ContentDownloadManager(new OkHttpClient()) {
      @Override public boolean isUriAlreadyExists(URI uri) { return downloads.containsKey(uri); }
      // The IfExists lookups return null, so no tile or page counts as already stored.
      @Override public URI getTileImagePathIfExists(String gameShowId) { return null; }
      @Override public URI getHtmlPagePathIfExists(ContentUrlBuilder.HtmlContentPage page) { return null; }
      // Target URIs are mem:/tile/<id> and mem:/<page>, which the first test reads back, for
      // example mem:/PRIVACY.
      @Override public URI getTileImagePath(String gameShowId, String url) { return URI.create("mem:/tile/" + gameShowId); }
      @Override public URI getHtmlPagePath(ContentUrlBuilder.HtmlContentPage page, String url) { return URI.create("mem:/" + page); }
      @Override public void deleteContent(URI uri) { downloads.remove(uri); }
      @Override public void writeData(InputStream inputStream, URI uri) throws IOException {
        downloads.put(uri, new String(inputStream.readAllBytes(), StandardCharsets.UTF_8));
      }
    };
    GameShowRepositoryClient.ConfigProvider config = new GameShowRepositoryClient.ConfigProvider() {
      // 0.9 matches the TileAspect0_9To1 key of the tile images in showFormat.
      @Override public float getTileImageSizeRatio(float providedExpandedRatio) { return 0.9f; }
      // The first test expects these six values in the X-Clientinfo header, joined by | in this
      // order.
      @Override public ClientInfo getClientInfo() { return new ClientInfo("3.0.1", "token", "35", "phone", "DE", "sys"); }
      // High resolution goes with the hiAp bundle, as the first test expects quiz_hi.zip with
      // version 9 for the assets check.
      @Override public boolean isHighResolution() { return true; }
    };
    return new GameShowRepositoryClient(new OkHttpClient(), baseUrl, storage, updater, config, downloadManager);
  }

  /**
   * Builds one tile entry of the app config. showEndpointUrl points back at this server under the
   * show id, so for show live the endpoint resolves to /live/api/info/live. The test expects the
   * last part of each version to be taken: 7 from 1.0.7 and 9 from 2.0.9.
   */
  private String showFormat(String id, int countdown) {
    return "{\"moduleId\":\"" + id + "\",\"moduleName\":\"Name " + id + "\",\"countdownSecondsLeft\":" + countdown
        + ",\"showEndpointUrl\":\"" + base + id + "/\",\"sideMenuColor\":\"#FF8800\","
        + "\"androidWp\":{\"cdnPath\":\"bundles/" + id + "_app.zip\",\"id\":1,\"version\":\"1.0.7\"},"
        + "\"hiAp\":{\"cdnPath\":\"bundles/" + id + "_hi.zip\",\"id\":2,\"version\":\"2.0.9\"},"
        + "\"loAp\":{\"cdnPath\":\"bundles/" + id + "_lo.zip\",\"id\":3,\"version\":\"2.0.8\"},"
        + "\"tileImages\":{\"TileAspect0_9To1\":{\"High\":\"tiles/" + id + ".png\",\"Low\":\"x\",\"Medium\":\"x\"}}}";
  }

  @Test
  public void pollFetchesConfigStoresContentAndEmitsShowsAndReady() throws Exception {
    startServer();
    // cdnBaseUrl is this server too, so the document, tile and bundle paths all resolve against
    // base.
    routes.put("/api/v1/appconfig/aqua", "{\"cdnBaseUrl\":\"" + base + "\",\"supportModules\":{\"FL\":\"fl.htm\"},"
        + "\"globalDocuments\":{\"FAQ\":\"docs/faq.htm\",\"LegalNotice\":\"docs/imprint.htm\",\"PrivacyPolicy\":\"docs/privacy_v3.htm\",\"TermsOfUse\":\"docs/terms_v2.htm\"},"
        + "\"tiles\":[" + showFormat("quiz", 1000) + "," + showFormat("live", 100) + "]}");
    for (String doc : new String[]{"faq", "imprint", "privacy_v3", "terms_v2"}) {
      routes.put("/docs/" + doc + ".htm", "<html>" + doc + "</html>");
    }
    routes.put("/tiles/quiz.png", "quiz-tile");
    routes.put("/tiles/live.png", "live-tile");
    routes.put("/live/api/info/live", "true");
    // This show is installed but missing from the config, so the poll should delete it and report
    // its id as removed.
    storedShows.put("old", new GameShowMetadata.Builder("old").build());

    GameShowRepositoryClient client = newClient(base);
    TestObserver<Boolean> ready = client.getReadyEvents().test();
    TestObserver<String> removed = client.getRemovedGameShowIds().test();
    TestSubscriber<GameShowMetadata> shows = client.getGameShows().test();

    ready.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 10000);
    // Four emissions are awaited; the first carries the removed show old and the last the live
    // show.
    shows.awaitCount(4, TestWaitStrategy.SLEEP_10MS, 10000);
    shows.dispose();

    assertEquals(Boolean.TRUE, ready.values().get(0));
    removed.assertValue("old");
    assertEquals("old", shows.values().get(0).getId());
    assertEquals("3.0.1|token|35|phone|DE|sys", clientInfoHeaders.get("/api/v1/appconfig/aqua"));
    GameShowMetadata quiz = storedShows.get("quiz");
    assertEquals("Name quiz", quiz.getName());
    assertEquals(base, quiz.getCdnUrl());
    // #FF8800 is parsed as RGB with no alpha bits.
    assertEquals(0xFF8800, quiz.getColor());
    assertEquals(7, quiz.getTargetAppVersion());
    assertEquals(9, quiz.getTargetAssetsVersion());
    assertEquals(1000L, quiz.getCountdownSeconds());
    assertTrue(!storedShows.containsKey("old"));
    // the show starting within 5 minutes is polled live; the cluster says live, so its countdown drops to 0
    GameShowMetadata last = shows.values().get(shows.values().size() - 1);
    assertEquals("live", last.getId());
    assertEquals(0L, last.getCountdownSeconds());
    assertEquals("<html>privacy_v3</html>", downloads.get(URI.create("mem:/PRIVACY")));
    assertEquals("<html>terms_v2</html>", downloads.get(URI.create("mem:/TERMS")));
    assertEquals("<html>faq</html>", downloads.get(URI.create("mem:/FAQ")));
    assertEquals("<html>imprint</html>", downloads.get(URI.create("mem:/IMPRINT")));
    assertEquals("quiz-tile", downloads.get(URI.create("mem:/tile/quiz")));
    // Update checks receive the CDN base joined with the bundle path, then the show id and the
    // parsed version.
    assertTrue(updateChecks.contains("checkAppUpdate [" + base + "bundles/quiz_app.zip, quiz, 7]"));
    assertTrue(updateChecks.contains("checkAssetsUpdate [" + base + "bundles/quiz_hi.zip, quiz, 9]"));
  }

  @Test
  public void unreachableServerPublishesErrorEvent() throws Exception {
    startServer();
    // Keeps the address of a stopped server, so connections to it are refused.
    String deadBase = base;
    server.stop(0);
    server = null;

    GameShowRepositoryClient client = newClient(deadBase);
    TestObserver<GameShowRepositoryClient.Error> errors = client.getErrorEvents().test();
    TestSubscriber<GameShowMetadata> shows = client.getGameShows().test();

    errors.awaitCount(1, TestWaitStrategy.SLEEP_10MS, 10000);
    shows.dispose();

    assertTrue(errors.values().get(0).getThrowable() instanceof IOException);
    // the pipeline retries instead of failing its subscribers
    shows.assertNoErrors();
  }
}
