/*
 * View model that adds nothing to BaseViewModel; all behavior is inherited.
 */
package com.bellavia;

public final class RadioGroupsViewModel extends BaseViewModel {
}
