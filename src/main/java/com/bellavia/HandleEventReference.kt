/*
 * Routes one-argument calls to a bound receiver, choosing by dispatchId both how to cast the
 * argument and the receiver and what to do with them. Most ids forward screen events to a view
 * model, post handler objects through EventBus or navigate, and return Unit. Ids 9 and 10 return
 * whatever update returns, id 13 returns whether a key event was handled, and any id other than 0
 * to 14 parses a JSON object into a UserProfile. Each branch casts without checking, so a
 * mismatched argument or receiver throws ClassCastException.
 */
package com.bellavia

import android.util.JsonReader
import android.util.JsonToken
import android.view.KeyCharacterMap
import androidx.compose.ui.input.key.Key
import com.bellavia.ordering.enums.ToolbarType
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.bellavia.BaseViewModel as DialogViewModel
import androidx.compose.ui.geometry.Offset as DurationMath
import androidx.compose.ui.text.TextRange as TextLayoutConstants

/**
 * All constructor values except dispatchId go unchanged to FunctionReferenceImpl, whose receiver
 * property returns the boundReceiver given here and is read by every branch of invoke.
 */
class HandleEventReference(arity:Int , boundReceiver:Any? , owner:Class<*> , name:String , signature:String , flags:Int , val dispatchId: Int):FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags),
    Function1<Any? , Any?> {


    /**
     * The result type depends on the branch, so callers must know which dispatchId they hold
     * before using the returned value.
     */
    override fun invoke(p1:Any?):Any? {
        return  when(dispatchId){
            0 -> {
                val p1 = p1 as OrderEvent
                val receiver = receiver as RewardsViewModel3

                // Only the three listed subtypes post anything; any other OrderEvent subtype
                // passes through and the branch still returns Unit.
                when (p1) {
                    is ExtraClick -> {
                        EventBus.post(receiver, NavigationActionHandler(p1, 3))
                    }

                    is CampaignSelection -> {
                        // A selected campaign and a deselected one post the same handler class
                        // with different ids, 4 and 5, so the handler learns the new state from
                        // the id rather than re-reading the event.
                        if (p1.selected) {
                            EventBus.post(receiver, NavigationActionHandler(p1, 4))
                        } else {
                            EventBus.post(receiver, NavigationActionHandler(p1, 5))
                        }

                    }

                    is OtherEvent -> {
                        EventBus.post(receiver, MappingLambdas(17))
                    }
                }
                Unit
            }

            // Ids 1, 2 and 3 share one path; they differ only in what the FunctionReferenceImpl
            // fields describe, not in behaviour.
            1,2,3 -> {
                val p1 = p1 as SheetEvent
                val receiver = receiver as RewardsViewModel
                receiver.onEvent(p1)
                Unit
            }

            4 -> {
                val p1 = p1 as ClaimEvent
                val receiver = receiver as ClaimViewModel

                // Loading starts a coroutine in the view model's viewModelScope and returns at
                // once; the other cases post or navigate synchronously.
                when (p1) {
                    is ClaimEventLoad -> receiver.viewModelScope.launch(block = MultiStepSuspendLambda(receiver, null, 26))

                    is ClaimEventNav -> EventBus.post(receiver, NavigationLambda(receiver, 0))
                    is ClaimEventBack -> TabNavigation.navigateTo(receiver, 17)
                    is ClaimEventOther -> EventBus.post(receiver, NavigationLambda(receiver, 1))
                    else -> {
                        // A ClaimEvent subtype outside the four handled here makes the call throw
                        // instead of being ignored.
                        throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }
            5,6,7,8 -> {
                val p1 = p1 as BaseEventMarker
                val receiver = receiver as ScreenViewModel

                receiver.handleEvent(p1)
                Unit
            }

            // This branch has no trailing Unit, so the value returned by update becomes the result
            // of invoke.
            9,10 -> {
                val p1 = p1 as Number
                val receiver = receiver as AnimationHolder
                receiver.update(p1.toFloat())
            }

            11 -> {
                val p1 = p1 as DurationMath
                val receiver = receiver as LayoutCoordinatorNode
                // The coroutine is started only when a SuspendableAction is stored under
                // SuspendableKey; without one the offset is dropped and nothing happens.
                val action = ViewModelScopes.getSuspendable(receiver, SuspendableKey) as SuspendableAction?
                if (action != null) {
                    // The anchor and the lambda both receive the offset's packed value, so the
                    // later coroutine works from the position captured at call time.
                    val anchor = ContextMenuAnchor(receiver, p1.value)
                    receiver.coroutineScope().launch(block = DelayedSuspendLambda(receiver, p1.value, action, anchor, null))
                }
                Unit
            }

            12 -> {
                val p1 = p1 as Function1<* , *>
                val receiver = receiver as DualStore
                // The function itself is registered on the second store, not a wrapper, so the
                // same instance is what that store holds.
                receiver.second.register(p1)
                Unit
            }

            13 ->{
                val p1 = p1 as KeyEventWrapper
                val keyEvent = p1.keyEvent
                val receiver = receiver as BatchDispatcher
                val scheduler = receiver.scheduler
                val enabled = receiver.enabled
                var commit: CommitTextCommand? = null
                // Only key-down events (action 0) whose character is printable can produce typed
                // text; Enter reports unicodeChar 10, an ISO control character, so it skips this
                // block and later maps to NEW_LINE.
                if (keyEvent.action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val logger = receiver.logger
                    val unicodeChar = keyEvent.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        // Accent key: keep it until the key it combines with arrives
                        logger.pending = unicodeChar and Int.MAX_VALUE
                        codePoint = null
                    } else {
                        // A pending accent is cleared before combining, so it applies to at most
                        // one following key.
                        val pendingAccent = logger.pending
                        if (pendingAccent != null) {
                            logger.pending = null
                            // getDeadChar returns 0 when the accent and the key have no combined
                            // form; the plain key is then typed and the accent is lost.
                            val deadChar = KeyCharacterMap.getDeadChar(pendingAccent, unicodeChar)
                            codePoint = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes characters above the 16-bit range as a surrogate
                        // pair, so the committed string may be two chars long.
                        commit = CommitTextCommand(StringBuilder().appendCodePoint(codePoint).toString(),
                          1)
                    }
                }
                var command: EditCommand? = null
                var handled = false
                // When editing is disabled a printable key is not dispatched and handled stays
                // false, so the caller sees it as unhandled.
                if (commit != null) {
                  if (enabled) {
                    receiver.dispatch(listOf(commit))
                    // Clearing the scheduler's pending value here keeps it from outliving the
                    // committed text.
                    scheduler.pending = null
                    handled = true
                  }
                } else if (AddMethod.keyActionType(keyEvent) == 2) {
                    // The Alt tables are tried first; when they find no match the later tables
                    // still get a chance, because each stage runs only while command is null.
                    if (keyEvent.isShiftPressed && keyEvent.isAltPressed) {
                        val key = Key(keyEvent.keyCode)
                        command = when {
                            KeyMapping.isKey(key, KeyMapping.left) -> EditCommand.SELECT_LINE_LEFT
                            KeyMapping.isKey(key , KeyMapping.right) -> EditCommand.SELECT_LINE_RIGHT
                            KeyMapping.isKey(key , KeyMapping.up) -> EditCommand.SELECT_HOME
                            KeyMapping.isKey(key , KeyMapping.down) -> EditCommand.SELECT_END
                            else -> null
                        }
                    } else if (keyEvent.isAltPressed) {
                        val key = Key(keyEvent.keyCode)
                        command = when {
                            KeyMapping.isKey(key, KeyMapping.left) -> EditCommand.LINE_LEFT
                            KeyMapping.isKey(key, KeyMapping.right) -> EditCommand.LINE_RIGHT
                            KeyMapping.isKey(key, KeyMapping.up) -> EditCommand.HOME
                            KeyMapping.isKey(key, KeyMapping.down) -> EditCommand.END
                            else -> null
                        }
                    }
                    // Trace for Shift+Alt+Home: the Shift+Alt table only knows arrows and gives
                    // null, the Ctrl tables are skipped, and the Shift table maps Home to
                    // SELECT_LINE_START.
                    if (command == null) {
                        val config = ConfigHolder2.config
                        command = if (keyEvent.isShiftPressed && keyEvent.isCtrlPressed) {
                            val key = Key(keyEvent.keyCode)
                            when {

                                KeyMapping.isKey(key, KeyMapping.left) -> EditCommand.SELECT_LEFT_WORD
                                KeyMapping.isKey(key, KeyMapping.right) -> EditCommand.SELECT_RIGHT_WORD
                                KeyMapping.isKey(key, KeyMapping.up) -> EditCommand.SELECT_PREV_PARAGRAPH
                                KeyMapping.isKey(key, KeyMapping.down) -> EditCommand.SELECT_NEXT_PARAGRAPH
                                else -> null
                            }
                        } else if (keyEvent.isCtrlPressed) {
                            val key = Key(keyEvent.keyCode)
                            when {
                                KeyMapping.isKey(key, KeyMapping.left) -> EditCommand.LEFT_WORD
                                KeyMapping.isKey(key, KeyMapping.right) -> EditCommand.RIGHT_WORD
                                KeyMapping.isKey(key, KeyMapping.up) -> EditCommand.PREV_PARAGRAPH
                                KeyMapping.isKey(key, KeyMapping.down) -> EditCommand.NEXT_PARAGRAPH
                                KeyMapping.isKey(key, KeyMapping.deleteBackKey) -> EditCommand.DELETE_PREV_CHAR
                                KeyMapping.isKey(key, KeyMapping.delete) -> EditCommand.DELETE_NEXT_WORD
                                KeyMapping.isKey(key, KeyMapping.backspace) -> EditCommand.DELETE_PREV_WORD
                                KeyMapping.isKey(key, KeyMapping.deselectKey) -> EditCommand.DESELECT
                                else -> null
                            }
                        } else if (keyEvent.isShiftPressed) {
                            val key = Key(keyEvent.keyCode)
                            when {
                                KeyMapping.isKey(key, KeyMapping.home) -> EditCommand.SELECT_LINE_START
                                KeyMapping.isKey(key, KeyMapping.end) -> EditCommand.SELECT_LINE_END
                                else -> null
                            }
                        } else if (keyEvent.isAltPressed) {
                            val key = Key(keyEvent.keyCode)
                            when {
                                KeyMapping.isKey(key, KeyMapping.backspace) -> EditCommand.DELETE_FROM_LINE_START
                                KeyMapping.isKey(key, KeyMapping.delete) -> EditCommand.DELETE_TO_LINE_END
                                else -> null
                            }
                        } else {
                            null
                        }

                        // This last stage handles the common shortcuts and plain navigation keys
                        // that the modifier tables above did not match.
                        if (command == null) {
                            val keyCommand = config.payload as KeyCommand
                            val defaults = KeyDefaults.value
                            // Ctrl+Shift with the undo key maps to REDO; any other Ctrl+Shift key
                            // leaves command null and ends unhandled.
                            if (keyEvent.isCtrlPressed && keyEvent.isShiftPressed) {
                                if (KeyMapping.isKey(Key(keyEvent.keyCode), KeyMapping.ctrlUndo)) {
                                    command = EditCommand.REDO
                                }
                            } else if (keyEvent.isCtrlPressed) {
                                // Unlike the other tables, this one matches on the value from
                                // keyEventToLong instead of Key(keyCode).
                                val key = AddMethod.keyEventToLong(keyEvent)
                                // Ctrl+Insert copies as well as the usual copy shortcut.
                                if (KeyMapping.isKey(key, KeyMapping.ctrlCopy) || KeyMapping.isKey(key, KeyMapping.insert)) {
                                    command = EditCommand.COPY
                                } else if (KeyMapping.isKey(key, KeyMapping.ctrlPaste)) {
                                    command = EditCommand.PASTE
                                } else if (KeyMapping.isKey(key, KeyMapping.ctrlCut)) {
                                    command = EditCommand.CUT
                                } else if (KeyMapping.isKey(key, KeyMapping.ctrlSelectAll)) {
                                    command = EditCommand.SELECT_ALL
                                } else if (KeyMapping.isKey(key, KeyMapping.ctrlRedo)) {
                                    command = EditCommand.REDO
                                } else if (KeyMapping.isKey(key, KeyMapping.ctrlUndo)) {
                                    command = EditCommand.UNDO
                                }
                            } else if (!keyEvent.isCtrlPressed) {
                                // With Shift held, arrows, page keys, Home and End extend the
                                // selection; Shift+Insert pastes.
                                if (keyEvent.isShiftPressed) {
                                    val key = Key(keyEvent.keyCode)
                                    if (KeyMapping.isKey(key, KeyMapping.left)) {
                                        command = EditCommand.SELECT_LEFT_CHAR
                                    } else if (KeyMapping.isKey(key, KeyMapping.right)) {
                                        command = EditCommand.SELECT_RIGHT_CHAR
                                    } else if (KeyMapping.isKey(key, KeyMapping.up)) {
                                        command = EditCommand.SELECT_UP
                                    } else if (KeyMapping.isKey(key, KeyMapping.down)) {
                                        command = EditCommand.SELECT_DOWN
                                    } else if (KeyMapping.isKey(key, KeyMapping.pageUp)) {
                                        command = EditCommand.SELECT_PAGE_UP
                                    } else if (KeyMapping.isKey(key, KeyMapping.pageDown)) {
                                        command = EditCommand.SELECT_PAGE_DOWN
                                    } else if (KeyMapping.isKey(key, KeyMapping.home)) {
                                        command = EditCommand.SELECT_LINE_START
                                    } else if (KeyMapping.isKey(key, KeyMapping.end)) {
                                        command = EditCommand.SELECT_LINE_END
                                    } else if (KeyMapping.isKey(key, KeyMapping.insert)) {
                                        command = EditCommand.PASTE
                                    }
                                } else {
                                    val key = Key(keyEvent.keyCode)
                                    if (KeyMapping.isKey(key, KeyMapping.left)) {
                                        command = EditCommand.LEFT_CHAR
                                    } else if (KeyMapping.isKey(key, KeyMapping.right)) {
                                        command = EditCommand.RIGHT_CHAR
                                    } else if (KeyMapping.isKey(key, KeyMapping.up)) {
                                        command = EditCommand.UP
                                    } else if (KeyMapping.isKey(key, KeyMapping.down)) {
                                        command = EditCommand.DOWN
                                    } else if (KeyMapping.isKey(key, KeyMapping.center)) {
                                        command = EditCommand.CENTER
                                    } else if (KeyMapping.isKey(key, KeyMapping.pageUp)) {
                                        command = EditCommand.PAGE_UP
                                    } else if (KeyMapping.isKey(key, KeyMapping.pageDown)) {
                                        command = EditCommand.PAGE_DOWN
                                    } else if (KeyMapping.isKey(key, KeyMapping.home)) {
                                        command = EditCommand.LINE_START
                                    } else if (KeyMapping.isKey(key, KeyMapping.end)) {
                                        command = EditCommand.LINE_END
                                    } else if (KeyMapping.isKey(key, KeyMapping.enter) || KeyMapping.isKey(key, KeyMapping.secondaryEnter)) {
                                        command = EditCommand.NEW_LINE
                                    } else if (KeyMapping.isKey(key, KeyMapping.backspace)) {
                                        command = EditCommand.DELETE_PREV_CHAR
                                    } else if (KeyMapping.isKey(key, KeyMapping.delete)) {
                                        command = EditCommand.DELETE_NEXT_CHAR
                                    } else if (KeyMapping.isKey(key, KeyMapping.pasteKey)) {
                                        command = EditCommand.PASTE
                                    } else if (KeyMapping.isKey(key, KeyMapping.cutKey)) {
                                        command = EditCommand.CUT
                                    } else if (KeyMapping.isKey(key, KeyMapping.copyKey)) {
                                        command = EditCommand.COPY
                                    } else if (KeyMapping.isKey(key, KeyMapping.tab)) {
                                        command = EditCommand.TAB
                                    }
                                }
                            }
                        }
                    }

                    // Commands that edit the text only run while editing is enabled
                    if (command != null && (!command.editsText || enabled)) {
                        // The flag starts true and is handed to the command lambda; whatever value
                        // it holds after the lambda runs is what invoke returns.
                        val ref = Ref.BooleanRef()
                        ref.element = true
                        val action = MultiCaseLambda4(command, receiver, ref, 7)
                        val value = receiver.adapter
                        // The command runs on this snapshot of the current value, not on the
                        // stored value itself, so nothing changes until the callback below reports
                        // a new value.
                        val snapshot = TextFieldSnapshot(value,
                          receiver.resolver, receiver.context.snapshot(), scheduler)
                        action.invoke(snapshot)
                        // The new value is reported only when the selection or the text actually
                        // changed; pure no-op commands send nothing.
                        val sameSelection = TextLayoutConstants.equalsRange(snapshot.selection, value.selection)
                        val text = snapshot.text
                        if (!sameSelection || !Intrinsics.areEqual(text, value.text)) {
                            // copy keeps the old composition and re-clamps it and the selection to
                            // the new text.
                            receiver.callback.invoke(value.copy(
                              text = text, selection = snapshot.selection))
                        }
                        val policy = receiver.policy
                        // This is set after every command that ran, whether or not the value
                        // changed; when there is no policy it is skipped.
                        policy?.isComposing = true
                        handled = ref.element
                    }
                }
                // A Boolean is returned on every path of this branch; false means neither a
                // committed character nor a command that kept the flag set.
                handled
            }

            14 -> {
                val p1 = p1 as ClickAction2
                val receiver = receiver as DialogViewModel

                when (p1) {
                    // Sign-in opens with a transparent close toolbar and an empty string argument,
                    // while payment methods open with no toolbar.
                    ClickAction2.SIGN_IN_BUTTON_CLICK -> receiver.navController.navigate(ActionToSignIn(
                        ToolbarType.TRANSPARENT_CLOSE, ""))

                    ClickAction2.ADD_PAYMENT_CLICK -> receiver.navController.navigate(ActionToPaymentMethods(ToolbarType.NONE))
                    // Close dismisses through the nav controller instead of navigating to another
                    // destination.
                    ClickAction2.CLOSE_BUTTON_CLICK -> receiver.navController.dismiss()
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            else -> {
                val p1 = p1 as JsonReader
                receiver as ProfileParser
                // Keys absent from the object leave their fields null in the resulting
                // UserProfile.
                var profileId: String? = null
                var email: String? = null
                var name: String? = null
                // The reader must be positioned at the start of an object; any other token makes
                // beginObject throw.
                p1.beginObject()
                while (p1.hasNext()) {
                    val nextName = p1.nextName()
                    // Known values are read as strings, with numbers in string form and null kept
                    // as null. Values of unknown keys are skipped whatever their type.
                    val nextString = when {
                        p1.peek() == JsonToken.NULL -> {
                            p1.nextNull()
                            null
                        }
                        // nextString throws when a known key holds an object, array or boolean, so
                        // such input aborts the whole parse.
                        nextName == "id" || nextName == "email" || nextName == "name" -> p1.nextString()
                        else -> {
                            p1.skipValue()
                            null
                        }
                    }
                    // A repeated key overwrites the earlier value, so the last occurrence wins.
                    when (nextName) {
                        "id" -> {
                            profileId = nextString
                        }

                        "email" -> {
                            email = nextString
                        }

                        "name" -> {
                            name = nextString
                        }
                    }
                }
                // The profile is built before endObject closes the object; if the object is not
                // properly closed, endObject throws and the profile is never returned.
                UserProfile(profileId , email , name).also { p1.endObject() }
            }
        }
    }


}
