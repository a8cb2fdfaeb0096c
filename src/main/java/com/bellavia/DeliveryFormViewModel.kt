/*
 * Drives a delivery address form for adding, editing and removing an address, for both signed-in
 * users and guests. Every field lives in one immutable DeliveryFormState inside stateHolder; each
 * change replaces the whole value, and per-field selectors let the UI react to one field at a
 * time. On creation, setup runs for the held action type: it can prefill from a location, work out
 * whether removal is allowed, and load the current fulfilment. saveAddress routes a submission to
 * adding, updating a saved address, or re-saving a guest address, and always validates first. When
 * the current order is a delivery to the address just saved, the restaurant is selected again
 * before the screen pops back. Progress is a state flag set around each call, while dialogs,
 * navigation results and validation failures go out as one-shot events.
 */
package com.bellavia

import android.location.Address
import com.bellavia.core.common.model.ApiResponseError
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.DeliveryFormActionType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import com.bellavia.CancellationError
import com.bellavia.data.network.model.customer.delivery.AddEditDeliveryAddressBody
import kotlinx.coroutines.launch as launchJob
import com.bellavia.CheckoutOwner
import com.bellavia.OfferLookupUseCase
import com.bellavia.HistoryRepository
import com.bellavia.ProfileRepository
import com.bellavia.NutritionRepository
import androidx.lifecycle.LifecycleOwner
import androidx.compose.runtime.snapshotFlow
import com.bellavia.AppCountry
import com.bellavia.AddressFormatter
import com.bellavia.UnavailableItemsDialog as UnavailableItemsDialogs
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import androidx.compose.runtime.mutableStateOf

/**
 * address is an optional platform location, read only to prefill the add forms. addressId names
 * the address being edited; the value "-1" marks one with no saved record. fromAction is used only
 * in the initial state. The fulfilment lookups in this class all go through
 * fetchFulfilmentUseCase.
 */
class DeliveryFormViewModel(
    private val address: Address?,
    private val addressId: String?,
    private val deliveryActionType: DeliveryFormActionType?,
    fromAction: String,
    private val placesRepository: PlacesRepository,
    private val customerRepository: ProfileRepository,
    private val saveDeliveryAddressUseCase: SaveDeliveryAddressUseCase,
    private val accountRepository: AccountRepository,
    private val configRepository: CheckoutOwner,
    private val getRestaurantUseCase: GetRestaurantUseCase,
    private val startDeliveryOrderUseCase: StartDeliveryOrderUseCase,
    private val getDeliveryAddressesUseCase: HistoryRepository,
    private val fetchFulfilmentUseCase: CheckoutOwner,
    private val deleteDeliveryAddressUseCase: DeleteDeliveryAddressUseCase,
    private val clearDeliveryAddressUseCase: ClearDeliveryAddressUseCase,
    private val updateDeliveryAddressUseCase: UpdateDeliveryAddressUseCase,
    private val getDeliveryAddressUseCase: OfferLookupUseCase,
    private val getGuestDeliveryAddressUseCase: GetGuestDeliveryAddressUseCase,
    private val getUnavailableItemsUseCase: GetUnavailableItemsUseCase,
    private val bagRepository: NutritionRepository,
    private val sessionManager: SessionManager,
    private val analyticsTracker: AnalyticsTracker,
    private val eventBus: AnalyticsTracker4
) : BaseViewModel() {
    /**
     * The initial state has every text field empty and ADD_GUEST_USER as the action type. init
     * passes this state's action type to setUpForAction.
     */
    val stateHolder = FormStateHolder<DeliveryFormState>(
        DeliveryFormState(
            false, false, false, false, null, null, null, null,
            "", "", "", "", "", "", "", "", "", "",
            true, 0, DeliveryActionType.ADD_GUEST_USER, 0, null, true, true, null, emptyList(), null,
            "", "", null, fromAction, null, GroupOrderParticipantInfoState()
        )
    )

    /**
     * Each selector maps the state to one field and drops repeated values, so observers hear only
     * when that field changes.
     */
    val isLoading = stateHolder.map { it.progress }.distinctUntilChanged()
    /**
     * This is false when addressId is null. When it is true, removal clears the address instead of
     * deleting it, and editing re-saves the address as a guest's.
     */
    val isNewAddress = this.addressId == "-1"
    val addressText = stateHolder.map { it.address }.distinctUntilChanged()
    val aptOrSuiteText = stateHolder.map { it.aptOrSuite }.distinctUntilChanged()
    val cityText = stateHolder.map { it.city }.distinctUntilChanged()
    val zipText = stateHolder.map { it.zip }.distinctUntilChanged()
    val phoneText = stateHolder.map { it.phoneNumber }.distinctUntilChanged()
    val customerNameText = stateHolder.map { it.customerName }.distinctUntilChanged()

    init {
        // Selector built but never stored
        stateHolder.map { it.isRemoveDeliveryEnabled }.distinctUntilChanged()
    }

    val zipError = stateHolder.map { it.postalCodeError }.distinctUntilChanged()
    val phoneError = stateHolder.map { it.phoneNumberError }.distinctUntilChanged()
    val customerNameError = stateHolder.map { it.customerNameError }.distinctUntilChanged()
    val companyNameText = stateHolder.map { it.companyName }.distinctUntilChanged()
    val isAddressInvalid = stateHolder.map { it.showAddressError }.distinctUntilChanged()
    val selectedState = stateHolder.map { it.selectedState }.distinctUntilChanged()
    val nicknameText = stateHolder.map { it.otherNickName }.distinctUntilChanged()
    val nicknameError = stateHolder.map { it.nickNameError }.distinctUntilChanged()
    val isCityInvalid = stateHolder.map { it.cityError }.distinctUntilChanged()
    val selectedNickname = stateHolder.map { it.nickName }.distinctUntilChanged()
    val formMode = stateHolder.map { it.deliveryActionType }.distinctUntilChanged()
    val canRemoveAddress = stateHolder.map { it.isRemoveDeliveryEnabled }.distinctUntilChanged()
    val saveButtonText = stateHolder.map { it.submitButtonText }.distinctUntilChanged()
    val zipLabel = stateHolder.map { it.labelText }.distinctUntilChanged()
    val stateLabel = stateHolder.map { it.helperText }.distinctUntilChanged()
    /**
     * The region list for the state picker is read from validationState.misc.regionCodes.
     */
    val states = stateHolder.map { it.validationState.misc.regionCodes }.distinctUntilChanged()

    /**
     * Each country passed to setCountry is posted here after it is stored.
     */
    val addressCountryEvents = EventChannel<Any>()

    /**
     * This boolean is sent as the last field of the update request.
     */
    private val nicknameState = mutableStateOf(true)
    /**
     * This holds the street line the user types. It is kept apart from state.address, and
     * updateDeliveryAddress sends both values.
     */
    private val addressLineState = mutableStateOf("")

    val nicknameInput = nicknameState
    val addressLineInput = addressLineState

    /**
     * This emits each new value of addressLineInput; the collector started in init copies it into
     * state.address.
     */
    private val addressLineHelper = snapshotFlow { addressLineInput.value }

    /**
     * This receives the first FieldAddress that failed validation, so the screen can act on that
     * field.
     */
    private val validationEvents = EventChannel<Any>()

    /**
     * The three jobs run independently. The collector below keeps running for the view model's
     * whole lifetime, so later edits to addressLineInput reach the state.
     */
    init {
        this.viewModelScope.launchJob { setUpForAction(stateHolder.value.deliveryActionType) }
        this.viewModelScope.launchJob { refreshRemoveAvailability() }
        this.viewModelScope.launchJob { addressLineHelper.collect { setAddressLine(it) } }
    }

    /**
     * Handles the result of the add-path save. A signed-in save selects a restaurant only when
     * deliveryRestaurantId is above 0; with 0 the form stays open. A guest save pops back and asks
     * for a delivery refresh with the new id. Only failures that are not cancellations show the
     * generic error.
     */
    fun handleSaveAddressResult(result: ApiResult<*>, isGuest: Boolean) {
        stateHolder.value = stateHolder.value.withProgress(true)
        stateHolder.value = stateHolder.value.withProgress(false)
        if (result is ApiSuccess) {
            // A successful save must carry a DeliveryAddress; any other payload fails this cast.
            val savedAddress = result.data as DeliveryAddress
            if (!isGuest) {
                if (stateHolder.value.deliveryRestaurantId > 0) {
                    this.viewModelScope.launchJob {
                        selectRestaurantForAddress(stateHolder.value.deliveryRestaurantId, savedAddress)
                    }
                }
            } else {
                EventBus.dispatch(this) { it.popBackStack() }
                stateHolder.value = stateHolder.value.withRefreshDelivery(savedAddress.addressId, deliveryActionType, true)
            }
        }
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(false)
        }
    }

    /**
     * Finishes a save made from an edit form by a guest, or for a "-1" address. A null addressId
     * returns at once. Success then runs through a chain: fetch the fulfilment; if it is a
     * delivery to this same id, fetch the restaurant and the guest address and start the delivery
     * order again. A pickup fulfilment, or one for another address, counts as plain success.
     */
    suspend fun handleGuestAddressResult(result: ApiResult<*>) {
        val id = addressId ?: return
        val fulfilmentResult: ApiResult<*> = when (result) {
            is ApiSuccess -> fetchFulfilmentUseCase.invoke(Unit)
            is Failure -> result
        }
        val outcome: ApiResult<*> = when (fulfilmentResult) {
            is ApiSuccess -> {
                val fulfilment = fulfilmentResult.data as Fulfilment
                val isSameAddress = fulfilment.deliveryAddress?.addressId == id
                if (!FulfilmentUtils.isDeliveryFulfilment(fulfilment) || !isSameAddress) {
                    ApiSuccess(Unit)
                } else {
                    val restaurantResult = getRestaurantUseCase.invoke(stateHolder.value.deliveryRestaurantId)
                    // On success, the combined result is read as a Pair: the restaurant first,
                    // then the address.
                    when (val combined = ResponseUtils.zip(restaurantResult, getGuestDeliveryAddressUseCase.invoke(Unit))) {
                        is ApiSuccess -> {
                            val pair = combined.data as Pair<*, *>
                            val selection = startDeliveryOrderUseCase.invoke(
                                DeliveryRestaurantSelection(pair.first as Restaurant, pair.second as DeliveryAddress)
                            )
                            // When starting the order fails, progress is cleared and the
                            // unavailable dialog is shown. The early return skips the pop back and
                            // the generic error below.
                            if (selection is Failure && selection.error !is CancellationError) {
                                stateHolder.value = stateHolder.value.withProgress(false)
                                showDeliveryUnavailableDialog()
                                return
                            }
                            // The elected result is emitted before the pop back further down.
                            if (selection is ApiSuccess<*>) {
                                sendRestaurantElectedResult()
                            }
                            selection
                        }
                        is Failure -> combined
                    }
                }
            }
            is Failure -> fulfilmentResult
        }
        if (outcome is ApiSuccess) {
            EventBus.dispatch(this) { it.popBackStack() }
            stateHolder.value = stateHolder.value.withRefreshDelivery(id, deliveryActionType, false)
        }
        if (outcome is Failure) {
            val error = outcome.error
            if (error !is CancellationError) {
                // An EMPTY_FULFILMENT failure is handled like success: the screen pops back and a
                // delivery refresh is requested.
                if (error is AppError && error.errorCode == ErrorCode.EMPTY_FULFILMENT) {
                    EventBus.dispatch(this) { it.popBackStack() }
                    stateHolder.value = stateHolder.value.withRefreshDelivery(id, deliveryActionType, false)
                } else {
                    showGenericError(false)
                }
            }
        }
        // Progress is cleared on every path that reaches here. The early returns above clear it
        // themselves or never set it.
        stateHolder.value = stateHolder.value.withProgress(false)
    }

    /**
     * Sets the form up once for its mode. Both add modes prefill the country, the fields and the
     * street from the location, if one was given. Signed-in add also loads removal availability
     * and stores the fulfilment. Both edit modes only load removal availability.
     */
    fun setUpForAction(actionType: DeliveryActionType) {
        val address = this.address
        when (actionType) {
            DeliveryActionType.ADD_AUTH_USER -> {
                if (address != null) {
                    // setCountry also posts to addressCountryEvents, so the screen learns the
                    // country as well as the state.
                    setCountry(AddressFormatter.countryForCode(address.countryCode))
                    stateHolder.value = stateHolder.value.withAddressFromLocation(address)
                    // The street goes into the address line's input, whose collection (init) writes it into the state.
                    addressLineState.value = AddressFormatting.formatStreet(address) ?: ""
                }
                this.viewModelScope.launchJob { refreshRemoveAvailability() }
                this.viewModelScope.launchJob {
                    val fulfilmentResult = fetchFulfilmentUseCase.invoke(Unit)
                    if (fulfilmentResult is ApiSuccess<*>) {
                        // The fulfilment is stored only on success; on failure the state keeps
                        // whatever it had.
                        stateHolder.value = stateHolder.value.copy(fulfilment = fulfilmentResult.data as Fulfilment)
                    }
                }
            }
            DeliveryActionType.ADD_GUEST_USER -> {
                if (address != null) {
                    setCountry(AddressFormatter.countryForCode(address.countryCode))
                    stateHolder.value = stateHolder.value.withAddressFromLocation(address)
                    addressLineState.value = AddressFormatting.formatStreet(address) ?: ""
                }
            }
            DeliveryActionType.EDIT_AUTH_USER -> {
                if (isNewAddress) {
                    this.viewModelScope.launchJob { refreshRemoveAvailability() }
                    return
                }
                this.viewModelScope.launchJob { refreshRemoveAvailability() }
            }
            DeliveryActionType.EDIT_GUEST_USER -> {
                this.viewModelScope.launchJob { refreshRemoveAvailability() }
            }
        }
    }

    /**
     * Precondition: addressId is non-null, or the !! throws. saveAddress calls this only for a
     * signed-in user with a saved, non-"-1" address.
     */
    suspend fun updateDeliveryAddress() {
        val id = addressId!!
        val state = stateHolder.value
        // The preset nickName wins when it is non-empty; otherwise the typed one is used. For
        // example, nickName "" and otherNickName "Cabin" sends "Cabin". A null countryCode is sent
        // as "".
        val request = AddEditDeliveryAddressBody(
            id,
            state.city,
            state.companyName,
            state.countryCode ?: "",
            state.customerName,
            if (state.nickName.length > 0) state.nickName else state.otherNickName,
            addressLineState.value,
            state.phoneNumber,
            state.zip,
            state.selectedState,
            state.address,
            state.aptOrSuite,
            nicknameState.value
        )
        // Progress stays on across the update and any restaurant re-selection, until the end or an
        // early return.
        stateHolder.value = stateHolder.value.withProgress(true)
        val updateResult = updateDeliveryAddressUseCase.invoke(request)
        val fulfilmentResult: ApiResult<*> = when (updateResult) {
            is ApiSuccess<*> -> fetchFulfilmentUseCase.invoke(Unit)
            is Failure -> updateResult
        }
        val outcome: ApiResult<*> = when (fulfilmentResult) {
            is ApiSuccess -> {
                val fulfilment = fulfilmentResult.data as Fulfilment
                val isSameAddress = fulfilment.deliveryAddress?.addressId == id
                if (!FulfilmentUtils.isDeliveryFulfilment(fulfilment) || !isSameAddress) {
                    ApiSuccess(Unit)
                } else {
                    // The same-address re-selection as the guest path, except the address is
                    // looked up by its saved id.
                    val restaurantResult = getRestaurantUseCase.invoke(stateHolder.value.deliveryRestaurantId)
                    when (val combined = ResponseUtils.zip(restaurantResult, getDeliveryAddressUseCase.invoke(id))) {
                        is ApiSuccess -> {
                            val pair = combined.data as Pair<*, *>
                            val selection = startDeliveryOrderUseCase.invoke(
                                DeliveryRestaurantSelection(pair.first as Restaurant, pair.second as DeliveryAddress)
                            )
                            if (selection is Failure && selection.error !is CancellationError) {
                                stateHolder.value = stateHolder.value.withProgress(false)
                                showDeliveryUnavailableDialog()
                                return
                            }
                            if (selection is ApiSuccess<*>) {
                                sendRestaurantElectedResult()
                            }
                            selection
                        }
                        is Failure -> combined
                    }
                }
            }
            is Failure -> fulfilmentResult
        }
        if (outcome is ApiSuccess) {
            EventBus.dispatch(this) { it.popBackStack() }
            stateHolder.value = stateHolder.value.withRefreshDelivery(id, deliveryActionType, false)
        }
        if (outcome is Failure) {
            val error = outcome.error
            if (error !is CancellationError) {
                if (error is AppError && error.errorCode == ErrorCode.EMPTY_FULFILMENT) {
                    EventBus.dispatch(this) { it.popBackStack() }
                    stateHolder.value = stateHolder.value.withRefreshDelivery(id, deliveryActionType, false)
                } else {
                    showGenericError(false)
                }
            }
        }
        stateHolder.value = stateHolder.value.withProgress(false)
    }

    /**
     * Removal is disabled only when the fulfilment is a delivery whose address id equals
     * addressId, compared case-sensitively. If both ids are null, equals returns true, so removal
     * is disabled. A failed lookup leaves the flag unchanged.
     */
    suspend fun refreshRemoveAvailability() {
        stateHolder.value = stateHolder.value.withProgress(true)
        val result = fetchFulfilmentUseCase.invoke(Unit)
        stateHolder.value = stateHolder.value.withProgress(false)
        if (result is ApiSuccess<*>) {
            val fulfilment = result.data as Fulfilment
            if (FulfilmentUtils.isDeliveryFulfilment(fulfilment)) {
                // The address of the current delivery order cannot be removed
                if (fulfilment.deliveryAddress?.addressId.equals(addressId, false)) {
                    stateHolder.value = stateHolder.value.withRemoveDeliveryEnabled(false)
                } else {
                    stateHolder.value = stateHolder.value.withRemoveDeliveryEnabled(true)
                }
            } else {
                stateHolder.value = stateHolder.value.withRemoveDeliveryEnabled(true)
            }
        }
    }

    /**
     * Progress is turned on by removeDeliveryAddress before this runs and cleared here on every
     * path. The result is returned to the caller as well as handled here.
     */
    suspend fun clearDeliveryAddress(): ApiResult<*> {
        val result = clearDeliveryAddressUseCase.invoke(Unit)
        if (result is ApiSuccess<*>) {
            EventBus.dispatch(this) { it.popBackStack() }
            stateHolder.value = stateHolder.value.withRefreshDelivery(addressId, deliveryActionType, false)
        }
        stateHolder.value = stateHolder.value.withProgress(false)
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(false)
        }
        return result
    }

    /**
     * The remove dialog's action (RemoveDeliveryAddressAction): a saved address is deleted, a new
     * one (a guest's) is cleared from the fulfilment.
     */
    fun removeDeliveryAddress() {
        // Progress is set before launching so the spinner shows at once; the delete or clear turns
        // it off.
        stateHolder.value = stateHolder.value.withProgress(true)
        viewModelScope.launchJob {
            val id = addressId
            // A null id or "-1" leads to a clear, never a delete.
            if (id != null && !isNewAddress) deleteDeliveryAddress(id) else clearDeliveryAddress()
        }
    }

    suspend fun deleteDeliveryAddress(id: String) {
        val result = deleteDeliveryAddressUseCase.invoke(id)
        // Progress is cleared before the outcome is handled, on both success and failure.
        stateHolder.value = stateHolder.value.withProgress(false)
        if (result is ApiSuccess<*>) {
            EventBus.dispatch(this) { it.popBackStack() }
            // The refresh carries addressId, the id that was deleted.
            stateHolder.value = stateHolder.value.withRefreshDelivery(addressId, deliveryActionType, false)
        }
        if (result is Failure && result.error !is CancellationError) {
            showGenericError(false)
        }
    }

    /**
     * A failed restaurant lookup only clears progress: no error is shown, and the screen stays.
     */
    suspend fun selectRestaurantForAddress(restaurantId: Int, address: DeliveryAddress?) {
        stateHolder.value = stateHolder.value.withProgress(true)
        val result = getRestaurantUseCase.invoke(restaurantId)
        if (result is ApiSuccess<*>) {
            selectRestaurant(result.data as Restaurant, address)
        }
        stateHolder.value = stateHolder.value.withProgress(false)
    }

    /**
     * Saves through the guest handler. That handler pops back without selecting a restaurant,
     * which is also what the Continue actions rely on. Group-order participants are stopped first,
     * and nothing is saved unless every field validates.
     */
    fun submitGuestAddress() {
        if (this.canEditDelivery()) {
            this.errorEvents.post(true)
            if (this.prepareSnippetInfoForActiveFragmentInternal()) {
                this.viewModelScope.launchJob {
                    handleSaveAddressResult(saveDeliveryAddressUseCase.invoke(stateHolder.value), true)
                }
            }
        }
    }

    /**
     * A group-order participant gets a dialog naming the captain and may not change the delivery
     * address. Every caller stops when this returns false.
     */
    fun canEditDelivery(): Boolean {
        val participantInfo = stateHolder.value.groupOrderParticipantInfoState
        if (participantInfo.isParticipant) {
            val holder = StringResourceHolder(
                R.string.fac_group_order_participant_dialog_message,
                listOf(participantInfo.captainName)
            )
            val dialog = DialogState(
                title = StringResourceHolder(R.string.hold_up),
                message = holder,
                negativeButton = StringResourceHolder(R.string.close)
            )
            this.dialogEvents.post(dialog)
            return false
        }
        return true
    }

    /**
     * Every check writes its own error into the state before the first failure is picked, so all
     * errors show at once. The failure posted follows a fixed order: ADDRESS, CITY, ZIP, NAME,
     * PHONE, NICKNAME. For example, a blank city plus a bad phone sets both errors but posts CITY.
     * The address passes with any character, even spaces, while city and name need a non-space
     * character.
     */
    fun prepareSnippetInfoForActiveFragmentInternal(): Boolean {
        val address = this.stateHolder.value.address.length > 0
        stateHolder.value = stateHolder.value.copy(showAddressError = !address)
        val city = stateHolder.value.city.isNotBlank()
        stateHolder.value = stateHolder.value.copy(cityError = !city)

        val zipValid = validateEmail()

        val nameValid = stateHolder.value.customerName.isNotBlank()
        stateHolder.update { it.copy(customerNameError = if (nameValid) null else StringResourceHolder(R.string.name_required_error)) }

        val phoneValid = stateHolder.value.phoneNumber.isValidPhone()
        stateHolder.update { it.copy(phoneNumberError = if (phoneValid) null else StringResourceHolder(R.string.phone_invalid)) }

        val checks = listOf(
            Pair(FieldAddress.ADDRESS, address),
            Pair(FieldAddress.CITY, city),
            Pair(FieldAddress.ZIP, zipValid),
            Pair(FieldAddress.NAME, nameValid),
            Pair(FieldAddress.PHONE, phoneValid),
            Pair(FieldAddress.NICKNAME, validateNickname())
        )

        // Only the first failing field is posted; the boolean result says whether all checks
        // passed.
        val firstError = checks.firstOrNull { !it.second }?.first
        return if (firstError != null) {
            validationEvents.post(firstError)
            false
        } else true
    }

    /**
     * Either a preset nickName or a typed otherNickName is enough. The error is cleared or set to
     * match the result.
     */
    fun validateNickname(): Boolean {
        val state = stateHolder.value
        val hasNickname = state.nickName.isNotBlank() || state.otherNickName.isNotBlank()
        stateHolder.update { it.copy(nickNameError = if (hasNickname) null else StringResourceHolder(R.string.nick_name_required)) }
        return hasNickname
    }

    /**
     * Checks the zip field against the stored country. For CanadaRegionSettings the value must be
     * non-blank and match postalCodeRegex; every other country uses isValidZipCode. The postal
     * code error flag is set to the opposite of the result.
     */
    fun validateEmail(): Boolean {
        return if (stateHolder.value.deliveryAddressCountry == CanadaRegionSettings) {
            val zip = stateHolder.value.zip
            val isValid = !zip.isBlank() && postalCodeRegex.matches(zip)
            stateHolder.value = stateHolder.value.withPostalCodeError(!isValid)
            isValid
        } else {
            val isValid = stateHolder.value.zip.isValidZipCode()
            stateHolder.value = stateHolder.value.withPostalCodeError(!isValid)
            isValid
        }
    }

    /**
     * Guests are sent to submitGuestAddress. A signed-in user flagged with hasManyAddresses gets
     * the max-addresses dialog instead of a save. Otherwise the form is validated and saved on the
     * signed-in path, which may then select a restaurant.
     */
    fun submitAddress() {
        if (!this.canEditDelivery()) return

        val isGuest = !stateHolder.value.isLoggedIn
        if (isGuest) {
            this.submitGuestAddress()
            return
        }
        this.errorEvents.post(true)
        if (stateHolder.value.hasManyAddresses) {
            this.showMaxAddressesDialog()
            return
        }
        if (this.prepareSnippetInfoForActiveFragmentInternal()) {
            this.viewModelScope.launchJob {
                handleSaveAddressResult(saveDeliveryAddressUseCase.invoke(stateHolder.value), false)
            }
        }
    }

    /**
     * In the edit modes, a null addressId does nothing. A signed-in user with a saved address gets
     * an update; a guest, or a "-1" address, gets a re-save. In the add modes, an addressCount of
     * 5 or more shows the dialog, while 4 goes on to submitAddress.
     */
    fun saveAddress() {
        val actionType = stateHolder.value.deliveryActionType
        val isAddingAddress = actionType == DeliveryActionType.ADD_AUTH_USER || actionType == DeliveryActionType.ADD_GUEST_USER
        if (!isAddingAddress) {
            if (addressId != null) {
                if (stateHolder.value.isLoggedIn && !isNewAddress) {
                    this.errorEvents.post(true)
                    if (prepareSnippetInfoForActiveFragmentInternal()) {
                        this.viewModelScope.launchJob { updateDeliveryAddress() }
                        return
                    }
                } else {
                    this.errorEvents.post(true)
                    if (prepareSnippetInfoForActiveFragmentInternal()) {
                        this.viewModelScope.launchJob {
                            handleGuestAddressResult(saveDeliveryAddressUseCase.invoke(stateHolder.value))
                        }
                    }
                }
            }
            return
        }
        if (stateHolder.value.addressCount >= 5) {
            this.showMaxAddressesDialog()
            return
        }
        this.submitAddress()
    }

    // The form's buttons (FragmentDeliveryFormBinding): Save shows in add mode, Next in edit mode;
    // both go through saveAddress, which tells the modes apart. Continue (add mode, signed in)
    // saves the address without choosing a restaurant, as the max-addresses dialog's Continue does.
    fun onSaveClicked() = saveAddress()
    fun onNextClicked() = saveAddress()
    fun onContinueClicked() = submitGuestAddress()

    /**
     * Close is the positive button and does nothing more. Continue still saves the address,
     * through submitGuestAddress.
     */
    fun showMaxAddressesDialog() {
        val dialog = DialogState(
            positiveButton = StringResourceHolder(R.string.close),
            negativeButton = StringResourceHolder(R.string.continue_text),
            negativeAction = { submitGuestAddress() },
            title = StringResourceHolder(R.string.heads_up),
            message = StringResourceHolder(R.string.max_delivery_address_dialog_body)
        )
        this.dialogEvents.post(dialog)
    }

    /**
     * Shown when a delivery order cannot be started for the saved address.
     */
    fun showDeliveryUnavailableDialog() {
        val dialog = DialogState(
            positiveButton = StringResourceHolder(R.string.got_it),
            message = StringResourceHolder(R.string.delivery_unavailable_error_subheading),
            title = StringResourceHolder(R.string.delivery_unavailable_error_heading)
        )
        this.dialogEvents.post(dialog)
    }

    /**
     * validateEmail compares the country stored here to choose its postal code rule.
     */
    fun setCountry(deliveryAddressCountry: AppCountry) {
        stateHolder.value = stateHolder.value.copy(deliveryAddressCountry = deliveryAddressCountry)
        this.addressCountryEvents.post(deliveryAddressCountry)
    }

    /**
     * The same key is emitted with false by selectRestaurantRetry, so a listener can tell an
     * elected restaurant from a failed one.
     */
    fun sendRestaurantElectedResult() {
        val bundle = bundleOf("result_restaurant_elected" to true)
        this.navigationEvents.tryEmit(bundle)
    }

    /**
     * Starts a delivery order for the restaurant and address. With a non-null address, success
     * clears progress, shows a snackbar for signed-in users, emits the elected result, tracks the
     * address id if it has one, and pops back. Success with a null address does nothing except
     * clear progress at the end.
     */
    suspend fun selectRestaurant(restaurant: Restaurant?, address: DeliveryAddress?) {
        this.stateHolder.value = stateHolder.value.withProgress(true)
        val result = startDeliveryOrderUseCase.invoke(DeliveryRestaurantSelection(restaurant, address))
        if (result is ApiSuccess<*>) {
            if (address != null) {
                this.stateHolder.value = stateHolder.value.withProgress(false)
                if (stateHolder.value.isLoggedIn) {
                    val title = DeliveryAddressLabels.label(address)
                    this.showSnackBar(R.string.selected_restaurant_delivery_snack_title, title, R.drawable.ic_delivery_car_white, R.string.delivery_menu_pricing)
                }
                this.sendRestaurantElectedResult()
                address.addressId?.let { analyticsTracker.track("selected_saved_delivery_address", it) }
                EventBus.dispatch(this) { it.popBackStack() }
            }
        }
        if (result is Failure) {
            val error = result.error
            if (error !is CancellationError) {
                // When bag items are unavailable at the location, the error data is read as a list
                // of response errors. The first error's code is logged, and the item descriptions
                // are handed to the retry flow.
                if (error is AppErrorWithData && error.errorCode == ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION) {
                    @Suppress("UNCHECKED_CAST")
                    val errors = error.data as List<ApiResponseError>
                    val firstError = errors.first()
                    val itemNames = errors.mapNotNull { it.description }
                    this.eventBus.track(ErrorLogEvent(error.copCode, error.correlationId, firstError.code.toString()))
                    this.selectRestaurantRetry(restaurant, address, itemNames)
                    // The retry flow clears progress itself, so the final clear is skipped.
                    return
                }
                this.showGenericError(false)
            }
        }
        this.stateHolder.value = stateHolder.value.withProgress(false)
    }

    /**
     * Stores a fresh fulfilment if the lookup succeeds, shows the unavailable-items dialog, then
     * emits a not-elected result.
     */
    private suspend fun selectRestaurantRetry(restaurant: Restaurant?, address: DeliveryAddress?, errorMessages: List<String>) {
        val fulfilmentResult = this.fetchFulfilmentUseCase.invoke(Unit)
        if (fulfilmentResult is ApiSuccess<*>) {
            stateHolder.value = stateHolder.value.copy(fulfilment = fulfilmentResult.data as Fulfilment)
        }
        saveSelectedAddress(restaurant, address, errorMessages)
        this.navigationEvents.tryEmit(bundleOf("result_restaurant_elected" to false))
        this.stateHolder.value = stateHolder.value.withProgress(false)
    }

    /**
     * Precondition: restaurant is non-null, or the !! throws. The names passed in are the default
     * if the unavailable-items lookup yields no value. Confirming the dialog selects the
     * restaurant again by the state's deliveryRestaurantId.
     */
    suspend fun saveSelectedAddress(restaurant: Restaurant?, address: DeliveryAddress?, errorMessages: List<String>) {
        val events = this.dialogEvents
        val result = ResponseUtils.getOrDefault(this.getUnavailableItemsUseCase.invoke(errorMessages), errorMessages)
        events.post(
            UnavailableItemsDialogs.create(address, restaurant!!, result) {
                this@DeliveryFormViewModel.viewModelScope.launchJob {
                    selectRestaurantForAddress(stateHolder.value.deliveryRestaurantId, address)
                }
            }
        )
    }

    /**
     * Values that are not a String leave the state as it is.
     */
    fun setAddressLine(address: Any?) {
        if (address is String) {
            stateHolder.value = stateHolder.value.copy(address = address)
            return
        }
    }

    /**
     * A screen view is tracked on every resume, not only on the first.
     */
    override fun onResume(owner: LifecycleOwner) {
        eventBus.track(DeliveryFormAnalytics.SCREEN_VIEW)
    }
}
