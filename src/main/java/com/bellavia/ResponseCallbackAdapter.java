/*
 * Turns a response Event into a call on a wrapped callback, with kind choosing the callback type
 * and the result shape. Kind 0 gives a PropositionsCallback a map from Surface to Proposition.
 * Kind 1 gives a PropositionsListener a map from DecisionScope to OptimizeProposition. Any other
 * kind gives a plain AdobeCallback that same DecisionScope map. Event data is first checked for
 * emptiness, then for a responseerror code, and only then read for its propositions list. fail
 * routes errors by the same kind.
 */
package com.bellavia;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.AdobeError;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.messaging.Proposition;
import com.adobe.marketing.mobile.messaging.Surface;
import com.adobe.marketing.mobile.optimize.AEPOptimizeError;
import com.adobe.marketing.mobile.optimize.DecisionScope;
import com.adobe.marketing.mobile.optimize.OptimizeProposition;
import com.adobe.marketing.mobile.optimize.OptimizeUtils;
import com.adobe.marketing.mobile.util.StringUtils;
import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ResponseCallbackAdapter implements AdobeCallbackWithError<Event> {
   /**
    * Kinds 0 and 1 cast the delegate to PropositionsCallback or PropositionsListener, so the
    * delegate must have the matching type.
    */
   public final int kind;
   public final AdobeCallback delegate;

   public ResponseCallbackAdapter(AdobeCallback delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
    public final void call(Event event) {
       switch (this.kind) {
           case 0:
               // UNEXPECTED_ERROR is the fallback for empty data, an unknown error code, a missing
               // or empty propositions list, and a MapValueException raised while reading the
               // data.
               AdobeError error = AdobeError.UNEXPECTED_ERROR;
               PropositionsCallback callback = (PropositionsCallback) delegate;
               try {
                   Map<String, Object> data = event.getEventData();


                   if (OptimizeUtils.isNullOrEmpty(data)) {
                       callback.fail(error);
                       return;
                   }
                   if (data.containsKey("responseerror")) {
                       int errorInt = MapDataReader.getInt("responseerror", data);
                       // The code picks the reported error: 1 gives CALLBACK_TIMEOUT, 2 gives
                       // CALLBACK_NULL, 11 gives EXTENSION_NOT_INITIALIZED, and any other code,
                       // such as 5, gives UNEXPECTED_ERROR. In every case the propositions are
                       // never read.
                       switch (errorInt) {
                           case 1:
                               callback.fail(AdobeError.CALLBACK_TIMEOUT);
                               break;
                           case 2:
                               callback.fail(AdobeError.CALLBACK_NULL);
                               break;
                           case 11:
                               callback.fail(AdobeError.EXTENSION_NOT_INITIALIZED);
                               break;
                           default:
                               callback.fail(error);
                               break;
                       }

                       return;
                   }
                   final List propositionsList = MapDataReader.getListOrDefault(data, "propositions", Collections.<Map<String, Object>>emptyList());
                   Map result = new HashMap<>();
                   // Kind 0 treats a missing or empty list as a failure, whereas the default kind
                   // calls back with an empty map.
                   if (propositionsList == null || propositionsList.isEmpty()) {
                       callback.fail(error);
                       return;
                   }

                   for (final Object item : propositionsList) {
                       // Each list item must be a Map; an item that Proposition.fromEventData
                       // turns into null is skipped.
                       Map<String, Object> propositionMap = (Map) item;
                       Proposition propo = Proposition.fromEventData(propositionMap);
                       if (propo != null) {
                           String scope = propo.getScope();
                           // The key is the Surface for the scope URI, or null for a null or empty
                           // scope. Two propositions without a scope share the null key, so the
                           // later one wins.
                           result.put(StringUtils.isNullOrEmpty(scope) ? null : Surface.fromUri(scope), propo);
                       }
                   }
                   // If the list is non-empty but no item parses, the callback still succeeds with
                   // an empty map.
                   callback.call(result);

               } catch (MapValueException exception) {
                   callback.fail(error);
               }

               break;
           case 1:
               {
                   PropositionsListener callback2 = (PropositionsListener) delegate;
                   try {
                       Map data2 = event.getEventData();
                       if (OptimizeUtils.isNullOrEmpty(data2)) {
                           MapsKt.emptyMap();
                           return;
                       }
                       if (data2.containsKey("responseerror")) {
                           Object value = data2.get("responseerror");
                           try {
                               AEPOptimizeError.toAEPOptimizeError((Map) value);
                           } catch (Exception e) {
                               MapsKt.emptyMap();
                           }
                       }

                       // Kind 1 still reads propositions when a responseerror entry is present,
                       // and a missing list gives the listener an empty map.
                       List propositionsList = MapDataReader.getListOfMaps("propositions", data2);
                       HashMap message = new HashMap<>();
                       if (propositionsList != null) {
                           for (final Object item : propositionsList) {
                               Map msgMap = (Map) item;
                               OptimizeProposition message2 = OptimizeProposition.fromEventData(msgMap);
                               if (message2 != null && !OptimizeUtils.isNullOrEmpty(message2.getScope())) {
                                   message.put(new DecisionScope(message2.getScope()), message2);
                               }
                           }
                       }
                       callback2.call(message);
                   } catch (MapValueException exception) {
                       MapsKt.emptyMap();
                   }
                   return;
               }
           default:
               AdobeError error2 = AdobeError.UNEXPECTED_ERROR;
               AdobeCallback callback3 = delegate;

               try {
                   Map<String, Object> data = event.getEventData();
                   if (OptimizeUtils.isNullOrEmpty(data)) {
                       // The default kind reports failures through failWithError, so a delegate
                       // that cannot take errors hears nothing on these paths.
                       failWithError(callback3, error2);
                       return;
                   }

                   if (data.containsKey("responseerror")) {
                       // Uses the same code mapping as kind 0.
                       int errorInt = MapDataReader.getInt("responseerror", data);
                       switch (errorInt) {
                           case 1:
                               failWithError(callback3, AdobeError.CALLBACK_TIMEOUT);
                               break;
                           case 2:
                               failWithError(callback3, AdobeError.CALLBACK_NULL);
                               break;
                           case 11:
                               failWithError(callback3, AdobeError.EXTENSION_NOT_INITIALIZED);
                               break;
                           default:
                               failWithError(callback3, error2);
                               break;
                       }

                       return;
                   }
                   final List propositionsList = MapDataReader.getListOfMaps("propositions", data);
                   HashMap result = new HashMap<>();
                   // A missing propositions list yields an empty map rather than a failure;
                   // propositions with a null or empty scope are dropped.
                   if (propositionsList != null) {
                       for(Object item : propositionsList) {
                           Map mapItem = (Map) item;
                           OptimizeProposition dt = OptimizeProposition.fromEventData(mapItem);
                           if (dt != null) {
                               String id = dt.getScope();
                               if (!OptimizeUtils.isNullOrEmpty(id)) {
                                   result.put(new DecisionScope(id), dt);
                               }
                           }

                       }
                   }
                   callback3.call(result);

               } catch (MapValueException exception) {
                   failWithError(callback3, error2);
               }

       }

    }

    @Override
    public final void fail(AdobeError value) {
        switch (this.kind) {
            // Kind 0 forwards the error unchanged; the default kind forwards it only when the
            // delegate accepts errors.
            case 0:
                ((PropositionsCallback) this.delegate).fail(value);
                return;
            case 1:
                // For kind 1, only a timeout builds an AEPOptimizeError carrying status 408; every
                // other error is only logged.
                if (value == AdobeError.CALLBACK_TIMEOUT) {
                    new AEPOptimizeError(null, 408, "Request Timeout", "Update/Get proposition request resulted in a timeout.", null, AdobeError.CALLBACK_TIMEOUT);
                } else {
                    MapsKt.emptyMap();
                }
                return;
            default:
                failWithError(this.delegate, value);
        }
    }

    // Only a callback that takes errors is told of the failure; a plain callback hears nothing.
    private static void failWithError(AdobeCallback callback, AdobeError error) {
        if (callback instanceof AdobeCallbackWithError) {
            ((AdobeCallbackWithError) callback).fail(error);
        }
    }
}
