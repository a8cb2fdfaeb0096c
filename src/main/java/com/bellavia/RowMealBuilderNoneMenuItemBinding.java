/*
 * Binds a list row that shows an item's alias in a formatted title, shows a selection indicator
 * unless the item is unselected, and toggles the selection on click. setVariable stores the item,
 * position or listener, sets that variable's dirty bit and asks for a rebind. executeBindings
 * later takes and clears the dirty bits under the lock and updates only the views those bits
 * cover. Clicks come in through clickCallback and reach the listener with a copy of the item whose
 * selection has been toggled.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.ChipotleMenuBuilderSelection;

public final class RowMealBuilderNoneMenuItemBinding extends RowMealBuilderNoneMenuItemBindingBase implements ClickHandler2 {

    public static final SparseIntArray viewIndexes;

    public final ClickListener clickCallback;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIndexes = sparseIntArray;
        // The static map places img_thumbnail in slot 3 of the bindings array.
        sparseIntArray.put(R.id.img_thumbnail, 3);
    }

    public RowMealBuilderNoneMenuItemBinding(View rootView) {
        // mapBindings fills a 4-slot array; slots 0 to 2 become the root layout, the title and the
        // selection view that the base constructor receives.
        this(rootView, RowMealBuilderNoneMenuItemBinding.mapBindings(null, rootView, 4, null, viewIndexes));
    }

    // Views are mapped once and handed on, so the base constructor receives the bound views.
    private RowMealBuilderNoneMenuItemBinding(View rootView, Object[] bindings) {
        super(null, rootView, (ChipotleMenuBuilderSelection) bindings[2], (TextView) bindings[1],
                (ConstraintLayout) bindings[0]);

        // All bits are set here until invalidateAll replaces them with 0x8 at the end of
        // construction.
        this.dirtyFlags = -1;
        this.selectionView.setTag(null);

        this.titleText.setTag(null);

        this.rootLayout.setTag(null);

        setRootTag(rootView);

        // The callback is created once and routes clicks back to onClick on this binding.
        this.clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Each known id stores its variable and sets its own bit: item 0x1, position 0x2, listener
        // 0x4. Unknown ids return false, so the caller knows the variable is not handled here.
        if (40 == variableId) {
            item = (CustomizationItem) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(40);
            super.requestRebind();
            return true;
        } else if (52 == variableId) {
            position = (Integer) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(52);
            super.requestRebind();
            return true;
        } else if (2 == variableId) {
            listener = (AddressItemListener) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(2);
            super.requestRebind();
            return true;
        } else
            return false;
    }

    @Override
    public final void onClick(View view, int sourceId) {
        CustomizationItem currentItem = this.item;
        AddressItemListener itemListener = this.listener;
        Integer itemPosition = this.position;
        if (itemListener != null && currentItem != null) {
            // The selection toggles: UNSELECTED becomes SINGLE, and any other type, SINGLE
            // included, becomes UNSELECTED. Nothing happens when the listener or the item is null,
            // while a null position is passed on as is.
            SelectionType selectionType = currentItem.getSelectionType();
            SelectionType newSelectionType = SelectionType.UNSELECTED;
            if (selectionType == newSelectionType)
                newSelectionType = SelectionType.SINGLE;
            CustomizationItem updatedItem = CustomizationItem.Companion.withSelectionType(currentItem, newSelectionType);
            itemListener.onItemClick(itemPosition, updatedItem);
        }
    }

    @Override
    public final void executeBindings() {
        String title = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a setVariable that runs during
            // binding marks a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectionType selectionType = null;
        CustomizationItem customizationItem = this.item;
        // Mask 9 covers the item bit (0x1) and the invalidateAll bit (0x8); changes to position or
        // listener alone update no views, since they are only read at click time.
        boolean itemDirty = (dirtyFlags & 9) != 0;
        boolean indicatorVisible = false;
        if (itemDirty) {


            if (customizationItem != null) {
                title = customizationItem.getAlias();
                selectionType = customizationItem.getSelectionType();
            }

            // With a null item the alias argument is null, which String.format prints as the text
            // null.
            title = String.format(this.titleText.getResources().getString(R.string.menu_builder_none), title);

            // Any type other than UNSELECTED shows the indicator, and a null type also counts as
            // visible.
            indicatorVisible = selectionType != SelectionType.UNSELECTED;
        }

        if (itemDirty) {
            this.selectionView.setType(selectionType);
            BindingAdapters2.setVisible(this.selectionView, indicatorVisible, View.GONE);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // The click handler is attached only on the 0x8 pass that invalidateAll sets.
        if ((dirtyFlags & 8) != 0) {
            BindingAdapters2.setOnClick(this.rootLayout, this.clickCallback, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flags are overwritten rather than OR-ed, leaving 0x8, which executeBindings
            // treats as a refresh of the item views and of the click handler.
            this.dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

}
