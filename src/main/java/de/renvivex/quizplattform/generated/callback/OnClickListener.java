package de.renvivex.quizplattform.generated.callback;

/**
 * A listener for click callbacks.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    /**
     * Creates an OnClickListener for a Listener for the view with an ID of sourceId.
     * @param listener The listener that will be called.
     * @param sourceId The callback ID to return.
     */
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId , callbackArg_0);
    }
    /**
     * A receiver for callbacks.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
