/*
 * Shows one restaurant's pickup details and lets the user choose it for ordering, call it, open it
 * in a map, copy its address or mark it as a favorite. In onViewCreated it takes the selected
 * restaurant from the parent RestaurantChildListener, fills the views through
 * showRestaurantDetails, and backs out if nothing is selected. Choosing the restaurant starts a
 * spinner and calls the presenter's saveSelectedRestaurant. showErrors clears the spinners.
 * showEpopsMessages either calls restaurantSaved at once or opens EpopActivity, and that
 * activity's result also leads to restaurantSaved, which shows a toast and finishes the host
 * activity. Event bus subscriptions are active between onStart and onStop, and they drive the
 * favorite spinner and refresh the details.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.restaurant.FavoriteRestaurantNamedEvent;
import com.bellavia.ordering.model.event.restaurant.RestaurantUnfavoriteConfirmedEvent;
import com.bellavia.ordering.model.event.restaurant.RestaurantUpdatedEvent;
import com.bellavia.ordering.model.restaurant.EpopsMessage;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.feature.epops.EpopActivity;
import com.bellavia.ordering.ui.feature.restaurant.BaseSearchDetailsFragment;
import com.bellavia.ordering.ui.feature.restaurant.RestaurantChildListener;
import com.bellavia.ordering.util.ActivityUtils;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.LocationUtil;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ToastUtil;
import com.bellavia.ordering.util.UIUtil;
import com.bellavia.ordering.util.ViewUtility;

import io.realm.RealmList;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class RestaurantDetailsFragment extends BaseSearchDetailsFragment<RestaurantDetailsContract.Presenter>
        implements RestaurantDetailsContract.View {
    public static final String TAG = RestaurantDetailsFragment.class.getSimpleName();
    /**
     * Request code that tags the EpopActivity launch so onActivityResult can recognise its result;
     * results under any other request code are only passed to super.
     */
    private static final int REQUEST_CODE_EPOPS = 420;

    /**
     * Filled by component.inject inside injectPresenter, then returned from that method.
     */
    @Inject
    RestaurantDetailsContract.Presenter presenter;

    @BindView(R.id.restaurant_details_favorite_name)
    TextView favoriteNameView;
    @BindView(R.id.restaurant_details_address_line_one)
    TextView addressLineOneView;
    @BindView(R.id.restaurant_details_address_line_two)
    TextView addressLineTwoView;
    @BindView(R.id.restaurant_details_phone)
    TextView phoneNumberView;
    @BindView(R.id.restaurant_details_distance)
    TextView distanceView;
    @BindView(R.id.restaurant_details_direction)
    TextView directionView;
    @BindView(R.id.restaurant_details_timing_container)
    LinearLayout timingContainer;
    @BindView(R.id.restaurant_details_currently_closed)
    TextView currentlyClosedView;
    @BindView(R.id.restaurant_details_not_accepting_order)
    TextView notAcceptingOrderView;
    @BindView(R.id.chipotlane)
    TextView chipotlane;
    @BindView(R.id.restaurant_details_favorite_container)
    View favoriteContainerView;
    @BindView(R.id.restaurant_details_favorite)
    ImageButton favoriteButton;
    @BindView(R.id.restaurant_details_favorite_progress)
    ProgressBar favoriteProgressBar;
    @BindView(R.id.restaurant_details_select_restaurant)
    Button selectRestaurant;
    @BindView(R.id.restaurant_details_select_restaurant_container)
    View selectRestaurantContainer;
    @BindView(R.id.restaurant_details_select_restaurant_progress)
    ProgressBar selectRestaurantProgressBar;

    /**
     * The restaurant currently on screen. It is taken from the parent in onViewCreated and
     * replaced on every call to showRestaurantDetails with a non-null argument. The select,
     * address-click and favorite handlers do nothing while it is null.
     */
    private Restaurant restaurant;

    /**
     * Packs animateBackButton into the arguments bundle under "animate_back_button"; arguments are
     * restored when the fragment is recreated, unlike constructor parameters.
     */
    public static Fragment newInstance(boolean animateBackButton) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("animate_back_button", animateBackButton);

        RestaurantDetailsFragment fragment = new RestaurantDetailsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public RestaurantDetailsContract.Presenter injectPresenter(ManagerComponent component) {
        component.inject(this);
        return presenter;
    }

    @Override
    public @LayoutRes
    int getLayout() {
        return R.layout.fragment_restaurant_details;
    }

    @Override
    public void showLoadingIndicator(boolean show) {

    }

    @Override
    public int getFragmentType() {
        return 1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The parent owns the selection; if no parent implements RestaurantChildListener,
        // restaurant stays null and the else branch below runs.
        RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
        if (listener != null) {
            restaurant = listener.getSelectedRestaurants();
        }

        if (restaurant != null) {
            showRestaurantDetails(restaurant);
            expandBottomSheet();
        } else {
            // With no restaurant to show, the fragment leaves through onBackPressed instead of
            // showing empty views.
            onBackPressed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered to its @Subscribe methods;
        // onStop unregisters to mirror this call.
        Bus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Bus.unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from the EPOP screen goes on to
        // restaurantSaved. The call is posted to this thread's Handler with a 1 ms delay, so it
        // runs after onActivityResult has returned rather than inside it.
        if (requestCode == REQUEST_CODE_EPOPS) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    restaurantSaved();
                }
            }, 1);
        }
    }

    /**
     * Both spinners are reset so the favorite and select buttons become usable again after a
     * failure; the current restaurant is passed to ErrorUtil along with the errors.
     */
    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        // Make sure we're still alive.
        if (isAdded()) {
            ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors, restaurant);
            showFavoriteProgress(false);
            showSaveRestaurantProgress(false);
        }
    }

    @Override
    public void restaurantSaved() {
        // Make sure we're still alive.
        if (isAdded()) {
            showSaveRestaurantProgress(false);
            // This looks for android.R.id.content in the activity's view hierarchy.
            ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);

            // Build out the address text!
            String addressText = null;
            // When a favorite name is shown, the toast gets three lines: the name, line one and
            // line two. Otherwise it gets the two lines from getReadableAddress. For example, the
            // name "Home" with lines "1 Main St" and "Springfield" gives "Home\n1 Main
            // St\nSpringfield".
            if (!StringUtils.isEmpty(favoriteNameView.getText())) {
                addressText = favoriteNameView.getText() + "\n" +
                        addressLineOneView.getText() + "\n" +
                        addressLineTwoView.getText();
            } else {
                addressText = getReadableAddress();
            }

            ToastUtil.showLocationToast(getContext(), getLayoutInflater(), viewGroup,
                    getString(R.string.picking_up_from), addressText, false);

            // RESULT_OK is delivered to whatever started the host activity; finish closes the
            // whole activity, not just this fragment.
            Activity activity = getActivity();
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * With no messages the save completes at once. Otherwise EpopActivity is started for a result,
     * and restaurantSaved waits for onActivityResult with REQUEST_CODE_EPOPS.
     */
    @Override
    public void showEpopsMessages(List<EpopsMessage> epops) {
        // Ok, if we don't have anything here, we can continue with the flow!
        if (CollectionUtils.isEmpty(epops)) {
            restaurantSaved();
        } else if (getContext() != null) {
            // We have some EPOPs!
            startActivityForResult(EpopActivity.Companion.createIntent(getContext(), epops), REQUEST_CODE_EPOPS);
        }
    }

    @OnClick(R.id.restaurant_details_phone)
    void handlePhoneClick() {
        // Dials whatever text the phone view currently shows, so the number is passed on in its
        // displayed format.
        ActivityUtils.startPhoneIntent(getContext(), phoneNumberView.getText().toString());
    }

    @OnClick(R.id.restaurant_details_select_restaurant)
    void selectRestaurantClicked() {
        if (restaurant != null) {
            // The spinner disables the button and blanks its label until showErrors or
            // restaurantSaved clears it, so taps during a save fire no second save.
            showSaveRestaurantProgress(true);
            getPresenter().saveSelectedRestaurant(restaurant);
        }
    }

    @OnClick(R.id.restaurant_detail_address_container)
    void handleAddressClick() {
        if (restaurant != null) {
            LocationUtil.startMapIntent(getContext(), restaurant);
        }
    }

    @OnClick(R.id.restaurant_details_favorite)
    void onFavoriteClicked() {
        if (restaurant != null) {
            RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);

            if (listener != null) {
                // Acts as a toggle. A restaurant that is not a favorite goes to
                // favoriteRestaurant, and a favorite goes to unfavoriteRestaurant with its saved
                // name. The heart icon is not changed here; it is redrawn when
                // showRestaurantDetails runs again.
                if (!restaurant.realmGet$isFavorite()) {
                    listener.favoriteRestaurant(restaurant.realmGet$restaurantNumber());
                } else {
                    listener.unfavoriteRestaurant(restaurant.realmGet$restaurantNumber(), restaurant.realmGet$favoriteName());
                }
            }
        }
    }

    /**
     * Unlike the heart button, tapping the name always goes through favoriteRestaurant, even for a
     * restaurant that is already a favorite.
     */
    @OnClick(R.id.restaurant_details_favorite_name)
    void onFavoriteNameClicked() {
        if (restaurant != null) {
            RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);

            if (listener != null) {
                listener.favoriteRestaurant(restaurant.realmGet$restaurantNumber());
            }
        }
    }

    /**
     * Copies the two displayed address lines, joined by a newline, with the app name as the clip
     * label. Returning true consumes the long press, so handleAddressClick does not also run for
     * it.
     */
    @OnLongClick(R.id.restaurant_detail_address_container)
    boolean handleAddressLongPress() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.app_name), getReadableAddress());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), getString(R.string.text_copied_message), Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Hides the favorite spinner, then redraws from the parent's current selection rather than
     * from the field. Nothing is redrawn if this fragment never had a restaurant or the parent
     * returns null.
     */
    @Subscribe
    public void onRestaurantsUpdated(RestaurantUpdatedEvent event) {
        // Are we alive?
        if (isAdded()) {
            showFavoriteProgress(false);

            RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);

            if (listener != null && restaurant != null) {
                Restaurant selectedRestaurant = listener.getSelectedRestaurants();
                if (selectedRestaurant != null) {
                    showRestaurantDetails(selectedRestaurant);
                }
            }
        }
    }

    /**
     * Starts the spinner only when the event's restaurantId matches the shown restaurant's number;
     * the spinner stays until onRestaurantsUpdated or showErrors hides it.
     */
    @Subscribe
    public void favoriteRestaurantNamed(FavoriteRestaurantNamedEvent event) {
        // Only show the progress for our selected restaurant.
        if (event.restaurantId == restaurant.realmGet$restaurantNumber()) {
            showFavoriteProgress(true);
        }
    }

    /**
     * Same match as favoriteRestaurantNamed, but skipped entirely once the fragment is detached.
     */
    @Subscribe
    public void restaurantUnfavoriteConfirmed(RestaurantUnfavoriteConfirmedEvent event) {
        // Are we alive?
        if (isAdded()) {
            // Only show the progress for our selected restaurant.
            if (event.restaurantId == restaurant.realmGet$restaurantNumber()) {
                showFavoriteProgress(true);
            }
        }
    }

    /**
     * Runs on first display and on each update. A null argument leaves the previous restaurant and
     * views unchanged, and while the fragment is not added nothing happens at all.
     */
    public void showRestaurantDetails(Restaurant restaurant) {
        // Are we alive?
        if (isAdded()) {
            // Nothing to show.
            if (restaurant == null) {
                return;
            }

            this.restaurant = restaurant;
            ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineOne(restaurant), addressLineOneView);
            ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineTwo(restaurant), addressLineTwoView);
            ViewUtility.changeTextAndVisiblity(StoreUtil.getPhoneNumber(restaurant), phoneNumberView);
            ViewUtility.setTextAndVisibility(StoreUtil.getDistance(getContext(), restaurant), distanceView);
            // The badge is GONE rather than INVISIBLE when StoreUtil says it does not apply, so it
            // takes no layout space.
            this.chipotlane.setVisibility(StoreUtil.isChipotlaneRestaurant(getContext(), restaurant) ?
                    View.VISIBLE : View.GONE);

            ViewUtility.setTextAndVisibility(StoreUtil.getDirection(getContext(), restaurant), directionView);
            setStoreDateTimeDetails(restaurant);

            // Exactly one of the two is visible: the select button for restaurants with online
            // ordering, otherwise the not-accepting-orders label.
            if (restaurant.isOnlineOrderingEnabled()) {
                notAcceptingOrderView.setVisibility(View.GONE);
                selectRestaurantContainer.setVisibility(View.VISIBLE);
            } else {
                notAcceptingOrderView.setVisibility(View.VISIBLE);
                selectRestaurantContainer.setVisibility(View.GONE);
            }

            // Guests never see the heart. For signed-in users the heart icon and the underlined
            // favorite name follow the restaurant's favorite state.
            if (getPresenter().isGuestUser()) {
                favoriteButton.setVisibility(View.GONE);
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
                setFavoriteButtonState(restaurant.realmGet$isFavorite());
                ViewUtility.setTextAndVisibility(UIUtil.getUnderLinedText(restaurant.realmGet$favoriteName()), favoriteNameView);
            }
        }
    }

    /**
     * Rebuilds the opening-hours rows from scratch on every call; without removeAllViews, each
     * update would append another full set of rows.
     */
    private void setStoreDateTimeDetails(Restaurant restaurant) {
        // Lets make sure we remove any existing items if we are setting.
        timingContainer.removeAllViews();

        RealmList hours = restaurant.realmGet$realHours();
        if (!CollectionUtils.isEmpty(hours)) {
            // Parse the store hours.
            List<StoreUtil.ParsedStoreHours> parsedTimes = null;
            // A parse failure leaves parsedTimes null, which takes the same branch as an empty
            // result and hides the container.
            try {
                parsedTimes = StoreUtil.parseHours(restaurant, hours, getContext());
            } catch (IllegalStateException e) {
                // Unparseable hours leave the timing container hidden.
            }

            // Are we still ok?
            if (!CollectionUtils.isEmpty(parsedTimes)) {
                // Make sure we show the container before any of the children.
                timingContainer.setVisibility(View.VISIBLE);

                // Iterate through all of our display dates.
                for (StoreUtil.ParsedStoreHours storeHours : parsedTimes) {
                    // Inflate our time details.
                    View timeView = LayoutInflater.from(getContext()).inflate(R.layout.partial_restaurant_timing, null);
                    // Each row has a day label and an hours label. A run of days sharing the same
                    // hours shows as a range: dayOfWeek "Mon" with endDayOfWeek "Fri" gives
                    // "Mon-Fri".
                    TextView day = timeView.findViewById(R.id.day);
                    TextView time = timeView.findViewById(R.id.time);
                    // Ok, we have a continuous day.
                    if (storeHours.endDayOfWeek != null) {
                        // Show it correctly.
                        String dayOfWeek = storeHours.dayOfWeek + "-" + storeHours.endDayOfWeek;
                        ViewUtility.setTextAndVisibility(dayOfWeek, day);
                    } else {
                        ViewUtility.setTextAndVisibility(storeHours.dayOfWeek, day);
                    }

                    // Display our time information.
                    ViewUtility.setTextAndVisibility(storeHours.hours, time);

                    // Add the row.
                    timingContainer.addView(timeView);
                }
            } else {
                // Even when no rows could be parsed, the Currently Closed label below is still set
                // from isRestaurantOpen.
                timingContainer.setVisibility(View.GONE);
            }

            // Show the Currently Closed label only when the restaurant is closed.
            if (StoreUtil.isRestaurantOpen(restaurant)) {
                currentlyClosedView.setVisibility(View.GONE);
            } else {
                currentlyClosedView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no hours at all, the closed label is hidden too, so such a restaurant is never
            // shown as closed.
            timingContainer.setVisibility(View.GONE);
            currentlyClosedView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the text back from the views rather than from the restaurant, so the toast and the
     * clipboard copy match what is on screen.
     */
    private String getReadableAddress() {
        return addressLineOneView.getText() + "\n" + addressLineTwoView.getText();
    }

    private void setFavoriteButtonState(boolean isFavorite) {
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_heart_on : R.drawable.ic_heart_off);
    }

    /**
     * While busy, the heart becomes INVISIBLE, keeping its space under the spinner. When the
     * spinner goes, the heart returns only for non-guests, matching showRestaurantDetails.
     */
    private void showFavoriteProgress(boolean showProgress) {
        if (showProgress) {
            favoriteProgressBar.setVisibility(View.VISIBLE);
            favoriteButton.setVisibility(View.INVISIBLE);
        } else {
            favoriteProgressBar.setVisibility(View.GONE);
            favoriteButton.setVisibility(getPresenter().isGuestUser() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * While saving, the label becomes a single space and the button is disabled. Afterwards the
     * label comes back from R.string.order_from_this_restaurant and the button is enabled again.
     */
    private void showSaveRestaurantProgress(boolean showProgress) {
        if (showProgress) {
            selectRestaurantProgressBar.setVisibility(View.VISIBLE);
            selectRestaurant.setEnabled(false);
            selectRestaurant.setText(" ");
        } else {
            selectRestaurantProgressBar.setVisibility(View.GONE);
            selectRestaurant.setEnabled(true);
            selectRestaurant.setText(getString(R.string.order_from_this_restaurant));
        }
    }
}
