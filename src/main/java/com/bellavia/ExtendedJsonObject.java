/*
 * JSONObject subclass adding no members, so it behaves as a plain JSONObject.
 */
package com.bellavia;

import org.json.JSONObject;

public final class ExtendedJsonObject extends JSONObject {
}
