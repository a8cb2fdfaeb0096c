/*
 * Final class with no fields or methods, so its instances hold no state.
 */
package com.bellavia;

public final class SplashViewModel {
}
