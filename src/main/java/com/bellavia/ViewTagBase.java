/*
 * Declares no members, so it behaves exactly like ViewTagProperty.
 */
package com.bellavia;

public final class ViewTagBase extends ViewTagProperty {
}
