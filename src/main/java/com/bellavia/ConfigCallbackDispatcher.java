/*
 * Acts as one callback object for many interfaces, with each method choosing its behaviour from
 * the variant number fixed at construction. The header mapper turns map entries into cleaned
 * header keys or values, and falls back to an attribute name when a value cleans to empty. Other
 * methods supply executors or components from a dependency container, report a release timeout to
 * a playback listener, or log settings-fetch failures. The class also provides an identity
 * interpolation and inset accessors.
 */
package com.bellavia;

import android.graphics.Insets;

import com.fullstory.FS;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

public final class ConfigCallbackDispatcher implements ValueMapper, FloatInterpolator, DatabaseCallback, ValueTransformer, ListenerEvent, Continuation, OnFailureListener, InstanceFactory, SuccessContinuation {
    /**
     * Selects the branch every switching method takes; a value with no matching case falls to that
     * method's default.
     */
    public final int variant;

    public ConfigCallbackDispatcher(int n) {
        this.variant = n;
    }

    public static int insetLeft(Insets insets) {
        return insets.left;
    }

    public static int insetTop(Insets insets) {
        return insets.top;
    }

    public static int insetRight(Insets insets) {
        return insets.right;
    }

    public static int insetBottom(Insets insets) {
        return insets.bottom;
    }

    /**
     * Maps variant 19 to 403 and every other variant to -1, returned boxed as an Integer.
     */
    @Override
    public final Object then(Task task) {
        int code;
        switch (this.variant) {
            case 19: {
                code = 403;
                break;
            }
            default: {
                code = -1;
                break;
            }
        }
        return code;
    }

    @Override
    public final Task then(Object object) {
        // The cast throws ClassCastException for any argument that is not a TaskResult; the result
        // is an already completed task holding null.
        TaskResult result = (TaskResult) object;
        return Tasks.forResult(null);
    }

    /**
     * Variant 6 cleans the key, 7 the value, and 8 the key lowercased in Locale.ROOT; 9 and all
     * other variants clean the value and, when that is empty, build a request or response header
     * attribute name from the key.
     */
    @Override
    public final Object apply(Object object) {
        int n = this.variant;
        Map.Entry entry = (Map.Entry) object;
        switch (n) {
            case 6: {
                return HeaderNames.clean((String) entry.getKey());
            }
            case 7: {
                return HeaderNames.clean((String) entry.getValue());
            }
            case 8: {
                return HeaderNames.clean((String) entry.getKey()).toLowerCase(Locale.ROOT);
            }
            case 9: {
                String value = HeaderNames.clean((String) entry.getValue());
                // Example: an entry whose value cleans to empty yields the request-header prefix
                // followed by the key's attribute form instead of the value.
                if (value.isEmpty()) return "http.request.headers." + HeaderNames.toAttributeKey((String) entry.getKey());
                return value;
            }
            default: {
                String value = HeaderNames.clean((String) entry.getValue());
                if (value.isEmpty()) return "http.response.headers." + HeaderNames.toAttributeKey((String) entry.getKey());
                return value;
            }
        }
    }

    @Override
    public final Object createHeaderMap(int n, LinkedHashMap map, String name) {
        return new HeaderMap(map);
    }

    /**
     * Identity interpolation: an input of 0.25 returns 0.25.
     */
    @Override
    public final float interpolate(float f) {
        return f;
    }

    @Override
    public final void invoke(Object object) {
        int n = this.variant;
        PlaybackListener listener = (PlaybackListener) object;
        switch (n) {
            case 17: {
                AppException timeout = new AppException("Player release timed out.", 0);
                listener.onError(new PlayerError(2, timeout, 1003));
                return;
            }
            default: {
                // Only forces a NullPointerException for a null listener; no event is sent.
                listener.getClass();
                return;
            }
        }
    }

    @Override
    public final void onFailure(Exception throwable) {
        FS.log_e("FirebaseCrashlytics", "Error fetching settings.", throwable);
    }

    /**
     * Variants 13 to 15 return scheduled executors from three registrar lazy values, 16 the
     * main-thread executor, 26 the installations component, and any other variant the performance
     * component.
     */
    @Override
    public final Object then(DependencyContainer container) {
        switch (this.variant) {
            case 13: {
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            }
            case 14: {
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            }
            case 15: {
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            }
            case 16: {
                LazyValue lazyExecutor = ExecutorsRegistrar.a;
                return MainThreadExecutor.INSTANCE;
            }
            case 26: {
                return FirebaseInstallationsRegistrar.a(container);
            }
            default: {
                return FirebasePerfRegistrar.a(container);
            }
        }
    }
}
