/*
 * Animator listener that reports one RecyclerView item's add or remove animation back to a
 * ListItemAnimator. The constructor chosen sets the mode. Taking the view before the property
 * animator gives type 1, for add; the other order gives type 0, for remove. Start, end and cancel
 * each branch on that type.
 */
package com.bellavia;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerItemAnimatorListener extends AnimatorListenerAdapter {
    public final ListItemAnimator itemAnimator;
    public final RecyclerView.ViewHolder viewHolder;
    public final ViewPropertyAnimator propertyAnimator;
    public final View view;
    public final int type;

    public RecyclerItemAnimatorListener(ListItemAnimator itemAnimator, RecyclerView.ViewHolder viewHolder,
                                        View view, ViewPropertyAnimator propertyAnimator) {
        super();
        this.type = 1;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.view = view;
        this.propertyAnimator = propertyAnimator;
    }

    public RecyclerItemAnimatorListener(ListItemAnimator itemAnimator, RecyclerView.ViewHolder viewHolder,
                                        ViewPropertyAnimator propertyAnimator, View view) {
        super();
        this.type = 0;
        this.itemAnimator = itemAnimator;
        this.viewHolder = viewHolder;
        this.propertyAnimator = propertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // An interrupted add restores full opacity. A cancelled remove keeps the default handling,
        // and its end callback still resets the alpha.
        switch (type) {
            case 1:
                view.setAlpha(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 0:
                // Clearing the listener first stops it from firing for the next animation run on
                // the same ViewPropertyAnimator.
                this.propertyAnimator.setListener(null);
                // Alpha goes back to 1, so the view is left at full opacity when the remove
                // finishes.
                this.view.setAlpha(1.0f);
                this.itemAnimator.dispatchRemoveFinished(this.viewHolder);
                this.itemAnimator.mRemoveAnimations.remove(this.viewHolder);
                // This runs after the holder is dropped from the pending set, so the animator can
                // see whether any work remains.
                this.itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.propertyAnimator.setListener(null);
                this.itemAnimator.dispatchAddFinished(this.viewHolder);
                this.itemAnimator.mAddAnimations.remove(this.viewHolder);
                this.itemAnimator.dispatchFinishedWhenDone();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (type) {
            case 0:
                this.itemAnimator.dispatchRemoveStarting(this.viewHolder);
                break;
            default:
                this.itemAnimator.dispatchAddStarting(this.viewHolder);
        }
    }
}
