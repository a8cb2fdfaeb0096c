/*
 * Detects an unchanged playback position while the player is in playback state 2, ready and
 * unsuppressed. Each pollPosition call takes a snapshot of the current item, the window and period
 * indices, the position and the remaining duration. When that snapshot repeats for at least
 * intervalMs after it was first recorded, a PlaybackException is posted through the owner's
 * listener holder. A changed snapshot restarts the timer and re-arms delayed message 1 on the
 * owner's handler, and any other player state cancels that message.
 */
package com.bellavia;

import android.os.SystemClock;

import java.util.Objects;

public final class PositionPoller {
    /**
     * Serves both as the delay for re-arming handler message 1 and as the minimum time a snapshot
     * must stay unchanged before the event is posted.
     */
    public final int intervalMs;
    public Object lastItem;
    public int lastPeriodIndex;
    public long lastPositionMs;
    public long lastTimestamp;
    /**
     * True while a snapshot is recorded and message 1 has been scheduled. Cleared whenever the
     * player leaves the qualifying state.
     */
    public boolean pending;
    public final PollOwner owner;
    public int lastWindowIndex;
    public long lastBufferedMs;

    public PositionPoller(PollOwner pollOwner, int interval) {
        this.owner = pollOwner;
        this.intervalMs = interval;
    }

    public final void pollPosition() {
        // Polling proceeds only while the player reports playback state 2 and is ready; otherwise
        // control falls through to the cancellation at the end.
        if (((CartState2) this.owner.player).getPlaybackState() == 2 && ((CartState2) this.owner.player).isReady()) {
            CartState2 player = (CartState2) this.owner.player;
            player.ensureState();
            if (player.playbackInfo.suppressionReason == 0) {
                Timeline timeline = ((CartState2) this.owner.player).getTimeline();
                Object item;
                if (timeline.isEmpty()) {
                    item = null;
                } else {
                    // With an empty timeline there is no current item, so null is compared
                    // instead.
                    item = timeline.getItem(((CartState2) this.owner.player).getCurrentItemIndex());
                }
                int windowIndex = ((CartState2) this.owner.player).getWindowIndex();
                int periodIndex = ((CartState2) this.owner.player).getPeriodIndex();
                CartState2 cartState2 = (CartState2) this.owner.player;
                cartState2.ensureState();
                long millis;
                // During an ad, the position comes from the stored content position when the
                // playing period equals the start period, and otherwise from getCurrentPosition.
                if (cartState2.isPlayingAd()) {
                    PlaybackInfo playbackInfo = cartState2.playbackInfo;
                    if (playbackInfo.mediaPeriodId.equals(playbackInfo.startPeriodId)) {
                        millis = ValidationUtils.toMillis(cartState2.playbackInfo.contentPosition);
                    } else {
                        millis = cartState2.getCurrentPosition();
                    }
                } else {
                    cartState2.ensureState();
                    if (cartState2.playbackInfo.timeline.isEmpty()) {
                        millis = cartState2.pendingPosition;
                    } else {
                        PlaybackInfo playbackInfo2 = cartState2.playbackInfo;
                        // When the playing period index differs from the start period's, the
                        // window's default position replaces the content position.
                        if (playbackInfo2.mediaPeriodId.periodIndex != playbackInfo2.startPeriodId.periodIndex) {
                            millis = ValidationUtils.toMillis(playbackInfo2.timeline.getWindow(cartState2.getCurrentWindowIndex(), cartState2.window, 0L).defaultPositionUs);
                        } else {
                            long position = playbackInfo2.contentPosition;
                            if (cartState2.playbackInfo.mediaPeriodId.isAd()) {
                                PlaybackInfo playbackInfo3 = cartState2.playbackInfo;
                                playbackInfo3.timeline.getPeriodByUid(playbackInfo3.mediaPeriodId.periodUid, cartState2.period).getAdGroupTimeUs(cartState2.playbackInfo.mediaPeriodId.adGroupIndex);
                                // For an ad period the content offset is replaced by 0, so only
                                // the period duration counts.
                                position = 0L;
                            }
                            PlaybackInfo playbackInfo4 = cartState2.playbackInfo;
                            Timeline timeline4 = playbackInfo4.timeline;
                            Object periodUid = playbackInfo4.mediaPeriodId.periodUid;
                            Period period = cartState2.period;
                            // The lookup is given the player's shared period object, whose
                            // durationUs is read next.
                            timeline4.getPeriodByUid(periodUid, period);
                            millis = ValidationUtils.toMillis(position + period.durationUs);
                        }
                    }
                }
                // Position minus the player's offset, floored at 0. The next value is duration
                // minus this, also floored at 0; for example, a duration of 30000 ms and a
                // position of 12000 ms give 18000.
                long max = Math.max(0L, millis - ((CartState2) this.owner.player).getPositionOffset());
                CartState2 bufferingPlayer = (CartState2) this.owner.player;
                bufferingPlayer.ensureState();
                long max2 = Math.max(0L, ValidationUtils.toMillis(bufferingPlayer.playbackInfo.durationUs) - max);
                // Only when an item exists but the window index is -1 is that item's period
                // duration subtracted from the compared position.
                if (item != null && windowIndex == -1) {
                    millis -= ValidationUtils.toMillis(timeline.getPeriodByUid(item, (Period) this.owner.periodHolder).durationUs);
                }
                ((Clock2) this.owner.clock).getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // A poll counts as a repeat only if a snapshot is pending and every field matches.
                // The stored timestamp stays at the first matching poll, so the waiting time
                // accumulates across polls.
                if (this.pending && Objects.equals(item, this.lastItem) && windowIndex == this.lastWindowIndex && periodIndex == this.lastPeriodIndex && millis == this.lastPositionMs && max2 == this.lastBufferedMs) {
                    // For example, with intervalMs 2000 and the snapshot stored at 10000 ms, an
                    // identical poll at 11000 does nothing, while one at 12500 posts the event.
                    if (elapsedRealtime - this.lastTimestamp >= this.intervalMs) {
                        LoadingBinder binder = (LoadingBinder) this.owner.listenerHolder;
                        PositionMessage message = new PositionMessage(1, this.intervalMs);
                        binder.eventSink.post(new PlaybackException(2, message, 1003));
                    }
                    return;
                }
                // Any change, or the first qualifying poll, records the new snapshot and restarts
                // the timer from now.
                this.pending = true;
                this.lastTimestamp = elapsedRealtime;
                this.lastItem = item;
                this.lastWindowIndex = windowIndex;
                this.lastPeriodIndex = periodIndex;
                this.lastPositionMs = millis;
                this.lastBufferedMs = max2;
                ((MessageQueueHandler) this.owner.handler).removeMessages(1);
                MessageQueueHandler messageHandler = (MessageQueueHandler) this.owner.handler;
                int interval = this.intervalMs;
                messageHandler.handler.sendEmptyMessageDelayed(1, interval);
                return;
            }
        }
        // Reached when the player is not in a qualifying state. The message is cancelled only if
        // one was scheduled.
        if (this.pending) {
            ((MessageQueueHandler) this.owner.handler).removeMessages(1);
        }
        this.pending = false;
    }
}
