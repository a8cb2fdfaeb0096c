/*
 * An IOException subclass that adds nothing beyond its own distinct type.
 */
package com.bellavia;

import java.io.IOException;

public final class NetworkIoException extends IOException {
}
