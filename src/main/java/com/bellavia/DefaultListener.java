/*
 * Declares a final CallbackInterface implementation that has no members of its own.
 */
package com.bellavia;

public final class DefaultListener implements CallbackInterface {
}
