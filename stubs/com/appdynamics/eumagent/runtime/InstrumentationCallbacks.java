// Stand-in for the AppDynamics Android agent (com.appdynamics:appdynamics-runtime), which no
// registry here serves. The build-time instrumentation put these calls where the app set its
// listeners, so they set the listener on the view; clicks and focus changes are kept in memory as
// user-interaction records (readable with getInteractions) and sent nowhere.
package com.appdynamics.eumagent.runtime;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class InstrumentationCallbacks {

    /** How many interaction records are kept; older ones are dropped first. */
    public static final int MAX_KEPT = 500;

    private static final List<String> interactions = new ArrayList<>();

    private InstrumentationCallbacks() {
    }

    public static void setOnClickListenerCalled(View view, final View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(v -> {
            record("click", v);
            listener.onClick(v);
        });
    }

    public static void setOnFocusChangeListenerCalled(View view, final View.OnFocusChangeListener listener) {
        if (listener == null) {
            view.setOnFocusChangeListener(null);
            return;
        }
        view.setOnFocusChangeListener((v, hasFocus) -> {
            record(hasFocus ? "focus" : "blur", v);
            listener.onFocusChange(v, hasFocus);
        });
    }

    /** The interactions seen so far, oldest first, as "kind viewClass#id". */
    public static List<String> getInteractions() {
        synchronized (interactions) {
            return new ArrayList<>(interactions);
        }
    }

    private static void record(String kind, View view) {
        synchronized (interactions) {
            interactions.add(kind + " " + view.getClass().getName() + "#" + view.getId());
            if (interactions.size() > MAX_KEPT) {
                interactions.remove(0);
            }
        }
    }
}
