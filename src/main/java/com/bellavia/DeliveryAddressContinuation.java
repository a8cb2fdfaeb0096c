/*
 * Continuation for AddressViewModel.selectDeliveryAddress, with fields for an int position, a
 * DeliveryAddress, the resume result and label. Resuming stores the result, sets the sign bit of
 * label while keeping its lower bits, and calls selectDeliveryAddress again with this object,
 * passing 0 and null for its other arguments.
 */
package com.bellavia;

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeliveryAddressContinuation extends ContinuationImpl {
    public int position;
    public DeliveryAddress deliveryAddress;
    public Object result;
    public int label;
    public final AddressViewModel viewModel;

    public DeliveryAddressContinuation(AddressViewModel addressViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = addressViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AddressViewModel.selectDeliveryAddress(this.viewModel, 0, null, this);
    }
}
