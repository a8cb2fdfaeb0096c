/*
 * Reads, clears and saves the stored fulfilment, which is a restaurant with a delivery address,
 * through the database's profile DAO. getFulfilment runs its query as a two-state coroutine kept
 * in a FulfilmentContinuation, and clearFulfilment hands a clear query to Room's
 * DBUtil.performSuspending. saveFulfilment runs SaveFulfilmentTask inside a transaction. Each
 * method returns COROUTINE_SUSPENDED when the work suspends and its result otherwise.
 */
package com.bellavia;

import androidx.room.util.DBUtil;

import com.bellavia.data.database.ChipotleDatabase;
import com.bellavia.data.database.entity.FulfilmentEntity;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.restaurant.Restaurant;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FulfilmentRepository extends ApiCallWrapper {
    public final ChipotleDatabase database;

    public FulfilmentRepository(ChipotleDatabase chipotleDatabase) {
        this.database = chipotleDatabase;
    }

    public final Object getFulfilment(ContinuationImpl continuation) {
        FulfilmentContinuation state = null;
        // A passed FulfilmentContinuation is reused only when its top bit is set, which marks a
        // resumption. Subtracting Integer.MIN_VALUE clears that bit, so 0x80000001 becomes 1. Any
        // other continuation is wrapped in a new one that starts at 0.
        if (continuation instanceof FulfilmentContinuation) {
            state = (FulfilmentContinuation) continuation;
            int label = state.resumeState;
            if ((label & Integer.MIN_VALUE) != 0) {
                state.resumeState = label - Integer.MIN_VALUE;
            } else {
                state = null;
            }
        }
        if (state == null) {
            state = new FulfilmentContinuation(this, continuation);
        }
        Object result = state.result;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = state.resumeState;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            ProfileDao profileDao = this.database.getProfileDao();
            // Set before the query so that a resumption after suspending enters the label-1 branch
            // and goes straight to reading the result.
            state.resumeState = 1;
            result = DBUtil.performSuspending(profileDao.db, true, false, new FulfilmentReadQuery(), state);
            if (result == suspended) {
                return suspended;
            }
        }
        FulfilmentEntity fulfilmentEntity = (FulfilmentEntity) result;
        // A null entity yields null rather than a Fulfilment.
        if (fulfilmentEntity != null) {
            return new Fulfilment(fulfilmentEntity.getRestaurant(), fulfilmentEntity.getDeliveryAddress());
        }
        return null;
    }

    public final Object clearFulfilment(ContinuationImpl continuation) {
        Object objA = DBUtil.performSuspending(this.database.getProfileDao().db, false, true, new FulfilmentClearQuery(), continuation);
        if (objA == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objA;
        }
        return Unit.INSTANCE;
    }

    public final Object saveFulfilment(Restaurant restaurant, DeliveryAddress deliveryAddress, ContinuationImpl continuation) {
        Object objR = CoroutineUtils.runInTransaction(this.database, continuation, new SaveFulfilmentTask(this, restaurant, deliveryAddress));
        // The suspension marker is passed through; any other return value from the transaction is
        // replaced by Unit.
        return objR == CoroutineSingletons.COROUTINE_SUSPENDED ? objR : Unit.INSTANCE;
    }
}
