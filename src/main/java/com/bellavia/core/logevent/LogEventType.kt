/*
 * Declares a marker interface with no members, used to type log events.
 */
package com.bellavia.core.logevent

interface LogEventType
