/*
 * Forwards AudioTrack stream events to the owning player's renderer dispatcher, always passing -1
 * first. Tear-down and data requests both send RenderEvent(29), while presentation end sends
 * PresentationEvent(0).
 */
package com.bellavia;

import android.media.AudioTrack;

public final class AudioTrackEventListener extends AudioTrack.StreamEventCallback {
    public final AudioPlayer owner;

    public AudioTrackEventListener(AudioPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onTearDown(AudioTrack audioTrack) {
        owner.renderer.eventDispatcher.dispatch(-1, new RenderEvent(29));
    }

    @Override
    public final void onPresentationEnded(AudioTrack audioTrack) {
        owner.renderer.eventDispatcher.dispatch(-1, new PresentationEvent(0));
    }

    @Override
    public final void onDataRequest(AudioTrack audioTrack, int i) {
        owner.renderer.eventDispatcher.dispatch(-1, new RenderEvent(29));
    }
}
