/*
 * Request marker holding a single raw HashMap, which is null until a caller assigns it.
 */
package com.bellavia;

import java.util.HashMap;

public final class HeaderMapHolder implements RequestMarker {
    public HashMap map;
}
