/*
 * Binds an error-with-retry layout. Setters and setVariable store values into fields of
 * ErrorViewBinding, set one bit in mDirtyFlags and request a rebind; executeBindings later
 * snapshots those bits and pushes only the affected values onto the views. Bit 2048 is the
 * full-refresh bit set by invalidateAll, and every group mask in executeBindings includes it, so
 * the pass after construction binds every view. mDirtyFlags is shared between setters and the
 * binding pass and is only touched inside synchronized(this). Button clicks reach onClick through
 * clickHandler and run the current ActionCallback.
 */
package com.bellavia;
import androidx.databinding.adapters.TextViewBindingAdapter;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.ViewDataBinding;

public final class ViewErrorWithRetryBinding extends ErrorViewBinding implements ClickHandler2 {
    /**
     * Maps the two guideline ids to slots 8 and 9 of the array mapBindings returns.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ClickListener clickHandler;
    /**
     * Bits are 1 badgeCount, 2 maxLines, 4 iconRes, 8 dismissible, 16 extraCount, 32 caption, 64
     * title, 128 label, 256 state, 512 body and 1024 subtitle, plus 2048 for a full refresh. The
     * initial -1 is replaced by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.bellavia.ordering.R.id.guide_margin_start, 8);
        sparseIntArray.put(com.bellavia.ordering.R.id.guide_margin_end, 9);
    }

    public ViewErrorWithRetryBinding(View view) {
        // 10 is the length of the bindings array, covering slots 0 to 9 read by the private
        // constructor.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }

    // The views are mapped once and then handed to the superclass constructor
    private ViewErrorWithRetryBinding(View view, Object[] views) {
        super(null, view, (ChipotleButtonV2) views[7], (LottieAnimationView) views[3], (TextView) views[5], (TextView) views[6], (TextView) views[4], (TextView) views[2], (TextView) views[1]);
        Guideline guideMarginEnd = (Guideline) views[9];
        Guideline guideMarginStart = (Guideline) views[8];
        // Clears the tag of each bound view once the views have been mapped.
        this.button.setTag(null);
        this.animation.setTag(null);
        // Slot 0 is the root layout, which also receives background and visibility bindings.
        this.rootView = (ConstraintLayout) views[0];
        this.rootView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.bodyView.setTag(null);
        this.badgeView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(view);
        // clickHandler is final, so executeBindings attaches it only on a full refresh.
        this.clickHandler = new ClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings binds every view.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known id goes to its setter or to an inline store, and any other id returns false.
        // A value of the wrong type throws ClassCastException at the cast.
        if (53 == variableId) {
            setIconRes((Integer) variable);
            return true;
        }
        if (7 == variableId) {
            // Ids 7, 75 and 62 follow the same store, flag, notify, rebind sequence inline instead
            // of through a setter.
            this.maxLines = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            notifyPropertyChanged(7);
            requestRebind();
            return true;
        }
        if (75 == variableId) {
            this.iconRes = (Integer) variable;
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            notifyPropertyChanged(75);
            requestRebind();
            return true;
        }
        if (83 == variableId) {
            setDismissible((Boolean) variable);
            return true;
        }
        if (5 == variableId) {
            setBadgeCount((Integer) variable);
            return true;
        }
        if (62 == variableId) {
            this.caption = (String) variable;
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            notifyPropertyChanged(62);
            requestRebind();
            return true;
        }
        if (79 == variableId) {
            setLabel((String) variable);
            return true;
        }
        if (54 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (1 == variableId) {
            bindState((ActionCallback) variable);
            return true;
        }
        if (77 == variableId) {
            setSubtitle((String) variable);
            return true;
        }
        if (78 == variableId) {
            setBody((String) variable);
            return true;
        }
        return false;
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void bindState(ActionCallback state) {
        // Stores the callback that onClick runs and that decides the button's visibility.
        this.state = state;
        synchronized (this) {
            // The bit is set under the lock before requestRebind, so a pass that is already
            // snapshotting either sees it or leaves it for the next pass.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setBadgeCount(Integer count) {
        // Stores into extraCount, which only supplies the fallback argument for the animation's
        // visibility.
        this.extraCount = count;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setIconRes(Integer iconRes) {
        // Stores into badgeCount, which decides the animation's visibility and is passed to
        // setAnimation.
        this.badgeCount = iconRes;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setTitle(String title) {
        // Stores into label, which is shown in titleView.
        this.label = title;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setSubtitle(String subtitle) {
        // Stores into body, which is shown in bodyView.
        this.body = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(77);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setBody(String body) {
        // Stores into subtitle, which is shown in badgeView.
        this.subtitle = body;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(78);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setLabel(String label) {
        // Stores into title, which is shown in priceView.
        this.title = label;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override // com.bellavia.ErrorViewBinding
    public final void setDismissible(Boolean dismissible) {
        // Drives the root view's visibility; a null value is treated as false.
        this.dismissible = dismissible;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(83);
        requestRebind();
    }

    @Override // com.bellavia.ClickHandler2
    public final void onClick(View view, int sourceId) {
        // The view and sourceId are ignored, and nothing happens while no callback is bound.
        ActionCallback actionCallback = this.state;
        if (actionCallback != null) {
            actionCallback.run();
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean hasBadgeCount;
        int noExtraCount;
        int noMaxLines;
        int noIconRes;
        int titleColor;
        int badgeColor;
        int subtitleColor;
        int backgroundColor;
        // Snapshot and clear under the lock, so bits that setters set after this point stay for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Each field is read once after the snapshot, and the rest of the pass works only on these
        // locals.
        Integer badgeCount = this.badgeCount;
        Integer maxLines = this.maxLines;
        Integer iconRes = this.iconRes;
        Boolean dismissible = this.dismissible;
        Integer extraCount = this.extraCount;
        String caption = this.caption;
        String title = this.title;
        String label = this.label;
        ActionCallback actionCallback = this.state;
        String body = this.body;
        String subtitle = this.subtitle;
        // 2065 is 2048 | 16 | 1 because the animation depends on both badgeCount and extraCount.
        // Example: badgeCount set and extraCount null give hasBadgeCount true and noExtraCount 1.
        long badgeDirty = dirtyFlags & 2065;
        if (badgeDirty != 0) {
            hasBadgeCount = badgeCount != null;
            noExtraCount = extraCount == null ? 1 : 0;
            if (badgeDirty != 0) {
                dirtyFlags |= noExtraCount != 0 ? 2097152L : 1048576L;
            }
        } else {
            hasBadgeCount = false;
            noExtraCount = 0;
        }
        // 2050 is 2048 | 2, which is the maxLines bit.
        long maxLinesDirty = dirtyFlags & 2050;
        if (maxLinesDirty != 0) {
            noMaxLines = maxLines == null ? 1 : 0;
            if (maxLinesDirty != 0) {
                dirtyFlags |= noMaxLines != 0 ? 524288L : 262144L;
            }
        } else {
            noMaxLines = 0;
        }
        // 2052 is 2048 | 4, which is the iconRes bit.
        long iconResDirty = dirtyFlags & 2052;
        if (iconResDirty != 0) {
            noIconRes = iconRes == null ? 1 : 0;
            if (iconResDirty != 0) {
                dirtyFlags |= noIconRes != 0 ? 172032L : 86016L;
            }
        } else {
            noIconRes = 0;
        }
        long dismissibleDirty = dirtyFlags & 2056;
        // safeUnbox turns a null Boolean into false, so an unset dismissible passes false to the
        // root's visibility.
        boolean isDismissible = dismissibleDirty != 0 ? ViewDataBinding.safeUnbox(dismissible) : false;
        // Each remaining mask is the full-refresh bit plus one setter bit: 32 caption, 64 title,
        // 128 label, 256 state, 512 body and 1024 subtitle.
        long captionDirty = dirtyFlags & 2080;
        boolean hasCaption = captionDirty != 0 ? caption != null : false;
        long titleDirty = dirtyFlags & 2112;
        boolean hasTitle = titleDirty != 0 ? title != null : false;
        long labelDirty = dirtyFlags & 2176;
        boolean hasLabel = labelDirty != 0 ? label != null : false;
        long callbackDirty = dirtyFlags & 2304;
        boolean hasCallback = callbackDirty != 0 && actionCallback != null;
        long bodyDirty = dirtyFlags & 2560;
        boolean hasBody = bodyDirty != 0 ? body != null : false;
        long subtitleDirty = dirtyFlags & 3072;
        boolean hasSubtitle = subtitleDirty != 0 ? subtitle != null : false;
        // Text color shares the iconRes bit. When iconRes is null, each of the three text views
        // gets text_color_default resolved against that view. Otherwise the int value of iconRes
        // itself is the color, and the noIconRes check keeps a null from being unboxed.
        long textColorDirty = dirtyFlags & 2052;
        if (textColorDirty != 0) {
            titleColor = noIconRes != 0 ? ViewDataBinding.getColorFromResource(this.titleView, com.bellavia.ordering.R.color.text_color_default) : iconRes.intValue();
            badgeColor = noIconRes != 0 ? ViewDataBinding.getColorFromResource(this.badgeView, com.bellavia.ordering.R.color.text_color_default) : iconRes.intValue();
            subtitleColor = noIconRes != 0 ? ViewDataBinding.getColorFromResource(this.subtitleView, com.bellavia.ordering.R.color.text_color_default) : iconRes.intValue();
        } else {
            titleColor = 0;
            badgeColor = 0;
            subtitleColor = 0;
        }
        long backgroundDirty = dirtyFlags & 2050;
        // A null maxLines gives the background color resource; otherwise maxLines is unboxed and
        // used directly as the color value.
        if (backgroundDirty != 0) {
            if (noMaxLines != 0) {
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootView, com.bellavia.ordering.R.color.background);
            } else {
                backgroundColor = maxLines;
            }
        } else {
            backgroundColor = 0;
        }
        long animationDirty = dirtyFlags & 2065;
        // A null badgeNumber falls back to 4. The noExtraCount check stops a null from being
        // unboxed when only badgeCount changed.
        int animationFallback = animationDirty != 0 ? noExtraCount != 0 ? 4 : extraCount.intValue() : 0;
        if (callbackDirty != 0) {
            // The retry button is shown only while a callback is bound.
            BindingAdapters2.bindVisibility(this.button, hasCallback, null);
        }
        // Only a full refresh attaches the click listener, since clickHandler never changes.
        if ((dirtyFlags & 2048) != 0) {
            BindingAdapters2.bindClickListener(this.button, this.clickHandler, null);
        }
        if (animationDirty != 0) {
            // Visibility follows whether badgeCount is non-null, with animationFallback as the
            // third argument.
            BindingAdapters2.bindVisibility(this.animation, hasBadgeCount, animationFallback);
        }
        // 2049 is 2048 | 1, so setAnimation reruns when badgeCount changes but not when only
        // extraCount does.
        if ((dirtyFlags & 2049) != 0) {
            BindingAdapters2.setAnimation(this.animation, badgeCount, false);
        }
        if (backgroundDirty != 0) {
            // A new ColorDrawable is built each time maxLines changes or on a full refresh.
            this.rootView.setBackground(new ColorDrawable(backgroundColor));
        }
        if (dismissibleDirty != 0) {
            BindingAdapters2.bindVisibility(this.rootView, isDismissible, null);
        }
        // Each text view gets its string and is passed false for visibility when that string is
        // null: titleView from label, subtitleView from caption, bodyView from body, badgeView
        // from subtitle and priceView from title.
        if (labelDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, label);
            BindingAdapters2.bindVisibility(this.titleView, hasLabel, null);
        }
        // The three colors share one dirty check, so they are always applied together.
        if (textColorDirty != 0) {
            this.titleView.setTextColor(titleColor);
            this.subtitleView.setTextColor(subtitleColor);
            this.badgeView.setTextColor(badgeColor);
        }
        if (captionDirty != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, caption);
            BindingAdapters2.bindVisibility(this.subtitleView, hasCaption, null);
        }
        if (bodyDirty != 0) {
            TextViewBindingAdapter.setText(this.bodyView, body);
            BindingAdapters2.bindVisibility(this.bodyView, hasBody, null);
        }
        if (subtitleDirty != 0) {
            TextViewBindingAdapter.setText(this.badgeView, subtitle);
            BindingAdapters2.bindVisibility(this.badgeView, hasSubtitle, null);
        }
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.priceView, title);
            BindingAdapters2.bindVisibility(this.priceView, hasTitle, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any bit set by a setter or invalidateAll has not yet been consumed by
        // executeBindings.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 2048 alone is enough because every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 2048L;
        }
        requestRebind();
    }
}
