package com.bellavia;

public abstract class OrderStatusMapping {
    /**
     * Maps each enum ordinal to a case number from 1 to 3; constants not listed stay 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ServiceStatus = new int[ServiceStatus.values().length];
    public static final int[] $SwitchMap$com$chipotle$ConfigStatus;

    static {
        try {
            // Catching NoSuchFieldError lets the class load even if a constant is missing from the
            // enum at run time.
            $SwitchMap$com$chipotle$ServiceStatus[ServiceStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ServiceStatus[ServiceStatus.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ServiceStatus[ServiceStatus.AUTH_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Only OK and BAD_CONFIG are mapped for ConfigStatus, as 1 and 2.
        $SwitchMap$com$chipotle$ConfigStatus = new int[ConfigStatus.values().length];
        try {
            $SwitchMap$com$chipotle$ConfigStatus[ConfigStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$ConfigStatus[ConfigStatus.BAD_CONFIG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
