package de.renvivex.quizplattform.generated.callback;

/**
 * A listener for game show click callbacks.
 */
public final class ClickListener implements de.renvivex.quizplattform.ui.views.GameShowsParticipationListView.ClickListener {
    final Listener mListener;
    final int mSourceId;
    /**
     * Creates a ClickListener for a Listener for the view with an ID of
     * sourceId.
     * @param listener The listener that will be called.
     * @param sourceId The callback ID to return.
     */
    public ClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onGameShowClicked(de.renvivex.quizplattform.ui.views.GameShowsParticipationListView.GameShowViewModel value_) {
        // The source ID is passed first, so one Listener can serve several views and tell their
        // clicks apart. mListener must not be null.
        mListener._internalCallbackOnGameShowClicked(mSourceId , value_);
    }
    /**
     * A receiver for callbacks.
     */
    public interface Listener {
        void _internalCallbackOnGameShowClicked(int sourceId , de.renvivex.quizplattform.ui.views.GameShowsParticipationListView.GameShowViewModel value_);
    }
}
