/*
 * Builds two display texts from an achievement once, in init: the description with the title's
 * first match marked by an annotation span, and an achieved-on date line.
 */
package com.bellavia

import android.text.Annotation
import android.text.SpannableString
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

data class SingleAchievementCelebrationState(
    val achievement: Achievement,
    val isOneOfMany: Boolean
) {
    val title: StringResourceHolder
    private fun buildTitle(): StringResourceHolder {
        val titleText = achievement.title
        // For example, the description "You earned Gold Star" with the title "Gold Star" gives
        // start 11 and end 20. A title that is not in the description gives -1, and the text stays
        // unmarked.
        val titleStart = achievement.description.indexOf(titleText)
        val titleEnd = titleStart + titleText.length
        val spannable = SpannableString(achievement.description)
        if (titleStart > -1) {
            spannable.setSpan(Annotation("type", "style"), titleStart, titleEnd, 33)
        }
        return StringResourceHolder(spannable, null, null, 30)
    }

    val dateText: StringResourceHolder
    private fun buildDateText(): StringResourceHolder {
        // A missing date yields null here and an empty-text holder below.
        val dateStr = achievement.achievementDate?.let {
            DateFormatting.formatDate(it, "MM/dd/yyyy")
        }
        return if (dateStr != null) {
            StringResourceHolder(
                R.string.extras_celebration_achieved_on,
                listOf(dateStr),
                null, 28
            )
        } else {
            StringResourceHolder("", null, null, 30)
        }
    }

    init {
        title = buildTitle()
        dateText = buildDateText()
    }
}
