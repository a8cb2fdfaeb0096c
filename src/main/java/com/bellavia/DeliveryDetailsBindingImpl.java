/*
 * Data binding for the checkout delivery-details layout. It reads the view model's deliveryData
 * and deliveryMessage observable fields and turns them into address, city, instructions and
 * message text, and it wires two buttons to view-model actions. The dirtyFlags bits decide what
 * executeBindings refreshes: 1 means deliveryData changed, 2 means deliveryMessage changed, 4
 * means a new view model was set, and 8 means a full invalidation. Changes arrive through
 * onFieldChange and setViewModel, which set bits and request a rebind; executeBindings then
 * consumes the bits.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.bellavia.data.network.model.order.order.Delivery;
import com.bellavia.ordering.R;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.ViewDataBinding;

public final class DeliveryDetailsBindingImpl extends ViewDataBindingBase5 implements ClickHandler2 {
    /**
     * Maps layout view ids to the binding-array slots 7 to 12. These are views located by id
     * rather than by binding tag.
     */
    public static final SparseIntArray sparseArray = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll then resets it to just the
     * full-invalidation bit 8.
     */
    public long dirtyFlags = -1L;
    /**
     * Listener ids 2 and 1 are passed back to onClick, which uses them to tell the action button
     * and the fulfilment button apart.
     */
    public final ClickListener secondClickListener;
    public final ClickListener firstClickListener;

    static {
        sparseArray.put(R.id.tv_delivery_title, 7);
        sparseArray.put(R.id.compose_alert_view, 8);
        sparseArray.put(R.id.separator_address, 9);
        sparseArray.put(R.id.tv_delivery_instructions_title, 10);
        sparseArray.put(R.id.guide_end, 11);
        sparseArray.put(R.id.guide_start, 12);
    }

    public DeliveryDetailsBindingImpl(View view) {
        // mapBindings fills a 13-slot array: slots 0 to 6 hold tagged views, and the higher slots
        // are filled through sparseArray.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sparseArray));
    }

    private DeliveryDetailsBindingImpl(View view, Object[] bindings) {
        super(null, view, (ChipotleButton) bindings[5], (ChipotleButton) bindings[6], (ComposeView) bindings[8], (View) bindings[9], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[0]);
        Guideline guideline = (Guideline) bindings[11];
        Guideline guideline2 = (Guideline) bindings[12];
        TextView textView5 = (TextView) bindings[10];
        TextView textView6 = (TextView) bindings[7];
        // Clears the binding tags that mapBindings used to locate each view.
        this.fulfilmentButton.setTag(null);
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        this.addressLineText.setTag(null);
        this.cityLineText.setTag(null);
        this.instructionsText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        // Sets bit 8 so the first executeBindings pass binds everything, including the click
        // listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Snapshots and clears the flags under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CheckoutViewModel checkoutViewModel = this.viewModel;
        boolean hasInstructions = false;
        String cityLine;
        String addressLine;
        String instructions;
        StringResourceHolder message;
        if ((dirty & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8: the delivery views refresh when deliveryData changes,
            // when a new view model is set, or on full invalidation.
            long deliveryDirty = dirty & 13;
            if (deliveryDirty != 0) {
                ObservableField observableField;
                if (checkoutViewModel != null) {
                    observableField = checkoutViewModel.deliveryData;
                } else {
                    observableField = null;
                }
                // Registration slot 0 listens to deliveryData, so its changes come back through
                // onFieldChange as id 0 and set bit 1.
                updateRegistration(0, observableField);
                Delivery delivery = observableField != null ? (Delivery) observableField.getValue() : null;
                cityLine = "";
                if (delivery != null) {
                    String city = delivery.dropOffAddressCity;
                    String cityText = city == null ? "" : city;
                    String state = delivery.dropOffAddressState;
                    String stateText = state == null ? "" : state;
                    String zipCode = delivery.dropOffAddressZipCode;
                    // Null parts become empty strings. For example, city "Austin", state "TX" and
                    // zip "78701" give "Austin, TX 78701", while a delivery with all three null
                    // gives ", ".
                    String joined = cityText + ", " + stateText + " " + (zipCode == null ? "" : zipCode);
                    if (joined != null) {
                        cityLine = joined;
                    }
                }
                if (delivery != null) {
                    addressLine = delivery.dropOffAddressLine1;
                } else {
                    addressLine = null;
                }
                if (addressLine == null) {
                    addressLine = "";
                }
                if (delivery != null) {
                    instructions = delivery.dropOffInstructions;
                } else {
                    instructions = null;
                }
                if (instructions == null) {
                    instructions = "";
                }
                if (instructions.length() > 0) {
                    hasInstructions = true;
                }
                if (deliveryDirty != 0) {
                    // Marks in the local flags which instructions branch was taken.
                    dirty |= hasInstructions ? 32L : 16L;
                }
            } else {
                addressLine = null;
                instructions = null;
                cityLine = null;
            }
            // Mask 14 is bits 2, 4 and 8: the message refreshes when deliveryMessage changes, when
            // a new view model is set, or on full invalidation.
            if ((dirty & 14) != 0) {
                ObservableField observableField2;
                if (checkoutViewModel != null) {
                    observableField2 = checkoutViewModel.deliveryMessage;
                } else {
                    observableField2 = null;
                }
                // Registration slot 1 listens to deliveryMessage; its changes arrive as
                // onFieldChange id 1 and set bit 2.
                updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    message = (StringResourceHolder) observableField2.getValue();
                } else {
                    message = null;
                }
            } else {
                message = null;
            }
        } else {
            message = null;
            addressLine = null;
            instructions = null;
            cityLine = null;
        }
        long deliveryDirty = dirty & 13;
        if (deliveryDirty != 0) {
            // Empty instructions are replaced with the add_delivery_instructions string, so the
            // instructions view shows that string instead of being blank.
            if (!hasInstructions) {
                instructions = this.instructionsText.getResources().getString(R.string.add_delivery_instructions);
            }
        } else {
            instructions = null;
        }
        // The listeners are final and never change, so they are attached only on a full
        // invalidation.
        if ((dirty & 8) != 0) {
            BindingAdapters2.setOnClick(this.fulfilmentButton, this.firstClickListener, null);
            BindingAdapters2.setOnClick(this.actionButton, this.secondClickListener, null);
        }
        if ((dirty & 14) != 0) {
            ErrorTextBinder.setResourceText(this.messageText, message);
        }
        if (deliveryDirty != 0) {
            TextViewBindingAdapter.setTextIfChanged(this.addressLineText, addressLine);
            TextViewBindingAdapter.setTextIfChanged(this.cityLineText, cityLine);
            TextViewBindingAdapter.setTextIfChanged(this.instructionsText, instructions);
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
            // Overwrites the flags with bit 8 rather than OR-ing, because a full invalidation
            // covers every other bit.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // i is the registration slot, and i2 of 0 means the whole field changed. The method
        // returns true so that the framework schedules a rebind; any other combination returns
        // false.
        if (i == 0) {
            ObservableField observableField = (ObservableField) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        } else if (i == 1) {
            ObservableField observableField = (ObservableField) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 82 is accepted, the same id that setViewModel notifies; any other id
        // returns false and changes nothing.
        if (82 != i) {
            return false;
        }
        setViewModel((CheckoutViewModel) obj);
        return true;
    }

    @Override
    public final void setViewModel(CheckoutViewModel checkoutViewModel) {
        this.viewModel = checkoutViewModel;
        synchronized (this) {
            // Bit 4 falls inside masks 13 and 14, so a new view model refreshes both the delivery
            // text and the message.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public final void onClick(View view, int i) {
        // Id 1 is the fulfilment button and id 2 is the action button. When no view model is set,
        // either click does nothing.
        if (i != 1) {
            if (i == 2) {
                CheckoutViewModel checkoutViewModel = this.viewModel;
                if (checkoutViewModel != null) {
                    EventBus eventBus = EventBus.INSTANCE;
                    // Posts a ProcessorFactory(10) event on the shared EventBus, associated with
                    // this view model.
                    EventBus.post(checkoutViewModel, new ProcessorFactory(10));
                    return;
                }
                return;
            }
            return;
        }
        BaseCheckoutViewModel baseCheckoutViewModel = this.viewModel;
        if (baseCheckoutViewModel != null) {
            // Switches the checkout fulfilment type to DELIVERY.
            baseCheckoutViewModel.setFulfilmentType(FulfilmentType.DELIVERY);
        }
    }
}
