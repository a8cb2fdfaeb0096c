/*
 * Binds the three ETA texts of a merge layout, which has several roots rather than one. A single
 * EtaInfo drives them. setEta stores it, marks bit 1, notifies property 16 and requests a rebind.
 * executeBindings then writes the time, label and period, and gives each text a visibility based
 * on whether its holder is non-null.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.model.StringResourceHolder;

/**
 * Binding of view_sput_eta, a merge layout of three texts (the time, the label and the period of
 * an EtaInfo) that SputEtaView inflates into itself. Bit 0x1 means the eta changed and 0x2 means
 * everything is invalid.
 */
public final class ViewSputEtaBinding extends ViewDataBinding {

    public final TextView timeText;
    public final TextView labelText;
    public final TextView periodText;
    public EtaInfo eta;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 2.
     */
    public long dirtyFlags = -1L;

    public ViewSputEtaBinding(View[] roots) {
        // The whole roots array is passed because the layout is a merge; mapBindings collects the
        // three texts across all of the roots.
        this(roots, mapBindings(null, roots, 3, null, null));
    }

    private ViewSputEtaBinding(View[] roots, Object[] views) {
        // The first root serves as the binding's root view, while setRootTag below tags every
        // root.
        super(null, roots[0], 0);
        this.timeText = (TextView) views[0];
        this.labelText = (TextView) views[1];
        this.periodText = (TextView) views[2];
        timeText.setTag(null);
        labelText.setTag(null);
        periodText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable 16 is eta (it sorts just before etaInfo, 17).
        if (16 == variableId) {
            setEta((EtaInfo) value);
            return true;
        }
        return false;
    }

    public final void setEta(EtaInfo eta) {
        this.eta = eta;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Notifying 16 tells observers of this binding's eta property about the change, apart from
        // the rebind of its own texts.
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    protected final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        EtaInfo info = this.eta;
        // Mask 3 covers both bits, so either setEta or invalidateAll rewrites all three texts
        // together; there is no per-text bit.
        if ((dirty & 3L) != 0L) {
            StringResourceHolder time = info != null ? info.time : null;
            StringResourceHolder label = info != null ? info.label : null;
            StringResourceHolder period = info != null ? info.period : null;
            ErrorTextBinder.setTextValue(timeText, time);
            ErrorTextBinder.setTextValue(labelText, label);
            ErrorTextBinder.setTextValue(periodText, period);
            // Visibility follows the holder: an EtaInfo with a time but no period passes true for
            // the time text and false for the period text.
            BindingAdapters2.setVisibility(timeText, time != null, null);
            BindingAdapters2.setVisibility(labelText, label != null, null);
            BindingAdapters2.setVisibility(periodText, period != null, null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
