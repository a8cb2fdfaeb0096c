package com.bellavia;

import android.view.ViewGroup;

import com.bellavia.ordering.ui.view.snackbar.BaseSnackBarView;

public final class SnackBarContainer extends AnimationHost {
    /**
     * Always 0.
     */
    public static final int DEFAULT_MODE;

    public SnackBarContainer(ViewGroup parent, BaseSnackBarView primary, BaseSnackBarView secondary) {
        super(parent, primary, secondary);
    }

    static {
        DEFAULT_MODE = 0;
    }
}
