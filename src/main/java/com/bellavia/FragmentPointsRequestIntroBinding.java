/*
 * Data binding for a points request intro screen. The constructor maps the layout's views into
 * slots and hands most of them to the superclass, setVariable stores the PointsRequestViewModel
 * and marks it dirty, and onFieldChange marks a bit when either observed LiveData changes.
 * executeBindings then takes and clears the dirty bits under the lock, rereads the view model's
 * texts and LiveData values, and writes only the views whose bits are set. The continue button's
 * click goes through clickCallback to onClick, which calls onContinueClick on the current view
 * model.
 */
package com.bellavia;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;

import java.util.List;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

/**
 * Binds an PointsRequestViewModel, held in `controller`, to the superclass views. Dirty bits: 0x1
 * is the description observable, 0x2 the link list observable, 0x4 the controller variable, and
 * 0x8 a full invalidate.
 */
public final class FragmentPointsRequestIntroBinding extends FragmentRewardsRedemptionLoginBinding implements ClickHandler2 {
    /**
     * Attached to the continue button on a full invalidate; it is built with source id 1, though
     * onClick does not look at the id.
     */
    public final ClickListener clickCallback;
    /**
     * Guarded by this object's lock: setVariable, invalidateAll and onFieldChange write bits, and
     * executeBindings takes the value and zeroes it.
     */
    public long dirtyFlags;
    /**
     * Maps view ids to slots 9 to 18 for mapBindings; slots 0 to 8 are not listed here.
     */
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        VIEW_ID_INDEX = new SparseIntArray();
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.guide_toolbar, 9);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.view_separator, 10);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.img_rewards_icon, 11);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.tv_title, 12);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.scroll_container, 13);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.tv_subtitle, 14);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.tv_points_request_desc, 15);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.view_tip_one, 16);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.view_tip_two, 17);
        FragmentPointsRequestIntroBinding.VIEW_ID_INDEX.put(R.id.view_tip_three, 18);
    }

    public FragmentPointsRequestIntroBinding(final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 19, null, FragmentPointsRequestIntroBinding.VIEW_ID_INDEX));
    }

    private FragmentPointsRequestIntroBinding(final View view, Object[] mapBindings) {
        // 19 is the slot count, indices 0 to 18. It must stay one above the highest index in
        // VIEW_ID_INDEX.
        // Views that are not bound are still type-checked.
        // Slot indices are listed in the superclass constructor's parameter order, not in index
        // order. Slot 0 is the root motion layout.
        super(null, view, (ChipotleButton)mapBindings[7], (TextView)mapBindings[8], (TextView)mapBindings[2], (TextView)mapBindings[1], (TextView)mapBindings[6], (TextView)mapBindings[5], (TextView)mapBindings[4], (TextView)mapBindings[3], (ChipotleMotionLayout)mapBindings[0], (View)mapBindings[10]);
        final Guideline guideToolbar = (Guideline)mapBindings[9];
        final ImageView rewardsIcon = (ImageView)mapBindings[11];
        final NestedScrollView scrollContainer = (NestedScrollView)mapBindings[13];
        final TextView pointsRequestDesc = (TextView)mapBindings[15];
        final TextView subtitle = (TextView)mapBindings[14];
        final TextView title = (TextView)mapBindings[12];
        final ConstraintLayout tipOne = (ConstraintLayout)mapBindings[16];
        final ConstraintLayout tipThree = (ConstraintLayout)mapBindings[18];
        final ConstraintLayout tipTwo = (ConstraintLayout)mapBindings[17];
        // All ones until invalidateAll, at the end of the constructor, replaces the value with
        // 0x8.
        this.dirtyFlags = -1L;
        ((ChipotleButton)this.primaryView).setTag((Object)null);
        // Each view handed to the superclass has its tag cleared, and then setRootTag tags the
        // root with this binding.
        this.titleText.setTag((Object)null);
        ((TextView)this.secondaryView).setTag((Object)null);
        ((TextView)this.tertiaryView).setTag((Object)null);
        ((TextView)this.contentView).setTag((Object)null);
        ((TextView)this.detailView).setTag((Object)null);
        ((TextView)this.priceView).setTag((Object)null);
        ((TextView)this.totalView).setTag((Object)null);
        ((ChipotleMotionLayout)this.footerLayout).setTag((Object)null);
        this.setRootTag(view);
        // Created before invalidateAll so that the first full bind can attach it to the button.
        this.clickCallback = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 82 is accepted; any other id returns false and changes nothing.
        if (82 != variableId) {
            return false;
        }
        // A value of another type throws ClassCastException here, before the dirty bit is set.
        this.controller = (PointsRequestViewModel)variable;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(82);
        this.requestRebind();
        return true;
    }

    @Override
    public final void onClick(final View view, final int sourceId) {
        // Reads the controller at click time; with none set, the click is ignored.
        final PointsRequestViewModel orderSummaryViewModel = (PointsRequestViewModel)this.controller;
        if (orderSummaryViewModel != null) {
            orderSummaryViewModel.onContinueClick();
        }
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen together under the lock, so a change that arrives
            // during binding sets a fresh bit and is handled by the next pass instead of being
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PointsRequestViewModel controller = (PointsRequestViewModel)this.controller;
        // Any of bits 0x1 to 0x8 rereads both LiveData values. Example: with only 0x1 set,
        // observedFlags is 1, so the description is reread and applied again, but dirtyFlags & 0xC
        // is 0, so the tip texts stay null and their views are left alone.
        final long observedFlags = 0xFL & dirtyFlags;
        StringResourceHolder tipTwoText;
        StringResourceHolder tipThreeText;
        StringResourceHolder tipOneText;
        StringResourceHolder descriptionText;
        List linkSpans;
        if (observedFlags != 0x0L) {
            // The tip texts depend only on the controller bit 0x4 or the full invalidate 0x8, not
            // on LiveData changes.
            if ((dirtyFlags & 0xCL) != 0x0L && controller != null) {
                tipTwoText = controller.getIntroText2();
                tipThreeText = controller.getIntroText3();
                tipOneText = controller.getIntroText1();
            }
            else {
                tipTwoText = null;
                tipThreeText = null;
                tipOneText = null;
            }
            LiveData descriptionData;
            LiveData linksData;
            if (controller != null) {
                descriptionData = controller.getIntroDisclaimer();
                linksData = controller.getIntroDisclaimerLinks();
            }
            else {
                linksData = null;
                descriptionData = null;
            }
            // Registration slots 0 and 1 are the localFieldIds that onFieldChange turns into bits
            // 0x1 and 0x2; the registration also runs with a null controller, which passes null
            // LiveData.
            this.updateLiveDataRegistration(0, descriptionData);
            this.updateLiveDataRegistration(1, linksData);
            // A LiveData that has no value yet gives null, and that null is passed to the text
            // binder as it is.
            descriptionText = (descriptionData != null) ? (StringResourceHolder)descriptionData.getValue() : null;
            linkSpans = (linksData != null) ? (List)linksData.getValue() : null;
        }
        else {
            linkSpans = null;
            tipTwoText = null;
            tipThreeText = null;
            tipOneText = null;
            descriptionText = null;
        }
        // Runs only on a full invalidate: it sets the click listener and the fixed step numbers, 1
        // on tertiaryView, 2 on totalView and 3 on detailView.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            BindingAdapters2.setClickListener((ChipotleButton)this.primaryView, this.clickCallback, null);
            TextViewBindingAdapter.setText((TextView)this.tertiaryView, String.valueOf(1));
            TextViewBindingAdapter.setText((TextView)this.detailView, String.valueOf(3));
            TextViewBindingAdapter.setText((TextView)this.totalView, String.valueOf(2));
        }
        if (observedFlags != 0x0L) {
            // The description and the link spans go to titleText together, so a change to either
            // one reapplies both.
            ErrorTextBinder.setAnnotatedTextWithClicks(this.titleText, descriptionText, linkSpans);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            // Tip one goes to secondaryView, tip three to contentView and tip two to priceView,
            // all in the same font.
            ErrorTextBinder.setAnnotatedTextWithFont((TextView)this.secondaryView, tipOneText, R.font.gothamhft_medium);
            ErrorTextBinder.setAnnotatedTextWithFont((TextView)this.contentView, tipThreeText, R.font.gothamhft_medium);
            ErrorTextBinder.setAnnotatedTextWithFont((TextView)this.priceView, tipTwoText, R.font.gothamhft_medium);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than ORing into them. 0x8 alone still drives every
            // branch of executeBindings, because both the 0xF and the 0xC masks include it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only fieldId 0 marks anything: slot 0, the description, sets 0x1, and slot 1, the links,
        // sets 0x2. The method returns true only when it set a bit.
        switch (localFieldId) {
            case 1: {
                final LiveData field = (LiveData)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final LiveData field = (LiveData)object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            default:
                return false;
        }
    }
}
