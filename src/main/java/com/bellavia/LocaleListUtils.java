/*
 * Static helpers that parse a comma-separated list of BCP 47 language tags into a LocaleList and
 * set a TextView's text locales.
 */
package com.bellavia;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class LocaleListUtils {
    public static LocaleList parseLocaleList(String languageTags) {
        return LocaleList.forLanguageTags(languageTags);
    }

    public static void applyTextLocales(TextView textView, LocaleList localeList) {
        textView.setTextLocales(localeList);
    }
}
