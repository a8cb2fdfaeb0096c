/*
 * Receives calls from JavaScript running in an Android WebView that hosts a websocket, and turns
 * them into state changes on the owning WebViewSocket and its SocketSession. Incoming messages are
 * queued on the session's inbound worker. An open event marks the connection live, stores its URL
 * and starts that worker. A close event either schedules a reconnect or ends the session and
 * notifies listeners, depending on the close code. The message, open and close callbacks act on
 * the session only when the socket still has one.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import android.webkit.JavascriptInterface;

import com.adobe.marketing.mobile.assurance.AssuranceFloatingButtonView;

import java.lang.ref.WeakReference;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;

public final class AssuranceWebViewBridge {
    /**
     * Socket whose state the open, close and error callbacks set, and whose session they act on.
     */
    public final WebViewSocket socket;

    /**
     * Held weakly; onSocketOpened takes the connection URL from it while it is still reachable.
     */
    public final WeakReference socketRef;

    public AssuranceWebViewBridge(WebViewSocket webViewSocket, WebViewSocket referencedSocket) {
        this.socket = webViewSocket;
        this.socketRef = new WeakReference(referencedSocket);
    }

    /**
     * Forwards a JavaScript log line to the trace log, prefixed with JSLog.
     */
    @JavascriptInterface
    public void log(String str) {
        Log.trace("Assurance", "AssuranceWebViewSocket", HelperKt.concat("JSLog: ", str));
    }

    @JavascriptInterface
    public void onMessageReceived(String str) {
        SocketSession session = this.socket.session;
        if (session != null) {
            WebViewSocket webViewSocket = (WebViewSocket) this.socketRef.get();
            // A failure in this block caused by bad encoding or malformed JSON drops the message
            // with a warning.
            try {
                // offer returns false instead of blocking when the queue is full. The worker is
                // signalled either way, and a rejected event is only logged, not retried.
                boolean offer = session.inboundWorker.queue.offer(new InboundEvent(str));
                session.inboundWorker.signal();
                if (!offer) {
                    Log.warning("Assurance", "AssuranceSession", "Cannnot process the inbound Assurance event from server, problem queuing event in inboundEventsQueue");
                }
            } catch (UnsupportedCharsetException e) {
                Log.warning("Assurance", "AssuranceSession", HelperKt.concat("Unable to marshal inbound event due to encoding. Error - ", e.getLocalizedMessage()));
            } catch (JSONException e2) {
                Log.warning("Assurance", "AssuranceSession", HelperKt.concat("Unable to marshal inbound event due to json format. Error - ", e2.getLocalizedMessage()));
            }
        }
    }

    /**
     * Sorts close code s into three outcomes: 1000 ends the session cleanly, 4400 and 4900 to 4903
     * end it with a ConnectionError, and any other code starts reconnection.
     */
    @JavascriptInterface
    public void onSocketClosed(String str, short s, boolean z) {
        // The state is set before the session check, so the socket shows the closure even when no
        // session is attached.
        this.socket.setState(SocketState.CLOSED);
        SocketSession session = this.socket.session;
        if (session != null) {
            WebViewSocket webViewSocket = (WebViewSocket) this.socketRef.get();
            ConnectionError error = null;
            // For example, code 4901 hits the empty case and breaks out of the switch. It then
            // reaches the teardown below and maps to CONNECTION_LIMIT.
            if (s != 1000) {
                if (s != 4400) {
                    switch (s) {
                        case 4900:
                        case 4901:
                        case 4902:
                        case 4903:
                            break;
                        default:
                            {
                                // Any other close code is treated as an abnormal closure and triggers a reconnect.
                                Log.warning("Assurance", "AssuranceSession", "Abnornmal closure of websocket. Reason - " + str + " and closeCode - " + s);
                                // Clears the client-info sent flag, which onSocketOpened checks
                                // through isClientInfoSent before sending again.
                                session.clientInfo.clientInfoSent = false;
                                session.statusPresenter.d(s);
                                // Only the first abnormal close of a run notifies listeners and
                                // updates the UI. Later closes, while reconnecting is true, go
                                // straight to scheduling another attempt.
                                if (!session.reconnecting) {
                                    session.listenerHub.notifyDisconnected(s);
                                    ErrorDisplay display = session.statusPresenter.d;
                                    // If the error display is already showing, nothing more
                                    // happens: reconnecting stays false and no retry is scheduled.
                                    if (display != null ? display.isDisplayed() : false) {
                                        return;
                                    }
                                    session.reconnecting = true;
                                    com.adobe.marketing.mobile.assurance.e presenter = session.statusPresenter;
                                    com.adobe.marketing.mobile.assurance.d statusUi = presenter.b;
                                    if (statusUi != null) {
                                        AssuranceFloatingButtonView.a disconnected = AssuranceFloatingButtonView.a.DISCONNECTED;
                                        // The floating button state is written, and statusUi.a
                                        // called, only when the state is not already DISCONNECTED.
                                        if (statusUi.d != disconnected) {
                                            statusUi.d = disconnected;
                                            statusUi.a(statusUi.f.s());
                                        }
                                        com.adobe.marketing.mobile.assurance.d statusUi2 = presenter.b;
                                        statusUi2.c = true;
                                        statusUi2.a(statusUi2.f.s());
                                    }
                                    presenter.c(UiMessageLevel.HIGH, "Assurance disconnected, attempting to reconnect ...");
                                    Log.warning("Assurance", "AssuranceSession", "Assurance disconnected, attempting to reconnect..");
                                }
                                // Every path that reaches this line has set reconnecting to true,
                                // so TaskRunnable mode 9 is posted after RECONNECT_DELAY.
                                session.handler.postDelayed(new TaskRunnable(session, 9), session.reconnecting ? SocketSession.RECONNECT_DELAY : 0);
                                return;
                            }
                    }
                }
                // These codes end the session: it is torn down first, and then listeners are told
                // of both the disconnect and the termination.
                session.teardown();
                session.statusPresenter.d(s);
                session.listenerHub.notifyDisconnected(s);
                session.listenerHub.notifyTerminated();
                if (s != 1006) {
                    if (s != 4400) {
                        switch (s) {
                            case 4900:
                                error = ConnectionError.ORG_ID_MISMATCH;
                                break;
                            case 4901:
                                error = ConnectionError.CONNECTION_LIMIT;
                                break;
                            case 4902:
                                error = ConnectionError.EVENT_LIMIT;
                                break;
                            case 4903:
                                error = ConnectionError.SESSION_DELETED;
                                break;
                            default:
                                break;
                        }
                    } else {
                        error = ConnectionError.CLIENT_ERROR;
                    }
                } else {
                    error = ConnectionError.GENERIC_ERROR;
                }
                // Each non-null listener gets the mapped error once and is then removed, so a
                // later termination cannot reach it again. Null entries stay in the set.
                HashSet listeners = session.statusListeners;
                Iterator<SessionStatusListener> iterator = ((HashSet<SessionStatusListener>) listeners).iterator();
                while (iterator.hasNext()) {
                    SessionStatusListener listener = iterator.next();
                    if (listener != null) {
                        listener.onTerminated(error);
                        iterator.remove();
                    }
                }
            } else {
                // Code 1000 is a normal close. The session ends without a disconnect notice, and
                // listeners receive a null error.
                session.teardown();
                session.statusPresenter.d(s);
                session.listenerHub.notifyTerminated();
                HashSet listeners = session.statusListeners;
                Iterator<SessionStatusListener> iterator = ((HashSet<SessionStatusListener>) listeners).iterator();
                while (iterator.hasNext()) {
                    SessionStatusListener listener = iterator.next();
                    if (listener != null) {
                        listener.onTerminated(null);
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Marks the socket CLOSED.
     */
    @JavascriptInterface
    public void onSocketError() {
        this.socket.setState(SocketState.CLOSED);
        WebViewSocket webViewSocket = this.socket;
        if (webViewSocket.session != null) {
            WebViewSocket referencedSocket = (WebViewSocket) this.socketRef.get();
        }
    }

    /**
     * Marks the socket OPEN. When a session exists, this ends any reconnect run, saves the
     * connection URL, starts the inbound worker and sends client info if it has not been sent.
     */
    @JavascriptInterface
    public void onSocketOpened() {
        this.socket.setState(SocketState.OPEN);
        SocketSession session = this.socket.session;
        if (session != null) {
            WebViewSocket webViewSocket = (WebViewSocket) this.socketRef.get();
            if (webViewSocket == null) {
                webViewSocket = this.socket;
            }
            Log.debug("Assurance", "AssuranceSession", "Websocket connected.");
            // Clearing reconnecting lets the next abnormal close notify listeners and show the
            // disconnected state again.
            session.reconnecting = false;
            // The URL comes from the weakly referenced socket when it is still reachable;
            // otherwise it comes from this bridge's own socket.
            session.connectionStore.store(webViewSocket.connectionUrl);
            session.inboundWorker.start();
            ClientInfoTracker clientInfo = session.clientInfo;
            if (!clientInfo.isClientInfoSent()) {
                clientInfo.sendClientInfo();
            }
        }
    }
}
