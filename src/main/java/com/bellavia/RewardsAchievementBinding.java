/*
 * Data binding for an achievement detail screen that fills a button, badge image, title,
 * description and date text from an AchievementDetailsViewModel. Changes are recorded as bits in
 * mDirtyFlags under the object's lock: 1 for the achievement LiveData, 2 for the date LiveData, 4
 * for a new view model and 8 for a full invalidation. executeBindings takes and clears those bits,
 * then refreshes only the views whose inputs changed.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.data.network.model.rewardsexchange.Achievement;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.LiveData;
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel;

public final class RewardsAchievementBinding extends RewardsAchievementBindingBase {
    public long mDirtyFlags;
    /**
     * Registers four layout ids with indices 6 to 9; these views receive no data in
     * executeBindings.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.guide_toolbar, 6);
        viewIndexById.put(R.id.guide_margin_start, 7);
        viewIndexById.put(R.id.guide_margin_end, 8);
        viewIndexById.put(R.id.tv_you_achieved, 9);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 82 is accepted; any other id returns false and leaves the binding
        // untouched.
        if (82 != variableId) {
            return false;
        }
        this.mViewModel = (AchievementDetailsViewModel) variable;
        synchronized (this) {
            // Bit 4 is in both masks used by executeBindings, so a new view model refreshes every
            // bound view.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(82);
        requestRebind();
        return true;
    }

    private boolean onChangeViewModelAchievement(LiveData observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelDate(LiveData observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public RewardsAchievementBinding(DataBindingComponent bindingComponent, View root, View button, View badgeImage, View descriptionText, View dateTextView, View titleText) {
        super(bindingComponent, root, button, badgeImage, descriptionText, dateTextView, titleText);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the achievement LiveData and 1 is the date LiveData, matching the slots
        // passed to updateLiveDataRegistration; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModelDate((LiveData) object, fieldId);
        }
        return onChangeViewModelAchievement((LiveData) object, fieldId);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 8 alone is enough because both masks 13 and 14 include
            // it.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Achievement achievement;
        boolean isLocked;
        String title;
        String format;
        String mediaUri;
        String description;
        String formattedDate;
        LiveData achievementField;
        LiveData dateField;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a change that arrives
            // during binding sets fresh bits for a later pass instead of being cleared unseen.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AchievementDetailsViewModel achievementViewModel = this.mViewModel;
        isLocked = false;
        // 15 matches any bit; 13 covers bits 1, 4 and 8 for the achievement views, and 14 covers
        // bits 2, 4 and 8 for the date. For example, flags 2 skip the achievement block and only
        // reformat the date text.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (achievementViewModel != null) {
                    achievementField = achievementViewModel.getAchievement();
                } else {
                    achievementField = null;
                }
                // Re-registers slot 0 with the current achievement LiveData, which is null when
                // there is no view model, so later changes to it arrive as local field 0.
                updateLiveDataRegistration(0, achievementField);
                if (achievementField != null) {
                    achievement = (Achievement) achievementField.getValue();
                } else {
                    achievement = null;
                }
                // isLocked keeps its false default outside this branch, but it is applied to the
                // button only under the same mask 13, so the default never reaches the view.
                isLocked = AchievementDetailsSelectors.isLocked(achievement);
                if (achievement != null) {
                    description = achievement.getDescription();
                    mediaUri = achievement.getMediaUri();
                    title = achievement.getTitle();
                } else {
                    description = null;
                    mediaUri = null;
                    title = null;
                }
            } else {
                description = null;
                mediaUri = null;
                title = null;
            }
            if ((dirtyFlags & 14) != 0) {
                if (achievementViewModel != null) {
                    dateField = achievementViewModel.getDate();
                } else {
                    dateField = null;
                }
                updateLiveDataRegistration(1, dateField);
                if (dateField != null) {
                    formattedDate = (String) dateField.getValue();
                } else {
                    formattedDate = null;
                }
                // A null formattedDate is still passed into the extras_achieved_on template, so
                // the date view always receives the formatted resource text.
                format = ((TextView) this.dateTextView).getResources().getString(R.string.extras_achieved_on, formattedDate);
            } else {
                format = null;
            }
        } else {
            format = null;
            title = null;
            mediaUri = null;
            description = null;
        }
        if ((dirtyFlags & 13) != 0) {
            // The button's enabled state is driven by isLocked; the third argument is passed as
            // null.
            BindingAdapters2.setEnabledState((ChipotleButtonV2) this.button, isLocked, null);
            ImageView badgeImage = (ImageView) this.badgeImage;
            // Loads mediaUri into the badge with ic_achievement_badge_placeholder as the drawable
            // argument, so a null mediaUri still reaches the loader.
            ImageResourceAdapters.loadImageInto(badgeImage, mediaUri, false, false, null, AppCompatResources.getDrawable(badgeImage.getContext(), R.drawable.ic_achievement_badge_placeholder));
            TextViewBindingAdapter.setText((TextView) this.descriptionText, description);
            TextViewBindingAdapter.setText((TextView) this.titleText, title);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText((TextView) this.dateTextView, format);
        }
    }
}
