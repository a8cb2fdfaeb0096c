/*
 * Continuation that receives the fetched user agent string and stores it on BranchSdk and in the
 * request JSON. It then releases the queue's user-agent lock and processes the queue again.
 */
package com.bellavia;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAgentCallback implements Continuation {
    public final JSONObject json;

    public UserAgentCallback(JSONObject jSONObject) {
        this.json = jSONObject;
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        // A null result skips storing, but the lock is still released and the queue still
        // processed, so requests waiting on the lock do not stall.
        if (obj != null) {
            String str = (String) obj;
            BranchSdk.userAgentString = str;
            AppLogger.debug("onUserAgentStringFetchFinished getUserAgentAsync resumeWith releasing lock");
            try {
                // A JSONException is only logged, so a failed put never prevents the lock release
                // below.
                this.json.put(RequestKey.UserAgent.getKey(), BranchSdk.userAgentString);
            } catch (JSONException e) {
                StringUtils.appendAndLog(e, new StringBuilder("Caught JSONException "));
            }
        }
        BranchSdk.instance().queue.releaseLock(WaitLock.USER_AGENT_STRING_LOCK);
        BranchSdk.instance().queue.processQueue("getUserAgentAsync resumeWith");
    }
}
