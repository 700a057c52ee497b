/*
 * Shows a full-screen message overlay above an activity's content view and removes it after
 * DURATION_MILLIS. show adds the overlay hidden, starts a delayed transition so the switch to
 * visible is animated, and then posts a DispatchingRunnable of kind 1. That runnable calls
 * fadeOut, which animates alpha to 0 and detaches the overlay once the animation ends.
 */
package de.renvivex.quizplattform.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.renvivex.quizplattform.R;

public class SuccessOverlay extends FrameLayout {
	public static int DURATION_MILLIS = 2000;
	
	public SuccessOverlay(Context context, String message) {
		super(context);
		View.inflate(getContext(), R.layout.view_success_overlay, this);
		((TextView)findViewById(R.id.message)).setText(message);
		
		// Because the overlay is clickable, it takes in touches, so views beneath it get no taps
		// while it shows.
		setClickable(true);
	}

	public static void fadeOut(SuccessOverlay overlay, ViewGroup root) {
		fadeOutAndRemove(overlay, root);
	}
	
	public static void show(Activity activity, String message) {
		final SuccessOverlay overlay = new SuccessOverlay(activity, message);
		overlay.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		overlay.setVisibility(View.GONE);
		
		final ViewGroup rootView = (ViewGroup)activity.findViewById(android.R.id.content);
		rootView.addView(overlay);
		
		// This has to come after addView and before the visibility change, so the switch from GONE
		// to VISIBLE is recorded and animated.
		TransitionManager.beginDelayedTransition(rootView);
		
		overlay.setVisibility(View.VISIBLE);

		// fades the overlay out and removes it after the display time
		overlay.postDelayed(new DispatchingRunnable(1, overlay, rootView), DURATION_MILLIS);
		
	}

	private static void fadeOutAndRemove(final View overlay, final ViewGroup root) {
		overlay.animate().setListener(new AnimatorListenerAdapter() {
	    	@Override
	    	public void onAnimationEnd(Animator animation) {
	    		// The overlay is removed only while it is still a child of this root, so a view
	    		// that was already removed or moved elsewhere is left alone.
	    		if(overlay.getParent() == root) {
	    			root.removeView(overlay);
	    		}
	    	}
	    }).alpha(0);
	}
}
