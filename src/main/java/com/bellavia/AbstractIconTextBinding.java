/*
 * Abstract data-binding base for a layout with three icons and a title text. The constructor
 * passes the component and root view up to ViewDataBinding and keeps the four views. The public
 * fields hold the values that concrete subclasses set through the abstract setters.
 */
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
        // The third argument is the number of observable fields, so this base registers none.
        super(component, view, 0);
        this.startIcon = startIcon;
        this.centerIcon = centerIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }

    public abstract void setShowIcon(Boolean showIcon);

    public abstract void setShowSubtitle(Boolean showSubtitle);

    public abstract void setShowBadge(Boolean showBadge);

    public abstract void setShowDivider(Boolean showDivider);

    public abstract void setIconRes(Integer iconRes);

    public abstract void setLabel(StringResourceHolder labelText);
}
