/*
 * Accepts a URL match only if the characters right before and after it, where present, are not
 * '@'.
 */
package com.evdedex.infra.ui.view.utils.text.linkify

import android.text.util.Linkify

import com.evdedex.infra.utils.urlHasCorrectCharAtIndex

internal class UrlMatchFilter : Linkify.MatchFilter {
    override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
        return s.urlHasCorrectCharAtIndex(start - 1)
            && s.urlHasCorrectCharAtIndex(end)

    }
}
