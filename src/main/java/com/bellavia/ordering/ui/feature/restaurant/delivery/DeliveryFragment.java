/*
 * Two entry points feed the form. A saved address id is handed to the presenter to load, or a
 * searched Address is handed over together with a request for profile info, and every start also
 * asks for the saved-address count. The presenter answers through showDeliveryAddress, which
 * stores the address and the action that decides add versus edit for every later step. It also
 * answers through updateConfirmButtonState, which can switch the form into a profile-full mode.
 * Saving goes through readForm, which validates the required fields and copies the form into a new
 * DeliveryAddress, and add, update and remove successes all set RESULT_OK and finish the host.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.app.Activity;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.model.user.ProfileInfo;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ErrorUtil;
import com.bellavia.ordering.util.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The delivery address form of DeliveryActivity. It adds a searched address (actions 1 guest, 3
 * signed in) or edits a saved one (2 guest, 4 signed in), as DeliveryPresenter hands it over:
 * required fields are checked, then the address is added (saved to the profile or, with "continue
 * without saving", not) or updated, and selected for delivery. A saved address can be removed.
 * Views, listeners and strings are bound by DeliveryFragment_ViewBinding.
 */
public class DeliveryFragment extends BaseFragment<DeliveryContract.Presenter>
        implements DeliveryContract.View {

    public static final String TAG = DeliveryFragment.class.getSimpleName();
    private static final String ARG_DELIVERY_ADDRESS_ID = "delivery_address_id";
    private static final String ARG_ADDRESS = "address";
    /**
     * isEdit treats only these two codes as editing; any other value, including the 0 a new
     * fragment starts with, counts as adding.
     */
    private static final int ACTION_EDIT_GUEST = 2;
    private static final int ACTION_EDIT = 4;
    // The most addresses a profile keeps, as DeliveryListPresenter counts them.
    private static final int MAX_DELIVERY_ADDRESS = 5;

    @Inject AnalyticsManager analyticsManager;
    @Inject DeliveryContract.Presenter presenter;

    /**
     * View fields set by ButterKnife.bind in onViewCreated and released by unbind in
     * onDestroyView; they hold nothing before the bind.
     */
    TextView toolbarTitle;
    Toolbar toolbar;
    ScrollView deliveryScrollView;
    TextInputLayout txtLayoutAddress1;
    TextInputEditText editTextAddress1;
    TextInputEditText editTextAddress2;
    TextInputLayout txtLayoutCity;
    TextInputEditText editTextCity;
    TextInputLayout txtLayoutState;
    TextInputEditText editTextState;
    TextInputLayout txtLayoutZip;
    TextInputEditText editTextZip;
    TextInputEditText editTextCompany;
    TextInputLayout txtLayoutName;
    TextInputEditText editTextName;
    TextInputLayout txtLayoutPhone;
    TextInputEditText editTextPhone;
    TextView txtViewNickNameTitle;
    TextInputEditText editTextNickName;
    TextInputLayout txtLayoutNickName;
    CheckBox nickNameHome;
    CheckBox nickNameWork;
    TextView txtDeliveryComment;
    View progress;
    View loadingIndicator;
    Button btnSaveAddress;
    TextView txtViewContinueWithoutSaving;
    TextView txtViewRemove;
    TextView txtViewAddComment;

    /**
     * Set at bind time together with the views; read only after onViewCreated.
     */
    int colorRed;
    int colorHint;
    String strNickName;
    String strNickNameRequired;
    String strNickNameInvalid;
    String strZip;
    String strState;
    String strCity;
    String strCityRequired;
    String strAddress1;
    String strAddressRequired;
    String strPhone;
    String strPhoneInvalid;
    String strName;
    String strNameRequired;
    String strNameInvalid;
    String strEdit;
    String strAdd;
    String strConfirmAddress;
    String strContinueWithoutSaving;
    String strMaxAddressSaved;
    String strSaveAddress;
    String strCantDeleteSelectedAddress;
    String strSaveAddressAndContinue;
    String strDeliveryCommentHint;

    private Unbinder unbinder;
    /**
     * The address the presenter last showed; readForm copies its id, notes and coordinates into
     * each new form result.
     */
    private DeliveryAddress deliveryAddress;
    /**
     * Set only by showDeliveryAddress; until then it is 0, so isEdit is false and a save would
     * add.
     */
    private int action;
    /**
     * Set by updateConfirmButtonState and never cleared; while true, onSaveAddress passes false as
     * the second argument of addDeliveryAddress.
     */
    private boolean isProfileFull;

    public static DeliveryFragment newInstance(String deliveryAddressId) {
        Bundle args = new Bundle();
        args.putString(ARG_DELIVERY_ADDRESS_ID, deliveryAddressId);
        DeliveryFragment fragment = new DeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The address may be null, in which case onViewCreated starts neither load and only asks for
     * the count.
     */
    public static DeliveryFragment newInstance(Address address) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_ADDRESS, address);
        DeliveryFragment fragment = new DeliveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede the toolbar use below: toolbar is null until bind fills it.
        unbinder = ButterKnife.bind(this, view);

        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) requireActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        Bundle args = getArguments();
        // An id wins over a searched address when both are present.
        if (args != null && args.getString(ARG_DELIVERY_ADDRESS_ID) != null) {
            getPresenter().getDeliveryAddress(args.getString(ARG_DELIVERY_ADDRESS_ID));
        } else if (args != null && args.getParcelable(ARG_ADDRESS) != null) {
            getPresenter().getDeliveryAddress((Address) args.getParcelable(ARG_ADDRESS));
            // Profile info is fetched only for a searched address, to prefill name and phone in
            // updateProfileData.
            getPresenter().getProfileInfo();
        }
        // Asked in every case, even when no address was loaded.
        getPresenter().getSavedDeliveryAddressCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the destroyed view is not held; a new view binds again in
        // onViewCreated.
        unbinder.unbind();
    }

    @Override
    public DeliveryContract.Presenter injectPresenter(ManagerComponent component) {
        component.inject(this);
        return presenter;
    }

    // region DeliveryContract.View

    @Override
    public void showDeliveryAddress(DeliveryAddress deliveryAddress, int action) {
        this.deliveryAddress = deliveryAddress;
        this.action = action;
        // The address and action are stored before this guard, so isEdit and readForm see them
        // even when nothing is drawn.
        if (!isAdded() || deliveryAddress == null) {
            return;
        }
        boolean isEdit = isEdit();
        toolbarTitle.setText(isEdit ? strEdit : strAdd);
        editTextAddress1.setText(deliveryAddress.realmGet$address1());
        editTextAddress2.setText(deliveryAddress.realmGet$address2());
        editTextCity.setText(deliveryAddress.realmGet$city());
        editTextState.setText(deliveryAddress.realmGet$state());
        editTextZip.setText(deliveryAddress.realmGet$zipCode());
        editTextCompany.setText(deliveryAddress.realmGet$companyName());
        // Only non-empty values are written, so profile data put in by updateProfileData is not
        // overwritten with blanks; together with its empty-only rule, a saved name wins over the
        // profile name whichever call comes first.
        if (!StringUtils.isEmpty(deliveryAddress.realmGet$customerName())) {
            editTextName.setText(deliveryAddress.realmGet$customerName());
        }
        if (!StringUtils.isEmpty(deliveryAddress.realmGet$phoneNumber())) {
            editTextPhone.setText(deliveryAddress.realmGet$phoneNumber());
        }
        editTextNickName.setText(deliveryAddress.realmGet$name());
        showDeliveryComment(deliveryAddress.realmGet$deliveryNotes());

        // Only a signed-in user adding an address may skip saving it to the profile.
        txtViewContinueWithoutSaving.setVisibility(action == 3 ? View.VISIBLE : View.GONE);
        btnSaveAddress.setText(isEdit ? strSaveAddress : strSaveAddressAndContinue);
        if (isEdit) {
            // Asked only when editing, since a new address has nothing to remove.
            getPresenter().isRemoveDeliveryEnabled(deliveryAddress.realmGet$addressId());
        }
    }

    @Override
    public void showAddSuccess(DeliveryAddress deliveryAddress, boolean setAsDefault) {
        // Every success path ends here the same way: RESULT_OK and finish.
        finishWithResult();
    }

    @Override
    public void showUpdateSuccess() {
        finishWithResult();
    }

    @Override
    public void showRemoveSuccess() {
        finishWithResult();
    }

    @Override
    public void showRemoveDelivery(boolean show) {
        if (isAdded()) {
            txtViewRemove.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateConfirmButtonState(int count) {
        // When the profile holds the most addresses it may, a new address can only be used
        // without saving it.
        if (isAdded() && !isEdit() && count >= MAX_DELIVERY_ADDRESS) {
            // Example: adding with a count of 5 or more sets the flag and swaps the texts, while a
            // count of 4, or any count while editing, leaves the form as it is. Because isEdit
            // reads action, the check depends on showDeliveryAddress having run first, and a later
            // showDeliveryAddress rewrites the button text and the continue link.
            isProfileFull = true;
            btnSaveAddress.setText(strConfirmAddress);
            txtViewNickNameTitle.setText(strMaxAddressSaved);
            txtViewContinueWithoutSaving.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSaveProgress(boolean saveProgress) {
        if (isAdded()) {
            progress.setVisibility(saveProgress ? View.VISIBLE : View.GONE);
            // The save button is disabled while a save runs, so a second tap cannot send another
            // request.
            btnSaveAddress.setEnabled(!saveProgress);
        }
    }

    @Override
    public void showLoadingIndicator(boolean show) {
        if (isAdded()) {
            loadingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateProfileData(ProfileInfo profileInfo) {
        if (!isAdded() || profileInfo == null) {
            return;
        }
        // Only empty fields take profile values, so text the user or the address already put there
        // is kept.
        if (StringUtils.isEmpty(editTextName.getText())) {
            editTextName.setText(profileInfo.realmGet$firstName());
        }
        if (StringUtils.isEmpty(editTextPhone.getText())) {
            editTextPhone.setText(profileInfo.realmGet$phone());
        }
    }

    @Override
    public void showErrors(List<Error> errors) {
        if (isAdded()) {
            ErrorUtil.showErrors(requireContext(), getLayoutInflater(), errors);
        }
    }

    // endregion

    // region Listeners (bound by DeliveryFragment_ViewBinding)

    void onFocusChange(View view, boolean hasFocus) {
        // Checks a field when it loses focus; validate returns true for fields that are not
        // required, so those never show an error.
        if (!hasFocus && view instanceof TextView) {
            validate(view);
        }
    }

    boolean onEditorAction(int actionId) {
        // Done on the keyboard saves; returning true consumes the action, any other action is left
        // to the system.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSaveAddress();
            return true;
        }
        return false;
    }

    void nickNameChecked(CheckBox checkBox) {
        // Unchecking does nothing, so the nickname text stays as it was.
        if (!checkBox.isChecked()) {
            return;
        }
        // Home and work exclude each other, and either one names the address.
        (checkBox == nickNameHome ? nickNameWork : nickNameHome).setChecked(false);
        editTextNickName.setText(checkBox.getText());
    }

    void onSaveAddress() {
        DeliveryAddress address = readForm();
        if (address == null) {
            return;
        }
        if (isEdit()) {
            getPresenter().updateDeliveryAddress(address);
        } else {
            // The second argument is false once the profile is full, so the address is added
            // without being kept in the profile.
            getPresenter().addDeliveryAddress(address, !isProfileFull);
        }
    }

    void onContinueWithoutSaving() {
        DeliveryAddress address = readForm();
        if (address != null) {
            // Always false: the address is used without being kept in the profile.
            getPresenter().addDeliveryAddress(address, false);
        }
    }

    void onRemove() {
        if (deliveryAddress != null) {
            getPresenter().removeDeliveryAddress(deliveryAddress.realmGet$addressId());
        }
    }

    void addDeliveryComment() {
        // The instructions screen needs a saved address id, so new addresses cannot open it.
        if (deliveryAddress != null && isEdit()) {
            startActivity(DeliveryActivity.createIntentForDeliveryInstruction(getActivity(),
                    deliveryAddress.realmGet$addressId()));
        }
    }

    // endregion

    public void showDeliveryComment(String comment) {
        if (isAdded()) {
            // Example: an empty comment shows the hint text in colorHint; a comment such as "Ring
            // twice" shows in the add-comment link's current color.
            txtDeliveryComment.setText(StringUtils.isEmpty(comment) ? strDeliveryCommentHint : comment);
            txtDeliveryComment.setTextColor(StringUtils.isEmpty(comment) ? colorHint : txtViewAddComment.getCurrentTextColor());
        }
    }

    private boolean isEdit() {
        return action == ACTION_EDIT || action == ACTION_EDIT_GUEST;
    }

    /**
     * The form as a DeliveryAddress (the shown address's id and notes kept), or null when a
     * required field is empty; each empty field shows its error.
     */
    @Nullable
    private DeliveryAddress readForm() {
        // Single & rather than && so all four checks run and every empty field shows its error at
        // once; with &&, an empty address line would hide the city, name and phone errors.
        boolean valid = validate(editTextAddress1) & validate(editTextCity)
                & validate(editTextName) & validate(editTextPhone);
        if (!valid) {
            return null;
        }
        DeliveryAddress address = new DeliveryAddress();
        // Keeping the id lets an update target the same saved address; notes and coordinates are
        // not on the form, so they are carried over.
        if (deliveryAddress != null) {
            address.realmSet$addressId(deliveryAddress.realmGet$addressId());
            address.deliveryNotes = deliveryAddress.realmGet$deliveryNotes();
            address.latitude = deliveryAddress.realmGet$latitude();
            address.longitude = deliveryAddress.realmGet$longitude();
        }
        address.address1 = text(editTextAddress1);
        address.address2 = text(editTextAddress2);
        address.city = text(editTextCity);
        address.state = text(editTextState);
        address.zipCode = text(editTextZip);
        address.companyName = text(editTextCompany);
        address.customerName = text(editTextName);
        address.realmSet$phoneNumber(text(editTextPhone));
        address.name = text(editTextNickName);
        return address;
    }

    /**
     * Returns true for any view other than the four required fields; for those, empty text sets
     * the layout's error and a filled one clears it.
     */
    private boolean validate(View view) {
        TextInputLayout layout;
        String error;
        if (view == editTextAddress1) {
            layout = txtLayoutAddress1;
            error = strAddressRequired;
        } else if (view == editTextCity) {
            layout = txtLayoutCity;
            error = strCityRequired;
        } else if (view == editTextName) {
            layout = txtLayoutName;
            error = strNameRequired;
        } else if (view == editTextPhone) {
            layout = txtLayoutPhone;
            error = strPhoneInvalid;
        } else {
            return true;
        }
        boolean valid = !StringUtils.isEmpty(((TextView) view).getText());
        layout.setError(valid ? null : error);
        return valid;
    }

    private static String text(TextView view) {
        // Trims each value; a null text gives an empty string, so the address never holds null
        // from the form.
        return view.getText() != null ? view.getText().toString().trim() : "";
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        // The activity may already be gone when a late success arrives.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
