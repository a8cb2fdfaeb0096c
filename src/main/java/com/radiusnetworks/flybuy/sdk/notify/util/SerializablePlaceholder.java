/*
 * A final class with no members that implements Java's Serializable marker interface.
 */
package com.radiusnetworks.flybuy.sdk.notify.util;

import java.io.Serializable;

public final class SerializablePlaceholder implements Serializable {
}
