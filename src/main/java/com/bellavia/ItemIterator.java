/*
 * Animates a value across keyframes. The constructor picks a keyframe set by list size, and
 * setProgress clamps progress into that set's range, notifying update listeners when the set
 * reports a change. getValue turns the current keyframe and progress into a value through the
 * subclass's getValueForKeyframe and keeps the result in cachedValue. The cached value is returned
 * unchanged while the set allows caching and no callback is attached. startValue and endValue hold
 * -1 until they are first read from the set.
 */
package com.bellavia;

import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemIterator {
    public Attribute listener;
    public final FloatRangeSet keyframes;
    public final ArrayList updateListeners = new ArrayList(1);
    public boolean started = false;
    public float progress = 0.0f;
    public Object cachedValue = null;
    public float startValue = -1.0f;
    public float endValue = -1.0f;

    public ItemIterator(List list) {
        this.keyframes = list.isEmpty() ? new DefaultFocusState() : list.size() == 1 ? new SingleKeyframeIterator(list) : new RangeSelector(list);
    }

    public final void addUpdateListener(Task4 updateListener) {
        this.updateListeners.add(updateListener);
    }

    public final Keyframe getCurrentKeyframe() {
        ComposeContext composeContext = DefaultConfig.instance;
        return this.keyframes.getCurrentKeyframe();
    }

    public float getEndProgress() {
        // -1 means not yet read, so the set's end progress is fetched once and then kept.
        if (this.endValue == -1.0f) {
            this.endValue = this.keyframes.getEndProgress();
        }
        return this.endValue;
    }

    public final float getInterpolatedProgress() {
        Keyframe currentKeyframe = getCurrentKeyframe();
        // A missing or static keyframe, or one with no interpolator, yields 0.
        if (currentKeyframe == null || currentKeyframe.isStatic()) {
            return 0.0f;
        }
        TimeInterpolator timeInterpolator = currentKeyframe.interpolator;
        return timeInterpolator == null ? 0.0f : timeInterpolator.getInterpolation(getLinearProgress());
    }

    public final float getLinearProgress() {
        if (this.started) {
            return 0.0f;
        }
        Keyframe currentKeyframe = getCurrentKeyframe();
        if (currentKeyframe.isStatic()) {
            return 0.0f;
        }
        // Example: a keyframe from 0.2 to 0.6 at progress 0.4 gives (0.4 - 0.2) / 0.4 = 0.5.
        return (this.progress - currentKeyframe.getStartProgress()) / (currentKeyframe.getEndProgress() - currentKeyframe.getStartProgress());
    }

    public Object getValue() {
        Object linksTo;
        float linearProgress = getLinearProgress();
        FloatRangeSet floatRangeSet = this.keyframes;
        // The cache is used only when there is no listener, the set accepts caching at this
        // progress, and hasValueCallback is false; a subclass returning true from hasValueCallback
        // forces recomputation every time.
        if (this.listener == null && floatRangeSet.isCachedValueEnabled(linearProgress) && !hasValueCallback()) {
            return this.cachedValue;
        }
        Keyframe currentKeyframe = getCurrentKeyframe();
        TimeInterpolator timeInterpolator = currentKeyframe.xInterpolator;
        TimeInterpolator timeInterpolator2 = currentKeyframe.yInterpolator;
        // With both x and y interpolators present, each axis gets its own eased fraction through
        // getValueForSplitDimensions, which throws unless a subclass overrides it; otherwise one
        // interpolated progress is used.
        if (timeInterpolator == null || timeInterpolator2 == null) {
            linksTo = getValueForKeyframe(currentKeyframe, getInterpolatedProgress());
        } else {
            float interpolation = timeInterpolator.getInterpolation(linearProgress);
            float interpolation2 = timeInterpolator2.getInterpolation(linearProgress);
            linksTo = getValueForSplitDimensions(currentKeyframe, linearProgress, interpolation, interpolation2);
        }
        this.cachedValue = linksTo;
        return linksTo;
    }

    public abstract Object getValueForKeyframe(Keyframe keyframe, float f);

    public Object getValueForSplitDimensions(Keyframe keyframe, float f, float f2, float f3) {
        throw new UnsupportedOperationException("This animation does not support split dimensions!");
    }

    public boolean hasValueCallback() {
        return false;
    }

    public void notifyListeners() {
        int i = 0;
        // Size is read again on each pass, so a listener added during notification is also called
        // in the same round.
        while (true) {
            ComposeContext composeContext = DefaultConfig.instance;
            ArrayList arrayList = this.updateListeners;
            if (i >= arrayList.size()) {
                ComposeContext composeContext2 = DefaultConfig.instance;
                return;
            } else {
                ((Task4) arrayList.get(i)).onValueChanged();
                i++;
            }
        }
    }

    /**
     * Example: with a range of 0.1 to 0.9, an input of 0.05 becomes 0.1 and 1.2 becomes 0.9. An
     * empty set, or a clamped value equal to the current progress, returns before any listener
     * runs.
     */
    public void setProgress(float f) {
        ComposeContext composeContext = DefaultConfig.instance;
        FloatRangeSet floatRangeSet = this.keyframes;
        if (floatRangeSet.isEmpty()) {
            return;
        }
        if (this.startValue == -1.0f) {
            this.startValue = floatRangeSet.getStartProgress();
        }
        float a = this.startValue;
        float a2;
        if (f < a) {
            if (a == -1.0f) {
                this.startValue = floatRangeSet.getStartProgress();
            }
            a2 = this.startValue;
        } else {
            a2 = f > getEndProgress() ? getEndProgress() : f;
        }
        if (a2 == this.progress) {
            return;
        }
        this.progress = a2;
        // Listeners run only when the set says the new progress changes the value, not on every
        // progress move.
        if (floatRangeSet.isValueChanged(a2)) {
            notifyListeners();
        }
    }

    /**
     * Replaces the listener; any non-null listener turns off the cache shortcut in getValue.
     */
    public final void setValueCallback(Attribute e) {
        Attribute e2 = this.listener;
        if (e2 != null) {
            e2.getClass();
        }
        this.listener = e;
    }
}
