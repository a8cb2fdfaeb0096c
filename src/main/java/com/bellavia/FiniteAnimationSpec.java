package com.bellavia;

import androidx.compose.animation.core.AnimationSpec;

public interface FiniteAnimationSpec extends AnimationSpec {
}
