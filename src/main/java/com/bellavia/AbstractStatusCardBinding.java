/*
 * Abstract data binding that holds the views of one card layout as final fields, all handed in by
 * the constructor, plus two text holders that start null. The constructor passes 0 to
 * ViewDataBinding as the number of local fields the binding observes. Subclasses decide through
 * the two bind methods how text reaches the views.
 */
package com.bellavia;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of view_home_rewards_tracker: the guac-mode and points-earned groups, the points progress
 * bar and the rewards medallion animation (fields in the alphabetical order of the generated binding).
 */
public abstract class AbstractStatusCardBinding extends ViewDataBinding {
    public static final int DEFAULT_TYPE = 0;
    public final CardView cardView;
    public final Group groupGuacMode;
    public final TextView titleView;
    public final ProgressBar progressRewardsPoints;
    public final TextView subtitleView;
    /**
     * Both holders stay null until assigned; the constructor sets neither of them.
     */
    public StringResourceHolder primaryText = null;
    public StringResourceHolder secondaryText = null;
    public final LottieAnimationView viewRewardsIcon;
    public final Group groupPointsEarned;
    public final ConstraintLayout rootLayout;

    /**
     * Argument order differs from field order: titleView and subtitleView come after
     * progressRewardsPoints, and viewRewardsIcon comes last, so callers must follow this signature
     * rather than the field list.
     */
    public AbstractStatusCardBinding(DataBindingComponent bindingComponent, View view, CardView cardView,
            Group groupGuacMode, Group groupPointsEarned, ProgressBar progressRewardsPoints, TextView titleView,
            TextView subtitleView, ConstraintLayout rootLayout, LottieAnimationView viewRewardsIcon) {
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.groupGuacMode = groupGuacMode;
        this.groupPointsEarned = groupPointsEarned;
        this.progressRewardsPoints = progressRewardsPoints;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.viewRewardsIcon = viewRewardsIcon;
    }

    public abstract void bindPrimaryText(StringResourceHolder p0);

    public abstract void bindSecondaryText(StringResourceHolder p0);
}
