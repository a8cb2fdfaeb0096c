/*
 * Keeps a parent FlowSource and an AppConfig2 built once at construction from parent.context and
 * the given scope.
 */
package com.bellavia

class OrderStatusTracker(
    scope: CloseableCoroutineScope,
    parent: FlowSource
) {
    private val parent: FlowSource = parent

    private val childScope: AppConfig2 =
        AppConfig2(
            parent.context,
            scope
        )

}
