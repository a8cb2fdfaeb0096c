/*
 * Collects dialog settings in a shared AlertController holder through chained setters, and
 * create() copies them onto the controller of a new AlertDialog. Both constructors resolve the
 * theme through AlertDialog.resolveDialogTheme and wrap the context with it, so getContext and the
 * button text lookups use the themed context. Setters only record values and return the builder.
 * No dialog exists until create(), which reads the holder's current state on each call.
 */
package com.bellavia;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

public class AlertDialogBuilder2 {
    
    /**
     * Holds every value the setters record, and create() reads it field by field. Its context is
     * the theme-wrapped one built in the two-argument constructor.
     */
    public final AlertController params;
    /**
     * Stores the id given to the two-argument constructor without change; the one-argument form
     * passes an id that is already resolved. create() hands it to the AlertDialog constructor.
     */
    public final int themeResId;

    public AlertDialogBuilder2(Context context) {
        // Theme id 0 is resolved here, and the result is resolved again in the constructor below.
        this(context, AlertDialog.resolveDialogTheme(context, 0));
    }

    public Context getContext() {
        return params.context;
    }

    public AlertDialogBuilder2 setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertController params = this.params;
        // The text is looked up through the themed context when this is called. A later call
        // replaces both the text and the listener.
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder2 setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertController params = this.params;
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder2 setTitle(CharSequence title) {
        this.params.title = title;
        return this;
    }

    public AlertDialogBuilder2 setView(View view) {
        params.view = view;
        return this;
    }

    public AlertDialogBuilder2(Context context, int themeResId) {
        // Wrapping the context with the resolved theme makes resource lookups and inflation
        // through the holder use the dialog theme.
        params = new AlertController(new ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)));
        this.themeResId = themeResId;
    }

    /**
     * Each call builds a new dialog. A custom panel, when set, takes the place of the title and
     * icon. Buttons, list, view, cancel behaviour and key listener are applied after that, in that
     * order.
     */
    public AlertDialog create() {
        AlertController params = this.params;
        AlertDialog dialog = new AlertDialog(params.context, themeResId);
        View customView = params.customView;
        DialogController controller = dialog.controller;

        // When customView is set, any title and icon are skipped entirely.
        if (customView != null) {
            controller.customPanel = customView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView messageView = controller.messageView;
                // The views may not exist yet, so the value is stored on the controller whether or
                // not a view is present.
                if (messageView != null) {
                    messageView.setText(title);
                }
            }
            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    // 0 is View.VISIBLE, so the icon view is shown before its drawable is set.
                    iconView.setVisibility(0);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }

        CharSequence positiveButtonText = params.positiveButtonText;
        if (positiveButtonText != null) {
            // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A button is added
            // only if its text was set.
            controller.setButton(-1, positiveButtonText, params.positiveButtonListener);
        }

        CharSequence negativeButtonText = params.negativeButtonText;
        if (negativeButtonText != null) {
            controller.setButton(-2, negativeButtonText, params.negativeButtonListener);
        }

        // A list is built when either raw items or an adapter is present. A given adapter takes
        // precedence over the items.
        if (params.items != null || params.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) params.inflater.inflate(controller.listLayout, null);
            int layout = params.isSingleChoice ? controller.singleChoiceLayout : controller.listItemLayout;
            ListAdapter adapter = params.adapter;
            if (adapter == null) {
                // android.R.id.text1 is passed as the id of the text view in each row.
                adapter = new ChoiceItemAdapter(params.context, layout, android.R.id.text1, params.items);
            }
            controller.adapter = adapter;
            controller.checkedItem = params.checkedItem;
            if (params.onItemClickListener != null) {
                listView.setOnItemClickListener(new ListItemClickListener(params, controller));
            }
            if (params.isSingleChoice) {
                // 1 is AbsListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            controller.listView = listView;
        }

        View view = params.view;
        if (view != null) {
            controller.customView = view;
            // A view passed to setView is placed with the spacing flag cleared.
            controller.viewSpacingSpecified = false;
        }

        dialog.setCancelable(params.cancelable);
        // Touch-outside cancel is turned on only when the dialog is cancelable.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }

        // Cancel and dismiss listeners are cleared on every dialog built here.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);

        MenuDialogHelper onKeyListener = params.onKeyListener;
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }

        return dialog;
    }
}
