/*
 * Hides and shows the soft keyboard for the assigned view through its WindowInsetsController. hide
 * uses the controller when one exists and the inherited hide otherwise, while show asks the
 * controller and then always runs the inherited show as well.
 */
package com.bellavia;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController extends ConnectionState {
    
    public View view;

    public ImeController(final Object owner) {
        super(owner);
    }

    @Override
    public void hide() {
        final View view = this.view;
        WindowInsetsController controller;
        if(view != null) {
            controller = view.getWindowInsetsController();
        } else {
            controller = null;
        }

        if(controller != null) {
            // The flag starts false and is read right after registering, so only a callback
            // delivered during registration can mark the IME as controllable. Otherwise the input
            // method manager hides the keyboard too.
            final AtomicBoolean controllable = new AtomicBoolean(false);
            final ControllableInsetsListener listener = new ControllableInsetsListener(controllable);
            controller.addOnControllableInsetsChangedListener(listener);
            // Fall back to the input method manager when the IME insets cannot be controlled
            if(!controllable.get() && view != null) {
                ((InputMethodManager)view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // The listener is removed straight away because it serves only that one check.
            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hide();
        }
    }

    @Override
    public void show() {
        View view = this.view;
        if(view != null && Build.VERSION.SDK_INT < 33) {
            ((InputMethodManager)view.getContext().getSystemService("input_method")).isActive();
        }

        view = this.view;
        WindowInsetsController controller;
        if(view != null) {
            controller = view.getWindowInsetsController();
        } else {
            controller = null;
        }

        if(controller != null) {
            controller.show(WindowInsets.Type.ime());
        }

        // Runs even after the controller has shown the keyboard, so both paths are attempted.
        super.show();
    }
}
