/*
 * Finds the back-press dispatcher owner for the current composition. It tries three sources in
 * order: the value provided through localBackPressedOwner, then the owner tag on the hosting view
 * or its nearest tagged ancestor, then the Context chain, unwrapping each ContextWrapper through
 * baseContext. Returns null when all three fail.
 */
package com.bellavia

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import com.bellavia.ordering.R

/**
 * Null by default, so without a provider the view and context searches run.
 */
val localBackPressedOwner = staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }

@Composable
fun findBackPressedDispatcher(): OnBackPressedDispatcherOwner? {
    val localOwner = localBackPressedOwner.current
    if (localOwner != null) {
        return localOwner
    }
    val view: View? = LocalView.current
    var owner: OnBackPressedDispatcherOwner? = null
    var currentView = view
    while (true) {
        if (currentView == null) {
            break
        } else {
            owner = currentView.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
            if (owner != null) {
                break
            } else {
                // Also crosses to a registered view-tree disjoint parent; a parent that is not a
                // View ends the walk with owner still null.
                currentView = currentView.getParentOrViewTreeDisjointParent() as? View
            }
        }
    }
    if (owner != null) {
        return owner
    }
    var context: Context? = null
    var candidate: Context? = LocalContext.current
    while (candidate is ContextWrapper) {
        if (candidate is OnBackPressedDispatcherOwner) {
            context = candidate
            break
        } else candidate = candidate.baseContext
    }
    return context as OnBackPressedDispatcherOwner?
}
