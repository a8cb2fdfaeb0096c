package com.bellavia;

/**
 * Base of the stateless user actions (CreateAccountAction,
 * RecentOrderBottomSheetViewOrderHistoryButton): each is a singleton that names itself in toString.
 */
public abstract class UserAction {
}
