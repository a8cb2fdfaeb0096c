/*
 * Implements a single Function1 that picks one of many behaviours by an integer kind fixed at
 * construction, with captured as the object that behaviour works on. invoke switches on kind,
 * casts captured and the argument to the types that branch expects, and then does one of three
 * things: returns a modified copy of a state, performs a side effect and returns Unit, or returns
 * a computed value. Kinds 0 to 25 have their own branches, and any other kind falls through to
 * removeCard. A captured value or argument of the wrong type throws ClassCastException at the
 * cast.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.compose.foundation.ScrollState as DragScrollState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.NavigationEvent
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment
import com.urbanairship.actions.WalletLoadingActivity
import kotlin.reflect.KVariance
import kotlin.reflect.KTypeProjection
import kotlin.jvm.internal.TypeReference
import java.util.LinkedHashMap
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder
import androidx.compose.ui.geometry.Offset as DurationMath

class LambdaDispatcher : Function1<Any?, Any?> {
   /**
    * Selects the branch in invoke and never changes after construction.
    */
   @JvmField
   val kind: Int
   /**
    * The runtime type must match what the branch for kind casts it to, or invoke throws.
    */
   @JvmField
   val captured: Any?

   constructor(captured: LambdaDispatcher, handle: HandleEventReference) {
      // Kind is fixed at 11 whatever handle is, so captured must itself be a dispatcher that
      // receives node payloads.
      this.kind = 11
      this.captured = captured
   }

   constructor(captured: Any?, kind: Int) {
      this.kind = kind
      this.captured = captured
   }

   override operator fun invoke(value: Any?): Any? {
      when (this.kind) {
         // Copies the ScanFabState with the captured label; all other fields keep their values.
         0 -> return (value as ScanFabState).copy(label = this.captured as StringResourceHolder)
         1 -> {
            val scrollState = this.captured as DragScrollState
            val delta: Float = value as Float
            // The library's ScrollState runs this drag-delta body itself: the target is clamped to
            // [0, maxValue], the position moves by whole pixels and the sub-pixel remainder is kept
            // for the next delta; it returns the consumed delta, so nested scrolling gets the rest.
            return scrollState.dispatchRawDelta(delta)
         }
         2 -> {
            val runner = this.captured as ActionRunner
            val duration = value as DurationMath
            // runner.run receives start, the raw packed bits of the offset, and end, and its Long
            // result is wrapped back into an Offset.
            return DurationMath(runner.run(runner.start, duration.packedValue, runner.end))
         }
         3 -> return handlePress(this.captured as AddressRepository, value as SizeHolder)
         4 -> return termsLinks(this.captured as SignUpViewModel, value as SignUpState)
         5 -> {
            val collector = this.captured as ObjectCollector
            // Only ObservedState values are marked with 4 before collection; any other value is
            // added as is.
            if (value is ObservedState) {
               value.markAccessed(4)
            }
            collector.add(value)
            return Unit
         }
         6 -> {
            val observer = this.captured as SnapshotStateObserver
            // Reads made while observation is paused (withNoObservations) are not recorded.
            if (observer.i) return Unit
            // The lock guards the shared scope map; j and its scope must already be set, which
            // means the read must happen inside an observation, or the !! throws.
            synchronized(observer.g) {
               val scopeMap = observer.j!!
               val scope = scopeMap.scope!!
               val token = scopeMap.token
               var reads = scopeMap.reads
               if (reads == null) {
                  // First read in this scope: create and register its read map
                  reads = ReadCountMap()
                  scopeMap.reads = reads
                  scopeMap.scopeToReads.put(scope, reads)
               }
               // The read is recorded against the current token and scope, so a later change to
               // value can be traced back to this scope.
               scopeMap.recordRead(value, token, scope, reads)
            }
            return Unit
         }
         7 -> return withProfile(this.captured as GroupData, value as SubscriptionsState)
         8 -> {
            val callback = this.captured as (Any?, Any?) -> Any?
            val converter = Converters.defaultConverter
            val entry = value as ChangeEntry
            // The callback receives the current value unwrapped from its ValueHolder and the
            // previous value passed through the default converter, in that order.
            callback.invoke((entry.current as ValueHolder).value, converter.transform.invoke(entry.previous))
            return Unit
         }
         9 -> {
            val drawable = this.captured as Drawable
            val scope = value as DrawScope
            val canvas = scope.drawContext.canvas
            // Bounds are reset on every draw to the scope size, truncated to whole pixels, so the
            // drawable fills the area; for example, a size of 120.7 by 48.2 gives bounds
            // 0,0,120,48.
            drawable.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())
            drawable.draw(canvas.nativeCanvas)
            return Unit
         }
         10 -> {
            (value as (Any?) -> Any?).invoke(this.captured as CallbackReceiver)
            return Unit
         }
         11 -> {
            val callback = this.captured as LambdaDispatcher
            if (value !is ContextMenuDataNode) {
               throw IllegalStateException(
                  "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
               )
            }
            // Returns true rather than Unit after forwarding the node's payload; a node of any
            // other type has already thrown.
            callback.invoke(value.payload)
            return true
         }
         12 -> {
            val scrollOffset = this.captured as ScrollOffsetState
            var delta: Float = value as Float
            // Clamps the drag so the offset stays within 0 to viewport.length(). For example,
            // offset 30, length 100 and delta 90 give 120, so delta becomes 70 and the offset 100;
            // delta -50 gives -20, so delta becomes -30 and the offset 0.
            val updatedOffsetDrag: Float = scrollOffset.currentOffset() + delta
            val viewport = scrollOffset.viewport
            if (updatedOffsetDrag > viewport.length()) {
               delta = viewport.length() - scrollOffset.currentOffset()
            } else if (updatedOffsetDrag < 0.0F) {
               delta = -scrollOffset.currentOffset()
            }
            val calculateNewOffset: Float = scrollOffset.currentOffset() + delta
            scrollOffset.offset.update(calculateNewOffset)
            // Returns the part of the delta actually applied, which can be smaller than the one
            // requested.
            return delta
         }
         13 -> return applyLinkStyles(this.captured as Quadruple, value as IndexedRange)
         14 -> return toolbarActions(this.captured as ToolbarViewModel, value as ToolbarStateValue)
         15 -> return TabSelectedNavigation(this.captured as TabSelectedEvent, 15).invoke(value as NavigationBuilder)
         16 -> {
            (this.captured as MediatorValue).setValue(value)
            return Unit
         }
         17 -> return describeTriple(this.captured as SerialTriple, value as SerialDescriptorBuilder)
         18 -> return typeToString(this.captured as TypeReference, value as KTypeProjection)
         19 -> return UiDevActionItems(this.captured as ActionsUiState).invoke(value as LazyListScope)
         20 -> return UiDevDestinations(this.captured as ScreenViewModelHolder).invoke(value as ActionsUiState)
         21 -> return countryOptions(this.captured as LinkedHashMap<*, *>, value as CartState)
         22 -> return ClearNameFocusHandler(this.captured as UpdateNameFragment).invoke(value as Unit)
         23 -> return navigateToScreen(this.captured as ScrollableOwner, value as NavigationBuilder)
         24 -> return openWalletUri(this.captured as WalletLoadingActivity, value as LoadFailure)
         25 -> return withAppContext(this.captured as AppContext, value as FlagsState)
         else -> return removeCard(this.captured as Card, value as FlagsState)
      }
   }

   /**
    * A selection is attempted only when the field is editable, has non-empty text and has a
    * layout; dismiss is called only in that same case, so other presses are left alone.
    */
   private fun handlePress(manager: AddressRepository, event: SizeHolder): Unit {
      val position = event.position
      val address: ClipboardViewModel = manager.type as ClipboardViewModel
      val isValid: Boolean = address.isEditable()
         && address.value().content.text.length != 0
         && address.layoutHolder?.layout() != null
      if (isValid) {
         manager.select(address.value(), position, false, ProviderRef.JSON)
      }

      if (isValid) {
         event.dismiss()
      }

      return Unit
   }

   /**
    * Resolves the selected country's resources once, then binds every link key to an action
    * carrying the view model, those resources and a distinct number from 3 to 10.
    */
   private fun termsLinks(viewModel: SignUpViewModel, state: SignUpState): List<Pair<String, TermsLinkAction>> {
      val country: CountryResources = ResourceProvider.countryResources(state.selectedCountry)
      return listOf(
         "privacy" to TermsLinkAction(viewModel, country, 3),
         "subscription_contact" to TermsLinkAction(viewModel, country, 4),
         "contact" to TermsLinkAction(viewModel, country, 5),
         "terms" to TermsLinkAction(viewModel, country, 6),
         "rewards_terms" to TermsLinkAction(viewModel, country, 7),
         "home" to TermsLinkAction(viewModel, country, 8),
         "mobileTerms" to TermsLinkAction(viewModel, country, 9),
         "financialIncentives" to TermsLinkAction(viewModel, country, 10)
      )
   }

   private fun withProfile(group: GroupData, state: SubscriptionsState): SubscriptionsState {
      val profile: Profile = group.profile
      // Replaces only the profile, taking it from the captured group.
      return state.copy(profile = profile)
   }

   private fun withAppContext(context: AppContext, state: FlagsState): FlagsState {
      return state.copy(appContext = context)
   }

   /**
    * Builds seven toolbar presets, indexed 0 to 6, each bound to the view model; the returned
    * state is built new from them, so nothing from the incoming state is carried over.
    */
   private fun toolbarActions(viewModel: ToolbarViewModel, state: ToolbarStateValue): ToolbarStateValue {
      val buttonConfigs = listOf(
         ActionHolder(R.string.developer_components_toolbar_default_title, ToolbarConfigAction(viewModel, 0)),
         ActionHolder(R.string.developer_components_toolbar_default_menu_title, ToolbarConfigAction(viewModel, 1)),
         ActionHolder(R.string.developer_components_toolbar_up_title, ToolbarConfigAction(viewModel, 2)),
         ActionHolder(R.string.developer_components_toolbar_up_menu_title, ToolbarConfigAction(viewModel, 3)),
         ActionHolder(R.string.developer_components_toolbar_close_title, ToolbarConfigAction(viewModel, 4)),
         ActionHolder(R.string.developer_components_toolbar_close_menu_title, ToolbarConfigAction(viewModel, 5)),
         ActionHolder(R.string.developer_components_toolbar_none_title, ToolbarConfigAction(viewModel, 6))
      )
      return ToolbarStateValue(buttonConfigs.map { ActionItem(it) })
   }

   /**
    * The captured styles go only onto link annotations that have no styles yet. A plain link
    * returns early, a clickable link gets a copy, and anything else or any already-styled link
    * comes back unchanged.
    */
   private fun applyLinkStyles(styles: Quadruple, range: IndexedRange): IndexedRange {
      val item = range.item
      if (item is PlainLinkAnnotation && item.styles == null) {
         return range.copy(item = PlainLinkAnnotation(item.url, styles, item.listener))
      }
      var result = range
      if (item is ClickableLinkAnnotation && item.styles == null) {
         result = range.copy(item = ClickableLinkAnnotation(item.tag, styles, item.listener))
      }
      return result
   }

   /**
    * Builds one radio option per entry, in the map's insertion order; each key must be a String,
    * and each value is wrapped as the option's text.
    */
   private fun countryOptions(countries: LinkedHashMap<*, *>, state: CartState): CartState {
      val options = ArrayList<RadioOption>(countries.size)
      for (entry in countries.entries) {
         options.add(RadioOption(entry.key as String, StringResourceHolder(entry.value, null, null, 30), null, 12))
      }
      return state.copy(options = options)
   }

   /**
    * Elements are added in the order first, second, third, and that order fixes their positions in
    * the descriptor.
    */
   private fun describeTriple(triple: SerialTriple, builder: SerialDescriptorBuilder): Unit {
      SerialDescriptorBuilder.addElement(builder, "first", triple.first.descriptor())
      SerialDescriptorBuilder.addElement(builder, "second", triple.second.descriptor())
      SerialDescriptorBuilder.addElement(builder, "third", triple.third.descriptor())
      return Unit
   }

   /**
    * Renders a type projection as text: a null variance is a star projection, "*"; otherwise the
    * type text gets "in " or "out " in front, or nothing when invariant. For example, OUT over T
    * gives "out T".
    */
   private fun typeToString(reference: TypeReference, projection: KTypeProjection): String {
      val variance = projection.variance
      val type = projection.type
      var result: String
      if (variance == null) {
         result = "*"
      } else {
         val typeReference = type as? TypeReference
         // TypeReference types are rendered through e(true); any other type falls back to its
         // toString.
         result = typeReference?.e(true) ?: type.toString()
         when (variance) {
            KVariance.INVARIANT -> {}
            KVariance.IN -> result = "in " + result
            KVariance.OUT -> result = "out " + result
         }
      }

      return result
   }

   private fun navigateToScreen(owner: ScrollableOwner, builder: NavigationBuilder): Unit {
      // Delegates to VerifyPhoneSelectors.leaveScreen with the builder.
      VerifyPhoneSelectors.leaveScreen(builder)
      return Unit
   }

   private fun openWalletUri(activity: WalletLoadingActivity, result: LoadFailure): Unit {
      val uri = result.uri
      // The uri is opened with ACTION_VIEW only when there is no error and the uri is present; in
      // every other case the activity finishes.
      if (result.error == null && uri != null) {
         activity.startActivity(Intent("android.intent.action.VIEW", uri))
      } else {
         activity.finish()
      }

      return Unit
   }

   private fun removeCard(card: Card, state: FlagsState): FlagsState {
      // Removes every card equal to the captured one, not just the first; if none match, the copy
      // holds an equal list.
      val remainingCards = state.cards.filter { it != card }
      return state.copy(cards = remainingCards)
   }
}
