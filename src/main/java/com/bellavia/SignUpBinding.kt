/*
 * Binds the sign-up form layout to a SignUpViewModel controller through Android data binding. It
 * pulls views out of a 44-slot bindings array, pushes observed LiveData values into text fields,
 * error texts, radio groups and visibility, and routes clicks and typed text back into the view
 * model. Changes are tracked in the dirtyFlags bit mask. Bits 0 to 29 mark single LiveData
 * sources, bit 30 marks a new controller and bit 31 a full rebind. setVariable and onFieldChange
 * set bits, and executeBindings clears them under the lock, then refreshes only the views whose
 * block mask overlaps them.
 */
package com.bellavia

import com.bellavia.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleRadioGroup
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.view.PasswordHelperView

import java.util.Locale
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bellavia.FocusChangeForwarder
import com.bellavia.ClickListener
import com.bellavia.MessageSink
import com.bellavia.SignUpState
import com.bellavia.FieldError
import androidx.lifecycle.LiveData
import androidx.navigation.ActionOnlyNavDirections

/**
 * The bindings array is indexed by binding slot, and each cast picks the view the base class
 * expects at that position. Slot numbers must therefore stay in step with mapBindings and
 * sViewsWithIds. Slot 42 comes from sViewsWithIds, and slots 18, 22 and 25 are taken separately in
 * init.
 */
class SignUpBinding private constructor(view: View, bindings: Array<Any?>) : BaseSignUpBinding(
    null, view,
    bindings[28] as ChipotleButton, bindings[31] as ChipotleButton, bindings[30] as ChipotleButton,
    bindings[15] as ChipotleTextInputEditText, bindings[8] as ChipotleTextInputEditText,
    bindings[4] as ChipotleTextInputEditText, bindings[6] as ChipotleTextInputEditText,
    bindings[10] as ChipotleTextInputEditText, bindings[13] as ChipotleTextInputEditText,
    bindings[2] as Group, bindings[1] as Group,
    bindings[11] as PasswordHelperView,
    bindings[14] as ChipotleTextInput, bindings[7] as ChipotleTextInput,
    bindings[3] as ChipotleTextInput, bindings[5] as ChipotleTextInput,
    bindings[9] as ChipotleTextInput, bindings[12] as ChipotleTextInput,
    bindings[17] as ChipotleRadioGroup, bindings[24] as ChipotleRadioGroup,
    bindings[20] as ChipotleRadioGroup, bindings[27] as ChipotleRadioGroup,
    bindings[16] as TextView, bindings[21] as ConstraintLayout, bindings[23] as TextView,
    bindings[19] as TextView, bindings[26] as TextView, bindings[29] as TextView,
    bindings[42] as View, bindings[0] as ConstraintLayout), ClickHandler2, ErrorListener {

  /**
   * mapBindings walks the view tree and fills 44 slots, using sViewsWithIds for views that have an
   * id but no expression. It then hands the array to the private constructor.
   */
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 44, null, sViewsWithIds))

  /**
   * Created on the first pass that has a controller and reused afterwards; later passes only swap
   * its target.
   */
  var mControllerFocusListener: FocusChangeForwarder? = null
  /**
   * Pending-change bit mask, read and written only inside synchronized(this). It starts with every
   * bit set, but init's invalidateAll replaces it with bit 31 alone.
   */
  var dirtyFlags: Long = -1L
  /**
   * The TextViews from slots 18, 22 and 25, which open the loyalty, email promotions and
   * promotions info dialogs when clicked.
   */
  val mboundView12: TextView
  val mboundView13: TextView
  val mboundView14: TextView
  /**
   * The text callbacks carry ids 1 to 6, which match the cases of onError. The click callbacks
   * carry ids 7 to 12, which match the cases of onClick.
   */
  val firstNameChangedCallback: TextChangeCallback
  val lastNameChangedCallback: TextChangeCallback
  val signInClickCallback: ClickListener
  val secondaryClickCallback: ClickListener
  val promotionsInfoClickCallback: ClickListener
  val phoneChangedCallback: TextChangeCallback
  val submitClickCallback: ClickListener
  val birthdayChangedCallback: TextChangeCallback
  val emailChangedCallback: TextChangeCallback
  val loyaltyInfoClickCallback: ClickListener
  val emailPromotionsInfoClickCallback: ClickListener
  val passwordChangedCallback: TextChangeCallback

  /**
   * Tags are cleared on every bound view, and setRootTag marks the root view with this binding.
   */
  init {
    primaryButton.setTag(null)
    secondaryButton.setTag(null)
    tertiaryButton.setTag(null)
    birthdayEditText.setTag(null)
    emailEditText.setTag(null)
    firstNameEditText.setTag(null)
    lastNameEditText.setTag(null)
    passwordEditText.setTag(null)
    phoneEditText.setTag(null)
    nonRewardsGroup.setTag(null)
    rewardsGroup.setTag(null)
    passwordHelper.setTag(null)
    birthdayInput.setTag(null)
    emailInput.setTag(null)
    firstNameInput.setTag(null)
    lastNameInput.setTag(null)
    passwordInput.setTag(null)
    phoneInput.setTag(null)
    this.mboundView12 = bindings[18] as TextView
    this.mboundView12.setTag(null)
    this.mboundView13 = bindings[22] as TextView
    this.mboundView13.setTag(null)
    this.mboundView14 = bindings[25] as TextView
    this.mboundView14.setTag(null)
    loyaltyGroup.setTag(null)
    emailPromotionsGroup.setTag(null)
    extraQuestionGroup.setTag(null)
    textPromotionsGroup.setTag(null)
    loyaltyLabel.setTag(null)
    emailPromotionsContainer.setTag(null)
    emailPromotionsLabel.setTag(null)
    extraQuestionLabel.setTag(null)
    textPromotionsLabel.setTag(null)
    genericErrorText.setTag(null)
    rootLayout.setTag(null)
    setRootTag(view)
    // The callbacks are built before invalidateAll, so the first executeBindings pass, which sees
    // bit 31, can attach them to the views.
    firstNameChangedCallback = TextChangeCallback(this, 1, 18)
    lastNameChangedCallback = TextChangeCallback(this, 2, 18)
    signInClickCallback = ClickListener(this, 11)
    secondaryClickCallback = ClickListener(this, 12)
    promotionsInfoClickCallback = ClickListener(this, 9)
    phoneChangedCallback = TextChangeCallback(this, 5, 18)
    submitClickCallback = ClickListener(this, 10)
    birthdayChangedCallback = TextChangeCallback(this, 6, 18)
    emailChangedCallback = TextChangeCallback(this, 3, 18)
    loyaltyInfoClickCallback = ClickListener(this, 7)
    emailPromotionsInfoClickCallback = ClickListener(this, 8)
    passwordChangedCallback = TextChangeCallback(this, 4, 18)
    // Requests the first full pass. Until a controller is set, every value that pass binds is
    // null, false or a fixed true.
    invalidateAll()
  }

  /**
   * Only variable id 82 is accepted, as the controller; any other id returns false and changes
   * nothing. Setting bit 30 reruns every value block on the next pass, because all masks except
   * the one-time listener block include bit 30.
   */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    if (82 == variableId) {
      // A null variable clears the controller. The next pass then removes the focus and radio
      // listeners, since their values come from the controller.
      controller = variable as SignUpViewModel?
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x40000000L
      }
      // notifyPropertyChanged tells observers of this binding that the controller changed, and
      // requestRebind schedules executeBindings.
      notifyPropertyChanged(82)
      requestRebind()
      return true
    }
    return false
  }

  /**
   * Dispatches clicks by the ids given to the ClickListener fields. Every branch does nothing
   * while no controller is set.
   */
  override fun onClick(view: View, id: Int) {
    // Shared label for the positive button of all three dialogs.
    val actionText = R.string.sign_up_loyalty_dialog_action
    when (id) {
      7 -> {
        // Loyalty info dialog with a link to the rewards terms
        val viewModel = controller
        if (viewModel != null) {
          // Reads the current state value. The cast throws if state holds null, so state must have
          // a value before this click arrives.
          val countryConfig = ResourceProvider2.destinationsFor((viewModel.state.getValue() as SignUpState).selectedCountry)
          val dialogEvents = viewModel.dialogEvents
          val title = StringResourceHolder(R.string.sign_up_loyalty_dialog_title, null, null, 30)
          val message = StringResourceHolder(R.string.sign_up_loyalty_dialog_message, null, null, 30)
          val rewardsTermsHandler = LinkAction(viewModel, countryConfig, 1)
          // Each link pairs a key with the action to run when that link is chosen.
          val links = listOf(Pair("rewards_terms", rewardsTermsHandler))
          val action = StringResourceHolder(actionText, null, null, 30)
          // The dialogs that carry links (cases 7 and 9) pass their text as disclaimer. Case 8 has
          // no links and passes it as message.
          dialogEvents.post(DialogState(title = title, disclaimer = message, links = links, positiveButton = action))
        }
      }
      8 -> {
        // Email promotions info dialog
        val viewModel = controller
        if (viewModel != null) {
          val dialogEvents = viewModel.dialogEvents
          val title = StringResourceHolder(R.string.sign_up_email_promotions_dialog_title, null, null, 30)
          val message = StringResourceHolder(R.string.sign_up_email_promotions_dialog_message, null, null, 30)
          val action = StringResourceHolder(actionText, null, null, 30)
          // This binding only builds the DialogState and posts it; showing it is left to whatever
          // observes dialogEvents.
          dialogEvents.post(DialogState(title = title, message = message, positiveButton = action))
          return
        }
      }
      9 -> {
        // Promotions info dialog with links to the mobile terms and terms of use
        val viewModel = controller
        if (viewModel != null) {
          val countryConfig = ResourceProvider2.destinationsFor((viewModel.state.getValue() as SignUpState).selectedCountry)
          val dialogEvents = viewModel.dialogEvents
          val title = StringResourceHolder(R.string.sign_up_promotions_dialog_title, null, null, 30)
          val message = StringResourceHolder(R.string.sign_up_promotions_dialog_message, null, null, 30)
          // The mobile terms link opens the country's URL directly, while the terms of use link
          // goes through LinkAction with id 2.
          val mobileTermsHandler = { viewModel.openUrl(countryConfig.mobileTermsUrl) }
          val mobileTermsLink = Pair("mobileTerms", mobileTermsHandler)
          val termsOfUseHandler = LinkAction(viewModel, countryConfig, 2)
          val termsOfUseLink = Pair("termsOfUse", termsOfUseHandler)
          val links = listOf(mobileTermsLink, termsOfUseLink)
          val action = StringResourceHolder(actionText, null, null, 30)
          dialogEvents.post(DialogState(title = title, disclaimer = message, links = links, positiveButton = action))
          return
        }
      }
      10 -> {
        // Submit: validate every field, reporting only the first invalid one
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          val validationEvents = viewModel.fieldFocus
          // The state is replaced by its reset() copy before any check runs.
          formState.setValue((formState.getValue() as SignUpState).reset())
          // isValid also means that no error has been posted yet. Every validator is still called
          // after a failure, but once isValid is false nothing more is posted. Example: with a bad
          // email and a bad phone, only EMAIL is posted, yet validatePassword, validatePhone and
          // the rest still run.
          var isValid = true
          if (!viewModel.validateFirstName(false)) {
            validationEvents.post(FieldError.FIRST)
            isValid = false
          }
          if (!viewModel.validateLastName(false)) {
            if (isValid) {
              validationEvents.post(FieldError.LAST)
            }
            isValid = false
          }
          if (!viewModel.validateEmail(false)) {
            if (isValid) {
              validationEvents.post(FieldError.EMAIL)
            }
            isValid = false
          }
          if (!viewModel.validatePassword(false)) {
            if (isValid) {
              validationEvents.post(FieldError.PASSWORD)
            }
            isValid = false
          }
          if (!viewModel.validatePhone(false)) {
            if (isValid) {
              validationEvents.post(FieldError.PHONE)
            }
            isValid = false
          }
          if (!viewModel.validateBirthday()) {
            if (isValid) {
              validationEvents.post(FieldError.BIRTHDAY)
            }
            isValid = false
          }
          // All three question checks post QUESTIONS. At most one QUESTIONS event goes out, even
          // when several questions are unanswered, and only if no field failed before them.
          if ((formState.getValue() as SignUpState).selectedLoyaltyOption == null) {
            if (isValid) {
              validationEvents.post(FieldError.QUESTIONS)
            }
            isValid = false
          }
          // The email option is required only when the selected country's locale equals
          // Locale.CANADA. For any other locale, a null email option passes.
          if ((formState.getValue() as SignUpState).selectedCountry.locale == Locale.CANADA &&
            (formState.getValue() as SignUpState).selectedEmailOption == null) {
            if (isValid) {
              validationEvents.post(FieldError.QUESTIONS)
            }
            isValid = false
          }
          if ((formState.getValue() as SignUpState).selectedTextOption == null) {
            if (isValid) {
              validationEvents.post(FieldError.QUESTIONS)
            }
            isValid = false
          }
          // formSubmitted and loadingEvents are posted before submitSignUp is launched. Because it
          // runs in viewModelScope, the coroutine is cancelled if the view model is cleared.
          if (isValid) {
            viewModel.formSubmitted.post(Unit)
            viewModel.loadingEvents.post(true)
            viewModel.viewModelScope.launch { viewModel.submitSignUp() }
            return
          }
        }
      }
      11 -> {
        // Opens sign in with a transparent close toolbar
        val viewModel = controller
        if (viewModel != null) {
          // Sign in opens in place of the form.
          EventBus.navigate(viewModel) { NavigationHelper.navigateExternal(it) { ActionOnlyNavDirections(R.id.action_to_sign_in) } }
          return
        }
      }
      12 -> {
        // Not now leaves the form
        val viewModel = controller
        if (viewModel != null) {
          // Both navigation cases hand the view model to EventBus.navigate; this one passes a
          // navigate-up action.
          EventBus.navigate(viewModel) { NavigationHelper.navigateUp(it) }
          return
        }
      }
      else -> {}
    }
  }

  /**
   * Writes typed text into one field of the form state. Ids 1 to 6 select first name, last name,
   * email, password, phone and birthday. Each case copies the current SignUpState with that one
   * field set to s and stores the copy. With no controller, or an id outside 1 to 6, the text is
   * dropped.
   */
  override fun onError(id: Int, s: String) {
    when (id) {
      1 -> {
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          formState.setValue((formState.getValue() as SignUpState).setFirstName(s))
        }
      }
      2 -> {
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          formState.setValue((formState.getValue() as SignUpState).setLastName(s))
          return
        }
      }
      3 -> {
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          formState.setValue((formState.getValue() as SignUpState).setEmail(s))
          return
        }
      }
      4 -> {
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          formState.setValue((formState.getValue() as SignUpState).setPassword(s))
          return
        }
      }
      5 -> {
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          formState.setValue((formState.getValue() as SignUpState).setPhone(s))
          return
        }
      }
      6 -> {
        val viewModel = controller
        if (viewModel != null) {
          val formState = viewModel.state
          formState.setValue((formState.getValue() as SignUpState).setBirthday(s))
          return
        }
      }
      else -> {}
    }
  }

  /**
   * Runs in two phases. First, every LiveData whose block mask overlaps the pending flags is
   * registered and read into a local. Then each view is updated under the same mask.
   */
  public override fun executeBindings() {
    // Takes and clears the pending bits in one locked step. A change that arrives while this pass
    // runs sets fresh bits and triggers a later pass, so it is not lost.
    var flags = synchronized(this) {
      val pending = this.dirtyFlags
      this.dirtyFlags = 0L
      pending
    }
    val viewModel = controller
    // A local keeps its null or false default when its block is skipped. The apply phase checks
    // the same mask as the read, so a default is never written to a view whose block did not run.
    var loyaltyOptions: List<RadioOption>? = null
    var loyaltySelectedListener: MessageSink? = null
    var birthdayPlaceholder: StringResourceHolder? = null
    var focusListener: FocusChangeForwarder? = null
    var emailPromotionsSelectedListener: MessageSink? = null
    var genericErrorArgs: List<*>? = null
    var genericErrorMessage: StringResourceHolder? = null
    var lastNameError: StringResourceHolder? = null
    var lastNameStatus: ValidationStatus? = null
    var phoneStatus: ValidationStatus? = null
    var phoneError: StringResourceHolder? = null
    var emailPromotionsSelection: String? = null
    var rewardsDisabled = false
    var extraQuestionLabelVisible = false
    var extraQuestionOptions: List<RadioOption>? = null
    var phone: String? = null
    var textPromotionsLabelVisible = false
    var password: String? = null
    var birthdayError: StringResourceHolder? = null
    var birthdayStatus: ValidationStatus? = null
    var firstNameError: StringResourceHolder? = null
    var firstNameStatus: ValidationStatus? = null
    var loyaltySelection: String? = null
    var phoneHelper: StringResourceHolder? = null
    var emailPromotionsOptions: List<RadioOption>? = null
    var textPromotionsSelection: String? = null
    var isLoading = false
    var email: String? = null
    var emailError: StringResourceHolder? = null
    var textPromotionsSelectedListener: MessageSink? = null
    var extraQuestionSelectedListener: MessageSink? = null
    var rewardsEnabled = false
    var firstName: String? = null
    var birthdayVisible = false
    var passwordStatuses: Map<ValidationField, ValidationStatus>? = null
    var extraQuestionSelection: String? = null
    var emailStatus: ValidationStatus? = null
    var lastName: String? = null
    var textPromotionsOptions: List<RadioOption>? = null
    var emailPromotionsLabelVisible = false
    var passwordStatus: ValidationStatus? = null
    var passwordError: StringResourceHolder? = null
    var loyaltyVisible = false
    var emailPromotionsVisible = false
    // Skips all reads when none of the 32 tracked bits is set.
    if ((flags and 0xffffffffL) != 0L) {
      // Listener values need a controller. With none, every listener local stays null and the
      // apply step below clears the views' listeners.
      if ((flags and 0xc0000000L) != 0L && viewModel != null) {
        loyaltySelectedListener = viewModel.loyaltyOptionSelectedListener
        var listener = mControllerFocusListener
        if (listener == null) {
          listener = FocusChangeForwarder(12)
          mControllerFocusListener = listener
        }
        listener.target = viewModel
        focusListener = listener
        textPromotionsSelectedListener = viewModel.textOptionSelectedListener
        emailPromotionsSelectedListener = viewModel.emailOptionSelectedListener
        extraQuestionSelectedListener = viewModel.countrySelectedListener
      }
      // Both sources are null, so the registrations under ids 0 and 17 hold no observer. The
      // generic error text is bound with a null message and null args.
      if ((flags and 0xc0020001L) != 0L) {
        // This view model shows its errors as dialogs: no inline generic error.
        val genericErrorArgsData: LiveData<List<*>>? = null
        val genericErrorMessageData: LiveData<StringResourceHolder>? = null
        updateLiveDataRegistration(0, genericErrorArgsData)
        updateLiveDataRegistration(17, genericErrorMessageData)
        genericErrorArgs = genericErrorArgsData?.getValue() as List<*>?
        genericErrorMessage = genericErrorMessageData?.getValue() as StringResourceHolder?
      }
      // Each error block follows one pattern: register the source under its id, read the holder,
      // and map a non-null holder to ERROR and null to INITIAL. The branch taken is also recorded
      // as a bit above 31 in the local flags: 2^35 for an error, 2^34 otherwise. Those bits never
      // reach dirtyFlags.
      val emailErrorFlags = flags and 0xc0000002L
      if (emailErrorFlags != 0L) {
        // emailError is read from the view model's passwordFlow. Each local is named after the
        // view it feeds, not after the view model property it reads.
        val emailErrorData = viewModel?.passwordFlow
        updateLiveDataRegistration(1, emailErrorData)
        emailError = emailErrorData?.getValue() as StringResourceHolder?
        val hasError = emailError != null
        if (emailErrorFlags != 0L) {
          flags = flags or (if (hasError) 34359738368L else 17179869184L)
        }
        emailStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
      }
      if ((flags and 0xc0000004L) != 0L) {
        val emailData = viewModel?.email
        // Registering under id 2 is what makes a later email change arrive as onFieldChange with
        // local id 2. That sets bit 0x4, which reruns only this block and its apply step.
        updateLiveDataRegistration(2, emailData)
        email = emailData?.getValue() as String?
      }
      if ((flags and 0xc0000008L) != 0L) {
        val birthdayPlaceholderData = viewModel?.loadingFlow
        updateLiveDataRegistration(3, birthdayPlaceholderData)
        birthdayPlaceholder = birthdayPlaceholderData?.getValue() as StringResourceHolder?
      }
      val lastNameErrorFlags = flags and 0xc0000010L
      if (lastNameErrorFlags != 0L) {
        val lastNameErrorData = viewModel?.confirmEmailFlow
        updateLiveDataRegistration(4, lastNameErrorData)
        lastNameError = lastNameErrorData?.getValue() as StringResourceHolder?
        val hasError = lastNameError != null
        if (lastNameErrorFlags != 0L) {
          flags = flags or (if (hasError) 549755813888L else 274877906944L)
        }
        lastNameStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
      }
      if ((flags and 0xc0000020L) != 0L) {
        val emailPromotionsVisibleData = viewModel?.questionsFlow
        updateLiveDataRegistration(5, emailPromotionsVisibleData)
        // safeUnbox turns a missing or null value into false, so the email promotions views stay
        // hidden until questionsFlow holds true.
        emailPromotionsVisible = safeUnbox(emailPromotionsVisibleData?.getValue() as Boolean?)
      }
      if ((flags and 0xc0000040L) != 0L) {
        val emailPromotionsSelectionData = viewModel?.questionErrorFlow
        updateLiveDataRegistration(6, emailPromotionsSelectionData)
        emailPromotionsSelection = emailPromotionsSelectionData?.getValue() as String?
      }
      if ((flags and 0xc0000080L) != 0L) {
        val lastNameData = viewModel?.lastName
        updateLiveDataRegistration(7, lastNameData)
        lastName = lastNameData?.getValue() as String?
      }
      if ((flags and 0xc0000100L) != 0L) {
        val rewardsEnabledData = viewModel?.rewardsEnabled
        updateLiveDataRegistration(8, rewardsEnabledData)
        // Both values come from the same read, so in each pass that runs this block, the rewards
        // and non-rewards groups get opposite visibility.
        rewardsEnabled = safeUnbox(rewardsEnabledData?.getValue() as Boolean?)
        rewardsDisabled = !rewardsEnabled
      }
      if ((flags and 0xc0000200L) != 0L) {
        val firstNameData = viewModel?.firstName
        updateLiveDataRegistration(9, firstNameData)
        firstName = firstNameData?.getValue() as String?
      }
      if ((flags and 0xc0000400L) != 0L) {
        val extraQuestionLabelVisibleData = viewModel?.secureFlow
        updateLiveDataRegistration(10, extraQuestionLabelVisibleData)
        extraQuestionLabelVisible = safeUnbox(extraQuestionLabelVisibleData?.getValue() as Boolean?)
      }
      // The registration under id 11 is given null, so no observer is kept for it. The block runs
      // on full or controller rebinds, and birthdayVisible is always true.
      if ((flags and 0xc0000800L) != 0L) {
        // Always shown: validateForm fails on an empty birthday.
        val birthdayVisibleData: LiveData<Boolean>? = null
        updateLiveDataRegistration(11, birthdayVisibleData)
        birthdayVisible = true
      }
      if ((flags and 0xc0001000L) != 0L) {
        val extraQuestionOptionsData = viewModel?.countryRadioOptionsFlow
        updateLiveDataRegistration(12, extraQuestionOptionsData)
        extraQuestionOptions = extraQuestionOptionsData?.getValue() as List<RadioOption>?
      }
      if ((flags and 0xc0002000L) != 0L) {
        val phoneData = viewModel?.phone
        updateLiveDataRegistration(13, phoneData)
        phone = phoneData?.getValue() as String?
      }
      val phoneErrorFlags = flags and 0xc0004000L
      if (phoneErrorFlags != 0L) {
        val phoneErrorData = viewModel?.marketingFlow
        updateLiveDataRegistration(14, phoneErrorData)
        phoneError = phoneErrorData?.getValue() as StringResourceHolder?
        val hasError = phoneError != null
        if (phoneErrorFlags != 0L) {
          flags = flags or (if (hasError) 8589934592L else 4294967296L)
        }
        phoneStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
      }
      if ((flags and 0xc0008000L) != 0L) {
        val textPromotionsOptionsData = viewModel?.birthdayErrorFlow
        updateLiveDataRegistration(15, textPromotionsOptionsData)
        textPromotionsOptions = textPromotionsOptionsData?.getValue() as List<RadioOption>?
      }
      if ((flags and 0xc0010000L) != 0L) {
        val extraQuestionSelectionData = viewModel?.nameErrorFlow
        updateLiveDataRegistration(16, extraQuestionSelectionData)
        // Only the countryCode of nameErrorFlow's value is bound as the selected option. A missing
        // value leaves the selection null.
        extraQuestionSelection = extraQuestionSelectionData?.getValue()?.countryCode
      }
      if ((flags and 0xc0040000L) != 0L) {
        val textPromotionsLabelVisibleData = viewModel?.textOptionErrorFlow
        updateLiveDataRegistration(18, textPromotionsLabelVisibleData)
        textPromotionsLabelVisible = safeUnbox(textPromotionsLabelVisibleData?.getValue() as Boolean?)
      }
      val passwordFlags = flags and 0xc0080000L
      if (passwordFlags != 0L) {
        val passwordStateData = viewModel?.passwordState
        updateLiveDataRegistration(19, passwordStateData)
        // A null password state leaves password, error and statuses null, which gives INITIAL
        // below.
        val passwordState = passwordStateData?.getValue() as PasswordRequirementState?
        if (passwordState != null) {
          password = passwordState.newPassword
          passwordError = passwordState.newPasswordError
          passwordStatuses = passwordState.newPasswordStatus
        }
        val hasError = passwordError != null
        if (passwordFlags != 0L) {
          flags = flags or (if (hasError) 2199023255552L else 1099511627776L)
        }
        // Only a password error gives ERROR here.
        passwordStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
      }
      val birthdayErrorFlags = flags and 0xc0100000L
      if (birthdayErrorFlags != 0L) {
        val birthdayErrorData = viewModel?.birthdayErrorTextFlow
        updateLiveDataRegistration(20, birthdayErrorData)
        birthdayError = birthdayErrorData?.getValue() as StringResourceHolder?
        val hasError = birthdayError != null
        if (birthdayErrorFlags != 0L) {
          flags = flags or (if (hasError) 137438953472L else 68719476736L)
        }
        birthdayStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
      }
      if ((flags and 0xc0200000L) != 0L) {
        val loyaltySelectionData = viewModel?.rewardsErrorFlow
        updateLiveDataRegistration(21, loyaltySelectionData)
        loyaltySelection = loyaltySelectionData?.getValue() as String?
      }
      if ((flags and 0xc0400000L) != 0L) {
        val emailPromotionsLabelVisibleData = viewModel?.countryErrorFlow
        updateLiveDataRegistration(22, emailPromotionsLabelVisibleData)
        emailPromotionsLabelVisible = safeUnbox(emailPromotionsLabelVisibleData?.getValue() as Boolean?)
      }
      if ((flags and 0xc0800000L) != 0L) {
        val phoneHelperData = viewModel?.disclaimerFlow
        updateLiveDataRegistration(23, phoneHelperData)
        phoneHelper = phoneHelperData?.getValue() as StringResourceHolder?
      }
      if ((flags and 0xc1000000L) != 0L) {
        val emailPromotionsOptionsData = viewModel?.privacyErrorFlow
        updateLiveDataRegistration(24, emailPromotionsOptionsData)
        emailPromotionsOptions = emailPromotionsOptionsData?.getValue() as List<RadioOption>?
      }
      val firstNameErrorFlags = flags and 0xc2000000L
      if (firstNameErrorFlags != 0L) {
        val firstNameErrorData = viewModel?.phoneFlow
        updateLiveDataRegistration(25, firstNameErrorData)
        firstNameError = firstNameErrorData?.getValue() as StringResourceHolder?
        val hasError = firstNameError != null
        if (firstNameErrorFlags != 0L) {
          flags = flags or (if (hasError) 8796093022208L else 4398046511104L)
        }
        firstNameStatus = if (hasError) ValidationStatus.ERROR else ValidationStatus.INITIAL
      }
      if ((flags and 0xc4000000L) != 0L) {
        val textPromotionsSelectionData = viewModel?.passwordErrorFlow
        updateLiveDataRegistration(26, textPromotionsSelectionData)
        textPromotionsSelection = textPromotionsSelectionData?.getValue() as String?
      }
      // Same null-registration pattern as the birthday visibility block, here under id 27, with
      // loyaltyVisible fixed to true.
      if ((flags and 0xc8000000L) != 0L) {
        // Always shown: validateForm fails while the loyalty question is unanswered.
        val loyaltyVisibleData: LiveData<Boolean>? = null
        updateLiveDataRegistration(27, loyaltyVisibleData)
        loyaltyVisible = true
      }
      // Mask 0xd0000000 covers bits 31, 30 and 28, so a change of the loyalty options (id 28)
      // reruns this block.
      if ((flags and 0xd0000000L) != 0L) {
        val loyaltyOptionsData = viewModel?.termsErrorFlow
        updateLiveDataRegistration(28, loyaltyOptionsData)
        loyaltyOptions = loyaltyOptionsData?.getValue() as List<RadioOption>?
      }
      // Mask 0xe0000000 adds bit 29, the firstNameFlow source, to the full and controller bits.
      if ((flags and 0xe0000000L) != 0L) {
        val isLoadingData = viewModel?.firstNameFlow
        updateLiveDataRegistration(29, isLoadingData)
        isLoading = safeUnbox(isLoadingData?.getValue() as Boolean?)
      }
    }
    // The primary button's loading state follows firstNameFlow's Boolean, and is false when there
    // is no value.
    if ((flags and 0xe0000000L) != 0L) {
      primaryButton.setIsLoading(isLoading)
    }
    // One-time setup of listeners after invalidateAll()
    if ((flags and 0x80000000L) != 0L) {
      // Bit 30 is not in this mask, so a new controller does not reattach anything. The callbacks
      // read the controller field only when they fire, so they reach whichever controller is
      // current then.
      BindingAdapters2.setOnClick(primaryButton, submitClickCallback, null)
      BindingAdapters2.setOnClick(secondaryButton, secondaryClickCallback, null)
      BindingAdapters2.setOnClick(tertiaryButton, signInClickCallback, null)
      birthdayEditText.lockCursorToEnd = true
      addTextChangeListener(birthdayEditText, birthdayChangedCallback)
      addTextChangeListener(emailEditText, emailChangedCallback)
      addTextChangeListener(firstNameEditText, firstNameChangedCallback)
      addTextChangeListener(lastNameEditText, lastNameChangedCallback)
      addTextChangeListener(passwordEditText, passwordChangedCallback)
      phoneEditText.lockCursorToEnd = true
      addTextChangeListener(phoneEditText, phoneChangedCallback)
      BindingAdapters2.setOnClick(mboundView12, loyaltyInfoClickCallback, null)
      BindingAdapters2.setOnClick(mboundView13, emailPromotionsInfoClickCallback, null)
      BindingAdapters2.setOnClick(mboundView14, promotionsInfoClickCallback, null)
    }
    // secondaryButton follows rewardsEnabled, like rewardsGroup, while nonRewardsGroup gets the
    // negation.
    if ((flags and 0xc0000100L) != 0L) {
      BindingAdapters2.setVisible(secondaryButton, rewardsEnabled, null)
      BindingAdapters2.setVisible(nonRewardsGroup, rewardsDisabled, null)
      BindingAdapters2.setVisible(rewardsGroup, rewardsEnabled, null)
    }
    if ((flags and 0xc0000000L) != 0L) {
      // Birthday and password get the shared forwarder. With no controller, both it and the
      // per-field handlers are null, so every focus listener here is removed.
      birthdayEditText.setOnFocusChangeListener(focusListener)
      // The name, email and phone fields validate on leaving them (the view model's per-field
      // handlers).
      emailEditText.setOnFocusChangeListener(viewModel?.emailFieldHandler ?: focusListener)
      firstNameEditText.setOnFocusChangeListener(viewModel?.firstFieldHandler ?: focusListener)
      lastNameEditText.setOnFocusChangeListener(viewModel?.lastFieldHandler ?: focusListener)
      passwordEditText.setOnFocusChangeListener(focusListener)
      phoneEditText.setOnFocusChangeListener(viewModel?.phoneFieldHandler ?: focusListener)
      // The radio group listeners come from the controller block and become null when there is no
      // controller.
      loyaltyGroup.listener = loyaltySelectedListener
      emailPromotionsGroup.listener = emailPromotionsSelectedListener
      extraQuestionGroup.listener = extraQuestionSelectedListener
      textPromotionsGroup.listener = textPromotionsSelectedListener
    }
    if ((flags and 0xc0000004L) != 0L) {
      // Text is pushed back into the field only when the email source (bit 0x4) changes, or on a
      // full or controller rebind.
      setText(emailEditText, email)
    }
    if ((flags and 0xc0000200L) != 0L) {
      setText(firstNameEditText, firstName)
    }
    if ((flags and 0xc0000080L) != 0L) {
      setText(lastNameEditText, lastName)
    }
    // Password text, helper statuses, error text and status all come from one
    // PasswordRequirementState read, so they refresh together.
    if ((flags and 0xc0080000L) != 0L) {
      setText(passwordEditText, password)
      passwordHelper.setValidationStatuses(passwordStatuses)
      passwordInput.setErrorText(passwordError)
      passwordInput.setValidationStatus(passwordStatus)
    }
    if ((flags and 0xc0002000L) != 0L) {
      setText(phoneEditText, phone)
    }
    // birthdayInput is fed by three separate sources: error (bit 0x100000), placeholder (bit 0x8)
    // and visibility (bit 0x800). Each one is refreshed on its own.
    if ((flags and 0xc0100000L) != 0L) {
      birthdayInput.setErrorText(birthdayError)
      birthdayInput.setValidationStatus(birthdayStatus)
    }
    if ((flags and 0xc0000008L) != 0L) {
      birthdayInput.setPlaceHolderText(birthdayPlaceholder)
    }
    if ((flags and 0xc0000800L) != 0L) {
      BindingAdapters2.setVisible(birthdayInput, birthdayVisible, null)
    }
    if ((flags and 0xc0000002L) != 0L) {
      emailInput.setErrorText(emailError)
      emailInput.setValidationStatus(emailStatus)
    }
    if ((flags and 0xc2000000L) != 0L) {
      firstNameInput.setErrorText(firstNameError)
      firstNameInput.setValidationStatus(firstNameStatus)
    }
    if ((flags and 0xc0000010L) != 0L) {
      lastNameInput.setErrorText(lastNameError)
      lastNameInput.setValidationStatus(lastNameStatus)
    }
    if ((flags and 0xc0004000L) != 0L) {
      phoneInput.setErrorText(phoneError)
      phoneInput.setValidationStatus(phoneStatus)
    }
    if ((flags and 0xc0800000L) != 0L) {
      phoneInput.setHelperMessage(phoneHelper)
    }
    // Each radio group takes its options and its selection from separate sources, so a change of
    // selection does not call setOptions again.
    if ((flags and 0xd0000000L) != 0L) {
      loyaltyGroup.setOptions(loyaltyOptions)
    }
    if ((flags and 0xc0200000L) != 0L) {
      loyaltyGroup.setSelected(loyaltySelection)
    }
    if ((flags and 0xc8000000L) != 0L) {
      BindingAdapters2.setVisible(loyaltyGroup, loyaltyVisible, null)
      BindingAdapters2.setVisible(loyaltyLabel, loyaltyVisible, null)
    }
    if ((flags and 0xc1000000L) != 0L) {
      emailPromotionsGroup.setOptions(emailPromotionsOptions)
    }
    if ((flags and 0xc0000040L) != 0L) {
      emailPromotionsGroup.setSelected(emailPromotionsSelection)
    }
    if ((flags and 0xc0000020L) != 0L) {
      BindingAdapters2.setVisible(emailPromotionsGroup, emailPromotionsVisible, null)
      BindingAdapters2.setVisible(emailPromotionsContainer, emailPromotionsVisible, null)
    }
    if ((flags and 0xc0001000L) != 0L) {
      extraQuestionGroup.setOptions(extraQuestionOptions)
    }
    if ((flags and 0xc0010000L) != 0L) {
      extraQuestionGroup.setSelected(extraQuestionSelection)
    }
    if ((flags and 0xc0008000L) != 0L) {
      textPromotionsGroup.setOptions(textPromotionsOptions)
    }
    if ((flags and 0xc4000000L) != 0L) {
      textPromotionsGroup.setSelected(textPromotionsSelection)
    }
    if ((flags and 0xc0400000L) != 0L) {
      BindingAdapters2.setVisible(emailPromotionsLabel, emailPromotionsLabelVisible, null)
    }
    if ((flags and 0xc0000400L) != 0L) {
      BindingAdapters2.setVisible(extraQuestionLabel, extraQuestionLabelVisible, null)
    }
    if ((flags and 0xc0040000L) != 0L) {
      BindingAdapters2.setVisible(textPromotionsLabel, textPromotionsLabelVisible, null)
    }
    // Applies the generic error text using the message and args read in the first phase.
    if ((flags and 0xc0020001L) != 0L) {
      ErrorTextBinder.setTextWithArgs(genericErrorText, genericErrorMessage, genericErrorArgs)
    }
  }

  /**
   * Reports pending work while any dirty bit is set. The lock keeps the read consistent with the
   * writers in setVariable, invalidateAll and onFieldChange.
   */
  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  /**
   * Assigns rather than ORs, so any pending source bits are replaced. Bit 31 is in every block
   * mask, so the next pass refreshes every view and attaches the click and text listeners.
   */
  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x80000000L
    }
    requestRebind()
  }

  // Each observed value marks its own dirty bit, equal to its local field id
  public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
    // Example: a change reported for local id 14 sets 0x4000 (1 shl 14). Only the mask 0xc0004000
    // matches that bit, so only the phone error text and status are refreshed. Only fieldId 0
    // counts; any other fieldId, or a local id above 29, returns false and marks nothing.
    when (localFieldId) {
      0 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
        return true
      }
      1 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
        return true
      }
      2 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
        return true
      }
      3 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
        return true
      }
      4 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
        return true
      }
      5 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
        return true
      }
      6 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
        return true
      }
      7 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
        return true
      }
      8 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
        return true
      }
      9 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
        return true
      }
      10 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
        return true
      }
      11 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x800L }
        return true
      }
      12 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1000L }
        return true
      }
      13 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2000L }
        return true
      }
      14 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4000L }
        return true
      }
      15 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8000L }
        return true
      }
      16 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10000L }
        return true
      }
      17 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20000L }
        return true
      }
      18 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x40000L }
        return true
      }
      19 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x80000L }
        return true
      }
      20 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x100000L }
        return true
      }
      21 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x200000L }
        return true
      }
      22 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x400000L }
        return true
      }
      23 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x800000L }
        return true
      }
      24 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x1000000L }
        return true
      }
      25 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x2000000L }
        return true
      }
      26 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x4000000L }
        return true
      }
      27 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x8000000L }
        return true
      }
      28 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x10000000L }
        return true
      }
      29 -> if (fieldId == 0) {
        synchronized(this) { dirtyFlags = dirtyFlags or 0x20000000L }
        return true
      }
      else -> {}
    }
    return false
  }

  /**
   * sViewsWithIds is filled once in the companion's init and is shared by every instance.
   */
  companion object {
    // Views that have an id but no binding expression, mapped to their binding index
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      // These slots, 32 to 43, follow the slots used by expressions. Of them, only slot 42, the
      // separator view, is passed to the base class.
      sViewsWithIds.put(R.id.guide_padding_start, 32)
      sViewsWithIds.put(R.id.guide_padding_end, 33)
      sViewsWithIds.put(R.id.sign_up_header_container, 34)
      sViewsWithIds.put(R.id.img_rewards_icon, 35)
      sViewsWithIds.put(R.id.tv_sign_up_header, 36)
      sViewsWithIds.put(R.id.tv_sign_up_description, 37)
      sViewsWithIds.put(R.id.tv_sign_up_header_non_reward, 38)
      sViewsWithIds.put(R.id.tv_sign_up_description_non_reward, 39)
      sViewsWithIds.put(R.id.tv_loyalty, 40)
      sViewsWithIds.put(R.id.tv_text_promotions, 41)
      sViewsWithIds.put(R.id.view_separator, 42)
      sViewsWithIds.put(R.id.tv_sign_in_header, 43)
    }
  }
}
