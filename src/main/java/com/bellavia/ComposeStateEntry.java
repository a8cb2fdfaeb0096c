/*
 * Declares a final subclass of AddressComponentsHelper that adds no members.
 */
package com.bellavia;

public final class ComposeStateEntry extends AddressComponentsHelper {
}
