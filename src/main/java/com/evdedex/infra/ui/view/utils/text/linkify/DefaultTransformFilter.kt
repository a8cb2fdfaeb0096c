/*
 * Turns each Linkify match into a link whose URL is the matched text, unchanged.
 */
package com.evdedex.infra.ui.view.utils.text.linkify

import android.text.util.Linkify

import java.util.regex.Matcher

class DefaultTransformFilter : Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, url: String?): String {
        return match.group()
    }
}
