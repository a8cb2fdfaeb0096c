/*
 * Shows the account preferences screen and acts as the PreferencesView for PreferencesViewModel,
 * which it gets in initializeViewModel through the injected factory. On every resume it blanks the
 * location preference label and asks the view model to re-read the settings. The view model
 * answers through the show* callbacks, which write straight into views found by id. Most callbacks
 * check isAdded first because results from asynchronous requests can arrive after the fragment has
 * left its activity, when requireView would throw. User actions flow the other way: the haptic
 * switch, the logout button and the click handlers call the view model, the account event bus or
 * other activities.
 */
package com.bellavia.ordering.ui.feature.account.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.account.AccountBus
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.feature.account.location.LocationPreferenceActivity
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.feature.home.MainActivity
import com.bellavia.ordering.ui.view.PepperProgressView
import com.bellavia.ordering.util.ActivityUtils
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.PermissionUtil

import javax.inject.Inject

class PreferencesFragment : BaseViewModelFragment<PreferencesView>(), PreferencesView {

    companion object {
        fun newInstance(): Fragment = PreferencesFragment()
    }

    /**
     * Fetched from the application's manager component in onCreate, which requires the application
     * to be a BaseApplication; it is used only to record the logout click.
     */
    var analyticsManager: AnalyticsManager? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned in initializeViewModel; as a lateinit property, any earlier use from onResume, the
     * switch or the click listeners throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PreferencesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager = (context?.applicationContext as BaseApplication).managerComponent.analyticsManager
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preferences, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOnCheckedChangeListener()
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()

        // Blanks the label so a value from an earlier visit, such as one changed in
        // LocationPreferenceActivity, is not shown. It stays blank if no new value arrives, for
        // example when the profile has no data or its preference is not 0, 1 or 2.
        requireView().findViewById<TextView>(R.id.locationPreferenceStatus).text = ""

        viewModel.checkPreferences()
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<PreferencesView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PreferencesViewModel::class.java)
        return viewModel
    }

    /**
     * The up button finishes the whole host activity rather than popping this fragment; other
     * items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
            when (item.itemId) {
                android.R.id.home -> {
                    activity?.finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun showErrors(errors: List<Error>?) {
        if (isAdded)
            context?.let { ErrorUtil.showErrors(it, layoutInflater, errors) }
    }

    /**
     * Evaluated on demand by the view model; once the fragment is detached, context is null and
     * that null is passed on to PermissionUtil.
     */
    override fun hasLocationPermission() = PermissionUtil(context?.applicationContext).hasLocationPermission()

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            val loadingView = requireView().findViewById<PepperProgressView>(R.id.loadingIndicator)
            loadingView.visibility = if (toShow) View.VISIBLE else View.GONE
        }
    }

    override fun showLocationPermissionState(isEnabled: Boolean) {
        if (isAdded) {
            val locationStatus = requireView().findViewById<TextView>(R.id.locationSettingStatus)
            locationStatus.text = getString(
                    if (isEnabled) R.string.location_setting_on else R.string.location_setting_off)
        }
    }

    /**
     * Unlike the other state callbacks it takes no argument: it asks NotificationManagerCompat
     * itself, so the text follows the system setting at each resume.
     */
    override fun showNotificationPermissionState() {
        if (isAdded) {
            context?.let {
                val notificationStatus = requireView().findViewById<TextView>(R.id.notificationSettingStatus)
                val isEnabled = NotificationManagerCompat.from(it).areNotificationsEnabled()
                notificationStatus.text = getString(
                        if (isEnabled) R.string.location_setting_on else R.string.location_setting_off)
            }
        }
    }

    /**
     * Changing isChecked here also fires the listener from setOnCheckedChangeListener, which
     * writes the same value back to the repository.
     */
    override fun showHapticFeedbackState(isEnabled: Boolean) {
        if (isAdded)
            requireView().findViewById<Switch>(R.id.hapticFeedbackSwitch).isChecked = isEnabled
    }

    override fun showSubscriptionPreference() {
        if (isAdded) {
            requireView().findViewById<LinearLayout>(R.id.subscriptionContainer).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.subscriptionDivider).visibility = View.VISIBLE
        }
    }

    override fun showEmailSubscriptionState(isSubscribed: Boolean) {
        if (isAdded) {
            requireView().findViewById<TextView>(R.id.subscriptionEmail).isSelected = false
            requireView().findViewById<TextView>(R.id.subscriptionEmail).isSelected = isSubscribed
        }
    }

    override fun showSmsSubscriptionState(isSubscribed: Boolean) {
        if (isAdded) {
            requireView().findViewById<TextView>(R.id.subscriptionSms).isSelected = false
            requireView().findViewById<TextView>(R.id.subscriptionSms).isSelected = isSubscribed
        }
    }

    /**
     * Maps the stored code to a label: 0 is closest, 1 most recent and 2 favorite. Any other value
     * leaves the label unchanged, which after onResume means blank.
     */
    override fun showLocationPreference(locationPreference: Int) {
        if (isAdded) {
            when (locationPreference) {
                0 -> {
                    requireView().findViewById<TextView>(R.id.locationPreferenceStatus)?.text = getString(R.string.closest)
                }
                1 -> {
                    requireView().findViewById<TextView>(R.id.locationPreferenceStatus)?.text = getString(R.string.most_recent)
                }
                2 -> {
                    requireView().findViewById<TextView>(R.id.locationPreferenceStatus)?.text = getString(R.string.favorite)
                }
            }
        }
    }

    /**
     * Always makes the rewards label visible; toShow only decides whether it is selected, so false
     * still shows it, unselected.
     */
    override fun showLoyaltyEnrolledState(toShow: Boolean) {
        if (isAdded) {
            requireView().findViewById<TextView>(R.id.subscriptionRewards).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.subscriptionRewards).isSelected = false
            requireView().findViewById<TextView>(R.id.subscriptionRewards).isSelected = toShow
        }
    }

    /**
     * Opens MainActivity with its flag argument set to true, then finishes the current activity so
     * back does not return here.
     */
    override fun userLoggedOut() {
        if (isAdded) {
            activity?.let {
                startActivity(MainActivity.createIntent(context, true))
                it.finish()
            }
        }
    }

    override fun showLogout() {
        if (isAdded) {
            requireView().findViewById<LinearLayout>(R.id.logoutFooter).visibility = View.VISIBLE
        }
    }

    /**
     * Only wires listeners and needs the view to exist, since requireView throws otherwise. After
     * LocationPreferenceActivity closes, onResume runs again and shows the new value.
     */
    override fun setOnClickListeners() {
        requireView().findViewById<ImageView>(R.id.appInformation).setOnClickListener {
            context?.let { ActivityUtils.startApplicationInfoIntent(it) }
        }

        requireView().findViewById<LinearLayout>(R.id.subscriptionContainer).setOnClickListener {
            AccountBus.modifySubscriptionClicked()
        }

        requireView().findViewById<TextView>(R.id.locationPreferenceStatus).setOnClickListener {
            context?.let { startActivity(LocationPreferenceActivity.createIntent(it)) }
        }

        requireView().findViewById<Button>(R.id.profileLogout).setOnClickListener {
            // Recorded before the request starts, so the click is counted even when logout then
            // fails.
            analyticsManager?.record(AnalyticsManager.Event.ACCOUNT_PERSONAL_LOGOUT_CLICK)
            viewModel.logout()
        }
    }

    private fun setOnCheckedChangeListener() {
        requireView().findViewById<Switch>(R.id.hapticFeedbackSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setHapticFeedbackPreference(isChecked)
        }
    }

    private fun setupToolbar() {
        activity?.run {
            // The cast throws ClassCastException unless the host activity is an AppCompatActivity.
            val appCompatActivity = this as AppCompatActivity
            appCompatActivity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
            appCompatActivity.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                // The action bar's own title is hidden and the text goes into the layout's
                // toolbarTitle view instead.
                setDisplayShowTitleEnabled(false)

                requireView().findViewById<TextView>(R.id.toolbarTitle).text = getString(R.string.preferences)
            }
        }
    }
}
