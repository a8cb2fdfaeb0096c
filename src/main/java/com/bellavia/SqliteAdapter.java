/*
 * Thin subclass passing its object and int straight to BaseAudioConfig.
 */
package com.bellavia;

public final class SqliteAdapter extends BaseAudioConfig {
    public SqliteAdapter(Object obj, int i) {
        super(obj, i);
    }
}
