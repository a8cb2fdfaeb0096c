/*
 * Turns a two-argument SDK callback, (result, error), into the resumption of a Kotlin coroutine
 * continuation. The kind field chooses how the arguments are read: 0 for a Site, 1 for a Customer,
 * and any other value for an Order. Outcomes resume the continuation as ApiSuccess, or as Failure
 * wrapping an ApiError that carries the SDK error code.
 */
package com.bellavia;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;
import com.radiusnetworks.flybuy.sdk.data.customer.CustomerInfoKt;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Customer;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order;
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ContinuationCallback implements Function2
{
    public final int kind;
    public final Continuation continuation;
    
    public ContinuationCallback(final Continuation continuation, final int kind) {
        this.kind = kind;
        this.continuation = continuation;
    }
    
    @Override
    public final Object invoke(final Object result, final Object error) {
        final int kind = this.kind;
        ApiError value = null;
        final Continuation continuation = this.continuation;
        Label_0108: {
            // The default branch handles every kind other than 0 and 1 as an order result.
            switch (kind) {
                default: {
                    final Order order = (Order)result;
                    final SdkError sdkError = (SdkError)error;
                    // The result is checked before the error, so a non-null order resumes with
                    // success even when an error is also present.
                    if (order != null) {
                        continuation.resumeWith(new ApiSuccess(order));
                        break Label_0108;
                    }
                    if (sdkError != null) {
                        value = new ApiError("Failed to Create Order.", sdkError.getCode());
                        continuation.resumeWith(new Failure(value));
                    }
                    break Label_0108;
                }
                case 1: {
                    final Customer customer = (Customer)result;
                    final SdkError sdkError = (SdkError)error;
                    if (customer != null) {
                        // The customer is converted with CustomerInfoKt.fromCustomer before the
                        // continuation resumes.
                        continuation.resumeWith(new ApiSuccess(CustomerInfoKt.fromCustomer(customer)));
                        break Label_0108;
                    }
                    if (sdkError != null) {
                        value = new ApiError("Failed to Create Customer.", sdkError.getCode());
                        continuation.resumeWith(new Failure(value));
                    }
                    break Label_0108;
                }
                case 0: {
                    final Site site = (Site)result;
                    final SdkError sdkError = (SdkError)error;
                    // Unlike the other two kinds, this one checks the error first. A null site
                    // with no error resumes as a failure with code 404.
                    if (sdkError != null) {
                        value = new ApiError("FlyBuy SDK Error", sdkError.getCode());
                        continuation.resumeWith(new Failure(value));
                    }
                    else if (site == null) {
                        value = new ApiError("API did Not Return Sites", 404);
                        continuation.resumeWith(new Failure(value));
                    }
                    else {
                        continuation.resumeWith(new ApiSuccess(site));
                    }
                    break Label_0108;
                }
            }
        }
        // Every path returns Unit, as Function2 requires a return value.
        return Unit.INSTANCE;
    }
}
