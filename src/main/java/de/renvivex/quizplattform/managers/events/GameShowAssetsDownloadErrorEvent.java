/*
 * An error event that carries the failure's cause next to the show id held by the base class.
 */
package de.renvivex.quizplattform.managers.events;

/**
 * The asset download of one game show failed.
 */
public class GameShowAssetsDownloadErrorEvent extends GameShowAssetsDownloadEvent {

    /**
     * The field is private and has no getter, so only toString in this class reads it.
     */
    private final Exception exception;

    public GameShowAssetsDownloadErrorEvent(String id, Exception exception) {
        super(id);
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "GameShowDownloadErrorEvent{" +
                "exception=" + exception +
                "} " + super.toString();
    }
}
