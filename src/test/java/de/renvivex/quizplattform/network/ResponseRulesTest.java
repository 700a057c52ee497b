/*
 * Checks the derived getters of two response models parsed with Gson, where a version number is
 * pulled out of a string and defaults to 0. It also checks how HttpShowClusterApi turns a
 * cluster's HTTP answer into a ShowLiveStatus, using a local JDK HttpServer.
 */
package de.renvivex.quizplattform.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;
import de.renvivex.quizplattform.network.models.ShowFormatResponseModel;

import java.net.InetSocketAddress;
import java.io.OutputStream;

import okhttp3.OkHttpClient;

import org.junit.Test;

public class ResponseRulesTest {

  @Test
  public void documentVersionsComeFromDocumentPaths() {
    QuizplattformInfoResponseModel model = new Gson().fromJson("{\"globalDocuments\":{\"PrivacyPolicy\":\"docs/privacy_v12.htm\","
        + "\"TermsOfUse\":\"docs/terms.htm\"}}", QuizplattformInfoResponseModel.class);
    // "privacy_v12.htm" yields 12. "terms.htm" carries no number and yields 0.
    assertEquals(12, model.getPrivacyPolicyVersion());
    assertEquals(0, model.getTermsVersion());
  }

  @Test
  public void bundleVersionsAreTheLastNumericPart() {
    ShowFormatResponseModel showFormat = new Gson().fromJson("{\"androidWp\":{\"version\":\"3.1.beta\"},"
        + "\"hiAp\":{\"version\":\"3.1.45\"},\"loAp\":{\"version\":\"3.1.99\"},\"countdownSecondsLeft\":2.5}", ShowFormatResponseModel.class);
    // The last dot-separated part is read. "beta" is not a number, so the app version is 0. The
    // assets version comes from hiAp (45), not loAp (99).
    assertEquals(0, showFormat.getAppVersion());
    assertEquals(45, showFormat.getAssetsVersion());
    // A countdown of 2.5 seconds is expected to come back as 3.
    assertEquals(3, showFormat.getCountdownSeconds());
  }

  @Test
  public void liveStatusFollowsClusterResponse() throws Exception {
    // Port 0 lets the system pick a free port, which is read back below to build the base URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      String path = exchange.getRequestURI().getPath();
      // The body is "true" only under /live/, and only /gone/ answers 404. That gives three cases:
      // live, gone, and still waiting.
      byte[] body = (path.startsWith("/live/") ? "true" : "false").getBytes();
      exchange.sendResponseHeaders(path.startsWith("/gone/") ? 404 : 200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    try {
      HttpShowClusterApi api = new HttpShowClusterApi(new OkHttpClient());
      ShowClusterApi.ShowLiveStatus live = api.isLive(base + "live/").blockingGet();
      ShowClusterApi.ShowLiveStatus gone = api.isLive(base + "gone/").blockingGet();
      ShowClusterApi.ShowLiveStatus waiting = api.isLive(base + "soon/").blockingGet();
      // A live show and a 404 both end polling. A 200 answering false is neither live nor a reason
      // to stop.
      assertTrue(live.isLive() && live.shouldStopPoll());
      assertTrue(!gone.isLive() && gone.shouldStopPoll());
      assertFalse(waiting.isLive() || waiting.shouldStopPoll());
    } finally {
      // The server is stopped without delay in finally, so it also goes away when an assertion
      // fails.
      server.stop(0);
    }
  }
}
