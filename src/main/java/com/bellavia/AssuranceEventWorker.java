/*
 * Handles inbound Assurance events taken from a LinkedBlockingQueue on the given executor, working
 * on the AssuranceSession held in stateHolder.value. Events without a control type are only
 * logged. A startEventForwarding event marks client info as sent, updates the connection UI,
 * notifies listeners and, when enabled, queues shared-state events outbound. Any other control
 * event goes to the plugins registered under its vendor whose control type matches.
 */
package com.bellavia;

import com.adobe.marketing.mobile.assurance.AssuranceFloatingButtonView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

public final class AssuranceEventWorker extends QueueWorker {
   public final ByteBufferFetcher stateHolder;

   public AssuranceEventWorker(ExecutorService executor, ByteBufferFetcher stateHolder) {
      super(executor, new LinkedBlockingQueue());
      this.stateHolder = stateHolder;
   }

   @Override
   public final boolean canProcess() {
      // Always returns true; no condition gates processing.
      return true;
   }

   @Override
   public final void prepare() {
   }

   @Override
   public final void process(Object item) {
      // Null items are ignored silently.
      AssuranceEvent event = (AssuranceEvent)item;
      if (event != null) {
         if (event.getControlType() == null) {
            AnalyticsLogger.logWarning("Assurance", "InboundEventQueueWorker", FloatUtil.concat2("Received a nonControl Assurance event.Ignoring processing of the inbound event - ", event.toString()));
         } else {
            ByteBufferFetcher holder = this.stateHolder;
            if ("startEventForwarding".equals(event.getControlType())) {
               AssuranceSession session = (AssuranceSession)holder.value;
               EventDispatcher dispatcher = session.dispatcher;
               // Sets clientInfoSent before calling dispatch(), so dispatch sees the flag already
               // true.
               dispatcher.clientInfoSent = true;
               dispatcher.dispatch();
               com.adobe.marketing.mobile.assurance.e presentation = session.presentation;
               ConnectionDialog dialog = presentation.d;
               // The dialog field may be null; it is dismissed only when present.
               if (dialog != null) {
                  dialog.dismiss();
               }

               com.adobe.marketing.mobile.assurance.d button = presentation.b;
               if (button != null) {
                  AssuranceFloatingButtonView.a connected = AssuranceFloatingButtonView.a.CONNECTED;
                  // The state is reassigned and a(...) re-run only when it differs from CONNECTED,
                  // so a repeated start event skips that step.
                  if (button.d != connected) {
                     button.d = connected;
                     button.a(button.f.s());
                  }

                  com.adobe.marketing.mobile.assurance.d currentButton = presentation.b;
                  currentButton.c = true;
                  currentButton.a(currentButton.f.s());
               }

               presentation.c(UiLogLevel.LOW, "Assurance connection established.");
               // Listeners come from the session's HashSet, so notification order is not defined;
               // null entries are skipped.
               Iterator listenerIterator = ((HashSet)session.listeners).iterator();

               while(listenerIterator.hasNext()) {
                  ConnectionListener listener = (ConnectionListener)listenerIterator.next();
                  if (listener != null) {
                     listener.onConnected();
                  }
               }

               if (session.sendSharedStates) {
                  SharedStateCollector collector = session.stateCollector;
                  // All state events are collected into one list first and queued outbound
                  // afterwards in collection order: the event hub state, then one per extension
                  // key.
                  ArrayList events = new ArrayList();
                  SharedStateResult result = collector.api.getSharedState("com.adobe.module.eventhub", collector.event, false, SharedStateResolution.ANY);
                  // Nothing is queued unless the event hub state resolved with status SET and a
                  // non-empty map.
                  if (result != null && result.status == SharedStateStatus.SET) {
                     Map stateValue = result.value;
                     if (!(stateValue == null || stateValue.isEmpty())) {
                        events.addAll(collector.buildStateEvents("com.adobe.module.eventhub", "EventHub State"));
                        // The extensions entry is read as a map; when absent only the event hub
                        // state is sent, otherwise each key names an extension whose shared state
                        // is also collected.
                        Map extensions = MapDataReader.getMapOrDefault(Object.class, stateValue, "extensions", null);
                        if (extensions != null) {
                           Iterator extensionIterator = ((Set)extensions.keySet()).iterator();

                           while(extensionIterator.hasNext()) {
                              String extensionName = (String)extensionIterator.next();

                              String friendlyName;
                              // If the entry is not a map the cast throws and the key itself
                              // becomes the name; a map lacking friendlyName yields null, giving
                              // the label "null State".
                              try {
                                 friendlyName = (String)((Map)extensions.get(extensionName)).get("friendlyName");
                              } catch (Exception e) {
                                 friendlyName = extensionName;
                              }

                              events.addAll(collector.buildStateEvents(extensionName, friendlyName + " State"));
                           }
                        }
                     }
                  }

                  Iterator eventIterator = events.iterator();

                  while(eventIterator.hasNext()) {
                     session.queueOutbound((AssuranceEvent)eventIterator.next());
                  }
               }

               Iterator queueIterator = ((ConcurrentHashMap)session.pluginManager.pluginsByVendor).values().iterator();

               while(queueIterator.hasNext()) {
                  Iterator pluginIterator = ((ConcurrentLinkedQueue)queueIterator.next()).iterator();

                  while(pluginIterator.hasNext()) {
                     ((AssurancePlugin)pluginIterator.next()).getClass();
                  }
               }
            } else {
               // Non-start control events are routed by vendor; an unknown vendor is logged at
               // debug level and the event dropped.
               ConcurrentLinkedQueue plugins = (ConcurrentLinkedQueue)((ConcurrentHashMap)((AssuranceSession)holder.value).pluginManager.pluginsByVendor).get(event.vendor);
               if (plugins == null) {
                  AnalyticsLogger.logDebug("Assurance", "AssurancePluginManager", FloatUtil.concat2("There are no plugins registered to handle incoming Assurance event with vendor : ", event.vendor));
                  return;
               }

               Iterator pluginIterator = plugins.iterator();

               while(pluginIterator.hasNext()) {
                  AssurancePlugin plugin = (AssurancePlugin)pluginIterator.next();
                  String controlType = plugin.getControlType();
                  // A plugin gets the event if its control type is wildcard or equals the event's;
                  // an empty string or none never matches, so a wildcard plugin sees every event
                  // of its vendor.
                  if (!controlType.isEmpty() && !controlType.equals("none") && (controlType.equals("wildcard") || controlType.equals(event.getControlType()))) {
                     plugin.onEventReceived(event);
                  }
               }
            }

         }
      }
   }
}
