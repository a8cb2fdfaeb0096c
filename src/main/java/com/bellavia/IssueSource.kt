package com.bellavia

/**
 * The screen an issue (IssueError) was reported from; its key is the "error.source" attribute
 * the Datadog error reporter (AnalyticsTracker2) sends. The callers report from the checkout.
 */
enum class IssueSource(val key: String) {
    CHECKOUT("checkout"),
}
