/*
 * Base class for screens driven by a view model. onCreate adds the screen to a shared registry
 * and, when resultKey is set, listens for results under that key. onViewCreated sets the toolbar,
 * attaches the view model to the view lifecycle, gives it a nav controller, sets up the window and
 * observes every view model event stream. When this screen is the topmost fragment of its own
 * class, it also copies fragmentArguments and adds a back-stack listener. Saving and restoring are
 * final and call the onSaveState and onRestoreState hooks, and onDestroy undoes the registry
 * entry.
 */
package com.bellavia.ordering.ui.base

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambda
import androidx.fragment.app.Fragment
import com.bellavia.AnalyticsTracker4
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener
import com.bellavia.BackStackListener
import com.bellavia.ObserverCallback
import com.bellavia.BaseFragmentLaunchLambda
import com.bellavia.DefaultToolbarLambda
import com.bellavia.DialogPresenter
import com.bellavia.DialogState
import com.bellavia.BaseViewModel
import com.bellavia.FragmentRegistry
import com.bellavia.DialogContentObserver
import com.bellavia.HostActivity
import androidx.navigation.fragment.NavHostFragment
import com.bellavia.PageAware
import com.bellavia.PageInfo
import com.bellavia.BackStackResultHandler
import com.bellavia.ScreenViewEvent
import com.bellavia.ServiceEnvironment
import com.bellavia.ScreenSharedState
import androidx.core.view.WindowCompat
import com.bellavia.ToolbarHost
import com.bellavia.UiStateHolder
import com.bellavia.UiStateSource
import com.bellavia.ViewInsetsUtils
import com.bellavia.FragmentInsetsHandler
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.R
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseFragment<VM : BaseViewModel> : Fragment(), PageAware, BackStackResultHandler {
    /**
     * Koin's inject resolves lazily, on first access, not at construction.
     */
    val navigator: ServiceEnvironment by inject()
    private val stateHolder: UiStateSource by inject()
    /**
     * Read through stateHolder on every access, never cached here.
     */
    val uiState: UiStateHolder get() = stateHolder.uiState

    /**
     * Filled only in onViewCreated, with putAll, so a second view creation merges keys and later
     * values overwrite earlier ones.
     */
    val pendingArguments: Bundle = Bundle(0)
    private val fragmentRegistry: FragmentRegistry by inject()
    private val eventTracker: AnalyticsTracker4 by inject()

    /**
     * Null or empty means no result listener is registered in onCreate, and a bare Bundle sent
     * through resultEvents is dropped.
     */
    open val resultKey: String?
        get() = null

    abstract val viewModel: VM

    /**
     * A non-null page makes onResume send a screen-view event.
     */
    override val page: PageInfo?
        get() = null

    abstract val layoutId: Int

    /**
     * When null, nothing is inflated, but setHasOptionsMenu(true) still runs.
     */
    open val menuResId: Int?
        get() = null

    open val customView: View?
        get() = null

    open val fragmentArguments: Bundle?
        get() = null

    fun showDialog(dialogState: DialogState) {
        val activity = requireActivity()
        DialogPresenter.show(activity, dialogState)
    }

    open fun onFragmentResult(result: Bundle) {}

    /** Arguments left by a screen that was popped; screens that take them override this. */
    override fun onResult(result: Bundle) {}

    /**
     * Returns false whatever the argument is, unless a subclass overrides it.
     */
    open fun shouldHandleBack(handleBack: Boolean): Boolean = false

    open fun onLoadingChanged(loading: Boolean) {}

    /** Called by a paging screen once its pager settles after a reset; paging screens override it. */
    open fun onPagerReset() {}

    final override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        menuResId?.let { inflater.inflate(it, menu) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The subclass hook writes into outState before super saves the fragment's own state.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        onSaveState(outState)
        super.onSaveInstanceState(outState)
    }

    open fun onSaveState(outState: Bundle) {
    }

    open fun onRestoreState(savedInstanceState: Bundle) {
    }

    /**
     * onRestoreState runs only when a saved bundle exists, and only after super has restored the
     * view state.
     */
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty key is treated like null. Registering with this as the lifecycle owner ties the
        // listener to this fragment's lifecycle.
        resultKey?.takeIf { it.isNotEmpty() }?.let {
            activity?.supportFragmentManager?.setFragmentResultListener(
                it,
                this
            ) { _, result -> onFragmentResult(result) }
        }
        // Paired with the remove in onDestroy, so the registry holds only screens that have not
        // been destroyed.
        fragmentRegistry.screens.add(this)
    }

    open fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId, container, false)
    }

    final override fun onDestroy() {
        // Cleared whenever any screen is destroyed.
        ScreenSharedState.current = null
        fragmentRegistry.screens.remove(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createContentView(inflater, container)
    }

    /**
     * When the activity is a HostActivity, its answer is returned and super is not consulted.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hostActivity?.let {
            return it.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    fun setComposeContent(content: ComposableLambda) {
        ToolbarHost.setContent(this, content)
    }

    override fun onResume() {
        super.onResume()
        if (page != null) {
            val tracker = eventTracker
            tracker.track(ScreenViewEvent(tracker.fragmentRegistry.currentScreen()))
        }
    }

    open fun setupWindow() {
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val root = requireView()
        // requireView succeeds here because onViewCreated calls this after the view exists;
        // calling it before then throws.
        ViewInsetsUtils.setOnApplyWindowInsetsListener(root, FragmentInsetsHandler(this, 2))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A missing flag or missing arguments both lead to the default toolbar.
        if (arguments?.getBoolean("dont_hide_toolbar") != true) {
            ToolbarHost.setContent(this, DefaultToolbarLambda(20))
        }

        // The view model observes the view lifecycle, so it sees a fresh run of events each time
        // the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // findNavController throws IllegalStateException if this fragment is not inside a
        // navigation host, so such screens must pass the override flag.
        if (arguments?.getBoolean("override_nav_controller", false) != true) {
            val navHostController = NavHostFragment.findNavController(this)
            viewModel.navController = navHostController
        }

        setupWindow()

        // Every event stream uses viewLifecycleOwner, so its observers are removed when the view
        // is destroyed.
        viewModel.dialogEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 0), 1)
        )

        viewModel.snackBarEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 1), 1)
        )

        viewModel.dismissEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 2), 1)
        )

        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 3), 1)
        )

        viewModel.intentEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 4), 1)
        )

        viewModel.loadingEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 5), 1)
        )

        viewModel.analyticsEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 6), 1)
        )

        viewModel.closeEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(ObserverCallback(this, 7), 1)
        )

        // A result goes back to the screen that opened this one: a Pair is its request key and
        // Bundle; a bare Bundle goes under this screen's result key.
        viewModel.resultEvents.observe(viewLifecycleOwner) { result ->
            val (key, bundle) = if (result is Pair<*, *>) result.first as? String to result.second as? Bundle
                else resultKey to result as? Bundle
            // For example, Pair("checkout", bundle) is delivered under "checkout". A Pair whose
            // first item is not a String gives a null key, and nothing is sent.
            if (key != null && bundle != null) requireActivity().supportFragmentManager.setFragmentResult(key, bundle)
        }

        // This runs in the fragment's lifecycleScope, not the view's, so the coroutine lasts until
        // the fragment is destroyed.
        this.lifecycleScope.launch(block = BaseFragmentLaunchLambda(
                this,
                null,
                1
            ) as suspend CoroutineScope.() -> Unit)

        // parentFragmentManager throws when the fragment has no manager. The error is logged and
        // treated as null, which skips the back-stack setup below.
        val manager = try {
            parentFragmentManager
        } catch (ex: IllegalStateException) {
            LogEvent.e(failure = ex)
            null
        }
        val active = manager?.fragments?.lastOrNull()
        // The classes must match exactly: the setup runs only when the last fragment in the
        // manager is of this screen's concrete class.
        if (manager != null && active?.javaClass == javaClass) {
            fragmentArguments?.let {
                pendingArguments.putAll(it)
            }
            // The holder is created first and passed to BackStackListener, and only then is the
            // delegated variable assigned. Reading it through the holder before that assignment
            // throws IllegalStateException.
            val listenerHolder = Delegates.notNull<OnBackStackChangedListener>()
            var backStackListener: OnBackStackChangedListener by listenerHolder
            backStackListener = BackStackListener(
                manager,
                this,
                listenerHolder
            )
            manager.addOnBackStackChangedListener(backStackListener)
        }

        setHasOptionsMenu(true)

        context?.let {
            // Only a layout with no background of its own gets the theme colour, so explicit
            // layout backgrounds are kept.
            if (view.background == null) {
                val color = it.getColor(R.color.background)
                view.background = ColorDrawable(color)
            }
        }
    }

    fun showMessage(message: String) {
        // Does nothing when the activity is missing or is not a HostActivity.
        hostActivity?.setToolbarTitle(message)
    }

    /** Closes the keyboard before a snackbar is shown, so the keyboard does not cover it. */
    fun prepareSnackBar() {
        hostActivity?.hideKeyboard()
    }

    fun setProgressVisible(visible: Boolean) {
        hostActivity?.setProgressVisible(visible)
    }

    /**
     * Null while the fragment is detached or when its activity is not a HostActivity.
     */
    val hostActivity: HostActivity?
        get() = activity as? HostActivity
}
