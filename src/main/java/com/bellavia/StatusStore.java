/*
 * Persists order entities through a database wrapper, running each save as a suspending database
 * call.
 */
package com.bellavia;

import com.bellavia.data.database.entity.OrderEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StatusStore {

    public final rsc database;

    public final InsertAdapter insertAdapter = new InsertAdapter(this, 14);

    public final UpdateAdapter updateAdapter = new UpdateAdapter(this, 4);

    public StatusStore(rsc database) {
        this.database = database;
    }

    public final Object saveOrder(Object obj, Continuation continuation) {
        Object result = ActionComposable.performDatabaseCall(this.database, false, true, new OrderConnectionLambda(this, (OrderEntity) obj, 0), continuation);
        // The suspension marker is passed up unchanged and any other completion becomes Unit; obj
        // must be an OrderEntity or the cast throws.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
