/*
 * No-argument function over a leaderboard landing fragment whose result depends on mode. Mode 0
 * returns the fragment's arguments Bundle, and any other mode returns the fragment itself.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment;

import kotlin.jvm.functions.Function0;

public final class LeaderboardHolder
implements Function0 {
	public final int mode;
    public final LeaderboardLandingPageFragment fragment;

    public LeaderboardHolder(LeaderboardLandingPageFragment leaderboardLandingPageFragment, int mode) {
        this.mode = mode;
        this.fragment = leaderboardLandingPageFragment;
    }

	@Override
	public final Object invoke() {
		switch (mode) {
			case 0:
				Fragment fragment = this.fragment;
		        Bundle arguments = fragment.getArguments();
		        // Mode 0 needs arguments to be set, so a null Bundle fails with
		        // IllegalStateException naming the fragment.
		        if (arguments == null) {
		            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
		        }
		        return arguments;
			default:
				return this.fragment;
		}
	}
}
