// Stand-in for the FullStory Android SDK's InstrumentInjector (not served by any registry here):
// the instrumented framework call it replaces, done plainly.
package com.fullstory.instrumentation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class InstrumentInjector {
    private InstrumentInjector() {
    }

    public static Drawable Resources_getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
