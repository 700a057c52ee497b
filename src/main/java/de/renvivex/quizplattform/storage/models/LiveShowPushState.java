/*
 * Immutable value holding an id, a title and two flags for a live show push. A push counts as
 * allowed only when both flags are true, while equality and hashing look at the id alone.
 */
package de.renvivex.quizplattform.storage.models;

/**
 * State of Live Show Push Advertisement.
 */
public class LiveShowPushState {

    private final String mId;
    private final boolean mEnabled;
    private final boolean mActivated;
    private final String mTitle;

    public LiveShowPushState(final String id, final boolean enabled, final boolean activated, final String title) {
        mId = id;
        mEnabled = enabled;
        mActivated = activated;
        mTitle = title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LiveShowPushState liveShowPushState = (LiveShowPushState) o;

        // Equality rests on the id alone. Two states with the same id but different flags or
        // titles are equal, and two states with null ids are equal too.
        return mId != null ? mId.equals(liveShowPushState.mId) : liveShowPushState.mId == null;

    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals; a null id hashes to 0.
        return mId != null ? mId.hashCode() : 0;
    }

    public boolean isActivated() {
        return mActivated;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * @return True when the push is enabled and activated.
     */
    public boolean isPushAllowed() {
        // For example, enabled true with activated false yields false.
        return mEnabled && mActivated;
    }

    @Override
    public String toString() {
        return "LiveShowPushState{" +
                "mId='" + mId + '\'' +
                ", mEnabled=" + mEnabled +
                ", mActivated=" + mActivated +
                ", mTitle='" + mTitle + '\'' +
                '}';
    }
}
