/*
 * Data binding for a scan button layout with a title. The presenter, visibility and title setters
 * each set a dirty bit and request a rebind. executeBindings then applies the pending bits to the
 * title text, its visibility and the click listener. A click calls the presenter's onRetry when a
 * presenter is set. No observable fields are registered, so onFieldChange always reports no
 * change.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;

public final class ScanButtonBinding extends ScanBindingBase implements ClickHandler2 {
    /**
     * Bit 1 is the presenter, bit 2 visible, bit 4 the title and bit 8 a full rebind. The field
     * holds -1 until the constructor calls invalidateAll, which sets it to 8.
     */
    public long dirtyFlags;
    public final ClickListener clickListener;
    public static final SparseIntArray idIndexMap;
    static {
        idIndexMap = new SparseIntArray();
        // Slots 0 and 1 come from tagged views; this map adds slot 2 for the fab's view id.
        idIndexMap.put(R.id.img_scan_fab, 2);
    }

    public ScanButtonBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, idIndexMap));
    }

    private ScanButtonBinding(View view, Object[] bindings) {
        super(null, view, (ConstraintLayout) bindings[0], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.scanFab.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        this.clickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 61 is the presenter, 71 visible and 60 the title; any other id returns false.
        if(61 == variableId) {
            this.setPresenter(((RetryListener)value));
            return true;
        }
        if(71 == variableId) {
            this.setVisible(((Boolean)value));
            return true;
        }
        if(60 == variableId) {
            this.setTitle(((String)value));
            return true;
        }
        return false;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(60);
        this.requestRebind();
    }

    @Override
    public final void setPresenter(RetryListener presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // No mask in executeBindings includes the presenter bit, because onClick reads the
            // presenter field at click time.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(61);
        this.requestRebind();
    }

    @Override
    public final void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(71);
        this.requestRebind();
    }

    @Override
    public final void onClick(View view, int sourceId) {
        RetryListener listener = this.presenter;
        if(listener != null) {
            listener.onRetry();
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean isVisible;
        Boolean visibleValue = this.visible;
        String titleValue = this.title;
        // Mask 10 is the visible bit plus the full rebind, and 12 is the title bit plus the full
        // rebind. For example, after only setTitle, flags is 4, so only the text is set.
        long visibleFlags = 10L & flags;
        if(visibleFlags != 0L) {
            // A null visible unboxes to false, which hides the title.
            isVisible = ViewDataBinding.safeUnbox(visibleValue);
        }
        else {
            isVisible = false;
        }
        long titleFlags = 12L & flags;
        if((flags & 8L) != 0L) {
            BindingAdapters2.setClickListener(this.scanFab, this.clickListener, null);
        }
        if(titleFlags != 0L) {
            this.titleText.setText(titleValue);
        }
        if(visibleFlags != 0L) {
            BindingAdapters2.setVisible(this.titleText, isVisible, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
