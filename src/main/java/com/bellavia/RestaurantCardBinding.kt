/*
 * Binds a restaurant pickup card. Three setters store the restaurant item, the ETA and the
 * presenter. Each one marks bit 1, 2 or 4 in dirtyFlags and requests a rebind, while invalidateAll
 * marks bit 8. executeBindings later takes and clears those bits under the object's lock and
 * refreshes only the views whose inputs changed, deriving visibility, an hours summary, a service
 * list and the distance from the restaurant item. Clicks on five views come back through onClick
 * with an action number from 1 to 5, which casts the presenter to AddressViewModel and opens
 * dialogs, shows restaurant status or selects the restaurant. An included address binding shares
 * the lifecycle owner, invalidation, pending state and presenter, and is executed at the end of
 * each pass.
 */
package com.bellavia
import androidx.databinding.adapters.TextViewBindingAdapter

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.SputEtaView
import java.util.Collections
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Views are taken from fixed slots of the array that mapBindings returns. The class is also the
 * click handler that the five ClickListener instances report back to with their action number.
 */
class RestaurantCardBinding private constructor(view: View, os: Array<Any?>) : ViewRestaurantPickUpCardBinding(null, view, os[4] as LottieAnimationView?, os[9] as ImageView?, os[13] as ChipotleButton?, os[16] as CardView?, os[14] as SputEtaView?, os[1] as TextView?, os[11] as TextView?, os[5] as TextView?, os[7] as TextView?, os[2] as TextView?, os[12] as TextView?, os[10] as TextView?, os[8] as TextView?, os[6] as ConstraintLayout?, os[3] as View?), ClickHandler2 {
    /**
     * Included address layout bound from slot 15; it receives the restaurant and presenter and is
     * executed at the end of each executeBindings pass.
     */
    val cardAddressBinding: RestaurantItemBinding2?
    var dirtyFlags: Long = -1L
    /**
     * Each callback carries the action number that onClick switches on; this one is action 2,
     * attached to subtitleView in executeBindings, and opens the nickname dialog with the current
     * name.
     */
    val pickupCallback: ClickListener
    /**
     * Action 3, attached to walkupIcon; shows the restaurant status.
     */
    val walkupCallback: ClickListener
    /**
     * Action 4, attached to serviceTypesView; handled the same way as action 3.
     */
    val chipotlaneCallback: ClickListener
    /**
     * Action 1, attached to heartView; starts adding or removing the favorite through dialogs.
     */
    val favoriteCallback: ClickListener
    /**
     * Action 5, attached to orderButton; checks the country, then selects the restaurant.
     */
    val locationCallback: ClickListener

    init {
        // After mapBindings has located the views, their tags are cleared, and setRootTag later
        // tags the root with this binding.
        heartView.setTag(null)
        walkupIcon.setTag(null)
        orderButton.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        cardAddressBinding = os[15] as RestaurantItemBinding2?
        setContainedBinding(cardAddressBinding)
        etaView.setTag(null)
        pickupText.setTag(null)
        diningRoomClosedText.setTag(null)
        ratingView.setTag(null)
        subtitleView.setTag(null)
        walkupText.setTag(null)
        hoursView.setTag(null)
        serviceTypesView.setTag(null)
        directionsView.setTag(null)
        contentLayout.setTag(null)
        dineInText.setTag(null)
        setRootTag(view)
        // The callbacks must exist before the first executeBindings pass, which invalidateAll
        // below requests and which attaches them under bit 8.
        this.pickupCallback = ClickListener(this, 2)
        this.walkupCallback = ClickListener(this, 3)
        this.chipotlaneCallback = ClickListener(this, 4)
        this.favoriteCallback = ClickListener(this, 1)
        this.locationCallback = ClickListener(this, 5)
        // Replaces the initial -1 with bit 8, so the first pass binds every view and wires the
        // click handlers.
        invalidateAll()
    }

    /**
     * Pending while any of this binding's bits are set or the included address binding has work of
     * its own; the flags are read under the same lock the setters use.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (cardAddressBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 8 alone causes a full rebind, because every group in executeBindings tests a mask that
     * contains 8 (0x9, 0xb, 0xc, 0xa).
     */
    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        cardAddressBinding!!.invalidateAll()
        this.requestRebind()
    }

    /**
     * The included binding gets the same owner so both follow the same lifecycle.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        cardAddressBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Returns false for every field, so an observed field change never marks this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Maps variable id 84 to the restaurant item, 73 to the ETA and 3 to the presenter; any other
     * id returns false and changes nothing.
     */
    public override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (84 == variableId) {
            this.setRestaurantState(value as RestaurantItem?)
            return true
        } else if (73 == variableId) {
            this.setEtaInfo(value as EtaInfo?)
            return true
        } else if (3 == variableId) {
            this.setPresenter(value as RestaurantCardListener?)
            return true
        } else {
            return false
        }
    }

    /**
     * Each setter stores its value, ORs its own bit into dirtyFlags under the lock, notifies the
     * same id that setVariable uses and schedules a rebind; the presenter uses bit 4.
     */
    public override fun setPresenter(presenter: RestaurantCardListener?) {
        this.presenter = presenter
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        this.notifyPropertyChanged(3)
        this.requestRebind()
    }

    /**
     * Bit 2 makes the next pass refresh the ETA view and the heart's visibility.
     */
    public override fun setEtaInfo(etaInfo: EtaInfo?) {
        this.etaInfo = etaInfo
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        this.notifyPropertyChanged(73)
        this.requestRebind()
    }

    /**
     * Bit 1 makes the next pass recompute all text and visibility derived from the restaurant.
     */
    public override fun setRestaurantState(restaurantState: RestaurantItem?) {
        this.restaurantState = restaurantState
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        this.notifyPropertyChanged(84)
        this.requestRebind()
    }

    /**
     * Every branch casts the presenter to AddressViewModel without a check, so clicks need that
     * type; a null presenter, or a null peekRestaurant where it is used, makes the click do
     * nothing.
     */
    public override fun onClick(sender: View?, action: Int) {
        val localPresenter = this.presenter
        when (action) {
            1 -> {
                if (localPresenter != null) {
                    val viewModel = localPresenter as AddressViewModel
                    val item = viewModel.state.value.peekRestaurant
                    if (item != null) {
                        // A restaurant that is not yet a favorite opens the nickname dialog with a
                        // null name; a favorite one asks for confirmation before removal.
                        if (!item.isFavorite) {
                            viewModel.showNicknameDialog(item.restaurant.restaurantNumber, null)
                            return
                        }
                        val dialogs = viewModel.dialogEvents
                        val message = StringResourceHolder(
                            R.string.unfavorite_restaurant_dialog_message,
                            listOf(item.name),
                            null, 28)
                        val cancel = StringResourceHolder(
                            R.string.cancel, null,
                            null, 30)
                        val confirm = StringResourceHolder(
                            R.string.unfavorite_restaurant_dialog_postive_button,
                            null,
                            null, 30)
                        // Removal is launched in viewModelScope only when the dialog invokes this
                        // confirm action.
                        val onConfirm = { viewModel.viewModelScope.launch { viewModel.urlBuilder.removeFavoriteRestaurant(item.restaurant.restaurantNumber) }; Unit }
                        dialogs.post(DialogState(null, message, null, null,
                            null, null, null,
                            confirm, null,
                            cancel, null, false,
                            onConfirm, null, 0, 515453))
                    }
                }
            }
            2 -> {
                if (localPresenter != null) {
                    val viewModel = localPresenter as AddressViewModel
                    val item = viewModel.state.value.peekRestaurant
                    if (item != null) {
                        // Passes item.name as the second argument, where action 1 passes null.
                        viewModel.showNicknameDialog(item.restaurant.restaurantNumber, item.name)
                        return
                    }
                }
            }
            // Actions 3 and 4 both call showRestaurantStatus.
            3 -> {
                if (localPresenter != null) {
                    (localPresenter as AddressViewModel).showRestaurantStatus()
                    return
                }
            }
            4 -> {
                if (localPresenter != null) {
                    (localPresenter as AddressViewModel).showRestaurantStatus()
                    return
                }
            }
            5 -> {
                if (localPresenter != null) {
                    val viewModel = localPresenter as AddressViewModel
                    val state = viewModel.state
                    // The list of supported codes is rebuilt on every click from
                    // AddressFormatter.supportedCountries.
                    val countryCodes = AddressFormatter.supportedCountries.map { it.countryCode }
                    val item = state.value.peekRestaurant
                    // Ordering is only offered for restaurants in a supported country
                    if (getCountryCode(item?.restaurant) !in countryCodes) {
                        viewModel.dialogEvents.post(DialogState(null,
                            StringResourceHolder(R.string.too_far_away_title, null, null, 30), null,
                            StringResourceHolder(R.string.too_far_away_message, null, null, 30), null, null, null,
                            StringResourceHolder(R.string.try_a_new_search, null, null, 30),
                            null, null, null, false, ViewModelAction(viewModel, 3), null, 0, 515957))
                        return
                    }

                    // Selection happens only when canChangeSelection allows it and the peeked item
                    // has a restaurant; selectRestaurant suspends, so it is launched in
                    // viewModelScope.
                    if (viewModel.canChangeSelection()) {
                        val selected = state.value.peekRestaurant
                        if (selected != null) {
                            val restaurant = selected.restaurant
                            if (restaurant != null) {
                                viewModel.viewModelScope.launch { viewModel.selectRestaurant(restaurant, null) }
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dirty bits are copied and cleared under the lock, so setters that run during this pass mark
     * work for the next pass instead of being lost. The masks tested below combine bits 1
     * (restaurant), 2 (ETA), 4 (presenter) and 8 (full rebind).
     */
    public override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item = restaurantState
        val eta = etaInfo
        val localPresenter = presenter
        var hiddenVisibility: Int
        var restaurant: Restaurant?
        var notOrderingOnline: Boolean
        var hasHours: Boolean
        var distance: Float
        var hasName: Boolean
        var isFavorite: Boolean
        var diningRoomClosed: Boolean
        var onlineOrderingEnabled: Boolean
        var name: String?
        var hasEta: Boolean
        var hoursText: String?
        var serviceTypes: String?
        var showFavorite: Boolean
        var hasLocation: Boolean
        var locationText: String?
        if ((flags and 0xbL) != 0L) {
            val restaurantFlags = flags and 9L
            if (restaurantFlags != 0L) {
                // View.INVISIBLE keeps the heart's space. It becomes View.GONE below when no ETA
                // exists.
                hiddenVisibility = View.INVISIBLE
                val rawDistance: Float?
                if (item != null) {
                    name = item.name
                    rawDistance = item.distanceFromUser
                    isFavorite = item.isFavorite
                    restaurant = item.restaurant
                } else {
                    name = null
                    rawDistance = null
                    isFavorite = false
                    restaurant = null
                }
                // The extra bits set here and below (0x10 to 0x800) exist only in the local copy
                // and choose later branches; they are never written back to dirtyFlags.
                if (restaurantFlags != 0L) {
                    if (isFavorite) {
                        // 0x80 records "is favorite". It is later used to consume canAnimateFavouriteIcon.
                        flags = flags or 0x80L
                    } else {
                        flags = flags or 0x40L
                    }
                }
                hasName = name != null
                // A missing distance is shown as 0.
                distance = rawDistance ?: 0.0f
                val location = getDirections(restaurant, this.directionsView.resources.getString(R.string.near))
                locationText = location
                if (restaurant != null) {
                    val storeHours = restaurant.realHours
                    // Only entries whose day name is longer than two characters are kept, so
                    // substring(0, 3) below cannot fail. namedDays holds each such day, openDays
                    // those with both times and closedDays those missing either time.
                    val namedDays = storeHours.filterTo(ArrayList()) {
                        !it.dayOfWeek.isNullOrBlank() && it.dayOfWeek!!.length > 2
                    }
                    val openDays = storeHours.filterTo(ArrayList()) {
                        !it.dayOfWeek.isNullOrBlank() && it.dayOfWeek!!.length > 2 && it.closeDateTime != null && it.openDateTime != null
                    }
                    val closedDays = storeHours.filterTo(ArrayList()) {
                        !it.dayOfWeek.isNullOrBlank() && it.dayOfWeek!!.length > 2 && (it.closeDateTime == null || it.openDateTime == null)
                    }
                    // Each list is ordered with storeHoursByDay before ranges are built from
                    // neighbouring entries.
                    Collections.sort(namedDays, storeHoursByDay)
                    Collections.sort(openDays, storeHoursByDay)
                    Collections.sort(closedDays, storeHoursByDay)
                    // Used only to measure gaps between closed days; an abbreviation missing from
                    // this map counts as 0.
                    val dayIndexes = mapOf("Mon" to 0, "Tue" to 1, "Wed" to 2, "Thu" to 3, "Fri" to 4, "Sat" to 5, "Sun" to 6)
                    val dayRanges = ArrayList<Pair<String, String>>()
                    var rangeStart = ""
                    var rangeEnd = ""
                    var rangeHours = ""
                    var previousDay = ""
                    // Open days are grouped by their formatted hours, and each key becomes one
                    // line of the summary.
                    val hoursGroups = openDays.groupBy { formatStoreHours(it) }
                    // Collapse consecutive days that share the same hours into ranges
                    namedDays.forEachIndexed { index, hours ->
                        val day = hours.dayOfWeek!!.substring(0, 3)
                        val range = formatStoreHours(hours)
                        // The first day opens a range; a later day with different hours flushes
                        // start, end and hours through addRange and opens a new range; the last
                        // index flushes the open range ending at that day. Example: Mon–Fri share
                        // hours h1 and Sat–Sun share h2, so Sat flushes (Mon, Fri, h1) and Sun
                        // flushes (Sat, Sun, h2).
                        if (rangeStart.isEmpty()) {
                            rangeStart = day
                            rangeEnd = day
                            rangeHours = range
                        } else {
                            if (range != rangeHours) {
                                if (rangeHours.isNotEmpty()) {
                                    addRange(dayRanges, rangeStart, rangeEnd, rangeHours)
                                }
                                rangeStart = day
                                rangeEnd = day
                                rangeHours = range
                            }
                            if (index == namedDays.size - 1 && rangeHours.isNotEmpty()) {
                                rangeEnd = day
                                addRange(dayRanges, rangeStart, day, rangeHours)
                                rangeStart = day
                                rangeEnd = day
                                rangeHours = range
                            }
                            rangeEnd = day
                        }
                    }
                    var summary = ""
                    // For each hours key, the labels of every range whose second element equals
                    // the key are joined with ", " and followed by ": " and the hours, giving one
                    // line per key; summary is not reset, so the lines accumulate.
                    for (entry in hoursGroups.entries) {
                        val hoursKey = entry.key
                        for (dayRange in dayRanges) {
                            val days = dayRange.first
                            if (hoursKey == dayRange.second) {
                                summary = summary + days + ", "
                            }
                        }
                        if (summary.length > 0) {
                            // Drops the trailing ", " left by the loop above.
                            val trimmed = summary.substring(0, summary.length - 2)
                            summary = trimmed + ": " + hoursKey + "\n"
                        }
                    }
                    // Days without both opening and closing times are listed as closed
                    if (!closedDays.isEmpty()) {
                        val count = closedDays.size
                        var groupStart = ""
                        var index = 0
                        // Closed days are walked in order. A gap of two or more indexes from the
                        // previous closed day ends the current group, and the last day ends the
                        // final group with formatHoursRange(..., true). Example: Sat and Sun have
                        // indexes 5 and 6, a gap of 1, so they form one group before "Closed" is
                        // appended.
                        while (index < count) {
                            val day = closedDays[index].dayOfWeek!!.substring(0, 3)
                            val dayIndex = dayIndexes[day] ?: 0
                            if (groupStart.length == 0) {
                                groupStart = day
                                previousDay = groupStart
                            }
                            if (dayIndex - (dayIndexes[previousDay] ?: 0) >= 2) {
                                summary = summary + formatHoursRange(groupStart, previousDay, false)
                                groupStart = day
                            }
                            if (index == closedDays.size - 1) {
                                summary = summary + formatHoursRange(groupStart, day, true)
                            }
                            index++
                            previousDay = day
                        }
                        summary = summary + "Closed"
                    }
                    // trim removes any trailing newline left by the last hours line.
                    hoursText = summary.trim()
                } else {
                    hoursText = ""
                }
                // A missing restaurant or experience counts as a closed dining room.
                val diningRoomOpen = restaurant?.experience?.diningRoomOpen ?: false
                val context = root.context
                // Services are added in a fixed order, each only when its flag or check is true;
                // an empty list gives an empty string.
                val services = ArrayList<String>()
                if (restaurant?.experience?.pickupInsideEnabled == true) {
                    services.add(context.getString(R.string.pick_up))
                }
                if (hasWalkup(restaurant)) {
                    services.add(context.getString(R.string.walkup))
                }
                if (hasChipotlane(restaurant)) {
                    services.add(context.getString(R.string.chipotlane))
                }
                if (restaurant?.experience?.digitalKitchen == true) {
                    services.add(context.getString(R.string.digital_kitchen))
                }
                // The services are joined with the default ", " separator.
                serviceTypes = services.joinToString()
                val onlineOrdering = restaurant?.onlineOrdering
                onlineOrderingEnabled = onlineOrdering?.onlineOrderingEnabled ?: false
                // Online ordering selects bit 0x800, otherwise 0x400; together with 0x10 or 0x20
                // set below, this decides whether isOpenNow is evaluated later.
                if ((flags and 9L) != 0L) {
                    flags = flags or (if (onlineOrderingEnabled) 2048L else 1024L)
                }
                diningRoomClosed = !diningRoomOpen
                notOrderingOnline = !onlineOrderingEnabled
                flags = if ((flags and 9L) != 0L) flags or (if (!onlineOrderingEnabled) 32L else 16L) else flags
                // The hours and directions views are shown only for non-empty text.
                val locationLength = location.length
                val hoursLength = hoursText?.length ?: 0
                hasLocation = locationLength > 0
                hasHours = hoursLength > 0
            } else {
                // Only the ETA changed here, so the restaurant values keep their defaults; the
                // views that use them are refreshed only under mask 0x9.
                hiddenVisibility = View.INVISIBLE
                hoursText = null
                serviceTypes = null
                name = null
                restaurant = null
                locationText = null
                onlineOrderingEnabled = false
                diningRoomClosed = false
                notOrderingOnline = false
                hasName = false
                distance = 0.0f
                isFavorite = false
                hasHours = false
                hasLocation = false
            }
            showFavorite = item?.showFavoriteIcon ?: false
            // hasEta decides the ETA view's visibility and also, through hiddenVisibility, whether
            // the hidden heart keeps its space.
            hasEta = eta != null
            if ((flags and 0xbL) != 0L) {
                flags = flags or (if (hasEta) 512L else 256L)
            }
            // The heart keeps its space when an ETA is shown
            if (!hasEta) {
                hiddenVisibility = View.GONE
            }
        } else {
            name = null
            hoursText = null
            serviceTypes = null
            restaurant = null
            locationText = null
            showFavorite = false
            onlineOrderingEnabled = false
            diningRoomClosed = false
            notOrderingOnline = false
            hasName = false
            hasLocation = false
            distance = 0.0f
            isFavorite = false
            hasHours = false
            // With nothing dirty in 0xb, View.VISIBLE is never used, because the heart update is
            // also gated by 0xb.
            hiddenVisibility = View.VISIBLE
            hasEta = false
        }

        val presenterFlags = flags and 0xcL
        val animateFavorite: Boolean
        // Bit 0x80 is set only when the restaurant bits were dirty and the item is a favorite, so
        // canAnimateFavouriteIcon is consumed only then.
        if ((flags and 0x80L) != 0L && item != null) {
            // canAnimateFavouriteIcon is cleared after it is read, so the heart animates only on the first
            // bind after it is set.
            animateFavorite = item.canAnimateFavouriteIcon
            item.canAnimateFavouriteIcon = false
        } else {
            animateFavorite = false
        }
        // Bits 0x800 and 0x10 are set only when online ordering is enabled, so isOpenNow runs only
        // then and closedNow is false otherwise. Example: with online ordering on and the
        // restaurant open, closedNow is false.
        val closedNow = if ((flags and 0x810L) != 0L) !isOpenNow(restaurant) else false
        val restaurantChanged = (flags and 9L) != 0L
        val showClosedNow: Boolean
        val playHeart: Boolean
        val showUnavailable: Boolean
        if (restaurantChanged) {
            // pickupText shows only for an online-ordering restaurant that is closed now;
            // dineInText shows when online ordering is off or the restaurant is closed now.
            showClosedNow = if (!onlineOrderingEnabled) false else closedNow
            playHeart = if (!isFavorite) false else animateFavorite
            showUnavailable = if (notOrderingOnline) true else closedNow
        } else {
            playHeart = false
            showClosedNow = false
            showUnavailable = false
        }

        if (restaurantChanged) {
            val view = this.heartView
            // The static frame is set in a posted runnable: full for a favorite, empty otherwise.
            view.post { view.progress = if (isFavorite) 1.0f else 0.0f }
            if (playHeart) this.heartView.playAnimation()
            BindingAdapters2.setVisible(this.orderButton, onlineOrderingEnabled, null)
            this.cardAddressBinding!!.setRestaurant(restaurant)
            BindingAdapters2.setVisible(this.pickupText, showClosedNow, null)
            BindingAdapters2.setVisible(this.diningRoomClosedText, diningRoomClosed, null)
            ErrorTextBinder.setDistanceText(this.ratingView, distance)
            TextViewBindingAdapter.setText(this.subtitleView, name)
            BindingAdapters2.setVisible(this.subtitleView, hasName, null)
            BindingAdapters2.setVisible(this.walkupText, notOrderingOnline, null)
            TextViewBindingAdapter.setText(this.hoursView, hoursText)
            BindingAdapters2.setVisible(this.hoursView, hasHours, null)
            this.serviceTypesView.setText(serviceTypes)
            TextViewBindingAdapter.setText(this.directionsView, locationText)
            BindingAdapters2.setVisible(this.directionsView, hasLocation, null)
            BindingAdapters2.setVisible(this.dineInText, showUnavailable, null)
        }

        if ((flags and 0xbL) != 0L) {
            // Heart visibility depends on the item (showFavorite) and on the ETA
            // (hiddenVisibility), hence the wider 0xb mask.
            BindingAdapters2.setVisible(this.heartView, showFavorite, hiddenVisibility)
        }

        if ((flags and 8L) != 0L) {
            // Runs only on a full rebind: loads the heart animation and attaches the five click
            // callbacks.
            ViewBindingUtils.setRawAnimation(this.heartView, R.raw.favorite_heart, false)
            BindingAdapters2.setOnClick(this.heartView, favoriteCallback, null)
            BindingAdapters2.setOnClick(this.walkupIcon, walkupCallback, null)
            BindingAdapters2.setOnClick(this.orderButton, locationCallback, null)
            ErrorTextBinder.setUnderlined(this.subtitleView, true)
            BindingAdapters2.setOnClick(this.subtitleView, pickupCallback, null)
            BindingAdapters2.setOnClick(this.serviceTypesView, chipotlaneCallback, null)
        }

        // The presenter goes to the address binding when it changes or on a full rebind.
        if (presenterFlags != 0L) {
            this.cardAddressBinding!!.setPresenter(localPresenter)
        }

        if ((flags and 0xaL) != 0L) {
            this.etaView.setEta(eta)
            BindingAdapters2.setVisible(this.etaView, hasEta, null)
        }
        // The included binding runs after its inputs were set above, so it binds in the same pass.
        executeBindingsOn(this.cardAddressBinding!!)
    }

    companion object {

        /**
         * Declares the address layout included at slot 15 inside slot 6, the ConstraintLayout
         * passed to the superclass.
         */
        private val INCLUDES: IncludedLayouts

        /**
         * Resolves these view ids to slots 16 to 23; only slot 16 is passed to the superclass.
         */
        val VIEW_ID_MAP: SparseIntArray

        init {
            val includes = IncludedLayouts(24)
            INCLUDES = includes
            includes.setIncludes(6, arrayOf("view_restaurant_card_address_us_ca"), intArrayOf(15), intArrayOf(R.layout.view_restaurant_card_address_us_ca))
            val sparseIntArray = SparseIntArray()
            VIEW_ID_MAP = sparseIntArray
            sparseIntArray.put(R.id.card_restaurant_details, 16)
            sparseIntArray.put(R.id.guide_top, 17)
            sparseIntArray.put(R.id.guide_bottom, 18)
            sparseIntArray.put(R.id.guide_start, 19)
            sparseIntArray.put(R.id.guide_end, 20)
            sparseIntArray.put(R.id.barrier_top_tags, 21)
            sparseIntArray.put(R.id.tv_pickup_options_center_align, 22)
            sparseIntArray.put(R.id.barrier_pickup_options, 23)
        }
    }

    /**
     * Maps all 24 slots from the inflated view before delegating to the private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 24, INCLUDES, VIEW_ID_MAP))
}
