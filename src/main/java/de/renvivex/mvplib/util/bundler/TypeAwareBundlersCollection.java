/*
 * Adapters that move one value of a given type into and out of an Android Bundle under a string
 * key. Each nested class extends TypeAwareBundlerInternal and pairs a put with a matching get,
 * plus isApplicableForType, which tests the declared type against the type this adapter handles.
 * For generic containers it also tests keepInstanceType against the element or wrapped type.
 * Scalar, array and plain object adapters map straight onto one Bundle getter and setter. Adapters
 * for lists, sparse arrays and ObservableField also store the value's concrete class name under a
 * derived key, and on get build a fresh instance of that class by reflection and copy the stored
 * contents into it.
 */
package de.renvivex.mvplib.util.bundler;

import android.annotation.TargetApi;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import androidx.databinding.ObservableField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only a namespace for the static adapter classes; none of them reads or writes state of an
 * enclosing instance.
 */
@SuppressWarnings({"WeakerAccess", "unchecked", "unused"})
class TypeAwareBundlersCollection {

    public TypeAwareBundlersCollection() {}

    // Matches Bundle and any subclass of it and ignores keepInstanceType. Bundle also implements
    // Parcelable, so ParcelableBundler reports true for the same type.
    public static class BundleBundler extends TypeAwareBundlerInternal<Bundle> {
        @Override
        public Bundle get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getBundle(key);
        }

        @Override
        public void put(String key, Bundle value, Bundle bundleStateStorage) {
            bundleStateStorage.putBundle(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Bundle.class.isAssignableFrom(type);
        }
    }

    // String is final, so this matches only String[]. Because Java arrays are covariant,
    // CharSequenceArrayBundler also reports true for a String[] type.
    public static class StringArrayBundler extends TypeAwareBundlerInternal<String[]> {
        @Override
        public String[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getStringArray(key);
        }

        @Override
        public void put(String key, String[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putStringArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return String[].class.isAssignableFrom(type);
        }
    }

    // CharSequence[] is assignable from arrays of any CharSequence subtype, so this matches
    // String[] as well as CharSequence[].
    public static class CharSequenceArrayBundler extends TypeAwareBundlerInternal<CharSequence[]> {
        @Override
        public CharSequence[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getCharSequenceArray(key);
        }

        @Override
        public void put(String key, CharSequence[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putCharSequenceArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return CharSequence[].class.isAssignableFrom(type);
        }
    }

    // Primitive array adapters like this one match only their exact primitive array type, so an
    // Integer[] type does not match here. Bundle.getIntArray yields null when the key is absent or
    // holds a value of another type.
    public static class IntArrayBundler extends TypeAwareBundlerInternal<int[]> {
        @Override
        public int[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getIntArray(key);
        }

        @Override
        public void put(String key, int[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putIntArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return int[].class.isAssignableFrom(type);
        }
    }

    // Same shape as IntArrayBundler, for long[] only; get returns null when nothing of that type
    // is stored under the key.
    public static class LongArrayBundler extends TypeAwareBundlerInternal<long[]> {
        @Override
        public long[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getLongArray(key);
        }

        @Override
        public void put(String key, long[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putLongArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return long[].class.isAssignableFrom(type);
        }
    }

    // Matches only double[]; get returns null when the key is absent or holds another type.
    public static class DoubleArrayBundler extends TypeAwareBundlerInternal<double[]> {
        @Override
        public double[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getDoubleArray(key);
        }

        @Override
        public void put(String key, double[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putDoubleArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return double[].class.isAssignableFrom(type);
        }
    }

    // Matches only boolean[]; get returns null when the key is absent or holds another type.
    public static class BooleanArrayBundler extends TypeAwareBundlerInternal<boolean[]> {
        @Override
        public boolean[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getBooleanArray(key);
        }

        @Override
        public void put(String key, boolean[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putBooleanArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return boolean[].class.isAssignableFrom(type);
        }
    }

    // Matches only float[]; get returns null when the key is absent or holds another type.
    public static class FloatArrayBundler extends TypeAwareBundlerInternal<float[]> {
        @Override
        public float[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getFloatArray(key);
        }

        @Override
        public void put(String key, float[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putFloatArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return float[].class.isAssignableFrom(type);
        }
    }

    // Matches only char[]; it is unrelated to the CharSequence adapters because a char array is
    // not a CharSequence array.
    public static class CharArrayBundler extends TypeAwareBundlerInternal<char[]> {
        @Override
        public char[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getCharArray(key);
        }

        @Override
        public void put(String key, char[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putCharArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return char[].class.isAssignableFrom(type);
        }
    }

    // Matches only short[]; get returns null when the key is absent or holds another type.
    public static class ShortArrayBundler extends TypeAwareBundlerInternal<short[]> {
        @Override
        public short[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getShortArray(key);
        }

        @Override
        public void put(String key, short[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putShortArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return short[].class.isAssignableFrom(type);
        }
    }

    // Matches only byte[]; get returns null when the key is absent or holds another type.
    public static class ByteArrayBundler extends TypeAwareBundlerInternal<byte[]> {
        @Override
        public byte[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getByteArray(key);
        }

        @Override
        public void put(String key, byte[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putByteArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return byte[].class.isAssignableFrom(type);
        }
    }

    // The Bundle holds a plain list of elements, and a second entry at getTypeKey(key) holds the
    // list's concrete class name. get needs both entries to rebuild a list of the original class.
    public static class CharSequenceArrayListBundler extends TypeAwareBundlerInternal<ArrayList<CharSequence>> {
        @Override
        public ArrayList<CharSequence> get(String key, Bundle bundleStateStorage) {
            try {
                // Null here means nothing usable is stored under the key, and get then skips
                // straight to returning null.
                ArrayList<CharSequence> storedElements = bundleStateStorage.getCharSequenceArrayList(key);
                if (storedElements != null) {
                    // If the type entry is missing, getString gives null and Class.forName(null)
                    // throws a NullPointerException. The catch below turns that into a null
                    // result.
                    @SuppressWarnings("unchecked")
                    Class<? extends ArrayList<CharSequence>> ArrayListClass
                            = (Class<? extends ArrayList<CharSequence>>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    // The stored class must have an accessible no-argument constructor. Otherwise
                    // newInstance throws, and the caller gets null rather than a list.
                    ArrayList<CharSequence> list = ArrayListClass.newInstance();
                    // Elements are copied one by one into the new instance, so the returned list
                    // is a separate object from the one the Bundle returned.
                    for (CharSequence storedElement : storedElements) {
                        list.add(storedElement);
                    }
                    return list;
                }
            } catch (Exception e) {
                // Any failure (unknown class name, bad cast, constructor error) is only printed.
                // Absence and failure both reach the same null return.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, ArrayList<CharSequence> value, Bundle bundleStateStorage) {
            // The list is written before its class name. A null value is therefore stored under
            // key and then throws a NullPointerException at value.getClass(), so value must be
            // non-null.
            bundleStateStorage.putCharSequenceArrayList(key, value);
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // keepInstanceType is the element type, not the field type. Here it is checked against
            // CharSequence, so this bundler accepts any CharSequence element type, String
            // included.
            return ArrayList.class.isAssignableFrom(type) && (CharSequence.class.isAssignableFrom(keepInstanceType));
        }
    }

    // Same reflective rebuild as CharSequenceArrayListBundler. For an ArrayList type whose
    // keepInstanceType is String, both adapters report true.
    public static class StringArrayListBundler extends TypeAwareBundlerInternal<ArrayList<String>> {
        @Override
        public ArrayList<String> get(String key, Bundle bundleStateStorage) {
            try {
                ArrayList<String> storedElements = bundleStateStorage.getStringArrayList(key);
                if (storedElements != null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends ArrayList<String>> ArrayListClass
                            = (Class<? extends ArrayList<String>>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    ArrayList<String> list = ArrayListClass.newInstance();
                    for (String storedElement : storedElements) {
                        list.add(storedElement);
                    }
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, ArrayList<String> value, Bundle bundleStateStorage) {
            bundleStateStorage.putStringArrayList(key, value);
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // String is final, so keepInstanceType must be exactly String. A CharSequence element
            // type does not match here.
            return ArrayList.class.isAssignableFrom(type) && (String.class.isAssignableFrom(keepInstanceType));
        }
    }

    // Integer lists use the same two-entry layout: the elements under key, and the concrete class
    // name under getTypeKey(key).
    public static class IntArrayListBundler extends TypeAwareBundlerInternal<ArrayList<Integer>> {
        @Override
        public ArrayList<Integer> get(String key, Bundle bundleStateStorage) {
            try {
                ArrayList<Integer> storedElements = bundleStateStorage.getIntegerArrayList(key);
                if (storedElements != null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends ArrayList<Integer>> ArrayListClass
                            = (Class<? extends ArrayList<Integer>>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    ArrayList<Integer> list = ArrayListClass.newInstance();
                    for (Integer storedElement : storedElements) {
                        list.add(storedElement);
                    }
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, ArrayList<Integer> value, Bundle bundleStateStorage) {
            bundleStateStorage.putIntegerArrayList(key, value);
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // Only the boxed Integer matches as keepInstanceType.
            // Integer.class.isAssignableFrom(int.class) is false.
            return ArrayList.class.isAssignableFrom(type) && (Integer.class.isAssignableFrom(keepInstanceType));
        }
    }


    // Sparse arrays are rebuilt the same way: the stored SparseArray is read, and a new instance
    // of the recorded class is filled from it.
    @SuppressWarnings("unchecked")
    public static class SparseParcelableArrayBundler extends TypeAwareBundlerInternal<SparseArray<Parcelable>> {
        @Override
        public SparseArray<Parcelable> get(String key, Bundle bundleStateStorage) {
            try {
                SparseArray<Parcelable> storedParcelables = bundleStateStorage.getSparseParcelableArray(key);
                if (storedParcelables != null) {
                    Class<? extends SparseArray<Parcelable>> sparseArrayClass
                            = (Class<? extends SparseArray<Parcelable>>) Class
                            .forName(bundleStateStorage.getString(getTypeKey(key)));
                    SparseArray<Parcelable> sparseParcelables = sparseArrayClass.newInstance();
                    // Iterates by index but copies by key. For stored keys 3 and 7, keyAt(0)=3 and
                    // keyAt(1)=7, so the new array gets put(3, …) and put(7, …), which keeps the
                    // original integer keys.
                    for (int i = 0; i < storedParcelables.size(); i++) {
                        int keyValue = storedParcelables.keyAt(i);
                        sparseParcelables.put(keyValue, storedParcelables.get(keyValue));
                    }
                    return sparseParcelables;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, SparseArray<Parcelable> value, Bundle bundleStateStorage) {
            // value must be non-null for the same reason as in the list adapters: its class name
            // is read right after the array is stored.
            bundleStateStorage.putSparseParcelableArray(key, value);
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return SparseArray.class.isAssignableFrom(type)
                    && (Parcelable.class.isAssignableFrom(keepInstanceType));
        }
    }

    // Any List of Parcelable is flattened to a Parcelable array in the Bundle, and get rebuilds a
    // list of the recorded class. This lets List implementations other than ArrayList round-trip.
    @SuppressWarnings("unchecked")
    public static class ParcelableListBundler extends TypeAwareBundlerInternal<List<Parcelable>> {
        @Override
        public List<Parcelable> get(String key, Bundle bundleStateStorage) {
            try {
                // Reads the array form written by put. A plain Parcelable[] stored under this key
                // by another adapter would also be read, and then the type entry decides success.
                Parcelable[] storedParcelables = bundleStateStorage.getParcelableArray(key);
                if (storedParcelables != null) {
                    Class<? extends List<Parcelable>> listClass
                            = (Class<? extends List<Parcelable>>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    List<Parcelable> parcelableList = listClass.newInstance();
                    // Arrays.asList only wraps the array, and addAll copies its elements into the
                    // fresh list, so the result does not share storage with the array.
                    parcelableList.addAll(Arrays.asList(storedParcelables));
                    return parcelableList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, List<Parcelable> value, Bundle bundleStateStorage) {
            // Sizing the target array to value.size() lets toArray fill it in place. For a
            // 3-element list the Bundle receives a Parcelable[3] in list order.
            bundleStateStorage.putParcelableArray(key, value.toArray(new Parcelable[value.size()]));
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // An ArrayList type with a Parcelable keepInstanceType matches both this adapter and
            // ParcelableArrayListBundler. The two store different value forms, an array here and a
            // list there, under the same key.
            return List.class.isAssignableFrom(type)
                    && (Parcelable.class.isAssignableFrom(keepInstanceType));
        }
    }


    // Keeps the Bundle's native Parcelable list form and rebuilds the recorded ArrayList class
    // from it on get.
    @SuppressWarnings("unchecked")
    public static class ParcelableArrayListBundler extends TypeAwareBundlerInternal<ArrayList<Parcelable>> {
        @Override
        public ArrayList<Parcelable> get(String key, Bundle bundleStateStorage) {
            try {
                ArrayList<Parcelable> storedParcelables = bundleStateStorage.getParcelableArrayList(key);
                if (storedParcelables != null) {
                    Class<? extends ArrayList<Parcelable>> ArrayListClass
                            = (Class<? extends ArrayList<Parcelable>>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    ArrayList<Parcelable> parcelableArrayList = ArrayListClass.newInstance();
                    // addAll copies the elements, so the returned list is a new instance of the
                    // stored class and not the Bundle's own list.
                    parcelableArrayList.addAll(storedParcelables);
                    return parcelableArrayList;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, ArrayList<Parcelable> value, Bundle bundleStateStorage) {
            // value must be non-null, since value.getClass() runs right after the list is stored.
            bundleStateStorage.putParcelableArrayList(key, value);
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return ArrayList.class.isAssignableFrom(type)
                    && (Parcelable.class.isAssignableFrom(keepInstanceType));
        }
    }


    // Only the wrapped Parcelable is stored under key, plus the field's concrete class name under
    // the type key. get creates an empty field of that class and sets the value back into it.
    @SuppressWarnings("unchecked")
    public static class ObservableFieldParcelableBundler extends TypeAwareBundlerInternal<ObservableField> {
        @Override
        public ObservableField get(String key, Bundle bundleStateStorage) {
            try {
                // If the field held null when saved, put stored null here, so get returns null
                // instead of an empty ObservableField.
                Parcelable storedParcelable = bundleStateStorage.getParcelable(key);
                if (storedParcelable != null) {
                    Class<? extends ObservableField> observableFieldClass
                            = (Class<? extends ObservableField>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    // Needs an accessible no-argument constructor on the recorded ObservableField
                    // class. Otherwise the exception is caught and null is returned.
                    ObservableField observableField = observableFieldClass.newInstance();
                    observableField.set(storedParcelable);
                    return observableField;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, ObservableField value, Bundle bundleStateStorage) {
            // The cast is unchecked against the field's generic type and relies on
            // isApplicableForType having matched a Parcelable keepInstanceType.
            bundleStateStorage.putParcelable(key, (Parcelable) value.get());
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return ObservableField.class.isAssignableFrom(type)
                    && (Parcelable.class.isAssignableFrom(keepInstanceType));
        }
    }

    // Same layout as ObservableFieldParcelableBundler, but the wrapped value is stored as a String
    // under key.
    @SuppressWarnings("unchecked")
    public static class ObservableFieldStringBundler extends TypeAwareBundlerInternal<ObservableField> {
        @Override
        public ObservableField get(String key, Bundle bundleStateStorage) {
            try {
                String storedString = bundleStateStorage.getString(key);
                // A field whose content was null at save time comes back as null, not as an
                // ObservableField holding null.
                if (storedString != null) {
                    Class<? extends ObservableField> observableFieldClass
                            = (Class<? extends ObservableField>) Class.forName(bundleStateStorage.getString(getTypeKey(key)));
                    ObservableField observableField = observableFieldClass.newInstance();
                    observableField.set(storedString);
                    return observableField;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void put(String key, ObservableField value, Bundle bundleStateStorage) {
            // Casts the content to String, so a field holding a non-String throws
            // ClassCastException here. This adapter matches only when keepInstanceType is String.
            bundleStateStorage.putString(key, (String) value.get());
            bundleStateStorage.putString(getTypeKey(key), value.getClass().getName());
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return ObservableField.class.isAssignableFrom(type)
                    && (String.class.isAssignableFrom(keepInstanceType));
        }
    }

    // Matches Parcelable[] and, by array covariance, arrays of any Parcelable subtype. No type
    // entry is written, so get returns whatever array the Bundle yields.
    public static class ParcelableArrayBundler extends TypeAwareBundlerInternal<Parcelable[]> {
        @Override
        public Parcelable[] get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getParcelableArray(key);
        }

        @Override
        public void put(String key, Parcelable[] value, Bundle bundleStateStorage) {
            bundleStateStorage.putParcelableArray(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Parcelable[].class.isAssignableFrom(type);
        }
    }

    // TargetApi only silences lint; Bundle.getSizeF and putSizeF exist from API 21, so this
    // adapter must only run on such platforms.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class SizeFBundler extends TypeAwareBundlerInternal<SizeF> {
        @Override
        public SizeF get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getSizeF(key);
        }

        @Override
        public void put(String key, SizeF value, Bundle bundleStateStorage) {
            bundleStateStorage.putSizeF(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // SizeF is final, so this matches only SizeF; it is not Parcelable and so never
            // overlaps with ParcelableBundler.
            return SizeF.class.isAssignableFrom(type);
        }
    }

    // Like SizeFBundler, this relies on Bundle.getSize and putSize from API 21, which the
    // annotation does not guard at runtime.
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static class SizeBundler extends TypeAwareBundlerInternal<Size> {
        @Override
        public Size get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getSize(key);
        }

        @Override
        public void put(String key, Size value, Bundle bundleStateStorage) {
            bundleStateStorage.putSize(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Size.class.isAssignableFrom(type);
        }
    }


    // Matches every Parcelable type, Bundle included, and ignores keepInstanceType, so it overlaps
    // with BundleBundler and the other Parcelable-based adapters.
    public static class ParcelableBundler extends TypeAwareBundlerInternal<Parcelable> {
        @Override
        public Parcelable get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getParcelable(key);
        }

        @Override
        public void put(String key, Parcelable value, Bundle bundleStateStorage) {
            bundleStateStorage.putParcelable(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Parcelable.class.isAssignableFrom(type);
        }
    }

    // String matches here and also in CharSequenceBundler, since String implements CharSequence.
    public static class StringBundler extends TypeAwareBundlerInternal<String> {
        @Override
        public String get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getString(key);
        }

        @Override
        public void put(String key, String value, Bundle bundleStateStorage) {
            bundleStateStorage.putString(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return String.class.isAssignableFrom(type);
        }
    }

    // Matches any CharSequence type, including String, and reads it back as whatever CharSequence
    // the Bundle holds.
    public static class CharSequenceBundler extends TypeAwareBundlerInternal<CharSequence> {
        @Override
        public CharSequence get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getCharSequence(key);
        }

        @Override
        public void put(String key, CharSequence value, Bundle bundleStateStorage) {
            bundleStateStorage.putCharSequence(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return CharSequence.class.isAssignableFrom(type);
        }
    }

    // Bundle.getInt returns 0 when the key is missing, so get never yields null. An absent value
    // reads back as 0.
    public static class IntBundler extends TypeAwareBundlerInternal<Integer> {
        @Override
        public Integer get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getInt(key);
        }

        @Override
        public void put(String key, Integer value, Bundle bundleStateStorage) {
            // value is unboxed here, so a null Integer throws NullPointerException.
            bundleStateStorage.putInt(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // Accepts both the primitive and the boxed type, so int and Integer fields share this
            // adapter.
            return Integer.class.isAssignableFrom(type) || int.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as 0L, and a null Long throws when unboxed in put.
    public static class LongBundler extends TypeAwareBundlerInternal<Long> {
        @Override
        public Long get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getLong(key);
        }

        @Override
        public void put(String key, Long value, Bundle bundleStateStorage) {
            bundleStateStorage.putLong(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Long.class.isAssignableFrom(type) || long.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as 0.0, and a null Double throws when unboxed in put.
    public static class DoubleBundler extends TypeAwareBundlerInternal<Double> {
        @Override
        public Double get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getDouble(key);
        }

        @Override
        public void put(String key, Double value, Bundle bundleStateStorage) {
            bundleStateStorage.putDouble(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Double.class.isAssignableFrom(type) || double.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as false, and a null Boolean throws when unboxed in put.
    public static class BooleanBundler extends TypeAwareBundlerInternal<Boolean> {
        @Override
        public Boolean get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getBoolean(key);
        }

        @Override
        public void put(String key, Boolean value, Bundle bundleStateStorage) {
            bundleStateStorage.putBoolean(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Boolean.class.isAssignableFrom(type) || boolean.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as 0.0f, and a null Float throws when unboxed in put.
    public static class FloatBundler extends TypeAwareBundlerInternal<Float> {
        @Override
        public Float get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getFloat(key);
        }

        @Override
        public void put(String key, Float value, Bundle bundleStateStorage) {
            bundleStateStorage.putFloat(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Float.class.isAssignableFrom(type) || float.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as 0, and a null Short throws when unboxed in put.
    public static class ShortBundler extends TypeAwareBundlerInternal<Short> {
        @Override
        public Short get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getShort(key);
        }

        @Override
        public void put(String key, Short value, Bundle bundleStateStorage) {
            bundleStateStorage.putShort(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Short.class.isAssignableFrom(type) || short.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as the zero char, and a null Character throws when unboxed in put.
    public static class CharBundler extends TypeAwareBundlerInternal<Character> {
        @Override
        public Character get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getChar(key);
        }

        @Override
        public void put(String key, Character value, Bundle bundleStateStorage) {
            bundleStateStorage.putChar(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Character.class.isAssignableFrom(type) || char.class.isAssignableFrom(type);
        }
    }

    // Missing keys read back as 0, and a null Byte throws when unboxed in put.
    public static class ByteBundler extends TypeAwareBundlerInternal<Byte> {
        @Override
        public Byte get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getByte(key);
        }

        @Override
        public void put(String key, Byte value, Bundle bundleStateStorage) {
            bundleStateStorage.putByte(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            return Byte.class.isAssignableFrom(type) || byte.class.isAssignableFrom(type);
        }
    }

    // Bundle.getBinder and putBinder exist from API 18. TargetApi only silences lint and does not
    // check the running version.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static class BinderBundler extends TypeAwareBundlerInternal<IBinder> {
        @Override
        public IBinder get(String key, Bundle bundleStateStorage) {
            return bundleStateStorage.getBinder(key);
        }

        @Override
        public void put(String key, IBinder value, Bundle bundleStateStorage) {
            bundleStateStorage.putBinder(key, value);
        }

        @Override
        public boolean isApplicableForType(Class<?> type, Class<?> keepInstanceType) {
            // The check uses the Binder class, not the IBinder interface. A type declared as
            // IBinder does not match, while Binder and its subclasses do.
            return Binder.class.isAssignableFrom(type);
        }
    }

    // Derives the companion key that holds a container's concrete class name, e.g. "items" becomes
    // "items#Type". put and get must use the same key for the class lookup to succeed.
    private static String getTypeKey(String key) {
        return key + "#Type";
    }

}
