/*
 * Data binding for a five-option feedback rating layout whose views are passed to the superclass.
 * It binds no expressions: executeBindings only clears the dirty flags, and field changes are
 * never observed. setVariable accepts only variable id 40 and stores it as the model. The static
 * table maps each rating view id to a score from 1 for highly dissatisfied to 5 for highly
 * satisfied.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class ViewFeedbackRatingBinding extends FeedbackRatingBinding {

    public static final SparseIntArray RATING_IDS;
    /**
     * Nonzero means a rebind is pending; reads and writes hold this object's monitor.
     */
    public long dirtyFlags;

    public ViewFeedbackRatingBinding(DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, View dissatisfiedView, View highlyDissatisfiedView, View highlySatisfiedView, View neutralView, View satisfiedView) {
        super(bindingComponent, view, linearLayout, dissatisfiedView, highlyDissatisfiedView, highlySatisfiedView, neutralView, satisfiedView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value here makes hasPendingBindings true until executeBindings clears
            // it.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Other ids return false, telling the caller this binding does not take that variable.
        if (40 != variableId) {
            return false;
        }
        // Storing the model requests no rebind.
        model = variable;
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        RATING_IDS = sparseIntArray;
        sparseIntArray.put(R.id.highly_dissatisfied, 1);
        sparseIntArray.put(R.id.dissatisfied, 2);
        sparseIntArray.put(R.id.neutral, 3);
        sparseIntArray.put(R.id.satisfied, 4);
        sparseIntArray.put(R.id.highly_satisfied, 5);
    }
}
