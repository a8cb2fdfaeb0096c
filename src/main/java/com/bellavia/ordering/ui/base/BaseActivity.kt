/*
 * Hosts a navigation graph inside a data-bound layout and keeps the shared toolbar, progress view,
 * keyboard and snackbars in step with it. onCreate inflates the layout from getLayoutId, binds the
 * subclass view model and installs the toolbar as the support action bar; onPostCreate then
 * registers this activity as the destination listener, and onDestroy removes it. Each destination
 * change hides progress, dismisses the keyboard and restyles the toolbar from the destination's
 * "toolbarType" argument. System back and the action-bar home item both go through handleBack,
 * which lets the visible fragment act first. Location permission results are logged and passed to
 * the newest screen in the FragmentRegistry.
 */
package com.bellavia.ordering.ui.base

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.bellavia.ActivityDeveloperBinding
import androidx.navigation.NavController.OnDestinationChangedListener
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import com.bellavia.ActivityMainBinding
import com.bellavia.AnalyticsTracker4
import com.bellavia.AppToolbar
import com.bellavia.FragmentRegistry
import com.bellavia.HostActivity
import com.bellavia.IntroBinding
import androidx.navigation.NavDestination
import androidx.navigation.NavController as NavController2
import com.bellavia.PauseEvent
import androidx.core.app.ActivityCompat
import com.bellavia.PermissionStatus
import com.bellavia.ResumeEvent
import com.bellavia.SnackBarData
import androidx.databinding.DataBindingUtil
import com.bellavia.SnackBarFactory.createSnackBar
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.PermissionEvent
import com.bellavia.dismissKeyboard
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.fac.LocationPermissionResultListener
import com.bellavia.ordering.ui.view.ProgressView
import com.bellavia.rootView
import com.bellavia.setBackgroundColorRes
import com.bellavia.setVisible
import com.bellavia.showBackArrow
import com.bellavia.showCloseIcon

abstract class BaseActivity : AppCompatActivity(), OnDestinationChangedListener, HostActivity {

    /**
     * The cast means every subclass must also be a BaseViewBindingActivity; otherwise the first
     * read of this value throws ClassCastException.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { (this as BaseViewBindingActivity<*, *>).viewModel }

    /**
     * Koin returns a lazy, so the tracker is resolved on the first onPause or onResume, not at
     * construction.
     */
    val analyticsLazy = inject<AnalyticsTracker4>()

    /**
     * Lazy because the nav host fragment exists only after onCreate has set the content view;
     * reading it earlier makes the cast fail.
     */
    val navigationControllerLazy = lazy { (supportFragmentManager.findFragmentById(R.id.fg_nav_host_fragment) as NavHostFragment).navController }


    /**
     * Only a toolbarType argument with a non-null default value picks the style. For example, a
     * destination whose default is ToolbarType.CLOSE gets its label as title and a close icon, and
     * the DEFAULT fallback below is skipped.
     */
    final override fun onDestinationChanged(controller: NavController2, destination: NavDestination, bundle: Bundle?) {
        setProgressVisible(false)
        currentFocus?.dismissKeyboard()
        // Stays true until a toolbarType argument has been applied.
        var shouldProceedToRoute = true

        for ((key, saveableStateData) in destination.arguments) {
            // The default value is read, not the bundle passed for this navigation, and it must be
            // a ToolbarType or the cast throws.
            if (key == "toolbarType" && saveableStateData.defaultValue != null) {
                getToolbarBinding().titleView().text = destination.label
                setToolbarType(saveableStateData.defaultValue as ToolbarType)
                shouldProceedToRoute = false
            }
        }

        // destinations without a toolbar type argument use the default toolbar
        if (shouldProceedToRoute) {
            getToolbarBinding().titleView().text = destination.label
            setToolbarType(ToolbarType.DEFAULT)
        }
    }

    final override fun setToolbarTitle(text: String?) {
        getToolbarBinding().titleView().text = text
    }

    /**
     * Picks the toolbar root for the current host, resets elevation, then sets root visibility,
     * navigation icon, title visibility and background per type. TRANSPARENT and TRANSPARENT_UP
     * differ only in the title: hidden in the first, shown in the second.
     */
    final override fun setToolbarType(type: ToolbarType) {
        val toolbarBinding = getToolbarBinding()
        // hostType tells which activity's binding holds the toolbar layout
        val toolbarRoot: View = when (toolbarBinding.hostType) {
            // hostType 0 reads ActivityDeveloperBinding, 1 reads IntroBinding, and any other value
            // reads ActivityMainBinding; the same mapping is used in hideKeyboard,
            // setProgressVisible and onActivityResult. binding!! throws if this runs before
            // onCreate has stored the binding.
            0 -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as ActivityDeveloperBinding).contentState.root
            1 -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as IntroBinding).toolbarLayout.root
            else -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as ActivityMainBinding).toolbarLayout.root
        }
        val toolbar = getToolbarBinding().toolbar()
        val titleView = getToolbarBinding().titleView()
        val actionBar = supportActionBar
        val elevation = resources.getDimension(R.dimen.default_toolbar_elevation)
        actionBar?.setElevation(elevation)

        when (type) {
            ToolbarType.DEFAULT -> {
                // DEFAULT clears all home and title flags, so no navigation icon is shown, and the
                // custom titleView carries the label.
                toolbarRoot.setVisible(true, null)
                actionBar?.run {
                    setDisplayHomeAsUpEnabled(false)
                    setDisplayShowCustomEnabled(false)
                    setDisplayShowTitleEnabled(false)
                    setHomeButtonEnabled(false)
                }
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.toolbar_background)
            }
            ToolbarType.UP -> {
                toolbarRoot.setVisible(true, null)
                actionBar?.showBackArrow()
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.toolbar_background)
            }
            ToolbarType.TRANSPARENT -> {
                toolbarRoot.setVisible(true, null)
                actionBar?.showBackArrow()
                titleView.setVisible(false, null)
                toolbar.setBackgroundColorRes(this, R.color.transparent)
            }
            ToolbarType.CLOSE -> {
                toolbarRoot.setVisible(true, null)
                actionBar?.showCloseIcon()
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.toolbar_background)
            }
            ToolbarType.NONE -> {
                // INVISIBLE keeps the toolbar's space in the layout, while GONE below collapses
                // it.
                toolbarRoot.setVisible(false, View.INVISIBLE)
                actionBar?.run {
                    setDisplayHomeAsUpEnabled(false)
                    setDisplayShowCustomEnabled(false)
                    setDisplayShowTitleEnabled(false)
                    setHomeButtonEnabled(false)
                }
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.toolbar_background)
            }
            ToolbarType.GONE -> {
                toolbarRoot.setVisible(false, View.GONE)
                actionBar?.run {
                    setDisplayHomeAsUpEnabled(false)
                    setDisplayShowCustomEnabled(false)
                    setDisplayShowTitleEnabled(false)
                    setHomeButtonEnabled(false)
                }
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.toolbar_background)
            }
            ToolbarType.TRANSPARENT_UP -> {
                toolbarRoot.setVisible(true, null)
                actionBar?.showBackArrow()
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.transparent)
            }
            ToolbarType.TRANSPARENT_CLOSE -> {
                toolbarRoot.setVisible(true, null)
                actionBar?.showCloseIcon()
                titleView.setVisible(true, null)
                toolbar.setBackgroundColorRes(this, R.color.transparent)
            }
        }

        // Runs for every type, including NONE and GONE, which hide only the toolbar root view.
        setActionBarShown(true)
    }


    final override fun hideActionBar() {
        setActionBarShown(false)
    }

    final override fun setActionBarShown(visible: Boolean) {
        if (visible) {
            supportActionBar?.show()
        } else {
            supportActionBar?.hide()
        }
    }


    /**
     * Checks the nav host's children in order and shows the snackbar over the first DialogFragment
     * found, so it is not hidden behind the dialog. The early return keeps it to a single
     * snackbar. A dialog with no window falls back to the activity root.
     */
    final override fun applyWindowState(state: SnackBarData) {
        var targetView: View

        // prefer the root of a dialog shown inside the nav host, else the activity root
        supportFragmentManager.fragments.forEach {
            if (it is NavHostFragment) {
                it.childFragmentManager.fragments.forEach { fragment ->
                    if (fragment is DialogFragment) {
                        targetView = fragment.dialog?.window?.decorView?.rootView ?: rootView(this)
                        createSnackBar(targetView, state).show()
                        return
                    }
                }
            }
        }
        targetView = rootView(this)
        createSnackBar(targetView, state).show()
    }

    final override fun hideKeyboard() {
        val toolbarBinding = getToolbarBinding()
        val containerLayout: ConstraintLayout = when (toolbarBinding.hostType) {
            0 -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as ActivityDeveloperBinding).layout
            1 -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as IntroBinding).clContainer
            else -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as ActivityMainBinding).clContainer
        }
        containerLayout.dismissKeyboard()
    }

    /**
     * Called with false on every destination change, so progress never carries over to the next
     * screen.
     */
    final override fun setProgressVisible(visible: Boolean) {
        val toolbarBinding = getToolbarBinding()
        val progressView: ProgressView = when (toolbarBinding.hostType) {
            0 -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as ActivityDeveloperBinding).progressView
            1 -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as IntroBinding).pvProgress
            else -> ((toolbarBinding.host as BaseViewBindingActivity<*, *>).binding!! as ActivityMainBinding).pvProgress
        }
        progressView.setProgressState(visible)
    }

    /**
     * The returned AppToolbar's host and hostType must match one of the three bindings cast to
     * above.
     */
    abstract fun getToolbarBinding(): AppToolbar

    /**
     * Layout resource inflated by DataBindingUtil in onCreate.
     */
    abstract fun getLayoutId(): Int


    /**
     * Only request code 1000 is forwarded, and only to the first child fragment of the nav host;
     * other codes stop at super. All three hostType branches perform the same lookup.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            val toolbarBinding = getToolbarBinding()
            val navHost: NavHostFragment = when (toolbarBinding.hostType) {
                0 -> (toolbarBinding.host as BaseViewBindingActivity<*, *>).supportFragmentManager
                    .findFragmentById(R.id.fg_nav_host_fragment) as NavHostFragment
                1 -> (toolbarBinding.host as BaseViewBindingActivity<*, *>).supportFragmentManager
                    .findFragmentById(R.id.fg_nav_host_fragment) as NavHostFragment
                else -> (toolbarBinding.host as BaseViewBindingActivity<*, *>).supportFragmentManager
                    .findFragmentById(R.id.fg_nav_host_fragment) as NavHostFragment
            }
            val nextFragment = navHost.childFragmentManager.fragments[0]
            nextFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    final override fun onBackPressed() {
        handleBack(isFromActionBar = false)
    }

    /**
     * The order matters: the binding is stored before anything reads it, the view model is set as
     * a binding variable, and the lifecycle owner lets LiveData expressions update.
     * executePendingBindings applies values at once, and the toolbar becomes the action bar only
     * after the layout exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this as BaseViewBindingActivity<*, ViewDataBinding>
        val layoutId = activity.getLayoutId()
        val binding = DataBindingUtil.setContentView<ViewDataBinding>(activity, layoutId)
        activity.binding = binding
        // 82 is the generated id of the binding variable
        binding?.setVariable(82, activity.viewModel)
        activity.binding?.setLifecycleOwner(activity)
        activity.binding?.executePendingBindings()
        setSupportActionBar(getToolbarBinding().toolbar())
    }


    /**
     * Removed before super.onDestroy, pairing with the registration in onPostCreate.
     */
    override fun onDestroy() {
        getNavigationController().removeOnDestinationChangedListener(this)
        super.onDestroy()
    }


    /**
     * android.R.id.home is the up or close icon shown by setToolbarType; returning true consumes
     * the event.
     */
    final override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            handleBack(isFromActionBar = true)
            return true
        } else return super.onOptionsItemSelected(menuItem)
    }


    override fun onPause() {
        super.onPause()
        (analyticsLazy.value as AnalyticsTracker4).track(PauseEvent)
    }


    /**
     * Registered after onCreate so the nav host exists. The Navigation library also calls the
     * listener at once for the current destination, so the first screen gets its toolbar style.
     */
    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getNavigationController().addOnDestinationChangedListener(this)
    }


    /**
     * Only request code 1000 is handled, and an empty permissions array, as in an interrupted
     * request, is ignored. Any single grant counts as GRANTED; for example, two permissions with
     * one granted yield GRANTED. The newest registered screen must implement
     * LocationPermissionResultListener or the cast throws, and an empty registry does nothing.
     */
    final override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)


        if (requestCode == 1000) {
            if (permissions.isNotEmpty()) {
                if (grantResults.any { result -> result == PackageManager.PERMISSION_GRANTED }) {
                    LogEvent.i(eventType = PermissionEvent.Granted(permissions.joinToString(", ")))
                    get<FragmentRegistry>().screens.lastOrNull()?.run {
                        // The screen stops its location updates and, granted, restarts them
                        // (FindRestaurantFragment.onLocationPermissionResult).
                        (this as LocationPermissionResultListener).onLocationPermissionResult(PermissionStatus.GRANTED)
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    // Reached when nothing was granted and no rationale would be shown for the
                    // first permission, which the code treats as do-not-ask-again.
                    LogEvent.i(eventType = PermissionEvent.DoNotAsk(permissions.joinToString(", ")))
                    get<FragmentRegistry>().screens.lastOrNull()?.run {
                        (this as LocationPermissionResultListener).onLocationPermissionResult(PermissionStatus.NEVER_REQUEST_AGAIN)
                    }
                } else {
                    LogEvent.i(eventType = PermissionEvent.Denied(permissions.joinToString(", ")))
                    get<FragmentRegistry>().screens.lastOrNull()?.run {
                        (this as LocationPermissionResultListener).onLocationPermissionResult(PermissionStatus.DENIED)
                    }
                }
            }
        } else {
            // Any other request code is only logged as a warning.
            LogEvent.w(message = "Wrong request code")
        }
    }

    override fun onResume() {
        super.onResume()
        (analyticsLazy.value as AnalyticsTracker4).track(ResumeEvent)
    }

    fun getNavigationController(): NavController2 = navigationControllerLazy.value as NavController2


    /**
     * The first child fragment of the nav host gets first refusal: a BaseFragment whose
     * shouldHandleBack returns true ends the handling here. Otherwise the navigation back stack
     * decides.
     */
    fun handleBack(isFromActionBar: Boolean) {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fg_nav_host_fragment)

        navHostFragment
            ?.childFragmentManager
            ?.fragments
            ?.get(0)
            ?.run {
                if (this is BaseFragment<*> && shouldHandleBack(isFromActionBar))
                    return
            }

        val startDestinationId = getNavigationController().graph.startDestinationId
        val currentDestination = getNavigationController().currentDestination

        // A null current destination is compared as id 0. At the start destination, the default
        // back behaviour runs; elsewhere the stack is popped, and only if popBackStack returns
        // false does the default behaviour run.
        if (startDestinationId == (currentDestination?.id ?: 0) || !getNavigationController().popBackStack()) super.onBackPressed()

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
