/*
 * Implements PlaceholderInterface with an empty body and no state.
 */
package com.bellavia;

public final class NoOpCallbacks implements PlaceholderInterface
{
}
