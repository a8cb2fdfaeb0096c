/*
 * Hands out image request managers for a Context. Main-thread calls with a FragmentActivity, or a
 * wrapper around one, get a per-activity manager from the factory, while Application contexts,
 * background threads and anything else share one application-level manager created on first use.
 */
package com.bellavia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public final class RequestManagerProvider implements Handler.Callback {
    public static final JsonAndProxyHelper POOL = new JsonAndProxyHelper(20);
    public volatile ImageRequestManager appManager;
    public final ArrayMapCompat fragmentMap = new ArrayMapCompat(0);
    public final Attribute requestManagerFactory;
    /**
     * Chosen once in the constructor from two DeviceFlags values; getForActivity hands it each
     * activity it serves.
     */
    public final FragmentActivityConsumer connectivityMonitor;

    public RequestManagerProvider() {
        Attribute attribute = new Attribute(POOL);
        this.requestManagerFactory = attribute;
        boolean featureEnabled = DeviceFlags.featureEnabled;
        this.connectivityMonitor = featureEnabled && DeviceFlags.sdkSupported ? new FrameActivityConsumer() : new AlignmentHorizontal(27);
    }

    /**
     * Walks the ContextWrapper chain through base contexts until it meets an Activity, returning
     * null if the chain ends without one.
     */
    public static Activity getActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Fills the map with each fragment's view mapped to its fragment, depth first through child
     * fragment managers; null fragments and fragments without a view are skipped together with
     * their children.
     */
    public static void collectFragmentViews(List list, ArrayMapCompat map) {
        if (list != null) {
            for (Fragment fragment : (List<Fragment>) list) {
                if (fragment != null && fragment.getView() != null) {
                    map.put(fragment.getView(), fragment);
                    collectFragmentViews(fragment.getChildFragmentManager().getFragments(), map);
                }
            }
        }
    }

    public final ImageRequestManager get(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        }
        char[] chars = CharTables.CHARS;
        // Activity lookup runs only on the main thread and for non-Application contexts; every
        // other call falls through to the application-level manager.
        if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
            if (context instanceof FragmentActivity) {
                return getForActivity((FragmentActivity) context);
            }
            if (context instanceof ContextWrapper) {
                ContextWrapper contextWrapper = (ContextWrapper) context;
                // Unwraps one level and retries, so a ContextWrapper around a FragmentActivity
                // ends in getForActivity.
                if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                    return get(contextWrapper.getBaseContext());
                }
            }
        }
        // Double-checked locking: appManager is volatile, and the second check under the lock
        // keeps two threads from both creating a manager.
        if (appManager == null) {
            synchronized (this) {
                if (appManager == null) {
                    com.bumptech.glide.a glide = com.bumptech.glide.a.a(context.getApplicationContext());
                    ViewUtils3 viewUtils3 = new ViewUtils3(16);
                    AppServiceFacade appServiceFacade = new AppServiceFacade(28);
                    Context applicationContext = context.getApplicationContext();
                    appManager = new ImageRequestManager(glide, viewUtils3, appServiceFacade, applicationContext);
                }
            }
        }
        return appManager;
    }

    public final ImageRequestManager getForActivity(FragmentActivity fragmentActivity) {
        char[] chars = CharTables.CHARS;
        // Off the main thread the activity is not used and the shared application-level manager is
        // returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return get(fragmentActivity.getApplicationContext());
        }
        if (fragmentActivity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
        this.connectivityMonitor.accept(fragmentActivity);
        Activity activity = getActivity(fragmentActivity);
        // True when no Activity is found or the activity is not finishing; passed to the factory
        // with the activity's lifecycle and fragment manager.
        boolean isVisible = activity == null || !activity.isFinishing();
        com.bumptech.glide.a glide = com.bumptech.glide.a.a(fragmentActivity.getApplicationContext());
        ComponentLifecycle lifecycle = fragmentActivity.getLifecycle();
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        return this.requestManagerFactory.obtain(fragmentActivity, glide, lifecycle, supportFragmentManager, isVisible);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false leaves every message to the Handler's own handling.
        return false;
    }
}
