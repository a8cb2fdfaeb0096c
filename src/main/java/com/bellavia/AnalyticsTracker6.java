/*
 * Contract for an analytics sink that logs named events with parameters and screen views, and
 * exposes the current session.
 */
package com.bellavia;

import java.util.Map;

public interface AnalyticsTracker6 {
   LogRecord2 getSession();

   void logEvent(String name, Map params);

   void logScreen(String screenName);
}
