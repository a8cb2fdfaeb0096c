/*
 * Shows transient messages on screen: two custom layouts shown as full-screen toasts, a plain
 * toast of long or short length, a snackbar with an optional action, and a loyalty-points toast.
 * Each custom toast follows the same order. It inflates a layout without attaching it, fills its
 * text views, hands the view to the Toast with setView, then sets gravity and duration before
 * show. No state is shared between calls; each call builds and shows its own Toast or Snackbar.
 */
package com.bellavia.ordering.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bellavia.ordering.R;
import com.google.android.material.snackbar.Snackbar;

public final class ToastUtil {

    /**
     * The private constructor blocks instances; every member is static.
     */
    private ToastUtil() {
    }

    public static void showFullScreenToast(Context context, LayoutInflater layoutInflater,
        ViewGroup parentView, String toastHeader){

        // Passes a null description, so the description view is left with whatever visibility the
        // layout gives it.
        showFullScreenToast(context, layoutInflater, parentView, toastHeader, null);
    }

    public static void showFullScreenToast(Context context, LayoutInflater layoutInflater,
                                           ViewGroup parentView, String toastHeader, String toastDescription){
        // The Toast is built on the application context rather than on the caller's context.
        Toast toast = new Toast(context.getApplicationContext());
        // The parent is passed only so the inflated root gets layout params. It is not attached
        // (false), because the Toast takes the view through setView.
        View toastLayout = layoutInflater.inflate(R.layout.toast_confirmation, parentView,false);
        TextView header = toastLayout.findViewById(R.id.toast_header);
        TextView description  = toastLayout.findViewById(R.id.toast_description);
        header.setText(toastHeader);
        // Only a null description skips this branch. An empty string still makes the view visible,
        // with empty text.
        if(toastDescription != null){
            description.setVisibility(View.VISIBLE);
            description.setText(toastDescription);
        }
        toast.setView(toastLayout);
        // Filling both directions with zero offsets stretches the toast view across the whole
        // window.
        toast.setGravity(Gravity.FILL_HORIZONTAL|Gravity.FILL_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showLocationToast(Context context, LayoutInflater layoutInflater,
                                         ViewGroup parentView, String toastHeader, String toastFooter, boolean hasImage){
        Toast toast = new Toast(context.getApplicationContext());
        View toastLayout = layoutInflater.inflate(R.layout.toast_location_confirmation, parentView,false);
        TextView header = toastLayout.findViewById(R.id.loc_toast_header);
        TextView footer  = toastLayout.findViewById(R.id.loc_toast_footer);
        ImageView imageView = toastLayout.findViewById(R.id.loc_toast_image);
        header.setText(toastHeader);
        footer.setText(toastFooter);
        // Without hasImage the image view keeps whatever the layout itself defines.
        if(hasImage){
            imageView.setImageResource(R.drawable.ic_delivery_info);
        }
        toast.setView(toastLayout);
        toast.setGravity(Gravity.FILL_HORIZONTAL|Gravity.FILL_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToast(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showToastShort(Context context, String content) {
        Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showSnackbar(String text, String actionText, View parentView, View.OnClickListener snackbarActionListener){
        // Snackbar.make needs a view to find its host, so a null parent shows nothing.
        if (parentView == null) {
            return;
        }
        Context context = parentView.getContext();
        Snackbar snackbar = Snackbar.make(parentView, text, Snackbar.LENGTH_LONG);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(ContextCompat.getColor(parentView.getContext(),R.color.chocolate_brown));
        // The action is added only when there is both non-empty text and a listener. A lone
        // listener or a lone label is ignored.
        if(!StringUtils.isEmpty(actionText) && snackbarActionListener != null){
            snackbar.setAction(actionText, snackbarActionListener);
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.off_white));
        }
        snackbar.show();
    }



    public static void showToast(Context context, LayoutInflater layoutInflater, ViewGroup container, String desc) {
        if (context == null) {
            return;
        }
        // Unlike the other custom toasts, this one uses the given context directly. A null context
        // returns before any inflation.
        Toast toast = new Toast(context);
        View layout = layoutInflater.inflate(R.layout.partial_loyalty_points, container, false);

        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        if (layout != null) {
            TextView description = layout.findViewById(R.id.toast_desc);
            ViewUtility.setText(desc, description);
        }
        toast.show();
    }
}
