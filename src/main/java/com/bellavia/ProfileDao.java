/*
 * Room data access for the profile row. loadProfile() runs a ProfileQuery through
 * DBUtil.performSuspending as a read-only call without a transaction. insertProfile() and
 * updateProfile() wrap a ProfileInsertBlock, with mode 0 and mode 1, and run it as a writable
 * transaction. findProfile() only forwards to loadProfile().
 */
package com.bellavia;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import com.bellavia.data.database.entity.ProfileEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProfileDao {
    public final RoomDatabase db;
    public final LoadAction insertAdapter;
    public final SaveAction updateAdapter;

    public ProfileDao(RoomDatabase appDatabase) {
        this.db = appDatabase;
        this.insertAdapter = new LoadAction(this, 19);
        this.updateAdapter = new SaveAction(this, 5);
    }

    public final Object loadProfile(Continuation continuation) {
        return DBUtil.performSuspending(this.db, true, false, new ProfileQuery(), continuation);
    }

    /** The stored profile row, or null when none is stored; the suspend form Kotlin callers call. */
    public final Object findProfile(Continuation<? super ProfileEntity> continuation) {
        return loadProfile(continuation);
    }

    public final Object insertProfile(Object entity, Continuation continuation) {
        ProfileEntity profileEntity = (ProfileEntity) entity;
        ProfileInsertBlock profileInsertBlock = new ProfileInsertBlock(this, profileEntity, 0);
        Object result = DBUtil.performSuspending(this.db, false, true, profileInsertBlock, continuation);
        // When the call suspends, the suspension marker must be passed straight back so the
        // coroutine machinery resumes the caller later; otherwise the block's result is dropped
        // and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Writes the stored row's new values (the update adapter, matched by id). */
    public final Object updateProfile(ProfileEntity profileEntity, Continuation continuation) {
        // The same block class as the insert, but mode 1 selects the update path.
        ProfileInsertBlock profileUpdateBlock = new ProfileInsertBlock(this, profileEntity, 1);
        Object result = DBUtil.performSuspending(this.db, false, true, profileUpdateBlock, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
