/*
 * Starts the brand's messaging socket connection. It reads the connection url, pinning keys, token
 * and client properties from the accounts controller. It registers a socket state with the
 * connections controller and gives it this task's callback and a trace span. It then asks
 * SocketManager to connect. execute itself never calls mCallback; the result is reported through
 * the socket state that now holds it.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.model.SocketConnectionParams;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.otel.LPTelemetryManager;
import com.evdedex.infra.otel.LPTraceSpan;
import com.evdedex.infra.otel.LPTraceType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.ClientProperties;
import com.evdedex.messaging.controller.ConnectionsController;
import com.evdedex.messaging.model.AmsConnection;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

/**
 * Opens the messaging socket for the brand using its connection url and token.
 */
public class OpenSocketTask extends BaseAmsAccountConnectionTask {
    private static final String TAG = "OpenSocketTask";

    private final AccountsController mAccountsController;
    private final ConnectionsController mConnectionController;

    public OpenSocketTask(AccountsController accountsController, ConnectionsController connectionController) {
        mAccountsController = accountsController;
        mConnectionController = connectionController;
    }

    @Override
    public void execute() {
        AmsConnectionAnalytics.openSocketTaskStart();
        String connectionUrl = mAccountsController.getConnectionUrl(mBrandId);
        List<String> publicKeys = mAccountsController.getCertificatePinningKeys(mBrandId);
        String token = mAccountsController.getToken(mBrandId);
        ClientProperties clientProperties = mAccountsController.getClientProperties();
        LPLog.INSTANCE.d(TAG, "Running open socket task. url = " + connectionUrl);
        LPTraceSpan span = LPTelemetryManager.INSTANCE.begin(LPTraceType.UMS_OPEN_SOCKET);

        // The socket state reports the connection result to this task's callback
        AmsConnection.AmsSocketState socketState = mConnectionController.registerSocket(mBrandId);
        // The callback and span are attached before connect is called, so they are already in
        // place when a connection result arrives.
        socketState.setCallback(mCallback);
        socketState.setTraceSpan(span);

        SocketConnectionParams connectionParams = new SocketConnectionParams(connectionUrl, 30000, publicKeys);
        // The token is sent with a jwt prefix; for example, token abc becomes the header value
        // "jwt abc".
        connectionParams.addHeader("Authorization", String.format("jwt %1$s", token));
        // Client properties are sent as a JSON string in their own header next to the
        // authorization header.
        connectionParams.addHeader("Client-Properties", clientProperties.getJsonString());
        // Headers are masked before logging because they include the token.
        LPLog.INSTANCE.d(TAG, "execute: connectionParams headers: " + LPLog.INSTANCE.mask(connectionParams.getHeaders()));
        SocketManager.getInstance().connect(connectionParams);
    }

    @Override
    public String getName() {
        return "OpenSocketTask";
    }

    @Override
    public boolean requireSDKinForeground() {
        return true;
    }
}
