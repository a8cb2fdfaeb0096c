package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class AbstractIconTextBinding extends ViewDataBinding {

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

    public AbstractIconTextBinding(DataBindingComponent component, View view, ImageView startIcon, ImageView centerIcon, ImageView endIcon, TextView titleText) {
        super(component, view, 0);
        this.startIcon = startIcon;
        this.centerIcon = centerIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }

    public abstract void setShowIcon(Boolean bl);

    public abstract void setShowSubtitle(Boolean bl);

    public abstract void setShowBadge(Boolean bl);

    public abstract void setShowDivider(Boolean bl);

    public abstract void setIconRes(Integer n);

    public abstract void setLabel(StringResourceHolder labelText);
}
