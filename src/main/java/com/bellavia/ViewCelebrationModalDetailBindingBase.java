/*
 * Holds the badge image, message text and title text of the celebration detail layout, plus the
 * view model that a subclass binds into them. Instances come only from the static inflate and bind
 * helpers, which go through DataBindingUtil, so the object returned is the concrete binding mapped
 * to this layout, typed as this base. The super call reserves 3 slots for observed objects, which
 * the subclass fills.
 */
package com.bellavia;

import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout view_celebration_modal_detail (views and variables its binding ViewCelebrationModalDetailBinding uses). */
public abstract class ViewCelebrationModalDetailBindingBase extends ViewDataBinding {
    /**
     * Final view references passed in by the subclass constructor, so they point at the same views
     * for the binding's whole life.
     */
    public final ImageView badgeImage;
    public final TextView messageText;
    public final TextView titleText;
    /**
     * Only a getter is declared here, and no setter, so the field stays null until the subclass
     * assigns it.
     */
    protected com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationViewModel viewModel;

    protected ViewCelebrationModalDetailBindingBase(Object bindingComponent, View root, ImageView badgeImage, TextView messageText, TextView titleText) {
        super(bindingComponent, root, 3);
        this.badgeImage = badgeImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public com.bellavia.ordering.ui.fragment.extras.celebration.SingleAchievementCelebrationViewModel getViewModel() {
        return viewModel;
    }

    public static ViewCelebrationModalDetailBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_celebration_modal_detail, root, attachToRoot);
    }

    /**
     * A null parent and false give an unattached view; the caller must add it to a hierarchy
     * itself.
     */
    public static ViewCelebrationModalDetailBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_celebration_modal_detail, null, false);
    }

    /**
     * Only works on a view already inflated from this layout; DataBindingUtil picks the binding
     * class from the layout, not from this return type.
     */
    public static ViewCelebrationModalDetailBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
