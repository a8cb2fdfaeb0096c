/*
 * Holds one shared UTF-8 Charset, looked up once when the class loads.
 */
package com.bellavia;

import java.nio.charset.Charset;

public abstract class CharsetConstants {
    public static final Charset UTF8 = Charset.forName("UTF-8");
}
