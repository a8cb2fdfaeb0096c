/*
 * Drives the meal-builder screen in one of three modes, chosen by which key its arguments carry:
 * create from a menu category, edit a meal already in an order, or edit a PCM meal. Once menu data
 * arrives, the view model is asked to set up or refresh the builder, and it sends the items back
 * through showItems into a RecyclerView adapter. Bus events for adding, removing and sub-category
 * changes are received only between onStart and onStop. These events set refreshList, which holds
 * adapter redraws until a RefreshListEvent triggers a single redraw. The add-to-bag button hands
 * off to the view model; the prompt path either updates the meal in edit mode or opens a name
 * dialog whose SaveMealNameEvent leads to addToBag.
 */
package com.bellavia.ordering.ui.feature.menu.mealbuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.menu.AddOrderItemEvent
import com.bellavia.ordering.model.event.menu.BuilderSubCategorySelectedEvent
import com.bellavia.ordering.model.event.menu.MealMakerResultEvent
import com.bellavia.ordering.model.event.menu.PrimaryVariantSelectedEvent
import com.bellavia.ordering.model.event.menu.RefreshListEvent
import com.bellavia.ordering.model.event.menu.RemoveOrderItemEvent
import com.bellavia.ordering.model.event.menu.SaveMealNameEvent
import com.bellavia.ordering.model.event.menu.SelectedContentUnavailableEvent
import com.bellavia.ordering.model.menu.mealbuilder.BaseBuilderItem
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.MealBuilderAdapter
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelFragment
import com.bellavia.ordering.ui.feature.home.MainActivity
import com.bellavia.ordering.ui.feature.menu.GetMealNameFragment
import com.bellavia.ordering.ui.feature.menu.MealBuilderDividerItemDecoration
import com.bellavia.ordering.ui.view.StickyHeaderItemDecoration
import com.bellavia.ordering.ui.view.TooltipTextView
import com.bellavia.ordering.ui.view.itemtouchhelper.meatswipe.MeatSwipeItemTouchHelper
import com.bellavia.ordering.ui.view.itemtouchhelper.meatswipe.MeatSwipeItemTouchHelperCallback
import com.bellavia.ordering.util.DialogUtil
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.ToastUtil
import com.bellavia.ordering.util.UIUtil

import java.util.Locale

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

class MealBuilderItemsFragment : BaseViewModelFragment<MealBuilderItemsView>(),
    MealBuilderItemsView {

  /**
   * Each factory stores exactly one mode's keys; isEdit and isPCMEdit later detect the mode only
   * by which key is present.
   */
  companion object {

    const val TAG = "MEAL_BUILDER"
    const val EXTRA_MENU_CATEGORY_ID = "extra_menu_category_id"
    const val EXTRA_ARG_ORDER_ID = "extra_arg_order_id"
    const val EXTRA_ARG_MEAL_ID = "extra_arg_meal_id"
    const val EXTRA_PCM_MEAL_ID = "extra_pcm_meal_id"

    fun newInstance(categoryId: String): MealBuilderItemsFragment {
      val fragment = MealBuilderItemsFragment()
      val bundle = Bundle()
      bundle.putString(EXTRA_MENU_CATEGORY_ID, categoryId)
      fragment.arguments = bundle
      return fragment
    }

    /**
     * Both ids are stored, but only EXTRA_ARG_MEAL_ID marks edit mode; menuDataLoaded then reads
     * both with !!, so the order id must be present as well.
     */
    fun newInstanceForEdit(
      orderId: String,
      mealId: String
    ): MealBuilderItemsFragment {
      val fragment = MealBuilderItemsFragment()
      val bundle = Bundle()
      bundle.putString(EXTRA_ARG_ORDER_ID, orderId)
      bundle.putString(EXTRA_ARG_MEAL_ID, mealId)
      fragment.arguments = bundle
      return fragment
    }

    fun newInstanceForEditPCM(pcmMealId: String): MealBuilderItemsFragment {
      val fragment = MealBuilderItemsFragment()
      val bundle = Bundle()
      bundle.putString(EXTRA_PCM_MEAL_ID, pcmMealId)
      fragment.arguments = bundle
      return fragment
    }
  }


  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: MealBuilderItemsViewModel

  private var itemsAdapter: MealBuilderAdapter? = null

  /**
   * True while a bus handler has changed selections and a redraw is pending; showItems then
   * assigns data without notifying, and refreshMenu does the one notify and resets the flag.
   */
  private var refreshList: Boolean = false


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.fragment_meal_builder_items, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    setRecyclerView()

    initBuilder()
  }

  /**
   * Registering in onStart and unregistering in onStop means bus events posted while the fragment
   * is stopped are not delivered to its handlers.
   */
  override fun onStart() {
    Bus.register(this)
    super.onStart()
  }

  override fun onStop() {
    Bus.unregister(this)
    super.onStop()
  }

  /**
   * Injection must come first because viewModelFactory is a lateinit field; viewModel itself must
   * be assigned before setRecyclerView and initBuilder use it.
   */
  override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<MealBuilderItemsView> {
    managerComponent.inject(this)
    viewModel =
      ViewModelProviders.of(this, viewModelFactory).get(MealBuilderItemsViewModel::class.java)
    return viewModel
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      // The keyboard is closed while the view's window token is still valid, before the activity
      // finishes.
      android.R.id.home -> {
        UIUtil.closeKeyboard(activity, view?.windowToken)

        activity?.finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun setOnClickListeners() {
    requireView().findViewById<Button>(R.id.addToBag)
      .setOnClickListener {
        // context!! throws if the fragment is detached when the click is handled.
        viewModel.canAddToBag(context!!)
      }
  }

  /**
   * View callbacks can arrive after the fragment is detached, so isAdded guards every requireView
   * call.
   */
  override fun showSelectionMissingError(message: String) {
    if (isAdded) {
      requireView().findViewById<TooltipTextView>(R.id.addToBagTooltip)
        .show(message)
    }
  }

  override fun showAddEditPrompt() {
    if (!isAdded) {
      return
    }
    // Edit mode saves directly with no name prompt; a new meal must be named first.
    if (isEdit()) {
      viewModel.updateMeal()
    } else {
      displayGetNameFragment()
    }
  }

  /**
   * Nothing happens if the adapter has not been created yet or the fragment is detached.
   */
  override fun showItems(items: List<BaseBuilderItem>, isEdit: Boolean, isRefresh: Boolean, categoryName: String?) {
    if (!isAdded || itemsAdapter == null) return

    // Default selections are applied only to new meals, so an edited meal keeps its saved choices.
    if (!isEdit) {
      viewModel.setDefaultSelection(items, isRefresh)
    }
    viewModel.setMessageForOrderItems(items)

    itemsAdapter?.let { adapter ->
      adapter.builderItems = items
      adapter.categoryName = categoryName

      if (!refreshList) {
        adapter.notifyDataSetChanged()
      }
    }
  }

  override fun showErrors(errors: MutableList<Error>) {
    if (isAdded && context != null) {
      ErrorUtil.showErrors(context!!, layoutInflater, errors)
    }
  }

  override fun showAddToBagProgress(toShow: Boolean) {
    if (!isAdded) return
    // While busy, the button label is blanked and the button disabled so the spinner shows and a
    // second tap cannot resubmit; afterwards the label matches the mode.
    if (toShow) {
      requireView().findViewById<ProgressBar>(R.id.progress)
        .visibility = View.VISIBLE
      requireView().findViewById<Button>(R.id.addToBag)
        .setText("")
      requireView().findViewById<Button>(R.id.addToBag)
        .isEnabled = false
    } else {
      requireView().findViewById<ProgressBar>(R.id.progress)
        .visibility = View.GONE
      requireView().findViewById<Button>(R.id.addToBag)
        .setText(getString(if (isEdit()) R.string.save else R.string.add_to_bag))
      requireView().findViewById<Button>(R.id.addToBag)
        .isEnabled = true
    }
  }

  override fun menuDataLoaded() {
    if (!isAdded) return
    // The first call starts the builder for the mode found in the arguments; later calls, for
    // example after menu data reloads, only refresh it. With null arguments nothing is
    // initialised.
    if (viewModel.isBuilderInitialized) {
      viewModel.refreshBuilder()
    } else {
      if (arguments != null) {
        // Edit is checked before PCM edit, so if both keys were present, the order edit would win.
        if (isEdit()) {
          val orderId = arguments!!.getString(EXTRA_ARG_ORDER_ID)!!
          val mealId = arguments!!.getString(EXTRA_ARG_MEAL_ID)!!
          viewModel.initEditBuilder(orderId, mealId)
        } else if (isPCMEdit()) {
          val mealId = arguments!!.getString(EXTRA_PCM_MEAL_ID)!!
          viewModel.initEditPCMBuilder(mealId)
        } else {
          val categoryId = arguments!!.getString(EXTRA_MENU_CATEGORY_ID)!!
          viewModel.initCreateBuilder(categoryId)
        }
      }
    }
  }

  /**
   * Flag first, so that any showItems call caused by the change does not redraw before the
   * RefreshListEvent arrives.
   */
  @Subscribe
  fun addOrderItem(event: AddOrderItemEvent) {
    refreshList = true
    viewModel.addItem(event.orderItem, event.customization, event.isCustomized)
  }

  @Subscribe
  fun removeOrderItem(event: RemoveOrderItemEvent) {
    refreshList = true
    viewModel.removeItem(event.orderItem)
  }

  @Subscribe
  fun builderSubCategorySelected(event: BuilderSubCategorySelectedEvent) {
    refreshList = true
    viewModel.clearSelections()
    // Selections are cleared and redrawn at once, so the old choices disappear before the new
    // sub-category loads.
    itemsAdapter?.notifyDataSetChanged()
    viewModel.subCategorySelected(event.subCategoryId)
  }

  /**
   * Acts only after a handler has set the flag. For example, AddOrderItemEvent sets it to true,
   * and the next RefreshListEvent recomputes the item messages, redraws once and sets it back to
   * false; a second RefreshListEvent then does nothing.
   */
  @Subscribe
  fun refreshMenu(event: RefreshListEvent) {
    if (refreshList) {
      refreshList = false
      itemsAdapter?.let {
        viewModel.setMessageForOrderItems(it.builderItems)
        it.notifyDataSetChanged()
      }
    }
  }

  @Subscribe
  fun saveMealName(event: SaveMealNameEvent) {
    // Null or empty names are ignored, so the meal is not added to the bag.
    if (isAdded && event.name.isNullOrEmpty().not()) {
      viewModel.addToBag(event.name)
    }
  }

  @Subscribe
  fun mealBuilderUpdate(event: MealMakerResultEvent) {
    if (isAdded) {
      // Toast messages go to a toast and Tooltip messages go to the matching row; any other type
      // is ignored. The item id is force-unwrapped for tooltips.
      if (event.messageType == MealMaker.MealMakerMessageType.Toast) {
        ToastUtil.showToast(context, event.message)
      } else if (event.messageType == MealMaker.MealMakerMessageType.Tooltip) {
        itemsAdapter?.let {
          val itemId = event.orderItem.item.itemId!!
          it.showToolTipError(itemId, event.message, event.animate)
        }
      }
    }
  }

  @Subscribe
  fun primaryVariantSelected(event: PrimaryVariantSelectedEvent) {
    if (isAdded) {
      // When the item has no id, nothing happens and refreshList stays unchanged.
      event.orderItem.item.itemId?.let {
        refreshList = true
        viewModel.getMenuCategoryForVariant(it)
      }
    }
  }

  @Subscribe
  fun showMenuItemUnavailableDialog(event: SelectedContentUnavailableEvent) {
    if (isAdded) {
      val activity = activity
      if (activity != null) {
        // OK closes this activity and opens MainActivity in its menu-unavailable state; the
        // negative button is empty, and only OK is passed to the dialog anyway.
        val dai: DialogUtil.DialogActionInterface = object : DialogUtil.DialogActionInterface {
          override fun onPositiveButtonClicked() {
            activity.finish()
            startActivity(MainActivity.createIntentForMenuUnavailable(activity.applicationContext))
          }

          override fun onNegativeButtonClicked() {

          }
        }
        // The title is uppercased with the device's default locale.
        DialogUtil.showConfirmationDialog(
            context, dai, getString(R.string.error_item_unavailable_title).uppercase(Locale.getDefault()),
            getString(R.string.error_item_unavailable),
            null, getString(R.string.okay), null
        )
      }
    }
  }

  /**
   * The adapter is created before being attached because both the sticky-header decoration and the
   * swipe helper need it; viewModel.isDelivery() requires the view model to be ready.
   */
  private fun setRecyclerView() {

    itemsAdapter = MealBuilderAdapter(context!!, viewModel.isDelivery())

    requireView().findViewById<RecyclerView>(R.id.menuItemsRecyclerView)?.run {
      layoutManager = LinearLayoutManager(this@MealBuilderItemsFragment.context, RecyclerView.VERTICAL, false)
      addItemDecoration(MealBuilderDividerItemDecoration(this@MealBuilderItemsFragment.context!!))
      addItemDecoration(StickyHeaderItemDecoration(itemsAdapter!!))
      adapter = itemsAdapter
    }

    val meatSwipeCallback = MeatSwipeItemTouchHelperCallback(context!!)
    val meatSwipeItemTouchHelper = MeatSwipeItemTouchHelper(meatSwipeCallback)
    // The swipe helper is attached to the same RecyclerView and given to the adapter, so rows can
    // start swipes themselves.
    meatSwipeItemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.menuItemsRecyclerView))
    itemsAdapter?.setMeatSwipeItemTouchHelper(meatSwipeItemTouchHelper)
  }

  /**
   * The profile is requested here because its userName is later passed to the name dialog.
   */
  private fun initBuilder() {
    viewModel.getUserProfileInfo()
    requireView().findViewById<Button>(R.id.addToBag)
      .text = getString(if (isEdit()) R.string.save else R.string.add_to_bag)
  }

  private fun displayGetNameFragment() {

    // The tag lookup stops repeated prompts from stacking duplicate name dialogs;
    // commitAllowingStateLoss lets the add go through even after state is saved, though the dialog
    // can then be lost on restore.
    if (childFragmentManager.findFragmentByTag(GetMealNameFragment.TAG) == null) {
      childFragmentManager.beginTransaction()
          .add(
              GetMealNameFragment.newInstance(viewModel.userName),
              GetMealNameFragment.TAG
          )
          .commitAllowingStateLoss()
    }
  }

  /**
   * Edit mode depends only on whether the meal-id key is present, not on its value.
   */
  private fun isEdit(): Boolean {
    return arguments != null && arguments!!.containsKey(EXTRA_ARG_MEAL_ID)
  }

  private fun isPCMEdit(): Boolean {
    return arguments != null && arguments!!.containsKey(EXTRA_PCM_MEAL_ID)
  }

}
