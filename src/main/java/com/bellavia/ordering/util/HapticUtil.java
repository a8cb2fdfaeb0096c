/*
 * Offers a static helper that triggers haptic feedback on a view even when the system haptic
 * setting is off. The instance form's constructor fills preferenceRepository through the
 * application's manager component.
 */
package com.bellavia.ordering.util;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.repository.PreferenceRepository;

import javax.inject.Inject;

public class HapticUtil {
    @Inject PreferenceRepository preferenceRepository;

    private static final boolean DISABLE_FEATURE = true;

    public HapticUtil(Context context) {
        ((BaseApplication) context.getApplicationContext())
                .getManagerComponent()
                .inject(this);
    }

    public static void provideHapticFeedback(View view, int hapticFeedbackConstant) {
        // Feedback is enabled on the view first because performHapticFeedback does nothing for a
        // view that has it disabled.
        view.setHapticFeedbackEnabled(true);
        final int defaultFlags = HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING;
        view.performHapticFeedback(hapticFeedbackConstant, defaultFlags);
    }

    public void performHaptic(View view, int hapticFeedbackConstant) {
        if (DISABLE_FEATURE) return;
    }
}
