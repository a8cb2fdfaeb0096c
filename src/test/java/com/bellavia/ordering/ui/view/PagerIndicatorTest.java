package com.bellavia.ordering.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The rewards onboarding's page dots; the view's own rule, as in ProgressBarAnimationTest.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagerIndicatorTest {

    @Test
    @Config(qualifiers = "ldpi")
    public void dotsKeepTheirSizeOnAScreenBelow160Dpi() {
        PagerIndicator dots = new PagerIndicator(RuntimeEnvironment.getApplication());
        dots.measure(0, 0);
        // At 0.75 px a dp: the 5.5dp selected dot's diameter (4 px radius) and 8dp (6 px) above and below.
        assertEquals(2 * 4 + 2 * 6, dots.getMeasuredHeight());
    }
}
