/*
 * Describes one menu entry with a callback, a title and an icon path, read from JSON through Gson.
 * fromJson parses a JSON array into a list of entries.
 */
package de.renvivex.webcontainer.controller.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MenuEntryModel {
    /**
     * SerializedName ties each field to its JSON key; the icon path is read from the key path.
     */
    @SerializedName("callback")
    private final String mCallback;
    @SerializedName("title")
    private final String mTitle;
    @SerializedName("path")
    private final String mIconPath;

    public MenuEntryModel(String callback, String title, String iconPath) {
        mCallback = callback;
        mTitle = title;
        mIconPath = iconPath;
    }

    public String getCallback() {
        return mCallback;
    }

    public String getIconPath() {
        return mIconPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public static List<MenuEntryModel> fromJson(Gson gson, String json) {
        List<MenuEntryModel> list;
        try {
            // The anonymous TypeToken subclass keeps the ArrayList<MenuEntryModel> type, which
            // erasure would lose with a plain class literal.
            Type type = new TypeToken<ArrayList<MenuEntryModel>>() {
            }.getType();
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            // Malformed JSON yields an empty immutable list instead of an exception.
            list = Collections.emptyList();
        }
        return list;
    }
}
