/*
 * Converts Android view visibility to ViewVisibility values, treating a view that is VISIBLE but
 * has alpha 0 as invisible.
 */
package com.bellavia

import android.view.View

/**
 * For example, VISIBLE with alpha 0 gives INVISIBLE, while VISIBLE with alpha 0.5 gives VISIBLE.
 */
public fun View.resolveVisibility(): ViewVisibility =
    if (alpha == 0f && visibility == View.VISIBLE)
        ViewVisibility.INVISIBLE 
    else 
        visibility.fromVisibilityCode()

/**
 * Any code other than the three View constants throws IllegalArgumentException.
 */
public fun Int.fromVisibilityCode(): ViewVisibility = when (this) {
    View.VISIBLE -> ViewVisibility.VISIBLE
    View.INVISIBLE -> ViewVisibility.INVISIBLE
    View.GONE -> ViewVisibility.GONE
    else -> throw IllegalArgumentException("Unknown visibility $this")
}
