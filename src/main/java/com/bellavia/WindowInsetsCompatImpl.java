/*
 * BaseWindowInsetsImpl subclass with two constructors that forward to the superclass, one taking
 * platform WindowInsets and one taking another WindowInsetsCompatImpl.
 */
package com.bellavia;

import androidx.core.view.WindowInsetsCompat;
import android.view.WindowInsets;

public class WindowInsetsCompatImpl extends BaseWindowInsetsImpl {
    public WindowInsetsCompatImpl(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    public WindowInsetsCompatImpl(WindowInsetsCompat windowInsetsCompat, WindowInsetsCompatImpl windowInsetsCompatImpl) {
        super(windowInsetsCompat, windowInsetsCompatImpl);
    }
}
