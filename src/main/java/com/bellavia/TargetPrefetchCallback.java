/*
 * Result listener for Target network calls, chosen by kind: 0 and 1 both hand the result and
 * resolver to targetExtension.q, and any other kind processes a prefetch response. That path
 * validates the result and updates the shared TargetSession (notifications, state, edge host,
 * cached and loaded mboxes). Every exit passes a message and the resolver to targetExtension.j,
 * null on success and an error text otherwise. Checks run in a fixed order: missing result,
 * missing JSON, error message, non-200 code, empty prefetch list.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.target.TargetExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TargetPrefetchCallback implements ResultListener
{
    public final int kind;

    public final TargetExtension targetExtension;

    public final EventResolver listener;

    public TargetPrefetchCallback(TargetExtension targetExtension, EventResolver eventResolver, int i)
    {
        this.kind = i;
        this.targetExtension = targetExtension;
        this.listener = eventResolver;
    }

    @Override
    public final void onResult(ApiResult apiResult)
    {
        switch (this.kind)
        {
            case 0:
                this.targetExtension.q(apiResult, this.listener);
                return;
            case 1:
                this.targetExtension.q(apiResult, this.listener);
                return;
            default:
                TargetExtension targetExtension = this.targetExtension;
                TargetResponseParser targetResponseParser = targetExtension.d;
                TargetSession targetSession = targetExtension.c;
                EventResolver eventResolver = this.listener;
                String errorResponse = null;
                // A null result means no connection, and it is reported before anything is read or
                // closed.
                if (apiResult == null)
                {
                    Log.warning("Target", "TargetExtension", "prefetchMboxContent - Unable to prefetch mbox content, Error %s", "Unable to open connection");
                    targetExtension.j("Unable to open connection", eventResolver);
                    return;
                }
                targetResponseParser.getClass();
                // The body and the status code are both read before close, and every later step
                // uses only these local copies.
                JSONObject responseJSONByApiResult = TargetResponseParser.getResponseJson(apiResult);
                if (responseJSONByApiResult != null)
                    errorResponse = responseJSONByApiResult.optString("message", null);
                int responseCode = apiResult.getResponseCode();
                apiResult.close();
                if (responseJSONByApiResult == null)
                {
                    Log.debug("Target", "TargetExtension", "prefetchMboxContent - (%s)Null response Json");
                    targetExtension.j("Null response Json " + errorResponse, eventResolver);
                    return;
                }
                if (!ObjectParsingUtils.isNullOrEmpty(errorResponse))
                {
                    // An error that mentions Notification also clears the session's notifications
                    // before it is reported.
                    if (errorResponse.contains("Notification"))
                    {
                        targetSession.clearNotifications();
                    }
                    Log.error("Target", "TargetExtension", "Errors returned in Target response: ".concat(errorResponse));
                    targetExtension.j("Errors returned in Target response: ".concat(errorResponse), eventResolver);
                    return;
                }
                if (responseCode != 200)
                {
                    // The status code appears only in the log line; the resolver gets only the
                    // fixed prefix text.
                    Log.warning("Target", "TargetExtension", "prefetchMboxContent - Unable to prefetch mbox content, Error %s", HashUtils.appendCode(responseCode, "Errors returned in Target response: "));
                    targetExtension.j("Errors returned in Target response: ", eventResolver);
                    return;
                }
                // From here the response is a success: notifications are cleared, the state is
                // updated, the parsed identifier goes to targetExtension.w, and the edge host is
                // stored, all before mbox parsing.
                targetSession.clearNotifications();
                // Reference to the session's map, taken before updateState runs; new mboxes are
                // merged into it below.
                HashMap cachedMboxes = targetSession.prefetchedMboxes;
                targetSession.updateState(false);
                targetExtension.w(TargetResponseParser.parseIdentifier(responseJSONByApiResult));
                String edgeHost = responseJSONByApiResult.optString("edgeHost", "");
                targetSession.setEdgeHost(edgeHost);
                targetExtension.a_2.c(eventResolver, targetSession.getSessionInfo());
                JSONArray prefetchArray = TargetResponseParser.getArray("prefetch", responseJSONByApiResult);
                HashMap prefetchedMboxes = null;
                if (prefetchArray != null)
                {
                    HashMap mboxMap = new HashMap();
                    // Builds name-to-JSON entries: null elements and entries with an empty name
                    // are skipped, and a repeated name keeps its last entry; e.g.
                    // [{name:"a"},{name:""}] yields one entry, "a".
                    for (int i = 0; i < prefetchArray.length(); ++i)
                    {
                        JSONObject jsonObject = prefetchArray.optJSONObject(i);
                        if (jsonObject != null)
                        {
                            String mboxName = jsonObject.optString("name", "");
                            if (!ObjectParsingUtils.isNullOrEmpty(mboxName))
                            {
                                Iterator<String> keyIt = jsonObject.keys();
                                ArrayList<String> keys = new ArrayList<>();
                                // Keys are copied to a list first, so nothing is removed from the
                                // JSON object while its key iterator is still in use.
                                for (; keyIt.hasNext(); keys.add(keyIt.next())) ;
                                // keep only the keys the cache knows about
                                for (String key : keys)
                                {
                                    if (!ReservedKeys.keys.contains(key))
                                    {
                                        jsonObject.remove(key);
                                    }
                                }
                                mboxMap.put(mboxName, jsonObject);
                            }
                        }
                    }
                    prefetchedMboxes = mboxMap;
                }
                // A missing prefetch array and an array with no usable entries both end here as a
                // failure.
                if (ScalarSerializer.isNullOrEmpty(prefetchedMboxes))
                {
                    Log.debug("Target", "TargetExtension", "No prefetch mbox content in Target response");
                    targetExtension.j("No prefetch mbox content in Target response", eventResolver);
                    return;
                }
                if (!ScalarSerializer.isNullOrEmpty(prefetchedMboxes))
                {
                    cachedMboxes.putAll(prefetchedMboxes);
                }

                // Every cached name, old or new, is removed from the session's loadedMboxes, and
                // null keys are skipped.
                Iterator cacheKeys = cachedMboxes.keySet().iterator();
                while (cacheKeys.hasNext())
                {
                    String cacheKey = (String) cacheKeys.next();
                    if (cacheKey != null)
                    {
                        targetSession.loadedMboxes.remove(cacheKey);
                    }
                }
                Log.debug("Target", "TargetExtension", "prefetchMboxContent - Current cached mboxes : %s, size: %d", Arrays.toString(cachedMboxes.keySet().toArray()), cachedMboxes.size());
                // Success exit: the message passed is null.
                targetExtension.j(null, eventResolver);
                return;
        }
    }
}
