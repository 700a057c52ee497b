/*
 * Supplies static data-binding adapters and helpers for views. It builds and fills RecyclerView
 * adapters from a class name and wires their click listeners. It two-way binds two profile
 * preference views, loads images with Glide, and sets heights, error texts and a grayscale filter.
 * Click listeners bound before an adapter exists are parked in view tags, and setItemsWithClass
 * hands them to the adapter it creates, so the attributes work in either order. The grayscale
 * filter is built once in the static block and is compared by reference when it is removed.
 */
package de.renvivex.quizplattform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.IRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemClickListener;
import de.renvivex.mvplib.util.OnRecyclerViewItemLongClickListener;
import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.views.ProfilePreferenceEditText;
import de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner;

public class ViewBindings {
    private final static String TAG = ViewBindings.class.getSimpleName();

    /**
     * Built once with saturation 0, so every image shares this instance; setGrayscale relies on
     * that identity to tell its own filter from others.
     */
    private static final ColorMatrixColorFilter sGrayscaleColorFilter;

    static {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        sGrayscaleColorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    /**
     * Creates the adapter only when the RecyclerView has none. The class named by itemsClass is
     * loaded by name and instantiated through its no-arg constructor, a vertical
     * LinearLayoutManager is added if none exists, and items are handed over. Later calls find an
     * adapter and leave it as it is. Any failure, such as an unknown class name or a class that is
     * not an MVPRecyclerAdapter, is only logged.
     */
    @BindingAdapter({"items", "itemsClass"})
    public static <T> void setItemsWithClass(final RecyclerView recyclerView, final ObservableList items, String typeClass) {
        try {
            MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();
            if (adapter == null) {
                Class itemClass = Class.forName(typeClass);
                adapter = (MVPRecyclerAdapter<T>) itemClass.newInstance();
                if (recyclerView.getLayoutManager() == null) {
                    Context context = recyclerView.getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
                adapter.setItems(items);
                recyclerView.setAdapter(adapter);

                // Listeners bound earlier through onItemClick were stored in tags because no
                // adapter existed then; this passes them on.
                addListener(recyclerView, adapter);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Reads four view tags and passes each to the adapter only if it holds the matching listener
     * type; tags that are unset or of another type are skipped.
     */
    private static <T> void addListener(RecyclerView recyclerView, MVPRecyclerAdapter<T> adapter) {
        if (recyclerView.getTag(R.id.tagOnItemClickListener) != null && recyclerView.getTag(R.id.tagOnItemClickListener) instanceof OnRecyclerViewItemClickListener) {
            adapter.setOnItemClickListener((OnRecyclerViewItemClickListener<T>) recyclerView.getTag(R.id.tagOnItemClickListener));
        }
        if (recyclerView.getTag(R.id.tagIRecyclerViewItemClickListener) != null && recyclerView.getTag(R.id.tagIRecyclerViewItemClickListener) instanceof IRecyclerViewItemClickListener) {
            adapter.setOnItemClickListener((IRecyclerViewItemClickListener<T>) recyclerView.getTag(R.id.tagIRecyclerViewItemClickListener));
        }
        if (recyclerView.getTag(R.id.tagOnItemLongClickListener) != null && recyclerView.getTag(R.id.tagOnItemLongClickListener) instanceof OnRecyclerViewItemLongClickListener) {
            adapter.setOnItemLongClickListener((OnRecyclerViewItemLongClickListener<T>) recyclerView.getTag(R.id.tagOnItemLongClickListener));
        }
        if (recyclerView.getTag(R.id.tagIRecyclerViewItemLongClickListener) != null && recyclerView.getTag(R.id.tagIRecyclerViewItemLongClickListener) instanceof IRecyclerViewItemLongClickListener) {
            adapter.setOnItemLongClickListener((IRecyclerViewItemLongClickListener<T>) recyclerView.getTag(R.id.tagIRecyclerViewItemLongClickListener));
        }
    }

    /**
     * requireAll=false lets either attribute be bound alone. The listener is replaced on every
     * binding call and compares against the value from that call: when the view's selection still
     * equals it, the change came from the binding itself and is not reported back, which keeps
     * two-way binding from looping.
     */
    @BindingAdapter(value = {"selectedValue", "selectedValueAttrChanged"}, requireAll = false)
    public static void bindProfilePreferenceSpinnerData(ProfilePreferenceSpinner view, final String selectedValue, InverseBindingListener inverseBindingListener) {
        view.setOnItemSelectedListener(newValue -> {
            // Only notify when the selection differs from the bound value.
            if (selectedValue != null && selectedValue.equals(view.getSelectedValue())) {
                return;
            }
            if (inverseBindingListener != null) {
                inverseBindingListener.onChange();
            }
        });

        // A null value leaves the current selection untouched.
        if (selectedValue != null) {
            view.setSelectedValue(selectedValue);
        }
    }

    /**
     * Data binding reads this after the listener above calls onChange.
     */
    @InverseBindingAdapter(attribute = "selectedValue")
    public static String captureSelectedValue(ProfilePreferenceSpinner view) {
        return view.getSelectedValue();
    }

    @InverseBindingAdapter(attribute = "value")
    public static String captureValue(ProfilePreferenceEditText view) {
        return view.getValue();
    }

    /**
     * Same two-way pattern as the spinner: the change listener reports only values that differ
     * from the last bound value.
     */
    @BindingAdapter(value = {"value", "valueAttrChanged"}, requireAll = false)
    public static void bindProfilePreferenceEditText(ProfilePreferenceEditText view, final String value, InverseBindingListener inverseBindingListener) {
        view.setOnChangeListener(newValue -> {
            // Only notify when the text differs from the bound value.
            if (value != null && value.equals(view.getValue())) {
                return;
            }
            if (inverseBindingListener != null) {
                inverseBindingListener.onChange();
            }
        });

        // Writes to the view only when the bound text differs from what it already shows, so a
        // value that round-trips from the view is not written back onto it.
        if (value != null) {
            String oldValue = view.getValue();
            if (!value.equals(oldValue)) {
                if (haveContentsChanged(value, oldValue)) {
                    view.setValue(value);
                }
            }
        }
    }

    /**
     * false maps to GONE, not INVISIBLE, so a hidden view also gives up its space in the layout.
     */
    public static int convertBooleanToVisibility(boolean value) {
        return value ? View.VISIBLE : View.GONE;
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until one is an Activity; returns null
     * once the chain reaches a context that is neither, for example an application context.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Check whether exactly one of two sequences is null or their contents have changed.
     *
     * @param s1 First sequence to compare.
     * @param s2 Second sequence to compare.
     * @return {@code true} if only one sequence is null or contents have changed.
     */
    private static boolean haveContentsChanged(CharSequence s1, CharSequence s2) {
        if ((s1 == null) != (s2 == null)) {
            return true;
        } else if (s1 == null) {
            return false;
        }
        // Both are non-null here. Example: "ab" and "ac" share length 2, so the loop runs and
        // index 1 differs, giving true; two nulls already returned false above.
        final int length = s1.length();
        if (length != s2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (s1.charAt(i) != s2.charAt(i)) {
                return true;
            }
        }
        return false;
    }


    @BindingAdapter("app:errorText")
    public static void setErrorMessage(TextInputLayout view, String errorMessage) {
        view.setError(errorMessage);
    }

    /**
     * beginDelayedTransition on the parent makes the next layout pass animate the height change.
     * The float is cast, so 48.7 becomes 48 pixels. The view must already have layout params.
     */
    @BindingAdapter({"layout_height"})
    public static void setLayoutHeight(final View view, final float height) {
        if (view.getParent() instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                TransitionManager.beginDelayedTransition(parent);
            }
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("bind:imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        // Loads only when the view sits in a live Activity, since Glide.with(activity) ties the
        // request to that Activity's lifecycle; otherwise nothing happens and the view keeps its
        // current image.
        Activity activity = getActivity(view.getContext());
        if (activity != null && !activity.isDestroyed()) {
            // The image is decoded as an ARGB_8888 bitmap, never stored in the disk cache, faded
            // in, and passed through NoResizeTransform, which returns it unchanged.
            Glide.with(activity).load(url).asBitmap()
                    // Both callbacks return false, so Glide goes on with its own handling.
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .animate(android.R.anim.fade_in)
                    .transform(new NoResizeTransform(activity))
                    .into(view);
        }
    }

    /**
     * Requires both attributes; with a null placeholder the URL loads with no placeholder
     * drawable.
     */
    @BindingAdapter(value = {"imageUrl", "placeholder"}, requireAll = true)
    public static void setImageWithUrlString(ImageView view, String url, Integer placeholder) {
        Context context = view.getContext();
        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        if (placeholder != null) {
            request.placeholder(placeholder);
            request.into(view);
        } else {
            request.into(view);
        }
    }

    /**
     * With no adapter yet, the listener is kept in a tag for setItemsWithClass to pass on when it
     * creates the adapter; otherwise it goes straight to the adapter.
     */
    @BindingAdapter("onItemClick")
    public static <T> void setOnItemClickListener(final RecyclerView recyclerView, final IRecyclerViewItemClickListener<T> listener) {
        MVPRecyclerAdapter<T> adapter = (MVPRecyclerAdapter<T>) recyclerView.getAdapter();
        if (recyclerView.getAdapter() == null) {
            recyclerView.setTag(R.id.tagIRecyclerViewItemClickListener, listener);
        } else {
            adapter.setOnItemClickListener(listener);
        }
    }

    @BindingAdapter(value = {"setGrayscale"}, requireAll = true)
    public static void setGrayscale(ImageView grayscalableImageView, boolean enabled) {
        if (enabled) {
            grayscalableImageView.setColorFilter(sGrayscaleColorFilter);
        } else {
            // Compares by reference, so a color filter set by other code stays in place when
            // grayscale is turned off.
            if (grayscalableImageView.getColorFilter() == sGrayscaleColorFilter) {
                grayscalableImageView.setColorFilter(null);
            }
        }
    }


    /**
     * Transformation that returns the decoded bitmap as is, so Glide applies no scaling to it.
     */
    public static class NoResizeTransform extends BitmapTransformation {

        public NoResizeTransform(Context context) {
            super(context);
        }

        public NoResizeTransform(BitmapPool pool) {
            super(pool);
        }

        @Override
        public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return toTransform;
        }

        @Override
        public String getId() {
            // A fixed id, since the transformation has no settings that would change its output.
            return "NoResizeTransform";
        }
    }
}
