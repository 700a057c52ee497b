package de.renvivex.mvplib.util.bundler;

import android.os.Bundle;

import de.renvivex.mvplib.annotations.MVPFieldBundler;
import de.renvivex.mvplib.presenter.MVPPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves and restores presenter fields in a Bundle. The Bundler is chosen by field type, and each
 * value is stored under the key "MVPState[fieldName]".
 */
public class InstanceStateBundler {

    // Default bundlers, checked in this order for a field type
    // that has no cached or registered bundler yet.
    @SuppressWarnings("unchecked")
    private static final List<TypeAwareBundlerInternal<?>> sDefaultBundlers = new ArrayList() {{
        // The first entry whose isApplicableForType accepts a field type wins. Order therefore
        // decides which bundler handles a type that several entries accept.
        add(new TypeAwareBundlersCollection.ByteBundler());
        add(new TypeAwareBundlersCollection.ByteArrayBundler());
        add(new TypeAwareBundlersCollection.CharBundler());
        add(new TypeAwareBundlersCollection.CharArrayBundler());
        add(new TypeAwareBundlersCollection.ShortBundler());
        add(new TypeAwareBundlersCollection.ShortArrayBundler());
        add(new TypeAwareBundlersCollection.FloatBundler());
        add(new TypeAwareBundlersCollection.FloatArrayBundler());
        add(new TypeAwareBundlersCollection.BooleanBundler());
        add(new TypeAwareBundlersCollection.BooleanArrayBundler());
        add(new TypeAwareBundlersCollection.DoubleBundler());
        add(new TypeAwareBundlersCollection.DoubleArrayBundler());
        add(new TypeAwareBundlersCollection.LongBundler());
        add(new TypeAwareBundlersCollection.LongArrayBundler());
        add(new TypeAwareBundlersCollection.IntBundler());
        add(new TypeAwareBundlersCollection.IntArrayBundler());
        add(new TypeAwareBundlersCollection.IntArrayListBundler());
        add(new TypeAwareBundlersCollection.StringBundler());
        add(new TypeAwareBundlersCollection.StringArrayBundler());
        add(new TypeAwareBundlersCollection.StringArrayListBundler());
        add(new TypeAwareBundlersCollection.CharSequenceBundler());
        add(new TypeAwareBundlersCollection.CharSequenceArrayBundler());
        add(new TypeAwareBundlersCollection.CharSequenceArrayListBundler());
        add(new TypeAwareBundlersCollection.SizeBundler());
        add(new TypeAwareBundlersCollection.SizeFBundler());
        add(new TypeAwareBundlersCollection.BundleBundler());
        add(new TypeAwareBundlersCollection.BinderBundler());
        add(new TypeAwareBundlersCollection.ParcelableBundler());
        add(new TypeAwareBundlersCollection.ObservableFieldStringBundler());
        add(new TypeAwareBundlersCollection.ObservableFieldParcelableBundler());
        add(new TypeAwareBundlersCollection.SparseParcelableArrayBundler());
        add(new TypeAwareBundlersCollection.ParcelableArrayBundler());
        add(new TypeAwareBundlersCollection.ParcelableArrayListBundler());
        add(new TypeAwareBundlersCollection.ParcelableListBundler());
    }};

    // This map caches already traversed types for performance reasons.
    // This means that a certain type is only looked-up once.
    private static final Map<String, Bundler<?>> sBundlersCache = new HashMap<>();


    /**
     * Registers a custom bundler for a field type that gets persisted and restored using the
     * {@link MVPPresenter#onSaveInstanceState(Bundle)}
     * and {@link MVPPresenter#onRestoreInstance(Bundle)} methods.
     * <p>
     * Note: This only applies to fields without a generic type.
     *
     * @param fieldType The field type to be registered.
     * @param bundler   The bundler to be used when trying to bundle the specific field type.
     */
    public static void registerBundler(final Class<?> fieldType, final Bundler<?> bundler) {
        registerBundler(fieldType, null, bundler);

    }

    /**
     * Registers a custom bundler for a field type that gets persisted and restored using the
     * {@link MVPPresenter#onSaveInstanceState(Bundle)}
     * and {@link MVPPresenter#onRestoreInstance(Bundle)} methods.
     * <p>
     * Example:
     * If the field '{@code List<String> mList}' needs a different Bundler, use
     * <code>registerBundler(List.class, String.class, new StringListBundler())</code>
     *
     * @param fieldType        The field type to be registered.
     * @param fieldGenericType Optional generic type of the field.
     * @param bundler          The bundler to be used when trying to bundle the specific field type.
     */
    public static void registerBundler(final Class<?> fieldType,
                                       final Class<?> fieldGenericType,
                                       final Bundler<?> bundler) {

        // Registrations share the resolution cache, so a registration replaces a default already
        // resolved for the same key. Fields annotated with MVPFieldBundler bypass it.
        sBundlersCache.put(getFieldTypeCacheKey(fieldType, fieldGenericType), bundler);
    }


    private static Bundler<?> getBundlerForField(final Field field) {
        // The annotation takes precedence over registered and default bundlers. A new instance is
        // built on every save and every restore.
        if (field.isAnnotationPresent(MVPFieldBundler.class)) {
            final MVPFieldBundler annotation = field.getAnnotation(MVPFieldBundler.class);
            final Class<?> bundlerType = annotation.value();

            try {
                Constructor<?> constructor = bundlerType.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (Bundler<?>) constructor.newInstance();
            } catch (final Exception e) {
                // The cause is dropped, so a missing no-arg constructor and a constructor that
                // throws report the same message.
                throw new IllegalArgumentException("Unable to instantiate " +
                    "bundler of type \"" + bundlerType.getName() + "\". " +
                    "Is there any default constructor available?");
            }
        }

        final Class<?> fieldType = field.getType();
        final Class<?> fieldGenericType = getFieldGenericType(field);

        final String cacheKey = getFieldTypeCacheKey(fieldType, fieldGenericType);
        final Bundler<?> cached = sBundlersCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }

        // A suitable bundler for the given field type was not found since the hashMap above
        // returned 'null' => try to find one in the default bundler-collection
        for (final TypeAwareBundlerInternal<?> bundler : sDefaultBundlers) {
            // Failed lookups are not cached, so an unsupported type rescans this list each time.
            if (bundler.isApplicableForType(fieldType, fieldGenericType)) {

                // Cache the resolved bundler for this field-type for later usage
                sBundlersCache.put(cacheKey, bundler);

                return bundler;
            }
        }

        // Both callers turn a null result into UnsupportedOperationException.
        return null;
    }

    private static Class<?> getFieldGenericType(final Field field) {
        Type genericType = field.getGenericType();
        if (!(genericType instanceof ParameterizedType) && !field.getType().isEnum()) {
            // A field of a non-generic subclass, such as ObservableString, takes the type
            // argument of its superclass. Enum fields keep their plain class key.
            genericType = field.getType().getGenericSuperclass();
        }
        if (genericType instanceof ParameterizedType) {
            final ParameterizedType pt = (ParameterizedType) genericType;
            // Only the first type argument counts: a Map<String, Integer> field resolves under
            // "java.util.Map#java.lang.String".
            final Type[] taa = pt.getActualTypeArguments();
            if (taa.length > 0) {
                // Throws ClassCastException when the argument is not a plain class, such as a
                // wildcard or List<List<String>>.
                return (Class<?>) taa[0];
            }
        }
        return null;
    }

    /**
     * The key depends only on the field name, so mTitle is stored as "MVPState[mTitle]". Renaming
     * a field loses its saved value.
     */
    private static String getFieldPersistenceKey(final Field field) {
        final StringBuilder builder = new StringBuilder();
        builder.append("MVPState[");
        builder.append(field.getName());
        builder.append("]");
        return builder.toString();
    }

    private static String getFieldTypeCacheKey(final Class<?> fieldType, final Class<?> fieldGenericType) {
        if (fieldGenericType == null) {
            return fieldType.getName();
        }
        // A List<String> field yields "java.util.List#java.lang.String". A non-generic or raw type
        // yields just its class name.
        return fieldType.getName() + "#" + fieldGenericType.getName();
    }

    public static void restoreFieldFromBundle(final Field field, final MVPPresenter presenter, final Bundle bundle) {
        final Bundler<?> bundler = getBundlerForField(field);
        if (bundler == null) {
            throw new UnsupportedOperationException("Unable to restore field \"" + field.getName() + "\" from bundle: a suitable " +
                "bundler was not found.");
        }

        try {
            // Required to read and write private fields of the subclass.
            field.setAccessible(true);

            final Object value = bundler.get(getFieldPersistenceKey(field), bundle);
            // A null result leaves the field at its current value, so an absent entry and a saved
            // null both restore nothing.
            if (value != null) {
                field.set(presenter, value);
            }
        } catch (final IllegalAccessException e) {
            // An access failure is only logged, and the remaining fields are still restored.
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public static void saveFieldToBundle(final Field field, final MVPPresenter presenter, final Bundle bundle) {
        // The raw type lets put accept the field value read as a plain Object.
        final Bundler bundler = getBundlerForField(field);
        if (bundler == null) {
            throw new UnsupportedOperationException("Unable to save field \"" + field.getName() + "\" to bundle: a suitable " +
                "bundler was not found.");
        }

        try {
            field.setAccessible(true);

            final Object value = field.get(presenter);
            // Null field values are passed to the bundler as well.
            bundler.put(getFieldPersistenceKey(field), value, bundle);
        } catch (final IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
