package com.evdedex.lp_structured_content

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdedex.lp_structured_content.logger.StructuredContentLog
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations
import org.json.JSONObject

/**
 * Wrapper only: all work is delegated to one StructuredContentHandler built from these arguments.
 */
class LPStructuredContent(context: Context,
                          structuredContentActionClickListener: OnSCActionClickListener?,
                          quickRepliesActionClickListener: QRActionClickListener?,
                          structuredContentContainerOperations: StructuredContentContainerOperations?) {

    private val structuredContentHandler = StructuredContentHandler(context, structuredContentActionClickListener, quickRepliesActionClickListener, structuredContentContainerOperations)

    /**
     * Indicates if Structured Content should be displayed based on its content.
     * @param jsonObject JSONObject data fetched from the SDK.
     * @return `true` if the content is empty and shouldn't be displayed, `false` otherwise.
     */
    fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean? {
        return structuredContentHandler.isStructuredContentEmpty(jsonObject)
    }

    /**
     * Loads the structured content data into views.
     * @param structuredContentData JSON structured content data.
     * @param isLastMessage `true` if the message holding Structured Content is the last message in the conversation.
     */
    fun load(structuredContentData: JSONObject?, isLastMessage: Boolean, isEnabledByConfig: Boolean) {
        structuredContentHandler.load(structuredContentData, isLastMessage, isEnabledByConfig)
    }

    /**
     * Sets ConstraintLayout container reference which will be used to update its width.
     */
    fun setContainer(structuredContentContainer: ConstraintLayout?) {
        structuredContentHandler.setLayoutContainer(structuredContentContainer)
    }

    /**
     * Subscribes to Structured Content logs
     * @param structuredContentLog the log subscriber to register
     */
    fun subscribeToLogs(structuredContentLog: StructuredContentLog) {
        structuredContentHandler.subscribeToLogs(structuredContentLog)
    }
}
