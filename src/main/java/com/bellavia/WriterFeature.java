package com.bellavia;

public enum WriterFeature implements ToggleableFeature
{
	/**
	 * Whether the format can write binary content natively.
	 * Disabled by default.
	 */
	CAN_WRITE_BINARY_NATIVELY(false)

    /**
     * Whether the format can write numbers in formatted form.
     * Disabled by default.
     */
    ,CAN_WRITE_FORMATTED_NUMBERS(false);

    private final boolean _defaultState;
    private final int _mask;

    private WriterFeature(boolean defaultState) {
        _defaultState = defaultState;
        // One bit per ordinal: CAN_WRITE_BINARY_NATIVELY is 1 and CAN_WRITE_FORMATTED_NUMBERS is
        // 2. Reordering the constants changes the masks, and an int holds at most 32 of them.
        _mask = (1 << ordinal());
    }

    @Override
    public boolean enabledByDefault() { return _defaultState; }

    @Override
    public int getMask() { return _mask; }

    public boolean enabledIn(int flags) { return (_mask & flags) != 0; }
}
