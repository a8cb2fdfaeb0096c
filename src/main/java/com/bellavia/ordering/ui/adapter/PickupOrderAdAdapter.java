/*
 * Shows a list of PickupOrderAd entries as rows with an image, heading, subheading and
 * call-to-action text. Each ad names its drawable by resource entry name, which is resolved to an
 * id at bind time and loaded with Glide. A call-to-action click goes from the holder back to the
 * adapter. The adapter records an analytics event for the first three positions and then posts the
 * ad's URL on BagBus.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.marketing.PickupOrderAd;

import java.util.List;

import javax.inject.Inject;

public class PickupOrderAdAdapter extends RecyclerView.Adapter<PickupOrderAdAdapter.AdHolder> {

    private Context context;
    private List<PickupOrderAd> ads;

    @Inject
    AnalyticsManager analyticsManager;

    public PickupOrderAdAdapter(Context context, List<PickupOrderAd> ads) {
        this.context = context;
        this.ads = ads;

        // Injection runs in the constructor so analyticsManager is set before any row can be
        // clicked. The application context must be a BaseApplication, or this cast throws
        // ClassCastException.
        BaseApplication baseApplication = (BaseApplication) context.getApplicationContext();
        baseApplication.getManagerComponent().inject(this);
    }

    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_pickup_order_ad, parent, false);
        return new AdHolder(view, this);
    }

    @Override
    public void onBindViewHolder(AdHolder holder, int position) {
        PickupOrderAd ad = ads.get(position);

        // Stays 0 when the ad has no entry name. getIdentifier also returns 0 when this package
        // has no drawable with that name.
        int imgResId = 0;
        if (ad.imageResEntryName != null) {
            imgResId = context.getResources()
                    .getIdentifier(ad.imageResEntryName, "drawable", context.getPackageName());
        }

        // Disk caching is turned off for this request; the image comes from the app's own
        // drawables.
        Glide.with(context)
                .load(imgResId)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(holder.image);

        holder.heading.setText(ad.heading);
        holder.subHeading.setText(ad.subHeading);
        holder.cta.setText(ad.ctaText);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    private PickupOrderAd getItem(int position) {
        return ads.get(position);
    }

    private void showCtaLink(AdHolder holder) {
        // The position is read twice, once to fetch the ad and once for tracking, and both reads
        // come from the holder at click time.
        PickupOrderAd ad = getItem(holder.getAdapterPosition());
        if (ad != null) {
            trackAdClick(ad, holder.getAdapterPosition());
            BagBus.selectPickupOrderAd(ad.ctaUrl);
        }
    }

    private void trackAdClick(PickupOrderAd ad, int position) {
        AnalyticsManager.Event event = null;
        // Only the first three positions map to a marketing category: position 0 records CAT_1, 1
        // records CAT_2 and 2 records CAT_3. An ad at position 3 or later records nothing, though
        // showCtaLink still posts its URL.
        switch (position) {
            case 0:
                event = AnalyticsManager.Event.ORDER_STATUS_MARKETING_CAT_1_CLICK;
                break;
            case 1:
                event = AnalyticsManager.Event.ORDER_STATUS_MARKETING_CAT_2_CLICK;
                break;
            case 2:
                event = AnalyticsManager.Event.ORDER_STATUS_MARKETING_CAT_3_CLICK;
                break;
        }

        if (event != null) {
            analyticsManager.recordMarketingAd(event, ad.campaignKey);
        }
    }

    static class AdHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pickup_order_ad_image)
        ImageView image;

        @BindView(R.id.pickup_order_ad_heading)
        TextView heading;

        @BindView(R.id.pickup_order_ad_subheading)
        TextView subHeading;

        @BindView(R.id.pickup_order_ad_cta)
        TextView cta;

        private PickupOrderAdAdapter adapter;

        AdHolder(View itemView, PickupOrderAdAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.pickup_order_ad_cta)
        void showCtaLink() {
            adapter.showCtaLink(this);
        }
    }
}
