/*
 * Robolectric test that sets app and profile preferences and builds show metadata for quiz1. It
 * asks the app's config provider for the page configuration with target "lobby" and parses the
 * JSON with Gson. Each asserted field traces back to a preference or to the metadata.
 */
package de.renvivex.quizplattform.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.storage.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameShowWebPageConfigProviderTest {

    @Test
    public void pageConfigIsBuiltFromThePreferences() {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        AppPreferences preferences = app.getAppPreferences();
        preferences.cdnUrl().set("https://cdn.example/");
        preferences.moduleDocuments().set("{\"QUIZ1\":{\"rules\":\"docs/rules.html\"}}");
        preferences.streamSoundEnabled().set(false);
        preferences.getDebugAppPreferences().isStaging().set(true);
        app.getProfilePreferences().userToken().set("token-1");
        // The builder's cluster URL and quality come out as clusterUrl and assetQuality.
        GameShowMetadata show = new GameShowMetadata.Builder("quiz1").clusterUrl("https://cluster.example").quality("lo").build();

        JsonObject config = JsonParser.parseString(app.getGameShowWebPageConfigProvider().provideGameShowWebPageConfiguration(
                new AccessibilityServiceWatcher(app), show, null, "lobby").asJson()).getAsJsonObject();

        assertEquals("https://cluster.example", config.get("clusterUrl").getAsString());
        assertEquals("token-1", config.get("token").getAsString());
        assertEquals("lobby", config.get("target").getAsString());
        assertEquals("lo", config.get("assetQuality").getAsString());
        assertEquals("https://cdn.example/docs/rules.html", config.getAsJsonObject("moduleDocuments").get("rules").getAsString());
        // streamSoundEnabled false comes out inverted as isStreamMuted true; game sound was not
        // set and reads as not muted.
        assertTrue(config.get("isStreamMuted").getAsBoolean());
        assertFalse(config.get("isGameSoundMuted").getAsBoolean());
        // Staging needs the debug features switch as well.
        assertFalse(config.get("useStaging").getAsBoolean());
        // Only checked to be positive; no exact value is asserted.
        assertTrue(config.get("topBarHeight").getAsInt() > 0);
    }
}
