// Stand-in for the API-guard SDK's start mode (no registry serves the SDK; its start is flattened
// into com.bellavia): how eagerly the SDK gets ready (LAZY: only when a guarded request needs it).
package com.talradex

enum class Priority {
    HIGH,
    LOW,
    LAZY,
}
