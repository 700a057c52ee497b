/*
 * Marks the start of a game show's assets download. It adds no state and prints its own label
 * before the parent's text.
 */
package de.renvivex.quizplattform.managers.events;

public class GameShowAssetsDownloadStartedEvent extends GameShowAssetsDownloadEvent{

    public GameShowAssetsDownloadStartedEvent(String id) {
        super(id);
    }

    @Override
    public String toString() {
        return "GameShowDownloadStartedEvent{" +
                "} " + super.toString();
    }
}
