/*
 * Binds a DeliveryFragment's fields to the views and resources of an already inflated layout, and
 * wires view events to the fragment's handler methods. The constructor looks up each view by id
 * and assigns it to the fragment. For views with handlers it also installs a listener that only
 * forwards the event to the fragment. It then loads colors and strings from the source view's
 * context. Views that carry listeners are also kept in this object's own fields, because unbind
 * clears the fragment's fields first and still needs those views to detach the listeners.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ButterKnife's Unbinder so the fragment can release its view references and listeners
 * when its view is torn down.
 */
public class DeliveryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DeliveryFragment target;

  /**
   * Each ViewRef field holds a view that got a listener in the constructor, so unbind can remove
   * that listener after the fragment's own field for the view has been nulled. Views without
   * listeners, such as editTextAddress2, have no ref here.
   */
  private View editTextAddress1ViewRef;
  private View editTextCityViewRef;
  private View editTextStateViewRef;
  private View editTextZipViewRef;
  private View editTextNameViewRef;
  private View editTextPhoneViewRef;
  private View editTextNickNameViewRef;
  private View nickNameHomeViewRef;
  private View nickNameWorkViewRef;
  private View btnSaveAddressViewRef;
  private View txtViewContinueWithoutSavingViewRef;
  private View txtViewRemoveViewRef;
  private View txtViewAddCommentViewRef;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class makes ButterKnife's
   * Utils throw an IllegalStateException naming the field. In that case the fragment is left only
   * partly bound.
   */
  public DeliveryFragment_ViewBinding(final DeliveryFragment target, View source) {
    this.target = target;

    // view is reused as scratch for each view that needs both a typed field and a listener: it is
    // found once untyped, cast for the field, then saved to its ViewRef and given the listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deliveryScrollView = Utils.findRequiredViewAsType(source, R.id.deliveryScrollView, "field 'deliveryScrollView'", ScrollView.class);
    target.txtLayoutAddress1 = Utils.findRequiredViewAsType(source, R.id.txtLayoutAddress1, "field 'txtLayoutAddress1'", TextInputLayout.class);
    // The description names both the field and the handler, so an error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.editTextAddress1, "field 'editTextAddress1' and method 'onFocusChange'");
    target.editTextAddress1 = Utils.castView(view, R.id.editTextAddress1, "field 'editTextAddress1'", TextInputEditText.class);
    editTextAddress1ViewRef = view;
    // Focus changes are forwarded together with the view itself, so a single onFocusChange on the
    // fragment serves every field and must tell the fields apart by the view it receives.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    // Address line two, and the company field further down, get no listeners, so they are bound as
    // plain typed fields with no ViewRef.
    target.editTextAddress2 = Utils.findRequiredViewAsType(source, R.id.editTextAddress2, "field 'editTextAddress2'", TextInputEditText.class);
    target.txtLayoutCity = Utils.findRequiredViewAsType(source, R.id.txtLayoutCity, "field 'txtLayoutCity'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.editTextCity, "field 'editTextCity' and method 'onFocusChange'");
    target.editTextCity = Utils.castView(view, R.id.editTextCity, "field 'editTextCity'", TextInputEditText.class);
    editTextCityViewRef = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    target.txtLayoutState = Utils.findRequiredViewAsType(source, R.id.txtLayoutState, "field 'txtLayoutState'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.editTextState, "field 'editTextState' and method 'onFocusChange'");
    target.editTextState = Utils.castView(view, R.id.editTextState, "field 'editTextState'", TextInputEditText.class);
    editTextStateViewRef = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    target.txtLayoutZip = Utils.findRequiredViewAsType(source, R.id.txtLayoutZip, "field 'txtLayoutZip'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.editTextZip, "field 'editTextZip' and method 'onFocusChange'");
    target.editTextZip = Utils.castView(view, R.id.editTextZip, "field 'editTextZip'", TextInputEditText.class);
    editTextZipViewRef = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    target.editTextCompany = Utils.findRequiredViewAsType(source, R.id.editTextCompany, "field 'editTextCompany'", TextInputEditText.class);
    target.txtLayoutName = Utils.findRequiredViewAsType(source, R.id.txtLayoutName, "field 'txtLayoutName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.editTextName, "field 'editTextName' and method 'onFocusChange'");
    target.editTextName = Utils.castView(view, R.id.editTextName, "field 'editTextName'", TextInputEditText.class);
    editTextNameViewRef = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    // The field is named editTextPhone but is bound to the editTextPhoneNo id; the ids, not the
    // field names, are what must match the layout.
    target.txtLayoutPhone = Utils.findRequiredViewAsType(source, R.id.txtLayoutPhoneNo, "field 'txtLayoutPhone'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.editTextPhoneNo, "field 'editTextPhone' and method 'onFocusChange'");
    target.editTextPhone = Utils.castView(view, R.id.editTextPhoneNo, "field 'editTextPhone'", TextInputEditText.class);
    editTextPhoneViewRef = view;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    target.txtViewNickNameTitle = Utils.findRequiredViewAsType(source, R.id.delivery_nick_name_title, "field 'txtViewNickNameTitle'", TextView.class);
    // The nickname field gets two listeners on the same view: the editor action listener and the
    // focus listener below it.
    view = Utils.findRequiredView(source, R.id.pickup_nickname, "field 'editTextNickName', method 'onEditorAction', and method 'onFocusChange'");
    target.editTextNickName = Utils.castView(view, R.id.pickup_nickname, "field 'editTextNickName'", TextInputEditText.class);
    editTextNickNameViewRef = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the action id reaches the fragment; the TextView and KeyEvent are dropped. The
        // boolean the fragment returns tells the framework whether the action was consumed.
        return target.onEditorAction(actionId);
      }
    });
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v,hasFocus);
      }
    });
    target.txtLayoutNickName = Utils.findRequiredViewAsType(source, R.id.pickup_nickname_layout, "field 'txtLayoutNickName'", TextInputLayout.class);
    // The home and work checkboxes share the nickNameChecked handler. The fragment receives the
    // checkbox that changed and must read its checked state itself, since isChecked is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.pickup_name_home, "field 'nickNameHome' and method 'nickNameChecked'");
    target.nickNameHome = Utils.castView(view, R.id.pickup_name_home, "field 'nickNameHome'", CheckBox.class);
    nickNameHomeViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // castParam checks that the CompoundButton is a CheckBox before the call, and throws with
        // the listener and method names if it is not.
        target.nickNameChecked(Utils.<CheckBox>castParam(button, "onCheckedChanged", 0, "nickNameChecked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.pickup_name_work, "field 'nickNameWork' and method 'nickNameChecked'");
    target.nickNameWork = Utils.castView(view, R.id.pickup_name_work, "field 'nickNameWork'", CheckBox.class);
    nickNameWorkViewRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.nickNameChecked(Utils.<CheckBox>castParam(button, "onCheckedChanged", 0, "nickNameChecked", 0, CheckBox.class));
      }
    });
    target.txtDeliveryComment = Utils.findRequiredViewAsType(source, R.id.delivery_comment, "field 'txtDeliveryComment'", TextView.class);
    // progress and loadingIndicator are bound untyped, so any view class in the layout is accepted
    // for these ids.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    view = Utils.findRequiredView(source, R.id.btn_save_delivery_address, "field 'btnSaveAddress' and method 'onSaveAddress'");
    target.btnSaveAddress = Utils.castView(view, R.id.btn_save_delivery_address, "field 'btnSaveAddress'", Button.class);
    btnSaveAddressViewRef = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been processed, so a fast double tap on save calls onSaveAddress only once. ButterKnife
    // shares that state across its debouncing listeners, so a tap on another button right after is
    // dropped too.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveAddress();
      }
    });
    // The continue, remove and add-comment controls are bound as TextView even though they act as
    // buttons; each click goes to its own no-argument handler on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_continue_without_saving, "field 'txtViewContinueWithoutSaving' and method 'onContinueWithoutSaving'");
    target.txtViewContinueWithoutSaving = Utils.castView(view, R.id.btn_continue_without_saving, "field 'txtViewContinueWithoutSaving'", TextView.class);
    txtViewContinueWithoutSavingViewRef = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueWithoutSaving();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'txtViewRemove' and method 'onRemove'");
    target.txtViewRemove = Utils.castView(view, R.id.btn_remove, "field 'txtViewRemove'", TextView.class);
    txtViewRemoveViewRef = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comments, "field 'txtViewAddComment' and method 'addDeliveryComment'");
    target.txtViewAddComment = Utils.castView(view, R.id.add_comments, "field 'txtViewAddComment'", TextView.class);
    txtViewAddCommentViewRef = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addDeliveryComment();
      }
    });
    // Colors and strings are resolved once, here, from the source view's context; they reflect
    // that context's configuration at bind time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color int and also works on API levels that lack
    // Context.getColor.
    target.colorRed = ContextCompat.getColor(context, R.color.errorRed);
    target.colorHint = ContextCompat.getColor(context, R.color.hint_color);
    // Field names and resource names differ in places: for example, strPhone reads checkout_phone
    // and strName reads delivery_form_hint_customer_name. Check the R.string id before changing
    // one.
    target.strNickName = res.getString(R.string.pick_a_name);
    target.strNickNameRequired = res.getString(R.string.nick_name_required);
    target.strNickNameInvalid = res.getString(R.string.nick_name_invalid);
    target.strZip = res.getString(R.string.delivery_form_hint_zip);
    target.strState = res.getString(R.string.delivery_form_hint_state);
    target.strCity = res.getString(R.string.delivery_form_hint_city);
    target.strCityRequired = res.getString(R.string.delivery_form_hint_city_required);
    target.strAddress1 = res.getString(R.string.delivery_form_hint_address_1);
    target.strAddressRequired = res.getString(R.string.delivery_form_hint_address_required);
    target.strPhone = res.getString(R.string.checkout_phone);
    target.strPhoneInvalid = res.getString(R.string.checkout_phone_invalid);
    target.strName = res.getString(R.string.delivery_form_hint_customer_name);
    target.strNameRequired = res.getString(R.string.name_required);
    target.strNameInvalid = res.getString(R.string.name_invalid);
    target.strEdit = res.getString(R.string.edit);
    target.strAdd = res.getString(R.string.add);
    target.strConfirmAddress = res.getString(R.string.confirm_address);
    target.strContinueWithoutSaving = res.getString(R.string.continue_without_saving);
    target.strMaxAddressSaved = res.getString(R.string.max_address_saved);
    target.strSaveAddress = res.getString(R.string.save_address);
    target.strCantDeleteSelectedAddress = res.getString(R.string.cant_delete_selected_address);
    target.strSaveAddressAndContinue = res.getString(R.string.save_deliver_address_and_continue);
    target.strDeliveryCommentHint = res.getString(R.string.delivery_comment_hint);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other work, so a
    // second call finds null and throws rather than clearing twice.
    DeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled first so it holds no views after unbinding; any
    // fragment code that reads them afterwards gets null.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.deliveryScrollView = null;
    target.txtLayoutAddress1 = null;
    target.editTextAddress1 = null;
    target.editTextAddress2 = null;
    target.txtLayoutCity = null;
    target.editTextCity = null;
    target.txtLayoutState = null;
    target.editTextState = null;
    target.txtLayoutZip = null;
    target.editTextZip = null;
    target.editTextCompany = null;
    target.txtLayoutName = null;
    target.editTextName = null;
    target.txtLayoutPhone = null;
    target.editTextPhone = null;
    target.txtViewNickNameTitle = null;
    target.editTextNickName = null;
    target.txtLayoutNickName = null;
    target.nickNameHome = null;
    target.nickNameWork = null;
    target.txtDeliveryComment = null;
    target.progress = null;
    target.loadingIndicator = null;
    target.btnSaveAddress = null;
    target.txtViewContinueWithoutSaving = null;
    target.txtViewRemove = null;
    target.txtViewAddComment = null;

    // Listeners are detached through the saved ViewRef fields, because the fragment's fields were
    // just cleared. Each ref is then nulled so this binding stops holding the view.
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextAddress1ViewRef, null);
    editTextAddress1ViewRef = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextCityViewRef, null);
    editTextCityViewRef = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextStateViewRef, null);
    editTextStateViewRef = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextZipViewRef, null);
    editTextZipViewRef = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextNameViewRef, null);
    editTextNameViewRef = null;
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextPhoneViewRef, null);
    editTextPhoneViewRef = null;
    ((TextView) editTextNickNameViewRef).setOnEditorActionListener(null);
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(editTextNickNameViewRef, null);
    editTextNickNameViewRef = null;
    ((CompoundButton) nickNameHomeViewRef).setOnCheckedChangeListener(null);
    nickNameHomeViewRef = null;
    ((CompoundButton) nickNameWorkViewRef).setOnCheckedChangeListener(null);
    nickNameWorkViewRef = null;
    // Click listeners are removed through InstrumentationCallbacks, the same way they were set, by
    // passing null.
    InstrumentationCallbacks.setOnClickListenerCalled(btnSaveAddressViewRef, null);
    btnSaveAddressViewRef = null;
    InstrumentationCallbacks.setOnClickListenerCalled(txtViewContinueWithoutSavingViewRef, null);
    txtViewContinueWithoutSavingViewRef = null;
    InstrumentationCallbacks.setOnClickListenerCalled(txtViewRemoveViewRef, null);
    txtViewRemoveViewRef = null;
    InstrumentationCallbacks.setOnClickListenerCalled(txtViewAddCommentViewRef, null);
    txtViewAddCommentViewRef = null;
  }
}
