// Stand-in for the API-guard SDK's metrics clock (no registry serves the SDK; its start is
// flattened into com.bellavia): SYSTEM, the device's clock.
package com.talradex;

public enum MetricsClock {
    SYSTEM
}
