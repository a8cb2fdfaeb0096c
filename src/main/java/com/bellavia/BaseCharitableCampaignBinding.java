/*
 * Gives typed access to the charity campaign details layout. The constructor keeps its image and
 * two text views, and inflate and bind build the concrete binding through DataBindingUtil. The two
 * abstract setters are how a caller hands in the campaign and the arrival view model.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.widget.ImageView;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.widget.TextView;
import android.view.View;
import com.bellavia.data.network.model.charity.CharitableCampaign;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout view_opted_charitable_campaign_details (views and variables its binding CharitableCampaignBinding uses). */
public abstract class BaseCharitableCampaignBinding extends ViewDataBinding {
    public final ImageView campaignImage;
    public final TextView learnMoreText;
    public final TextView charityNameText;
    protected CharitableCampaign campaign;
    /**
     * It is set through setArrivalViewModel. This base has no getter for it or for campaign, so
     * only subclasses or same-package code read them.
     */
    protected ArrivalViewModel viewModel;

    protected BaseCharitableCampaignBinding(Object bindingComponent, View root, ImageView campaignImage, TextView learnMoreText, TextView charityNameText) {
        super(bindingComponent, root, 0);
        this.campaignImage = campaignImage;
        this.learnMoreText = learnMoreText;
        this.charityNameText = charityNameText;
    }

    /**
     * The layout id is fixed here. The result is this type only if that layout's generated binding
     * extends this class; otherwise the cast on return fails.
     */
    public static BaseCharitableCampaignBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_opted_charitable_campaign_details, root, attachToRoot);
    }

    public static BaseCharitableCampaignBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_opted_charitable_campaign_details, null, false);
    }

    public static BaseCharitableCampaignBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }

    public abstract void setCampaign(CharitableCampaign campaign);

    public abstract void setArrivalViewModel(ArrivalViewModel arrivalViewModel);
}
