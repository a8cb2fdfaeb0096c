/*
 * Shows the appointment scheduler screen. onCreate reads an LPAppointmentInfo from the arguments
 * and builds the view model. onViewCreated binds the layout, attaches the slot list adapter, and
 * wires the LiveData observers, week paging and click handlers. onStart locks the activity
 * orientation, and closing by cancel or confirm restores it. Closing also posts the chosen slot,
 * or null on cancel, as a fragment result to the parent fragment manager.
 */
package com.evdedex.lpappointmentscheduler

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration

import com.evdedex.lpappointmentscheduler.adapters.LPAppointmentListAdapter
import com.evdedex.lpappointmentscheduler.databinding.AppointmentSchedulerFragmentBinding
import com.evdedex.lpappointmentscheduler.logger.LPAppointmentLog
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModel
import com.evdedex.lpappointmentscheduler.models.AppointmentSchedulerViewModelFactory
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.markAsAccessibilityHeading
import com.evdedex.lpappointmentscheduler.utils.OnPageChangeListenerImpl

/**
 * The Fragment to be used by the consumer to present the Appointment Scheduler
 */
class AppointmentSchedulerFragment: Fragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView; binding throws IllegalStateException
     * through checkNotNull if it is read outside that window.
     */
    private var _binding: AppointmentSchedulerFragmentBinding? = null
    private val binding: AppointmentSchedulerFragmentBinding get() = checkNotNull(_binding)
    /**
     * Assigned only when the arguments parse; otherwise it stays uninitialized, and onViewCreated
     * returns before anything reads it.
     */
    private lateinit var viewModel: AppointmentSchedulerViewModel
    private var lpAppointmentInfo: LPAppointmentInfo? = null

    /**
     * Null until initViews runs, and stays null when setup stops early, in which case
     * onDestroyView skips the removal.
     */
    private var onPageChangeListener: OnPageChangeListenerImpl? = null

    // The old orientation of the screen is used to restore the device's orientation
    // when the user has finished interacting with the scheduler
    private var mOldOrientation = -1
    /**
     * Set after the first capture and never reset here.
     */
    private var mOldOrientationCaptured = false

    companion object {
        private const val TAG = "AppointmentSchedulerFragment"
        private const val APPOINTMENT_INIT_INFO_KEY = "LPAppointmentInitInfo"
        /**
         * The parent must listen on this request key and read the slot under APPOINTMENT_SLOT_KEY.
         */
        private const val REQUEST_KEY = "appointment.request"
        private const val APPOINTMENT_SLOT_KEY = "appointment.slot"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the typed getParcelable on API 33 and later and the deprecated call below that;
        // runCatching turns any unparcelling exception into null, which is handled like missing
        // arguments.
        lpAppointmentInfo = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.let { bundle -> bundle.getParcelable(APPOINTMENT_INIT_INFO_KEY, LPAppointmentInfo::class.java) }
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<LPAppointmentInfo>(APPOINTMENT_INIT_INFO_KEY)
            }
        }.getOrNull()

        if (lpAppointmentInfo == null) {
            LPAppointmentLog.w(TAG, "LPAppointmentInfo is null. Closing Appointment Scheduler")
            // Posts a null (canceled) result at once. Nothing has been captured yet, so the
            // orientation is set to -1 (SCREEN_ORIENTATION_UNSPECIFIED).
            closeScheduler()
            return
        }

        // Scoped to this fragment, so ViewModelProvider returns the same instance after a
        // configuration change and the factory only matters the first time.
        val factory = AppointmentSchedulerViewModelFactory(lpAppointmentInfo!!)
        viewModel = ViewModelProvider(this, factory)[AppointmentSchedulerViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = AppointmentSchedulerFragmentBinding.bind(view)

        // Set up the RecyclerView with the adapter
        binding.appointmentList.adapter = LPAppointmentListAdapter(lpAppointmentInfo ?: return)
        binding.headerTitle.markAsAccessibilityHeading(isHeading = true)
        binding.headerTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        binding.headerDate.markAsAccessibilityHeading(isHeading = true)
        binding.headerDate.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        binding.appointmentList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // Observers are tied to viewLifecycleOwner, so they stop with the view, and a recreated
        // view registers new ones.
        addViewModelObservers()
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // Keep the orientation fixed while the Scheduler is shown
        holdCurrentOrientation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.appointment_scheduler_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal has to come before _binding is cleared, because the binding getter throws once
        // it is null.
        onPageChangeListener?.let { binding.appointmentWeekView.removeOnPageSelectionChangeListener(it) }
        _binding = null
    }

    /**
     * Creates LiveData observers to [AppointmentSchedulerViewModel]. When the observers are notified, they will
     * update the views related to the listener
     */
    private fun addViewModelObservers() {
        LPAppointmentLog.d(TAG, "addViewModelObservers: Setting LiveData observers")
        viewModel.headerTitle.observe(viewLifecycleOwner) { headerTitle ->
            binding.headerTitle.text = headerTitle
        }
        viewModel.headerDate.observe(viewLifecycleOwner) { headerDate ->
            binding.headerDate.text = headerDate
            // Wraps the raw text in a localized sentence so screen readers announce what the date
            // means.
            binding.headerDate.contentDescription = getString(R.string.lp_accessibility_selected_day, headerDate)
        }
        viewModel.weekDate.observe(viewLifecycleOwner) { weekDate ->
            binding.weekDateView.text = weekDate
            binding.weekDateView.contentDescription = getString(R.string.lp_accessibility_current_month, weekDate)
        }
        viewModel.currentAppointmentSlots.observe(viewLifecycleOwner) { appointmentSlots ->
            if (appointmentSlots != null) {
                LPAppointmentLog.d(TAG, "Loaded ${appointmentSlots.size} appointment slots into the view")
                (_binding?.appointmentList?.adapter as? LPAppointmentListAdapter)?.submitList(appointmentSlots)
            }
        }
        viewModel.selectedAppointmentSlot.observe(viewLifecycleOwner) { selectedSlot ->
            (_binding?.appointmentList?.adapter as? LPAppointmentListAdapter)?.setSelectedAppointmentSlot(selectedSlot)
            // Keeps confirm from posting the same null result as cancel.
            binding.buttonConfirm.isEnabled = selectedSlot != null
        }
    }

    /**
     * Closes the appointment scheduler by calling [setFragmentResult] which will inform its parent
     * that an appointment was selected or canceled. (null means canceled)
     */
    private fun closeScheduler(selectedSlot: AppointmentSlot? = null) {
        selectedSlot?.let { LPAppointmentLog.i(TAG,"Consumer confirmed appointment: $it") }
        restoreOriginalOrientation()
        // The bundle holds the slot, or null on cancel. This method does not remove the fragment;
        // that is left to whoever receives the result.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY,
            Bundle().apply { putParcelable(APPOINTMENT_SLOT_KEY, selectedSlot) })
    }

    /**
     * Locks the screen to its current orientation and remembers the original one
     */
    private fun holdCurrentOrientation() {
        // Values other than portrait or landscape match neither when branch below, so the
        // orientation is left as it is.
        val config = resources.configuration.orientation
        LPAppointmentLog.d(TAG, "holdCurrentOrientation: config = ${if (config == Configuration.ORIENTATION_PORTRAIT) "Configuration.ORIENTATION_PORTRAIT" else "Configuration.ORIENTATION_LANDSCAPE"}")
        LPAppointmentLog.d(TAG, "holdCurrentOrientation: old orientation = ${requireActivity().requestedOrientation}")
        // Captured only once, so a later onStart does not record the locked orientation.
        if (!mOldOrientationCaptured) {
            // requestedOrientation is what the activity asked for, not the current rotation; for
            // example, it is -1 when none was set.
            mOldOrientation = requireActivity().requestedOrientation
            mOldOrientationCaptured = true
        }

        LPAppointmentLog.d(TAG, "holdCurrentOrientation: Getting old orientation: $mOldOrientation")

        // Set the orientation based on the orientation of the config
        when (config) {
            // For example, a device held in landscape is pinned to SCREEN_ORIENTATION_LANDSCAPE
            // until closeScheduler restores the captured value.
            Configuration.ORIENTATION_LANDSCAPE -> requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Configuration.ORIENTATION_PORTRAIT -> requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Restores the original orientation
     */
    private fun restoreOriginalOrientation() {
        LPAppointmentLog.d(TAG, "restoreOriginalOrientation: oldOrientation = $mOldOrientation")
        // Writes back the value from the first onStart, or -1 if none was captured.
        requireActivity().requestedOrientation = mOldOrientation
    }

    /**
     * Initializes any View related to listeners and click handlers
     */
    private fun initViews() {
        LPAppointmentLog.d(TAG, "initViews: Initializing views")

        binding.run {
            // context is non-null only while the fragment is attached; without it, the scheduler
            // posts a cancel result instead of wiring the views.
            context?.also {
                appointmentWeekView.initViews(requireContext(), viewModel, lpAppointmentInfo)
                onPageChangeListener = registerPageChangedListener()
                // Invokes the listener for the first page by hand, so it runs before any user
                // scroll.
                onPageChangeListener?.onPageSelected(0)
                closeButton.setOnClickListener {
                    closeScheduler()
                }
                buttonConfirm.setOnClickListener {
                    // Reads the selection at click time rather than capturing it when the listener
                    // is set.
                    closeScheduler(viewModel.selectedAppointmentSlot.value)
                }
                registerChevronListeners()
            } ?: run {
                LPAppointmentLog.e(TAG, "initViews: context is null. Closing Appointment Scheduler")
                closeScheduler()
            }
        }
    }

    private fun AppointmentSchedulerFragmentBinding.registerChevronListeners() {
        nextWeekButton.setOnClickListener {
            // With weeksCount 4 and currentPosition 3, the next position is 4, so the tap is
            // ignored.
            val nextWeekPosition = appointmentWeekView.currentPosition + 1
            if (nextWeekPosition < appointmentWeekView.weeksCount) {
                appointmentWeekView.scrollToPosition(nextWeekPosition)
            }
        }
        prevWeekButton.setOnClickListener {
            val prevWeekPosition = appointmentWeekView.currentPosition - 1
            // At position 0, the previous position is -1, so the tap does nothing.
            if (prevWeekPosition > -1) {
                appointmentWeekView.scrollToPosition(prevWeekPosition)
            }
        }
    }

    private fun AppointmentSchedulerFragmentBinding.registerPageChangedListener(): OnPageChangeListenerImpl {
        val prevWeekButton = prevWeekButton
        val nextWeekButton = nextWeekButton
        // Passed as a lambda, so weeksCount is read each time the listener calls it, not once at
        // registration.
        val listener = OnPageChangeListenerImpl(prevWeekButton, nextWeekButton) {
            appointmentWeekView.weeksCount
        }
        appointmentWeekView.addOnPageSelectionChangeListener(listener)
        return listener
    }
}
