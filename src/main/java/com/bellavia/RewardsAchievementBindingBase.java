package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout None (views and variables its binding RewardsAchievementBinding uses). */
public abstract class RewardsAchievementBindingBase extends ViewDataBinding {
    public final View imageView;
    public final View numb;
    public final View textView;
    public final View disclaimer;
    public final View textView2;
    protected AchievementViewModel mViewModel;

    protected RewardsAchievementBindingBase(Object bindingComponent, View root, View imageView, View numb, View textView, View disclaimer, View textView2) {
        super(bindingComponent, root, 2);
        this.imageView = imageView;
        this.numb = numb;
        this.textView = textView;
        this.disclaimer = disclaimer;
        this.textView2 = textView2;
    }

    public AchievementViewModel getViewModel() {
        return mViewModel;
    }
}
