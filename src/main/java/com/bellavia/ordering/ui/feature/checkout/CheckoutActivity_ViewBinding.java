/*
 * Binds the checkout screen's views into CheckoutActivity's fields and clears them again. The
 * one-argument constructor searches the whole window, and the two-argument constructor looks up
 * each view by id in the given root. Each lookup is a required one, so a missing view or one of
 * the wrong type stops binding with an exception. unbind() releases every field and may run only
 * once per binding.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;
import com.google.android.material.tabs.TabLayout;

public class CheckoutActivity_ViewBinding implements Unbinder {

    /**
     * The activity being filled in; unbind() sets this to null, which marks the bindings as
     * cleared.
     */
    private CheckoutActivity target;

    public CheckoutActivity_ViewBinding(CheckoutActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content is
        // within reach.
        this(target, target.getWindow().getDecorView());
    }

    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // These fields are bound as plain View with no type check, unlike the typed lookups above.
        target.appBarLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.parentContainer = Utils.findRequiredView(source, R.id.parent_container, "field 'parentContainer'");
        target.parentRevealContainer = Utils.findRequiredView(source, R.id.parent_reveal_container, "field 'parentRevealContainer'");
        // This id comes from the push library's generated R class rather than the app's own R.
        target.progressIndicator = Utils.findRequiredView(source, com.urbanairship.push.fcm.R.id.progress, "field 'progressIndicator'");
        target.loyaltyMedallion = Utils.findRequiredView(source, R.id.loyalty_medallion, "field 'loyaltyMedallion'");
        target.messageContainer = Utils.findRequiredView(source, R.id.message_container, "field 'messageContainer'");
        target.pointsDesc = Utils.findRequiredViewAsType(source, R.id.points_desc, "field 'pointsDesc'", TextView.class);
        target.pointsSubheading = Utils.findRequiredViewAsType(source, R.id.points_subheading, "field 'pointsSubheading'", TextView.class);
    }

    @Override
    public void unbind() {

        CheckoutActivity target = this.target;
        // A second call to unbind() fails here rather than silently nulling an already cleared
        // activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before its fields, so any later call is caught by the check above.
        this.target = null;

        // Nulling every bound field drops the activity's references to the views.
        target.toolbar = null;
        target.toolbarTitle = null;
        target.tabs = null;
        target.viewPager = null;
        target.appBarLayout = null;
        target.loadingIndicator = null;
        target.parentContainer = null;
        target.parentRevealContainer = null;
        target.progressIndicator = null;
        target.loyaltyMedallion = null;
        target.messageContainer = null;
        target.pointsDesc = null;
        target.pointsSubheading = null;
    }
}
