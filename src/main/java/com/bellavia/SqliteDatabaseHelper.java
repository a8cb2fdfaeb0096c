/*
 * Config that passes 2 to its base class. Its variant picks the helper: 0 gives
 * LegacySqliteHelper, any other value ModernSqliteHelper, each built with this config.
 */
package com.bellavia;

public final class SqliteDatabaseHelper extends BaseAudioConfig {
	public final int variant;

	public SqliteDatabaseHelper(int variant) {
		super(2);
		this.variant = variant;
	}

	public final DatabaseHelper createHelper() {
		switch (this.variant) {
			case 0:
				return new LegacySqliteHelper(this);
			default:
				return new ModernSqliteHelper(this);
		}
	}
}
