package de.renvivex.quizplattform.logic.models;

/**
 * A deep link into the page of a game show, together with the id of the show format it belongs
 * to.
 */
public class DeeplinkTarget {

    private final String mDeeplink;
    private final String mFormatID;

    public DeeplinkTarget(String deeplink, String formatID) {
        mDeeplink = deeplink;
        mFormatID = formatID;
    }

    public String getDeeplink() {
        return mDeeplink;
    }

    public String getFormatID() {
        return mFormatID;
    }
}
