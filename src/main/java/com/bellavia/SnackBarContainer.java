/*
 * Snackbar built on BaseTransientBottomBar that passes the parent and both BaseSnackBarView
 * arguments straight to the base. DEFAULT_MODE is the constant 0, set at class load.
 */
package com.bellavia;

import android.view.ViewGroup;

import com.bellavia.ordering.ui.view.snackbar.BaseSnackBarView;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackBarContainer extends BaseTransientBottomBar<SnackBarContainer> {
    public static final int DEFAULT_MODE;

    public SnackBarContainer(ViewGroup parent, BaseSnackBarView primary, BaseSnackBarView secondary) {
        super(parent, primary, secondary);
    }

    static {
        DEFAULT_MODE = 0;
    }
}
