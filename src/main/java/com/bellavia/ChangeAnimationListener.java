/*
 * Listens to one ViewPropertyAnimator that runs half of an item change animation, for either the
 * old or the new holder of an ItemChange as chosen by type. On start it tells the
 * ItemChangeAnimator the change is starting. On end it resets the view's alpha and translation and
 * reports the change finished. It then drops the holder from the animator's mChangeAnimations and
 * lets the animator check whether all work is done.
 */
package com.bellavia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ChangeAnimationListener extends AnimatorListenerAdapter {

    // 0 animates the old holder, any other value the new holder
    public final int type;
    public final ItemChangeAnimator itemAnimator;
    public final ItemChange change;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public ChangeAnimationListener(final ItemChangeAnimator itemAnimator, final ItemChange change, final ViewPropertyAnimator viewPropertyAnimator, final View view, final int type) {
        this.type = type;
        this.itemAnimator = itemAnimator;
        this.change = change;
        this.viewAnimator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (this.type) {
            default: {
                // Clearing the listener first stops a later animation on the same view animator
                // from calling back into this finished change.
                this.viewAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                // The boolean marks the new holder (false) versus the old (true); removing the
                // holder before dispatchFinishedWhenDone lets that check see this animation as
                // gone.
                this.itemAnimator.dispatchChangeFinished(this.change.newHolder, false);
                this.itemAnimator.mChangeAnimations.remove(this.change.newHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                break;
            }
            case 0: {
                this.viewAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.itemAnimator.dispatchChangeFinished(this.change.oldHolder, true);
                this.itemAnimator.mChangeAnimations.remove(this.change.oldHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
                break;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        switch (this.type) {
            default: {
                this.itemAnimator.dispatchChangeStarting(this.change.newHolder, false);
                break;
            }
            case 0: {
                this.itemAnimator.dispatchChangeStarting(this.change.oldHolder, true);
                break;
            }
        }
    }
}
