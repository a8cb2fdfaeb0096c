/*
 * Builds one int table per enum type, indexed by a constant's ordinal and holding a fixed case
 * number, so code can branch on numbers that stay the same even if the enum's constants are
 * reordered. The static initializer fills the tables one after another when the class is first
 * initialized and stores each in its final field once it is filled. Every write sits in its own
 * try block, so a constant missing from the enum at run time leaves its slot at zero and the
 * remaining writes still run. Slots for constants the code never names also stay zero.
 */
package com.bellavia;

import com.datadog.android.rum.RumErrorSource;

/**
 * Holds no instance state; everything lives in the static arrays set up by the initializer below.
 */
public abstract class EnumSwitchMaps3 {

    /**
     * Indexed by ResourceMethod ordinal: GET through CONNECT read 1 to 9 in the order written
     * below, and any other constant reads 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ResourceMethod;
    /**
     * Indexed by ResourceType ordinal: BEACON through OTHER read 1 to 12, and any unlisted
     * constant reads 0.
     */
    public static final int[] $SwitchMap$com$chipotle$ResourceType;
    /**
     * Indexed by the ordinal of the imported RumErrorSource enum: NETWORK through REPORT read 1 to
     * 8.
     */
    public static final int[] $SwitchMap$com$chipotle$ErrorSource;
    /**
     * Indexed by SourceType ordinal: ANDROID through NDK_IL2CPP read 1 to 6.
     */
    public static final int[] $SwitchMap$com$chipotle$SourceType;
    /**
     * Indexed by ActionType ordinal: TAP through CUSTOM read 1 to 6.
     */
    public static final int[] $SwitchMap$com$chipotle$ActionType;
    /**
     * Indexed by NetworkConnectivity ordinal: NETWORK_ETHERNET through NETWORK_NOT_CONNECTED read
     * 1 to 12.
     */
    public static final int[] $SwitchMap$com$chipotle$NetworkConnectivity;
    /**
     * Indexed by DeviceType ordinal: MOBILE through OTHER read 1 to 7.
     */
    public static final int[] $SwitchMap$com$chipotle$DeviceType;
    /**
     * Indexed by SessionPrecondition ordinal: USER_APP_LAUNCH through FROM_NON_INTERACTIVE_SESSION
     * read 1 to 7.
     */
    public static final int[] $SwitchMap$com$chipotle$SessionPrecondition;

    static {
        // Sized from values().length, so every ordinal is a valid index, including constants this
        // block never names; those keep the default 0, which matches none of the numbers 1 to 9.
        int[] methodMap = new int[ResourceMethod.values().length];
        // A NoSuchFieldError means GET is absent from the ResourceMethod loaded at run time.
        // Swallowing it leaves that slot at 0 and lets initialization go on, whereas an error
        // escaping a static initializer would make the whole class fail to initialize.
        try {
            // Example: if GET has ordinal 3, methodMap[3] becomes 1, so a lookup by GET's ordinal
            // yields 1 whatever position GET holds in the enum.
            methodMap[ResourceMethod.GET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.POST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.HEAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.PUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.DELETE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.PATCH.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.TRACE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.OPTIONS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            methodMap[ResourceMethod.CONNECT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        // Stored only after all nine slots have been attempted.
        $SwitchMap$com$chipotle$ResourceMethod = methodMap;
        // Same pattern for ResourceType: twelve constants numbered 1 to 12 in the order listed,
        // which need not match their declared ordinals.
        int[] resourceTypeMap = new int[ResourceType.values().length];
        try {
            resourceTypeMap[ResourceType.BEACON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.FETCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.XHR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.DOCUMENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.IMAGE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.JS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.FONT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.CSS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.MEDIA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.NATIVE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            // UNKNOWN and OTHER get distinct numbers, 11 and 12, so lookups can still tell the two
            // apart.
            resourceTypeMap[ResourceType.UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            resourceTypeMap[ResourceType.OTHER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$ResourceType = resourceTypeMap;
        // Sized by the library enum RumErrorSource; if a listed constant is missing from the
        // version on the class path, only its slot stays 0 and the other seven are still filled.
        int[] errorSourceMap = new int[RumErrorSource.values().length];
        try {
            errorSourceMap[RumErrorSource.NETWORK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.SOURCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.CONSOLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.LOGGER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.AGENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.WEBVIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.CUSTOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            errorSourceMap[RumErrorSource.REPORT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$ErrorSource = errorSourceMap;
        // SourceType gets six numbers, ANDROID as 1 through NDK_IL2CPP as 6.
        int[] sourceTypeMap = new int[SourceType.values().length];
        try {
            sourceTypeMap[SourceType.ANDROID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypeMap[SourceType.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypeMap[SourceType.REACT_NATIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypeMap[SourceType.FLUTTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypeMap[SourceType.NDK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceTypeMap[SourceType.NDK_IL2CPP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$SourceType = sourceTypeMap;
        // TAP and CLICK get separate numbers, 1 and 4, so the two stay distinct in lookups.
        int[] actionTypeMap = new int[ActionType.values().length];
        try {
            actionTypeMap[ActionType.TAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypeMap[ActionType.SCROLL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypeMap[ActionType.SWIPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypeMap[ActionType.CLICK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypeMap[ActionType.BACK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            actionTypeMap[ActionType.CUSTOM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$ActionType = actionTypeMap;
        // Twelve connectivity kinds, with NETWORK_NOT_CONNECTED last as 12; an unlisted
        // connectivity constant reads 0, not 12.
        int[] connectivityMap = new int[NetworkConnectivity.values().length];
        try {
            connectivityMap[NetworkConnectivity.NETWORK_ETHERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_WIMAX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_BLUETOOTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_2G.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_3G.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_4G.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_5G.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_MOBILE_OTHER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_CELLULAR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_OTHER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            connectivityMap[NetworkConnectivity.NETWORK_NOT_CONNECTED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$NetworkConnectivity = connectivityMap;
        // DeviceType gets seven numbers, MOBILE as 1 through OTHER as 7.
        int[] deviceTypeMap = new int[DeviceType.values().length];
        try {
            deviceTypeMap[DeviceType.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceTypeMap[DeviceType.TABLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceTypeMap[DeviceType.TV.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceTypeMap[DeviceType.DESKTOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceTypeMap[DeviceType.GAMING_CONSOLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceTypeMap[DeviceType.BOT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            deviceTypeMap[DeviceType.OTHER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$DeviceType = deviceTypeMap;
        // SessionPrecondition gets seven numbers, USER_APP_LAUNCH as 1 through
        // FROM_NON_INTERACTIVE_SESSION as 7.
        int[] preconditionMap = new int[SessionPrecondition.values().length];
        try {
            preconditionMap[SessionPrecondition.USER_APP_LAUNCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            preconditionMap[SessionPrecondition.INACTIVITY_TIMEOUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            preconditionMap[SessionPrecondition.MAX_DURATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            preconditionMap[SessionPrecondition.EXPLICIT_STOP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            preconditionMap[SessionPrecondition.BACKGROUND_LAUNCH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            preconditionMap[SessionPrecondition.PREWARM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            preconditionMap[SessionPrecondition.FROM_NON_INTERACTIVE_SESSION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$SessionPrecondition = preconditionMap;
        // Fills a TerminationReason table the same way: ERROR as 1, ABANDONED as 2, OTHER as 3.
        int[] terminationMap = new int[TerminationReason.values().length];
        try {
            terminationMap[TerminationReason.ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            terminationMap[TerminationReason.ABANDONED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            terminationMap[TerminationReason.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
