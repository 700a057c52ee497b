/*
 * Event naming the game show whose assets download it reports. The started and finished subclasses
 * reuse its id and its toString.
 */
package de.renvivex.quizplattform.managers.events;

public class GameShowAssetsDownloadEvent extends GameShowAssetsUpdaterEvent {

    private String gameShowId;

    public GameShowAssetsDownloadEvent(String id) {
        gameShowId = id;
    }

    public String getGameShowId() {
        return gameShowId;
    }

    @Override
    public String toString() {
        // The label printed here is "GameShowDownloadEvent", not the class name, which matters
        // when searching logs.
        return "GameShowDownloadEvent{" +
                "gameShowId='" + gameShowId + '\'' +
                '}';
    }
}
