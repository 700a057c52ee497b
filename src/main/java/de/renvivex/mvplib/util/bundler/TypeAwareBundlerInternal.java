package de.renvivex.mvplib.util.bundler;

/**
 * A Bundler that tells which field types it can handle.
 */
abstract class TypeAwareBundlerInternal<T> implements Bundler<T> {

    /**
     * @param type             The field type.
     * @param keepInstanceType The first generic argument of the field type, or null.
     */
    public abstract boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType);
}
