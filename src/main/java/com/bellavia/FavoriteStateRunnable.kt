package com.bellavia

import com.airbnb.lottie.LottieAnimationView

/**
 * Posted on an offer's favourite star: a favourite shows the star animation's last frame (filled),
 * any other offer its first (empty).
 */
class FavoriteStateRunnable(private val view: LottieAnimationView, private val isFavorite: Boolean) : Runnable {
    override fun run() {
        view.progress = if (isFavorite) 1f else 0f
    }
}
