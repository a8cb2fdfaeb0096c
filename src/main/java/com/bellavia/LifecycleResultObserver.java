/*
 * Lifecycle observer with two modes, chosen by the constructor and recorded in kind. Mode 0
 * delivers a fragment result stored under a request key to a listener when the lifecycle emits
 * ON_START, then clears it, and on ON_DESTROY unregisters itself and removes the listener entry.
 * Mode 1 waits for the event matching a target state, runs a block and resumes a continuation with
 * its value or its thrown failure. If ON_DESTROY comes first, the continuation resumes with a
 * LifecycleTargetException failure. The four generic fields are shared by both modes, so their
 * meaning depends on kind.
 */
package com.bellavia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class LifecycleResultObserver implements LifecycleEventListener {
    /**
     * Set to 0 for the fragment-result mode and 1 for the target-state mode; onStateChanged casts
     * the shared fields by this value, and any nonzero value takes the target-state branch.
     */
    public final int kind;
    public final Object subject;
    public final Object key;
    public final Object continuation;
    public final LifecycleHandle owner;

    public LifecycleResultObserver(FragmentManager fragmentManager, String requestKey, BundleWriter listener, LifecycleHandle lifecycle) {
        this.kind = 0;
        this.subject = fragmentManager;
        this.key = requestKey;
        this.continuation = listener;
        this.owner = lifecycle;
    }

    public LifecycleResultObserver(Lifecycle.State targetState, LifecycleHandle lifecycle, ResumableContinuation pending, Function0 block) {
        this.kind = 1;
        this.key = targetState;
        this.owner = lifecycle;
        this.continuation = pending;
        this.subject = block;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Event event) {
        int kind = this.kind;
        Object subject = this.subject;
        Object key = this.key;
        LifecycleHandle lifecycle = this.owner;
        Object continuation = this.continuation;
        switch(kind) {
            case 0: {
                FragmentManager fragmentManager = (FragmentManager)subject;
                String requestKey = (String)key;
                if(event == Event.ON_START) {
                    Bundle bundle = (Bundle)fragmentManager.mResults.get(requestKey);
                    if(bundle != null) {
                        ((BundleWriter)continuation).onResult(bundle, requestKey);
                        // Clearing after delivery keeps the same bundle from being handed to the
                        // listener again at a later ON_START.
                        fragmentManager.clearFragmentResult(requestKey);
                    }
                }
                if(event == Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    fragmentManager.mResultListeners.remove(requestKey);
                }
                return;
            }
            default: {
                LifecycleEventCompanion companion = Event.Companion;
                Lifecycle.State targetState = (Lifecycle.State)key;
                companion.getClass();
                if(event == LifecycleEventCompanion.eventFor(targetState)) {
                    // The observer is removed before the block runs, so later events, including
                    // ON_DESTROY, cannot resume the same continuation a second time.
                    lifecycle.removeObserver(this);
                    Object result;
                    try {
                        int marker = Result.b;
                        // A throwing block still resumes the continuation, with the throwable
                        // wrapped as a failure result instead of a value.
                        result = ((Function0)subject).invoke();
                    } catch(Throwable throwable) {
                        int marker = Result.b;
                        result = ResultKt.createFailure(throwable);
                    }
                    ((ResumableContinuation)continuation).resumeWith(result);
                    return;
                }
                if(event == Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    int marker = Result.b;
                    ((ResumableContinuation)continuation).resumeWith(ResultKt.createFailure(new LifecycleTargetException(null, 0)));
                }
                return;
            }
        }
    }
}
