/*
 * Marks the end of a game show's assets download. It adds no state and prints its own label before
 * the parent's text.
 */
package de.renvivex.quizplattform.managers.events;

public class GameShowAssetsDownloadFinishedEvent extends GameShowAssetsDownloadEvent {

    public GameShowAssetsDownloadFinishedEvent(String id) {
        super(id);
    }

    @Override
    public String toString() {
        return "GameShowDownloadFinishedEvent{" +
                "} " + super.toString();
    }
}
