/*
 * Makes sure an unauthenticated brand has a connector id before the connection goes on, asking the
 * monitoring service for an engagement only when none is known. execute passes other auth types
 * straight through, fails with an IDP error when authentication params are missing or monitoring
 * is not initialized, and otherwise consults isConnectorIdEmpty. That check copies a cached
 * monitoring connector id onto the account, so the network call happens only when neither the
 * cache nor the account holds one. Each path ends in exactly one mCallback call.
 */
package com.evdedex.messaging.commands.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.monitoring.MonitoringFactory;
import com.evdedex.monitoring.cache.MonitoringParamsCache;
import com.evdedex.monitoring.model.EngagementDetails;
import com.evdedex.monitoring.model.LPMonitoringIdentity;
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback;
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse;

import java.util.Collections;
import java.util.List;

/**
 * For unAuth accounts, fetches the engagement from the server to obtain the connector id.
 */
public class UnAuthGetEngagementTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "UnAuthGetEngagementTask";

    private AccountsController mAccountsController;

    public UnAuthGetEngagementTask(AccountsController accountsController) {
        mAccountsController = accountsController;
    }

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Returns true when a fetch is needed. A missing account counts as empty. A non-null cached id
     * is copied onto the account and counts as present. Otherwise the account's own id decides,
     * with null or "" meaning empty.
     */
    private boolean isConnectorIdEmpty() {
        MonitoringParamsCache monitoringParamsCache = MonitoringFactory.INSTANCE.getMonitoring().getParamsCache();
        String connectorId = null;
        if(monitoringParamsCache != null) {
            connectorId = monitoringParamsCache.getConnectorId();
        }  // else: connectorId remains null.
        AmsAccount amsAccount = mAccountsController.getAccount(mBrandId);
        if(amsAccount == null) {
            return true;
        } else if(connectorId == null) {
            return TextUtils.isEmpty(amsAccount.getConnectorId());
        } else {
            amsAccount.setConnectorId(connectorId);
            return false;
        }
    }

    @Override
    public void execute() {
        // Null params mean the auth type is unknown, handled in the else branch as an IDP error.
        LPAuthenticationParams lpAuthenticationParams = mAccountsController.getLPAuthenticationParams(mBrandId);
        if (lpAuthenticationParams != null) {
            LPLog.INSTANCE.d(TAG, "Running GetEngagement task, relevant only if auth type is UnAuth. current type: " + lpAuthenticationParams.getAuthType());

            // Only UN_AUTH brands need the connector id from an engagement; other types succeed
            // here without touching monitoring.
            if (lpAuthenticationParams.getAuthType() != LPAuthenticationType.UN_AUTH) {
                mCallback.onTaskSuccess();
                return;
            }

            MonitoringFactory factory = MonitoringFactory.INSTANCE;
            if (!factory.isInitialized()) {
                String contextCannotBeNullMsg = mBrandId + ": UnAuth flow, monitoring isn't initialized. Are you missing 'app install id' in EvdeDex.init? ";
                Exception e = new Exception(contextCannotBeNullMsg);
                LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000D8, "MonitoringFactory is not initialized.", e);
                mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                return;
            }
            // This call may write the cached connector id into the account as a side effect, not
            // only test it.
            if (!isConnectorIdEmpty()) {
                LPLog.INSTANCE.d(TAG, "Type is UnAuth and we already have connector id");
                mCallback.onTaskSuccess();
                return;
            }
            Context context = Infra.instance.getApplicationContext();
            // The engagement request carries one default identity.
            List<LPMonitoringIdentity> lpMonitoringIdentityList = Collections.singletonList(new LPMonitoringIdentity());
            factory.getEngagement(context, lpMonitoringIdentityList, null, null, new EngagementCallback() {
                @Override
                public void onSuccess(LPEngagementResponse lpEngagementResponse) {
                    try {
                        List<EngagementDetails> engagementDetailsList = lpEngagementResponse.getEngagementDetailsList();
                        // Only the first engagement's connector id is used; an empty list still
                        // reports success with no connector id set.
                        if (!engagementDetailsList.isEmpty()) {
                            EngagementDetails engagementDetails = engagementDetailsList.get(0);
                            String connectorId = engagementDetails.getConnectorId();

                            AmsAccount amsAccount = getAccountsController(UnAuthGetEngagementTask.this).getAccount(mBrandId);
                            // If the account is gone by the time the response arrives, the id is
                            // dropped but the task still succeeds.
                            if (amsAccount != null) {
                                amsAccount.setConnectorId(connectorId);
                            }
                        }
                        mCallback.onTaskSuccess();
                    } catch (NullPointerException e) {
                        mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                    }
                }

                @Override
                public void onError(MonitoringErrorType monitoringErrorType, Exception e) {
                    mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                }
            }, false);

        } else {
            LPLog.INSTANCE.w(TAG, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + mBrandId);
            // A fresh NullPointerException stands for the missing authentication params.
            mCallback.onTaskError(TaskType.IDP, LpError.IDP, new NullPointerException());
        }
    }

    public static AccountsController getAccountsController(UnAuthGetEngagementTask unAuthGetEngagementTask) {
        return unAuthGetEngagementTask.mAccountsController;
    }
}
