/*
 * Date field that keeps typing laid over a fixed-length placeholder instead of letting the text
 * grow freely. After initSetup supplies a fragment, a clear button and the enclosing
 * TextInputLayout, a text watcher rebuilds each edit so the text stays at 14 characters, with
 * spaces expected at indexes 2, 4, 7 and 9 and slashes at 3 and 8, then colors digits and slashes
 * apart from the other characters. A focus listener puts the placeholder in on focus and takes it
 * out on blur if nothing was typed. Back and Done both clear focus to trigger that cleanup.
 */
package com.bellavia.ordering.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A custom EditText for entering a date over a fixed placeholder format.
 */

public class CustomRetroCreditDateEditText extends TextInputEditText {

    /**
     * Filled in initSetup. setEmptyErrorLimitFilterEnabled dereferences both this and emptyHint,
     * so initSetup must run before it.
     */
    private String placeHolder;
    /**
     * Text written into the field itself to show an empty-date error. afterTextChanged paints it
     * red when the whole text equals it, and the focus listener swaps it back to the placeholder.
     */
    private String emptyHint;
    /**
     * Checked with isAdded so that text and focus events do no formatting while the fragment is
     * not added. Only the clear-button update in afterTextChanged runs regardless.
     */
    private Fragment hostFragment;
    private View clearInputView;
    private TextInputLayout parentInputLayout;

    public CustomRetroCreditDateEditText(Context context) {
        super(context);
    }

    public CustomRetroCreditDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRetroCreditDateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Releasing back while the keyboard is up clears focus, which runs the focus listener's blur
     * branch to drop an untouched placeholder and hide the keyboard.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            this.clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);
        // Done also clears focus, after the default editor action, so the same blur cleanup runs.
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            this.clearFocus();
        }
    }

    /**
     * Stores the collaborators and loads both strings before registering the listeners, because
     * the listeners read these fields as soon as the first event arrives. Calling it again adds a
     * second text watcher.
     */
    public void initSetup(Fragment hostFragment,
                          View clearInputView,
                          TextInputLayout parentInputLayout) {
        this.hostFragment = hostFragment;
        this.clearInputView = clearInputView;
        this.parentInputLayout = parentInputLayout;
        this.emptyHint = getContext().getString(R.string.enter_date);
        this.placeHolder = getContext().getString(R.string.date_placeholder);
        setTextChangedListener();
        setFocusChangedListener();
    }

    /**
     * Evaluates whether the text differs from the {@link #placeHolder} and contains
     * at least one digit.
     * @return boolean
     */
    public boolean dateInProgress() {
        String text = getText().toString();
        if (!StringUtils.isEmpty(text)) {
            boolean showClear = false;
            // The untouched placeholder counts as not in progress even if it contains digits;
            // empty text also returns false.
            if(!text.equals(placeHolder)) {
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        showClear = true;
                        break;
                    }
                }
            }
            return showClear;
        }
        return false;
    }

    /**
     * Overrides the default character limit filters using the enable parameter.
     * @param enable whether to limit input to the length of the empty hint instead of the placeholder
     */
    public void setEmptyErrorLimitFilterEnabled(boolean enable) {
        // With the error enabled, the cap is the empty-hint length so that message fits. Otherwise
        // one character beyond the placeholder is allowed, so a keystroke into a full field gets
        // in and correctDateEntry can then remove one character to restore the length.
        int maxCharacters = enable ? emptyHint.length() : placeHolder.length()+1;
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxCharacters)});
    }

    /**
     * Updates the UI to show the invalid date error hint.
     */
    public void setInvalidError() {
        UIUtil.decorateHintText(getContext(), true,
                getContext().getString(R.string.enter_date_error), parentInputLayout);
    }

    /**
     * Returns the view to it's default state.
     */
    public void clearErrors() {
        UIUtil.decorateHintText(getContext(), false, emptyHint, parentInputLayout);
    }

    private void setTextChangedListener() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (hostFragment.isAdded()) {
                    //keep the text aligned to the placeholder format while focused
                    if (hasFocus()) {
                        // Any length other than 14 means a character was just inserted or deleted.
                        // setText here runs this watcher again on the rebuilt text.
                        if (getText().length() != 14) {
                            //rebuild the text against the placeholder
                            setText(correctDateEntry(getText().toString(),
                                    getSelectionStart()));
                        } else {
                            //move the cursor to the end of the entered characters
                            int selection = getStartSelection(getText().toString());
                            // Collapses the cursor just after the leading run of digits, spaces
                            // and slashes.
                            setSelection(selection, getStartSelection(getText().toString()));
                        }
                    }

                    //Span formatted date text
                    if (!StringUtils.isEmpty(getText().toString())) {
                        Spannable spannable = getText();
                        // An exact emptyHint match is the error state: the text turns red and the
                        // layout hint is cleared, since the message is already shown as the text.
                        if (getText().toString().equals(emptyHint)) {
                            setTextColor(getContext().getColor(R.color.errorRed));
                            UIUtil.decorateHintText(getContext(), false, "",
                                    parentInputLayout);
                        } else if (!StringUtils.isEmpty(spannable)) {
                            // Digits and slashes get one color and every other character, spaces
                            // included, gets the other, so typed parts stand apart from the rest
                            // of the placeholder.
                            for (int i = 0; i < spannable.length(); i++) {
                                boolean isDigit = Character.isDigit(spannable.charAt(i));
                                boolean isSlash = String.valueOf(spannable.charAt(i)).equals("/");
                                spannable.setSpan(new ForegroundColorSpan(ContextCompat
                                                .getColor(getContext(), isDigit || isSlash
                                                        ? R.color.chocolate_brown
                                                        : R.color.pinkish_grey)),
                                        i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }

                //Update clear button visibility
                clearInputView.setVisibility(dateInProgress() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void setFocusChangedListener() {
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(this,(v, hasFocus) -> {
            if (hostFragment.isAdded()) {
                final InputMethodManager imm =
                        (InputMethodManager) getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                //If the view is focused and empty, then repopulate the empty text
                if (hasFocus) {
                    if (StringUtils.isEmpty(getText().toString())
                            || getText().toString().equals(emptyHint)) {
                        // When leaving the error state, the length filter is widened back to the
                        // placeholder size first. Filters also apply to setText, so a cap sized to
                        // emptyHint could otherwise cut the placeholder.
                        if(getText().toString().equals(emptyHint)) {
                            setEmptyErrorLimitFilterEnabled(false);
                            UIUtil.decorateHintText(getContext(), true, emptyHint,
                                    parentInputLayout);
                        } else {
                            UIUtil.decorateHintText(getContext(), false, emptyHint,
                                    parentInputLayout);
                        }
                        setText(placeHolder);
                    }
                    if (imm != null) {
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
                    }
                    // Puts the cursor after any typed characters, or at 0 for the bare
                    // placeholder.
                    setSelection(getStartSelection(getText().toString()),
                            getStartSelection(getText().toString()));
                } else {
                    // Field is not focused, cleanup leftover placeholder if the user cleared it
                    if (getText().toString().equals(placeHolder)) {
                        // An untouched placeholder is removed on blur so the field is empty again;
                        // the next focus restores it.
                        setText(null);
                    }

                    // Hide keyboard
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the date text against the placeholder after an edit.
     * @param oldText input text string
     * @param position the current cursor position
     * @return the corrected text
     */
    private String correctDateEntry(final String oldText, int position) {
        String modified = oldText;
        if (!StringUtils.isEmpty(modified)) {
            String text = String.valueOf(modified);
            if (text.length() < 14) {
                int startIndex = position;
                // Example: deleting the space at index 4 of a full entry leaves 13 characters with
                // the cursor at 4. Index 3 is a slash position, so startIndex drops to 1 and only
                // the first character is kept, which means removing a separator also removes the
                // digit before it.
                if (isDateForwardSlashPosition(startIndex - 1)) {
                    startIndex -= 3;
                }
                // Everything from startIndex on is replaced by the placeholder's own characters,
                // so text after the cursor is discarded and the result has the placeholder's
                // length.
                int remainingSpace = placeHolder.length() - startIndex;
                String cleanText = text.substring(0, startIndex);
                modified = cleanText +
                        placeHolder.substring(startIndex, startIndex + remainingSpace);
            } else {
                // Too long: the first character that is neither a digit nor a space or slash at
                // its expected index is removed. If the scan reaches the last character without
                // finding one, that last character is removed, so each pass shortens the text by
                // exactly one.
                for (int i = 0; i < text.length(); i++) {
                    if (i == text.length() - 1) {
                        //remove the last character so the text fits the placeholder length
                        modified = new StringBuilder(text).deleteCharAt(i).toString();
                        break;
                    }
                    char at = text.charAt(i);
                    String atCheck = String.valueOf(at);
                    if (!(Character.isDigit(at)
                            || isValidSpace(atCheck, i)
                            || isValidSlash(atCheck, i))) {
                        modified = new StringBuilder(text).deleteCharAt(i).toString();
                        break;
                    }
                }
            }
        } else {
            // Empty text is replaced by the whole placeholder.
            modified = placeHolder;
        }
        return modified;
    }

    /**
     * Quick grab of what cursor position to begin text highlighting entry on
     * @param text the field text to evaluate
     * @return int the expected cursor position
     */
    private int getStartSelection(String text) {
        // Example: text starting 1, 2, space, slash, space, 3 and then any other character returns
        // 6. Spaces and slashes count at any index here, and the bare placeholder returns 0
        // directly.
        if (text.equals(placeHolder)) {
            return 0;
        }
        int numCheck = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String cString = String.valueOf(c);
            if (Character.isDigit(c)
                    || cString.equals(" ")
                    || cString.equals("/")) {
                numCheck++;
            } else {
                break;
            }
        }
        return numCheck;
    }

    private boolean isValidSlash(String atCheck, int index) {
        return atCheck.equals("/") && isDateForwardSlashPosition(index);
    }

    private boolean isValidSpace(String atCheck, int index) {
        return atCheck.equals(" ") && isDateSpacePosition(index);
    }

    /**
     * Indexes of the two slashes in the 14-character layout.
     */
    private boolean isDateForwardSlashPosition(int position) {
        return position == 3 || position == 8;
    }

    /**
     * Indexes of the spaces on either side of each slash.
     */
    private boolean isDateSpacePosition(int position) {
        return position == 2 || position == 4 || position == 7 || position == 9;
    }
}
