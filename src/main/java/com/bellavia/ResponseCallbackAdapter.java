package com.bellavia;

import kotlin.collections.MapsKt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapts an event response to one of three callback shapes, chosen by kind: 0 means
 * PropositionsCallback, 1 means PropositionsListener, and any other value means a plain
 * ResponseCallback.
 */
public final class ResponseCallbackAdapter implements Applier2 {
   public final int kind;
   public final ResponseCallback delegate;

   public ResponseCallbackAdapter(ResponseCallback delegate, int kind) {
      this.kind = kind;
      this.delegate = delegate;
   }

   @Override
    public final void onResponse(Object object) {
       EventResolver event = (EventResolver) object;
       switch (this.kind) {
           case 0:
               OptimizeError error = OptimizeError.UNEXPECTED_ERROR;
               PropositionsCallback callback = (PropositionsCallback) delegate;
               try {
                   Map<String, Object> data = event.eventData;


                   // A null or empty payload is reported as UNEXPECTED_ERROR instead of as an
                   // empty result.
                   if (MenuLookup.isNullOrEmpty(data)) {
                       callback.fail(error);
                       return;
                   }
                   // An error code takes precedence over any propositions in the same payload.
                   // Codes 1, 2 and 11 map to specific errors; any other code maps to
                   // UNEXPECTED_ERROR.
                   if (data.containsKey("responseerror")) {
                       int errorInt = MapDataReader.getInt("responseerror", data);
                       switch (errorInt) {
                           case 1:
                               callback.fail(OptimizeError.CALLBACK_TIMEOUT);
                               break;
                           case 2:
                               callback.fail(OptimizeError.CALLBACK_NULL);
                               break;
                           case 11:
                               callback.fail(OptimizeError.EXTENSION_NOT_INITIALIZED);
                               break;
                           default:
                               callback.fail(error);
                               break;
                       }

                       return;
                   }
                   final List propositionsList = MapDataReader.getListOrDefault(data, "propositions", Collections.<Map<String, Object>>emptyList());
                   Map result = new HashMap<>();
                   // Unlike the default branch, an absent or empty proposition list counts as a
                   // failure here rather than as an empty map.
                   if (propositionsList == null || propositionsList.isEmpty()) {
                       callback.fail(error);
                       return;
                   }

                   for (final Object obj2 : propositionsList) {
                       Map<String, Object> propositionMap = (Map) obj2;
                       PropositionPayload propo = PropositionPayload.fromMap(propositionMap);
                       if (propo != null) {
                           String scope = propo.scope;
                           // A blank scope is keyed as null, so several blank-scoped propositions
                           // overwrite one another in the result map.
                           result = OrderAndUiUtils.withEntry(ObjectParsingUtils.isBlank(scope) ? null : ScopeFactory.create(scope), propo, result);
                       }
                   }
                   callback.call(result);

               } catch (MapValueException exception) {
                   callback.fail(error);
               }

               break;
           case 1:
               {
                   PropositionsListener callback2 = (PropositionsListener) delegate;
                   try {
                       Map data2 = event.eventData;
                       if (ComposeRouteContent.isEmptyMap(data2)) {
                           List logTags = OptimizeFailure.errorTypes;
                           MapsKt.emptyMap();
                           return;
                       }
                       // In this branch a response error does not stop processing; the
                       // propositions are still parsed and delivered.
                       if (data2.containsKey("responseerror")) {
                           Object value = data2.get("responseerror");
                           try {
                               OptimizeFailure.fromMap((Map) value);
                           } catch (Exception e) {
                               List logTags = OptimizeFailure.errorTypes;
                               MapsKt.emptyMap();
                           }
                       }

                       List propositionsList = MapDataReader.getListOfMaps("propositions", data2);
                       HashMap message = new HashMap<>();
                       if (propositionsList != null) {
                           for (final Object obj2 : propositionsList) {
                               Map msgMap = (Map) obj2;
                               ItemListResponse message2 = ItemListResponse.fromMap(msgMap);
                               // Entries with an empty scope name are dropped, because the scope
                               // name is the map key.
                               if (message2 != null && !ComposeRouteContent.isEmptyText(message2.scopeName)) {
                                   message.put(new HomeUiState(message2.scopeName), message2);
                               }
                           }
                       }
                       callback2.call(message);
                   } catch (MapValueException exception) {
                       List logTags = OptimizeFailure.errorTypes;
                       MapsKt.emptyMap();
                   }
                   return;
               }
           default:
               OptimizeError error2 = OptimizeError.UNEXPECTED_ERROR;
               ResponseCallback callback3 = delegate;

               try {
                   Map<String, Object> data = event.eventData;
                   if (ComposeRouteContent.isEmptyMap(data)) {
                       com.adobe.marketing.mobile.optimize.a.a(callback3, error2);
                       return;
                   }

                   if (data.containsKey("responseerror")) {
                       int errorInt = MapDataReader.getInt("responseerror", data);
                       switch (errorInt) {
                           case 1:
                               com.adobe.marketing.mobile.optimize.a.a(callback3, OptimizeError.CALLBACK_TIMEOUT);
                               break;
                           case 2:
                               com.adobe.marketing.mobile.optimize.a.a(callback3, OptimizeError.CALLBACK_NULL);
                               break;
                           case 11:
                               com.adobe.marketing.mobile.optimize.a.a(callback3, OptimizeError.EXTENSION_NOT_INITIALIZED);
                               break;
                           default:
                               com.adobe.marketing.mobile.optimize.a.a(callback3, error2);
                               break;
                       }

                       return;
                   }
                   final List propositionsList = MapDataReader.getListOfMaps("propositions", data);
                   HashMap result = new HashMap<>();
                   // A missing proposition list yields a successful call with an empty map, not a
                   // failure.
                   if (propositionsList != null) {
                       for(Object obj2 : propositionsList) {
                           Map mapItem = (Map) obj2;
                           ItemListResponse dt = ItemListResponse.fromMap(mapItem);
                           if (dt != null) {
                               String id = dt.scopeName;
                               if (!ComposeRouteContent.isEmptyText(id)) {
                                   result.put(new HomeUiState(id), dt);
                               }
                           }

                       }
                   }
                   callback3.call(result);

               } catch (MapValueException exception) {
                   com.adobe.marketing.mobile.optimize.a.a(callback3, error2);
               }

       }

    }

    @Override
    public final void apply(OptimizeError value) {
        switch (this.kind) {
            case 0:
                ((PropositionsCallback) this.delegate).fail(value);
                return;
            case 1:
                // For kind 1, only a timeout builds an OptimizeFailure carrying status 408; every
                // other error is only logged.
                if (value == OptimizeError.CALLBACK_TIMEOUT) {
                    new OptimizeFailure(null, 408, "Request Timeout", "Update/Get proposition request resulted in a timeout.", null, OptimizeError.CALLBACK_TIMEOUT);
                } else {
                    List logTags = OptimizeFailure.errorTypes;
                    MapsKt.emptyMap();
                }
                return;
            default:
                com.adobe.marketing.mobile.optimize.a.a(this.delegate, value);
        }
    }
}
