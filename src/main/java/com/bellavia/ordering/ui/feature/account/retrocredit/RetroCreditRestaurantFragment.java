/*
 * Runs the restaurant step of the retro-credit flow: the user types a zip code, the presenter
 * searches restaurants for it, and the RecyclerView lists the results so one can be chosen. State
 * is held in three places. The host RetroCreditActivity's stored values are read on view creation,
 * restaurantNumber is set from SelectedRestaurantEvent on the event bus, and the presenter keeps a
 * cache of results keyed by zip. saveRestaurantData writes all of it back through AccountBus.
 * setRetroCreditData decides whether the step may advance, and onSearchClicked moves the zip field
 * among a prompt state, a format-error state and a search call.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.event.account.retrocredit.SelectedRestaurantEvent;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.adapter.RetroCreditRestaurantAdapter;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UIUtil;
import com.bellavia.ordering.util.ViewUtility;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class RetroCreditRestaurantFragment extends RetroCreditDataBaseFragment<RetroCreditRestaurantContract.Presenter> implements RetroCreditRestaurantContract.RetroCreditRestaurantView {

    /**
     * Passed to the activity's updateFooter in initView, so the footer matches this step.
     */
    public static final String TAG = "RETRO_CREDIT_RESTAURANT_FRAGMENT";
    private RetroCreditRestaurantAdapter adapter;
    /**
     * Number of the chosen restaurant, taken from SelectedRestaurantEvent. 0 means none is chosen:
     * setRetroCreditData rejects that while results are listed, and onTextChanged resets to 0
     * whenever the entry is shorter than five characters.
     */
    private int restaurantNumber;


    /**
     * Shown in zipCodeError when a zip is present but no restaurants are listed, both on advance
     * and when the background is tapped.
     */
    @BindString(R.string.search_and_select_a_restaurant)
    String searchAndSearchRestaurant;

    @BindString(R.string.select_a_restaurant)
    String selectRestaurant;

    @BindString(R.string.no_restaurant_desc)
    String noRestaurantSelectedDesc;

    @Inject
    RetroCreditRestaurantContract.Presenter presenter;

    private Unbinder unbinder;

    @BindView(R.id.step_number)
    TextView stepNumber;

    @BindView(R.id.step_heading)
    TextView stepHeading;

    @BindView(R.id.restaurant_zip_code)
    TextInputEditText editZipCode;

    @BindView(R.id.zip_code_layout)
    TextInputLayout txtEditZipCode;

    @BindView(R.id.zip_code_error)
    TextView zipCodeError;

    @BindView(R.id.search_zip_code)
    Button searchZipCode;

    @BindView(R.id.zip_recycler_view)
    RecyclerView restaurantRecyclerView;

    public RetroCreditRestaurantFragment() {
        super();
    }

    public static Fragment newInstance() {
        return new RetroCreditRestaurantFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retro_credit_restaurant, container, false);
        // Binding here, before onViewCreated, fills every view field the later steps use; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initData, because initData's setText fires onTextChanged,
        // which calls adapter.setRestaurantResults; showRestaurantsResults also skips its work
        // while the adapter is null.
        initView();
        initRestaurantRecyclerView();
        ViewUtility.setEditTextWithActionButton(editZipCode, searchZipCode);
        initData();
    }


    @Override
    public void onStart() {
        // Registering only between onStart and onStop means onRestaurantSelected receives
        // selections only while the fragment is started.
        Bus.register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        Bus.unregister(this);
        super.onStop();
    }


    public void onDestroyView() {
        super.onDestroyView();
        // Detaches listeners and nulls the bound view fields, so no view field may be used after
        // this.
        unbinder.unbind();
    }

    @Override
    public RetroCreditRestaurantContract.Presenter injectPresenter(ManagerComponent managerComponent) {
        // Fills the @Inject presenter field before it is returned.
        managerComponent.inject(this);
        return this.presenter;
    }

    @Override
    protected void initData() {
        if (getActivity() != null && isAdded()) {
            RetroCreditActivity activity =
                    ((RetroCreditActivity) getActivity());
            // Reads the same keys saveRestaurantData writes: the zip under 1, the restaurant
            // number under 2, the result list under 6 and the previous zip under 7.
            String mZipCode = (String) activity.getRetroCreditDataValue(1);
            // A missing stored value gives 0, meaning no restaurant chosen.
            restaurantNumber = activity.getRetroCreditDataValue(Integer.valueOf(2)) != null ? (Integer) activity.getRetroCreditDataValue(Integer.valueOf(2)) : 0;
            String prevZipCode = (String) activity.getRetroCreditDataValue(7);
            // setText fires onTextChanged at once, so a restored zip shorter than five characters,
            // such as "303", resets restaurantNumber to 0 even if 4 was stored.
            editZipCode.setText(mZipCode);
            List<Restaurant> restaurantSearchResults = (List<Restaurant>) activity.getRetroCreditDataValue(6);
            // The presenter cache is loaded only here, after setText's onTextChanged has already
            // looked it up, so the following call is what shows the restored list when the text
            // matches the stored previous zip.
            presenter.setRestaurantData(restaurantSearchResults, prevZipCode);
            showRestaurantsResults(presenter.getCachedRestaurantsSearchResults(mZipCode));
        }

    }

    @Override
    protected boolean setRetroCreditData(boolean setData) {
        // Returns false, after showing why, to keep the user on this step. When setData is false
        // or the fragment is detached, the checks are skipped and the data is saved. Example: the
        // text "30301" with an empty list fails the first check, skips the second and hits the
        // third, which shows the search prompt and returns false.
        hideSoftInput();
        if (getActivity() != null && isAdded()) {
            if (setData) {
                //No Zip Code entered and no restaurants listed: run the search to show the prompt
                if (getZipCode().length() == 0 && adapter.getItemCount() == 0) {
                    onSearchClicked();
                    return false;
                }

                //If restaurants found but restaurantNumber is not set
                if (adapter.getItemCount() > 0 && restaurantNumber == 0) {
                    zipCodeError.setVisibility(View.VISIBLE);
                    zipCodeError.setText(selectRestaurant);
                    return false;
                }


                //Zip Code entered but no restaurants listed
                if (adapter.getItemCount() == 0) {
                    zipCodeError.setVisibility(View.VISIBLE);
                    zipCodeError.setText(searchAndSearchRestaurant);
                    return false;
                }

            }
        }
        // Reached after every check passes, and also when setData is false or the fragment is not
        // added.
        saveRestaurantData();
        return true;
    }

    private void saveRestaurantData() {
        // Persists under the same keys initData reads back, so leaving by advance or by back keeps
        // the zip, the choice and the results.
        AccountBus.setRetroCreditDataValue(1, getZipCode());
        AccountBus.setRetroCreditDataValue(7, presenter.getPreviousZipCode());
        AccountBus.setRetroCreditDataValue(2, restaurantNumber);
        AccountBus.setRetroCreditDataValue(6, presenter.getRestaurantsSearchResults());
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        // Ignored when the fragment is not added, since getActivity may then be null.
        if (isAdded())
            ((RetroCreditActivity) getActivity()).showLoadingIndicator(active);
    }

    @Override
    public void showErrors(List<com.bellavia.ordering.network.model.Error> errors) {
        if (isAdded())
            ErrorUtil.showErrors(getContext(), getLayoutInflater(), errors);
    }

    @Override
    public void showRestaurantsResults(List<Restaurant> restaurantSearchResult) {
        // Results that arrive while the adapter is still null are dropped.
        if (isAdded() && adapter != null) {
            restaurantRecyclerView.setVisibility(View.VISIBLE);
            adapter.setRestaurantResults(restaurantSearchResult, restaurantNumber);
            // A null or empty list leaves zipCodeError as it was.
            if (!CollectionUtils.isEmpty(restaurantSearchResult)) {
                zipCodeError.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNoRestaurantSelectedResults() {
        if (isAdded() && adapter != null) {
            // The presenter calls this when a search returns no data: the list is cleared and the
            // no-restaurant text is shown.
            adapter.setRestaurantResults(null, restaurantNumber);
            zipCodeError.setVisibility(View.VISIBLE);
            zipCodeError.setText(noRestaurantSelectedDesc);
        }
    }

    @Override
    public boolean onBackPressed() {
        hideSoftInput();
        // Back saves without any of the checks in setRetroCreditData.
        saveRestaurantData();
        return super.onBackPressed();
    }


    @OnFocusChange(R.id.restaurant_zip_code)
    void onFocusChange(boolean hasFocus) {
        // Focus is lost, among other ways, through the clearFocus calls in onSearchClicked and
        // onMainLayoutClicked.
        if (!hasFocus) {
            hideSoftInput();
        } else {
            String hint = editZipCode.getHint().toString();
            // Matches the two states onSearchClicked leaves behind: the five-digit error hint from
            // case 2, or the prompt text in the field from case 1. Either way, focusing restores
            // the five-character limit, the normal hint and the keyboard.
            if (getString(R.string.zip_code_must_be_5_digits).equals(hint) || getString(R.string.enter_receipt_zipcode).equals(getZipCode())) {
                editZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                UIUtil.decorateHintText(getActivity(), false, getString(
                        R.string.enter_receipt_zipcode), txtEditZipCode);
                UIUtil.clearResetAppearance(editZipCode);
                UIUtil.showKeyboard(editZipCode);
            }
        }
    }

    @OnClick(R.id.search_zip_code)
    void onSearchClicked() {
        if (getActivity() != null) {
            hideSoftInput();
            String zip = UIUtil.getTextFromEditText(editZipCode);
            int zipLen = zip.length();
            // Stores the current entry in AccountBus before validating it, even if it proves
            // invalid.
            AccountBus.setRetroCreditDataValue(1, getZipCode());
            if (zipLen == 0 || zip.equals(getString(R.string.enter_receipt_zipcode))) {///Case 1 -- No ZipCode present
                editZipCode.clearFocus();
                // The limit is the prompt's length plus one so the prompt text fits; onFocusChange
                // restores the limit of 5 on the next focus.
                editZipCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        getString(R.string.enter_receipt_zipcode).length() + 1)});
                editZipCode.setTextColor(ContextCompat.getColor(getActivity(), R.color.errorRed));
                editZipCode.setText(getString(R.string.enter_receipt_zipcode));
                searchZipCode.setVisibility(View.GONE);
                UIUtil.decorateHintText(getActivity(), false, "", txtEditZipCode);
                if (zipCodeError.getVisibility() == View.VISIBLE)
                    zipCodeError.setVisibility(View.INVISIBLE);

            } else if (zipLen != 5) { ///// Case 2-- ZipCode present but incorrect format
                UIUtil.decorateHintText(getActivity(), true, getString(R.string.zip_code_must_be_5_digits),
                        txtEditZipCode);
                if (zipCodeError.getVisibility() == View.VISIBLE)
                    zipCodeError.setVisibility(View.INVISIBLE);

            } else if (StringUtils.isValidZip(zip) && adapter.getItemCount() == 0) {            //Case 3 -- ZipCode present and is in valid format
                UIUtil.decorateHintText(getActivity(), false,
                        getString(R.string.enter_receipt_zipcode), txtEditZipCode);
                if (zipCodeError.getVisibility() == View.VISIBLE)
                    zipCodeError.setVisibility(View.INVISIBLE);
                // RestaurantSearch Service call is made for the given ZipCode
                presenter.getRestaurantsInfo(getZipCode());
            }
        }
    }

    @OnClick(R.id.main_layout_parent)
    void onMainLayoutClicked() {
        // A background tap while the field has focus warns if a non-empty zip has no cached
        // results for it. clearFocus then leads to onFocusChange(false).
        if (editZipCode.hasFocus()) {
            if (getZipCode().length() > 0 && CollectionUtils.isEmpty(presenter.getCachedRestaurantsSearchResults(getZipCode()))) {
                zipCodeError.setVisibility(View.VISIBLE);
                zipCodeError.setText(searchAndSearchRestaurant);
            }
            editZipCode.clearFocus();
        }
    }

    @OnEditorAction(R.id.restaurant_zip_code)
    boolean onEditorAction(int actionId) {
        boolean handled = false;
        // Returning true consumes the Done action so it is not handled a second time.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSearchClicked();
            handled = true;
        }
        return handled;
    }



    /**
     * Detects when a change occurs in the editZipCode's InputField.
     *
     * @param input the current text of the zip code field
     */
    @OnTextChanged(R.id.restaurant_zip_code)
    protected void onTextChanged(CharSequence input) {
        String zipCode = input.toString().trim();
        // Any entry shorter than five characters drops the list and the choice. For example,
        // deleting one digit of "30301" clears the selection; retyping it shows the cached list
        // again but leaves restaurantNumber at 0.
        if (input.length() < 5) {
            restaurantNumber = 0;
            adapter.setRestaurantResults(null, restaurantNumber);
            zipCodeError.setVisibility(View.INVISIBLE);
        } else if (StringUtils.isValidZip(zipCode)) {
            // The cache returns a list only when this zip equals the presenter's last successful
            // zip; otherwise null goes to the adapter.
            adapter.setRestaurantResults(presenter.getCachedRestaurantsSearchResults(zipCode), restaurantNumber);
            if (!CollectionUtils.isEmpty(presenter.getCachedRestaurantsSearchResults(getZipCode()))) {
                zipCodeError.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        stepNumber.setText(String.format(getString(R.string.step_number), 1));
        stepHeading.setText(getString(R.string.which_restaurant));
        RetroCreditActivity activity =
                ((RetroCreditActivity) getActivity());
        activity.updateFooter(TAG);
    }

    private void initRestaurantRecyclerView() {
        // Starts empty; results arrive later through setRestaurantResults.
        adapter = new RetroCreditRestaurantAdapter(getContext(), new ArrayList<>());
        restaurantRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        restaurantRecyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onRestaurantSelected(SelectedRestaurantEvent event) {
        // Stored for validation and saving; the error text is hidden only when the current zip has
        // cached results.
        restaurantNumber = event.restaurantNumber;
        if (!CollectionUtils.isEmpty(presenter.getCachedRestaurantsSearchResults(getZipCode()))) {
            zipCodeError.setVisibility(View.GONE);
        }
    }

    private String getZipCode() {
        // Never returns null: empty text gives "", and other text is trimmed, so "30301 " gives
        // "30301".
        return !StringUtils.isEmpty(editZipCode.getText()) ? editZipCode.getText().toString().trim() : "";
    }
}
