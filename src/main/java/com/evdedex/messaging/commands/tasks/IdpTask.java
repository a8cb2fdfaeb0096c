package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ForegroundService;
import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.callbacks.AuthCallBack;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.model.Consumer;
import com.evdedex.infra.model.errors.AuthError;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.messaging.model.AmsConnectionAnalytics;
import com.evdedex.messaging.model.AmsUsers;

import java.util.List;

/**
 * Retrieves user auth
 */
public class IdpTask extends BaseAmsAccountConnectionTask {
    private static final String TAG = "IdpTask";

    private AccountsController mAccountsController;
    private final AmsUsers mAmsUsers;
    private String mHostVersion;

    public IdpTask(AccountsController account, AmsUsers amsUsers, String hostVersion) {
        this.mHostVersion = hostVersion;
        this.mAccountsController = account;
        mAmsUsers = amsUsers;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(TAG, "Running IDP task...");

        AmsConnectionAnalytics.idpTaskStart();
        LPAuthenticationParams authParams = mAccountsController.getLPAuthenticationParams(mBrandId);
        // Without auth params no login can be built, so the task fails with an IDP error instead
        // of going on.
        if (authParams == null) {
            LPLog.INSTANCE.e(TAG, ErrorCode.ERR_000000C7, "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + mBrandId);
            mCallback.onTaskError(TaskType.IDP, LpError.IDP, new NullPointerException("Auth of defined brand id: " + mBrandId + " is null"));
            return;
        }
        Infra infra = Infra.instance;

        // An active consumer that signs up or is already authenticated needs no IDP request
        if (infra.getConsumerManager().getActiveConsumer() != null &&
                (authParams.getAuthType() == LPAuthenticationType.SIGN_UP || infra.getConsumerManager().isAuthenticated())) {
            infra.getConsumerManager().setIsAuthenticated();
            onTaskComplete();
            LPLog.INSTANCE.d(TAG, "Not sending Idp request -> mark IdpTask completed");
            return;
        }

        List<String> publicKeys = mAccountsController.getCertificatePinningKeys(mBrandId);
        AmsAccount account = mAccountsController.getAccount(mBrandId);
        String connectorId = null;
        String authConnectorId = null;

        boolean isStepUp = false;

        if (account != null) {
            connectorId = account.getConnectorId();
            authConnectorId = account.getAuthConnectorId();
            isStepUp = account.isPerformStepUp();
        }

        // The old consumer id is saved before login, since after a step up the active consumer may
        // already be replaced.
        if(isStepUp) {
            backupOldConsumerId();
        }

        // authConnectorId is not sent outside of step up when the account's auth params have no issuer display name
        if (!isStepUp && account != null && account.getLPAuthenticationParams() != null && TextUtils.isEmpty(account.getLPAuthenticationParams().getIssuerDisplayName()))
            authConnectorId = null;

        // Only one of the three callbacks runs per login; each success path ends with
        // onTaskComplete, which reports success.
        infra.getConsumerManager().login(authParams, getIdpDomain(), mHostVersion, publicKeys, connectorId, authConnectorId, isStepUp, new AuthCallBack() {
            @Override
            public void onAuthFailed(AuthError authError) {
                // A null auth error reports nothing, so the task never completes on that path.
                if (authError != null) {
                    LPLog.INSTANCE.d(TAG, "onAuthFailed: error: " + authError.toString());
                    mCallback.onTaskError(
                            TaskType.IDP,
                            LpError.IDP,
                            authError.getFailureReason(),
                            authError.getException());
                }
            }

            @Override
            public void onAuthSuccess(Consumer consumer) {
                LPLog.INSTANCE.d(TAG, "onAuthSuccess: Consumer: " + LPLog.INSTANCE.mask(consumer));
                mAmsUsers.updateConsumerId(mBrandId, consumer.getConsumerId());
                onTaskComplete();
            }

            @Override
            public void onConsumerSwitch(Consumer oldConsumer, Consumer newConsumer) {
                // The old consumer is logged out lightly before the ids change, and its id is kept
                // as the step-up id so it can be sent on.
                switchUser(oldConsumer, newConsumer);
                mAmsUsers.setStepUpConsumerId(oldConsumer.getConsumerId());
                mAmsUsers.updateConsumerId(mBrandId, newConsumer.getConsumerId());
                onTaskComplete();
            }
        });
    }

    /**
     * We have to make sure that in case of step up we will send to ums the old consumerId
     */
    private void backupOldConsumerId() {
        Consumer oldConsumer = Infra.instance.getConsumerManager().getActiveConsumer();

        // We only want to send the old consumer Id when you were unAuthenticate in premises with the brand
        if (oldConsumer != null && oldConsumer.getLpAuthenticationParams().getAuthType().equals(LPAuthenticationType.UN_AUTH)) {
            mAmsUsers.setStepUpConsumerId(oldConsumer.getConsumerId());
        }
    }

    /**
     * invoke liteLogout to logout from ams the consumer who should be switched.
     */
    private void switchUser(Consumer oldConsumer, Consumer newConsumer){
        String sharedIdentityValue = newConsumer.getConsumerId();
        String currentConsumerId = oldConsumer.getConsumerId();
        MessagingFactory.getInstance().getController().liteLogout(mBrandId, currentConsumerId, sharedIdentityValue);
    }

    /**
     * Returns the configured IDP domain for this brandId
     *
     * @return <b>[idp domain]</b>
     */
    private String getIdpDomain() {
        // The idp domain is looked up from the service url, then the stored brand preference, then
        // derived from the messaging domain.
        String idpDomain = mAccountsController.getServiceUrl(mBrandId, "idp");

        if (TextUtils.isEmpty(idpDomain)) {
            // Check with PreferenceManager for stored brand-id config/
            idpDomain = PreferenceManager.getInstance().getStringValue("idp", mBrandId, null);
        }

        if (TextUtils.isEmpty(idpDomain)) { //If it's still empty then derive it from the messaging domain
            // This assumes the messaging domain is present; a null value here throws.
            String ldeMsgDomain = mAccountsController.getServiceUrl(mBrandId, "asyncMessagingEnt");
            // Only the first "msg" is replaced, so a domain starting with "msg" becomes the same
            // domain starting with "idp".
            idpDomain = ldeMsgDomain.replaceFirst("msg", "idp");
        }
        return idpDomain;
    }

    /**
     * Marks the task as done and reports success to the manager to continue the connection.
     */
    private void onTaskComplete() {
        //notify the account that the authentication has completed
        AmsAccount amsAccount = mAccountsController.getAccount(mBrandId);
        if (amsAccount != null) {
            amsAccount.sendAuthenticationCompletedStatus();
            //reset ConsumerAuthState when the brand is not in the foreground
            if (!ForegroundService.getInstance().isBrandForeground(mBrandId)) {
                amsAccount.resetConsumerAuthState();
            }
        }
        AmsConnectionAnalytics.idpTaskEnd();
        mCallback.onTaskSuccess();
    }


    @Override
    public String getName() {
        return "IdpTask";
    }
}
