/*
 * Binds fragment_add_gift_card without any variables. The constructor maps three views from the
 * root and passes views 1 and 2 to AddGiftCardBinding as the title input and its edit text.
 * dirtyFlags only records whether a rebind is pending.
 */
package com.bellavia;

import android.view.View;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;

/**
 * The binding that the mapper makes for fragment_add_gift_card. The layout binds no variable.
 */
public final class TextInputFormBinding extends AddGiftCardBinding {
    public long dirtyFlags = -1L;

    public TextInputFormBinding(View root) {
        this(root, mapBindings(null, root, 3, null, null));
    }

    private TextInputFormBinding(View root, Object[] views) {
        super(null, root, (ChipotleTextInput) views[1], (ChipotleTextInputEditText) views[2]);
        addGiftCardTitle.setTag(null);
        editGiftCard.setTag(null);
        setRootTag(root);
        // Marks the binding dirty (1) and requests a rebind; the first executeBindings just resets
        // it to 0.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Every id is refused, so a caller setting any variable gets false back.
        return false;
    }

    @Override
    protected final void executeBindings() {
        // Nothing is bound; this only clears the pending state.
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
