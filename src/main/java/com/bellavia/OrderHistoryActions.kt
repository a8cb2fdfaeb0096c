package com.bellavia

/**
 * AppModule's OrderHistoryAction, built with no arguments. The order history collector of that
 * name (OrderHistoryAction(null, fragment, variant)) is another class, so this one has its own
 * name; no caller calls a member of it yet.
 */
class OrderHistoryActions
