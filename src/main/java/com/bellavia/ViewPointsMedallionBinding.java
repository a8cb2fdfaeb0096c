/*
 * Data binding for the points medallion view. A badge and a size option, set through setVariable
 * or the setters, mark dirty bits and request a rebind. executeBindings reads and clears those
 * bits under the lock before updating the views. The badge drives visibility, background and label
 * text, and the size option drives the medallion's square size and its two text sizes.
 */
package com.bellavia;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;

public final class ViewPointsMedallionBinding extends PointsMedallionBinding {
    /**
     * Bit 1 marks the badge, bit 2 the size option and bit 4 a full rebind. Starting at -1 sets
     * every bit until the first invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ViewPointsMedallionBinding(View view) {
        // mapBindings collects the layout's five views into an array indexed by binding position.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, null));
    }

    private ViewPointsMedallionBinding(View view, Object[] bindings) {
        super(null, view, (Group) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1]);
        // Clears the tags that data binding used to locate the views.
        this.pointsGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pointsValueText.setTag(null);
        this.pointsLabelText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit, which executeBindings treats as
            // covering both the badge and the size sections.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 81 routes to setBadge and 35 to setMedallionSize; any other id is rejected
        // with false.
        if (81 == variableId) {
            setBadge((Badge2) variable);
        } else {
            if (35 != variableId) {
                return false;
            }
            setMedallionSize((MedallionSizeOption) variable);
        }
        return true;
    }

    @Override
    public final void setMedallionSize(MedallionSizeOption medallionSizeOption) {
        this.sizeOption = medallionSizeOption;
        synchronized (this) {
            // The size bit is set, but invalidateAll then overwrites the flags with 4, which makes
            // both sections run.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(35);
        invalidateAll();
    }

    @Override
    public final void setBadge(Badge2 badge) {
        this.badge = badge;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(81);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and cleared inside the lock, so a change arriving during binding
            // sets fresh bits for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Badge2 badge2 = this.badge;
        MedallionSizeOption medallionSizeOption = this.sizeOption;
        // Masks 6 and 5 select the size and badge sections, and each mask also matches the
        // full-rebind bit. For example, flags 4 give 4 for both masks, so both sections run.
        long sizeFlags = 6L & flags;
        float valueTextSize = 0.0f;
        int firstValue;
        float labelTextSize;
        if (sizeFlags != 0L) {
            Resources resources = getRoot().getContext().getResources();
            int secondValue;
            int thirdValue;
            // A null size option reads as resource id 0 for all three values.
            if (medallionSizeOption != null) {
                secondValue = medallionSizeOption.getSecondValue();
                firstValue = medallionSizeOption.getFirstValue();
                thirdValue = medallionSizeOption.getThirdValue();
            } else {
                thirdValue = 0;
                secondValue = 0;
                firstValue = 0;
            }
            // The second value is the dimension for the points value text and the third for the
            // label text; without resources both stay 0.
            if (resources != null) {
                valueTextSize = resources.getDimension(secondValue);
                labelTextSize = resources.getDimension(thirdValue);
            } else {
                labelTextSize = 0.0f;
            }
        } else {
            labelTextSize = 0.0f;
            firstValue = 0;
        }
        long badgeFlags = flags & 5L;
        boolean showPointsValue;
        boolean showBadgeText;
        StringResourceHolder text;
        boolean showRoot;
        int backgroundRes;
        if (badgeFlags != 0L) {
            // The points group shows for a PointsValueItem and the badge text for a TextBadge, and
            // the whole medallion is hidden only for a NoBadge. A null badge leaves the root
            // visible with background 0 and no text.
            showPointsValue = badge2 instanceof PointsValueItem;
            showBadgeText = badge2 instanceof TextBadge;
            boolean noBadge = badge2 instanceof NoBadge;
            if (badge2 != null) {
                backgroundRes = badge2.getIconRes();
                text = badge2.getLabel();
            } else {
                backgroundRes = 0;
                text = null;
            }
            showRoot = !noBadge;
        } else {
            text = null;
            backgroundRes = 0;
            showPointsValue = false;
            showBadgeText = false;
            showRoot = false;
        }
        if (badgeFlags != 0L) {
            BindingAdapters2.setVisible(this.pointsGroup, showPointsValue, null);
            this.rootLayout.setBackgroundResource(backgroundRes);
            BindingAdapters2.setVisible(this.rootLayout, showRoot, null);
            // The same label is written to both the points label and the badge text; their
            // visibility decides which one is seen.
            ErrorTextBinder.setText(this.pointsLabelText, text);
            ErrorTextBinder.setText(this.badgeText, text);
            BindingAdapters2.setVisible(this.badgeText, showBadgeText, null);
        }
        if (sizeFlags != 0L) {
            // The first value sets both width and height, keeping the medallion square.
            BindingAdapters2.setWidthDimen(this.rootLayout, firstValue);
            BindingAdapters2.setHeightDimen(this.rootLayout, firstValue, null);
            BindingAdapters2.setTextSizePx(this.pointsValueText, valueTextSize);
            BindingAdapters2.setTextSizePx(this.pointsLabelText, labelTextSize);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, so none triggers a rebind here.
        return false;
    }
}
