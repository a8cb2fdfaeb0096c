/*
 * Generated data binding for a favourite marker row with start, center and end icons and a title.
 * Each setter stores its value, sets its dirty bit under the object lock, notifies its property id
 * and requests a rebind. executeBindings then takes and clears the bits and refreshes only the
 * views whose inputs changed. showBadge picks selected or normal drawables for both start and
 * center icons, showDivider decides which of the two is visible, and showIcon is read only when
 * the divider is shown.
 */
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

public final class FavouriteMarkerBinding extends AbstractIconTextBinding {
    /**
     * Only the guideline is registered, at slot index 5.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Pending-change bits: 1 showIcon, 2 showSubtitle, 4 iconRes, 8 showDivider, 16 label, 32
     * showBadge, and 64 for all inputs; 128, 256 and 512 through 4096 are set inside
     * executeBindings to record which branch a condition took.
     */
    public long dirtyFlags;

    static {
        VIEW_IDS.put(R.id.guideline, 5);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setShowIcon((Boolean) variable);
            return true;
        }
        if (24 == variableId) {
            setShowSubtitle((Boolean) variable);
            return true;
        }
        if (32 == variableId) {
            setIconRes((Integer) variable);
            return true;
        }
        if (27 == variableId) {
            setShowDivider((Boolean) variable);
            return true;
        }
        if (33 == variableId) {
            setLabel((StringResourceHolder) variable);
            return true;
        }
        if (26 != variableId) {
            return false;
        }
        setShowBadge((Boolean) variable);
        return true;
    }

    @Override
    public final void setShowIcon(Boolean showIcon) {
        this.showIcon = showIcon;
        synchronized (this) {
            // The lock guards dirtyFlags against executeBindings, which reads and clears it under
            // the same lock, and the bit is set before requestRebind so the rebind sees it.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setShowSubtitle(Boolean showSubtitle) {
        this.showSubtitle = showSubtitle;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void setShowBadge(Boolean showBadge) {
        this.showBadge = showBadge;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }

    @Override
    public final void setShowDivider(Boolean showDivider) {
        this.showDivider = showDivider;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    @Override
    public final void setLabel(StringResourceHolder label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        Drawable centerDrawable;
        Drawable startDrawable;
        long dirtyFlags;
        boolean divider;
        boolean startIconVisible;
        // Taking and zeroing the flags in one locked step means that a setter running during the
        // rebind sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean showIcon = this.showIcon;
        Boolean showSubtitle = this.showSubtitle;
        Integer iconRes = this.iconRes;
        Boolean showDivider = this.showDivider;
        StringResourceHolder label = this.label;
        Boolean showBadge = this.showBadge;
        // 66 is 64 | 2, so subtitle visibility is recomputed only when showSubtitle changed or
        // everything was invalidated; the result drives titleText.
        long subtitleDirty = dirtyFlags & 66;
        boolean iconShown = false;
        boolean titleVisible = subtitleDirty != 0 ? ViewDataBinding.safeUnbox(showSubtitle) : false;
        // 73 is 64 | 8 | 1. After only setShowIcon, flags 1 passes this mask, so showDivider is
        // re-read as well.
        long dividerDirty = dirtyFlags & 73;
        if (dividerDirty != 0) {
            boolean dividerShown = ViewDataBinding.safeUnbox(showDivider);
            if (dividerDirty != 0) {
                if (dividerShown) {
                    // 256 marks the divider as shown, which later allows showIcon to be read; 128
                    // marks it hidden.
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            // The start icon is visible only when the divider is hidden. After a lone setShowIcon
            // the mask 72 fails, so the value stays false, and it is not applied either, because
            // the same mask guards the setVisible call.
            startIconVisible = (dirtyFlags & 72) != 0 ? !dividerShown : false;
            divider = dividerShown;
        } else {
            divider = false;
            startIconVisible = false;
        }
        // 96 is 64 | 32. A null showBadge unboxes to false and picks the normal drawables.
        long badgeDirty = dirtyFlags & 96;
        if (badgeDirty != 0) {
            boolean selected = ViewDataBinding.safeUnbox(showBadge);
            if (badgeDirty != 0) {
                dirtyFlags = selected ? dirtyFlags | 5120 : dirtyFlags | 2560;
            }
            centerDrawable = selected ? AppCompatResources.getDrawable(this.centerIcon.getContext(), R.drawable.ic_marker_favourite_selected) : AppCompatResources.getDrawable(this.centerIcon.getContext(), R.drawable.ic_marker_favourite_normal);
            startDrawable = selected ? AppCompatResources.getDrawable(this.startIcon.getContext(), R.drawable.ic_marker_closed_selected) : AppCompatResources.getDrawable(this.startIcon.getContext(), R.drawable.ic_marker_closed_normal);
        } else {
            centerDrawable = null;
            startDrawable = null;
        }
        // Without bit 256 (divider hidden) showIcon is not read, iconShown stays false, and the
        // center icon is hidden.
        if ((dirtyFlags & 256) != 0) {
            iconShown = ViewDataBinding.safeUnbox(showIcon);
        }
        long centerIconDirty = dirtyFlags & 73;
        boolean centerIconVisible = false;
        // Example: showDivider true with showIcon true shows the center icon and hides the start
        // icon, while showDivider false hides the center icon and shows the start icon whatever
        // showIcon is.
        if (centerIconDirty != 0 && divider) {
            centerIconVisible = iconShown;
        }
        if ((96 & dirtyFlags) != 0) {
            this.startIcon.setImageDrawable(startDrawable);
            this.centerIcon.setImageDrawable(centerDrawable);
        }
        if ((72 & dirtyFlags) != 0) {
            BindingAdapters2.setVisible(this.startIcon, startIconVisible, null);
        }
        if (centerIconDirty != 0) {
            BindingAdapters2.setVisible(this.centerIcon, centerIconVisible, null);
        }
        if ((dirtyFlags & 68) != 0) {
            // A null iconRes unboxes to 0, which is passed as the resource id.
            this.endIcon.setImageResource(safeUnbox(iconRes));
        }
        if ((dirtyFlags & 80) != 0) {
            // Label text is refreshed under mask 80, which is 64 | 16.
            ErrorTextBinder.setText(this.titleText, label);
        }
        if ((dirtyFlags & 66) != 0) {
            BindingAdapters2.setVisible(this.titleText, titleVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including right after invalidateAll.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 alone stands for every input, because each mask tested in executeBindings
            // includes 64.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    public FavouriteMarkerBinding(DataBindingComponent bindingComponent, View view, ImageView startIcon, ImageView centerIcon, ImageView endIcon, TextView titleText) {
        super(bindingComponent, view, startIcon, centerIcon, endIcon, titleText);
    }
}
