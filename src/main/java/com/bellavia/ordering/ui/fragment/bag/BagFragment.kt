/*
 * Shows the bag screen: a fragment that binds the bag layout to a fragment-scoped cart view model
 * and an activity-shared home cart view model, fills three RecyclerViews (meals, a three-column
 * upsell grid, non-food items), wires the promo code field and composes a rewards banner into a
 * card. onViewCreated does the setup in order: it builds the adapters and lists, masks views for
 * FullStory capture, syncs bag visibility, and registers observers that hand each view-model
 * stream to a numbered BagFragmentCallback. onDestroyView drops the adapters, and onResume
 * rebuilds the layout observer and the scroll listener. Results from other screens arrive in
 * onFragmentResult and either flag a return from meal editing or apply a chosen reward as a promo.
 * The banner is written against the Composer directly, opening and closing layout nodes by hand,
 * and the private helper objects at the end run ordinary composables in that form.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class, androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia.ordering.ui.fragment.bag

import com.bellavia.NodeUpdater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import com.bellavia.BackgroundModifiers
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bellavia.ActivityLayoutObserver
import com.bellavia.Alignments
import com.bellavia.Arrangements
import com.bellavia.BagFragmentBinding
import com.bellavia.BagFragmentCallback
import com.bellavia.BagState
import com.bellavia.BoxPolicies
import androidx.core.os.BundleCompat
import com.bellavia.ButtonSize
import com.bellavia.ButtonStyle
import com.bellavia.CartViewModel2
import com.bellavia.AppTypography
import com.bellavia.ColorPalette
import com.bellavia.ColumnPolicies
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.border
import com.bellavia.Dimensions
import com.bellavia.DialogContentObserver
import androidx.compose.foundation.layout.fillMaxWidth
import com.bellavia.BagLayoutAnimator
import com.bellavia.KeyboardFocusCallback
import com.bellavia.HomeCartViewModel
import androidx.compose.foundation.Image
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import com.bellavia.ItemAdapter
import androidx.compose.foundation.layout.padding
import com.bellavia.ObserverAdapter
import androidx.compose.ui.graphics.Color
import com.bellavia.PageInfo
import com.bellavia.PainterResources
import com.bellavia.RecyclerViewUtils
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import androidx.compose.runtime.internal.ComposableLambda
import androidx.appcompat.app.AlertDialog
import com.bellavia.RewardsAction
import androidx.compose.runtime.updateChangedFlags
import kotlinx.coroutines.launch
import com.bellavia.BagScrollListener
import androidx.core.view.doOnNextLayout
import androidx.compose.runtime.State
import com.bellavia.SemanticsModifiers
import androidx.compose.runtime.collectAsState
import com.bellavia.Spacers
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import com.bellavia.StringResources
import com.bellavia.TextComposables
import androidx.compose.ui.text.TextStyle as TextStyleSpec
import androidx.compose.ui.text.style.TextAlign
import com.bellavia.ThemeLocals
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.core.content.ContextCompat
import com.bellavia.Button as ChipotleButton
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
import com.bellavia.BindingAdapters2
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.viewModelScope
import androidx.compose.ui.Modifier

/**
 * Ties the bag screen to CartViewModel2 and BagFragmentBinding through the base fragment; every
 * binding!! below throws if it is reached while the binding is null.
 */
class BagFragment : BaseViewBindingFragment<CartViewModel2, BagFragmentBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_bag

    /**
     * Koin resolves this lazily on first .value; onViewCreated reads it to give the binding its
     * variable.
     */
    val stateLazy: Lazy<HomeCartViewModel> = activityViewModel<HomeCartViewModel>(
        // The home cart view model lives in the activity's store and is shared with the home tab.
    )

    val viewModelLazy: Lazy<CartViewModel2> = viewModel<CartViewModel2>(
        // The cart view model lives in this fragment's own store.
    )

    /**
     * Reading viewModel forces the lazy, so the fragment-scoped CartViewModel2 is created on first
     * access and the same instance is returned afterwards.
     */
    override val viewModel: CartViewModel2 get() = viewModelLazy.value

    /**
     * A new PageInfo with fixed values is built on each read.
     */
    override val page: PageInfo get() = PageInfo(
        pageName = "order:cart",
        pageType = "cart"
    )

    /**
     * The three adapters exist only between onViewCreated and onDestroyView, so code outside that
     * span must not assume they are set.
     */
    var mealsAdapter: ItemAdapter? = null
    var upsellAdapter: ItemAdapter? = null
    var nonFoodAdapter: ItemAdapter? = null
    private var layoutObserver: ActivityLayoutObserver? = null

    /**
     * Returns the checkout button only while it is VISIBLE and returns null when it is GONE or
     * INVISIBLE; reading this with no view throws on binding!!.
     */
    override val customView: View?
        get() = binding!!.checkoutButton.takeIf { binding!!.checkoutButton.visibility == View.VISIBLE }

    /**
     * super runs first, then the adapters are dropped so none outlives the view it was attached
     * to; onViewCreated builds fresh ones when the view comes back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mealsAdapter = null
        upsellAdapter = null
        nonFoodAdapter = null
    }

    /**
     * The fixed key under which results for this fragment are delivered to onFragmentResult.
     */
    override val resultKey: String? get() = "request_key_bag_fragment"

    override fun onFragmentResult(result: Bundle) {
        // when takes the first matching key: a bundle that carries both keys only updates the
        // edit-meal flag and never applies the reward.
        when {
            result.containsKey("result_from_edit_meal") -> {
                val cartViewModel = viewModel
                val fromEditMeal = result.getBoolean("result_from_edit_meal", false)
                val state = cartViewModel.uiStateHolder
                // uiStateHolder must hold a BagState, because the cast throws if its value is null
                // or of another type; copy keeps every other field and only replaces
                // isResumingFromEditMeal, so a stored true sets it to true and a stored false sets
                // it back to false.
                state.value = (state.value as BagState).copy(isResumingFromEditMeal = fromEditMeal)
            }

            result.containsKey("result_reward_selected") -> {
                // BundleCompat reads the parcelable with the given class on every API level; a
                // missing or mismatched value yields null, and the branch then does nothing.
                val reward = BundleCompat.getParcelable(
                    result,
                    "result_reward_selected",
                    Reward::class.java
                ) as Reward?
                if (reward != null) {
                    val cartViewModel = viewModel
                    // The picked reward's code is applied as the bag's promotion.
                    cartViewModel.viewModelScope.launch {
                        // This runs in the view model's scope, so it keeps going if the fragment's
                        // view is torn down and is cancelled only when the view model is cleared.
                        cartViewModel.applyPromoCode(reward.code, reward)
                    }
                    
                }
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // While loading, the listener is attached after the next layout pass instead of at once;
        // when loading ends, focus is cleared and the listener is removed by passing null.
        if (isLoading) {
            // Once, on the next layout: the scroll listener is attached (ScrollListenerAttacher kind 0).
            binding!!.bagScrollView.doOnNextLayout {
                it.setOnScrollChangeListener(BagScrollListener(this)) }
        } else {
            // findFocus returns null when nothing under the root has focus, and the safe call then
            // skips clearFocus.
            binding!!.root.findFocus()?.clearFocus()
            binding!!.bagScrollView?.setOnScrollChangeListener(
                null as NestedScrollView.OnScrollChangeListener?
            )
        }
    }

    override fun onResume() {
        super.onResume()

        val activity = requireActivity()
        val lifecycle = viewLifecycleOwner.lifecycle
        // The previous observer is stopped before a new one replaces it, so repeated resumes keep
        // a single live ActivityLayoutObserver; on the first resume the field is null and nothing
        // is stopped.
        layoutObserver?.onStop(viewLifecycleOwner)
        layoutObserver = ActivityLayoutObserver(activity, lifecycle, KeyboardFocusCallback(this))
        // view is null before onCreateView and after onDestroyView, and syncBagVisibility reads
        // the binding, so it runs only while a view exists.
        if (view != null) {
            syncBagVisibility()
        }

        // This is set on every resume and replaces whatever listener onLoadingChanged left,
        // because NestedScrollView holds a single scroll-change listener.
        binding!!.bagScrollView.setOnScrollChangeListener(BagScrollListener(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding's variable receives the activity-scoped HomeCartViewModel, not this
        // fragment's CartViewModel2, so the layout's expressions read the shared home cart.
        binding!!.setViewModel(stateLazy.value)

        // nonFoodAdapter receives the view model itself, while the upsell and meals adapters
        // receive its upsellItems and meals sources.
        nonFoodAdapter = ItemAdapter(viewModel, 5)

        upsellAdapter = ItemAdapter(viewModel.upsellItems, 5)

        mealsAdapter = ItemAdapter(viewModel.meals, 5)

        // ---- Meals list
        binding!!.addressesRecyclerView.apply {
            // Two configure overloads run in turn: first the one with a vertical
            // LinearLayoutManager and the extra arguments, then the one-argument form.
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.configure(this)
            // A null itemAnimator turns off RecyclerView's default add, remove and change
            // animations for this list.
            itemAnimator = null
            adapter = mealsAdapter
        }

        // ---- Upsell grid
        val upsellLayoutManager = GridLayoutManager(activity, 3)
        binding!!.rvUpsellItems.apply {
            // The grid shows no over-scroll glow and no scroll bars in either direction.
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            RecyclerViewUtils.configure(this)
            itemAnimator = null
            adapter = upsellAdapter
            layoutManager = upsellLayoutManager
        }

        // ---- Non-food list
        binding!!.dialogItemsRecyclerView.apply {
            RecyclerViewUtils.configure(this, LinearLayoutManager(context), 2, false, false)
            RecyclerViewUtils.configure(this)
            itemAnimator = null
            adapter = nonFoodAdapter
        }

        // The promo code field: its apply button hands the code to the view model's promo callback,
        // and the promo error shows on the field.
        val promoCode = view.findViewById<TextInputEditText>(R.id.promo_code)
        view.findViewById<View>(R.id.apply_promo_code).setOnClickListener {
            // A null text becomes an empty string, so the callback always receives a String, which
            // may be "".
            viewModel.promoCallback(promoCode.text?.toString().orEmpty())
        }
        // Each emission replaces the field's error; a null error resolves to null, and that clears
        // the message shown under the promo field.
        viewModel.errorStateFlow.observe(viewLifecycleOwner) { error ->
            view.findViewById<TextInputLayout>(R.id.promo_code_layout).error = error?.resolve(requireContext())
        }

        // The root is unmasked first and then the bag view, the price summary and the scroll view
        // are masked, so those subtrees stay hidden from FullStory session capture while the rest
        // of the screen is recorded.
        FS.unmask(binding!!.root)
        FS.mask(binding!!.viewBag)
        FS.mask(binding!!.priceSummaryContainer)
        FS.mask(binding!!.bagScrollView)

        // Applies the current bagVisible value once at setup; later values reach the fragment
        // through the bagVisible observer registered below.
        syncBagVisibility()

        // The rewards banner is composed into the rewards card.
        ComposeView(requireContext()).also { binding!!.rewardsCard.addView(it) }.apply {
            // With DisposeOnViewTreeLifecycleDestroyed, the composition is disposed when the view
            // tree's lifecycle owner is destroyed, not when the view is detached.
            setViewCompositionStrategy(DisposeOnViewTreeLifecycleDestroyed)
            // The wrapper passes Compose's composer and changed flags straight to RewardsContent;
            // the cast lets setContent accept it as a plain composable lambda.
            setContent(
                composableLambdaInstance(
                    -922557024,
                    true,
                    { composer: Composer, changed: Int -> this@BagFragment.RewardsContent(composer, changed) }
                ) as (@Composable () -> Unit)
            )
        }

        // Every stream is observed with the view lifecycle owner, so the observers stop at
        // onDestroyView and are added again on the next onViewCreated; each callback receives this
        // fragment and its own index.
        viewModel.alertEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 9), 1))

        viewModel.navigationEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 10), 1))

        viewModel.messageEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 11), 1))

        viewModel.upsellEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 12), 1))

        viewModel.checkoutEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 13), 1))

        viewModel.settingsStateFlow.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 0), 1))

        viewModel.removeEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 1), 1))

        // loadingState and bagVisible are wrapped in ObserverAdapter with argument 2, not in the
        // DialogContentObserver used for the other streams.
        viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter(2, BagFragmentCallback(this, 2)))

        viewModel.bagVisible.observe(viewLifecycleOwner, ObserverAdapter(2, BagFragmentCallback(this, 3)))

        viewModel.orderStateFlow.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 4), 1))

        viewModel.couponStateFlow.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 5), 1))

        viewModel.rewardsStateFlow.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 7), 1))

        viewModel.itemsEvent.observe(viewLifecycleOwner, DialogContentObserver(BagFragmentCallback(this, 8), 1))
    }

    override fun setupWindow() {
        super.setupWindow()

        val view = requireView()
        // Only the top padding changes: a system-bar top inset of 84 px gives the root 84 px of
        // top padding and leaves its other paddings as they were; returning the insets unchanged
        // lets child views still receive them.
        ViewInsetsUtils.applyInsets(view) { root, insets ->
            root.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }
    }

    /** Checkout can be tapped only while the view model allows it; the button shows it too. */
    fun applyToggle(enabled: Boolean) {
        // The safe calls make this a no-op once the view is gone.
        binding?.checkoutButton?.isEnabled = enabled
    }

    /** Shows the given composable content in a dialog over the bag, closed with its OK button. */
    fun showComposeDialog(content: ComposableLambda) {
        // Each call builds a new ComposeView and a new dialog; the OK button has no listener, so
        // tapping it only dismisses the dialog.
        val view = ComposeView(requireContext()).apply { setContent(content as @Composable () -> Unit) }
        AlertDialog.Builder(requireContext()).setView(view).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The price summary's ComposeView inside the given container, added on first use. */
    fun summaryComposeView(container: ViewGroup): ComposeView =
        container.findViewWithTag<ComposeView>("bag_summary") ?: ComposeView(container.context).also {
            // findViewWithTag checks the container and its descendants, so a second call returns
            // the view the first call added instead of adding another.
            it.tag = "bag_summary"
            container.addView(it)
        }

    fun syncBagVisibility() {
        // Nothing happens until bagVisible has a value; only null is skipped, and false is still
        // passed on.
        viewModel.bagVisible.value?.let {
            animateBagLayout(it)
        }
    }

    val scrollBounds = Rect(0, 0, 0, 0)

    fun animateBagLayout(isVisible: Boolean) {
        // binding!! throws if this is called with no view, so callers may run it only while the
        // view exists.
        val layout = binding!!.viewBag
        // The animator receives this fragment and the flag and is handed to
        // BindingAdapters2.runOnLayout together with the bag view.
        BindingAdapters2.runOnLayout(layout, BagLayoutAnimator(this, isVisible))
    }

    // Rewards banner: a box holding a bordered column (title, subtitle, two action buttons, footnote)
    // with the rewards badge drawn on top.
    fun RewardsContent(composer: Composer, changed: Int) {
        // Opens a restartable group under a fixed key; endRestartGroup must close it on every
        // path, including the skip branch.
        val groupComposer = composer.startRestartGroup(346541305)
        // changedInstance(this) gives 4 when the fragment instance differs from the last
        // composition and 2 when it is the same. With changed 0 and the same fragment, dirty is 2,
        // (2 and 3) is 2, and the body is skipped if the composer is skipping; a new instance
        // gives 4, (4 and 3) is 0, and the body runs.
        val dirty = changed or (if (groupComposer.changedInstance(this)) 4 else 2)
        if (((dirty and 3) != 2 || !groupComposer.skipping)) {
            // Each label is read as Compose state, so a new LiveData value recomposes this group.
            val rewardsSubtitle = StateObservers.observeAsState(viewModel.rewardsSubtitle, groupComposer)
            val primaryLabel = StateObservers.observeAsState(viewModel.rewardsPrimaryLabel, groupComposer)
            val secondaryLabel = StateObservers.observeAsState(viewModel.rewardsSecondaryLabel, groupComposer)
            // The badge is 38 dp square, and the card's top padding is half of that, 19 dp.
            val badgeSize = 38f
            val boxModifier = BackgroundModifiers.background(
                Modifier.fillMaxSize(),
                ColorPalette.background,
                RectangleShape
            )
            // The outer box node is emitted by hand: start a reusable node, create it while
            // inserting or reuse the existing one, then set the measure policy, locals, key hash
            // and modifier. The column and actions nodes below repeat these steps, and each needs
            // a matching endNode.
            val boxPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
            val boxKeyHash = groupComposer.compoundKeyHash.hashCode()
            val boxLocals = groupComposer.currentCompositionLocalMap
            val boxContent = groupComposer.materialize(boxModifier)
            val nodeFactory = ComposeUiNode.Constructor
            val applier = groupComposer.applier
            var secondaryText: String? = null
            // A node can only be created through an applier; invalidApplier fails the composition
            // when there is none.
            if (applier == null) {
                invalidApplier()
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting) {
                groupComposer.createNode(nodeFactory)
            } else {
                groupComposer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            NodeUpdater.set(groupComposer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            NodeUpdater.set(groupComposer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            NodeUpdater.setKeyHash(groupComposer, boxKeyHash, setKeyHash)
            val setModifier = ComposeUiNode.SetModifier
            NodeUpdater.set(groupComposer, boxContent, setModifier)
            val companion = Modifier
            val fullWidth = companion.fillMaxWidth(1.0f)
            val horizontalPadding = 20f
            val noPadding = 0f
            // The card ends up full width with 20 dp of padding on the left and right, 19 dp on
            // top and 0 dp at the bottom.
            val cardPadding = fullWidth.padding(
                horizontalPadding.dp,
                (badgeSize / 2).dp,
                horizontalPadding.dp,
                noPadding.dp
            )
            // The border colour is read from the warm_tan resource through the context on each
            // composition; the border is 1 dp wide with 5 dp corners.
            val cardModifier = cardPadding.border(
                1f.dp,
                Color(ContextCompat.getColor(requireContext(), R.color.warm_tan)),
                RoundedCornerShape(5f.dp)
            )
            val columnAlignment = Alignments.centerHorizontally
            val columnArrangement = Arrangements.top
            // Children are stacked from the top and centred horizontally.
            val columnPolicy = ColumnPolicies.measurePolicy(columnArrangement, columnAlignment, groupComposer, 48)
            val columnKeyHash = groupComposer.compoundKeyHash.hashCode()
            val columnLocals = groupComposer.currentCompositionLocalMap
            val columnContent = groupComposer.materialize(cardModifier)
            if (groupComposer.applier == null) {
                invalidApplier()
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting) {
                groupComposer.createNode(nodeFactory)
            } else {
                groupComposer.useNode()
            }
            NodeUpdater.set(groupComposer, columnPolicy, setMeasurePolicy)
            NodeUpdater.set(groupComposer, columnLocals, setLocals)
            NodeUpdater.setKeyHash(groupComposer, columnKeyHash, setKeyHash)
            NodeUpdater.set(groupComposer, columnContent, setModifier)
            val dimensionsLocal = ThemeLocals.dimensions
            // Dimensions and typography are read from composition locals through consume, so a
            // different theme value reaches the banner on recomposition.
            val titleModifier = companion.padding(
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                30f.dp,
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                noPadding.dp
            )
            val title = StringResources.stringResource(groupComposer, R.string.you_have_got_rewards_available)
            val typographyLocal = ThemeLocals.typography
            val titleStyle = (groupComposer.consume(typographyLocal) as AppTypography).heading
            TextComposables.text(
                title, titleModifier, 0L, 0L, titleStyle.fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                titleStyle, groupComposer, 1572864, 0, 131004
            )
            val subtitleModifier = companion.padding(
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                4f.dp,
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp
            )
            // A null holder, or a null result from resolve, gives an empty subtitle, since the
            // text call needs a String.
            val subtitleHolder = rewardsSubtitle.value as StringResourceHolder?
            val resolvedSubtitle: String? = if (subtitleHolder != null) {
                val context = requireContext()
                subtitleHolder.resolve(context)
            } else {
                null
            }
            val subtitle = resolvedSubtitle ?: ""
            TextComposables.text(
                subtitle, subtitleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                (groupComposer.consume(typographyLocal) as AppTypography).body
                    .merge(TextStyleSpec(textAlign = TextAlign.Center)),
                groupComposer, 0, 0, 131068
            )
            // IntrinsicSize.Max sizes the actions column from the largest intrinsic height of its
            // children.
            val actionsModifier = companion.height(IntrinsicSize.Max)
            val actionsPolicy = ColumnPolicies.measurePolicy(columnArrangement, columnAlignment, groupComposer, 48)
            val actionsKeyHash = groupComposer.compoundKeyHash.hashCode()
            val actionsLocals = groupComposer.currentCompositionLocalMap
            val actionsContent = groupComposer.materialize(actionsModifier)
            if (groupComposer.applier == null) {
                invalidApplier()
            }
            groupComposer.startReusableNode()
            if (groupComposer.inserting) {
                groupComposer.createNode(nodeFactory)
            } else {
                groupComposer.useNode()
            }
            NodeUpdater.set(groupComposer, actionsPolicy, setMeasurePolicy)
            NodeUpdater.set(groupComposer, actionsLocals, setLocals)
            NodeUpdater.setKeyHash(groupComposer, actionsKeyHash, setKeyHash)
            NodeUpdater.set(groupComposer, actionsContent, setModifier)
            val primaryHolder = primaryLabel.value as StringResourceHolder?
            var primaryText: String? = if (primaryHolder != null) {
                val context = requireContext()
                primaryHolder.resolve(context)
            } else {
                null
            }
            // From here on primaryText is never null, so the !! below cannot throw.
            if (primaryText == null) {
                primaryText = ""
            }
            val primaryModifier = companion.padding(
                horizontal = (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                vertical = noPadding.dp
            )
            val primaryStyle = ButtonStyle.PRIMARY
            val smallSize = ButtonSize.SMALL
            val primaryChanged = groupComposer.changedInstance(this)
            // Remembered slots are positional: each rememberedValue reads the next slot, so these
            // three remember blocks must keep their order between compositions. The primary click
            // lambda is rebuilt only when the fragment instance changed or the slot is still
            // Empty; otherwise the stored lambda is reused.
            var primaryAction = groupComposer.rememberedValue()
            val empty = Composer.Empty
            if (primaryChanged || primaryAction === empty) {
                primaryAction = { viewModel.selectReward() }
                groupComposer.updateRememberedValue(primaryAction)
            }
            ComposeHelpers.button(
                primaryText!!, primaryAction as () -> Unit, primaryModifier, primaryStyle, smallSize, groupComposer
            )
            Spacers.spacer(groupComposer, companion.height(12f.dp))
            val secondaryModifier = companion.padding(
                    horizontal = (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                    vertical = noPadding.dp
                ).fillMaxWidth(
                1.0f
            )
            var semanticsBlock = groupComposer.rememberedValue()
            // The semantics block captures nothing, so it is created once, while its slot is
            // Empty, and is never replaced.
            if (semanticsBlock === empty) {
                semanticsBlock = { receiver: Any? -> (receiver as SemanticsPropertyReceiver).role = Role.Button }
                groupComposer.updateRememberedValue(semanticsBlock)
            }
            // Gives the secondary button's node the Button role in the semantics tree.
            val secondaryButtonModifier = SemanticsModifiers.semantics(
                secondaryModifier,
                false,
                semanticsBlock as Function1<Any?, Unit>
            )
            val secondaryHolder = secondaryLabel.value as StringResourceHolder?
            if (secondaryHolder != null) {
                val context = requireContext()
                secondaryText = secondaryHolder.resolve(context)
            }
            // As with the subtitle, a missing label becomes "".
            val secondaryLabelText = secondaryText ?: ""
            val transparentStyle = ButtonStyle.TRANSPARENT
            val secondaryChanged = groupComposer.changedInstance(this)
            var secondaryAction = groupComposer.rememberedValue()
            // Follows the same rule as the primary action: it is rebuilt only for a new fragment
            // instance or an empty slot, and it calls onRewardTapped.
            if (secondaryChanged || secondaryAction === empty) {
                secondaryAction = { viewModel.onRewardTapped() }
                groupComposer.updateRememberedValue(secondaryAction)
            }
            ComposeHelpers.button(
                secondaryLabelText, secondaryAction as () -> Unit, secondaryButtonModifier, transparentStyle,
                smallSize, groupComposer
            )
            // Closes the actions column; the two endNode calls after the footnote close the card
            // column and then the outer box.
            groupComposer.endNode()
            val footnoteModifier = companion.padding(
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                15f.dp,
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp,
                (groupComposer.consume(dimensionsLocal) as Dimensions).spacing.medium.dp
            )
            val footnote = StringResources.stringResource(groupComposer, R.string.limit_one_reward_or_promo)
            val footnoteStyle = (groupComposer.consume(typographyLocal) as AppTypography).caption
            TextComposables.text(
                footnote, footnoteModifier, 0L, 0L, footnoteStyle.fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                footnoteStyle, groupComposer, 1572864, 0, 131004
            )
            groupComposer.endNode()
            groupComposer.endNode()
            // The badge image is 38 dp square and has an empty content description.
            ImageComposables.image(
                PainterResources.painterResource(R.drawable.ic_rewards_badge_promo, 6, groupComposer),
                "",
                companion.size(badgeSize.dp),
                groupComposer
            )
        } else {
            // The inputs are unchanged and the composer allows skipping, so the group's stored
            // content is kept as it is.
            groupComposer.skipToGroupEnd()
        }
        // endRestartGroup returns null when nothing in the group read state; otherwise the scope
        // is told how to re-run this function by itself, with the original flags plus bit 1 passed
        // through updateChangedFlags.
        val restartScope = groupComposer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope { composer, _ -> RewardsContent(composer, updateChangedFlags(changed or 1)) }
        }
    }

}

// The composables the banner calls from its composer code: each runs the @Composable through its
// compiled (Composer, Int) form, as BottomNavBar does.

/** LiveData read as Compose state (the banner's labels). */
private object StateObservers {
    /**
     * The LiveData is turned into a Flow and collected as state, starting from data.value, so the
     * first composition shows the current value, or null if none is set; the lambda is then
     * invoked in its (Composer, Int) form with 0 as the changed flags.
     */
    fun <T> observeAsState(data: LiveData<T>, composer: Composer): State<T?> {
        val observe: @Composable () -> State<T?> = { data.asFlow().collectAsState(data.value) }
        @Suppress("UNCHECKED_CAST")
        return (observe as (Composer, Int) -> State<T?>)(composer, 0)
    }
}

/** The app's button (com.bellavia.Button). */
private object ComposeHelpers {
    /**
     * Lets the banner call the app's button with an explicit composer; the button receives the
     * text, click action, modifier, style and size unchanged, and 0 is passed as the changed
     * flags.
     */
    fun button(text: String, onClick: () -> Unit, modifier: Modifier, style: ButtonStyle, size: ButtonSize, composer: Composer) {
        val content: @Composable () -> Unit = { ChipotleButton(text, onClick, modifier, style, size) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Compose's Image. */
private object ImageComposables {
    /**
     * Runs Compose's Image with the given painter, description and modifier in the same (Composer,
     * Int) form, again with 0 as the changed flags.
     */
    fun image(painter: Painter, contentDescription: String, modifier: Modifier, composer: Composer) {
        val content: @Composable () -> Unit = { Image(painter, contentDescription, modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
