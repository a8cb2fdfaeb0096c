/*
 * Binds view_ask_pepper's six views and two variables, the click handler and the pepper state.
 * Each setter sets its dirty bit under the lock and requests a rebind. executeBindings then reads
 * and clears the bits together, applying only the parts whose bits are set. A null state clears
 * the texts and icon and disables the row.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

/**
 * Binding of view_ask_pepper: the ask-for-help row with its icon, question and action texts and
 * the two flag sizes AskPepperView picks between. Bit 0x1 means the click handler changed, 0x2
 * the pepper state, and 0x4 means everything is invalid.
 */
public final class ViewAskPepperBinding extends ViewDataBinding {
    /**
     * Only the two flags are found by id, into slots 4 and 5. The constructor casts slots 0-3 to
     * the container, icon and two texts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout container;
    public final ImageView iconView;
    public final TextView questionText;
    public final TextView actionText;
    public final ImageView flagSmall;
    public final ImageView flagLarge;
    public View.OnClickListener clickHandler;
    public PepperState2 pepperState;
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.flag_small, 4);
        sViewsWithIds.put(R.id.flag_large, 5);
    }

    public ViewAskPepperBinding(View root) {
        // 6 is the size of the view array, one slot per bound view.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private ViewAskPepperBinding(View root, Object[] views) {
        super(null, root, 0);
        this.container = (ConstraintLayout) views[0];
        this.iconView = (ImageView) views[1];
        this.questionText = (TextView) views[2];
        this.actionText = (TextView) views[3];
        this.flagSmall = (ImageView) views[4];
        this.flagLarge = (ImageView) views[5];
        // The four mapped views have their tags cleared. The flags, found by id, keep theirs.
        container.setTag(null);
        iconView.setTag(null);
        questionText.setTag(null);
        actionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ViewAskPepperBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_ask_pepper, root, attachToRoot);
    }

    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // The bit is OR-ed in under the lock so a pass running at the same time cannot drop
            // it.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    public final void setPepperState(PepperState2 pepperState) {
        this.pepperState = pepperState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The handler and the state are set through their setters only.
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Mask 5 is bits 0x1 and 0x4, and mask 6 is 0x2 and 0x4. For example, after setPepperState
        // alone the flags are 2: 2&5 is 0, so the listener stays; 2&6 is 2, so the texts rebind.
        if ((dirty & 5L) != 0L) {
            container.setOnClickListener(clickHandler);
        }
        if ((dirty & 6L) != 0L) {
            PepperState2 state = this.pepperState;
            // Each part falls back to null when there is no state.
            StringResourceHolder question = state != null ? state.getQuestion() : null;
            StringResourceHolder action = state != null ? state.getAction() : null;
            ImageResourceHolder icon = state != null ? state.getIcon() : null;
            ErrorTextBinder.setTextValue(questionText, question);
            ErrorTextBinder.setTextValue(actionText, action);
            iconView.setImageDrawable(icon != null ? icon.loadDrawable(iconView.getContext()) : null);
            // A state with no action (disabled) takes no clicks.
            container.setEnabled(action != null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means a pass is still owed.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces the pending bits, which is enough because bit 0x4 matches both
            // masks.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked; the constructor registers none.
        return false;
    }
}
