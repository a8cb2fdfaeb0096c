/*
 * Holds the views of the fragment_extra_details layout as final fields, plus the view model the
 * layout's variables bind to. The static factories inflate or bind that layout through
 * DataBindingUtil, which creates the concrete binding; the constructor only stores the views it is
 * handed.
 */
package com.bellavia;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_extra_details (views and variables its binding AchievementBadgeBinding uses). */
public abstract class BaseViewBinding extends ViewDataBinding {
    /**
     * Each view is set once in the constructor from the inflated layout and never reassigned.
     */
    public final ChipotleButtonV2 actionButton;
    public final ImageView badgeImage;
    public final TextView descriptionLabel;
    public final TextView historyLabel;
    public final TextView subtitleLabel;
    public final TextView linkLabel;
    public final TextView termsLabel;
    public final TextView titleLabel;
    /**
     * The constructor does not set this, so it stays null until a subclass or code in this package
     * assigns it.
     */
    protected RewardsExchangeViewModel viewModel;

    protected BaseViewBinding(Object bindingComponent, View root, ChipotleButtonV2 actionButton, ImageView badgeImage, TextView descriptionLabel, TextView historyLabel, TextView subtitleLabel, TextView linkLabel, TextView termsLabel, TextView titleLabel) {
        // The 4 is the data binding base's count of observable local fields this binding tracks.
        super(bindingComponent, root, 4);
        this.actionButton = actionButton;
        this.badgeImage = badgeImage;
        this.descriptionLabel = descriptionLabel;
        this.historyLabel = historyLabel;
        this.subtitleLabel = subtitleLabel;
        this.linkLabel = linkLabel;
        this.termsLabel = termsLabel;
        this.titleLabel = titleLabel;
    }

    /**
     * With attachToRoot false, the root view only takes root's layout params, and the caller must
     * add it.
     */
    public static BaseViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_extra_details, root, attachToRoot);
    }

    /**
     * There is no parent, so the view gets no layout params from a container and is not attached.
     */
    public static BaseViewBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_extra_details, null, false);
    }

    public static BaseViewBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
