/*
 * Controls system bar appearance on a window through its WindowInsetsController. Each setter also
 * mirrors the change into the decor view's legacy system UI visibility flags when a window is
 * present.
 */
package com.bellavia;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerImpl extends Dispatchers {
    public final WindowInsetsController insetsController;
    public final Window window;

    public WindowInsetsControllerImpl(final Window window, final ProviderAdapter providerAdapter) {
        super();
        this.insetsController = window.getInsetsController();
        this.window = window;
    }

    @Override
    public boolean isAppearanceLightStatusBars() {
        this.insetsController.setSystemBarsAppearance(0, 0);
        // Returns true when bit 0x8 is set in the controller's current appearance.
        return (this.insetsController.getSystemBarsAppearance() & 0x8) != 0x0;
    }

    @Override
    public final void setAppearanceLightStatusBars(final boolean b) {
        // Turning it on ORs bit 0x2000 into the decor flags and sets bit 0x8 with mask 0x8.
        // setSystemBarsAppearance changes only the bits in the mask, so other appearance bits
        // survive.
        if (b) {
            final Window window = this.window;
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(0x2000 | decorView.getSystemUiVisibility());
            }
            this.insetsController.setSystemBarsAppearance(0x8, 0x8);
        } else {
            final Window window2 = this.window;
            if (window2 != null) {
                final View decorView2 = window2.getDecorView();
                // The complement mask 0xFFFFDFFF clears only bit 0x2000, and appearance 0 with
                // mask 0x8 clears just bit 0x8.
                decorView2.setSystemUiVisibility(0xFFFFDFFF & decorView2.getSystemUiVisibility());
            }
            this.insetsController.setSystemBarsAppearance(0, 0x8);
        }
    }

    @Override
    public final void setAppearanceLightNavigationBars(final boolean b) {
        // Follows the same pattern with bit 0x10, in both the decor flags and the controller
        // appearance; 0xFFFFFFEF clears only that bit.
        if (b) {
            final Window window = this.window;
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(0x10 | decorView.getSystemUiVisibility());
            }
            this.insetsController.setSystemBarsAppearance(0x10, 0x10);
        } else {
            final Window window2 = this.window;
            if (window2 != null) {
                final View decorView2 = window2.getDecorView();
                decorView2.setSystemUiVisibility(0xFFFFFFEF & decorView2.getSystemUiVisibility());
            }
            this.insetsController.setSystemBarsAppearance(0, 0x10);
        }
    }
}
