package com.evdedex.lpappointmentscheduler.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.evdedex.lpappointmentscheduler.AppointmentSelectionListener
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils
import java.util.Calendar
import org.json.JSONObject

/**
 * This is the central appointment model holding all details extracted from the input json:
 * - Slot information
 * - Days of the week
 * - Date range the appointment are offered
 */
class LPAppointmentInfo : Parcelable {
    /**
     * Used as the log tag on every message this class writes.
     */
    private val TAG: String = LPAppointmentInfo::class.java.simpleName

    // List of all keys in the appointment model
    private val KEY_TITLE = "title"
    private val KEY_FIRST_DAY_OF_WEEK = "firstDayOfTheWeek"
    private val KEY_SLOTS = "slots"
    private val KEY_TYPE = "type"
    private val KEY_ID = "id"
    private val KEY_START_TIME = "start"
    private val KEY_END_TIME = "end"
    private val KEY_DESCRIPTION = "description"
    private val KEY_IMAGE_URL = "imageUrl"

    private var currentSystemTime: Long = -1
    private lateinit var context: Context

    // List of subscribers for appointment selection
    private val appointmentSelectionSubscriptions: MutableSet<AppointmentSelectionListener> = HashSet()

    // All available appointment slots grouped by date for quick group rendering
    var appointmentSlots: MutableMap<String, MutableList<AppointmentSlot>> = LinkedHashMap()
        private set

    // Specific week number and year as extracted from the start & end dates
    var visibleWeeks: ArrayList<Week> = ArrayList()
        private set

    // Min start time of the first available slot
    private var minStartTime: Long = -1

    // Max start time of the last available slot
    private var maxStartTime: Long = -1

    // Flag indicating whether at least image url is sent in at least one appointment slot.
    // If yes then the widget will need to render the images
    var shouldHideImages = true
        private set

    // Flag indicating whether at least title or description is sent in at least one appointment slot.
    // If yes then the widget will need to render the text.
    var shouldHideText = true
        private set

    // Start range of the appointment search
    private lateinit var calendarStartTime: Calendar

    // End range of the appointment search
    private lateinit var calendarEndTime: Calendar

    // The first day of the week that widget will display
    private var firstDayOfTheWeek = "mon"

    // Title of the appointment scheduler
    var title = ""
        private set


    /**
     * Get the title, all available slots, available weeks and days of the week by parsing the json value.
     */
    constructor(context: Context, appointmentListJSON: JSONObject) {
        try {
            this.context = context
            currentSystemTime = System.currentTimeMillis()

            val slots = appointmentListJSON.getJSONArray(KEY_SLOTS)
            LPAppointmentLog.i(TAG, "Total appointment slots received: " + slots.length())
            for (n in 0 until slots.length()) {
                val slot = slots.getJSONObject(n)
                val type = if (slot.has(KEY_TYPE)) slot.getString(KEY_TYPE) else ""
                val id = if (slot.has(KEY_ID)) slot.getString(KEY_ID) else ""

                if (slot.has(KEY_START_TIME)) {
                    // The JSON gives start times in seconds; they are kept in milliseconds, e.g.
                    // 1700000000 becomes 1700000000000.
                    val startTime = slot.getLong(KEY_START_TIME) * 1000 // Normalize to ms
                    // Every slot is compared against one timestamp taken at construction, so a
                    // single parse never mixes two notions of now. Slots that already started are
                    // dropped, not rejected.
                    if (startTime < currentSystemTime) {
                        LPAppointmentLog.w(TAG, "Found appointment start time in the past. Do not add it in the list. Id: $id")
                    } else {
                        // A missing end time is stored as 0 rather than failing the parse.
                        val endTime = if (slot.has(KEY_END_TIME)) slot.getLong(KEY_END_TIME) * 1000 else 0
                        val slotTitle = if (slot.has(KEY_TITLE)) slot.getString(KEY_TITLE) else ""
                        val slotDescription = if (slot.has(KEY_DESCRIPTION)) slot.getString(KEY_DESCRIPTION) else ""
                        val slotImageUrl = if (slot.has(KEY_IMAGE_URL)) slot.getString(KEY_IMAGE_URL) else ""

                        // These flags only ever move from true to false, so one slot with text or
                        // an image is enough to show that part for all slots.
                        if (shouldHideText && (slotTitle.isNotEmpty() || slotDescription.isNotEmpty()))
                            this.shouldHideText = false
                        if (shouldHideImages && (slotImageUrl.isNotEmpty()))
                            this.shouldHideImages = false

                        val date = AppointmentUtils.getCalendarDate(startTime)
                        val dateFormat = context.resources.getString(R.string.lp_appointment_available_date_format)
                        val formattedDate = AppointmentUtils.getDateText(calendar = date, format = dateFormat, context = context)
                        // Slots are grouped by the formatted date string, so two start times that
                        // format to the same text share one list. The LinkedHashMap keeps days in
                        // the order they were first seen in the JSON.
                        var availableSlotsPerDay: MutableList<AppointmentSlot>? = appointmentSlots.get(formattedDate)
                        if (availableSlotsPerDay == null) {
                            availableSlotsPerDay = ArrayList()
                            appointmentSlots[formattedDate] = availableSlotsPerDay
                        }

                        availableSlotsPerDay.add(AppointmentSlot(type, id, startTime, endTime, slotTitle, slotDescription, slotImageUrl))
                        // Only kept (future) slots feed the min and max, so past slots never widen
                        // the date range.
                        findStartAndEndTime(startTime)
                    }
                } else {
                    // A single slot without a start time aborts the whole parse; the catch below
                    // rethrows it as an IllegalArgumentException.
                    throw IllegalArgumentException("Missing start time of an appointment. Id: $id")
                }
            }

            // Sort all available slots by time
            for (entry in appointmentSlots.entries) {
                val slotsPerDay = entry.value
                if (slotsPerDay.size > 1)
                    // Sorting happens within each day only; the order of the days is left as
                    // inserted.
                    slotsPerDay.sortBy { it.startTime }
            }

            // Set the title
            if (appointmentListJSON.has(KEY_TITLE))
                this.title = appointmentListJSON.getString(KEY_TITLE)

            // Set the first day of the week
            if (appointmentListJSON.has(KEY_FIRST_DAY_OF_WEEK))
                this.firstDayOfTheWeek = appointmentListJSON.getString(KEY_FIRST_DAY_OF_WEEK)
            // Only the exact string "sun" starts weeks on Sunday; any other value, including
            // "Sun", gives offset 1. The offset is set before the weeks are calculated below.
            if (firstDayOfTheWeek == "sun")
                AppointmentUtils.weekOffset = 0
            else
                AppointmentUtils.weekOffset = 1

            LPAppointmentLog.i(TAG, "First day of week is " + firstDayOfTheWeek)

            // Set the appointment search date range
            setStartAndEndTime(minStartTime, maxStartTime)

            //Set the weeks that will be displayed by the widget
            setVisibleWeeks(context, calendarStartTime, calendarEndTime)

        } catch (e: Exception) {
            LPAppointmentLog.e(TAG, "LPAppointmentInfo(): Failed to parse appointment data. $e")
            // Every failure, including JSON errors, reaches the caller as an
            // IllegalArgumentException wrapping the cause.
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Find the min and the max of the start date
     */
    private fun findStartAndEndTime(startTime: Long) {

        // Find the min start time in the whole list of slots
        if (minStartTime == (-1).toLong())
            // -1 marks "not set yet"; any kept start time is at or after now, so it can never
            // equal the marker.
            minStartTime = startTime
        else if (startTime < minStartTime)
            minStartTime = startTime

        // Find the max start time in the whole list of slots
        if (startTime > maxStartTime)
            maxStartTime = startTime
    }


    /**
     * Set the start and end time in the calendar object.
     */
    private fun setStartAndEndTime(startTime: Long, endTime: Long) {
        // The range never starts before now, even if the earliest slot is earlier.
        val start = if (startTime > currentSystemTime) startTime else currentSystemTime
        this.calendarStartTime = AppointmentUtils.getCalendarDate(start)
        this.calendarEndTime = AppointmentUtils.getCalendarDate(endTime)
    }

    /**
     * Detect the weeks of the year from the start to the end date.
     */
    private fun setVisibleWeeks(context: Context, startDate: Calendar, endDate: Calendar) {
        LPAppointmentLog.d(TAG, "setVisibleWeeks: Calculating weeks to show")
        visibleWeeks = AppointmentUtils.calculateVisibleWeeks(context, startDate, endDate, firstDayOfTheWeek, appointmentSlots)
        LPAppointmentLog.d(TAG, "setVisibleWeeks: Total visible weeks to display: " + visibleWeeks.size)
    }


    /**
     *  Notify all subscribers about the user selection of an appointment slot.
     */
    fun notifyAppointmentSelected(slot: AppointmentSlot) {
        LPAppointmentLog.d(TAG, "notifyAppointmentSelected: $slot")
        // This loop does not take the lock used by subscribe and unsubscribe.
        for (subsciption in appointmentSelectionSubscriptions) {
            subsciption.onAppointmentSelected(slot)
        }
    }

    /**
     * Subscribe to slot selection changes
     */
    fun subscribeToAppointmentSelectionChange(subscription: AppointmentSelectionListener) {
        // Subscribing and unsubscribing lock on this instance; the set ignores duplicate
        // listeners.
        synchronized(this) {
            appointmentSelectionSubscriptions.add(subscription)
        }
    }

    /**
     * Unsubscribe from slot selection changes
     */
    fun unsubscribeFromAppointmentSelectionChange(subscription: AppointmentSelectionListener): Boolean {
        var result: Boolean
        synchronized(this) {
            // Returns false when the listener was not subscribed.
            result = appointmentSelectionSubscriptions.remove(subscription)
        }
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here (title, first day, weeks, slots) must match the order read in the
     * private constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(firstDayOfTheWeek)
        dest.writeList(visibleWeeks)
        // buildParcelableMap reads this as a count followed by key and list pairs.
        dest.writeMap(appointmentSlots)
    }

    private constructor(parcel: Parcel) {
        // A null string from the parcel becomes an empty string.
        title = parcel.readString() ?: ""
        firstDayOfTheWeek = parcel.readString() ?: ""
        val weeks = ArrayList<Week>()
        // The weeks list must still be read so that the slot map is read from the right position.
        parcel.readList(weeks, Week::class.java.classLoader)
        visibleWeeks = weeks
        appointmentSlots = buildParcelableMap(parcel)
    }

    companion object CREATOR : Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the appointments map from the parcel
     */
    private fun buildParcelableMap(parcel: Parcel): MutableMap<String, MutableList<AppointmentSlot>> {
        val map = LinkedHashMap<String, MutableList<AppointmentSlot>>()
        val mapSize = parcel.readInt()
        // A size of zero or less skips the loop and yields an empty map.
        for (i in 1..mapSize) {
            // toString() turns a null key into the text "null" instead of failing.
            val key = parcel.readValue(String::class.java.classLoader).toString()
            val slots = ArrayList<AppointmentSlot>()
            (parcel.readValue(AppointmentSlot::class.java.classLoader) as List<*>).mapTo(slots) { it as AppointmentSlot }
            map[key] = slots
        }
        return map
    }
}
