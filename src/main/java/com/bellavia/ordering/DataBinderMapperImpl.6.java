package com.bellavia.ordering;

import android.util.SparseIntArray;
import android.view.View;
import com.bellavia.BindingHolder;
import com.bellavia.OrderStatusBinding2;
import com.bellavia.PersonalPreferencesUpdateFooterBinding;
import com.bellavia.QuantityControlBinding;
import com.bellavia.RowCardContentBinding;
import com.bellavia.RowCardContentGiftCardBinding;
import com.bellavia.StringUtils;
import com.bellavia.ViewChipotleButtonBinding;
import com.bellavia.ViewPasswordHelperBinding;
import com.bellavia.ViewRewardsEnrolledSuccessBinding;
import com.bellavia.ViewRewardsMemberBinding;
import com.bellavia.ViewSputEtaBinding;
import com.bellavia.ViewSubtotalTaxDeliveryPriceSummaryBinding;
import com.bellavia.ViewTransitionStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves bindings for layouts inflated as several root views, keyed by the index stored in
 * layoutIds, and delegates other modules through emptyViews.
 */
public class DataBinderMapperImpl extends ViewTransitionStrategy {
    // Maps a layout resource id to its internal binding index
    public static final SparseIntArray layoutIds = new SparseIntArray(276);

    @Override
    public final BindingHolder getDataBinder(int layoutId,
                                         View[] views) {
        // An empty root array has no first view to read a tag from, so it yields null instead of
        // indexing views[0].
        if (views.length == 0) {
            return null;
        }
        // SparseIntArray.get returns 0 for an unmapped layout id, so any id absent from layoutIds
        // skips the switch and ends in a null result.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first root view's tag is checked; the binding constructor receives the
            // whole array.
            Object tag = views[0].getTag();
            // A mapped layout whose first root carries no tag cannot be matched to a binding, so
            // this fails loudly instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 119 : {
                    // The tag must match exactly, including the "layout/" prefix and "_0" suffix;
                    // any other value for a mapped index is rejected with the received tag in the
                    // message.
                    if ("layout/row_card_content_0".equals(tag)){
                        return new com.bellavia.RowCardContentBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for row_card_content is invalid. Received: "));
                }
                case 120 : {
                    if ("layout/row_card_content_gift_card_0".equals(tag)){
                        return new com.bellavia.RowCardContentGiftCardBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for row_card_content_gift_card is invalid. Received: "));
                }
                case 220 : {
                    if ("layout/view_chipotle_button_0".equals(tag)){
                        return new com.bellavia.ViewChipotleButtonBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_chipotle_button is invalid. Received: "));
                }
                // Index 243 is checked against the view_menu_builder_selection tag yet builds
                // QuantityControlBinding; the tag and the class name differ, so keep them paired
                // as written.
                case 243 : {
                    if ("layout/view_menu_builder_selection_0".equals(tag)){
                        return new com.bellavia.QuantityControlBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_menu_builder_selection is invalid. Received: "));
                }
                case 251 : {
                    if ("layout/view_password_helper_0".equals(tag)){
                        return new com.bellavia.ViewPasswordHelperBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_password_helper is invalid. Received: "));
                }
                case 253 : {
                    if ("layout/view_personal_preferences_update_footer_0".equals(tag)){
                        return new com.bellavia.PersonalPreferencesUpdateFooterBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_personal_preferences_update_footer is invalid. Received: "));
                }
                case 262 : {
                    if ("layout/view_rewards_enrolled_success_0".equals(tag)){
                        return new com.bellavia.ViewRewardsEnrolledSuccessBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_rewards_enrolled_success is invalid. Received: "));
                }
                case 266 : {
                    if ("layout/view_rewards_member_0".equals(tag)){
                        return new com.bellavia.ViewRewardsMemberBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_rewards_member is invalid. Received: "));
                }
                // Index 267 matches the view_rewards_non_member tag and builds
                // OrderStatusBinding2.
                case 267 : {
                    if ("layout/view_rewards_non_member_0".equals(tag)){
                        return new com.bellavia.OrderStatusBinding2(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_rewards_non_member is invalid. Received: "));
                }
                case 272 : {
                    if ("layout/view_sput_eta_0".equals(tag)){
                        return new com.bellavia.ViewSputEtaBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_sput_eta is invalid. Received: "));
                }
                case 273 : {
                    if ("layout/view_subtotal_tax_delivery_price_summary_0".equals(tag)){
                        return new com.bellavia.ViewSubtotalTaxDeliveryPriceSummaryBinding(views);
                    }
                    throw new IllegalArgumentException(StringUtils.concat(tag,"The tag for view_subtotal_tax_delivery_price_summary is invalid. Received: "));
                }
            }
        }
        // Mapped indexes not listed in the switch also reach this null.
        return null;
    }

    @Override
    public final List<ViewTransitionStrategy> emptyViews() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<ViewTransitionStrategy> result = new ArrayList<ViewTransitionStrategy>(1);
        // The library's base-adapter mapper is returned so lookups can fall through to it.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
