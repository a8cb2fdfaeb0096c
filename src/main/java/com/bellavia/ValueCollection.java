/*
 * A Collection subtype that declares nothing beyond Collection's own methods.
 */
package com.bellavia;

import java.util.Collection;

public interface ValueCollection extends Collection {
}
