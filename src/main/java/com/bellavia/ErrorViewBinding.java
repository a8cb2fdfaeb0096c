/*
 * A data-binding class for a view made of a ChipotleButtonV2, a LottieAnimationView and five
 * TextViews: title, body, subtitle, badge and price. It also holds bindable values such as title,
 * body, subtitle, label, badge count, icon resource, dismissible flag and an ActionCallback state.
 * The constructor only stores the views. The abstract setters and bindState leave it to subclasses
 * to record values and apply them to those views.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ErrorViewBinding extends ViewDataBinding {
    public final ChipotleButtonV2 button;
    public final LottieAnimationView animation;
    public final TextView badgeView;
    /**
     * The boxed Integer, Boolean and String fields can hold null as well as a value.
     */
    public Integer badgeCount;
    public String body;
    public final TextView bodyView;
    public String caption;
    public Boolean dismissible;
    public Integer extraCount;
    public Integer iconRes;
    public String label;
    public Integer maxLines;
    public final TextView priceView;
    public ActionCallback state;
    public String subtitle;
    public final TextView subtitleView;
    public String title;
    public final TextView titleView;

    public ErrorViewBinding(DataBindingComponent bindingComponent, View view, ChipotleButtonV2 button, LottieAnimationView animation, TextView titleView, TextView bodyView, TextView subtitleView, TextView badgeView, TextView priceView) {
        // The final argument is the number of observable fields ViewDataBinding tracks; 0 means
        // this binding registers none.
        super(bindingComponent, view, 0);
        this.bodyView = bodyView;
        this.badgeView = badgeView;
        this.priceView = priceView;
        this.animation = animation;
        this.subtitleView = subtitleView;
        this.button = button;
        this.titleView = titleView;
    }

    public abstract void bindState(ActionCallback state);

    public abstract void setBadgeCount(Integer count);

    public abstract void setIconRes(Integer iconRes);

    public abstract void setBody(String body);

    public abstract void setLabel(String label);

    public abstract void setSubtitle(String subtitle);

    public abstract void setTitle(String title);

    public abstract void setDismissible(Boolean dismissible);
}
