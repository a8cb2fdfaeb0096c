/*
 * Turns key presses into click and long-click callbacks, keeping one coroutine job per key in two
 * maps keyed by the long from AddMethod.getKey. onKeyDown starts a job in downEvents. onKeyUp
 * checks whether that job ended before release, then invokes clickAction or onLongClick, or stores
 * a KeyUpTimeoutBlock job in pressInteractions for a later key down to cancel. Pointer or press
 * cancellation runs cancelAllPresses.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import android.view.KeyEvent;

import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class KeyboardClickableNode extends Host {

	public final LongKeyedMap downEvents;

	public final LongKeyedMap pressInteractions;

	public Function0 onClick;

	public boolean enabled;

	public Function0 onLongClick;

	public String description;

	public KeyboardClickableNode(final Role role, final ClickIndication indication, final Flow flow, final String description, final String label, final Function0 accessibilityAction, final Function0 onClick, final Function0 onLongClick, final boolean isEnabled) {
		super(flow, indication, false, isEnabled, label, role, accessibilityAction);
		this.description = description;
		this.onClick = onClick;
		this.onLongClick = onLongClick;
		this.enabled = true;
		final int sentinel = ScatterMapDefaults.sentinel;
		this.downEvents = new LongKeyedMap(6);
		this.pressInteractions = new LongKeyedMap(6);
	}

	@Override
	public final void onCancelPointerInput() {
		this.cancelAllPresses();
	}

	@Override
	public final void onCancelPress() {
		this.cancelAllPresses();
	}

	@Override
	public final void applySemantics(final SemanticsScope semantics) {
		if (this.onClick != null) {
			String label = this.description;
			SemanticsHelper.setAction(semantics, label, new DeferredValueProvider(this, 6));
		}
	}

	@Override
	public final ClassifierFlow createPointerInput() {
		final NodeAction action = new NodeAction(this, 1);
		PointerConfig config = PointerDefaults.config;
		return new ClassifierFlow(null, null, action);
	}

	@Override
	public final boolean onKeyDown(KeyEvent keyEvent) {
		long spaceLong = AddMethod.getKey(keyEvent);
		LongKeyedMap downEvents;
		boolean handled;
		// Only the first down for a key starts a job; a repeat down for a key already in
		// downEvents, or any down while onClick is null, reports false.
		if (this.onClick != null && (downEvents = this.downEvents).get(spaceLong) == null) {
			downEvents.put(spaceLong, BuildersKt.launch(this.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(this, null, 16)));
			handled = true;
		} else {
			handled = false;
		}

		LongKeyedMap pressInteractions = this.pressInteractions;
		PressState pressState = (PressState) pressInteractions.get(spaceLong);
		// A pending entry here was stored by an earlier key up. If its job is still running, the
		// job is cancelled; if the entry is not completed, clickAction runs and the entry is
		// dropped. An entry whose job already ended is simply removed.
		if (pressState != null) {
			PressJob job = pressState.job;
			if (job.isActive()) {
				job.cancel(null);
				if (!pressState.completed) {
					clickAction.invoke();
					pressInteractions.remove(spaceLong);
					return handled;
				}
			} else {
				pressInteractions.remove(spaceLong);
			}
		}
		return handled;
	}

	@Override
	public final void onKeyUp(KeyEvent keyEvent) {
		long spaceLong = AddMethod.getKey(keyEvent);
		LongKeyedMap downEvents = this.downEvents;
		Object downEvent = downEvents.get(spaceLong);
		// Set when the down job ended before release; then no callback runs and no timeout job
		// starts for this key up.
		boolean longPressFinished = false;
		if (downEvent != null) {
			CancellableJob job = (CancellableJob) downEvents.get(spaceLong);
			if (job != null) {
				if (job.isActive()) {
					job.cancel(null);
				} else {
					longPressFinished = true;
				}
			}
			downEvents.remove(spaceLong);
		}
		if (this.onLongClick != null) {
			LongKeyedMap pressInteractions = this.pressInteractions;
			// A pending entry turns this release into an onLongClick call, unless the down job had
			// ended, and clears the entry. With no entry, a timeout job is stored instead of
			// clicking at once.
			if (pressInteractions.get(spaceLong) != null) {
				if (!longPressFinished) {
					Function0 longClick = this.onLongClick;
					if (longClick != null) {
						longClick.invoke();
					}
				}
				pressInteractions.remove(spaceLong);
				return;
			}
			if (!longPressFinished) {
				pressInteractions.put(spaceLong, new PressState(BuildersKt.launch(this.getCoroutineScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new KeyUpTimeoutBlock(this, spaceLong, null))));
				return;
			}
		} else if (!longPressFinished) {
			clickAction.invoke();
		}
	}

	/**
	 * Cancels every pending job in both key maps and clears them.
	 */
	public final void cancelAllPresses() {
		LongKeyedMap downEvents = this.downEvents;
		Object[] values = downEvents.values;
		long[] metadata = downEvents.metadata;
		int lastIndex = metadata.length - 2;
		if (lastIndex >= 0) {
			int group = 0;
			while (true) {
				long slots = metadata[group];
				// Each metadata long packs eight one-byte slots. A group is skipped when every
				// byte has its high bit set and its low bit clear, since none of those is a full
				// slot.
				if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
					// Groups before the last scan all 8 slots. At group == lastIndex, ~0 is -1,
					// which shifts down to 1, so only 7 slots are scanned and the loop then stops.
					int count = 8 - (~(group - lastIndex) >>> 31);
					for (int index = 0; index < count; index++) {
						// A byte below 128 marks a full slot, whose value sits at index group * 8
						// + index.
						if ((slots & 0xffL) < 128L) {
							((CancellableJob) values[(group << 3) + index]).cancel(null);
						}
						slots >>= 8;
					}
					if (count != 8) {
						break;
					}
				}
				if (group == lastIndex) {
					break;
				}
				group++;
			}
		}
		// Jobs are cancelled before clear, because clear drops the only references this node keeps
		// to them.
		downEvents.clear();

		LongKeyedMap pressInteractions = this.pressInteractions;
		Object[] pressValues = pressInteractions.values;
		long[] pressMetadata = pressInteractions.metadata;
		int pressLastIndex = pressMetadata.length - 2;
		if (pressLastIndex >= 0) {
			int group = 0;
			while (true) {
				long slots = pressMetadata[group];
				if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
					int count = 8 - (~(group - pressLastIndex) >>> 31);
					for (int index = 0; index < count; index++) {
						if ((slots & 0xffL) < 128L) {
							((PressState) pressValues[(group << 3) + index]).job.cancel(null);
						}
						slots >>= 8;
					}
					if (count != 8) {
						break;
					}
				}
				if (group == pressLastIndex) {
					break;
				}
				group++;
			}
		}
		pressInteractions.clear();
	}

}
