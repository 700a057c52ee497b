package de.renvivex.quizplattform.generated.callback;

/**
 * A listener for checked change callbacks.
 */
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    /**
     * Creates an OnCheckedChangeListener for a Listener for the view with an ID of
     * sourceId.
     * @param listener The listener that will be called.
     * @param sourceId The callback ID to return.
     */
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        // The source ID is passed first, so one Listener can serve several switches and tell them
        // apart. mListener must not be null.
        mListener._internalCallbackOnCheckedChanged(mSourceId , buttonView, isChecked);
    }
    /**
     * A receiver for callbacks.
     */
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked);
    }
}
