package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amount field in US dollars: the digits typed are read as cents and shown formatted, so typing
 * 1, 2, 5, 0 shows "$12.50". Clearing every digit leaves the field empty, so its hint shows.
 */
public class DollarCurrencyEditText extends AppCompatEditText {

    private final NumberFormat dollarFormat = NumberFormat.getCurrencyInstance(Locale.US);

    public DollarCurrencyEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text set below fires this watcher again; that pass is skipped.
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("[^0-9]", "").replaceFirst("^0+", "");
                String formatted = digits.isEmpty() ? "" : dollarFormat.format(new BigDecimal(digits).movePointLeft(2));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                // The cursor stays at the end, where the next digit is added.
                setSelection(s.length());
            }
        });
    }
}
