package de.renvivex.quizplattform.logic;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps the nested generic map type at runtime so Gson can deserialize into it.
 */
public final class GameShowWebPageConfigProvider$getModuleDocuments$adapter$1 extends TypeToken<Map<String, ? extends Map<String, ? extends String>>> {
}
