/*
 * Writes a batch of notifications through the NotificationDao adapters inside one transaction, so
 * a failure part way leaves no partial batch. Mode 0 inserts and returns the list of new row ids;
 * any other mode hands the array to deletionAdapter.handleMultiple and returns Unit.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class NotificationWriteCallable implements Callable {
    // 0 inserts the notifications, anything else runs them through the deletion adapter.
    public final int mode;

    public final NotificationDao dao;
    public final Notification[] notifications;

    public NotificationWriteCallable(NotificationDao notificationDao,
            Notification[] notifications, int mode) {
        this.mode = mode;
        this.dao = notificationDao;
        this.notifications = notifications;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                this.dao.database.beginTransaction();
                try {
                    List insertAndReturnIdsList = this.dao.insertionAdapter
                            .insertAndReturnIdsList(this.notifications);
                    // Success is marked only after every row is inserted; an exception skips it,
                    // and endTransaction then rolls back.
                    this.dao.database.setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    this.dao.database.endTransaction();
                }
            }
            default: {
                this.dao.database.beginTransaction();
                try {
                    // Unlike CampaignWriteCallable, the adapter path here is the non-zero mode, so
                    // the same number means opposite operations in the two classes.
                    this.dao.deletionAdapter.handleMultiple(this.notifications);
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
            }
        }
    }
}
