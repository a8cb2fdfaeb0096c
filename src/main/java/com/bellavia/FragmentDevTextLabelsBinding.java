/*
 * Data binding shared by three layouts, chosen by variant. Variant 0 shows two ETA views fed by an
 * EtaViewModel's LiveData, variant 1 plays an animation beside its name, and any other variant
 * shows a label with an on/off state text. Setting the variant's model through setVariable, or
 * calling invalidateAll, sets dirty bits and requests a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose bits are set. In variant 0,
 * LiveData changes arrive through onFieldChange and set bits of their own.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.SputEtaView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FragmentDevTextLabelsBinding extends ViewDataBinding {
    /**
     * Selects the layout; any value other than 0 and 1 takes the label and on/off path.
     */
    public int variant;
    /**
     * Bits of pending work, whose meaning depends on the variant. In variant 0, bit 1 is the eta
     * LiveData, 2 the range LiveData, 4 a new view model and 8 a full refresh; in the other
     * variants, 1 is a new model and 2 a full refresh.
     */
    public long dirtyFlags;
    public final View primaryView;
    /**
     * Holds the second ETA view in variant 0, and the bound model (LottieInfo or LabeledValue2) in
     * the other variants.
     */
    public Object secondaryView;
    /**
     * Holds the EtaViewModel in variant 0, the animation view in variant 1 and the label TextView
     * in the other variants.
     */
    public Object content;

    public FragmentDevTextLabelsBinding(View root, int layoutVariant) {
        // mapBindings collects the root's three bound views in index order, and the private
        // constructor casts them per variant.
        this(root, layoutVariant, mapBindings(null, root, 3, null, null));
    }

    // Variant 1 is built like the component constructor (base id 0); every other variant uses base id 2.
    private FragmentDevTextLabelsBinding(View root, int layoutVariant, Object[] bindings) {
        // The third argument is the number of observed fields: none for variant 1, and two
        // otherwise, for the eta and range LiveData.
        super((DataBindingComponent) null, root, layoutVariant == 1 ? 0 : 2);
        // Set before the switch because invalidateAll, called at the end, reads it to choose the
        // initial dirty bits.
        variant = layoutVariant;
        switch (layoutVariant) {
            case 1: {
                this.content = (LottieAnimationView)bindings[2];
                this.primaryView = (TextView)bindings[1];
                dirtyFlags = -1;
                ((LottieAnimationView)this.content).setTag(null);
                ((ConstraintLayout)bindings[0]).setTag(null);
                ((TextView)this.primaryView).setTag(null);
                setRootTag(root);
                invalidateAll();
                return;
            }
            default: {
                this.dirtyFlags = -1;
                ((LinearLayout)bindings[0]).setTag(null);
                // In variant 0, and any other non-1 variant built here, both slots hold ETA views
                // that executeBindings later casts to SputEtaView.
                this.primaryView = (SputEtaView)bindings[1];
                this.primaryView.setTag(null);
                View etaView = (SputEtaView)bindings[2];
                this.secondaryView = etaView;
                etaView.setTag(null);
                setRootTag(root);
                this.invalidateAll();
            }
        }
    }

    /**
     * Builds from views that were already found, without mapBindings; secondaryView stays null
     * until setVariable supplies the model.
     */
    public FragmentDevTextLabelsBinding(DataBindingComponent bindingComponent, View root, View eventText, TextView view, int layoutVariant) {
        super(bindingComponent, root, 0);
        variant = layoutVariant;
        this.content = eventText;
        this.primaryView = view;
    }

    /**
     * Accepts only the variable id its variant binds (82 for variant 0, 40 otherwise), stores the
     * model and returns true. Any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        switch (variant) {
            case 0: {
                boolean bl = true;
                if (82 == variableId) {
                    content = (EtaViewModel)variable;
                    // The bit is set under the same lock that executeBindings uses to take and
                    // clear the flags, so it cannot be lost between that read and reset.
                    synchronized (this) {
                        dirtyFlags |= 4;
                    }
                    notifyPropertyChanged(82);
                    requestRebind();
                } else {
                    bl = false;
                }
                return bl;
            }
            case 1: {
                boolean bl = true;
                if (40 == variableId) {
                    secondaryView = (LottieInfo)variable;
                    synchronized (this) {
                        dirtyFlags |= 1;
                    }
                    notifyPropertyChanged(40);
                    requestRebind();
                } else {
                    bl = false;
                }
                return bl;
            }
        }
        boolean bl = true;
        if (40 == variableId) {
            secondaryView = (LabeledValue2)variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(40);
            requestRebind();
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    public final void executeBindings() {
        switch (variant) {
            case 0: {
                long dirty;
                synchronized (this) {
                    // Because the bits are taken and cleared under the lock, a change arriving
                    // during binding sets fresh bits and is handled on the next pass.
                    dirty = dirtyFlags;
                    dirtyFlags = 0;
                }
                EtaViewModel etaViewModel = (EtaViewModel)content;
                EtaInfo etaInfo = null;
                EtaInfo rangeInfo = null;
                // Mask 0xD covers the eta LiveData, a new model and a refresh; 0xE covers the
                // range LiveData, a new model and a refresh. For example, dirtyFlags 2 after a
                // range change matches only 0xE, so only the second view is updated.
                if ((dirty & 0xFL) != 0L) {
                    if ((dirty & 0xDL) != 0L) {
                        LiveData etaState = etaViewModel != null ? etaViewModel.etaState : null;
                        // Observes the LiveData under field id 0 so its changes reach
                        // onFieldChange case 0. With a null model, null is registered and both
                        // views get a null ETA.
                        this.updateLiveDataRegistration(0, etaState);
                        if (etaState != null) {
                            etaInfo = (EtaInfo)etaState.getValue();
                        }
                    }
                    if ((dirty & 0xEL) != 0L) {
                        LiveData rangeState = etaViewModel != null ? etaViewModel.rangeState : null;
                        this.updateLiveDataRegistration(1, rangeState);
                        if (rangeState != null) {
                            rangeInfo = (EtaInfo)rangeState.getValue();
                        }
                    }
                }
                if ((dirty & 0xDL) != 0L) {
                    ((SputEtaView)primaryView).setEta(etaInfo);
                }
                if ((dirty & 0xEL) != 0L) {
                    ((SputEtaView)secondaryView).setEta(rangeInfo);
                }
                return;
            }
            case 1: {
                long dirty;
                synchronized (this) {
                    dirty = this.dirtyFlags;
                    this.dirtyFlags = 0;
                }
                LottieInfo lottieModel = (LottieInfo)secondaryView;
                String string = null;
                int n = 0;
                // A null model leaves the name null and the resource 0, and these are still pushed
                // to the views.
                if ((dirty & 0x3L) != 0L) {
                    if (lottieModel != null) {
                        string = lottieModel.animationName;
                        n = lottieModel.animationRes;
                    }
                }
                if ((dirty & 0x3L) != 0L) {
                    BindingAdapters2.setAnimationRes((LottieAnimationView)content, n, false);
                    TextViewBindingAdapter.setText((TextView)primaryView, string);
                    return;
                }
                return;
            }
        }
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        LabeledValue2 personalSelectionModel = (LabeledValue2)secondaryView;
        // Either bit 1 (new model) or bit 2 (refresh) triggers the label and state update.
        long changed = dirty & 0x3L;
        boolean selected = false;
        StringResourceHolder stringResourceHolder = null;
        String stateText = null;
        if (changed != 0L) {
            if (personalSelectionModel != null) {
                stringResourceHolder = personalSelectionModel.getLabel();
                selected = personalSelectionModel.getValue();
            }
            if (changed != 0L) {
                dirty |= selected ? 8L : 4L;
            }
            // The state text is the on or off string resource matching the selected flag, read
            // from the state view's resources.
            stateText = ((TextView)primaryView).getResources().getString(selected ? R.string.on : R.string.off);
        }
        if ((dirty & 0x3L) != 0L) {
            ErrorTextBinder.setResourceText((TextView)content, stringResourceHolder);
            ((TextView)primaryView).setSelected(selected);
            ((TextView)primaryView).setText(stateText);
        }
    }

    /**
     * Every variant reports pending work while any dirty bit is set.
     */
    @Override
    public final boolean hasPendingBindings() {
        switch (variant) {
            case 0: {
                synchronized (this) {
                    if (dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                synchronized (this) {
                    if (dirtyFlags != 0L) {
                        return true;
                    }
                }
                return false;
            }
        }
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variant's refresh bit (8 in variant 0, 2 otherwise), replacing any pending bits,
     * then requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        switch (variant) {
            case 0: {
                synchronized (this) {
                    dirtyFlags = 8;
                }
                requestRebind();
                return;
            }
            case 1: {
                synchronized (this) {
                    dirtyFlags = 2;
                }
                requestRebind();
                return;
            }
        }
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Only variant 0 observes fields: local field 0 (eta) sets bit 1 and field 1 (range) sets bit
     * 2, each only for property id 0. Every other case returns false and leaves the flags alone.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        switch (variant) {
            case 0: {
                switch (n) {
                    case 1: {
                        LiveData observableValue = (LiveData)object;
                        if (n2 != 0) break;
                        synchronized (this) {
                            dirtyFlags |= 2;
                        }
                        return true;
                    }
                    case 0: {
                        LiveData observableValue = (LiveData)object;
                        if (n2 != 0) break;
                        synchronized (this) {
                            dirtyFlags |= 1;
                        }
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                return false;
            }
        }
        return false;
    }
}
