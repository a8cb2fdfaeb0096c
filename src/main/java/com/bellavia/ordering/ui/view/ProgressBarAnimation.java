package com.bellavia.ordering.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

/**
 * Helper class to animate the progress bar.
 */
public class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private float from;
    private float to;
    private ProgressListener progressListener;

    /**
     * Constructor for the class.
     *
     * @param progressBar       {@link ProgressBar}
     * @param from              from which increment it should start
     * @param to                at which increment it should end
     * @param progressListener  {@link ProgressListener}
     */
    public ProgressBarAnimation(ProgressBar progressBar, float from, float to, ProgressListener progressListener) {
        super();
        this.progressBar = progressBar;
        this.from = from;
        this.to = to;
        this.progressListener = progressListener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);

        // Linear from from to to, e.g. from 20 and to 80 at time 0.5 gives 50.
        float value = from + (to - from) * interpolatedTime;

        // The bar gets the truncated integer, while the listener gets the exact float.
        progressBar.setProgress((int) value);
        progressListener.onStatusChanged(value);
    }

    /**
     * Listener to notify the status of the animations.
     */
    public interface ProgressListener {

        /**
         * Notifies the status of the animation.
         *
         * @param status float animation status.
         */
        void onStatusChanged(float status);
    }
}
