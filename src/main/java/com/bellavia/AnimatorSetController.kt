/*
 * Thin wrappers that seek an AnimatorSet to a given play time or play it backwards.
 */
package com.bellavia

import android.animation.AnimatorSet

internal object AnimatorSetController {

    fun setPlayTime(animatorSet: AnimatorSet, playTime: Long) {
        animatorSet.currentPlayTime = playTime
    }

    fun reverse(animatorSet: AnimatorSet){
        animatorSet.reverse()
    }
}
