package com.bellavia

import android.app.Activity
import android.content.Context
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Shows a [DialogState] over an activity as an alert dialog: the header and title, the subtitle
 * and message, the icon, the disclaimer with its links, the input field, the custom view, and the
 * positive, neutral and negative buttons with their actions.
 */
object DialogPresenter {

    @JvmStatic
    fun show(activity: Activity, state: DialogState): AlertDialog {
        val context: Context = activity
        val builder = AlertDialog.Builder(context)
        val title = listOfNotNull(state.header, state.title).joinToString("\n") { it.resolve(context) }
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        val message = listOfNotNull(state.subtitle, state.message).joinToString("\n\n") { it.resolve(context) }
        if (message.isNotEmpty()) {
            builder.setMessage(if (state.isHtmlMessage) HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY) else message)
        }
        state.icon?.loadDrawable(context)?.let { builder.setIcon(it) }
        // A list dialog's rows; tapping one reports its index and closes the dialog.
        state.options?.let { options ->
            builder.setItems(options.map { it.resolve(context) }.toTypedArray()) { _, which -> state.onOptionSelected?.invoke(which) }
        }
        builder.setCancelable(state.isCancelable)

        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        state.disclaimer?.let { content.addView(disclaimerView(context, it, state.links)) }
        val input = state.inputRequest?.let { inputView(context, it) }
        input?.let { content.addView(it) }
        state.customView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
            content.addView(view)
        }
        if (content.childCount > 0) {
            builder.setView(content)
        }

        // Listeners are set after show so that a button can keep the dialog open (an input that
        // does not validate, or closeOnAction off).
        state.positiveButton?.let { builder.setPositiveButton(it.resolve(context), null) }
        state.neutralButton?.let { builder.setNeutralButton(it.resolve(context), null) }
        state.negativeButton?.let { builder.setNegativeButton(it.resolve(context), null) }
        state.onDismiss?.let { onDismiss -> builder.setOnDismissListener { onDismiss() } }

        val dialog = builder.create()
        dialog.show()
        if (state.isHtmlMessage) {
            dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
            val request = state.inputRequest
            if (request != null && input != null && !isInputValid(context, request, input)) {
                return@setOnClickListener
            }
            state.positiveAction?.invoke()
            if (state.closeOnAction) dialog.dismiss()
        }
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
            state.neutralAction?.invoke()
            if (state.closeOnAction) dialog.dismiss()
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener {
            state.negativeAction?.invoke()
            if (state.closeOnAction) dialog.dismiss()
        }
        return dialog
    }

    /**
     * The disclaimer text; where the string resource marks a part with an annotation whose value is
     * a link's name, tapping that part runs the link's action.
     */
    private fun disclaimerView(
        context: Context,
        disclaimer: StringResourceHolder,
        links: List<Pair<String, () -> Unit>>?,
    ): TextView {
        val id = disclaimer.id
        val text = SpannableString(
            if (id is Int && disclaimer.args.isNullOrEmpty()) context.getText(id) else disclaimer.resolve(context)
        )
        for (annotation in text.getSpans(0, text.length, Annotation::class.java)) {
            val action = links?.firstOrNull { it.first == annotation.value }?.second ?: continue
            text.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = action()
                },
                text.getSpanStart(annotation),
                text.getSpanEnd(annotation),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return TextView(context).apply {
            this.text = text
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun inputView(context: Context, request: InputRequest): EditText =
        EditText(context).apply {
            id = R.id.et_input_text
            inputType = request.inputType
            request.hint?.let { hint = it.resolve(context) }
            request.prefill?.let { setText(it.resolve(context)) }
        }

    /** Shows the input's error and answers false when it is empty or its validation fails. */
    private fun isInputValid(context: Context, request: InputRequest, input: EditText): Boolean {
        val value = request.sanitize(input.text.toString())
        val error = when {
            value.isEmpty() && request.emptyError != null -> request.emptyError
            else -> request.validation?.invoke(value)
        }
        input.error = error?.resolve(context)
        return error == null
    }
}
