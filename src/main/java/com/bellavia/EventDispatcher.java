/*
 * Turns player and media-source callbacks into queued listener events, each stamped with an
 * EventTimes snapshot of timeline, window, period and positions. Each callback picks the period to
 * describe (the current one, the playing one, the one named by an error, or the window and period
 * of a load), builds the snapshot through getPlaybackState or getPlaybackStateForWindow, which
 * both end in createPlaybackState, and passes it to sendEvent. sendEvent keeps the latest snapshot
 * per event id and queues the event. setPlayer must run before any callback, because snapshot
 * building dereferences the player.
 */
package com.bellavia;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import java.io.IOException;
import java.util.List;

public final class EventDispatcher implements PlayerListener, MediaSourceListener, Deletable {
    /**
     * Creates the handler in setPlayer and is passed to the rebuilt listener set; the timestamp
     * itself is read from SystemClock.
     */
    public final Clock2 clock;
    /**
     * Null until setPlayer; every snapshot reads it cast to AudioSessionHost.
     */
    public ChannelState player;
    /**
     * Built from the clock for the looper passed to setPlayer.
     */
    public MessageQueueHandler handler;
    /**
     * Replaced in setPlayer by a set bound to the player's looper that carries over the existing
     * listeners.
     */
    public ResultListener5 listeners;
    /**
     * Holds the window list, the period-to-timeline map and the current, playing and last period
     * ids that decide which period a snapshot describes.
     */
    public final CallState state;
    /**
     * Scratch Period shared with state; each timeline lookup overwrites it.
     */
    public final Period periodInfo;
    /**
     * Scratch Window overwritten whenever a window's default position is read.
     */
    public final Window2 windowInfo;
    /**
     * Maps each event id to the snapshot of its latest send; a later send with the same id
     * overwrites the entry.
     */
    public final SparseArray lastEvents;

    /**
     * Binds the listeners to the calling thread's looper, or to the main looper when the caller
     * has none, and starts state with an empty window list and period map.
     */
    public EventDispatcher(Clock2 clock) {
        // Throws NullPointerException at once for a null clock.
        clock.getClass();
        this.clock = clock;
        String info = PlaybackUtil.INFO;
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        this.listeners = new ResultListener5(looper.getThread());
        this.periodInfo = new Period();
        this.windowInfo = new Window2();
        CallState callState = new CallState();
        // State uses the dispatcher's scratch Period rather than one of its own.
        callState.periodInfo = this.periodInfo;
        ListIteratorHolder emptyIterator = ImmutableList.EMPTY_LIST_ITERATOR;
        callState.windowList = RegularImmutableList.EMPTY;
        callState.periodMap = ImmutableMap.EMPTY;
        this.state = callState;
        this.lastEvents = new SparseArray();
    }

    @Override
    public final void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
        // Uses event id -1, so its snapshot is kept in lastEvents under that key.
        sendEvent(getCurrentPlaybackState(), -1, new ListenerEvent(11));
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        MediaPeriodId mediaPeriodId;
        EventTimes currentPlaybackState;
        // An error that carries a period id is stamped against that period; otherwise the current
        // period is used.
        if ((playbackException instanceof PlaybackException) && (mediaPeriodId = playbackException.mediaPeriodId) != null) {
            currentPlaybackState = getPlaybackState(mediaPeriodId);
        } else {
            currentPlaybackState = getCurrentPlaybackState();
        }
        sendEvent(currentPlaybackState, 10, new ListenerEvent(17));
    }

    @Override
    public final void onMetadata(ProgressInfo progressInfo) {
        sendEvent(getCurrentPlaybackState(), 28, new ListenerEvent(12));
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        sendEvent(getCurrentPlaybackState(), 7, new ListenerEvent(13));
    }

    /**
     * Describes the period state treats as current; a null id falls back to the player's current
     * window.
     */
    public final EventTimes getCurrentPlaybackState() {
        return getPlaybackState((MediaPeriodId) this.state.currentPeriodId);
    }

    /**
     * Resolves a period id to its timeline through state's period map; a null id or one absent
     * from the map falls back to the player's current timeline and window index. Example: an
     * unknown id while the player sits at window 3 of a 2-window timeline yields a snapshot on the
     * empty timeline with index 3.
     */
    public final EventTimes getPlaybackState(MediaPeriodId mediaPeriodId) {
        Timeline timeline;
        // Throws NullPointerException if setPlayer has not run.
        this.player.getClass();
        if (mediaPeriodId == null) {
            timeline = null;
        } else {
            timeline = (Timeline) ((ImmutableMap) this.state.periodMap).get(mediaPeriodId);
        }
        if (mediaPeriodId != null && timeline != null) {
            // The window index comes from looking up the period's uid in that timeline, written
            // into the shared scratch Period.
            return createPlaybackState(timeline, timeline.getPeriodByUid(mediaPeriodId.periodUid, this.periodInfo).windowIndex, mediaPeriodId);
        }
        int windowIndex = ((AudioSessionHost) this.player).getCurrentMediaItemIndex();
        Timeline currentTimeline = ((AudioSessionHost) this.player).getCurrentTimeline();
        // An index at or past the window count is out of range, so the empty timeline is used
        // instead while the index is kept.
        if (windowIndex >= currentTimeline.getWindowCount()) {
            currentTimeline = Timeline.EMPTY;
        }
        return createPlaybackState(currentTimeline, windowIndex, null);
    }

    /**
     * Pairs the described timeline, window, period and position with the player's current
     * timeline, window, position and buffered duration, plus state's current period id and an
     * elapsed-realtime stamp.
     */
    public final EventTimes createPlaybackState(Timeline timeline, int windowIndex, MediaPeriodId mediaPeriodId) {
        boolean isCurrent;
        // An empty timeline holds no period, so the id is dropped.
        if (timeline.isEmpty()) {
            mediaPeriodId = null;
        }
        this.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The described window counts as current only when the timeline equals the player's and
        // the index matches.
        if (timeline.equals(((AudioSessionHost) this.player).getCurrentTimeline()) && windowIndex == ((AudioSessionHost) this.player).getCurrentMediaItemIndex()) {
            isCurrent = true;
        } else {
            isCurrent = false;
        }
        long position = 0L;
        // An ad period gets the live position only when it is the current window and its ad group
        // and ad index are the ones playing; otherwise the position stays 0.
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            if (isCurrent && ((AudioSessionHost) this.player).getCurrentAdGroupIndex() == mediaPeriodId.adGroupIndex && ((AudioSessionHost) this.player).getCurrentAdIndexInAdGroup() == mediaPeriodId.adIndexInAdGroup) {
                position = ((AudioSessionHost) this.player).getCurrentPosition();
            }
        } else if (isCurrent) {
            // Content in the current window reports the player's content position.
            AudioSessionHost audioSessionHost = (AudioSessionHost) this.player;
            audioSessionHost.verifyApplicationThread();
            position = audioSessionHost.getContentPositionMs(audioSessionHost.playbackInfo);
        } else if (!timeline.isEmpty()) {
            // A non-current window of a non-empty timeline reports its default position, converted
            // from microseconds to milliseconds; a non-current empty timeline reports 0.
            position = PlaybackUtil.usToMs(timeline.getWindow(windowIndex, this.windowInfo, 0L).defaultPositionUs);
        }
        // State's current period id is recorded even when a different period is being described.
        MediaPeriodId currentPeriodId = (MediaPeriodId) this.state.currentPeriodId;
        Timeline currentTimeline = ((AudioSessionHost) this.player).getCurrentTimeline();
        int currentWindowIndex = ((AudioSessionHost) this.player).getCurrentMediaItemIndex();
        long currentPosition = ((AudioSessionHost) this.player).getCurrentPosition();
        AudioSessionHost host = (AudioSessionHost) this.player;
        host.verifyApplicationThread();
        // Buffered duration is held in microseconds and converted to milliseconds.
        long bufferedDurationMs = PlaybackUtil.usToMs(host.playbackInfo.totalBufferedDurationUs);
        return new EventTimes(elapsedRealtime, timeline, windowIndex, mediaPeriodId, position, currentTimeline, currentWindowIndex, currentPeriodId, currentPosition, bufferedDurationMs);
    }

    /**
     * Serves the load callbacks: an id known to the map goes through getPlaybackState, an unknown
     * id is described on the empty timeline with the given index, and no id uses the player's
     * current timeline if the index is in range.
     */
    public final EventTimes getPlaybackStateForWindow(int windowIndex, MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            if ((Timeline) ((ImmutableMap) this.state.periodMap).get(mediaPeriodId) != null) {
                return getPlaybackState(mediaPeriodId);
            }
            // The id is passed on, but createPlaybackState drops it if this timeline reports
            // itself empty.
            return createPlaybackState(Timeline.EMPTY, windowIndex, mediaPeriodId);
        }
        Timeline timeline = ((AudioSessionHost) this.player).getCurrentTimeline();
        if (windowIndex >= timeline.getWindowCount()) {
            timeline = Timeline.EMPTY;
        }
        return createPlaybackState(timeline, windowIndex, null);
    }

    /**
     * Describes the period state marks as now playing, used for the video size, audio session,
     * surface and skip-silence events.
     */
    public final EventTimes getPlayingPlaybackState() {
        return getPlaybackState((MediaPeriodId) this.state.nowPeriodId);
    }

    /**
     * Records the snapshot under the event id first, then queues the event on whichever listener
     * set is current.
     */
    public final void sendEvent(EventTimes eventTimes, int eventId, EventCallback event) {
        this.lastEvents.put(eventId, eventTimes);
        this.listeners.queueEvent(eventId, event);
    }

    /**
     * Binds a player and rebuilds the listener set on the given looper, keeping the existing
     * listeners and wrong-thread setting and adding a ClickHandler2 built from this dispatcher and
     * the player.
     */
    public final void setPlayer(AudioSessionHost audioSessionHost, Looper looper) {
        // Allowed for the first player, or later only while state holds no windows; otherwise the
        // check fails.
        ValidationUtils.checkState(this.player == null || ((ImmutableList) this.state.windowList).isEmpty());
        // A null player throws here, before any field changes.
        audioSessionHost.getClass();
        this.player = audioSessionHost;
        this.handler = this.clock.createHandler(looper, null);
        ResultListener5 resultListener5 = this.listeners;
        ClickHandler2 clickHandler2 = new ClickHandler2(7, this, audioSessionHost);
        resultListener5.getClass();
        Clock2 clock2 = this.clock;
        ValidationUtils.checkState(clock2 != null);
        this.listeners = new ResultListener5(resultListener5.listeners, looper, looper.getThread(), clock2, clickHandler2, resultListener5.throwsWhenUsingWrongThread);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        EventTimes playingPlaybackState = getPlayingPlaybackState();
        // The event object carries the same snapshot that is recorded for id 25.
        sendEvent(playingPlaybackState, 25, new VideoSizeEvent(playingPlaybackState, videoSize));
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        sendEvent(getCurrentPlaybackState(), 6, new ListenerEvent(15));
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
        sendEvent(getPlayingPlaybackState(), 21, new ListenerEventFactory(9));
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        sendEvent(getCurrentPlaybackState(), 4, new ListenerEvent(22));
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        sendEvent(getCurrentPlaybackState(), 2, new ListenerEvent(20));
    }

    @Override
    public final void onEvents(AudioSessionHost audioSessionHost, Events events) {
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        EventTimes playbackStateForWindow = getPlaybackStateForWindow(windowIndex, mediaPeriodId);
        // Load errors pass the load info, media data, exception and cancel flag into the event
        // under id 1003.
        sendEvent(playbackStateForWindow, 1003, new BranchReferralListener(playbackStateForWindow, loadEventInfo, mediaLoadData, iOException, wasCanceled));
    }

    @Override
    public final void onTimelineChanged(int reason) {
        // Recomputes the current period from the window list and last period id before refreshing
        // state's timeline, so the snapshot sent as id 0 already reflects the new timeline.
        ChannelState channelState = this.player;
        channelState.getClass();
        CallState callState = this.state;
        callState.currentPeriodId = CallState.buildState(channelState, (ImmutableList) callState.windowList, (MediaPeriodId) callState.lastPeriodId, (Period) callState.periodInfo);
        callState.onTimelineChanged(((AudioSessionHost) channelState).getCurrentTimeline());
        sendEvent(getCurrentPlaybackState(), 0, new ListenerEventFactory(21));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        sendEvent(getPlayingPlaybackState(), 23, new ListenerEventFactory(14));
    }

    @Override
    public final void onCues(List list) {
        EventTimes currentPlaybackState = getCurrentPlaybackState();
        // Both onCues overloads send id 27, so each overwrites the other's entry in lastEvents.
        sendEvent(currentPlaybackState, 27, new CuesEvent(currentPlaybackState, list));
    }

    @Override
    public final void onMediaMetadataChanged(PlaybackParameters playbackParameters) {
        sendEvent(getCurrentPlaybackState(), 14, new ListenerEventFactory(5));
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo positionInfo, PositionInfo positionInfo2) {
        // Recomputes the current period as onTimelineChanged does, but leaves state's timeline
        // unchanged.
        ChannelState channelState = this.player;
        channelState.getClass();
        CallState callState = this.state;
        callState.currentPeriodId = CallState.buildState(channelState, (ImmutableList) callState.windowList, (MediaPeriodId) callState.lastPeriodId, (Period) callState.periodInfo);
        EventTimes currentPlaybackState = getCurrentPlaybackState();
        sendEvent(currentPlaybackState, 11, new PositionDiscontinuityEvent(currentPlaybackState, reason, positionInfo, positionInfo2));
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        sendEvent(getCurrentPlaybackState(), 1, new ListenerEventFactory(22));
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        // Load callbacks use ids 1000 to 1005 and describe the window and period the load belongs
        // to rather than the player's current one.
        sendEvent(getPlaybackStateForWindow(windowIndex, mediaPeriodId), 1000, new ListenerEvent(28));
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        sendEvent(getPlaybackStateForWindow(windowIndex, mediaPeriodId), 1005, new ListenerEventFactory(17));
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        sendEvent(getPlayingPlaybackState(), 24, new ListenerEvent(26));
    }

    @Override
    public final void onAvailableCommandsChanged(Metadata metadata) {
        sendEvent(getCurrentPlaybackState(), 13, new ListenerEventFactory(20));
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        sendEvent(getPlaybackStateForWindow(windowIndex, mediaPeriodId), 1001, new ListenerEventFactory(6));
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        MediaPeriodId mediaPeriodId;
        EventTimes currentPlaybackState;
        // Same period choice and the same id 10 as onPlayerErrorChanged, so whichever sends last
        // owns the lastEvents entry for 10.
        if ((playbackException instanceof PlaybackException) && (mediaPeriodId = playbackException.mediaPeriodId) != null) {
            currentPlaybackState = getPlaybackState(mediaPeriodId);
        } else {
            currentPlaybackState = getCurrentPlaybackState();
        }
        sendEvent(currentPlaybackState, 10, new PlaybackErrorEvent(currentPlaybackState, playbackException, 28));
    }

    @Override
    public final void onCues(DeviceInfo deviceInfo) {
        sendEvent(getCurrentPlaybackState(), 27, new ListenerEvent(27));
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        sendEvent(getCurrentPlaybackState(), 3, new ListenerEventFactory(13));
    }

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
        sendEvent(getCurrentPlaybackState(), 5, new ListenerEvent(18));
    }

    @Override
    public final void onPlaybackParametersChanged(AudioAttributes audioAttributes) {
        sendEvent(getCurrentPlaybackState(), 12, new ListenerEvent(10));
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        EventTimes playbackStateForWindow = getPlaybackStateForWindow(windowIndex, mediaPeriodId);
        // The event is built from the snapshot and the new media data.
        sendEvent(playbackStateForWindow, 1004, new ClickHandler2(8, playbackStateForWindow, mediaLoadData));
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        sendEvent(getPlaybackStateForWindow(windowIndex, mediaPeriodId), 1002, new ListenerEventFactory(3));
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        sendEvent(getCurrentPlaybackState(), 8, new ListenerEvent(23));
    }
}
