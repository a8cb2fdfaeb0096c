/*
 * Maps a field name to a list and exposes a shared default implementation.
 */
package com.bellavia;

import java.util.List;

public interface LookupProvider {

    List findListFor(String field);

    PlatformUtils DEFAULT_PROVIDER = new PlatformUtils(27);
}
