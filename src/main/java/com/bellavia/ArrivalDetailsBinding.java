/*
 * Data-binding class for the vehicle arrival screen. It maps the inflated layout's views and feeds
 * three view model values into the views: the selected make name goes to the make selector, the
 * loading flag to the submit button, and the error flag to the label and selector. It also sends
 * the two click targets back to the view model. setVariable, invalidateAll and onFieldChange only
 * set bits in dirtyFlags and request a rebind. executeBindings then reads and clears those bits,
 * updates only the views whose bits are set, and registers the three LiveData sources in slots 0
 * to 2 so later changes come back through onFieldChange.
 */
package com.bellavia;

import androidx.lifecycle.LiveData;
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsViewModel;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ArrivalDetailsBinding extends ArrivalDetailsBindingBase implements ClickHandler2 {
    /**
     * Maps layout view ids to their slot in the 31-element views array filled by mapBindings;
     * slots 0 to 4 hold the bound views, which are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Click target 1; onClick treats it as a tap on the make row.
     */
    public final ClickListener makeClickListener;
    /**
     * Click target 2; onClick treats it as a submit.
     */
    public final ClickListener submitClickListener;
    /**
     * Bit 1 is the selected make name, 2 loading, 4 error, 8 the view model and 16 a full rebind;
     * every group in executeBindings also checks 8 and 16, so a new view model or invalidateAll
     * refreshes all views.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.view_container, 5);
        sViewsWithIds.put(R.id.view_make_underlay, 6);
        sViewsWithIds.put(R.id.guide_toolbar, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.scroll_container, 9);
        sViewsWithIds.put(R.id.guide_margin_start, 10);
        sViewsWithIds.put(R.id.guide_margin_end, 11);
        sViewsWithIds.put(R.id.guide_margin_start_narrow, 12);
        sViewsWithIds.put(R.id.guide_margin_end_narrow, 13);
        sViewsWithIds.put(R.id.tv_header, 14);
        sViewsWithIds.put(R.id.tv_vehicle_type, 15);
        sViewsWithIds.put(R.id.rv_vehicle_type, 16);
        sViewsWithIds.put(R.id.tv_vehicle_color, 17);
        sViewsWithIds.put(R.id.rv_vehicle_color, 18);
        sViewsWithIds.put(R.id.view_make_top_divider, 19);
        sViewsWithIds.put(R.id.view_make_bottom_divider, 20);
        sViewsWithIds.put(R.id.barrier_instruction_complete_divider, 21);
        sViewsWithIds.put(R.id.tv_helpful_hints, 22);
        sViewsWithIds.put(R.id.tv_marker_complete_one, 23);
        sViewsWithIds.put(R.id.tv_marker_complete_two, 24);
        sViewsWithIds.put(R.id.tv_hazard_lights, 25);
        sViewsWithIds.put(R.id.tv_stay_parked, 26);
        sViewsWithIds.put(R.id.view_bottom_sheet, 27);
        sViewsWithIds.put(R.id.tv_vehicle_make_selector, 28);
        sViewsWithIds.put(R.id.view_separator, 29);
        sViewsWithIds.put(R.id.rv_vehicle_makes, 30);
    }

    public ArrivalDetailsBinding(View rootView) {
        // Asks mapBindings to walk rootView and fill 31 slots, one per entry in sViewsWithIds plus
        // the five bound views.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 31, null, ArrivalDetailsBinding.sViewsWithIds));
    }

    private ArrivalDetailsBinding(View rootView, Object[] views) {
        // Slots 0 to 4 are the bound views and the rest come from sViewsWithIds, e.g. slot 30 is
        // rv_vehicle_makes; each cast must match the view type in the layout.
        super(null, rootView, (ChipotleButton)views[4], (View)views[3], (RecyclerView)views[18], (RecyclerView)views[30], (RecyclerView)views[16], (TextView)views[1], (TextView)views[2], (ConstraintLayout)views[27], (View)views[20], (View)views[19], (View)views[6], (View)views[29]);
        // These locals are only cast here and are not stored by this class.
        Barrier instructionCompleteBarrier = (Barrier)views[21];
        Guideline guideMarginEnd = (Guideline)views[11];
        Guideline guideMarginEndNarrow = (Guideline)views[13];
        Guideline guideMarginStart = (Guideline)views[10];
        Guideline guideMarginStartNarrow = (Guideline)views[12];
        Guideline guideToolbar = (Guideline)views[7];
        NestedScrollView scrollContainer = (NestedScrollView)views[9];
        TextView hazardLightsText = (TextView)views[25];
        TextView headerText = (TextView)views[14];
        TextView helpfulHintsText = (TextView)views[22];
        TextView markerCompleteOneText = (TextView)views[23];
        TextView markerCompleteTwoText = (TextView)views[24];
        TextView stayParkedText = (TextView)views[26];
        TextView titleText = (TextView)views[8];
        TextView vehicleColorText = (TextView)views[17];
        TextView makeSelectorTitleText = (TextView)views[28];
        TextView vehicleTypeText = (TextView)views[15];
        ChipotleMotionLayout container = (ChipotleMotionLayout)views[5];
        this.dirtyFlags = -1L;
        // Once mapBindings has found the bound views, the tags set in the layout are cleared from
        // them and from the root.
        this.submitButton.setTag(null);
        this.makeView.setTag(null);
        ((CoordinatorLayout)views[0]).setTag(null);
        this.makeLabel.setTag(null);
        this.makeSelector.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        this.setRootTag(rootView);
        // Each listener carries its id, which onClick receives as v to tell the two targets apart.
        this.makeClickListener = new ClickListener(this, 1);
        this.submitClickListener = new ClickListener(this, 2);
        // Replaces the -1 set above with bit 16 and schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 82 is the view model's variable id; any other id returns false and changes nothing.
        if(82 == variableId) {
            this.viewModel = (ArrivalDetailsViewModel)value;
            synchronized(this) {
                // Bit 8 makes every group in executeBindings re-read from the new view model and
                // re-register its LiveData.
                this.dirtyFlags |= 8;
            }

            this.notifyPropertyChanged(82);
            this.requestRebind();
            return true;
        }

        return false;
    }

    @Override
    public final void onClick(View view, int v) {
        Boolean openSelector;
        if(v != 1) {
            if(v == 2) {
                ArrivalDetailsViewModel orderViewModel = this.viewModel;
                if(orderViewModel != null) {
                    LiveData stateHolder = orderViewModel.getUiState();
                    OfferItem makeItem = ((ArrivalDetailsState)(stateHolder).getValue()).getSelectedVehicleMake();
                    String color = null;
                    String make = makeItem == null ? null : makeItem.getName();
                    if(make == null) {
                        // Missing selections become empty strings, so the single length check
                        // below catches a missing make, type or color alike.
                        make = "";
                    }

                    OfferItem typeItem = ((ArrivalDetailsState)(stateHolder).getValue()).getSelectedVehicleType();
                    String type = typeItem == null ? null : typeItem.getName();
                    if(type == null) {
                        type = "";
                    }

                    OfferItem colorItem = ((ArrivalDetailsState)(stateHolder).getValue()).getSelectedVehicleColor();
                    if(colorItem != null) {
                        color = colorItem.getName();
                    }

                    if(color == null) {
                        color = "";
                    }

                    // If any field is empty, e.g. a make is chosen but no color, the submit error
                    // dialog with an okay button is shown and nothing is submitted.
                    if(make.length() == 0 || type.length() == 0 || color.length() == 0) {
                        orderViewModel.getDialogEvents().emit(new DialogState(null, new StringResourceHolder(Integer.valueOf(R.string.vehicle_submit_error), null, null, 30), null, null, null, null, null, new StringResourceHolder(Integer.valueOf(R.string.okay), null, null, 30), null, null, null, false, null, null, 0, 524157));
                        return;
                    }

                    // A make whose name matches the motorcycle option is sent as a null make,
                    // while type and color are still sent.
                    if(make.equals(((OfferItem)VehicleOptions.INSTANCE.getMotorcycleOption().getValue()).getName())) {
                        orderViewModel.submitArrival(type, null, color);
                        return;
                    }

                    orderViewModel.submitArrival(type, make, color);
                    return;
                }
            }
        }
        else {
            ArrivalDetailsViewModel orderViewModel = this.viewModel;
            // The selector opens only while the state is not in progress, so taps during a pending
            // request are ignored.
            if(orderViewModel != null && !((ArrivalDetailsState)orderViewModel.getUiState().getValue()).getProgress()) {
                openSelector = Boolean.TRUE;
                // Emitting true on this flow is the signal to open the make selector.
                orderViewModel.getViewName().emit(openSelector);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ArrivalDetailsViewModel orderViewModel = this.viewModel;
        boolean hasMake = false;
        String makeText;
        int makeStyle;
        boolean isLoading;
        int makeLabelColor;
        int makeSelectorColor;
        // 0x1F covers every source bit; when none is set, all values keep their defaults.
        if((0x1FL & flags) != 0L) {
            // 0x19 combines the make bit (1), the view model bit (8) and the full-rebind bit (16).
            long makeFlags = flags & 0x19L;
            if(makeFlags != 0L) {
                LiveData makeField = null;
                if(orderViewModel != null) {
                    makeField = orderViewModel.getSelectedMakeName();
                }

                // Registers the LiveData in slot 0 so its changes reach onFieldChange with
                // localFieldId 0; a null view model passes null here.
                this.updateLiveDataRegistration(0, makeField);
                if(makeField != null) {
                    makeText = (String)makeField.getValue();
                }
                else {
                    makeText = null;
                }

                // A non-null name counts as chosen, even when it is empty, and picks the selected
                // style.
                hasMake = makeText != null;
                if(makeFlags != 0L) {
                    flags |= hasMake ? 1280L : 640L;
                }

                makeStyle = hasMake ? R.style.ArrivalDetailsMakeSelected : R.style.ArrivalDetailsSelection;
            }
            else {
                hasMake = false;
                makeStyle = 0;
                makeText = null;
            }

            // 0x1A combines the loading bit (2), the view model bit and the full-rebind bit.
            if((flags & 0x1AL) != 0L) {
                LiveData loadingField = null;
                if(orderViewModel != null) {
                    loadingField = orderViewModel.isLoading();
                }

                this.updateLiveDataRegistration(1, loadingField);
                // safeUnbox turns a null value into false, so a null view model or an unset value
                // shows the button as not loading.
                isLoading = ViewDataBinding.safeUnbox((loadingField == null ? null : ((Boolean)loadingField.getValue())));
            }
            else {
                isLoading = false;
            }

            // 0x1C combines the error bit (4), the view model bit and the full-rebind bit.
            long errorFlags = flags & 0x1CL;
            if(errorFlags != 0L) {
                LiveData errorField = null;
                if(orderViewModel != null) {
                    errorField = orderViewModel.getHasError();
                }

                this.updateLiveDataRegistration(2, errorField);
                boolean hasError = ViewDataBinding.safeUnbox((errorField == null ? null : ((Boolean)errorField.getValue())));
                if(errorFlags != 0L) {
                    flags |= hasError ? 4160L : 2080L;
                }

                TextView label = this.makeLabel;
                // With an error, the label and the selector text both use the error color;
                // otherwise both use the default color.
                makeLabelColor = hasError ? ViewDataBinding.getColorFromResource(label, R.color.text_color_error) : ViewDataBinding.getColorFromResource(label, R.color.text_color_default);
                makeSelectorColor = hasError ? ViewDataBinding.getColorFromResource(this.makeSelector, R.color.text_color_error) : ViewDataBinding.getColorFromResource(this.makeSelector, R.color.text_color_default);
            }
            else {
                makeSelectorColor = 0;
                makeLabelColor = 0;
            }
        }
        else {
            makeSelectorColor = 0;
            makeStyle = 0;
            isLoading = false;
            makeLabelColor = 0;
            makeText = null;
        }

        long selectorFlags = 0x19L & flags;
        if(selectorFlags != 0L) {
            // With no chosen make, the selector shows the vehicle_make_select prompt in the
            // ArrivalDetailsSelection style picked above.
            if(!hasMake) {
                makeText = this.makeSelector.getResources().getString(R.string.vehicle_make_select);
            }
        }
        else {
            makeText = null;
        }

        if((flags & 0x1AL) != 0L) {
            this.submitButton.setIsLoading(isLoading);
        }

        // Listeners are set only on a full rebind (bit 16), not on each view model change, because
        // they read this.viewModel at click time.
        if((0x10L & flags) != 0L) {
            BindingAdapters2.setClickListener(this.submitButton, this.submitClickListener, null);
            BindingAdapters2.setClickListener(this.makeView, this.makeClickListener, null);
        }

        if((flags & 0x1CL) != 0L) {
            this.makeLabel.setTextColor(makeLabelColor);
            this.makeSelector.setTextColor(makeSelectorColor);
        }

        if(selectorFlags != 0L) {
            this.makeSelector.setText(makeText);
            // The style is applied together with the text, so a chosen make and the prompt each
            // get their own text appearance.
            ErrorTextBinder.setTextAppearance(this.makeSelector, makeStyle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 16 alone is enough, since every mask in executeBindings includes it; any earlier
            // bits are replaced, not kept.
            this.dirtyFlags = 16;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration (0 make name, 1 loading, 2
        // error), and each slot sets its matching dirty bit.
        if(localFieldId != 0) {
            if(localFieldId != 1) {
                if(localFieldId == 2) {
                    LiveData errorField = (LiveData)object;
                    // fieldId 0 means the whole LiveData value changed; any other id returns false
                    // and requests no rebind.
                    if(fieldId == 0) {
                        synchronized(this) {
                            this.dirtyFlags |= 4;
                        }

                        return true;
                    }
                }
            }
            else {
                LiveData loadingField = (LiveData)object;
                if(fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2;
                    }

                    return true;
                }
            }
        }
        else {
            LiveData makeField = (LiveData)object;
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }

                return true;
            }
        }

        return false;
    }
}
