/*
 * Holds the achievement-details layout's five views and its AchievementDetailsViewModel variable,
 * and builds itself by inflating or binding that layout. Nothing here assigns mViewModel, so
 * getViewModel returns null until a subclass stores one.
 */
package com.bellavia;

import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout fragment_achievement_details (views and variables its binding RewardsAchievementBinding uses). */
public abstract class RewardsAchievementBindingBase extends ViewDataBinding {
    /**
     * Each view is typed as plain View, so a caller needing a button or text method must cast it
     * first.
     */
    public final View button;
    public final View badgeImage;
    public final View descriptionText;
    public final View dateTextView;
    public final View titleText;
    protected com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel mViewModel;

    protected RewardsAchievementBindingBase(Object bindingComponent, View root, View button, View badgeImage, View descriptionText, View dateTextView, View titleText) {
        // Registers two observable fields with ViewDataBinding's change tracking.
        super(bindingComponent, root, 2);
        this.button = button;
        this.badgeImage = badgeImage;
        this.descriptionText = descriptionText;
        this.dateTextView = dateTextView;
        this.titleText = titleText;
    }

    public com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel getViewModel() {
        return mViewModel;
    }

    public static RewardsAchievementBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_achievement_details, root, attachToRoot);
    }

    public static RewardsAchievementBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_achievement_details, null, false);
    }

    /**
     * The view must come from fragment_achievement_details; a view from another layout yields a
     * different binding class, and the cast to this type then throws ClassCastException.
     */
    public static RewardsAchievementBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
