/*
 * Shows the top-level menu categories in a list and acts as the MenuCategoriesView that
 * MenuCategoriesViewModel drives through attachView. The view model is injected and created in
 * initializeViewModel. Its show calls then toggle the loading blocker, the select-restaurant pill,
 * the error view and the category list. Bus events about the online ordering status also toggle
 * the loading blocker, and the success case checks the view model's menuStatus, so the two sources
 * share that indicator. Every show method and event handler first checks isAdded, so calls that
 * arrive while the fragment is not added change nothing.
 */
package com.bellavia.ordering.ui.feature.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.enums.MenuStatus
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.home.CheckOnlineOrderingStatusEvent
import com.bellavia.ordering.model.event.home.OnlineOrderingStatusFailEvent
import com.bellavia.ordering.model.event.home.OnlineOrderingStatusSuccessEvent
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.network.model.ErrorCode
import com.bellavia.ordering.ui.adapter.MenuCategoryAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity
import com.bellavia.ordering.util.UIUtil

import javax.inject.Inject

import androidx.recyclerview.widget.RecyclerView

import org.greenrobot.eventbus.Subscribe

class MenuCategoriesFragment constructor(): BaseViewModelFragment<MenuCategoriesView>(), MenuCategoriesView {

    // The views of fragment_menu_categories (formerly reached through kotlinx.android.synthetic)
    private val select_restaurant: View get() = requireView().findViewById(R.id.select_restaurant)
    /**
     * Like the other view properties, this looks the view up on every read through requireView(),
     * which throws when the fragment has no view.
     */
    private val loading_indicator_blocker: View get() = requireView().findViewById(R.id.loading_indicator_blocker)
    private val errorContainer: View get() = requireView().findViewById(R.id.errorContainer)
    private val main_menu_items: RecyclerView get() = requireView().findViewById(R.id.main_menu_items)

    /**
     * Filled by managerComponent.inject in initializeViewModel; being lateinit, reading it earlier
     * throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Null until the first showCategories call creates it; later calls reuse it.
     */
    private var menuCategoryAdapter: MenuCategoryAdapter? = null
    /**
     * Set in initializeViewModel; onOnlineOrderingStatusSuccess reads its menuStatus, so that
     * event must not be handled before initialization.
     */
    private lateinit var viewModel: MenuCategoriesViewModel

    companion object {
        val TAG: String = MenuCategoriesFragment::class.java.simpleName
        fun newInstance(): MenuCategoriesFragment {
            return MenuCategoriesFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        Bus.register(this)
        super.onStart()
    }

    override fun onStop() {
        Bus.unregister(this)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu_categories, container, false)
    }

    /**
     * Injection has to come first, because the factory used to build the view model is one of the
     * injected fields. ViewModelProviders scopes the view model to this fragment, and it is
     * returned as the base-class view model.
     */
    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<MenuCategoriesView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(MenuCategoriesViewModel::class.java)
        return viewModel
    }

    /**
     * Up closes the keyboard with this fragment's window token before finishing the host activity;
     * other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                val activity = activity
                UIUtil.closeKeyboard(activity, view?.windowToken)
                activity?.finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Opens the restaurant search screen from the pill, which the view model shows only while no
     * restaurant is selected.
     */
    override fun setOnClickListeners() {
        select_restaurant.setOnClickListener {
            startActivity(RestaurantSearchActivity.createIntent(context))
        }
    }

    override fun showSelectRestaurantPill(toShow: Boolean) {
        if(isAdded) {
            select_restaurant?.apply { visibility = if (toShow) View.VISIBLE else View.GONE }
        }
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        if (isAdded) {
            loading_indicator_blocker?.apply {
                visibility = if (toShow) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A null list, or one without a BASE_MENU_UNAVAILABLE error, leaves every view as it is. For
     * example, errors holding only other codes neither show the error view nor hide the list.
     */
    override fun showErrors(errors: List<com.bellavia.ordering.network.model.Error>?) {
        if(isAdded) {
            errors?.let{ errors ->
                // Only an unavailable base menu replaces the list with the error view
                errors.firstOrNull { it: com.bellavia.ordering.network.model.Error -> it.code == ErrorCode.BASE_MENU_UNAVAILABLE }?.let {
                    errorContainer.visibility = View.VISIBLE
                    main_menu_items.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Always brings the list back and hides the error view, undoing showErrors. The first call
     * builds the adapter and a vertical layout manager. Later calls hand the new list to the
     * existing adapter with setCategories instead of replacing the adapter.
     */
    override fun showCategories(categories: MutableList<MetaDataGroup>?) {
        if(isAdded) {
            errorContainer.visibility = View.GONE
            main_menu_items.visibility = View.VISIBLE
            menuCategoryAdapter.let {
                if (it == null) {
                    context!!.let { context ->
                        menuCategoryAdapter = MenuCategoryAdapter(context, categories)
                        main_menu_items?.apply {
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        }
                        main_menu_items?.apply {
                            adapter = menuCategoryAdapter
                        }
                    }
                }
                else {
                    it.setCategories(categories)
                }
            }
        }
    }

    /**
     * Only hides the blocker once the view model has marked the menu INITIALIZED; while it is
     * still LOADING, the blocker stays as the menu stream last set it.
     */
    @Subscribe fun onOnlineOrderingStatusSuccess(event: OnlineOrderingStatusSuccessEvent) {
        if (isAdded) {
            if (viewModel.menuStatus == MenuStatus.INITIALIZED) {
                showLoadingIndicator(false)
            }
        }
    }

    /**
     * A failed status check always removes the blocker, whatever the menu status.
     */
    @Subscribe fun onOnlineOrderingStatusFailed(event: OnlineOrderingStatusFailEvent) {
        if (isAdded) {
            showLoadingIndicator(false)
        }
    }

    /**
     * A starting status check shows the blocker. The fail handler hides it again, as does the
     * success handler once the menu is INITIALIZED, or the menu stream.
     */
    @Subscribe fun checkOnlineOrderStatus(event: CheckOnlineOrderingStatusEvent) {
        if (isAdded) {
            showLoadingIndicator(true)
        }
    }
}
