package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding RewardsAchievementBinding uses). */
public abstract class RewardsAchievementBindingBase extends ViewDataBinding {
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    public final View viewNone;
    protected AchievementViewModel mViewModel;

    protected RewardsAchievementBindingBase(Object bindingComponent, View root, View viewNone, View viewNone, View viewNone, View viewNone, View viewNone) {
        super(bindingComponent, root, 2);
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
        this.viewNone = viewNone;
    }

    public AchievementViewModel getViewModel() {
        return mViewModel;
    }
}
