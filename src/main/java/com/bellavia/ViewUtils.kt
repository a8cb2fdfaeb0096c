/*
 * Holds a shared EmptyHelper and a reflectively built EffectsController, and sets one visibility
 * on every view in a list.
 */
package com.bellavia

import android.view.View

object ViewUtils {
    val emptyHelper = EmptyHelper()

    // Created reflectively; null when the implementation cannot be instantiated.
    val implementation: EffectsController? = try {
        DefaultEffectsController::class.java.getDeclaredConstructor().newInstance() as EffectsController
    } catch (e: Exception) {
        null
    }

    fun setViewsVisibility(visibility: Int, views: ArrayList<View>) {
        for (view in views) {
            view.visibility = visibility
        }
    }
}
