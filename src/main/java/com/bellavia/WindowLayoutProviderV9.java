/*
 * Adds nothing to WindowLayoutProviderV6; its constructor only forwards the window layout
 * component and the tagged wrapper.
 */
package com.bellavia;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutProviderV9 extends WindowLayoutProviderV6 {
    public WindowLayoutProviderV9(WindowLayoutComponent windowLayoutComponent, TaggedWrapper taggedWrapper) {
        super(windowLayoutComponent, taggedWrapper);
    }
}
