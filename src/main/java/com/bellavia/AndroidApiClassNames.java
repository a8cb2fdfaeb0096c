/*
 * Builds a sorted map of integer keys 21 through 36, each paired with the fully qualified name of
 * an Android framework class. The caller's comparator fixes the key order.
 */
package com.bellavia;

import java.util.Comparator;
import java.util.TreeMap;

public final class AndroidApiClassNames extends TreeMap {
    /**
     * Keys are autoboxed Integers, so the comparator passed in must accept Integer. Every put
     * below goes through it, and if the comparator reports two keys as equal, only the later entry
     * is kept.
     */
    public AndroidApiClassNames(Comparator comparator) {
        super(comparator);

        // Sixteen entries, one for each key from 21 to 36 with no gaps.
        put(21, "android.content.RestrictionsManager");
        put(22, "android.view.animation.BaseInterpolator");
        put(23, "android.app.VoiceInteractor");
        put(24, "android.icu.lang.UCharacterEnums");
        put(25, "android.content.pm.ShortcutInfo");
        put(26, "android.graphics.fonts.FontVariationAxis");
        put(27, "android.webkit.SafeBrowsingResponse");
        put(28, "android.hardware.biometrics.BiometricPrompt");
        put(29, "android.app.role.RoleManager");
        put(30, "android.hardware.biometrics.BiometricManager");
        put(31, "android.app.appsearch.AppSearchManager");
        put(32, "android.hardware.camera2.params.DeviceStateSensorOrientationMap");
        put(33, "android.media.tv.interactive.TvInteractiveAppManager");
        put(34, "android.companion.virtual.VirtualDevice");
        put(35, "android.crypto.hpke.XdhKeySpec");
        put(36, "android.app.jank.AppJankStats");
    }
}
