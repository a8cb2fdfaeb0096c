/*
 * Holder for one public, reassignable Map reference that starts null.
 */
package com.bellavia;

import java.util.Map;

public final class MapHolder {
    public Map map;
}
