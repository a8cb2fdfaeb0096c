/*
 * Tracks whether audio is playing or muted and its volume on top of the base audio config, and
 * offers four fixed sample rates.
 */
package com.bellavia;

public final class AudioTrackConfig extends BaseAudioConfig {

    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};

    public boolean isPlaying;

    public boolean isMuted;

    public int volumeLevel;

    public AudioTrackConfig(Object o, int i) {
        super(o, i);
    }
}
