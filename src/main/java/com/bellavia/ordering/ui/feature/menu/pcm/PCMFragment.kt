/*
 * Shows the PCM meals of one meal type, passed in as a fragment argument, and implements PCMView
 * so that PCMViewModel can switch the screen between the list, an empty state, a no-restaurant
 * state, a retry error and two loading indicators. The meal type is read in onCreate, before the
 * view model observers are set up. The list and the user profile are requested whenever the
 * fragment becomes visible to the user. Event bus subscriptions, live only between onStart and
 * onStop, handle adding, naming and editing meals.
 */
package com.bellavia.ordering.ui.feature.menu.pcm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.home.MainMenuFragmentVisibleEvent
import com.bellavia.ordering.model.event.menu.AddPCMEvent
import com.bellavia.ordering.model.event.menu.EditPCMEvent
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.event.menu.SaveMealNameEvent
import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.PCMAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.feature.menu.mealbuilder.MealBuilderActivity
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity
import com.bellavia.ordering.ui.view.CustomRecyclerView
import com.bellavia.ordering.ui.view.PepperProgressView
import com.bellavia.ordering.util.DialogUtil
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.PCMUtil

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class PCMFragment : BaseViewModelFragment<PCMView>(), PCMView {

    companion object {

        /**
         * Bundle key under which newInstance stores the meal type and processMealTypeArgument
         * reads it back.
         */
        private const val MEAL_TYPE = "meal_type"

        /**
         * Keeping the meal type in arguments rather than only in a field means it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(mealType: String): PCMFragment = PCMFragment().also {
            it.arguments = Bundle().apply {
                putString(MEAL_TYPE, mealType)
            }
        }
    }

    private var pcmAdapter: PCMAdapter? = null

    private lateinit var viewModel: PCMViewModel

    /**
     * Stays null when no argument was given, and is passed as is to the adapter, getMealsList and
     * PCMUtil.isWhatsNewMeal.
     */
    private var mealType: String? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * viewModel is lateinit, so initializeViewModel must already have run by the time these calls
     * are reached, or the access throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before the observers are set, so mealType is in place before any later
        // getMealsList(mealType) call.
        processMealTypeArgument()
        viewModel.setFulfillmentObserver()
        viewModel.setupRefreshingPcmsFromServiceObserver()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_pcm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMealsRecyclerView()
    }

    override fun onStart() {
        // Subscriber methods below receive events only while the fragment is started.
        Bus.register(this)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the current hint so that a visible fragment fetches its list again each time
        // it resumes.
        setUserVisibleHint(userVisibleHint)
    }

    override fun onStop() {
        Bus.unregister(this)
        super.onStop()
    }

    override fun setOnClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById<TextView>(R.id.restaurantSearchButton), View.OnClickListener {
            startActivity(RestaurantSearchActivity.createIntent(activity))
        }
        
        )
        // Tapping the error container undoes showMealsRetryError and repeats the same two requests
        // that setUserVisibleHint makes.
        InstrumentationCallbacks.setOnClickListenerCalled(requireView().findViewById<LinearLayout>(R.id.errorContainer), View.OnClickListener {
            requireView().findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.tryAgain).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.listContainer).visibility = View.VISIBLE
            viewModel.getMealsList(mealType)
            viewModel.updateCurrentUserProfileInfo()
        }
        
        )
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<PCMView> {
        managerComponent.inject(this)
        // The view model is scoped to this fragment, so it survives configuration changes of the
        // fragment.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[PCMViewModel::class.java]
        return viewModel
    }

    /**
     * Called from onResume, from MainMenuFragmentVisibleEvent and by the framework, so the list
     * can be fetched several times while the fragment stays visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            viewModel.getMealsList(mealType)
            viewModel.updateCurrentUserProfileInfo()
        }
    }

    override fun showPCMList(mealsList: List<PCMMeal>) {
        // View model callbacks can arrive after the fragment is detached, and the isAdded guard
        // skips view updates in that case.
        if (isAdded) {
            requireView().findViewById<RelativeLayout>(R.id.listContainer).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.emptyContainer).visibility = View.GONE
            // pcmAdapter is null if context was missing in initMealsRecyclerView, and then the
            // list is silently not filled.
            pcmAdapter?.setPCMList(mealsList)
        }
    }

    override fun showFullScreenLoadingIndicator(shouldShow: Boolean) {
        if (isAdded) {
            // true maps to VISIBLE and false to GONE, so a hidden indicator takes no layout space.
            requireView().findViewById<FrameLayout>(R.id.mealAddToBagLoadingIndicator).visibility = when (shouldShow) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            requireView().findViewById<PepperProgressView>(R.id.loadingIndicator).visibility = when (toShow) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Only this state shows the restaurant search button, which opens RestaurantSearchActivity.
     */
    override fun showNoRestaurantSelectedState() {
        if (isAdded) {
            requireView().findViewById<LinearLayout>(R.id.emptyContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.emptyPCMHeader).text = getString(R.string.hmm)
            requireView().findViewById<TextView>(R.id.emptyPCMSubHeader).text = getString(R.string.find_restraurant)
            requireView().findViewById<TextView>(R.id.restaurantSearchButton).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.listContainer).visibility = View.GONE
        }
    }

    override fun showMealsEmptyState() {
        if (isAdded) {
            requireView().findViewById<LinearLayout>(R.id.emptyContainer).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.emptyPCMHeader).text = getString(R.string.bummer)
            // The subheader text depends on the meal type: one message for what's-new meals and
            // another for every other type.
            requireView().findViewById<TextView>(R.id.emptyPCMSubHeader).text = when (PCMUtil.isWhatsNewMeal(mealType)) {
                true -> getString(R.string.no_whats_hot_item_available)
                else -> getString(R.string.no_lifestyle_bowls_available)
            }
            requireView().findViewById<RelativeLayout>(R.id.listContainer).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.restaurantSearchButton).visibility = View.GONE
        }
    }

    override fun showErrors(errors: List<Error>?) {
        if (isAdded) {
            // context!! throws if the context is null, although isAdded normally means a context
            // exists.
            ErrorUtil.showErrors(context!!, layoutInflater, errors)
        }
    }

    /**
     * Hides the empty state, the list and the search button so that only the retry container is
     * left showing.
     */
    override fun showMealsRetryError() {
        if (isAdded) {
            requireView().findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.tryAgain).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.emptyContainer).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.listContainer).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.restaurantSearchButton).visibility = View.GONE
        }
    }

    @Subscribe
    fun startAddPcm(event: AddPCMEvent) {
        // A null or empty meal id is ignored; otherwise the name prompt gets the current user's
        // display name from the view model.
        if (!event.preconfiguredMealId.isNullOrEmpty()) {
            MenuBus.promptForMealName(event.preconfiguredMealId, viewModel.currentUserDisplayName)
        }
    }

    @Subscribe
    fun saveMealName(event: SaveMealNameEvent) {
        // Passes the meal id and the chosen name to the view model's addPCM.
        viewModel.addPCM(event.mealId, event.name)
    }

    @Subscribe
    fun mainMenuFragmentVisible(event: MainMenuFragmentVisibleEvent) {
        // Re-checks visibility when the main menu becomes visible, because that change may not
        // reach setUserVisibleHint on its own.
        setUserVisibleHint(userVisibleHint)
    }

    @Subscribe
    fun editPCM(event: EditPCMEvent) {
        // Editing always goes through a confirmation dialog first.
        showPCMEditDialog(event.mealId, event.mealName)
    }

    private fun initMealsRecyclerView() {
        context?.also { context ->
            pcmAdapter = PCMAdapter(context, mealType)
            val fragmentResources = this@PCMFragment.resources
            requireView().findViewById<CustomRecyclerView>(R.id.pcmRecyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = pcmAdapter
                setNestedScrollingEnabled(false)
                // Side padding is padding_x_large and bottom padding is padding_medium; top
                // padding is whats_new_padding_top for what's-new meals and padding_xx_large for
                // other types.
                setPadding(fragmentResources.getDimension(R.dimen.padding_x_large).toInt(),
                        when (PCMUtil.isWhatsNewMeal(mealType)) {
                            true -> fragmentResources.getDimension(R.dimen.whats_new_padding_top).toInt()
                            else -> fragmentResources.getDimension(R.dimen.padding_xx_large).toInt()
                        },
                        fragmentResources.getDimension(R.dimen.padding_x_large).toInt(),
                        fragmentResources.getDimension(R.dimen.padding_medium).toInt()
                )
            }
        }
    }

    private fun processMealTypeArgument() {
        // If the key is missing, mealType keeps its current value, which is null on a new
        // fragment.
        if (arguments != null && arguments!!.containsKey(MEAL_TYPE)) {
            mealType = arguments?.getString(MEAL_TYPE)
        }
    }

    private fun showPCMEditDialog(pcmMealId: String, pcmMealName: String) {
        DialogUtil.showConfirmationDialog(context, object : DialogUtil.DialogActionInterface {
            override fun onPositiveButtonClicked() {
                // On confirmation, opens MealBuilderActivity in edit mode for this meal id;
                // cancelling does nothing.
                startActivity(MealBuilderActivity.newEditPCMInstance(context!!, pcmMealId))
            }

            override fun onNegativeButtonClicked() {
            }
        }, context?.getString(R.string.pcm_edit_dialog_title), context?.getString(R.string.pcm_edit_dialog_description, pcmMealName), null, context?.getString(R.string.ok_continue), context?.getString(R.string.cancel))
    }
}
