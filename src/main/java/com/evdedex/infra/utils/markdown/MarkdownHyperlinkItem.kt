/*
 * Parses one "#md#[title](link)#/md#" span of a message into a title and link: start and end must
 * be set before buildHyperlinkItem reads that span, and isValid then accepts it only if both parts
 * were found.
 */
package com.evdedex.infra.utils.markdown

import android.text.TextUtils

class MarkdownHyperlinkItem {
    private var link: String? = null
    var title: String? = null
        private set
    var start = -1
    var end = -1

    private fun findMiddleBracketsIndexes(string: String): List<Int?> {
        val indexes = mutableListOf<Int?>()

        // Scanning starts after the 5-character "#md#[" prefix and stops before the 6-character
        // ")#/md#" suffix.
        var i = 5
        while (i <= string.length - 7) {
            val substring = string.substring(i, i + 2)
            if ("](" == substring) {
                indexes.add(i)
                i += 2
                continue
            }
            i++
        }
        return indexes
    }

    fun buildHyperlinkItem(message: String) {
        val original = message.substring(this.start, this.end)
        val middleIndexes = findMiddleBracketsIndexes(original)
        val endingIndex = original.length - 6

        for (i in middleIndexes) {
            this.title = original.substring(5, i!!)
            this.link = original.substring(i + 2, endingIndex)
            val linkString = this.link
            if (linkString!!.startsWith("http://", true)) {
                break
            }
            val linkString2 = this.link
            if (linkString2!!.startsWith("https://", true)) {
                break
            }
        }
    }

    fun isValid(): Boolean {
        return (this.start != -1
                && this.end > this.start
                && !TextUtils.isEmpty(this.title)
                && !TextUtils.isEmpty(this.link))
    }

    companion object
}
