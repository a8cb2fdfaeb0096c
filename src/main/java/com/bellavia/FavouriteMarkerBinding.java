package com.bellavia;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for a favourite marker row with three icons and a title. Each setter sets one dirty
 * bit, and executeBindings reapplies only the views whose bits are set.
 */
public final class FavouriteMarkerBinding extends AbstractIconTextBinding {
    /**
     * Maps the layout's guideline view id to index 5 of the bound views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.guideline, 5);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        if (22 == i) {
            setShowIcon((Boolean) obj);
            return true;
        }
        if (24 == i) {
            setShowSubtitle((Boolean) obj);
            return true;
        }
        if (32 == i) {
            setIconRes((Integer) obj);
            return true;
        }
        if (27 == i) {
            setShowDivider((Boolean) obj);
            return true;
        }
        if (33 == i) {
            setLabel((StringResourceHolder) obj);
            return true;
        }
        if (26 != i) {
            return false;
        }
        setShowBadge((Boolean) obj);
        return true;
    }

    @Override
    public final void setShowIcon(Boolean bool) {
        this.showIcon = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setShowSubtitle(Boolean bool) {
        this.showSubtitle = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void setShowBadge(Boolean bool) {
        this.showBadge = bool;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setShowDivider(Boolean bool) {
        this.showDivider = bool;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setIconRes(Integer num) {
        this.iconRes = num;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setLabel(StringResourceHolder stringResourceHolder) {
        this.label = stringResourceHolder;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Drawable drawable;
        Drawable drawable2;
        long j;
        boolean divider;
        boolean z;
        // The flags are taken and cleared under the lock, so a setter that runs during binding
        // marks a fresh change instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean bool = this.showIcon;
        Boolean bool2 = this.showSubtitle;
        Integer num = this.iconRes;
        Boolean bool3 = this.showDivider;
        StringResourceHolder stringResourceHolder = this.label;
        Boolean bool4 = this.showBadge;
        // Masks combine each variable's bit with 64, the bit requestRebind sets, so a full rebind
        // refreshes every view. For example, 66 is 64 plus 2 for the title.
        long j2 = j & 66;
        boolean z2 = false;
        boolean titleVisible = j2 != 0 ? ViewDataBinding.safeUnbox(bool2) : false;
        long j3 = j & 73;
        if (j3 != 0) {
            boolean dividerShown = ViewDataBinding.safeUnbox(bool3);
            // Bits 256 and 128 record the divider state, and bit 256 later decides whether
            // showSubtitle is read at all.
            if (j3 != 0) {
                if (dividerShown) {
                    j |= 256;
                } else {
                    j |= 128;
                }
            }
            // The start icon is visible only when the divider is hidden.
            z = (j & 72) != 0 ? !dividerShown : false;
            divider = dividerShown;
        } else {
            divider = false;
            z = false;
        }
        long j4 = j & 96;
        if (j4 != 0) {
            boolean selected = ViewDataBinding.safeUnbox(bool4);
            if (j4 != 0) {
                // 5120 and 2560 only record which drawable branch was taken. Nothing below tests
                // them.
                j = selected ? j | 5120 : j | 2560;
            }
            Drawable favouriteDrawable = selected ? AppCompatResources.getDrawable(this.centerIcon.getContext(), R.drawable.ic_marker_favourite_selected) : AppCompatResources.getDrawable(this.centerIcon.getContext(), R.drawable.ic_marker_favourite_normal);
            drawable2 = selected ? AppCompatResources.getDrawable(this.startIcon.getContext(), R.drawable.ic_marker_closed_selected) : AppCompatResources.getDrawable(this.startIcon.getContext(), R.drawable.ic_marker_closed_normal);
            drawable = favouriteDrawable;
        } else {
            drawable = null;
            drawable2 = null;
        }
        if ((j & 256) != 0) {
            z2 = ViewDataBinding.safeUnbox(bool);
        }
        long j5 = j & 73;
        boolean z3 = false;
        // The center icon is visible only when the divider is shown and showSubtitle is true. A
        // null Boolean counts as false.
        if (j5 != 0 && divider) {
            z3 = z2;
        }
        if ((96 & j) != 0) {
            this.startIcon.setImageDrawable(drawable2);
            this.centerIcon.setImageDrawable(drawable);
        }
        if ((72 & j) != 0) {
            BindingAdapters2.setVisible(this.startIcon, z, null);
        }
        if (j5 != 0) {
            BindingAdapters2.setVisible(this.centerIcon, z3, null);
        }
        if ((j & 68) != 0) {
            this.endIcon.setImageResource(safeUnbox(num));
        }
        if ((j & 80) != 0) {
            ErrorTextBinder.setText(this.titleText, stringResourceHolder);
        }
        if ((j & 66) != 0) {
            BindingAdapters2.setVisible(this.titleText, titleVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks everything stale, so the next executeBindings updates all views.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public FavouriteMarkerBinding(DataBindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView) {
        super(bindingComponent, view, imageView, imageView2, imageView3, textView);
    }
}
