/*
 * Applies a batch of campaigns through one of the CampaignDao adapters inside a single
 * transaction, so the whole array is written or none of it is. Mode 0 passes the array to
 * deletionAdapter.handleMultiple and returns Unit; any other mode inserts it and returns the list
 * of row ids.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CampaignWriteCallable implements Callable {
    // 0 runs the campaigns through the deletion adapter, anything else inserts them.
    public final int mode;

    public final CampaignDao dao;
    public final Campaign[] campaigns;

    public CampaignWriteCallable(CampaignDao dao,
            Campaign[] campaigns, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.campaigns = campaigns;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                this.dao.database.beginTransaction();
                try {
                    this.dao.deletionAdapter.handleMultiple(this.campaigns);
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
            }
            default: {
                this.dao.database.beginTransaction();
                try {
                    // The id list is handed back only after the transaction is marked successful;
                    // the mode numbering here is the reverse of NotificationWriteCallable, where 0
                    // inserts.
                    List insertAndReturnIdsList = this.dao.insertionAdapter
                            .insertAndReturnIdsList(this.campaigns);
                    this.dao.database.setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    this.dao.database.endTransaction();
                }
            }
        }
    }
}
