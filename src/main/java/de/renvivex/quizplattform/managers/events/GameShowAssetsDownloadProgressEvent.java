package de.renvivex.quizplattform.managers.events;

/**
 * Progress of the asset download of one game show, as a fraction from 0 to 1.
 */
public class GameShowAssetsDownloadProgressEvent extends GameShowAssetsDownloadEvent {

    private float progress;

    public GameShowAssetsDownloadProgressEvent(String id, float progress) {
        super(id);
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "GameShowDownloadProgressEvent{" +
                "progress=" + progress +
                "} " + super.toString();
    }
}
