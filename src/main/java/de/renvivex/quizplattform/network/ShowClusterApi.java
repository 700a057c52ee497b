/*
 * Contract for the show-cluster calls: a blocking zip download and a live check whose result says
 * both whether the show is live and whether polling should end.
 */
package de.renvivex.quizplattform.network;

import de.renvivex.quizplattform.models.ZipBundle;

import io.reactivex.Single;

import java.io.IOException;

public interface ShowClusterApi {
    ZipBundle getBundleZip(String bundleUrl) throws IOException;
    Single<ShowLiveStatus> isLive(String cluster);

    class ShowLiveStatus {
        private boolean isLive;
        private boolean stopPoll;

        public ShowLiveStatus(boolean isLive, boolean stopPoll) {
            this.isLive = isLive;
            this.stopPoll = stopPoll;
        }

        public boolean isLive() {
            return isLive;
        }

        public boolean shouldStopPoll() {
            return stopPoll;
        }
    }
}
