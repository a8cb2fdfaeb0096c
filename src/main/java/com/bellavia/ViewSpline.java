/*
 * Keyframe curve for one view property. Points are added as integer positions with float values;
 * computeCurve sorts them and fits a CurveFit; getValue samples that fit. computeCurve must run
 * after the last addPoint and before getValue, because the curve field that getValue reads is set
 * only by computeCurve. Subclasses supply setProperty to apply a value to a view.
 */
package com.bellavia;

import android.view.View;

import androidx.constraintlayout.core.motion.utils.CurveFit;

import java.text.DecimalFormat;
import java.util.Arrays;

public abstract class ViewSpline {
    public CurveFit curve;
    public int count;
    public String type;
    /**
     * Parallel to values, with the first count entries in use. Both arrays start at capacity 10.
     */
    public int[] times = new int[10];
    public float[] values = new float[10];

    public final float getValue(float position) {
        return (float) this.curve.getPos(position, 0);
    }

    public void addPoint(int position, float value) {
        int[] oldTimes = this.times;
        // Doubles both arrays when full, so the eleventh point grows them from 10 to 20.
        if (this.times.length < this.count + 1) {
            this.times = Arrays.copyOf(oldTimes, oldTimes.length * 2);
            float[] oldValues = this.values;
            this.values = Arrays.copyOf(oldValues, oldValues.length * 2);
        }
        int index = this.count;
        this.times[index] = position;
        this.values[index] = value;
        this.count = index + 1;
    }

    public abstract void setProperty(View view, float value);

    public void computeCurve(int curveType) {
        int[] timesRef;
        float[] valuesRef;
        int size = this.count;
        // With no points the method returns early and any earlier curve stays in place.
        if (size == 0) {
            return;
        }
        int[] times = this.times;
        float[] values = this.values;
        // iterative quicksort of the points by time; values are swapped along
        int[] stack = new int[times.length + 10];
        // The stack holds pairs, with high stored below low. It starts with the whole range 0 to
        // size − 1.
        stack[0] = size - 1;
        stack[1] = 0;
        int top = 2;
        while (top > 0) {
            int low = stack[top - 1];
            int high = stack[top - 2];
            // Ranges of zero or one element are popped without work.
            if (low < high) {
                // Lomuto partition: the last element is the pivot, and times less than or equal to
                // it move to the front along with their values.
                int pivot = times[high];
                int scan = low;
                int store = scan;
                while (true) {
                    if (scan >= high) {
                        timesRef = times;
                        valuesRef = values;
                        break;
                    }
                    timesRef = times;
                    if (times[scan] <= pivot) {
                        int swapTime = timesRef[store];
                        timesRef[store] = timesRef[scan];
                        timesRef[scan] = swapTime;
                        valuesRef = values;
                        float swapValue = valuesRef[store];
                        valuesRef[store] = valuesRef[scan];
                        valuesRef[scan] = swapValue;
                        store++;
                    } else {
                        valuesRef = values;
                    }
                    scan++;
                    times = timesRef;
                    values = valuesRef;
                }
                // Puts the pivot at store, its final sorted slot.
                int tempTime = timesRef[store];
                timesRef[store] = timesRef[high];
                timesRef[high] = tempTime;
                float tempValue = valuesRef[store];
                valuesRef[store] = valuesRef[high];
                valuesRef[high] = tempValue;
                // Replaces the current pair with the left part and pushes the right part, so the
                // right part is sorted next.
                stack[top - 2] = store - 1;
                stack[top - 1] = low;
                stack[top] = high;
                stack[top + 1] = store + 1;
                top += 2;
                times = timesRef;
                values = valuesRef;
            } else {
                top -= 2;
            }
        }
        // Counts the distinct times in the sorted array. For example, [0, 50, 50, 100] gives 3.
        int distinct = 1;
        for (int i = 1; i < this.count; i++) {
            int[] sortedTimes = this.times;
            int previous = sortedTimes[i - 1];
            int current = sortedTimes[i];
            if (previous != current) {
                distinct++;
            }
        }
        double[] positions = new double[distinct];
        double[][] curveValues = new double[distinct][1];
        int next = 0;
        for (int i = 0; i < this.count; i++) {
            int[] sortedTimes = this.times;
            // Keeps one point per time, the first in sorted order. The sort is not stable, so this
            // may not be the point that was added first.
            if (i <= 0 || sortedTimes[i] != sortedTimes[i - 1]) {
                // Positions are scaled by 0.01, so time 50 becomes 0.5 and time 100 becomes 1.0.
                positions[next] = this.times[i] * 0.01d;
                curveValues[next][0] = this.values[i];
                next++;
            }
        }
        // curveType picks the CurveFit interpolation kind. Each point has one dimension, read back
        // as index 0 in getValue.
        this.curve = CurveFit.get(curveType, positions, curveValues);
    }

    @Override
    public final String toString() {
        String result = this.type;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        for (int i = 0; i < this.count; i++) {
            StringBuilder builder = StringUtils.newBuilder(result, "[");
            builder.append(this.times[i]);
            builder.append(" , ");
            builder.append(decimalFormat.format(this.values[i]));
            builder.append("] ");
            result = builder.toString();
        }
        return result;
    }
}
