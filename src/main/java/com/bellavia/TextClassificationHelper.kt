/*
 * Classifies a selected range of text with an Android TextClassifier and keeps the latest result
 * in a Compose state, guarded by a coroutine mutex. classifyText checks that cache under the lock
 * and returns early when the text and range match. Otherwise it classifies outside the lock and
 * then stores a new TextClassificationSelection under the lock. getLocales supplies the request's
 * default locales, either from the given locale list or from the current session locale.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.MutableState as SnapshotValue
import kotlin.collections.collectionSizeOrDefault
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Mutex as CoroutineLock

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier

import java.util.Locale

import kotlin.coroutines.CoroutineContext
import androidx.compose.ui.text.TextRange as TextLayoutConstants

public class TextClassificationHelper(public val coroutineContext: CoroutineContext, public val context: Context, public val localeProvider: LocaleProvider, public val localeList: LocaleListData?) {
    public var textClassifier: TextClassifier? = null
    public val mutex: CoroutineLock = Mutex()
    public val cachedResult: SnapshotValue<Any?> = androidx.compose.runtime.mutableStateOf(null)
    public val lock: Object = Object()

    /**
     * selection is a packed TextRange value, unpacked into its start and end for the request.
     */
    suspend fun classifyText(text: CharSequence, selection: Long, classifier: TextClassifier) {
        mutex.lock()
        try {
            val textClassification = (cachedResult as SnapshotValueImpl).value as TextClassificationSelection?
            // Skip the classification when the same text and selection were already classified
            if (textClassification != null && TextLayoutConstants.rangesEqual(selection, textClassification.selection) && text == textClassification.text) {
                return
            }
        } finally {
            mutex.unlock(null)
        }
        // The classification runs without the mutex, so two calls for the same text can both
        // classify, and the later store replaces the earlier one.
        val classification = classifier.classifyText(TextClassification.Request.Builder(text, TextLayoutConstants.rangeStart(selection), TextLayoutConstants.rangeEnd(selection)).setDefaultLocales(this.getLocales()).build())
        mutex.lock()
        try {
            (cachedResult as SnapshotValueImpl).value = TextClassificationSelection(text, selection, classification)
        } finally {
            mutex.unlock(null)
        }
    }

    fun getLocales(): LocaleList {
        val localeList = this.localeList
        if (localeList != null) {
            // The capacity comes from the list's size, or 10 when that size is not known.
            val str = ArrayList<Locale>(localeList.collectionSizeOrDefault(10))
            for (item in localeList.locales as List<LocaleItem>) {
                str.add(item.locale)
            }
            val locales = str.toTypedArray()
            // The order of the list is kept, so its first locale is the preferred one.
            return LocaleList(*locales)
        }
        // Used only when no locale list was given: a single-entry list holding the session's
        // current locale.
        return LocaleList(SessionHolder2.instance.localeSource().current().locale)
    }
}
