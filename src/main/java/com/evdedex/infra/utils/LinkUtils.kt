package com.evdedex.infra.utils

import androidx.core.util.PatternsCompat

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Class to handle with url utils
 */
object LinkUtils {

    private const val MD_URL_IDENTIFIER = "#md#"

    /**
     * checks if the provided [message] contains a hyper link url
     * @param message the message to check for hyper link url
     * @return true if the message contains a markdown hyperlink or false otherwise
     */
    @JvmStatic
    fun containsMarkdownHyperlink(message: CharSequence?): Boolean {
        if (message != null) {
            // Both the opening and closing markdown markers must appear. Their order is not
            // checked.
            return message.contains(MD_URL_IDENTIFIER) && message.contains("#/md#")
        }

        return false
    }

    /**
     * checks if a string contains a web url.
     *
     * @param text The text that might contain urls
     * @return true if it was found that it contains one or more web urls, false otherwise.
     */
    @JvmStatic
    fun containsWebUrls(text: String) : Boolean {
        val pattern = Pattern.compile("\\s+")
        // Without whitespace the whole text is the only token.
        val elements: List<String> = if(!pattern.matcher(text).find()) {
            listOf(text.toString())
        } else {
            val results = ArrayList<String>(10)
            var lastStart = 0
            val matcher: Matcher = pattern.matcher(text)
            while (matcher.find()) {
                // Tokens are the runs between whitespace. Leading or trailing whitespace yields an
                // empty token, which will not match as a URL.
                results.add(text.subSequence(lastStart, matcher.start()).toString())
                lastStart = matcher.end()
            }
            results.add(text.subSequence(lastStart, text.length).toString())
            results
        }
        val array = elements.toTypedArray()
        for (i in array.indices) {
            val m = PatternsCompat.AUTOLINK_WEB_URL.matcher(array[i])

            if (m.matches()) {
                return true
            }
        }
        return false
    }
}
