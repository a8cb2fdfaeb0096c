/*
 * Checklist of password rules that restyles one hint row and its divider per rule as the user
 * types. The constructors inflate the hint layout into this view, ButterKnife binds the rows on
 * inflate or attach and unbinds them on detach, and setPasswordProgress rechecks all five rules
 * from the given string. Uppercase, lowercase, digit and special character are checked through
 * PasswordUtil, and the minimum length is 8. A met rule shows bold, enabled and unselected; an
 * unmet rule shows regular and disabled, and is marked selected only while the field is focused.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.util.PasswordUtil;
import com.bellavia.ordering.util.UIUtil;

/**
 * A view to display password requirements in checklist form. The following has implemented:
 *  - Uppercase Hint
 *  - Lowercase Hint
 *  - Number Hint
 *  - Special Character Hint
 *  - Minimum Length Hint
 */
public class PasswordRequirementsView extends LinearLayout {

    /**
     * Kept for string lookups and UIUtil styling calls in setPasswordProgress.
     */
    private Context context;
    private Unbinder unbinder;

    /**
     * Rows are null until ButterKnife binds them and again after the unbind on detach, so
     * setPasswordProgress must only be called while the view is bound.
     */
    @BindView(R.id.password_min_length_hint) TextView passwordMinLengthHint;
    @BindView(R.id.password_digit_hint) TextView passwordDigitHint;
    @BindView(R.id.password_specialchar_hint) TextView passwordSpecialCharHint;
    @BindView(R.id.password_uppercase_hint) TextView passwordUppercaseHint;
    @BindView(R.id.password_lowercase_hint) TextView passwordLowercaseHint;

    /**
     * Each divider is enabled and disabled together with the hint of the same rule.
     */
    @BindView(R.id.min_len_divider) View minLenDivider;
    @BindView(R.id.digit_divider) View digitDivider;
    @BindView(R.id.specialchar_divider) View specialCharDivider;
    @BindView(R.id.uppercase_divider) View uppercaseDivider;
    @BindView(R.id.lowercase_divider) View lowercaseDivider;

    public PasswordRequirementsView(Context context) {
        super(context);
        init(context);
    }

    public PasswordRequirementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordRequirementsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PasswordRequirementsView(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr,
                                    int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        init(context);
    }

    /**
     * Inflates the hint layout with this view as parent, so the bound rows are children of this
     * LinearLayout.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.view_password_hint, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens in onFinishInflate and again on attach after a detach; when built in
        // code rather than from XML, the fields stay null until the view is attached.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips binding when onFinishInflate already did it, avoiding a second bind over the same
        // views.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinds on detach; the hint views are bound again when the view is re-attached.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void setPasswordProgress(String password,
                                    boolean isFocused) {
        // A null password throws here. When it equals the password_empty string nothing is
        // updated, so the rows keep whatever state the last call left.
        if(!password.equals(context.getString(R.string.password_empty))) {
            //Do uppercase check
            if(!PasswordUtil.hasUpperCaseAlphabets(password)) {
                UIUtil.setBoldText(context, passwordUppercaseHint,false);
                passwordUppercaseHint.setEnabled(false);
                uppercaseDivider.setEnabled(false);
                // Selected is set only when focused and is never cleared in an unmet branch, so a
                // row selected during focus stays selected after blur until its rule is met.
                if(isFocused) {
                    passwordUppercaseHint.setSelected(true);
                }
            }
            // This check is the exact complement of the one above, so each call leaves the row in
            // either the met or the unmet state.
            if(PasswordUtil.hasUpperCaseAlphabets(password)) {
                UIUtil.setBoldText(context, passwordUppercaseHint,true);
                passwordUppercaseHint.setSelected(false);
                passwordUppercaseHint.setEnabled(true);
                uppercaseDivider.setEnabled(true);
            }
            //Do lowercase check
            if(!PasswordUtil.hasLowerCaseAlphabets(password)) {
                UIUtil.setBoldText(context, passwordLowercaseHint,false);
                passwordLowercaseHint.setEnabled(false);
                lowercaseDivider.setEnabled(false);
                if(isFocused) {
                    passwordLowercaseHint.setSelected(true);
                }
            }
            if(PasswordUtil.hasLowerCaseAlphabets(password)) {
                UIUtil.setBoldText(context, passwordLowercaseHint,true);
                passwordLowercaseHint.setSelected(false);
                passwordLowercaseHint.setEnabled(true);
                lowercaseDivider.setEnabled(true);
            }
            //Do digit check
            if(!PasswordUtil.hasDigits(password)) {
                UIUtil.setBoldText(context, passwordDigitHint,false);
                passwordDigitHint.setEnabled(false);
                digitDivider.setEnabled(false);
                if(isFocused) {
                    passwordDigitHint.setSelected(true);
                }
            }
            if(PasswordUtil.hasDigits(password)) {
                UIUtil.setBoldText(context, passwordDigitHint,true);
                passwordDigitHint.setSelected(false);
                passwordDigitHint.setEnabled(true);
                digitDivider.setEnabled(true);
            }
            //Do special char check
            if(!PasswordUtil.hasSpecialChar(password)) {
                UIUtil.setBoldText(context, passwordSpecialCharHint,false);
                passwordSpecialCharHint.setEnabled(false);
                specialCharDivider.setEnabled(false);
                if(isFocused) {
                    passwordSpecialCharHint.setSelected(true);
                }
            }
            if(PasswordUtil.hasSpecialChar(password)) {
                UIUtil.setBoldText(context, passwordSpecialCharHint,true);
                passwordSpecialCharHint.setSelected(false);
                passwordSpecialCharHint.setEnabled(true);
                specialCharDivider.setEnabled(true);
            }
            //Do min length check
            if(password.length() < 8) {
                UIUtil.setBoldText(context, passwordMinLengthHint,false);
                passwordMinLengthHint.setEnabled(false);
                minLenDivider.setEnabled(false);
                if(isFocused) {
                    passwordMinLengthHint.setSelected(true);
                }
            }
            if(password.length() >= 8) {
                UIUtil.setBoldText(context, passwordMinLengthHint,true);
                passwordMinLengthHint.setSelected(false);
                passwordMinLengthHint.setEnabled(true);
                minLenDivider.setEnabled(true);
            }
        }
    }
}
