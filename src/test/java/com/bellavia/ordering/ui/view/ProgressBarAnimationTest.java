/*
 * Checks ProgressBarAnimation against a real horizontal ProgressBar under Robolectric: one frame
 * applied halfway gives the bar a whole-number progress while the listener gets the exact float.
 */
package com.bellavia.ordering.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The view's own rule; the app's Application class is not in the build.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressBarAnimationTest {

    @Test
    public void barGetsTheTruncatedStepAndTheListenerTheExactOne() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null,
                android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        List<Float> heard = new ArrayList<>();
        ProgressBarAnimation animation = new ProgressBarAnimation(bar, 20f, 81f, heard::add);

        // Called directly at interpolated time 0.5, so no animation clock runs; halfway from 20 to
        // 81 is 50.5, which the bar holds as 50.
        animation.applyTransformation(0.5f, new Transformation());

        assertEquals(50, bar.getProgress());
        assertEquals(50.5f, heard.get(0), 0.0001f);
    }
}
