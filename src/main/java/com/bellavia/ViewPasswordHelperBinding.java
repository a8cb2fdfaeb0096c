/*
 * Data binding for the password helper layout, holding five rows made of a text view and an icon,
 * with each row after the first also having a divider view. The views come from one mapBindings
 * pass over the root views. There are no variables or observed fields, so a binding pass only
 * clears the dirty flags. dirtyFlags is read and written under synchronized(this) by
 * hasPendingBindings, invalidateAll and executeBindings.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bellavia.ordering.R;

public final class ViewPasswordHelperBinding extends ViewDataBinding {
    public final TextView primaryText;
    public final ImageView primaryIcon;
    public final TextView secondaryText;
    public final View secondaryDivider;
    public final ImageView secondaryIcon;
    public final TextView tertiaryText;
    public final View tertiaryDivider;
    public final ImageView tertiaryIcon;
    public final TextView quaternaryText;
    public final View quaternaryDivider;
    public final ImageView quaternaryIcon;
    public final TextView quinaryText;
    public final View quinaryDivider;
    public final ImageView quinaryIcon;
    public long dirtyFlags;

    public ViewPasswordHelperBinding(View[] components) {
        // mapBindings collects 14 views by binding index from the given root views; 14 is the
        // highest index read below, 13, plus one.
        this(components, ViewDataBinding.mapBindings(null, components, 14, null, null));
    }

    private ViewPasswordHelperBinding(View[] components, Object[] mapped) {
        // components[0] becomes the binding root, and 0 local fields are passed because nothing is
        // observed.
        super(null, components[0], 0);
        // Indices follow the layout's binding order, not row order: the quinary row uses 0-2,
        // secondary 3-5, tertiary 6-8, quaternary 9-11 and primary 12-13, with text, icon and then
        // divider within each row.
        TextView primaryTextView = (TextView)mapped[12];
        ImageView primaryIconView = (ImageView)mapped[13];
        TextView secondaryTextView = (TextView)mapped[3];
        View secondaryDividerView = (View)mapped[5];
        ImageView secondaryIconView = (ImageView)mapped[4];
        TextView tertiaryTextView = (TextView)mapped[6];
        View tertiaryDividerView = (View)mapped[8];
        ImageView tertiaryIconView = (ImageView)mapped[7];
        TextView quaternaryTextView = (TextView)mapped[9];
        View quaternaryDividerView = (View)mapped[11];
        ImageView quaternaryIconView = (ImageView)mapped[10];
        TextView quinaryTextView = (TextView)mapped[0];
        View quinaryDividerView = (View)mapped[2];
        ImageView quinaryIconView = (ImageView)mapped[1];
        this.primaryText = primaryTextView;
        this.primaryIcon = primaryIconView;
        this.secondaryText = secondaryTextView;
        this.secondaryDivider = secondaryDividerView;
        this.secondaryIcon = secondaryIconView;
        this.tertiaryText = tertiaryTextView;
        this.tertiaryDivider = tertiaryDividerView;
        this.tertiaryIcon = tertiaryIconView;
        this.quaternaryText = quaternaryTextView;
        this.quaternaryDivider = quaternaryDividerView;
        this.quaternaryIcon = quaternaryIconView;
        this.quinaryText = quinaryTextView;
        this.quinaryDivider = quinaryDividerView;
        this.quinaryIcon = quinaryIconView;
        // All bits are set, so the binding counts as pending until the first executeBindings.
        this.dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        // Each mapped view's tag is cleared after mapping, and setRootTag then ties this binding
        // to the root views.
        this.primaryText.setTag(null);
        this.primaryIcon.setTag(null);
        this.secondaryText.setTag(null);
        this.secondaryDivider.setTag(null);
        this.secondaryIcon.setTag(null);
        this.tertiaryText.setTag(null);
        this.tertiaryDivider.setTag(null);
        this.tertiaryIcon.setTag(null);
        this.quaternaryText.setTag(null);
        this.quaternaryDivider.setTag(null);
        this.quaternaryIcon.setTag(null);
        this.quinaryText.setTag(null);
        this.quinaryDivider.setTag(null);
        this.quinaryIcon.setTag(null);
        this.setRootTag(components);
        // Schedules the first binding pass.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any nonzero value, including the initial
        // all-ones, counts as pending.
        synchronized(this) {
            if(this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Marks the binding pending with a single bit, and requestRebind runs after the lock
            // is released.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object value) {
        // Accepts any variable id without storing the value and reports it as handled.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int bindingField) {
        // No observed fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets dirtyFlags, because there are no binding expressions to evaluate.
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    public static ViewPasswordHelperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding created for it; root and
        // attachToRoot behave as in LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.view_password_helper, root, attachToRoot);
    }
}
