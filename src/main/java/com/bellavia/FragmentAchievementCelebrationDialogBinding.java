/*
 * Binds the achievement celebration dialog's views, but updates only the empty state's visibility.
 * setIsEmpty and invalidateAll mark dirtyFlags and request a rebind. executeBindings then reads
 * and clears the flags under the lock, so a view-model change alone shows nothing new.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ViewAnimator;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.PagerIndicator;

/**
 * The binding that the mapper makes for fragment_achievement_celebration_dialog: the achievements
 * pager, its indicator and the empty state, which shows while the pager has no achievements.
 * Bit 0x1 means the view model changed, 0x2 the empty flag, 0x4 everything is invalid.
 */
public final class FragmentAchievementCelebrationDialogBinding extends PagerLayoutBinding {
    public AchievementsViewModel viewModel;
    public long dirtyFlags = -1L;

    public FragmentAchievementCelebrationDialogBinding(View root) {
        // mapBindings collects nine entries: slot 0 is the root, and slots 1 to 8 are the views
        // the superclass constructor takes, in that order.
        this(root, mapBindings(null, root, 9, null, null));
    }

    private FragmentAchievementCelebrationDialogBinding(View root, Object[] views) {
        super(null, root, (ChipotleButtonV2) views[1], (Space) views[2], (ImageView) views[3], (ViewAnimator) views[4], (TextView) views[5], (PagerIndicator) views[6], (LottieAnimationView) views[7], (ViewPager2) views[8]);
        setRootTag(root);
        // Starting at flag 0x4 makes the first executeBindings apply the empty flag even before
        // setIsEmpty is called.
        invalidateAll();
    }

    @Override
    public final void setIsEmpty(Boolean isEmpty) {
        this.mIsEmpty = isEmpty;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 82 is accepted; the view model is stored and flagged, but no rebind is
        // requested here.
        if (82 == variableId) {
            this.viewModel = (AchievementsViewModel) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: flags 1 gives 1 & 6 = 0 and skips; flags 2 or 4 give a non-zero result, so the
        // empty state view and mIsEmpty go to BindingAdapters2.setVisible.
        if ((flags & 6L) != 0L) {
            BindingAdapters2.setVisible(this.vaEmptyState, this.mIsEmpty, null);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
