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
 * View binding for a status card with content and loading groups, a progress bar and an animation.
 */
public abstract class AbstractStatusCardBinding extends ViewDataBinding {
    /**
     * Also the layout id passed to the superclass.
     */
    public static final int DEFAULT_TYPE = 0;
    public final CardView cardView;
    public final Group contentGroup;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView subtitleView;
    /**
     * Both text holders start null until the bind methods set them.
     */
    public StringResourceHolder primaryText = null;
    public StringResourceHolder secondaryText = null;
    public final LottieAnimationView animationView;
    public final Group loadingGroup;
    public final ConstraintLayout rootLayout;

    public AbstractStatusCardBinding(DataBindingComponent bindingComponent, View view, CardView cardView,
            Group contentGroup, Group loadingGroup, ProgressBar progressBar, TextView titleView,
            TextView subtitleView, ConstraintLayout rootLayout, LottieAnimationView animationView) {
        // The first argument is 0, the same as DEFAULT_TYPE.
        super(bindingComponent, view, 0);
        this.cardView = cardView;
        this.contentGroup = contentGroup;
        this.loadingGroup = loadingGroup;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
    }

    /**
     * Implementations are expected to store the holder and refresh the bound title.
     */
    public abstract void bindPrimaryText(StringResourceHolder p0);

    public abstract void bindSecondaryText(StringResourceHolder p0);
}
