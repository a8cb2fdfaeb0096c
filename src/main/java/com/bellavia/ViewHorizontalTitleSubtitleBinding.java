package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bellavia.ordering.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_horizontal_title_subtitle: the root and its two labels, found by their ids. The
 * layout has no variables, so there is nothing to rebind.
 */
public final class ViewHorizontalTitleSubtitleBinding extends ViewDataBinding {
    /** Slots of the views found by id; slot 0 is the tagged root. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView leftLabel;
    public final TextView rightLabel;
    public long dirtyFlags;

    static {
        viewsWithIds.put(R.id.left_label, 1);
        viewsWithIds.put(R.id.right_label, 2);
    }

    public ViewHorizontalTitleSubtitleBinding(DataBindingComponent bindingComponent, View root, TextView leftLabel, TextView rightLabel) {
        super(bindingComponent, root, 0);
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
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
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
