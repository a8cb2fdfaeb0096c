/*
 * Asks a text classifier to suggest a selection around a range and records the outcome in a
 * helper. The request carries the host's locales, and on API 31 and above it also asks for a
 * classification. A returned classification is cached straight away under the host's mutex;
 * otherwise the helper classifies the new range itself. The suggested range is returned either
 * way.
 */
package com.bellavia

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import androidx.compose.ui.text.TextRange as TextLayoutConstants

class SuggestSelectionLambda(
    private val range: Long,
    private val host: TextClassificationHelper,
    private val inputText: CharSequence
) {
    suspend fun invoke(classifier: TextClassifier): TextLayoutConstants {
        val start = TextLayoutConstants.startOf(this.range)
        val end = TextLayoutConstants.endOf(this.range)
        val requestBuilder = TextSelection.Request.Builder(this.inputText, start, end)
        val requestBuilderWithLocales = requestBuilder.setDefaultLocales(this.host.getLocales())
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 31) {
            requestBuilderWithLocales.setIncludeTextClassification(true)
        }
        val textSelection = classifier.suggestSelection(requestBuilderWithLocales.build())
        // Packs the classifier's start and end into one value, used both for the cache and for the
        // return.
        val rangePacked = ResultUnwrapper.packRange(
            textSelection.selectionStartIndex,
            textSelection.selectionEndIndex
        )
        if (sdkInt >= 31 && textSelection.textClassification != null) {
            this.host.mutex.lock()
            try {
                this.host.cachedResult.setValue(
                    ClassifiedSelection(
                        this.inputText,
                        rangePacked,
                        textSelection.textClassification!!
                    )
                )
            } finally {
                // The unlock is in finally so that a failing setValue cannot leave the mutex held.
                this.host.mutex.unlock(null)
            }
        } else {
            TextClassificationHelper.classifyText(this.host, this.inputText, rangePacked, classifier)
        }
        return TextLayoutConstants(rangePacked)
    }
}
