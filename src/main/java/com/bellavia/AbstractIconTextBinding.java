package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.ordering.model.StringResourceHolder;

public abstract class AbstractIconTextBinding extends BindingHolder {

    public final ImageView startIcon;
    public final ImageView centerIcon;
    public final ImageView endIcon;
    public final TextView titleText;
    public Boolean showDivider;
    public Integer iconRes;
    public Boolean showIcon;
    public Boolean showBadge;
    public Boolean showSubtitle;
    public StringResourceHolder label;

    public AbstractIconTextBinding(BindingComponent component, View view, ImageView imageView, ImageView centerIcon, ImageView imageView3, TextView textView) {
        super(0, view, component);
        this.startIcon = imageView;
        this.centerIcon = centerIcon;
        this.endIcon = imageView3;
        this.titleText = textView;
    }

    public abstract void setShowIcon(Boolean bl);

    public abstract void setShowSubtitle(Boolean bl);

    public abstract void setShowBadge(Boolean bl);

    public abstract void setShowDivider(Boolean bl);

    public abstract void setIconRes(Integer n);

    public abstract void setLabel(StringResourceHolder labelText);
}
