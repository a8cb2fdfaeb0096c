/*
 * Gathers static UI helpers: soft keyboard control, hint styling for TextInputLayout, bold and
 * underline spans, vector-to-bitmap conversion for map markers, dp conversion and form validation
 * feedback. getValidationError turns a field value into a ValidationError code. updateFormUIState
 * maps that code to decorateHintText, which calls setTextLayoutStyleAndText to apply color, hint
 * and appearance. CustomTypefaceSpan is also used by StringUtils to highlight matched search text.
 * The two observe methods attach global layout listeners that hide a view once it has been
 * measured below a size limit.
 */
package com.bellavia.ordering.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.EditTextWithImeBack;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.text.DecimalFormat;

import timber.log.Timber;

/**
 * Common utility class to store static UI related methods other than toast.
 */
public final class UIUtil {

    public static final int TIMED_LOADING_INDICATOR_DURATION = 1000;
    /**
     * Alpha values for views: 1.0 is fully opaque and 0.5 is half transparent.
     */
    public static final float NO_ALPHA = 1.0f;
    public static final float HALF_ALPHA = .5f;
    public static final int MAX_NAME_LENGTH = 20;

    /**
     * Delay in milliseconds passed to Handler.postDelayed by showKeyboardWithDelay.
     */
    private static final int KEYBOARD_DELAY = 100;

    /**
     * Integer codes for a field's validation result: NONE (-1) means it passed. The Type
     * annotation has SOURCE retention, so lint can check that int parameters hold one of the three
     * codes without any runtime cost.
     */
    public static class ValidationError {
        public static final int NONE = -1;
        public static final int EMPTY = 0;
        public static final int INVALID_FORMAT = 1;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({NONE, EMPTY, INVALID_FORMAT})
        public @interface Type { }
    }
    /**
     * This is a helper method for setting the style and text in a material TextInputLayout programmatically
     * given a color, hint text, and a new style that equals the same attributes of the element
     * you are trying to modify.
     *
     * @param newColor      The color to apply to the hint text
     * @param newStyle      The new style to inject the appearance of
     * @param newHintText   Text of new hint to assign
     * @param layoutToStyle The Text input layout to style
     */
    public static void setTextLayoutStyleAndText(int newColor, String newHintText, TextInputLayout layoutToStyle, int newStyle) {
        try {
            // A single empty state set matches every view state, so newColor applies whether the
            // field is focused, enabled or not.
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{}
                    },
                    new int[]{
                            newColor
                    }
            );

            // Reflection writes TextInputLayout's private defaultHintTextColor. Any exception
            // here, including a missing field, jumps to the catch, and the hint text and
            // appearance below are then not applied either.
            Field field = TextInputLayout.class.getDeclaredField("defaultHintTextColor");
            field.setAccessible(true);
            field.set(layoutToStyle, colorStateList);
            layoutToStyle.setHint(newHintText);
            layoutToStyle.setHintTextAppearance(newStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void closeKeyboard(Context context, IBinder binder) {
        if (context == null || binder == null) {
            return;
        }
        InputMethodManager inputMethodManager =
            (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binder, 0);
        }
    }

    public static void showKeyboard(EditText editText){
        if (editText == null) {
            return;
        }
        InputMethodManager inputMethodManager =(InputMethodManager) editText.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method shows for the focused view.
        editText.requestFocus();
        if(inputMethodManager != null){
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public static void showKeyboardWithDelay(final EditText editText){
        if (editText == null) {
            return;
        }
        // A no-argument Handler binds to the calling thread's Looper, so this must be called from
        // a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard(editText);
            }
        },KEYBOARD_DELAY);
    }

    /**
     * Helper Function to help style the floating hint text within a TextInputLayout element
     *
     * @param context          Context
     * @param validationError  is the error is true or not
     * @param textINPUTLayout  the element to update the hint style
     * @param inputLayoutHint  The text inside the element
     */
    @SuppressWarnings("deprecation")
    public static void decorateHintText(Context context, boolean validationError, String inputLayoutHint, TextInputLayout textINPUTLayout) {
        // An error picks the error hint style and the errorRed color. Otherwise the normal hint
        // style and colorControlActivated are used.
        int setStyle = validationError ? R.style.ChipotleAppTextAppearance_ErrorHintTextAppearance : R.style.ChipotleAppTextAppearance_HintTextAppearance ;
        int setColor = ContextCompat.getColor(context, validationError ? R.color.errorRed : R.color.colorControlActivated);
        setTextLayoutStyleAndText(setColor,
                inputLayoutHint, textINPUTLayout, setStyle);
    }

    public static void clearResetAppearance(EditText editText) {
        // Clearing the text and reapplying the base style also drops any color set directly, such
        // as the errorRed set in updateFormUIState. The one-argument setTextAppearance needs API
        // 23.
        editText.setText(null);
        editText.setTextAppearance(R.style.ChipotleAppTextInputLayout_EditText);
    }

    public static void clearResetAppearanceLight(EditText editText) {
        editText.setText(null);
        editText.setTextAppearance(R.style.ChipotleAppTextInputLayout_EditText_Light);
    }

    /**
     * Set textView font to bold or regular
     *
     * @param context    Context
     * @param textView   the element to update the font of
     * @param isBoldFont Boolean, true is bold, false is regular font
     */
    @SuppressWarnings("deprecation")
    public static void setBoldText(Context context, TextView textView, boolean isBoldFont) {
        // Switches between the bold and regular font resources of the same family.
        textView.setTypeface(ResourcesCompat.getFont(context, isBoldFont ? R.font.nunito_bold : R.font.nunito_regular));
    }

    @SuppressWarnings("deprecation")
    public static BitmapDescriptor vectorToBitmap(Context context, int drawableId) {
        if (context == null) {
            return null;
        }

        // getDrawable can return null for a missing resource, and the next check turns that into a
        // null result.
        Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), drawableId, null);

        if (vectorDrawable == null) {
            return null;
        }

        // The bitmap takes the drawable's intrinsic size. A drawable with no intrinsic size
        // reports -1, and createBitmap rejects sizes that are not positive.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the full canvas so the drawable fills the bitmap when drawn.
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static CustomTypefaceSpan getNunitoBoldTypefaceSpan(@NonNull Context context) {
        return new UIUtil.CustomTypefaceSpan(getNunitoBoldTypeface(context));
    }

     public static Typeface getNunitoBoldTypeface(@NonNull Context context) {
         return ResourcesCompat.getFont(context, R.font.nunito_bold);
     }


    /**
     * Null or empty input gives null. Otherwise the bold span covers the whole text.
     */
    public static SpannableString getBoldedText(@NonNull Context context, CharSequence value) {
        if (!StringUtils.isEmpty(value)) {
            SpannableString possibleSpan = new SpannableString(value);
            possibleSpan.setSpan(UIUtil.getNunitoBoldTypefaceSpan(context), 0, possibleSpan.length(), 0);
            return possibleSpan;
        }
        return null;
    }

    public static SpannableString getUnderLinedText(CharSequence value) {
        if (!StringUtils.isEmpty(value)) {
            SpannableString possibleSpan = new SpannableString(value);
            possibleSpan.setSpan(new UnderlineSpan(), 0, possibleSpan.length(), 0);
            return possibleSpan;
        }
        return null;
    }

    public static int pxFromDp(int dp) {
        // Uses the system display density, not a given context's, and truncates. For example, 10
        // dp at density 2.75 gives 27.5, which becomes 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * A MetricAffectingSpan applies the typeface both when text is measured and when it is drawn,
     * so widths match the rendered glyphs. The package-private constructor limits creation to this
     * package.
     */
    public static class CustomTypefaceSpan extends MetricAffectingSpan {
        private Typeface typeface;

        CustomTypefaceSpan(Typeface tf) {
            typeface = tf;
        }


        @Override
        public void updateMeasureState(TextPaint p) {
            // Measurement must use the same typeface as drawing, or line breaks and widths would
            // be computed for the wrong font.
            p.setTypeface(typeface);
        }

        @Override
        public void updateDrawState(TextPaint p) {
            p.setTypeface(typeface);
        }
    }

    public static void clearEditText(TextInputEditText editText) {
        editText.getText().clear();
    }

    public static String getTextFromEditText(TextInputEditText editText) {
        // Leading and trailing whitespace is removed, so "  abc " comes back as "abc".
        return editText.getText().toString().trim();
    }

    /**
     * Generic function for updating a form's layout/edit text resources
     * @param context                      Context
     * @param validationError              if validation passed or not
     * @param formEditText                 corresponding edit text to update
     * @param formLayout                   corresponding input layout to update
     * @param formHint                     hint text within the input layout if passed
     * @param userCurrentValue             the value within the editText to assign if valid
     * @param editTextErrorHint            the error hint text to display
     * @param validMinLength               if the length passed meets the min requirements
     * @param validMaxLength               if the length passed meets the max requirements
     */
    @SuppressWarnings("ConstantConditions")
    public static void updateFormUIState(Context context,
                                         @ValidationError.Type int validationError,
                                         TextInputEditText formEditText,
                                         TextInputLayout formLayout,
                                         String formHint,
                                         String userCurrentValue,
                                         String editTextErrorHint,
                                         boolean validMinLength,
                                         boolean validMaxLength)

    {
        // When either length flag is true, only EMPTY continues. For example, NONE with
        // validMinLength true returns here without touching the UI.
        if (validMinLength || validMaxLength) {
             if(validationError != ValidationError.EMPTY){
                return;
            }
        }

        switch (validationError) {
            case ValidationError.NONE:
                decorateHintText(context, false, formHint, formLayout);
                break;
            case ValidationError.EMPTY:
                // For EMPTY, validMaxLength resets the field. validMinLength alone puts the user's
                // value back in red text with a blank hint. With neither flag set, the field is
                // reset with the normal hint.
                if (validMaxLength) {
                    decorateHintText(context, false, formHint, formLayout);
                    clearResetAppearance(formEditText);
                } else if (validMinLength) {
                    //restore current value to what the user entered.
                    formEditText.setTextColor(ContextCompat.getColor(context, R.color.errorRed));
                    formEditText.setText(userCurrentValue);
                    decorateHintText(context, false, "", formLayout);
                }
                else{
                    decorateHintText(context, false, formHint, formLayout);
                    clearResetAppearance(formEditText);
                }
                break;
            case ValidationError.INVALID_FORMAT:
                // INVALID_FORMAT keeps the field content and replaces the hint with the error text
                // in the error style.
                decorateHintText(context, true, editTextErrorHint, formLayout);
                break;
        }
    }

    @ValidationError.Type
    public static int getValidationError(String userCurrentValue, String resultForValidation, boolean hasValidCharSet) {
        // The empty check comes first, so empty input is never reported as a bad format. For
        // example, "ab" against "ab" gives EMPTY. "ab" against "x" gives INVALID_FORMAT when
        // hasValidCharSet is false, and NONE when it is true.
        if (StringUtils.isEmpty(userCurrentValue) || userCurrentValue.equals(resultForValidation)) {
            return ValidationError.EMPTY;
        } else if (!hasValidCharSet) {
            return ValidationError.INVALID_FORMAT;
        }
        return ValidationError.NONE;
    }

    public static void showForcedKeyboard(EditTextWithImeBack editTextWithImeBack, IBinder windowJunk) {
        if (editTextWithImeBack == null) {
            return;
        }
        InputMethodManager inputMethodManager =(InputMethodManager) editTextWithImeBack.getContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager != null) {
            // Hides the keyboard for the given window token, then toggles it with SHOW_FORCED so
            // it is shown regardless of the earlier hide.
            inputMethodManager.hideSoftInputFromWindow(windowJunk, 0);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

    }

    public static String formatTipToCurrency(Double tipAmount) {
        // The pattern always prints two decimals with grouping. For example, 1234.5 becomes
        // "1,234.50" with US symbols. The separators follow the default locale.
        return new DecimalFormat("#,###,##0.00").format(tipAmount);
    }

    public static void observeImageHeightThreshold(Context context, View view, int minSize) {
        // The density is read once, when the listener is registered.
        float density = context.getResources().getDisplayMetrics().density;

        // This listener is not removed, so the check runs on each layout pass. The height is
        // converted to dp and compared with minSize. For example, 150 px at density 2 is 75 dp,
        // and with minSize 100 the view is hidden. A height of 0 means the view has not been
        // measured yet, so it is skipped.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            try {
                float imageHeight = view.getHeight() / density;

                if (imageHeight == 0) {
                    return;
                } else {
                    if (imageHeight < minSize) {
                        view.setVisibility(View.GONE);
                    }
                }
            } catch (NullPointerException npe) {
                Timber.d(npe);
            }
        });
    }


    public static void observeImageWidthMatchesScreenWidth(Context context, View view) {

        // The screen width is in pixels, and the view width below is compared in pixels too.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // The listener removes itself on its first call, so the check runs once. If
                    // the width is still 0 at that point, the view is never checked again.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int imageWidth = view.getWidth();

                    if (imageWidth == 0) {
                        return;
                    } else {
                        // For example, a 1000 px wide view on a 1080 px screen is hidden.
                        if (imageWidth < screenWidth) {

                            view.setVisibility(View.GONE);
                        }
                    }
                } catch (NullPointerException npe) {
                    Timber.d(npe);
                }
            }
        });
    }


}
