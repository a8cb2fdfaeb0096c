/*
 * Accepts a phone match only if the characters just before and after it, where present, are not
 * '+', '*', '#' or '/'.
 */
package com.evdedex.infra.ui.view.utils.text.linkify

import android.text.util.Linkify

import com.evdedex.infra.utils.phoneHasCorrectCharAtIndex

internal class PhoneMatchFilter : Linkify.MatchFilter {
    override fun acceptMatch(s: CharSequence, start: Int, end: Int): Boolean {
        return s.phoneHasCorrectCharAtIndex(start - 1)
             && s.phoneHasCorrectCharAtIndex(end)

    }
}
