/*
 * Plays short game sounds from file paths through a SoundPool, loading each path on first request
 * and playing it as soon as loading completes. A cache maps each path to its sample id and loaded
 * flag. Every started stream id is kept so that stop can halt them.
 */
package de.renvivex.quizplattform.logic;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SoundPlayer {

    /**
     * At most three streams play at once.
     */
    private static final int MAX_STREAMS = 3;

    private final SoundPool mSoundPool;
    private final float mVolume = 1.0f;
    private final Map<String, SoundEntry> mSoundCache = new ConcurrentHashMap<>(new HashMap<>());
    private final Set<Integer> mStreamIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public SoundPlayer() {
        mSoundPool = initSoundPool();
        mSoundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
            // A failed load is ignored and its entry stays unloaded. Because the entry remains
            // cached, later requests for that path neither play nor retry.
            if(status != 0) {
                return;
            }

            for(SoundEntry entry : mSoundCache.values()) {
                if(entry.getId() == sampleId) {
                    entry.getIsLoaded().set(true);
                }
            }

            // Playing here makes the request that triggered the load audible once loading
            // finishes.
            mStreamIds.add(mSoundPool.play(sampleId, mVolume, mVolume, 1, 0, 1.0f));
        });
    }

    private SoundPool initSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

        return new SoundPool.Builder()
            .setAudioAttributes(attributes)
            .setMaxStreams(MAX_STREAMS)
            .build();
    }

    public void playSound(String identifier) {
        SoundEntry entry = mSoundCache.get(identifier);
        if(entry != null) {
            // A cached entry that has not yet loaded is skipped silently, so repeated calls during
            // loading queue nothing.
            if(entry.getIsLoaded().get()) {
                mStreamIds.add(mSoundPool.play(entry.getId(), mVolume, mVolume, 1, 0, 1.0f));
            }
        } else {
            int id = mSoundPool.load(identifier, 1);
            SoundEntry soundEntry = new SoundEntry(id);
            mSoundCache.put(identifier, soundEntry);
        }
    }

    public void stop() {
        // Removing while iterating is allowed because the set is backed by a ConcurrentHashMap.
        for(Integer streamId : mStreamIds) {
            mStreamIds.remove(streamId);
            mSoundPool.stop(streamId);
        }
    }

    public static final class SoundEntry {

        private final int mId;
        private final AtomicBoolean mIsLoaded = new AtomicBoolean(false);

        public SoundEntry(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }

        public AtomicBoolean getIsLoaded() {
            return mIsLoaded;
        }

    }

}
