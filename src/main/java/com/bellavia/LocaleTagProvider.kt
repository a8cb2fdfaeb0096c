/*
 * Supplies the device locale as language tags, chosen by kind: 0 gives one tag and any other value
 * a list. Both paths read the resources configuration. A settings flag picks the locale list or
 * the single legacy locale.
 */
package com.bellavia

import android.content.Context
import java.util.Locale

class LocaleTagProvider(
    val context: Context,
    val settings: LocaleSettingsProvider,
    val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0x0 -> getLocaleTag()
        else -> getLocaleTags()
    }

    private fun getLocaleTags(): List<String> {
        val resources = context.resources
        return ArrayList<String>().apply {
            if ((settings.provider as LocaleSettings).useLocaleList) {
                val localeList = resources.configuration.locales
                val size = localeList.size()
                var i = 0
                while (i < size) {
                    // Null entries are skipped, so the result can hold fewer tags than size, or
                    // none.
                    localeList.get(i)?.toLanguageTag()?.let(::add)
                    i++
                }
            } else {
                resources.configuration.locale?.toLanguageTag()?.let(::add)
            }
        }
    }

    private fun getLocaleTag(): String {
        val resources = context.resources
        val tag = if ((settings.provider as LocaleSettings).useLocaleList) {
            resources.configuration.locales.get(0)?.toLanguageTag()
        } else {
            resources.configuration.locale?.toLanguageTag()
        }
        // When the first entry or the legacy locale gives no tag, the JVM default locale's tag is
        // used, so the result is never null.
        return tag ?: Locale.getDefault().toLanguageTag()
    }

}
