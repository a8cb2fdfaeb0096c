/*
 * Runs one database action, chosen by mode, without suspending. Modes 0 and 1 run a block through
 * DBUtil.performBlocking on the order status DAO's database. Mode 2 prepares a SQL statement on a
 * connection and hands it to a block. receiver, argument and text carry each mode's inputs and are
 * cast to the types that mode expects, so mismatched inputs fail with a ClassCastException.
 */
package com.bellavia;

import androidx.room.util.DBUtil;

import androidx.sqlite.SQLiteStatement;
import com.bellavia.data.enums.OrderStatusRewards;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

public final class StatusUpdateLambda extends SuspendLambda implements Function1<Object, Object> {
    // 0: update status, 1: update rewards status, 2: run block on a prepared statement
    public final int mode;
    public final Object receiver;
    public final Object argument;
    public final String text;

    /**
     * Fixes mode 1. Its argument order puts rewards before status, unlike the general constructor.
     */
    public StatusUpdateLambda(OrderRepository5 repository, OrderStatusRewards rewards, String status,
            Continuation continuation) {
        super(1, continuation);
        mode = 1;
        receiver = repository;
        argument = rewards;
        text = status;
    }

    /**
     * General constructor that takes text before argument; create uses it for modes 0 and 2.
     */
    public StatusUpdateLambda(Object receiver, String text, Object argument, Continuation continuation, int mode) {
        super(1, continuation);
        this.mode = mode;
        this.receiver = receiver;
        this.text = text;
        this.argument = argument;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        switch (mode) {
            case 0:
                {
                    OrderRepository5 repository = (OrderRepository5) this.receiver;
                    String value = (String) this.argument;
                    return new StatusUpdateLambda(repository, text, value, continuation, 0);
                }
            case 1:
                return new StatusUpdateLambda((OrderRepository5) this.receiver, (OrderStatusRewards) this.argument, text,
                        continuation);
            default:
                {
                    _StateChange source = (_StateChange) this.receiver;
                    Function1 block = (Function1) this.argument;
                    return new StatusUpdateLambda(source, text, block, continuation, 2);
                }
        }
    }

    @Override
    public final Object invoke(Object o) {
        int mode = this.mode;
        Continuation continuation = (Continuation) o;
        switch (mode) {
            case 0:
                return ((StatusUpdateLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StatusUpdateLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StatusUpdateLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        Object argument = this.argument;
        String text = this.text;
        Object receiver = this.receiver;
        switch (mode) {
            case 0:
                {
                    ResultKt.throwOnFailure(result);
                    OrderStatusDao dao = ((OrderRepository5) receiver).database.orderStatusDao();
                    String value = (String) argument;
                    // performBlocking is called with read-only false and in-transaction true, so
                    // StatementBlock runs in a writable transaction.
                    DBUtil.performBlocking(dao.database, false, true, new StatementBlock(text, value, 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ResultKt.throwOnFailure(result);
                    OrderStatusDao dao = ((OrderRepository5) receiver).database.orderStatusDao();
                    OrderStatusRewards rewards = (OrderStatusRewards) argument;
                    // Uses the same writable transaction, here with a DaoBlock built from the DAO,
                    // the rewards value and the status text.
                    DBUtil.performBlocking(dao.database, false, true, new DaoBlock(dao, rewards, text, 8));
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultKt.throwOnFailure(result);
                    // text is the SQL to prepare. block receives the statement, and its return
                    // value becomes the lambda's result.
                    SQLiteStatement statement = ((_StateChange) receiver).connection.prepare(text);
                    Function1 block = (Function1) argument;
                    Object value;
                    try {
                        value = block.invoke(statement);
                    } catch (Throwable e) {
                        // On failure the statement is closed by passing the exception to
                        // closeFinally, which attaches any close error as suppressed, and the
                        // original exception is rethrown.
                        try {
                            throw e;
                        } finally {
                            AutoCloseableKt.closeFinally(statement, e);
                        }
                    }
                    // The success path closes the statement too, so it is closed on both paths.
                    AutoCloseableKt.closeFinally(statement, null);
                    return value;
                }
        }
    }
}
