package com.bellavia;

import androidx.room.util.DBUtil;

import com.bellavia.data.database.entity.ProfileEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProfileDao {
    public final AppDatabase database;
    public final LoadAction loadAction;
    public final SaveAction saveAction;

    public ProfileDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.loadAction = new LoadAction(this, 19);
        this.saveAction = new SaveAction(this, 5);
    }

    /**
     * Runs the read in the database helper with flags true, false; insertProfile passes false,
     * true.
     */
    public final Object loadProfile(Continuation continuation) {
        OrderingStateLambdas orderingStateLambdas = new OrderingStateLambdas(this, 27);
        return DBUtil.performSuspending(this.database, true, false, orderingStateLambdas, continuation);
    }

    public final Object insertProfile(Object obj, Continuation continuation) {
        ProfileEntity profileEntity = (ProfileEntity) obj;
        ProfileInsertBlock profileInsertBlock = new ProfileInsertBlock(this, profileEntity, 0);
        Object execute = DBUtil.performSuspending(this.database, false, true, profileInsertBlock, continuation);
        // A suspended coroutine must return the marker unchanged so it can resume later.
        if (execute == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return execute;
        }
        return Unit.a;
    }
}
