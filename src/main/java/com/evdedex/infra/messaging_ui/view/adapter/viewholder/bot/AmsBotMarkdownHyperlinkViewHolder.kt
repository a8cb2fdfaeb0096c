package com.evdedex.infra.messaging_ui.view.adapter.viewholder.bot

import android.view.View
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.messaging_ui.R

internal class AmsBotMarkdownHyperlinkViewHolder(itemView: View) :
    AmsBotViewHolder(itemView) {

    /**
    The markdown formatted text of the message, as it was set on this view holder
     */
    private var markdownFormatText = ""

    /**
    Returns the plain text when configured to copy text only,
    otherwise the markdown formatted text
     */
    override fun getTextToCopy(): String {
        // The flag decides whether copying yields the plain displayed text or the raw markdown
        // kept from setMessageText.
        return if (Configuration.getBoolean(R.bool.lp_markdown_hyperlink_copy_text_only)) {
            super.getTextToCopy()
        } else {
            markdownFormatText
        }
    }

    override fun setMessageText(text: String?) {

        // A null text is stored as an empty string, so copying never returns null.
        markdownFormatText = text ?: ""

        super.setMessageText(text)
    }

    override fun updateContentDescription() {

        /**
         * In the case of markdown hyperlink the content description is
         * the actual text followed by the number of links in it.
         */
        val urls = mMessageTextView.urls
        // With no spans the count is zero, and the quantity string still resolves for the zero
        // form.
        val linksText = urls?.size ?: 0

        val label = context.resources.getString(R.string.lp_accessibility_bot)
        val links = context.resources.getQuantityString(
            R.plurals.lp_accessibility_links,
            linksText,
            linksText
        )

        val fullMessageText = mMessageTextView.text
        val messageEnding = getContentDescriptionEnding()

        // label: message, number of links, and status (timestamp and delivery status or error description)
        mMessageTextView.contentDescription =
            "$fullMessageText, $links, $messageEnding"

        // resources and message (that will read with html format mMessageTextView.text as string)
        // should be in the same order
        val fullMessage = StringBuilder()
            .append(label)
            .append(" ")
            .append(getNickName())
            .append(" : ")
            .append(mMessageTextView.text)
            .append(", ")
            .append(links)
            .append(" ")
            .append(getContentDescriptionEnding())
            .toString()

        // The view holder description repeats the text with the bot label and nickname prepended,
        // in the same order as the resource strings.
        setContentDescription(fullMessage)
    }
}
