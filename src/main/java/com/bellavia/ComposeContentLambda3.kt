/*
 * Bundles several unrelated callbacks into one two-argument function object, and kind selects
 * which one runs. Most branches render a screen's composable content with a Composer taken from
 * p1, one builds a text context menu, and one forwards to the bottom-nav bar content. The captured
 * values first and second and the call arguments p1 and p2 are untyped, so each branch casts them
 * to the types it needs. A kind paired with values of other types throws ClassCastException at
 * invoke. Every branch returns Unit except kind 7, which returns whatever the bottom-nav content
 * returns.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.State as ValueState
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.bellavia.ordering.ui.fragment.developer.session.SessionDebugFragment
import com.bellavia.ordering.ui.fragment.developer.ui.UiDevFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.leaderboards.chipotleU.ChipotleUBottomSheetDestination
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment
import com.bellavia.ordering.ui.fragment.splash.SplashFragment
import com.fullstory.compose.fsAttribute
import java.util.Locale
import kotlin.reflect.KFunction
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.text.TextRange as TextLayoutConstants
import androidx.compose.runtime.updateChangedFlags

/**
 * kind picks the branch in invoke: values 0 to 9 each have their own branch, and any other value
 * falls through to the view-all-orders content.
 */
class ComposeContentLambda3(val kind: Int, val first: Any?, val second: Any?) : (Any?, Any?) -> Any? {

    /**
     * This constructor takes the captured values first and kind last, then maps them onto the
     * primary constructor.
     */
    constructor(first: Any?, second: Any?, extra: Int, kind: Int) : this(kind, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val sessionDebugFragment = first as SessionDebugFragment
                val state = second as SessionDebugState
                val composer = p1 as Composer
                // Branches 0, 1, 3, 5, 9 and the fallback ignore p2 and pass a fixed value built
                // by updateChangedFlags, so the callee's changed mask never depends on the caller.
                sessionDebugFragment.Content(state, composer, updateChangedFlags(1))
                return Unit
            }
            1 -> {
                val modifier = first as Modifier
                val model = second as SectionModel
                val composer = p1 as Composer
                SectionComposables.Section(modifier, model, composer, updateChangedFlags(49))
                return Unit
            }
            2 -> {
                val splashFragment = first as SplashFragment
                val loadingState = second as ValueState<*>
                val composer2 = p1 as Composer
                val changed2 = p2 as Int
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports skipping. For example, changed = 6 gives 6 and 3 = 2, so a
                // skipping composer jumps to the group end, while changed = 0 always runs the
                // body. Branches 4 and 8 use the same check.
                if (((changed2 and 3) != 2 || !composer2.skipping)) {
                    splashFragment.Content(composer2, 0)
                    // The loading flag is read from the state on every run, so a change to it
                    // reaches the visibility wrapper on the next recomposition.
                    val visible = loadingState.value as Boolean
                    val content: ComposableLambda = SplashComposables.loadingContent
                    CoroutineLauncher.VisibilityContent(Modifier, visible, content, composer2, 390, 0)
                } else {
                    composer2.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                // The destination and its host are passed on unchanged; host is not cast.
                val destination = first as ChipotleUBottomSheetDestination
                val host = second
                val composer = p1 as Composer
                ComposeRouteContent.BottomSheetContent(destination, host, composer, updateChangedFlags(1))
                return Unit
            }
            4 -> {
                val subscriptionFragment = first as SubscriptionFragment
                val uiState = second as ValueState<*>
                val composer3 = p1 as Composer
                val changed3 = p2 as Int
                if (((changed3 and 3) != 2 || !composer3.skipping)) {
                    // The state value must be a SubscriptionUiState; any other type throws here.
                    val title = (uiState.value as SubscriptionUiState).title
                    val viewModel = subscriptionFragment.viewModel
                    // The leave callback is a remembered method reference on the view model. It is
                    // rebuilt only when the view model instance changes or nothing has been
                    // remembered yet (Composer.Empty), so later recompositions hand the header the
                    // same reference.
                    val viewModelChanged = composer3.changedInstance(viewModel)
                    var onLeave = composer3.rememberedValue()
                    if (viewModelChanged || onLeave === Composer.Empty) {
                        onLeave = viewModel::showLeaveChipotleUDialog
                        composer3.updateRememberedValue(onLeave)
                    }
                    OrderActions.SubscriptionHeader(title, (onLeave as KFunction<*>) as () -> Unit, null, composer3, 0)
                } else {
                    composer3.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val converter = first as AnnouncementConverter
                val drawable = second as Drawable
                val composer = p1 as Composer
                converter.DrawableContent(drawable, composer, updateChangedFlags(49))
                return Unit
            }
            6 -> {
                // Builds the text context menu: p1 is the builder that collects the items, and p2
                // is the Context handed to the default and generic text items.
                val clipboardViewModel = first as ClipboardViewModel
                val menuState = second as ContextMenuState
                val menuBuilder = p1 as TextContextMenuBuilder
                val applicationContext = p2 as Context
                val editable = clipboardViewModel.isEditable()
                val annotatedString: AnnotatedString? = clipboardViewModel.annotatedText()
                val text: String? = annotatedString?.text
                val selection = clipboardViewModel.selection
                // The selection is translated through the offset mapping. The packed range holds
                // the start in its upper 32 bits and the end in its lower 32, so start 3 and end 7
                // become mapOffset(3) and mapOffset(7), which are packed into a new range. With no
                // selection the range is null, and only the default items are added.
                val transformedSelection: TextLayoutConstants? = if (selection != null) {
                    val packed = selection.packedValue
                    val offsetMapping = clipboardViewModel.offsetMapping
                    TextLayoutConstants(
                        TextRanges.packRange(
                            offsetMapping.mapOffset((packed shr 32).toInt()),
                            offsetMapping.mapOffset((packed and 0xffffffffL).toInt())
                        )
                    )
                } else {
                    null
                }
                val classificationHelper = clipboardViewModel.classificationHelper
                // These are the default menu items, bound to the view model, menu state and
                // context; every path below invokes them exactly once.
                val defaultItems = MenuItemsLambda(clipboardViewModel, menuState, applicationContext, 8)
                // Classification items are used only when there is text, a mapped selection and a
                // TextClassificationHelper. Otherwise the menu gets the defaults, plus the generic
                // text items when both text and selection exist.
                if (text != null && transformedSelection != null && classificationHelper != null && classificationHelper is TextClassificationHelper) {
                    val range = transformedSelection.packedValue
                    val actionHandler = classificationHelper.actionHandler
                    val classificationJob = classificationHelper.classificationJob
                    var textClassification: TextClassification? = null
                    // A result is taken from the classification job only while the job is still
                    // active, and only if its range and text match the current ones; the active
                    // job is cancelled whether or not they match. An inactive job leaves the
                    // classification null, which gives only the default items.
                    if (classificationJob.isActive()) {
                        val value = (classificationHelper.classificationState as MutableValueHolder<*>).value as TextClassificationSelection?
                        textClassification = if (value != null && TextLayoutConstants.rangesEqual(range, value.range) && text == value.text) {
                            value.classification
                        } else {
                            null
                        }
                        classificationJob.cancel(null)
                    }
                    if (textClassification == null) {
                        defaultItems.invoke(menuBuilder)
                    } else {
                        // If the classification has actions, the item for action 0 goes first. If
                        // it has none, an item with index -1 is added only when there is an icon
                        // or label and also an intent or click listener.
                        if (!textClassification.actions.isEmpty()) {
                            menuBuilder.items.add(ClassificationMenuItem(actionHandler, textClassification, 0))
                        } else if ((textClassification.icon != null || !TextUtils.isEmpty(textClassification.label)) && (textClassification.intent != null || textClassification.onClickListener != null)) {
                            menuBuilder.items.add(ClassificationMenuItem(actionHandler, textClassification, -1))
                        }
                        // The default items follow the primary item, then one item is added for
                        // each remaining action. For three actions, indices 1 and 2 are added
                        // here, after index 0 above.
                        defaultItems.invoke(menuBuilder)
                        val actions: List<RemoteAction> = textClassification.actions
                        val size = actions.size
                        for (index in 0 until size) {
                            val remoteAction = actions[index]
                            if (index > 0) {
                                menuBuilder.items.add(ClassificationMenuItem(actionHandler, textClassification, index))
                            }
                        }
                    }
                    // The generic text items are appended last, using the mapped range.
                    ComposeSupport.addTextContextMenuItems(menuBuilder, applicationContext, editable, text, transformedSelection.packedValue)
                } else {
                    defaultItems.invoke(menuBuilder)
                    if (text != null && transformedSelection != null) {
                        ComposeSupport.addTextContextMenuItems(menuBuilder, applicationContext, editable, text, transformedSelection.packedValue)
                    }
                }
                return Unit
            }
            7 -> {
                // p1 and p2 go straight to the bottom-nav content, and its result is returned.
                return BottomNavBarContent(first as TabState, second as TopLevelHomeFragment).invoke(p1, p2)
            }
            8 -> {
                val uiDevFragment = first as UiDevFragment
                val uiState = second as ValueState<*>
                val composer5 = p1 as Composer
                val changed5 = p2 as Int
                if (((changed5 and 3) != 2 || !composer5.skipping)) {
                    // The dev screen is rendered from the current state value, which must be an
                    // ActionsUiState.
                    uiDevFragment.Content(uiState.value as ActionsUiState, composer5, 0)
                } else {
                    composer5.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val uiDevFragment = first as UiDevFragment
                val actionsUiState = second as ActionsUiState
                val composer = p1 as Composer
                uiDevFragment.Content(actionsUiState, composer, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Reached by every kind outside 0 to 9.
                val viewAllOrdersFragment = first as ViewAllOrdersFragment
                val modifier = second as Modifier
                val composer = p1 as Composer
                viewAllOrdersFragment.Content(modifier, composer, updateChangedFlags(1))
                return Unit
            }
        }
    }
}
