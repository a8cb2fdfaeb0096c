/*
 * BaseViewModel subclass with no members of its own, giving a distinct view-model type.
 */
package com.bellavia;

public final class FindRestaurantViewModel extends BaseViewModel {
}
