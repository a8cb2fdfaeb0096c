/*
 * Lazily supplies either the arguments Bundle of a RewardsOnboardingFragment or the fragment
 * itself, depending on mode, as a function that takes no arguments.
 */
package com.bellavia;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.ui.fragment.generalonboarding.consolidated.RewardsOnboardingFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsProvider implements Function0 {

  public final RewardsOnboardingFragment fragment;

  /** 0 returns the fragment's arguments; any other value returns the fragment itself. */
  public final int mode;

  public FragmentArgumentsProvider( RewardsOnboardingFragment fragment, int mode ) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
    case 0: {
      Fragment owner = this.fragment;
      Bundle args = owner.getArguments();
      // Missing arguments fail at once with an IllegalStateException that names the fragment, so
      // null is never returned.
      if (args == null) {
        throw new IllegalStateException("Fragment " + owner + " has null arguments");
      }
      return args;
    }

    // Any mode other than 0, including a negative one, returns the fragment.
    default: {
      return this.fragment;
    }
    }
  }
}
