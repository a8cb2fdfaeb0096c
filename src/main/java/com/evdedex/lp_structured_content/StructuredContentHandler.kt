package com.evdedex.lp_structured_content

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdedex.lp_structured_content.R
import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.parsers.ElementParser
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.logger.StructuredContentLog
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerUpdates
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor
import org.json.JSONObject

/**
 * Handler class that parses structured content data and loads it into corresponding views.
 * Constructor takes @param context, @param globalListener, @param quickRepliesActionClickListener, @param structuredContentContainerOperations
 */
internal class StructuredContentHandler(private val context: Context,
                                        private val globalListener: OnSCActionClickListener?,
                                        private val quickRepliesActionClickListener: QRActionClickListener?,
                                        private val structuredContentContainerOperations: StructuredContentContainerOperations?) :
    StructuredContentContainerUpdates {

    private var structuredContentElement: SimpleElement? = null
    private var mStructuredContentContainer: ConstraintLayout? = null

    /**
     * A carousel with no elements falls back to the single-element text. Otherwise the plural text
     * gets the count, so 3 cards give the plural string with 3, and even 1 card uses the plural
     * form. Non-carousel roots use the root group's description, or "" when it has none.
     */
    private fun constructContainerDescription(baseElement: BaseElement, rootViewGroup: ViewGroup): String {
        if (baseElement is CarouselElement) {
            val elementCount: Int = baseElement.elementList.size
            return if (elementCount < 1) context.getString(R.string.lp_sc_single_element, rootViewGroup.contentDescription ?: "")
            else context.getString(R.string.lp_sc_plural_elements, elementCount)
        }
        return context.getString(R.string.lp_sc_single_element, rootViewGroup.contentDescription ?: "")
    }

    /**
     * Indicates if Structured Content should be displayed based on its content.
     * @param jsonObject JSONObject data fetched from the SDK.
     * @return `true` if the content is empty and shouldn't be displayed, `false` otherwise.
     */
    fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean {
        return ElementParser.isStructuredContentEmpty(jsonObject)
    }

    /**
     * Loads the structured content data into views.
     * @param jsonObject JSON structured content data.
     * @param isLastMessage `true` if the message holding Structured Content is the last message in the conversation.
     */
    fun load(jsonObject: JSONObject?, isLastMessage: Boolean, isEnabledByConfig: Boolean) {
        // Checked outside the try, so this exception reaches the caller, while failures below are
        // only logged.
        if (mStructuredContentContainer == null) {
            throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
        }

        try {
            structuredContentElement = ElementParser.parse(jsonObject)

            // Passing this lets the visitor resize the container through onChangeContainerSize.
            val viewElementVisitor = ViewBuilderVisitor(
                context,
                globalListener,
                structuredContentContainerOperations,
                this,
                isLastMessage,
                isEnabledByConfig)

            if (quickRepliesActionClickListener != null) {
                viewElementVisitor.setQuickRepliesActionListener(quickRepliesActionClickListener)
            }

            structuredContentElement?.accept(viewElementVisitor)

            // addView appends and earlier children are not removed, so each load call adds another
            // view group.
            mStructuredContentContainer?.addView(viewElementVisitor.getViewGroup())

            // Runs only after the views are attached. If anything above throws, it is skipped.
            structuredContentContainerOperations?.onStructuredContentLoaded()

            // With a quick replies listener, the root group's description is used as is. Otherwise
            // a count-based one is built, falling back to the root's description when nothing was
            // parsed.
            val contentDescription: CharSequence? =
                if (quickRepliesActionClickListener != null) viewElementVisitor.getViewGroup().contentDescription
                else structuredContentElement?.let { constructContainerDescription(it, viewElementVisitor.getViewGroup()) } ?: viewElementVisitor.getViewGroup().contentDescription

            mStructuredContentContainer?.contentDescription = contentDescription
        } catch (e: Exception) {
            SCLogHandler.e("StructuredContentHandler", "Failed to load structured content: $e")
        }
    }

    override fun onChangeContainerSize(percent: Float) {
        SCLogHandler.i("StructuredContentHandler", "Setting up percent width of structured content container")
        // Requires a set container whose layout params are ConstraintLayout.LayoutParams. A null
        // container or other params throw here, outside any try.
        val layoutParams = mStructuredContentContainer?.layoutParams as ConstraintLayout.LayoutParams
        // A fraction of the parent's width, e.g. 0.8f for 80%.
        layoutParams.matchConstraintPercentWidth = percent
        // Changing the params in place does not trigger a layout pass by itself.
        mStructuredContentContainer?.requestLayout()
    }

    /**
     * Sets Constraint Layout container reference which will be used to update its width.
     */
    fun setLayoutContainer(structuredContentContainer: ConstraintLayout?) {
        mStructuredContentContainer = structuredContentContainer
    }

    /**
     * Subscribes to Structured Content logs
     * @param structuredContentLog the log subscriber to register
     */
    fun subscribeToLogs(structuredContentLog: StructuredContentLog) {
        SCLogHandler.addSubscription(structuredContentLog)
    }

    companion object
}
