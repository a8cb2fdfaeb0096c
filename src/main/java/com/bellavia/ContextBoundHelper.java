/*
 * ContextComponent subclass that passes its context and options straight to the superclass and
 * adds nothing else.
 */
package com.bellavia;

import android.content.Context;

public final class ContextBoundHelper extends ContextComponent {
    public ContextBoundHelper(Context context, ComponentOptions options) {
        super(context, options);
    }
}
