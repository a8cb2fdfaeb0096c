/*
 * Stand-in for the Google Pay API (com.google.android.gms:play-services-wallet), which no registry here serves. Not part of the app.
 * The old wallet fragment; the app only names it in an inject method.
 */
package com.google.android.gms.wallet.fragment;

public final class WalletFragment extends android.app.Fragment {
}
