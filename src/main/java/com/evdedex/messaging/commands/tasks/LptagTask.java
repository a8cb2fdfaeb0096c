/*
 * Asks LPTag for the brand's AutoMessages setting while the account connects. A response with a
 * positive max retry count makes the same request run again after the response's timeout, on a
 * dedicated dispatch queue. Otherwise the feature flag is stored in the brand's connection params
 * cache. Running out of retries or getting null data still counts as success. Only a request error
 * fails the task, reported as a certificate error for an unverified peer and as a CSDS error
 * otherwise.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.LptagData;
import com.evdedex.infra.network.http.requests.LptagRequest;
import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Fetches the AutoMessages feature setting from LPTag, retrying as the response instructs.
 */
public class LptagTask extends BaseAmsAccountConnectionTask {
    private static final String TAG = "LptagTask";

    private final AccountsController mAccountsController;
    /**
     * Kept in a field so the delayed retry runnable re-executes the same request object with the
     * same callback.
     */
    private LptagRequest mLptagRequest = null;
    private DispatchQueue mDispatchQueue;
    /**
     * Number of retries already scheduled in this run; it is reset to zero on every execute.
     */
    private int mRetryCounter;

    /**
     * Constructor
     *
     * @param mAccountsController AccountsController - the accounts controller
     */
    public LptagTask(AccountsController mAccountsController) {
        this.mAccountsController = mAccountsController;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(TAG, "Running LPTag task...");
        AmsConnectionAnalytics.lptagTaskStart();
        // A fresh queue is created on each run; it only carries the delayed retries.
        mDispatchQueue = new DispatchQueue("Lptag");
        mRetryCounter = 0;
        List<String> publicKeys = mAccountsController.getCertificatePinningKeys(mBrandId);

        String lptagDomain = Infra.instance.getLptagEnvironment().getLptagDomain();
        mLptagRequest = new LptagRequest(lptagDomain, mBrandId, publicKeys, new ICallback<LptagData, Exception>() {
            @Override
            public void onSuccess(LptagData data) {
                if (data != null) {
                    if (data.getMaxRetries() > 0) {
                        // Example: with maxRetries 3, three retry responses move the counter
                        // 0→1→2→3, each posting a delayed re-execution. A fourth such response
                        // finds 3 < 3 false and ends with success, and the feature setting stays
                        // unchanged.
                        if (mRetryCounter < data.getMaxRetries()) {
                            LPLog.INSTANCE.d(TAG, "onSuccess: Need retry. MaxRetries = " + data.getMaxRetries() + ", current retry = " + mRetryCounter + ", RetryTimeout = " + data.getRetryTimeout());
                            mRetryCounter++;
                            // The retry timeout from the response is passed as the delay to
                            // postRunnable.
                            mDispatchQueue.postRunnable(() -> mLptagRequest.execute(), data.getRetryTimeout());
                        } else {
                            LPLog.INSTANCE.d(TAG, "Done all retries but still didn't get reply. AutoMessages is off. Return success");
                            AmsConnectionAnalytics.lptagTaskEnd();
                            mCallback.onTaskSuccess();
                        }
                    } else {
                        // If the brand has no cache, the flag is only logged and success is still
                        // reported.
                        IConnectionParamsCache connectionParamsCache = mAccountsController.getConnectionParamsCache(mBrandId);
                        if (connectionParamsCache != null) {
                            connectionParamsCache.setAutoMessagesFeatureEnabled(data.isAutoMessagesFeatureEnabled());
                        }
                        LPLog.INSTANCE.d(TAG, "onSuccess: Got AutoMessages feature: " + data.isAutoMessagesFeatureEnabled());
                        AmsConnectionAnalytics.lptagTaskEnd();
                        mCallback.onTaskSuccess();
                    }

                } else {
                    LPLog.INSTANCE.d(TAG, "onSuccess: No AutoMessages feature received from LPTag");
                    AmsConnectionAnalytics.lptagTaskEnd();
                    mCallback.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception e) {
                AmsConnectionAnalytics.lptagTaskEnd();
                // Analytics end is recorded before either error report. Certificate pinning
                // failures map to INVALID_CERTIFICATE and all other exceptions to CSDS.
                if (e instanceof SSLPeerUnverifiedException) {
                    mCallback.onTaskError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, e);
                } else {
                    mCallback.onTaskError(TaskType.CSDS, LpError.CSDS, e);
                }
            }
        });
        mLptagRequest.execute();
    }


    @Override
    public String getName() {
        return "LptagTask";
    }
}
