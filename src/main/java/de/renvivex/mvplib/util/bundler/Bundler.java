package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;

/**
 * Puts a value of one type into a Bundle under a key and gets it back.
 */
public interface Bundler<T> {
    T get(String key, Bundle bundleStateStorage);

    void put(String key, T value, Bundle bundleStateStorage);
}
