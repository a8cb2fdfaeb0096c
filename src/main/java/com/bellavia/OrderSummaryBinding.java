/*
 * Binds four string holders to four TextViews and records which holders changed as bits in
 * dirtyFlags. Each setter stores its holder, ORs in its own bit, notifies its property id and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then updates only
 * the views whose bits are set. Bit 32 from invalidateAll is in every mask, so it refreshes all
 * four.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class OrderSummaryBinding extends ViewDataBinding {

    public StringResourceHolder labelHolder;
    public StringResourceHolder valueHolder;
    public StringResourceHolder titleHolder;
    public StringResourceHolder footerHolder;
    public long dirtyFlags;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView titleView;
    public final TextView footerView;

    @Override
    public final boolean onFieldChange(int id, Object arg1, int viewIndex) {
        return false;
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        // Routes ids 63, 55, 64 and 56 to their setters. true means this layout owns the id, and
        // false lets the caller try elsewhere.
        if (63 == id) {
            setTitleHolder((StringResourceHolder) value);
            return true;
        }
        if (55 == id) {
            setLabelHolder((StringResourceHolder) value);
            return true;
        }
        if (64 == id) {
            setFooterHolder((StringResourceHolder) value);
            return true;
        }
        if (23 == id) {
            // Value is not used by this layout.
            Boolean isLoading = (Boolean) value;
            return true;
        }
        if (56 == id) {
            setValueHolder((StringResourceHolder) value);
            return true;
        }
        return false;
    }

    public final void setLabelHolder(StringResourceHolder holder) {
        labelHolder = holder;
        synchronized (this) {
            // The bits are title 1, label 2, footer 4, value 16 and full refresh 32, and
            // executeBindings tests these.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(55);
        requestRebind();
    }

    public final void setValueHolder(StringResourceHolder holder) {
        valueHolder = holder;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(56);
        requestRebind();
    }

    public final void setTitleHolder(StringResourceHolder holder) {
        titleHolder = holder;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(63);
        requestRebind();
    }

    public final void setFooterHolder(StringResourceHolder holder) {
        footerHolder = holder;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        StringResourceHolder title;
        StringResourceHolder label;
        StringResourceHolder footer;
        StringResourceHolder value;

        // Copying and zeroing under the lock means a setter that runs during binding sets a fresh
        // bit and triggers another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        title = titleHolder;
        label = labelHolder;
        footer = footerHolder;
        value = valueHolder;

        // 0x21 is title bit 1 plus refresh bit 32. For example, after only setTitleHolder, flags
        // is 1 and titleMask is 1.
        long titleMask = flags & 0x21L;
        // Inside the titleMask branch this reduces to title != null, so a null title hides both
        // the title view and the footer view.
        boolean titleVisible = titleMask != 0L && title != null;

        long footerMask = flags & 0x24L;
        // 0x24 is footer bit 4 plus 32, and 0x30 is value bit 16 plus 32.
        long valueMask = flags & 0x30L;

        // 0x22 is label bit 2 plus 32.
        if ((flags & 0x22L) != 0L) {
            ErrorTextBinder.setText(labelView, label);
        }
        if (valueMask != 0L) {
            ErrorTextBinder.setText(valueView, value);
        }
        if (titleMask != 0L) {
            ErrorTextBinder.setText(titleView, title);
            BindingAdapters2.setVisible(titleView, titleVisible, null);
            // Footer visibility follows the title bit, not the footer bit. Setting only the footer
            // holder changes its text but not whether it shows.
            BindingAdapters2.setVisible(footerView, titleVisible, null);
        }
        if (footerMask != 0L) {
            ErrorTextBinder.setText(footerView, footer);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, but 32 alone matches every mask, so all four views
            // rebind.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    public OrderSummaryBinding(
            DataBindingComponent bindingComponent,
            View root,
            TextView labelView,
            TextView valueView,
            TextView titleView,
            TextView footerView) {
        // Zero observed fields, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.labelView = labelView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.footerView = footerView;
    }
}
