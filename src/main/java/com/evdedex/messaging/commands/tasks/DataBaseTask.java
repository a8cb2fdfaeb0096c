/*
 * Loads the brand's consumer, open conversations and open dialogs from the database on
 * DataBaseExecutor, then the profile of the active dialog's assigned agent. It reports success
 * when all of that is done. The calls run in sequence on the executor, and the active dialog is
 * read only after the dialogs are loaded.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.database.DataBaseExecutor;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.model.AmsConversations;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.AmsUsers;
import com.evdedex.messaging.model.Dialog;

/**
 *
 * A Task thats loading data from the db.
 *
 */

public class DataBaseTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "DataBaseTask";

    private final AmsUsers mAmsUsers;
    private final AmsConversations mAmsConversations;
    private final AmsDialogs mAmsDialogs;

    public DataBaseTask(AmsUsers amsUsers, AmsConversations amsConversations, AmsDialogs amsDialogs) {

        mAmsUsers = amsUsers;
        mAmsConversations = amsConversations;
        mAmsDialogs = amsDialogs;
    }

    @Override
    public void execute() {

        LPLog.INSTANCE.d(TAG, "Running Database loading task...");

        AmsConnectionAnalytics.databaseTaskStart();

        // onTaskSuccess is called from the executor after every load has returned, so the chain
        // waits for the data.
        DataBaseExecutor.execute(() -> {

            mAmsUsers.loadConsumerForBrand(mBrandId);

            // Load open conversations
            mAmsConversations.loadOpenConversationForBrand(mBrandId);

            // Load the open dialogs under those conversations
            mAmsDialogs.loadOpenDialogsForBrand(mBrandId);

            // If available, load the profile of the agent of active dialog
            Dialog activeDialog = mAmsDialogs.getActiveDialog();
            // With no active dialog no profile is loaded, and the task still succeeds.
            if (activeDialog != null) {
                mAmsUsers.loadProfile(activeDialog.getAssignedAgentId());
            }

            AmsConnectionAnalytics.databaseTaskEnd();
            mCallback.onTaskSuccess();
        });


    }

    @Override
    public String getName() {
        return TAG;
    }
}
