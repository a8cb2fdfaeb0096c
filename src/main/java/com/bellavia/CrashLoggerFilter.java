/*
 * Test deciding whether a given CrashLogger is accepted; implementations supply the rule.
 */
package com.bellavia;

public interface CrashLoggerFilter {
   boolean accepts(CrashLogger logger);
}
