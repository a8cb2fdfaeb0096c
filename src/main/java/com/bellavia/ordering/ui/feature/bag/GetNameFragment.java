/*
 * Base dialog that asks for a short name in one text field and leaves what to do with it to
 * subclasses through onPositiveButtonClick and onNegativeButtonClick. onCreateDialog inflates the
 * layout, binds the views and prefills the value from getDefaultName. It then builds an
 * AlertDialog and wires a show listener, a text watcher and a keyboard action listener. All three
 * apply one rule: OK is enabled only while the text is non-empty. Input is capped at
 * MAX_NAME_LENGTH characters with a visible counter. Views are bound in onCreateDialog and
 * released in onDestroyView, so the view accessors work only between the two.
 */
package com.bellavia.ordering.ui.feature.bag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class GetNameFragment extends DialogFragment {

    public static final String TAG = GetNameFragment.class.getSimpleName();
    /**
     * Used both by the length filter and by the layout counter, so the typing limit and the
     * displayed maximum stay equal.
     */
    public static final int MAX_NAME_LENGTH = 20;
    /**
     * Argument key under which subclasses pass the initial name; read by getDefaultName.
     */
    protected static final String ARG_DEFAULT_NAME = "ARG_DEFAULT_NAME";
    private static final String KEY_NAME_INPUT = "key_name_input";

    @BindView(R.id.name) TextInputEditText mName;
    @BindView(R.id.name_layout) TextInputLayout mNameLayout;

    private Unbinder unbinder;
    /**
     * Kept for getPositiveButton; the listeners look the button up through getDialog() instead.
     */
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final View root = View.inflate(getContext(), R.layout.fragment_get_name, null);

        // Binding must happen before any use of mName or mNameLayout below. The Unbinder is kept
        // so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, root);

        if (savedInstanceState != null) {
            savedInstanceState.getString(KEY_NAME_INPUT, null);
        } else {
            // The default name is applied only on a fresh creation, not when the dialog is
            // recreated from saved state.
            if (!StringUtils.isEmpty(getDefaultName())) {
                mName.setText(getDefaultName());
            }
        }

        dialog = createDialog(root);
        // AlertDialog buttons can only be looked up once the dialog is shown, so the initial
        // enabled state of OK is set in the show listener.
        dialog.setOnShowListener(getOnShowListener());
        // Added after the prefill, so setting the default text does not reach the watcher; the
        // show listener covers that initial text instead.
        mName.addTextChangedListener(getTextWatcher());
        mName.setOnEditorActionListener(getOnEditorActionListener());
        // LengthFilter also truncates pasted text: a 25-character paste keeps only its first 20
        // characters.
        mName.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_NAME_LENGTH) });

        mNameLayout.setCounterEnabled(true);
        mNameLayout.setCounterMaxLength(MAX_NAME_LENGTH);

        return dialog;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the current text under KEY_NAME_INPUT before the superclass writes its own state.
        outState.putString(KEY_NAME_INPUT, mName.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. A second unbind throws, so this must stay paired with the
        // single bind in onCreateDialog.
        unbinder.unbind();
    }

    private Dialog createDialog(@NonNull View root) {
        // Both buttons only forward to the subclass hooks. AlertDialog closes itself after either
        // button click, so the hooks need not dismiss.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setView(root)
                .setPositiveButton(R.string.ok_continue, (dialogInterface, id) ->
                        onPositiveButtonClick())
                .setNegativeButton(R.string.cancel, (dialogInterface, id) ->
                        onNegativeButtonClick())
                .create();

        if (dialog.getWindow() != null) {
            // Requests the soft keyboard when the dialog window appears, so typing can start at
            // once.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        return dialog;
    }

    private DialogInterface.OnShowListener getOnShowListener() {
        return dialogInterface -> {
            // Applies the same rule to the initial text. A prefilled default enables OK straight
            // away, while an empty field leaves it disabled.
            Button okButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
            if (isValidName(mName.getText().toString())) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        };
    }

    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // check input validity to adjust the positive button's enabled state
                final Button okButton = ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
                if (charSequence != null && isValidName(charSequence.toString())) {
                    okButton.setEnabled(true);
                } else {
                    okButton.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    private TextView.OnEditorActionListener getOnEditorActionListener() {
        return (view, actionId, event) -> {
            // Done on the keyboard submits like OK and dismisses the dialog.
            if (actionId == EditorInfo.IME_ACTION_DONE &&
                    isValidName(view.getText().toString())) {
                onPositiveButtonClick();
                // An explicit dismiss is needed here because the keyboard path does not go through
                // the AlertDialog button, which would otherwise close the dialog.
                dismiss();
                // Returning true consumes the Done action. Other actions, or Done with an empty
                // field, return false and fall through to the default handling.
                return true;
            }
            return false;
        };
    }

    private boolean isValidName(final String editText) {
        // Only emptiness is checked, so a single space counts as valid. The length cap is enforced
        // by the input filter, not here.
        return editText != null && editText.length() > 0;
    }

    /**
     * Package-private so that subclasses in this package can override it. Returns null when there
     * are no arguments or no ARG_DEFAULT_NAME entry.
     */
    String getDefaultName() {
        String default_name = null;
        if (getArguments() != null && getArguments().containsKey(ARG_DEFAULT_NAME)) {
            default_name = getArguments().getString(ARG_DEFAULT_NAME);
        }
        return default_name;
    }

    protected abstract void onPositiveButtonClick();

    protected abstract void onNegativeButtonClick();

    protected TextInputEditText getInputField() {
        return mName;
    }

    protected TextInputLayout getInputFieldLayout() {
        return mNameLayout;
    }

    /**
     * Returns null before onCreateDialog has run. AlertDialog.getButton also returns null until
     * the dialog has been shown.
     */
    protected Button getPositiveButton() {
        if (dialog == null) {
            return null;
        }

        return ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
