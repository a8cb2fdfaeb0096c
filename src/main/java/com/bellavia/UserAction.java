package com.bellavia;

/**
 * A user action, such as CreateAccountAction or RecentOrderBottomSheetViewOrderHistoryButton; each
 * action is a stateless singleton.
 */
public abstract class UserAction {
}
