/*
 * Paints a filled circle and draws the view's image over it, visible only along two stroked
 * polylines whose strokes are animated on and off in a loop. The first draw scales both point
 * lists to the canvas width, copies the image into a shader paint and builds the animator set.
 * Each later draw paints the circle and, while shouldDrawMask is true, an alpha mask of the two
 * strokes filled through that shader. The animators change the dash phase of the stroke paints,
 * and the outer animator's updates request the redraws. Hiding or detaching the view stops the
 * loop, and the next visible draw rebuilds it.
 */
package com.bellavia.ordering.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.bellavia.ordering.R;

public class PepperProgressView extends AppCompatImageView {

    /**
     * Timings are in milliseconds. A cycle draws the outer stroke over 1000 and the inner over 700
     * after a 300 delay, holds for 300, erases over 800 and 560, then waits 300 before restarting.
     */
    private static final int MIN_STATIC_TIME = 100;
    private static final int IMAGE_ON_STATIC_TIME = 300;
    private static final int IMAGE_OFF_STATIC_TIME = 300;
    private static final int ERASE_ANIMATION_DURATION = 800;
    private static final int DRAW_ANIMATION_DURATION = 1000;
    private static final float INNER_DURATION_AS_FRACTION_OF_OUTER = 0.70f;
    /**
     * Stroke widths are fractions of the view width; at 280 px the outer stroke is 15.68 px and
     * the inner 11.2 px.
     */
    private static final float OUTER_PEPPER_STROKE_WIDTH_FRACTION = .056f;
    private static final float INNER_PEPPER_STROKE_WIDTH_FRACTION = .04f;
    AnimatorSet animatorSet;
    Paint backgroundPaint;
    Path pepperOuterPath;
    Path pepperInnerPath;
    Paint pepperOuterMaskPaint;
    Paint pepperInnerMaskPaint;
    float[] pepperInnerPathIntervals;
    float[] pepperOuterPathIntervals;
    Paint shaderPaint;
    /**
     * Starts true so the first frames draw the mask. The end listener turns it off, so only the
     * circle shows between cycles.
     */
    boolean shouldDrawMask = true;
    Handler handler;
    Runnable runnable;

    /**
     * Vertices are fractions of the view width, used for both x and y. The path is left open
     * between the last point and the first.
     */
    public FloatPoint[] pepperOuterPoints = {
            new FloatPoint(0.5535714f, 0.34285715f),
            new FloatPoint(0.6142857f, 0.43571427f),
            new FloatPoint(0.6142857f, 0.47857141f),
            new FloatPoint(0.54642856f, 0.6f),
            new FloatPoint(0.5642857f, 0.675f),
            new FloatPoint(0.6785714f, 0.74642855f),
            new FloatPoint(0.6142857f, 0.7892857f),
            new FloatPoint(0.4642857f, 0.78571427f),
            new FloatPoint(0.42142856f, 0.76785713f),
            new FloatPoint(0.28928572f, 0.5857143f),
            new FloatPoint(0.3f, 0.39642859f),
            new FloatPoint(0.35f, 0.34285715f),
            new FloatPoint(0.43214285f, 0.31428573f),
            new FloatPoint(0.49285713f, 0.35714287f),
            new FloatPoint(0.54642856f, 0.25f),
            new FloatPoint(0.6f, 0.20714286f),
            new FloatPoint(0.6785714f, 0.20357142f),
            new FloatPoint(0.70714283f, 0.2607143f),
            new FloatPoint(0.675f, 0.33571428f)
    };

    public FloatPoint[] pepperInnerPoints = {
            new FloatPoint(0.44285715f, 0.71428573f),
            new FloatPoint(0.3642857f, 0.61071426f),
            new FloatPoint(0.34642857f, 0.5642857f),
            new FloatPoint(0.34642857f, 0.4642857f),
            new FloatPoint(0.3642857f, 0.425f),
            new FloatPoint(0.43571427f, 0.41428572f),
            new FloatPoint(0.5214286f, 0.42142856f),
            new FloatPoint(0.55f, 0.45357144f),
            new FloatPoint(0.49285713f, 0.5714286f),
            new FloatPoint(0.5f, 0.6464286f),
            new FloatPoint(0.5214286f, 0.70714283f),
            new FloatPoint(0.5321429f, 0.7285714f),
            new FloatPoint(0.49285713f, 0.71428573f),
            new FloatPoint(0.4642857f, 0.6857143f),
            new FloatPoint(0.4f, 0.575f),
            new FloatPoint(0.4f, 0.4857143f),
            new FloatPoint(0.41785714f, 0.46785715f),
            new FloatPoint(0.46071428f, 0.46785715f),
            new FloatPoint(0.48214287f, 0.4857143f),
            new FloatPoint(0.45f, 0.5714286f),
            new FloatPoint(0.44285715f, 0.55714285f),
            new FloatPoint(0.44285715f, 0.50714284f)
    };

    public PepperProgressView(Context context) {
        super(context);
        init();
    }

    public PepperProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PepperProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void initPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The stroke paints are black because only their alpha matters in the alpha-only mask. The
     * image set here is the one the first draw copies into the shader; shaderPaint is built only
     * once, so a later image change is not picked up.
     */
    private void init() {
        pepperOuterMaskPaint = new Paint();
        initPaint(pepperOuterMaskPaint);
        pepperInnerMaskPaint = new Paint();
        initPaint(pepperInnerMaskPaint);

        pepperOuterPath = new Path();
        pepperInnerPath = new Path();
        backgroundPaint = new Paint();
        backgroundPaint.setColor(getContext().getResources().getColor(R.color.chocolate_brown));
        backgroundPaint.setAntiAlias(true);
        setImageResource(R.drawable.img_loading_pepper);
    }

    /**
     * Joins the points with straight lines, scaling x and y both by w; with w = 280 the first
     * outer point becomes (155, 96).
     */
    private Path createPath(float w, Path p, FloatPoint[] floatPoints) {
        p.reset();
        p.moveTo(floatPoints[0].x * w, floatPoints[0].y * w);
        for (int i = 1; i < floatPoints.length; i++) {
            p.lineTo(floatPoints[i].x * w, floatPoints[i].y * w);
        }
        return p;
    }

    /**
     * Only the outer path is checked, so both paths and both stroke widths keep the width of the
     * first draw.
     */
    private void createPathsIfNeeded(float w) {
        if (pepperOuterPath.isEmpty()) {
            createPath(w, pepperOuterPath, pepperOuterPoints);
            createPath(w, pepperInnerPath, pepperInnerPoints);
            pepperOuterMaskPaint.setStrokeWidth(w * OUTER_PEPPER_STROKE_WIDTH_FRACTION);
            pepperInnerMaskPaint.setStrokeWidth(w * INNER_PEPPER_STROKE_WIDTH_FRACTION);
        }
    }

    /**
     * Allocates a canvas-sized alpha bitmap on every call and strokes both paths into it, using
     * whatever dash effects they currently have.
     */
    private Bitmap getMask(Canvas canvas) {
        Bitmap mask = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ALPHA_8);
        Canvas maskCanvas = new Canvas(mask);
        maskCanvas.drawPath(pepperOuterPath, pepperOuterMaskPaint);
        maskCanvas.drawPath(pepperInnerPath, pepperInnerMaskPaint);
        return mask;
    }

    /**
     * Builds the loop only when none exists and the view is visible. Intervals {L, L} make one
     * dash and one gap, each as long as the path L. Moving the phase from L to 0 takes a stroke
     * from hidden to fully drawn, and the erase animators then move it from 0 to -L.
     */
    private void startAnimationIfNeeded() {
        if (animatorSet == null && getVisibility() == VISIBLE) {
            PathMeasure pathMeasure1 = new PathMeasure(pepperOuterPath, false);
            PathMeasure pathMeasure2 = new PathMeasure(pepperInnerPath, false);

            pepperOuterPathIntervals = new float[]{pathMeasure1.getLength(), pathMeasure1.getLength()};
            pepperInnerPathIntervals = new float[]{pathMeasure2.getLength(), pathMeasure2.getLength()};

            ValueAnimator valueAnimatorPepperOuter = ValueAnimator.ofFloat(pathMeasure1.getLength(), 0f);
            ValueAnimator valueAnimatorPepperInner = ValueAnimator.ofFloat(pathMeasure2.getLength(), 0f);
            ValueAnimator valueAnimatorPepperOuterErase = ValueAnimator.ofFloat(0f, -pathMeasure1.getLength());
            ValueAnimator valueAnimatorPepperInnerErase = ValueAnimator.ofFloat(0f, -pathMeasure2.getLength());
            PathAnimatorListener pathAnimatorListener1 = new PathAnimatorListener(pepperOuterMaskPaint, pepperOuterPathIntervals);
            PathAnimatorListener pathAnimatorListener2 = new PathAnimatorListener(pepperInnerMaskPaint, pepperInnerPathIntervals);
            valueAnimatorPepperOuter.addUpdateListener(pathAnimatorListener1);
            valueAnimatorPepperInner.addUpdateListener(pathAnimatorListener2);
            valueAnimatorPepperOuterErase.addUpdateListener(pathAnimatorListener1);
            valueAnimatorPepperInnerErase.addUpdateListener(pathAnimatorListener2);
            valueAnimatorPepperOuter.setInterpolator(new DecelerateInterpolator());
            valueAnimatorPepperInner.setInterpolator(new DecelerateInterpolator());
            valueAnimatorPepperOuter.setDuration(DRAW_ANIMATION_DURATION);
            // The inner draw starts 300 ms late and lasts 700 ms, so it ends together with the
            // outer draw at 1000 ms. The inner erase (560 ms) falls inside the outer erase (800
            // ms). The inner listener never invalidates, so these overlaps supply its redraws.
            valueAnimatorPepperInner.setDuration((int) (DRAW_ANIMATION_DURATION * INNER_DURATION_AS_FRACTION_OF_OUTER));
            valueAnimatorPepperInner.setStartDelay(IMAGE_ON_STATIC_TIME);
            valueAnimatorPepperOuterErase.setDuration(ERASE_ANIMATION_DURATION);
            valueAnimatorPepperInnerErase.setDuration((int) (ERASE_ANIMATION_DURATION * INNER_DURATION_AS_FRACTION_OF_OUTER));

            AnimatorSet animator1 = new AnimatorSet();
            animator1.playTogether(valueAnimatorPepperOuter, valueAnimatorPepperInner);

            AnimatorSet animator2 = new AnimatorSet();
            animator2.playTogether(valueAnimatorPepperOuterErase, valueAnimatorPepperInnerErase);
            animator2.setStartDelay(IMAGE_OFF_STATIC_TIME);

            animatorSet = new AnimatorSet();
            // Plays the erase set after the draw set; the erase set's own start delay is the hold
            // on the fully drawn image.
            animatorSet.play(animator2).after(animator1).after(0);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    shouldDrawMask = true;
                }

                // Hides the mask and schedules a restart 300 ms later. cancel() and end() also
                // reach this callback, so the runnable re-checks animatorSet, which the hide and
                // detach paths clear.
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shouldDrawMask = false;
                    handler = new Handler();
                    runnable = () -> {
                        if (animatorSet != null) {
                            animatorSet.start();
                        }
                    };
                    handler.postDelayed(runnable, IMAGE_ON_STATIC_TIME);
                }
            });
            animatorSet.start();
        }
    }

    /**
     * Cancels and drops the animator when the view stops being visible, so the next visible draw
     * builds a fresh one. If cancelling throws a RuntimeException, the cancel is retried 100 ms
     * later and the visibility change still goes through.
     */
    @Override
    public void setVisibility(int visibility) {
        try {
            if (visibility != VISIBLE && animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
        } catch (RuntimeException e){
            handler = new Handler();
            runnable = () -> {
                if (animatorSet != null) {
                    animatorSet.cancel();
                    animatorSet = null;
                }
            };
            handler.postDelayed(runnable, MIN_STATIC_TIME);
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        createPathsIfNeeded(canvas.getWidth());
        // Runs once: the superclass draws the image into an offscreen bitmap that becomes a
        // clamped shader. super.onDraw is called only here, so the image is never painted
        // directly.
        if (shaderPaint == null) {
            Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cutoutCanvas = new Canvas(bitmap);
            super.onDraw(cutoutCanvas);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shaderPaint = new Paint();
            shaderPaint.setShader(bitmapShader);
        }
        // Integer halves of the canvas size; a 280 by 280 canvas gives centre (140, 140) and
        // radius 140.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, canvas.getWidth() / 2, backgroundPaint);
        if (shouldDrawMask) {
            // The alpha-only mask drawn with the shader paint shows the image copy only under the
            // current strokes.
            canvas.drawBitmap(getMask(canvas), 0, 0, shaderPaint);
        }
        startAnimationIfNeeded();
    }

    @Override
    protected void onDetachedFromWindow() {
        cleanUpView();
        super.onDetachedFromWindow();
    }

    /**
     * end() may run onAnimationEnd, which posts a restart on a new handler. Removing that
     * handler's callbacks afterwards keeps a restart from following detachment.
     */
    private void cleanUpView() {
        if (animatorSet != null) {
            animatorSet.end();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    private class PathAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

        Paint maskPaint;
        float[] pathIntervals;

        PathAnimatorListener(Paint maskPaint, float[] pathIntervals) {
            this.maskPaint = maskPaint;
            this.pathIntervals = pathIntervals;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float offset = (Float) animation.getAnimatedValue();
            // Builds a new effect each frame with the new phase; the corner radius equals the
            // stroke width, which rounds the polyline joints.
            maskPaint.setPathEffect(new ComposePathEffect(new CornerPathEffect(maskPaint.getStrokeWidth()), new DashPathEffect(pathIntervals, offset)));
            // Only outer-path updates invalidate, and that redraw also shows the inner path's
            // latest phase.
            if (maskPaint == pepperOuterMaskPaint) {
                postInvalidate();
            }
        }
    }

    private class FloatPoint {
        float x;
        float y;

        FloatPoint(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

}
