/*
 * Keeps Compose state for a media player view. videoSize holds the frame size adjusted by pixel
 * ratio, and showPlaceholder is a flag that starts true. observePlayer fills both from the
 * player's current state and then, for a non-null player, hands this state and the player to
 * PlayerEventsCallback through PlayerListening. Player properties are read only after
 * verifyThread.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as MutableValue

import androidx.media3.exoplayer.ExoPlayer

class PlayerState {
    var pendingJob: Any? = null
    val videoSize: MutableValue<PackedSize?> = androidx.compose.runtime.mutableStateOf(null)
    val showPlaceholder: MutableValue<Boolean> = androidx.compose.runtime.mutableStateOf(true)

    fun updateBufferingState(player: PlaybackPlayer?) {
        val placeholder = showPlaceholder
        if (player != null) {
            val base = player as PlayerBase
            // command 30: track information is available
            val hasTracks = if (base.hasCommand(30)) {
                val impl = player as PlayerImpl
                impl.verifyThread()
                !(impl.playbackInfo.trackResult.tracks as TrackGroups).groups.isEmpty()
            } else {
                false
            }

            if (!hasTracks) {
                placeholder.value = true
            }

            if (hasTracks) {
                if (base.hasCommand(30)) {
                    val impl = base as PlayerImpl
                    impl.verifyThread()
                    if ((impl.playbackInfo.trackResult.tracks as TrackGroups).containsType(2)) {
                        // Only this path leaves showPlaceholder untouched: tracks are available
                        // and contain type 2. A null player, missing tracks, or tracks without
                        // that type all set it to true.
                        return
                    }
                }
                placeholder.value = true
            }
            return
        }
        placeholder.value as Boolean
        placeholder.value = true
    }

    suspend fun observePlayer(player: ExoPlayer?) {
        videoSize.value = scaledVideoSize(player)
        updateBufferingState(player)
        if (player != null) {
            PlayerListening.listenUntilCancelled(player, PlayerEventsCallback(22, this, player))
        }
    }

    companion object {
        init {
            MediaModules.register("media3.ui.compose")
        }

        @JvmStatic
        fun scaledVideoSize(player: PlaybackPlayer?): PackedSize? {
            if (player != null) {
                val impl = player as PlayerImpl
                impl.verifyThread()
                val width = impl.currentVideoSize.width.toFloat()
                impl.verifyThread()
                var size = SizePacking.pack(width, impl.currentVideoSize.height.toFloat())
                // A zero width or height returns null, the same as a null player. For example,
                // 1920x1080 with pixelRatio 1.5 passes height 1080 / 1.5 = 720, ratio 0.75 passes
                // width 1920 * 0.75 = 1440, and a ratio of exactly 1 keeps the packed size as it
                // is.
                if (PackedSize.widthOf(size) != 0.0f && PackedSize.heightOf(size) != 0.0f) {
                    impl.verifyThread()
                    val ratio = impl.currentVideoSize.pixelRatio
                    val ratioValue = ratio.toDouble()
                    if (ratioValue < 1.0) {
                        size = PackedSize.copy(size, PackedSize.widthOf(size) * ratio, 0.0f, 2)
                    } else if (ratioValue > 1.0) {
                        size = PackedSize.copy(size, 0.0f, PackedSize.heightOf(size) / ratio, 1)
                    }
                    return PackedSize(size)
                }
            }
            return null
        }
    }
}
