/*
 * Holds the scheduler screen's state as LiveData: a title copied once from LPAppointmentInfo,
 * header and week date labels, the current day's slot list and the selected slot. On construction
 * it registers a listener with LPAppointmentInfo, so selections made there update the selected
 * slot; onCleared removes that same listener. onDateSelected drives day changes by posting both
 * labels. When the day differs, it also clears the selection and loads that day's slots.
 */
package com.evdedex.lpappointmentscheduler.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog

class AppointmentSchedulerViewModel(private val lpAppointmentInfo: LPAppointmentInfo) : ViewModel() {

    private var _headerTitle = MutableLiveData<String>()
    private val _headerDate = MutableLiveData<String>()
    private val _weekDate = MutableLiveData<String>()
    private val _selectedAppointmentSlot = MutableLiveData<AppointmentSlot?>()
    private val _currentAppointmentSlots = MutableLiveData<List<AppointmentSlot>>()

    private lateinit var appointmentSelectionListener: AppointmentSelectionListener

    private var currentSelectedDay: Day? = null
    private val TAG: String = "AppointmentSchedulerViewModel"

    init {
        _headerTitle.value = lpAppointmentInfo.title
        // Must run before observeAppointmentSelection, which reads the lateinit listener; in the
        // reverse order that read throws UninitializedPropertyAccessException.
        setAppointmentSelectionListener()
        observeAppointmentSelection()
    }

    private fun observeAppointmentSelection() {
        LPAppointmentLog.d(TAG,"observeAppointmentSelection: Subscribe to appointment selection")
        lpAppointmentInfo.subscribeToAppointmentSelectionChange(appointmentSelectionListener)
    }

    private fun setAppointmentSelectionListener() {
        appointmentSelectionListener = object : AppointmentSelectionListener {
            override fun onAppointmentSelected(appointment: AppointmentSlot) {
                setSelectedAppointmentSlot(appointment)
            }
        }
    }

    private fun setSelectedAppointmentSlot(appointment: AppointmentSlot?) {
        _selectedAppointmentSlot.value = appointment
    }

    val currentAppointmentSlots: LiveData<List<AppointmentSlot>>
        get() = _currentAppointmentSlots

    fun getCurrentSelectedDay() = this.currentSelectedDay

    val headerDate: LiveData<String> get() = _headerDate

    val headerTitle: LiveData<String> get() = _headerTitle

    val selectedAppointmentSlot: LiveData<AppointmentSlot?> get() {
        return _selectedAppointmentSlot
    }

    val weekDate: LiveData<String> get() = _weekDate

    public override fun onCleared() {
        LPAppointmentLog.d(TAG,"onCleared: Clear appointment selection subscription")
        // Passes the same listener instance that init subscribed, so LPAppointmentInfo can match
        // and drop it.
        lpAppointmentInfo.unsubscribeFromAppointmentSelectionChange(appointmentSelectionListener)
    }

    fun onDateSelected(
        headerDate: String,
        weekDate: String,
        selectedDate: String,
        selectedDay: Day
    ) {
        setHeaderDate(headerDate)
        setWeekDate(weekDate)

        // Picking the same Day again only refreshes the two labels. The selected slot and the slot
        // list stay as they are.
        if(currentSelectedDay != selectedDay) { //only update slots when selected day changes
            setSelectedAppointmentSlot(null)
            // Slots are looked up by the selectedDate string, not by the Day object.
            _currentAppointmentSlots.value = lpAppointmentInfo.appointmentSlots[selectedDate]
            currentSelectedDay = selectedDay
        }
    }

    fun setHeaderDate(date: String) {
        // postValue applies the value later on the main thread, while the slot list and selection
        // are set at once with value. Observers can therefore see new slots before the new labels.
        _headerDate.postValue(date)
    }

    fun setWeekDate(date: String) {
        _weekDate.postValue(date)
    }
}
