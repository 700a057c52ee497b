/*
 * Sets an ImageView's picture in one of two ways: by decoding a base64 string into a bitmap on the
 * calling thread, or by loading a url through Glide with an optional placeholder resource.
 */
package de.renvivex.mvplib.bindings;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;

/**
 * Binding adapters to set images on {@link ImageView}s, either from a base64 encoded {@link String} or from a url.
 *
 */
public class ImageViewBindings {

	@BindingAdapter("imgBase64")
	public static void setImageWithBase64String(ImageView view, String base64String) {
		if (base64String != null) {
			byte[] decoded = Base64.decode(base64String.getBytes(), Base64.DEFAULT);
			// If the decoded bytes are not a readable image, decodeByteArray returns null and the
			// view's bitmap is cleared.
			view.setImageBitmap(BitmapFactory.decodeByteArray(decoded, 0, decoded.length));
		}
	}

	@BindingAdapter(value={ "imageUrl" , "placeholder" },requireAll=false)
	public static void setImageWithUrlString(ImageView view, String url,@Nullable Integer placeholderImage) {
		Context context = view.getContext();

		DrawableTypeRequest<String> requestBuilder = Glide.with(context).load(url);
        // Because requireAll is false, a missing placeholder attribute arrives as null, and the
        // request then runs without a placeholder.
        if (placeholderImage!=null)
            requestBuilder.placeholder(placeholderImage).into(view);
        else
            requestBuilder.into(view);

	}

}
