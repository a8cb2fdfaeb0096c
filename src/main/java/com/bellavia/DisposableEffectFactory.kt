/*
 * Builds a PlayerEffect for the held player, passing variants 0 and 1 through unchanged and
 * mapping any other variant to 2; the scope is ignored.
 */
package com.bellavia

import androidx.media3.exoplayer.ExoPlayer

class DisposableEffectFactory(val player: ExoPlayer, val variant: Int) :
    Function1<InputScope, Any> {

    override fun invoke(scope: InputScope): Any {
        return when (this.variant) {
            0 -> PlayerEffect(player, 0)
            1 -> PlayerEffect(player, 1)
            else -> PlayerEffect(player, 2)
        }
    }
}
