/*
 * Hosts the checkout pager and acts as the view of the pager presenter that BaseActivity injects
 * and attaches. The tab fragments call it through CheckoutChildListener, and it replies by posting
 * to CheckoutBus. Events from the tabs reach it on Bus while the activity is started. A submit
 * shows the overlay through startRevealAnimation or startSlideInAnimation. It then ends either in
 * showErrors with the Google Pay flag, or in playPaymentCompleteAnimations, which leads to
 * showOrderConfirmation.
 */
package com.bellavia.ordering.ui.feature.checkout;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.checkout.CheckoutProgressEvent;
import com.bellavia.ordering.model.event.checkout.SelectTabItemEvent;
import com.bellavia.ordering.model.event.checkout.ShowOrderConfirmationEvent;
import com.bellavia.ordering.model.event.checkout.ShowOrderTotalEvent;
import com.bellavia.ordering.model.order.Order;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.error.AppDisabledActivity;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.util.ErrorUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Checkout: a pickup tab (CheckoutPickupFragment, 0) and a delivery tab (CheckoutDeliveryFragment,
 * 1) in a pager. The pager presenter submits the order; this screen shows its progress, hands
 * payment results and submit errors to the tabs over CheckoutBus, keeps the guest's draft details
 * for both tabs, and opens the order confirmation (the home screen for this order) once the order
 * is placed. Views are bound by CheckoutActivity_ViewBinding.
 */
public class CheckoutActivity extends BaseActivity<CheckoutPagerContract.Presenter>
        implements CheckoutPagerContract.View, CheckoutChildListener {

    /**
     * Intent key for the tab to open first: 0 is pickup and 1 is delivery.
     */
    private static final String EXTRA_SELECTED_TAB = "extra_selected_tab";

    /**
     * Filled by component.inject in injectPresenter. BaseActivity keeps the same object, which is
     * reached through getPresenter.
     */
    @Inject CheckoutPagerContract.Presenter presenter;

    Toolbar toolbar;
    TextView toolbarTitle;
    TabLayout tabs;
    ViewPager viewPager;
    View appBarLayout;
    View loadingIndicator;
    View parentContainer;
    View parentRevealContainer;
    View loyaltyMedallion;
    View messageContainer;
    TextView pointsDesc;
    TextView pointsSubheading;
    View progressIndicator;

    private Unbinder unbinder;
    /**
     * Guest contact details typed on one tab, kept here so the other tab can read them back after
     * a switch.
     */
    private ProfileInfo guestDraftProfileInfo;

    public static Intent createIntent(Context context) {
        // Opens on the pickup tab.
        return createIntent(context, 0);
    }

    public static Intent createIntent(Context context, int selectedTab) {
        return new Intent(context, CheckoutActivity.class).putExtra(EXTRA_SELECTED_TAB, selectedTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity injects and attaches the presenter here, before the layout and views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // Binding looks views up in the inflated layout, so it must come after setContentView.
        unbinder = ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // With this behavior only the visible tab reaches the resumed state; the other tab stays
        // started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the delivery tab.
                return position == 0 ? CheckoutPickupFragment.newInstance() : CheckoutDeliveryFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.checkout_pickup_order_type : R.string.checkout_delivery_order_type);
            }
        });
        tabs.setupWithViewPager(viewPager);
        // After recreation the pager restores its own page, so the tab from the intent applies
        // only on a fresh start.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_SELECTED_TAB, 0));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bus events are received only between onStart and onStop, so tab events are not handled
        // while checkout is hidden.
        Bus.register(this);
    }

    @Override
    protected void onStop() {
        Bus.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // super detaches and drops the presenter first; the bound views are released afterwards.
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Payment screens return here; the selected tab takes the result from the bus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CheckoutBus.paymentActivityResult(requestCode, resultCode, data);
    }

    @Override
    public CheckoutPagerContract.Presenter injectPresenter(ManagerComponent component) {
        // Fills the presenter field, which is then returned for BaseActivity to store and attach.
        component.inject(this);
        return presenter;
    }

    // region CheckoutPagerContract.View

    @Override
    public void startRevealAnimation(int yAxis, float amount) {
        parentRevealContainer.setVisibility(View.VISIBLE);
        progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void startSlideInAnimation() {
        parentRevealContainer.setVisibility(View.VISIBLE);
        progressIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void playPaymentCompleteAnimations() {
        progressIndicator.setVisibility(View.GONE);
        messageContainer.setVisibility(View.VISIBLE);
        // The medallion shows only when the presenter's account state is true.
        loyaltyMedallion.setVisibility(getPresenter().getAccountState() ? View.VISIBLE : View.GONE);
        // Goes straight on to the confirmation with no event, which closes checkout.
        showOrderConfirmation(null);
    }

    @Override
    public void displayStatusUnavailable() {
        // The home-screen intent is wrapped with request code 0 and FLAG_IMMUTABLE and handed to
        // the disabled-app screen. Android 12 and later requires a mutability flag on every
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                MainActivity.createIntent(this, false), PendingIntent.FLAG_IMMUTABLE);
        startActivity(AppDisabledActivity.Companion.createIntent(this, pendingIntent));
        // Checkout closes behind the disabled-app screen.
        finish();
    }

    @Override
    public void showErrors(List<Error> errors, boolean isFromGooglePay) {
        // Hides the submit overlay, then passes the errors and isFromGooglePay to whichever tab
        // takes the bus event.
        parentRevealContainer.setVisibility(View.GONE);
        progressIndicator.setVisibility(View.GONE);
        CheckoutBus.orderSubmitError(errors, isFromGooglePay);
    }

    @Override
    public void showErrors(List<Error> errors) {
        // Errors outside the submit flow are shown here directly, without going through the tabs.
        ErrorUtil.showErrors(this, getLayoutInflater(), errors);
    }

    // endregion

    // region CheckoutChildListener

    @Override
    public ProfileInfo getGuestDraftProfileInfo() {
        return guestDraftProfileInfo;
    }

    @Override
    public void setGuestDraftProfileData(ProfileInfo profileInfo) {
        guestDraftProfileInfo = profileInfo;
        // Only the concrete pager presenter accepts guest data; with any other Presenter the draft
        // is kept only on this activity.
        if (getPresenter() instanceof CheckoutPagerPresenter) {
            ((CheckoutPagerPresenter) getPresenter()).setGuestProfileData(profileInfo);
        }
    }

    @Override
    public int getSelectedTab() {
        // Returns 0, the pickup tab, when the pager is not yet bound.
        return viewPager != null ? viewPager.getCurrentItem() : 0;
    }

    // endregion

    // region Bus

    @Subscribe
    public void selectTab(SelectTabItemEvent event) {
        // The event type is used as the page index: 0 is pickup and 1 is delivery.
        viewPager.setCurrentItem(event.getType());
    }

    @Subscribe
    public void showCheckoutProgress(CheckoutProgressEvent event) {
        loadingIndicator.setVisibility(event.getToShow() ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void showOrderTotal(ShowOrderTotalEvent event) {
        toolbarTitle.setText(event.getOrderTotal());
    }

    /**
     * The order is placed: the home screen opens on this order's status, and checkout closes.
     */
    @Subscribe
    public void showOrderConfirmation(@Nullable ShowOrderConfirmationEvent event) {
        // Without a cached order id, the home screen opens normally instead of on the order's
        // status.
        Order order = getPresenter().getCachedOrder();
        if (order != null && order.getOrderId() != null) {
            startActivity(MainActivity.createIntentForCheckout(this, order.getOrderId()));
        } else {
            startActivity(MainActivity.createIntent(this, false));
        }
        // The caller sees RESULT_OK whichever home intent was started.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // endregion
}
