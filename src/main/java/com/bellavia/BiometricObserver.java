/*
 * Reacts to changes in biometric prompt LiveData, with the type code picking which signal is
 * handled: a help message, a failure, a negative-button press, or, for any other code, a dismiss
 * request. Each handler updates the fragment's dialog or dismisses it. It then writes a neutral
 * value back into the matching view-model LiveData, creating that LiveData first if it is still
 * null, so a later observer does not see the same event again.
 */
package com.bellavia;

import android.os.Build;

import androidx.biometric.BiometricFragment;
import androidx.lifecycle.MutableLiveData;

import com.bellavia.ordering.R;
import com.fullstory.FS;

public final class BiometricObserver implements ChangeListener {
    public final int type;
    public final BiometricFragment fragment;

    @Override
    public final void onChanged(final Object o) {
        switch (type) {
            case 0: {
                final BiometricResult result = (BiometricResult) o;
                break;
            }
            case 1: {
                final CharSequence charSequence = (CharSequence) o;
                // A null message is ignored, and the LiveData is then not reset.
                if (charSequence != null) {
                    final BiometricFragment biometricFragment = fragment;
                    // The dialog state and message change only when d() returns true; the help
                    // message is cleared either way.
                    if (biometricFragment.d()) {
                        fragment.b.setDialogState(2);
                        biometricFragment.b.setDialogMessage(charSequence);
                    }
                    final BiometricViewModel viewModel = fragment.b;
                    if (viewModel.helpMessage == null) {
                        viewModel.helpMessage = new MutableLiveData();
                    }
                    BiometricViewModel.updateValue(viewModel.helpMessage, null);
                    break;
                }
                break;
            }
            case 2: {
                // Unboxing throws on a null value; false leaves everything untouched.
                if ((boolean) o) {
                    final BiometricFragment biometricFragment = fragment;
                    if (biometricFragment.d()) {
                        String s;
                        // Falls back to the default error text when the first string lookup yields
                        // null.
                        if ((s = biometricFragment.getString(R.string.fingerprint_not_recognized)) == null) {
                            s = biometricFragment.getString(R.string.default_error_msg);
                        }
                        fragment.b.setDialogState(2);
                        biometricFragment.b.setDialogMessage(s);
                    }
                    fragment.b.getClass();
                    FS.log_w("BiometricFragment", "Failure not sent to client. Client is not awaiting a result.");
                    final BiometricViewModel viewModel = fragment.b;
                    if (viewModel.failurePending == null) {
                        viewModel.failurePending = new MutableLiveData();
                    }
                    BiometricViewModel.updateValue(viewModel.failurePending, false);
                    break;
                }
                break;
            }
            case 3: {
                // Passes code 13 and the default error text to e(), dismisses the dialog and calls
                // c(2), then clears the flag.
                if ((boolean) o) {
                    if (Build.VERSION.SDK_INT <= 28) {
                        fragment.b.getClass();
                    }
                    fragment.b.getClass();
                    fragment.e(13, fragment.getString(R.string.default_error_msg));
                    fragment.dismiss();
                    fragment.c(2);
                    final BiometricViewModel viewModel = fragment.b;
                    if (viewModel.negativeButtonPressed == null) {
                        viewModel.negativeButtonPressed = new MutableLiveData();
                    }
                    BiometricViewModel.updateValue(viewModel.negativeButtonPressed, false);
                    break;
                }
                break;
            }
            default: {
                // Calls c(1) before dismissing, then clears the request flag.
                if ((boolean) o) {
                    fragment.c(1);
                    fragment.dismiss();
                    final BiometricViewModel viewModel = fragment.b;
                    if (viewModel.dismissRequested == null) {
                        viewModel.dismissRequested = new MutableLiveData();
                    }
                    BiometricViewModel.updateValue(viewModel.dismissRequested, false);
                    break;
                }
                break;
            }
        }
    }

    /**
     * The type code is fixed per instance, so each observer instance handles exactly one signal.
     */
    public BiometricObserver(final BiometricFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
