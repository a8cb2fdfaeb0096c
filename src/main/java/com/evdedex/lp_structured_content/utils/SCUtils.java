/*
 * Static helpers for the structured-content views with no shared state. They convert dp to pixels,
 * apply a font named in a custom XML attribute to a text view, and build a spoken quick-replies
 * description from string resources. They also parse loosely typed numbers with a fallback. The
 * element-based composeQrContentDescription picks a count and title and hands them to the overload
 * that formats the strings.
 */
package com.evdedex.lp_structured_content.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.fullstory.FS;
import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;

public abstract class SCUtils {

    /**
     * Uses the system-wide display metrics rather than a Context's, and rounds to the nearest
     * pixel: at density 2.0, 10.3 dp gives 20.6 and returns 21.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return Math.round(px);
    }

    /**
     * Reads the string at attrIdx and recycles the TypedArray in a finally block, so it is
     * released even if reading throws. A value containing a dot, such as fonts/name.ttf, is loaded
     * from assets through FS.typefaceCreateFromAsset. Any other value is used as a family name for
     * Typeface.create, keeping the view's current style. Any exception leaves the typeface
     * unchanged.
     */
    public static void changeCustomTextViewFont(TextView customTextViewChild, Context context, AttributeSet attrs, int[] attrsView, int attrIdx) {
        TypedArray typedArray = getTypedArray(context, attrs, attrsView);
        String font;
        try {
            font = typedArray.getString(attrIdx);
        } finally {
            typedArray.recycle();
        }

        // Not needed scenario
        if (customTextViewChild.isInEditMode() || TextUtils.isEmpty(font)) {
            return;
        }

        Typeface typeface = null;
        try {
            if (font.toLowerCase().contains(".")) {
                typeface = FS.typefaceCreateFromAsset(context.getAssets(), font);
            } else {
                typeface = Typeface.create(font, customTextViewChild.getTypeface().getStyle());
            }
            customTextViewChild.setTypeface(typeface, customTextViewChild.getTypeface().getStyle());
        } catch (Exception ignore) {
            // Safe check, no any Crash from given font from developer
        }
    }

    private static TypedArray getTypedArray(Context context, AttributeSet attrs, int[] attrsView) {
        // Default style attribute and resource are both 0, so only values from attrs and the theme
        // are resolved; the caller must recycle the result.
        TypedArray tva = context.getTheme().obtainStyledAttributes(attrs, attrsView, 0, 0);
        return tva;
    }

    /**
     * Joins three resource strings with single spaces: the intro message, the plural phrase
     * (numberOfElements picks its form and fills its number), and the first-element phrase.
     */
    public static String composeQrContentDescription(Context context, int numberOfElements, String firstElementTitle) {

        StringBuilder qtContentDescriptionElements = new StringBuilder();

        String quickReplyContentDescMessage = context.getResources().getString(R.string.lp_accessibility_quick_reply_content_message);
        String quickReplyNumberOfElements = context.getResources().getQuantityString(R.plurals.lpmessaging_ui_quick_replies_count, numberOfElements, numberOfElements);
        String quickReplyTitle = context.getResources().getString(R.string.lp_accessibility_quick_reply_first_element, firstElementTitle);

        qtContentDescriptionElements
                .append(quickReplyContentDescMessage)
                .append(" ")
                .append(quickReplyNumberOfElements)
                .append(" ")
                .append(quickReplyTitle);

        return qtContentDescriptionElements.toString();
    }

    /**
     * Needs a non-empty element list, since item 0 is read. The count is the whole list size, and
     * a title is set only when the first element is a ButtonElement; otherwise null is passed on.
     */
    public static String composeQrContentDescription(Context context, QuickRepliesElement quickRepliesElement) {

        String title = null;
        BaseElement baseElement = (BaseElement) quickRepliesElement.getElementList().get(0);
        if (baseElement instanceof ButtonElement) {
            ButtonElement buttonElement = (ButtonElement) baseElement;
            // If tooltip is empty, set title, else - Use tooltip, if provided by the schema
            if (!buttonElement.getTooltip().isEmpty()) {
                title = buttonElement.getTooltip();
            } else {
                title = buttonElement.getTitle();
            }
        }

        return composeQrContentDescription(context, quickRepliesElement.getElementList().size(), title);
    }

    /**
     * Parses through toString, so an Integer 12 gives 12.0f and the text 3.5 gives 3.5f. Null
     * returns defaultVal at once; unparsable text logs the error and also returns defaultVal.
     */
    public static float tryParse(Object numberAsObject, float defaultVal) {

        if (numberAsObject == null) {
            return defaultVal;
        }

        try {
            return Float.valueOf(numberAsObject.toString());
        } catch (NumberFormatException e) {
            SCLogHandler.INSTANCE.e("UIUtils", "Exception parsing + numberAsObject: " + e);
        }

        return defaultVal;
    }
}
