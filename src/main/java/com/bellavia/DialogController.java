/*
 * Gathers the state an AlertDialog needs: title, icon, message and custom views, a list adapter,
 * and a text plus a click Message for each of three buttons. The constructor reads layout resource
 * ids and a title flag from the alert-dialog style once, which is why those fields can be final.
 * setButton fills the button fields and wraps each listener in a Message from a handler that
 * reaches the dialog only through a WeakReference. The two static helpers search a view tree for
 * text editors and turn ViewStub placeholders into inflated ViewGroups.
 */
package com.bellavia;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.R;

import java.lang.ref.WeakReference;

public final class DialogController {
    public CharSequence title;
    public AlertController$RecycleListView listView;
    public View customView;
    public ListAdapter adapter;
    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Message positiveButtonMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public View customTitleView;
    public NestedScrollView scrollView;
    public final int layoutResId;
    public final int listLayoutResId;
    public final int singleChoiceItemLayoutResId;
    public final int listItemLayoutResId;
    public final boolean showTitle;
    public final Context context;
    public final AlertDialog dialog;
    public final Window window;
    public final CallbackHandler handler;
    public boolean viewSpacingSpecified = false;
    public int checkedItem = -1;
    public final ControllerClickListener buttonClickListener = new ControllerClickListener(this, 1);

    public DialogController(Context context, AlertDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        CallbackHandler handler = new CallbackHandler();
        // The handler reaches the dialog only through a WeakReference, and that reference by
        // itself does not keep the dialog reachable.
        handler.dialogRef = new WeakReference<>(dialog);
        this.handler = handler;
        // Attributes come from the theme's alertDialogStyle, with no explicit AttributeSet and no
        // default style resource. Each index below is a position in StyleableArrays.ALERT_DIALOG,
        // and a resource the style does not define reads as 0.
        TypedArray attributes = context.obtainStyledAttributes(null, StyleableArrays.ALERT_DIALOG, R.attr.alertDialogStyle, 0);
        this.layoutResId = attributes.getResourceId(0, 0);
        attributes.getResourceId(2, 0);
        this.listLayoutResId = attributes.getResourceId(4, 0);
        attributes.getResourceId(5, 0);
        this.singleChoiceItemLayoutResId = attributes.getResourceId(7, 0);
        this.listItemLayoutResId = attributes.getResourceId(3, 0);
        // The title flag defaults to true when the style does not define it.
        this.showTitle = attributes.getBoolean(6, true);
        attributes.getDimensionPixelSize(1, 0);
        // A TypedArray must not be read after recycle, so every read has to happen above this
        // line.
        attributes.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }

    /**
     * Depth-first search that returns true as soon as the view itself or any descendant reports
     * onCheckIsTextEditor. Children are visited from the last index down to 0. A plain view that
     * is neither an editor nor a ViewGroup ends its branch with false.
     */
    public static boolean hasTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        while (childCount > 0) {
            childCount--;
            if (hasTextEditor(viewGroup.getChildAt(childCount))) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no primary view, the fallback is used: it is inflated if it is a ViewStub and then
     * returned. With a primary view, the fallback is first removed from its parent ViewGroup, and
     * then the primary is inflated if it is a stub. Both paths cast the result to ViewGroup, so a
     * view that is not a group throws ClassCastException, and a null view with a null fallback
     * returns null.
     */
    public static ViewGroup ensureInflated(View view, View fallbackView) {
        if (view == null) {
            if (fallbackView instanceof ViewStub) {
                fallbackView = ((ViewStub) fallbackView).inflate();
            }
            return (ViewGroup) fallbackView;
        }
        if (fallbackView != null) {
            ViewParent parent = fallbackView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(fallbackView);
            }
        }
        if (view instanceof ViewStub) {
            view = ((ViewStub) view).inflate();
        }
        return (ViewGroup) view;
    }

    /**
     * Selects the button by its DialogInterface constant: -1 is positive, -2 negative and -3
     * neutral, and any other value throws IllegalArgumentException. A null listener leaves the
     * Message null. Calling again for the same button replaces both its text and its Message.
     */
    public final void setButton(int which, CharSequence text, DialogInterface.OnClickListener onClickListener) {
        Message message = onClickListener != null ? this.handler.obtainMessage(which, onClickListener) : null;
        if (which == -3) {
            this.neutralButtonText = text;
            this.neutralButtonMessage = message;
        } else if (which == -2) {
            this.negativeButtonText = text;
            this.negativeButtonMessage = message;
        } else if (which == -1) {
            this.positiveButtonText = text;
            this.positiveButtonMessage = message;
        } else {
            throw new IllegalArgumentException("Button does not exist");
        }
    }
}
