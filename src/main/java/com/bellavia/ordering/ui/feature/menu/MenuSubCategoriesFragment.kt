/*
 * Shows the sub categories of one menu category as a vertical list. newInstance stores the
 * category id in the fragment arguments. initializeViewModel injects the factory and obtains the
 * view model, and it must run before onViewCreated because the lateinit viewModel is used there to
 * start loading with that id. The view model then pushes lists into showCategories, which builds
 * the adapter on the first call and reuses it on later ones.
 */
package com.bellavia.ordering.ui.feature.menu

import android.content.Context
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
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.MenuSubCategoryAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.view.CustomRecyclerView
import com.bellavia.ordering.util.UIUtil

import javax.inject.Inject

/**
 * Fragment which shows all available sub category items
 */
class MenuSubCategoriesFragment : BaseViewModelFragment<MenuSubCategoriesView>(),
    MenuSubCategoriesView {
    private lateinit var viewModel: MenuSubCategoriesViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var categoriesAdapter: MenuSubCategoryAdapter? = null

    companion object {
        const val EXTRA_MENU_CATEGORY_ID = "extra_menu_category_id"

        fun newInstance(categoryId: String): MenuSubCategoriesFragment {
            // The id goes into the arguments Bundle so that onViewCreated can read it back,
            // including after the system recreates the fragment.
            return MenuSubCategoriesFragment().apply { arguments = Bundle().apply {
                putString(EXTRA_MENU_CATEGORY_ID, categoryId)
            } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the toolbar home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sub_categories, container, false)
    }

    /* Methods called by the base classes */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was created without the category id argument, for example
        // not through newInstance.
        viewModel.init(arguments?.getString(EXTRA_MENU_CATEGORY_ID)!!)
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<MenuSubCategoriesView> {
        // Injection has to come first, since viewModelFactory is lateinit and is read on the next
        // line.
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(MenuSubCategoriesViewModel::class.java)
        return viewModel
    }

    /**
     * Set up the click listeners on View widgets like Button
     */
    override fun setOnClickListeners() {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                // Home closes the keyboard and then finishes the whole host activity instead of
                // popping only this fragment.
                UIUtil.closeKeyboard(activity as Context?, view?.windowToken)
                activity?.finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun showErrors(errors: List<Error>) {
    }

    override fun showCategories(categories: List<MetaDataGroup>) {
        // Lists that arrive while the fragment is not added are dropped, because the context!! and
        // view!! calls below would throw then.
        if (isAdded) {
            // The first list creates the adapter and attaches it with a layout manager, and later
            // lists go to setCategories so the RecyclerView keeps the same adapter.
            if (categoriesAdapter == null) {
                categoriesAdapter = MenuSubCategoryAdapter(context!!, categories)
                // If the layout has no view with this id, the safe call leaves the layout manager
                // and adapter unset without an error.
                view!!.findViewById<CustomRecyclerView>(R.id.subCategoriesRecyclerView)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                view!!.findViewById<CustomRecyclerView>(R.id.subCategoriesRecyclerView)?.adapter = categoriesAdapter
            } else if (categoriesAdapter != null) {
                categoriesAdapter!!.setCategories(categories)
            }
        }
    }
}
