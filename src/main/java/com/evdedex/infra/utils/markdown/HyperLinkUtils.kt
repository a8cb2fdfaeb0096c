package com.evdedex.infra.utils.markdown

import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog

object HyperLinkUtils {

    /**
     * Builds a list of hyperlinks extracted from the provided string.
     *
     * This method scans a given message string (presumably containing markdown) for hyperlink elements.
     * It identifies and extracts these elements based on the markdown conventions, then returns a list of
     * [MarkdownHyperlinkItem] objects representing the valid hyperlinks found in the message.
     *
     * @param message The markdown string from which to extract hyperlinks.
     * @return A [MutableList] of [MarkdownHyperlinkItem] representing the hyperlinks found in the message.
     *         Only valid hyperlinks that meet the criteria are included in the list.
     */
    @JvmStatic
    fun buildHyperlinkList(message: String): MutableList<MarkdownHyperlinkItem> {
        // An item is added as soon as its opener is found. An opener without a closer keeps end -1
        // and is dropped as invalid below.
        val links =  mutableListOf<MarkdownHyperlinkItem>()
        var currentLink: MarkdownHyperlinkItem? = null
        var insideLink = false
        var i = 0

        // Stops at length - 5 so the five-character closer read stays in range.
        while (i <= message.length - 5) {
            // While inside a link, "#md#" is not matched again and the first "#/md#" closes it, so
            // links never nest.
            if (!insideLink) {
                val substring = message.substring(i, i + 4)
                if (substring == "#md#") {
                    insideLink = true
                    currentLink = MarkdownHyperlinkItem()
                    currentLink.start = i
                    links.add(currentLink)
                    i += 4
                    continue
                }
            } else {
                val substring3 = message.substring(i, i + 5)
                if (substring3 == "#/md#") {
                    insideLink = false
                    currentLink?.end = i + 5
                    currentLink?.buildHyperlinkItem(message)
                    i += 5
                    continue
                }
            }
            i++
        }

        // Scan order is kept, so valid links are sorted by start and never overlap.
        // buildMessageString relies on this.
        val validLinks =  mutableListOf<MarkdownHyperlinkItem>()
        links.forEach {
            if (it.isValid()) {
                validLinks.add(it)
            } else {
                LPLog.e("HyperLinkUtils", ErrorCode.ERR_00000149, "Invalid markdown hyperlink format.")
            }
        }
        return validLinks
    }

    /**
     * Constructs a string representation of a given message, including all identified hyperlinks.
     *
     * @param message The markdown string from which to construct the message string.
     *        This should contain text and hyperlinks in a markdown format.
     * @return A [String] representing the constructed message with all hyperlinks formatted.
     *         Hyperlinks are identified by their start and end indices and are replaced with their
     *         titles in the resulting string.
     */
    @JvmStatic
    fun buildMessageString(message: String): String {
        val links = buildHyperlinkList(message)
        val original = message
        val sb = StringBuilder()
        var index = 0
        var i = 0

        // Each valid span is replaced by its title. Text between spans, including invalid markup,
        // is copied as is, so the example above becomes "a t b".
        while (i < original.length) {
            if (index >= links.size) {
                sb.append(original.substring(i))
                break
            }

            val current = links[index]
            sb.append(original.substring(i, current.start))

            sb.append(current.title)

            ++index
            i = current.end
        }
        return sb.toString()
    }
}
