/*
 * Stand-in for the currency field library com.blackcat:currencyedittext, which no registry here serves. Not part of the app.
 * An EditText for money: the user types digits, the field shows them as a currency amount of its
 * locale, and getRawValue gives the amount in the smallest unit (cents). The single-letter field
 * and method names are those the app's subclass (ui/view/CurrencyEditText.kt) uses; each says
 * what it is.
 */
package com.blackcat.currencyedittext;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.Currency;
import java.util.Locale;

public class CurrencyEditText extends EditText {

    /** The locale the amount is shown in. */
    protected Locale a;
    /** The locale used when the first has no currency. */
    protected Locale b = Locale.US;
    /** Whether a "-" may make the amount negative. */
    protected boolean c;
    /** The amount in the currency's smallest unit. */
    protected long d;
    /** The watcher that formats each edit. */
    protected TextWatcher e;
    /** The hint set by the layout or the app, kept over the default currency-symbol hint. */
    protected String f;
    /** Digits after the decimal point. */
    protected int g;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = Locale.US;
        g = a(a).getDefaultFractionDigits();
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        CurrencyTextWatcher watcher = new CurrencyTextWatcher();
        watcher.editText = this;
        e = watcher;
        addTextChangedListener(watcher);
        f = getHintString();
        b();
    }

    /** The currency of the locale, or of the fallback locale when it has none. */
    protected Currency a(Locale locale) {
        return CurrencyTextFormatter.currency(locale, b);
    }

    /** Shows the currency symbol as hint unless a hint of its own was set. */
    protected void b() {
        if (f == null) {
            setHint(a(a).getSymbol(a));
        }
    }

    public String getHintString() {
        CharSequence hint = getHint();
        return hint == null ? null : hint.toString();
    }

    public long getRawValue() {
        return d;
    }

    /** Shows the amount given in the smallest unit (cents). */
    public void setValue(long value) {
        setText(CurrencyTextFormatter.formatText(String.valueOf(value), a, b, g));
    }

    public void setAllowNegativeValues(boolean negativeValuesAllowed) {
        c = negativeValuesAllowed;
    }

    public void setDecimalDigits(int digits) {
        if (digits < 0 || digits > 27) {
            throw new IllegalArgumentException("Decimal Digit value must be between 0 and 27");
        }
        g = digits;
        if (getText() != null && getText().length() > 0) {
            setText(CurrencyTextFormatter.formatText(String.valueOf(d), a, b, g));
        }
    }
}
