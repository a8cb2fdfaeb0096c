/*
 * Hosts the meal builder screen, which is launched in one of three modes by the companion
 * factories: browse a menu category, edit a meal within an order, or edit a preconfigured meal.
 * The view model watches the menu repository and calls menuDataLoaded once usable data arrives.
 * That method reads the launch extras and either asks the view model for the category or adds an
 * edit fragment directly. Category lookups come back through showCategory and showTitle, which
 * stack one fragment per category and set the toolbar text. Bus handlers, registered between
 * onStart and onStop, route sub-category picks, title updates, bag display and meal-name prompts.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.menu.DisplayBagEvent
import com.bellavia.ordering.model.event.menu.MealBuilderTitleUpdateEvent
import com.bellavia.ordering.model.event.menu.MenuSubCategorySelectedEvent
import com.bellavia.ordering.model.event.menu.PromptForMealNameEvent
import com.bellavia.ordering.model.menu.mealbuilder.GroupType
import com.bellavia.ordering.model.menu.metadata.MetaDataGroup
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.home.MainActivity
import com.bellavia.ordering.ui.feature.menu.DietAndAllergensActivity
import com.bellavia.ordering.ui.feature.menu.GetMealNameFragment
import com.bellavia.ordering.ui.feature.menu.MenuSubCategoriesFragment
import com.bellavia.ordering.ui.feature.menu.pcm.PCMFragment
import com.bellavia.ordering.ui.view.PepperProgressLayout
import com.bellavia.ordering.util.ActivityUtils
import com.bellavia.ordering.util.PCMUtil

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class MealBuilderActivity : BaseViewModelActivity<MealBuilderView>(), MealBuilderView {

    /**
     * Filled by managerComponent.inject in initializeViewModel, which must happen before the
     * factory is handed to ViewModelProviders, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: MealBuilderViewModel

    /**
     * False until the first category fragment is added. That first fragment stays off the back
     * stack, so pressing back from it leaves the activity instead of showing an empty container.
     */
    private var hasDisplayedFragment = false

    companion object {

        /**
         * menuDataLoaded checks these keys in order: the category key first, then the PCM meal
         * key, then the order key. Only the first one present is used.
         */
        private const val EXTRA_MENU_CATEGORY_ID = "extra_menu_category_id"
        private const val EXTRA_ORDER_ID = "extra_order_id"
        private const val EXTRA_MEAL_ID = "extra_menu_meal_id"
        private const val EXTRA_PCM_MEAL_ID = "extra_pcm_meal_id"

        fun newInstance(context: Context, categoryId: String): Intent {
            val intent = Intent(context, MealBuilderActivity::class.java)
            intent.putExtra(EXTRA_MENU_CATEGORY_ID, categoryId)
            return intent
        }

        /**
         * Both extras are required, because the edit branch of menuDataLoaded unwraps them with
         * !!.
         */
        fun newEditInstance(context: Context, orderId: String, mealId: String): Intent {
            val intent = Intent(context, MealBuilderActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_MEAL_ID, mealId)
            return intent
        }

        fun newEditPCMInstance(context: Context, pcmMealId: String): Intent {
            val intent = Intent(context, MealBuilderActivity::class.java)
            intent.putExtra(EXTRA_PCM_MEAL_ID, pcmMealId)
            return intent
        }
    }

    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<MealBuilderView> {
        managerComponent.inject(this)
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MealBuilderViewModel::class.java]
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meal_builder)
        setupToolbar()
        addBackStackListener()
    }

    override fun onStart() {
        super.onStart()
        Bus.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Requests a refresh on every resume. The resulting emissions update the loading
        // indicator, but menuDataLoaded fires only for the first usable result, so resuming does
        // not add fragments again.
        viewModel.refreshMenu()
    }

    override fun onStop() {
        super.onStop()
        Bus.unregister(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_meal_builder, menu)
        return true
    }

    override fun showLoadingIndicator(toShow: Boolean) {
        findViewById<PepperProgressLayout>(R.id.loading_indicator_blocker)?.apply {
            visibility =
                if (toShow) { View.VISIBLE }
                else { View.GONE }
        }
    }

    override fun showCategory(categoryId: String, selectedMenuCategory: MetaDataGroup) {
        // Fragments are tagged with their category id, so if a fragment for the same id is
        // visible, nothing new is added.
        val fragment = supportFragmentManager.findFragmentByTag(categoryId)
        if (fragment != null && fragment.isVisible) {
            // Already displaying the selected category, don't add another fragment
        }
        else {
            // Nested groups show their sub-categories, and preconfigured groups show the PCM list
            // for the lifestyle meal type. Any other type shows the builder items.
            val newFragment =
                when (selectedMenuCategory.type) {
                    GroupType.NESTED.value -> MenuSubCategoriesFragment.newInstance(categoryId)

                    GroupType.PRECONFIGURED.value -> PCMFragment.newInstance(PCMUtil.MealType.LIFESTYLE.value)
                    else -> MealBuilderItemsFragment.newInstance(categoryId)
                }

            // Fragments are added on top rather than replaced, so popping the back stack reveals
            // the previous category. Example: opening category A adds it with no back stack entry.
            // Picking sub-category B adds B with entry B. Pressing back then pops B, and A is
            // visible again.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, newFragment, categoryId)
                .apply {
                    if (hasDisplayedFragment) {
                        addToBackStack(categoryId)
                    }
                }
                .commit()
            hasDisplayedFragment = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_allergens -> {
               startActivity(DietAndAllergensActivity.createIntent(this))
               true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showTitle(title: String, isSidesAndDrinks: Boolean, isNested: Boolean) {
        // Nested takes priority over sides-and-drinks, so with both flags true the heading is
        // meal_builder_pick_your.
        val headerStringId =
            if (isNested) { R.string.meal_builder_pick_your }
            else if (isSidesAndDrinks) { R.string.meal_builder_add_your }
            else { R.string.meal_builder_build_your }

        findViewById<TextView>(R.id.toolbarBuilderHeading)?.apply {
            text = getString(headerStringId)
        }
        findViewById<TextView>(R.id.toolbarTitle)?.apply {
            text = title
        }
    }

    override fun menuDataLoaded() {
        // Skips fragment work when the activity is already closing, for instance after displayBag
        // has called finish.
        if (!isFinishing) {
            intent.extras?.apply {
                if (containsKey(EXTRA_MENU_CATEGORY_ID)) {
                    val categoryId = getString(EXTRA_MENU_CATEGORY_ID)
                    // The category comes back to showCategory and showTitle through the view
                    // model.
                    viewModel.getMenuCategory(categoryId!!)
                }
                else if (containsKey(EXTRA_PCM_MEAL_ID)) {
                    // Edit fragments are added directly under the fixed tag MEAL_BUILDER, with no
                    // back stack entry and no category lookup.
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fragmentContainer,
                            MealBuilderItemsFragment.newInstanceForEditPCM(getString(EXTRA_PCM_MEAL_ID)),
                            "MEAL_BUILDER")
                        .commit()
                }
                else if (containsKey(EXTRA_ORDER_ID)) {
                    // Throws if the intent carries an order id without a meal id.
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fragmentContainer,
                            MealBuilderItemsFragment.newInstanceForEdit(
                                getString(EXTRA_ORDER_ID)!!,
                                getString(EXTRA_MEAL_ID)!!),
                            "MEAL_BUILDER")
                        .commit()
                }
            }
        }
    }

    /**
     * These handlers run only while the activity is registered with Bus, between onStart and
     * onStop.
     */
    @Subscribe
    fun selectSubCategory(event: MenuSubCategorySelectedEvent) {
        viewModel.getMenuCategory(event.categoryId)
    }

    @Subscribe
    fun mealBuilderTitleUpdated(event: MealBuilderTitleUpdateEvent) {
        viewModel.getCategoryTitle(event.categoryId, event.isSidesAndDrinks)
    }

    @Subscribe
    fun displayBag(event: DisplayBagEvent) {
        startActivity(MainActivity.createIntentForMealBuilder(this))
        // Closes the builder once the bag screen has been launched.
        finish()
    }

    @Subscribe
    fun promptForMealName(event: PromptForMealNameEvent) {
        GetMealNameFragment
            .newInstance(event.mealId, event.mealName)
            .show(supportFragmentManager, GetMealNameFragment.TAG)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }

    private fun addBackStackListener() {
        supportFragmentManager.addOnBackStackChangedListener(object: FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // After each push or pop, the toolbar title follows the fragment left on top. If
                // there is none, it falls back to the category the activity was launched with. A
                // null id, as in the edit launches, leaves the title unchanged.
                val fragment = ActivityUtils.getLastBackstackFragment(supportFragmentManager)
                val categoryId =
                    if (fragment != null) {
                        fragment.arguments?.getString(EXTRA_MENU_CATEGORY_ID)
                    }
                    else {
                        intent.extras?.getString(EXTRA_MENU_CATEGORY_ID)
                    }
                categoryId?.let {
                    viewModel.getCategoryTitle(it)
                }
            }
        })
    }

    override fun canShowFeedback() = false

    override fun showErrors(errors: List<com.bellavia.ordering.network.model.Error>) {
        // Currently, the meal builder cannot show errors
    }
}
