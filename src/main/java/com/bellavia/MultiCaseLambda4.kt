/*
 * Packs fourteen unrelated one-argument bodies into one function class: branch values 0 to 12 each
 * select their own case, and any other value falls to the final one. Each case casts the three
 * captures and the argument to the types it expects, so a caller must pair the branch with
 * captures and an argument of matching types, or the cast throws. Cases 0, 1, 5 and the fallback
 * return a new value; the rest return Unit and act through side effects, several by writing into
 * Ref holders the caller also reads. The private extension at the end builds the string holders
 * that case 0 uses.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.navigation.NavHostController as NavigationController
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardPurchaseResponse
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.text.TextRange as TextLayoutConstants
import androidx.compose.ui.input.pointer.PointerInputChange as SizeHolder
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel as AccountVerificationViewModel

/**
 * Function object holding up to three captured values; [branch] selects which of several unrelated bodies
 * [invoke] runs on them.
 */
class MultiCaseLambda4(
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
    @JvmField val thirdCapture: Any?,
    @JvmField val branch: Int,
) : Function1<Any?, Any?> {

    /**
     * The argument is cast to a different type in each case. All of these casts are to non-null
     * types, so a null argument fails at the cast in every case except 9, which passes it uncast
     * to the captured action.
     */
    @Suppress("UNCHECKED_CAST", "LongParameterList", "LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    override fun invoke(method_argument: Any?): Any? {
        // The branch is fixed at construction, so every call on one instance runs the same case.
        when (branch) {
            0 -> {
                // Case 0 is a state reducer for a finished reward redemption: it returns a copy of
                // the incoming state carrying the confirmation screen to show and the redeemed
                // reward.
                val viewModel = firstCapture as RewardsExchangeViewModel2
                val redeemRewardResponse = secondCapture as RewardPurchaseResponse
                val redeemReward = thirdCapture as Reward?
                val state = method_argument as RewardsExchangeState
                // The offer comes from the view model's current state rather than from the
                // incoming state, so the screen reflects whichever offer is selected when the
                // reducer runs. A null offer gives no screen.
                val selectedRewardsExchangeOffer = viewModel.state.value.selectedRewardsExchangeOffer
                val redeemConfirmScreenState: RedeemConfirmationScreen? =
                    if (selectedRewardsExchangeOffer == null) {
                        null
                    } else {
                        val successText = selectedRewardsExchangeOffer.title
                        // The offer type is matched to a category by name without regard to case,
                        // so "food" and "FOOD" both give FOOD. A null type, or a name with no
                        // match, yields a null category and so no screen.
                        val category = selectedRewardsExchangeOffer.offerType?.let { OfferCategory.findByNameIgnoreCase(it) }

                        when (category) {
                            null -> null
                            OfferCategory.FOOD -> {
                                // Title and body are both formatted with the offer title, so the
                                // title appears in both strings.
                                RedeemConfirmationScreen(
                                    title = R.string.rewards_redeem_success_food.toStringResourceHolder(successText),
                                    body = R.string.offer_has_been_added_to_your_account.toStringResourceHolder(
                                        successText
                                    ),
                                    actionButtonText = R.string.hooray.toStringResourceHolder(),
                                    showRewardsSubtext = true,
                                    showCheckmarkAnimation = true,
                                )
                            }

                            OfferCategory.GOODS -> {
                                // Texts come from the purchase response's display info and fall
                                // back to fixed resources when that info or the field is null. The
                                // image is set only for a non-empty media link; a null or empty
                                // link leaves imageLink null.
                                RedeemConfirmationScreen(
                                    title = R.string.rewards_redeem_success_goods.toStringResourceHolder(),
                                    body = StringResourceHolder(redeemRewardResponse.displayInfo?.description ?: R.string.email_will_arrive_promo_code),
                                    actionButtonText = StringResourceHolder(redeemRewardResponse.displayInfo?.title ?: R.string.time_to_shop_chipotle_goods),
                                    imageLink = redeemRewardResponse.displayInfo?.mediaUri?.takeIf { it.isNotEmpty() }?.let { ImageResourceHolder(it) },
                                    showCheckmarkAnimation = true,
                                    showBanner = false,
                                    showRewardsSubtext = true,
                                    showSuccessSfx = true,
                                    showIdealImageRatioSubtext = false,
                                )
                            }

                            OfferCategory.GIVING -> {
                                // The body is formatted with the donation amount and the
                                // foundation name, in that order. This is the one category shown
                                // without the checkmark animation.
                                RedeemConfirmationScreen(
                                    title = R.string.rewards_redeem_success_giving.toStringResourceHolder(),
                                    body = R.string.amount_has_been_donated.toStringResourceHolder(
                                        selectedRewardsExchangeOffer.donationAmount, selectedRewardsExchangeOffer.foundationName
                                    ),
                                    actionButtonText = R.string.go_you_thanks_for_giving_back.toStringResourceHolder(),
                                    showRewardsSubtext = true,
                                    showCheckmarkAnimation = false,
                                )
                            }
                        }
                    }
                // The reward, which may be null, is stored even when no screen could be built, so
                // a null screen still comes with the redeemed reward recorded.
                return state.copy(
                    redeemConfirmationScreen = redeemConfirmScreenState, redeemedReward = redeemReward,
                )
            }
            1 -> {
                // Case 1 registers a keyed entry and returns an EffectDisposer built from the same
                // holder, key and entry.
                val error = firstCapture as ErrorHolder
                val paraKey = secondCapture
                val effect = thirdCapture as EntryValue
                method_argument as InputScope

                val registeredKeys = error.registeredKeys
                // A key that is already present fails the require with IllegalArgumentException
                // before anything changes, so a duplicate leaves both registeredKeys and
                // taskManager as they were.
                require(!registeredKeys.contains(paraKey)) { "Key $paraKey was used multiple times " }
                error.taskManager.remove(paraKey)
                registeredKeys.set(paraKey, effect)
                val effectResult = EffectDisposer(error, paraKey, effect, 3)
                return effectResult
            }
            2 -> {
                val repository = firstCapture as AddressRepository2
                val resultHandler = secondCapture as ImsAuthService
                val touchHandled = thirdCapture as Ref.BooleanRef
                // Case 2 handles a pointer change for the selection manager held as the
                // repository's view model, committing its current value at the pointer's
                // prioritized id.
                val pointer = method_argument as SizeHolder

                val ptrId = pointer.prioritized
                val clipboard = repository.viewModel as ClipboardViewModel
                var handled = false
                // Nothing happens unless the field is editable and has text. With empty text or a
                // read-only field, the pointer is left unconsumed and the flag is untouched.
                if (clipboard.isEditable() && clipboard.current().text.text.isNotEmpty()) {
                    val textFieldState = clipboard.textFieldState
                    // A missing text field state or a null snapshot also skips the commit, so all
                    // three conditions must hold before handled becomes true.
                    if (textFieldState != null && textFieldState.snapshot() != null) {
                        repository.commit(clipboard.current(), ptrId, false, resultHandler)
                        handled = true
                    }
                }

                // After a commit, the pointer change is cleared and the shared flag is set to
                // true, which lets the owner of touchHandled see that this handler took the event.
                // This case never resets the flag to false.
                if (handled) {
                    pointer.clear()
                    touchHandled.element = true
                }
                return Unit
            }
            3 -> {
                val configHolder = firstCapture as LambdaSwitchFunction
                val configs = secondCapture as ConfigHolder
                val saved = (thirdCapture as KoinModuleLambda)
                val throwable = (method_argument) as Throwable

                // Case 3 first invokes the first capture with the throwable, then reports it to
                // the config store with false as the second argument. Each pending element is
                // therefore handed on only after the store has seen the throwable.
                configHolder.invoke(throwable)
                val context = configs.configStore
                context.report(throwable, false)
                // Hands every element still pending in the store to the callback.
                while (true) {
                    // The loop ends, returning Unit, the first time getOrNull yields null for the
                    // store's next pending value. Every element is passed together with the same
                    // throwable.
                    val element = ReceiveResults.getOrNull(context.pending()) ?: return Unit
                    saved.invoke(element, throwable)
                }
            }
            4 -> {
                var isAligned = firstCapture as Function2<Any?, Any?, Any?>?
                var header = secondCapture as String?
                var scrollOffset = (thirdCapture as String?)
                var listScope = (method_argument) as ListItemsScope
                // Case 4 adds items in a fixed order: a titled section, then an optional slot
                // section, then up to two text sections. The titled section is always added and
                // gets the first and third captures. The integer given to composableLambdaInstance
                // is the key the Compose runtime uses to tell these lambdas apart, and each item
                // has its own.
                listScope.item(
                    content = composableLambdaInstance(622979542, true, TitledSectionContent(3, isAligned, scrollOffset))
                )
                // The slot section appears only when the first capture is non-null.
                if (isAligned != null) {
                    listScope.item(
                        content = composableLambdaInstance(2056214716, true, SlotSectionContent(1, isAligned))
                    )
                }
                // The text section with the header is added only for a non-null header. The one
                // after it is added in every case and is passed the header even when that is null.
                if (header != null) {
                    listScope.item(
                        content = composableLambdaInstance(-884818323, true, TextSectionContent(header, 6))
                    )
                }
                listScope.item(
                    content = composableLambdaInstance(-400628851, true, TextSectionContent(header, 7))
                )
                return Unit
            }
            5 -> {
                // Case 5 maps one range in a sequence of ranges and uses the shared skip flag to
                // carry state from one call to the next.
                var skip = firstCapture as Ref.BooleanRef
                var editState = secondCapture as IndexedRange
                var current = thirdCapture as TextSpanStyle?
                val arg = method_argument as IndexedRange

                // The flag read here was set by the previous call, so a replacement can only
                // happen for the range that follows one equal to editState.
                val matched = if (skip.element) {
                    val item = arg.item
                    val end = arg.end
                    val start = arg.start
                    // A range is replaced only when its item is a TextSpanStyle and its start and
                    // end equal editState's. The new range keeps those bounds and takes current,
                    // or a default TextSpanStyle when current is null. For example, with editState
                    // spanning 2 to 5, a call for editState and then one for a style range from 2
                    // to 5 turns the second into current's style over 2 to 5.
                    if (item is TextSpanStyle && start == editState.start && end == editState.end) {
                        IndexedRange(current ?: TextSpanStyle(), start, end)
                    } else {
                        arg
                    }
                } else {
                    arg
                }
                // The flag is set only after the result is chosen, using equality with editState,
                // so it is ready for the next call. Any range not equal to editState turns it off
                // again.
                skip.apply {
                    this.element = editState == arg
                }
                return matched
            }
            6 -> {
                var mapper = firstCapture as TextValueMapper
                var onChange = secondCapture as Function1<Any?, Any?>
                var update = (thirdCapture as Ref.ObjectRef<Any?>)
                var latest = (method_argument) as List<*>
                // Case 6 maps the new list once and publishes the result twice: to the updater
                // held in the shared object ref, if there is one, and to the change callback.
                val materialPagerState = update.element as ConditionalUpdater?
                val update2 = mapper.map(latest)
                // The updater is given null as its first argument and the mapped value as the
                // second. When the ref holds null, this step is skipped.
                materialPagerState?.replaceIfCurrent(null, update2)
                // The callback always receives the mapped value, whether or not an updater was
                // present.
                onChange.invoke(update2)
                return Unit
            }
            7 -> {
                // Case 7 performs one editing or navigation action on the text field snapshot.
                // Actions that change the text go out through the dispatcher entry rather than
                // being applied here.
                val item = firstCapture as EditAction
                val entry = secondCapture as BatchDispatcher
                val cancelled = thirdCapture as Ref.BooleanRef
                val ious = method_argument as TextFieldSnapshot

                when (item) {
                    EditAction.COPY -> {
                        entry.dispatcher.copy(false)
                    }
                    EditAction.PASTE -> {
                        entry.dispatcher.paste()
                    }
                    EditAction.CUT -> {
                        entry.dispatcher.cut()
                    }
                    // Moving by a character first drops any pending composition, and on empty text
                    // nothing else happens. A collapsed selection moves one character; a
                    // non-collapsed one collapses to its min or max end, chosen by
                    // isSelectionReversed, instead of moving.
                    EditAction.LEFT_CHAR -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            if (TextLayoutConstants.isCollapsed(ious.selection)) {
                                ious.moveLeft()
                            } else if (ious.isSelectionReversed()) {
                                ious.setSelection(TextLayoutConstants.min(ious.selection), TextLayoutConstants.min(ious.selection))
                            } else {
                                ious.setSelection(TextLayoutConstants.max(ious.selection), TextLayoutConstants.max(ious.selection))
                            }
                        }
                    }
                    // Mirrors LEFT_CHAR with the min and max ends swapped for each result of
                    // isSelectionReversed.
                    EditAction.RIGHT_CHAR -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            if (TextLayoutConstants.isCollapsed(ious.selection)) {
                                ious.moveRight()
                            } else if (ious.isSelectionReversed()) {
                                ious.setSelection(TextLayoutConstants.max(ious.selection), TextLayoutConstants.max(ious.selection))
                            } else {
                                ious.setSelection(TextLayoutConstants.min(ious.selection), TextLayoutConstants.min(ious.selection))
                            }
                        }
                    }
                    EditAction.LEFT_WORD -> {
                        ious.moveLeftWord()
                    }
                    EditAction.RIGHT_WORD -> {
                        ious.moveRightWord()
                    }
                    EditAction.PREV_PARAGRAPH -> {
                        ious.moveToPrevParagraph()
                    }
                    EditAction.NEXT_PARAGRAPH -> {
                        ious.moveToNextParagraph()
                    }
                    // Vertical movement needs the text layout, so with empty text or no layout yet
                    // the selection stays put. The offset from verticalOffset, with -1 for up or 1
                    // for down, becomes a collapsed selection.
                    EditAction.UP -> {
                        if (ious.text.text.isNotEmpty()) {
                            val layout = ious.layout
                            if (layout != null) {
                                val offset = ious.verticalOffset(layout, -1)
                                ious.setSelection(offset, offset)
                            }
                        }
                    }
                    EditAction.DOWN -> {
                        if (ious.text.text.isNotEmpty()) {
                            val layout = ious.layout
                            if (layout != null) {
                                val offset = ious.verticalOffset(layout, 1)
                                ious.setSelection(offset, offset)
                            }
                        }
                    }
                    // Page movement works like UP and DOWN but needs the layout coordinates and
                    // asks pageOffset for the target offset.
                    EditAction.PAGE_UP -> {
                        if (ious.text.text.isNotEmpty()) {
                            val coordinates = ious.coordinates
                            if (coordinates != null) {
                                val offset = ious.pageOffset(coordinates, -1)
                                ious.setSelection(offset, offset)
                            }
                        }
                    }
                    EditAction.PAGE_DOWN -> {
                        if (ious.text.text.isNotEmpty()) {
                            val coordinates2 = ious.coordinates
                            if (coordinates2 != null) {
                                val offset = ious.pageOffset(coordinates2, 1)
                                ious.setSelection(offset, offset)
                            }
                        }
                    }
                    EditAction.LINE_START -> {
                        ious.moveToLineStart()
                    }
                    EditAction.LINE_END -> {
                        ious.moveToLineEnd()
                    }
                    EditAction.LINE_LEFT -> {
                        ious.moveToLineLeft()
                    }
                    EditAction.LINE_RIGHT -> {
                        ious.moveToLineRight()
                    }
                    // HOME and END clear the pending composition and then, for non-empty text,
                    // collapse the selection to 0 or to the text length. For the text "abc", END
                    // puts the cursor at 3.
                    EditAction.HOME -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            ious.setSelection(0, 0)
                        }
                    }
                    EditAction.END -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            ious.setSelection(ious.text.text.length, ious.text.text.length)
                        }
                    }
                    // Each delete builds an EditCommandFactory with its own code and applies it to
                    // the snapshot. A null result means nothing is dispatched; otherwise the
                    // returned value goes to the entry's dispatch.
                    EditAction.DELETE_PREV_CHAR -> {
                        ious.applyEditOperation(EditCommandFactory(4))?.let {
                            entry.dispatch(it)
                        }
                    }
                    EditAction.DELETE_NEXT_CHAR -> {
                        ious.applyEditOperation(EditCommandFactory(5))?.let {
                            entry.dispatch(it)
                        }
                    }
                    EditAction.DELETE_PREV_WORD -> {
                        ious.applyEditOperation(EditCommandFactory(6))?.let {
                            entry.dispatch(it)
                        }
                    }
                    EditAction.DELETE_NEXT_WORD -> {
                        ious.applyEditOperation(EditCommandFactory(7))?.let {
                            entry.dispatch(it)
                        }
                    }
                    EditAction.DELETE_FROM_LINE_START -> {
                        ious.applyEditOperation(EditCommandFactory(8))?.let {
                            entry.dispatch(it)
                        }
                    }
                    EditAction.DELETE_TO_LINE_END -> {
                        ious.applyEditOperation(EditCommandFactory(9))?.let {
                            entry.dispatch(it)
                        }
                    }
                    // When entry.enabled is false, a newline is committed as text. When it is
                    // true, the keyboard's new-line handler decides, and its result is written
                    // into the shared cancelled flag for the caller.
                    EditAction.NEW_LINE -> {
                        if (!entry.enabled) {
                            entry.dispatch(listOf<EventConsumer>(CommitTextCommand("\n", 1)))
                        } else {
                            cancelled.element = entry.context.actions.inner.keyboard.handleNewLine(entry.limit)
                        }
                    }
                    // With the entry enabled, no tab is inserted and cancelled is set to false;
                    // otherwise a tab character is committed.
                    EditAction.TAB -> {
                        if (!entry.enabled) {
                            entry.dispatch(listOf<EventConsumer>(CommitTextCommand("\t", 1)))
                        } else {
                            cancelled.element = false
                        }
                    }
                    // Selects from 0 to the text length, so "abc" gets a selection of 0 to 3.
                    // Empty text is left alone after the composition is cleared.
                    EditAction.SELECT_ALL -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            ious.setSelection(0, ious.text.text.length)
                        }
                    }
                    // Each SELECT_ action runs the matching plain move and then calls
                    // markSelection.
                    EditAction.SELECT_LEFT_CHAR -> {
                        ious.moveLeft()
                        ious.markSelection()
                    }
                    EditAction.SELECT_RIGHT_CHAR -> {
                        ious.moveRight()
                        ious.markSelection()
                    }
                    EditAction.SELECT_LEFT_WORD -> {
                        ious.moveLeftWord()
                        ious.markSelection()
                    }
                    EditAction.SELECT_RIGHT_WORD -> {
                        ious.moveRightWord()
                        ious.markSelection()
                    }
                    EditAction.SELECT_PREV_PARAGRAPH -> {
                        ious.moveToPrevParagraph()
                        ious.markSelection()
                    }
                    EditAction.SELECT_NEXT_PARAGRAPH -> {
                        ious.moveToNextParagraph()
                        ious.markSelection()
                    }
                    EditAction.SELECT_LINE_START -> {
                        ious.moveToLineStart()
                        ious.markSelection()
                    }
                    EditAction.SELECT_LINE_END -> {
                        ious.moveToLineEnd()
                        ious.markSelection()
                    }
                    EditAction.SELECT_LINE_LEFT -> {
                        ious.moveToLineLeft()
                        ious.markSelection()
                    }
                    EditAction.SELECT_LINE_RIGHT -> {
                        ious.moveToLineRight()
                        ious.markSelection()
                    }
                    // The vertical and page selections reuse the plain movement steps. They call
                    // markSelection even when nothing moved because the text is empty or the
                    // layout or coordinates are missing.
                    EditAction.SELECT_UP -> {
                        if (ious.text.text.isNotEmpty()) {
                            val layout = ious.layout
                            if (layout != null) {
                                val offset = ious.verticalOffset(layout, -1)
                                ious.setSelection(offset, offset)
                            }
                        }
                        ious.markSelection()
                    }
                    EditAction.SELECT_DOWN -> {
                        if (ious.text.text.isNotEmpty()) {
                            val layout2 = ious.layout
                            if (layout2 != null) {
                                val offset = ious.verticalOffset(layout2, 1)
                                ious.setSelection(offset, offset)
                            }
                        }
                        ious.markSelection()
                    }
                    EditAction.SELECT_PAGE_UP -> {
                        if (ious.text.text.isNotEmpty()) {
                            val coordinates3 = ious.coordinates
                            if (coordinates3 != null) {
                                val offset = ious.pageOffset(coordinates3, -1)
                                ious.setSelection(offset, offset)
                            }
                        }
                        ious.markSelection()
                    }
                    EditAction.SELECT_PAGE_DOWN -> {
                        if (ious.text.text.isNotEmpty()) {
                            val coordinates4 = ious.coordinates
                            if (coordinates4 != null) {
                                val offset = ious.pageOffset(coordinates4, 1)
                                ious.setSelection(offset, offset)
                            }
                        }
                        ious.markSelection()
                    }
                    EditAction.SELECT_HOME -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            ious.setSelection(0, 0)
                        }
                        ious.markSelection()
                    }
                    EditAction.SELECT_END -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            ious.setSelection(ious.text.text.length, ious.text.text.length)
                        }
                        ious.markSelection()
                    }
                    // Collapses the selection onto its end offset, so a selection from 2 to 7
                    // leaves the cursor at 7.
                    EditAction.DESELECT -> {
                        ious.pendingComposition.value = null
                        if (ious.text.text.isNotEmpty()) {
                            // The selection end is kept in the low 32 bits.
                            val selectionEnd = (ious.selection and 0xffffffffL).toInt()
                            ious.setSelection(selectionEnd, selectionEnd)
                        }
                    }
                    // The current text and selection are added to the history before undoing, so
                    // the state being left is kept there too. A null history skips both steps, and
                    // a null undo result leaves the field unchanged.
                    EditAction.UNDO -> {
                        entry.history?.addEdit(ious.state.copy(text = ious.text, selection = ious.selection))

                        val savedEntry = entry.history?.undo()
                        if (savedEntry != null) {
                            entry.callback.invoke(savedEntry)
                        }
                    }
                    // Redo adds nothing to the history first; it only applies a non-null entry
                    // returned by redo through the callback.
                    EditAction.REDO -> {
                        val savedEntry = entry.history?.redo()
                        if (savedEntry != null) {
                            entry.callback.invoke(savedEntry)
                        }
                    }
                    // The character palette and center actions are accepted but do nothing.
                    EditAction.CHARACTER_PALETTE -> {
                    }
                    EditAction.CENTER -> {
                    }
                }
                return Unit
            }
            8 -> {
                val values = firstCapture as ClipboardViewModel
                val id = secondCapture as CoroutineScope2
                val preselectedRows = thirdCapture as Context

                val pair = method_argument as DualStore
                // Case 8 appends context menu entries to the first list of the pair, based on the
                // text field's current state, and resolves their labels through the captured
                // Context's resources.
                val cell = pair.first

                // The menu entries are framed by separators.
                val visibleTypes = MenuSeparator.DEFAULT
                // The same separator object is added at both ends, so with no enabled actions the
                // list gains two adjacent separators.
                cell.add(visibleTypes)

                val cutAction = ClipboardAction.Cut
                // Cut needs a non-collapsed selection, a writable field and non-null clip data.
                // Its launcher and handler are built even when the entry is left out.
                val canCut = !TextLayoutConstants.isCollapsed(values.current().selection) && values.isWritable() && values.clipData != null
                // The three ClipboardCommand instances differ only in their last argument: 1 for
                // cut, 2 for copy and 3 for paste. Each is wrapped in a ScopedLauncher with the
                // captured coroutine scope.
                val cutLauncher = ScopedLauncher(id, ClipboardCommand(values, null, 1))
                val cutResources = preselectedRows.resources
                val cutHandler = MenuItemHandler(7, cutLauncher, null)
                if (canCut) {
                    val key = cutAction.key
                    cell.add(ContextMenuEntry(cutResources.getString(cutAction.stringId), cutHandler, cutAction.drawableId, key))
                }

                val copyAction = ClipboardAction.Copy
                // Copy does not check that the field is writable, so a read-only field with a
                // selection can still offer it.
                val canCopy = !TextLayoutConstants.isCollapsed(values.current().selection) && values.clipData != null
                val copyLauncher = ScopedLauncher(id, ClipboardCommand(values, null, 2))
                val copyResources = preselectedRows.resources
                val copyHandler = MenuItemHandler(7, copyLauncher, null)
                if (canCopy) {
                    val key = copyAction.key
                    cell.add(ContextMenuEntry(copyResources.getString(copyAction.stringId), copyHandler, copyAction.drawableId, key))
                }

                val pasteAction = ClipboardAction.Paste
                // Paste needs a writable field, a true pasteState and clip data; the selection
                // does not matter.
                val canPaste = values.isWritable() && values.pasteState.value && values.clipData != null
                val pasteLauncher = ScopedLauncher(id, ClipboardCommand(values, null, 3))
                val pasteResources = preselectedRows.resources
                val pasteHandler = MenuItemHandler(7, pasteLauncher, null)
                if (canPaste) {
                    val key = pasteAction.key
                    cell.add(ContextMenuEntry(pasteResources.getString(pasteAction.stringId), pasteHandler, pasteAction.drawableId, key))
                }

                val selectAllAction = ClipboardAction.SelectAll
                // Select all is offered when the selection length differs from the text length. In
                // "hello", a selection from 1 to 3 has length 2, not 5, so it shows; a full
                // selection from 0 to 5 hides it. With empty text and a collapsed selection both
                // lengths are 0, so it is hidden.
                val canSelectAll = TextLayoutConstants.length(values.current().selection) != values.current().text.text.length
                // Unlike the clipboard items, this one uses no coroutine launcher. It builds two
                // view model actions: code 1 runs the action, and code 0 is passed as the
                // handler's third argument.
                val selectAllFollowUp = ClipboardViewModelAction(values, 0)
                val selectAllRun = ClipboardViewModelAction(values, 1)
                val selectAllResources = preselectedRows.resources
                val selectAllHandler = MenuItemHandler(7, selectAllRun, selectAllFollowUp)
                if (canSelectAll) {
                    val key = selectAllAction.key
                    cell.add(ContextMenuEntry(selectAllResources.getString(selectAllAction.stringId), selectAllHandler, selectAllAction.drawableId, key))
                }

                val autofillAction = ClipboardAction.Autofill
                // Autofill is offered only in a writable field with a collapsed selection, the
                // opposite selection condition from cut and copy.
                val canAutofill = values.isWritable() && TextLayoutConstants.isCollapsed(values.current().selection)
                val autofillRun = ClipboardViewModelAction(values, 2)
                val autofillResources = preselectedRows.resources
                val autofillHandler = MenuItemHandler(7, autofillRun, null)
                if (canAutofill) {
                    val key = autofillAction.key
                    cell.add(ContextMenuEntry(autofillResources.getString(autofillAction.stringId), autofillHandler, autofillAction.drawableId, key))
                }
                cell.add(visibleTypes)
                return Unit

            }
            
            9 -> {
                // Case 9 keeps the merger subscribed to the single field that the captured action
                // gives for the argument, and records that field in the shared ref.
                val valueAction = firstCapture as ValueAction
                val lastSubscribed = secondCapture as Ref.ObjectRef<Any?>
                val fieldMerger = thirdCapture as MergingLiveData
                val target = valueAction.invoke(method_argument) as ObservableField<*>?
                if (lastSubscribed.element !== target) {
                    if (lastSubscribed.element != null) {
                        val old = lastSubscribed.element as ObservableField<*>
                        // The old field is removed from the merger's sources, and its source info
                        // is unsubscribed; if no info was registered for it, only the removal
                        // happens.
                        val info = (fieldMerger.sources as SourceMap).remove(old) as LiveDataSource?
                        if (info != null) {
                            info.source.unsubscribe(info)
                        }
                    }
                    // The ref is updated before subscribing. A null target leaves the merger with
                    // no field from this case.
                    lastSubscribed.element = target
                    if (target != null) {
                        fieldMerger.addSource(target, ObserverAdapter(7, LambdaDispatcher(fieldMerger, 16)))
                    }
                }
                return Unit
            }
            10 -> {
                // Case 10 registers three composable destinations on the navigation graph builder,
                // one per route class, each with an empty argument list.
                val navController = firstCapture as NavigationController
                val arrivedRoute = secondCapture as Function0<Any?>
                val pmStyleInput = thirdCapture as Function0<Any?>
                val arg = (method_argument) as NavigationGraphBuilder
                val firstContent = composableLambdaInstance(-597404278, true, RouteContent(navController, 8))
                val emptyList = emptyList<Any?>()
                ComposerSetters.composable(arg, FirstRoute::class, emptyList, firstContent)
                // The first destination's content gets only the nav controller. The second gets
                // the first function capture together with the controller, and the third gets the
                // controller with the second function capture.
                val secondContent = composableLambdaInstance(-1594919949, true, ComposableSlot3(arrivedRoute, navController))
                ComposerSetters.composable(arg, SecondRoute::class, emptyList, secondContent)
                val thirdContent = composableLambdaInstance(659372242, true, ComposableSlot3(navController, pmStyleInput))
                ComposerSetters.composable(arg, ThirdRoute::class, emptyList, thirdContent)
                return Unit
            }
            11 -> {
                val user = firstCapture as Profile
                val addresses = secondCapture as UpdateVerificationPhoneNumberState
                val ids = thirdCapture as AccountVerificationViewModel
                // Case 11 bundles the profile, state and view model into one LayoutState2 and
                // hands it, with the builder argument, to NavigationHelper.build.
                val stateProvider = LayoutState2(user, addresses, ids, 21)
                NavigationHelper.build((method_argument) as NavigationBuilder, stateProvider)
                return Unit
            }
            12 -> {
                val onEmpty = firstCapture as Function1<Any?, Any?>?
                val onEnd = secondCapture as Function1<Any?, Any?>?
                val onStart = thirdCapture as Function1<Any?, Any?>?
                val state = method_argument as PainterResult
                // Case 12 routes a painter result by subtype to at most one optional callback: the
                // first capture for Loading, the second for Success, the third for Failure. Empty
                // calls none, a null callback is skipped, and any other subtype throws
                // NoWhenBranchMatchedException.
                if (state is Loading) {
                    if (onEmpty != null) {
                        onEmpty.invoke(state)
                    }
                } else if (state is Success) {
                    if (onEnd != null) {
                        onEnd.invoke(state)
                    }
                } else if (state is Failure) {
                    if (onStart != null) {
                        onStart.invoke(state)
                    }
                } else if (state !is Empty) {
                    throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            else -> {
                // The fallback runs for every branch value outside 0 to 12, negative ones
                // included. It returns the painter result with its painter swapped for one of the
                // captures where one applies.
                val empty = firstCapture as StatePainter?
                val failure = secondCapture as StatePainter?
                val error = thirdCapture as StatePainter?
                var state = (method_argument) as PainterResult
                // A Loading result takes the first capture as its painter when that capture is
                // non-null.
                state = if (state is Loading) {
                    if (empty != null) {
                        Loading(empty)
                    } else {
                        state
                    }
                } else if (state !is Failure) {
                    // Other states pass through unchanged.
                    state
                } else if (state.result.cause !is ErrorCause) {
                    // A Failure whose cause is not an ErrorCause gets the third capture, while one
                    // with an ErrorCause gets the second. A null capture keeps the original
                    // result, and the original cause is reused either way.
                    if (error != null) Failure(error, state.result) else state
                } else if (failure != null) {
                    Failure(failure, state.result)
                } else {
                    state
                }
                return state
            }
        }
    }
}

/**
 * Builds a holder from a string resource id and attaches the format arguments as a list only when
 * some are given. For example, R.string.hooray.toStringResourceHolder() yields a holder with the
 * id alone, while a call with one title carries a one-element list.
 */
private fun Int.toStringResourceHolder(vararg args: Any?): StringResourceHolder =
    if (args.isEmpty()) StringResourceHolder(this) else StringResourceHolder(this, args.toList())
