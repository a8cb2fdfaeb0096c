package com.bellavia.ordering.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bellavia.ordering.R;

import java.util.List;

/**
 * Helpers of the legacy screens for reaching the hosting activity or parent, and for the intents
 * that leave the app (store page, app settings, phone, browser, support page).
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * The activity a context belongs to, unwrapping context wrappers; null when there is none.
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The fragment's parent fragment if it is a {@code type}, else its activity if that is one,
     * else null.
     */
    @Nullable
    public static <T> T parentAsOptionalType(Fragment fragment, Class<T> type) {
        Fragment parent = fragment.getParentFragment();
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        Activity activity = fragment.getActivity();
        if (type.isInstance(activity)) {
            return type.cast(activity);
        }
        return null;
    }

    /**
     * As {@link #parentAsOptionalType}, but a fragment whose parent is no {@code type} is an error.
     */
    public static <T> T parentAsRequiredType(Fragment fragment, Class<T> type) {
        T parent = parentAsOptionalType(fragment, type);
        if (parent == null) {
            throw new IllegalStateException(fragment.getClass().getSimpleName() + " must be hosted by a "
                    + type.getSimpleName());
        }
        return parent;
    }

    /**
     * The fragment on top of the back stack (the last one added), or null when there is none.
     */
    @Nullable
    public static Fragment getLastBackstackFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /**
     * The intent that opens this app's page in the store; it is only built, not started.
     */
    public static Intent getPlayStoreIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Opens the system settings page of this app.
     */
    public static void openApplicationSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Opens the system information page of this app (its settings page).
     */
    public static void startApplicationInfoIntent(Context context) {
        openApplicationSetting(context);
    }

    /**
     * Opens the dialler with the number filled in.
     */
    public static void startPhoneIntent(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Opens a web address in the browser.
     */
    public static void startBrowserIntent(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the contact page, where the guest reaches support.
     */
    public static void startSupportIntent(@Nullable Activity activity) {
        if (activity != null) {
            startBrowserIntent(activity, activity.getString(R.string.url_email_us));
        }
    }
}
