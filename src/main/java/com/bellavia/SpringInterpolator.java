/*
 * Eases a value toward a target by simulating a damped spring. The constructor builds one
 * SpringModel that holds the damping ratio and the natural frequency, which is the square root of
 * the stiffness. getValue and getVelocityAt overwrite the model's target and call advance, whose
 * long result packs the value's float bits in the low 32 bits and the velocity's in the high 32
 * bits. getDurationNanos solves the spring equation in closed form for each damping regime,
 * refines the answer with Newton's method, and estimates when the motion settles within one scale
 * unit of the target.
 */
package com.bellavia;

public final class SpringInterpolator implements EasingSpec {
    public final SpringModel spring;
    public final float scale;

    public SpringInterpolator(float dampingRatio, float stiffness, float scale) {
        this.scale = scale;
        SpringModel model = new SpringModel();
        model.target = 1.0f;
        model.naturalFrequency = Math.sqrt(50.0d);
        model.dampingRatio = 1.0f;
        if (dampingRatio < 0.0f) {
            // A negative ratio is rejected; zero is allowed and makes getDurationNanos report its
            // maximum.
            Failures.throwIllegalArgument("Damping ratio must be non-negative");
        }
        model.dampingRatio = dampingRatio;
        double frequency = model.naturalFrequency;
        if (((float) (frequency * frequency)) <= 0.0f) {
            Failures.throwIllegalArgument("Spring stiffness constant must be positive.");
        }
        // Stiffness is stored as its square root, so getDurationNanos squares naturalFrequency to
        // recover it; for example, 100 is stored as 10.
        model.naturalFrequency = Math.sqrt(stiffness);
        this.spring = model;
    }

    @Override
    public final float getValue(float initialValue, float targetValue, float initialVelocity, long playTimeNanos) {
        SpringModel spring = this.spring;
        spring.target = targetValue;
        // Nanoseconds become whole milliseconds by integer division, so 1,999,999 ns counts as 1
        // ms. The mask keeps the low 32 bits, which hold the value's float bits.
        return Float.intBitsToFloat((int) (spring.advance(initialValue, initialVelocity, playTimeNanos / 1000000) & 4294967295L));
    }

    @Override
    public final float getVelocity(float initialValue, float targetValue, float initialVelocity) {
        // Always returns 0, whatever the inputs.
        return 0.0f;
    }

    @Override
    public final float getVelocityAt(float initialValue, float targetValue, float initialVelocity, long playTimeNanos) {
        SpringModel spring = this.spring;
        spring.target = targetValue;
        // Shifting right by 32 and truncating to int keeps the high 32 bits, which hold the
        // velocity's float bits.
        return Float.intBitsToFloat((int) (spring.advance(initialValue, initialVelocity, playTimeNanos / 1000000) >> 32));
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        SpringModel spring = this.spring;
        double frequency = spring.naturalFrequency;
        float stiffness = (float) (frequency * frequency);
        float dampingRatio = spring.dampingRatio;
        float scale = this.scale;
        // Displacement and velocity are divided by scale, so the threshold of 1.0 below means one
        // scale unit. With scale 0.01, start 1 and target 0, the scaled displacement is 100, and
        // the spring counts as settled within 0.01 of the target.
        float displacement = (initialValue - targetValue) / scale;
        float velocity = initialVelocity / scale;
        long millis;
        if (dampingRatio == 0.0f) {
            // An undamped spring never settles, so it gets the largest millisecond count whose
            // product with 1,000,000 still fits in a long.
            millis = 9223372036854L;
        } else {
            double stiffnessValue = stiffness;
            double damping = dampingRatio;
            double startVelocity = velocity;
            double startDisplacement = displacement;
            double threshold = 1.0F;
            // These are the roots of s squared + c s + k = 0 with c = 2 times the damping ratio
            // times the square root of k. A negative discriminant gives complex roots, kept as the
            // real part firstRoot and the imaginary part halfImaginary. For k = 100 and ratio 0.5,
            // c = 10 and the discriminant is -300, so firstRoot = secondRoot = -5 and
            // halfImaginary is about 8.66.
            double dampingCoefficient = damping * 2.0d * Math.sqrt(stiffnessValue);
            double discriminant = dampingCoefficient * dampingCoefficient - stiffnessValue * 4.0d;
            double realRoot;
            if (discriminant < 0.0d) {
                realRoot = 0.0d;
            } else {
                realRoot = Math.sqrt(discriminant);
            }
            double imaginaryRoot = discriminant < 0.0d ? Math.sqrt(Math.abs(discriminant)) : 0.0d;
            double negatedCoefficient = -dampingCoefficient;
            double firstRoot = (negatedCoefficient + realRoot) * 0.5d;
            double halfImaginary = imaginaryRoot * 0.5d;
            double secondRoot = (negatedCoefficient - realRoot) * 0.5d;
            // A spring already at rest on the target needs no time.
            if (startDisplacement == 0.0d && startVelocity == 0.0d) {
                millis = 0L;
            } else {
                // A start below the target is mirrored: the velocity changes sign and the
                // displacement becomes its absolute value, so the later math can assume the start
                // lies above the target. For example, displacement -2 with velocity 3 becomes 2
                // with velocity -3.
                if (startDisplacement < 0.0d) {
                    startVelocity = -startVelocity;
                }
                double absDisplacement = Math.abs(startDisplacement);
                double change = Double.MAX_VALUE;
                double time;
                if (damping > 1.0d) {
                    // Over-damped
                    double rootDifference = firstRoot - secondRoot;
                    // Over-damped motion is x(t) = c1 e^(r1 t) + c2 e^(r2 t). These coefficients
                    // match the start, since c1 + c2 = x0 and c1 r1 + c2 r2 = v0. The first
                    // guesses are the times each term alone takes to shrink to the threshold, and
                    // the larger finite one is kept.
                    double secondCoefficient = (firstRoot * absDisplacement - startVelocity) / rootDifference;
                    double firstCoefficient = absDisplacement - secondCoefficient;
                    time = Math.log(Math.abs(threshold / firstCoefficient)) / firstRoot;
                    double otherTime = Math.log(Math.abs(threshold / secondCoefficient)) / secondRoot;
                    // Raw bits below the exponent mask mean the value is finite.
                    if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(otherTime) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            time = Math.max(time, otherTime);
                        }
                    } else {
                        time = otherTime;
                    }
                    double firstSlope = firstCoefficient * firstRoot;
                    // extremumTime is where the velocity c1 r1 e^(r1 t) + c2 r2 e^(r2 t) is zero.
                    // A NaN or non-positive value means there is no turning point ahead, so the
                    // curve approaches from above and the crossing to solve is x = 1.
                    double extremumTime = Math.log(firstSlope / (-secondCoefficient * secondRoot)) / (secondRoot - firstRoot);
                    if (!Double.isNaN(extremumTime) && !(extremumTime <= 0.0d)) {
                        if (extremumTime > 0.0d) {
                            double firstTerm = Math.exp(firstRoot * extremumTime) * firstCoefficient;
                            // If the overshoot at the turning point stays inside the band (x above
                            // -1), the last crossing is back through x = 1. threshold then flips
                            // sign, and the guess resets to 0 when c2 > 0 and c1 < 0. Otherwise
                            // the guess moves to where the second derivative is zero, and the
                            // crossing to solve stays x = -1.
                            if (-(Math.exp(extremumTime * secondRoot) * secondCoefficient + firstTerm) < threshold) {
                                threshold = -threshold;
                                time = secondCoefficient > 0.0d && firstCoefficient < 0.0d ? 0.0d : time;
                            } else {
                                time = Math.log(-(secondCoefficient * secondRoot * secondRoot) / (firstSlope * firstRoot)) / rootDifference;
                            }
                        } else {
                            time = Math.log(-(secondCoefficient * secondRoot * secondRoot) / (firstSlope * firstRoot)) / rootDifference;
                        }
                    } else {
                        threshold = -threshold;
                    }
                    double firstDerivativeTerm = Math.exp(firstRoot * time) * firstSlope;
                    double secondSlope = secondCoefficient * secondRoot;
                    // Newton's method divides by the velocity, so when the velocity at the
                    // starting guess is below 0.0001 in magnitude, the guess is kept unrefined.
                    if (!(Math.abs(Math.exp(secondRoot * time) * secondSlope + firstDerivativeTerm) < 0.0001d)) {
                        // Newton's method
                        int iterations = 0;
                        // Each step solves x(t) + threshold = 0, so threshold 1 targets x = -1 and
                        // threshold -1 targets x = 1. Iteration stops after 100 steps, or once a
                        // step moves the time by no more than 0.001 seconds.
                        while (change > 0.001d && iterations < 100) {
                            iterations++;
                            double firstExponent = firstRoot * time;
                            double firstValue = Math.exp(firstExponent) * firstCoefficient;
                            double secondExponent = secondRoot * time;
                            double value = Math.exp(secondExponent) * secondCoefficient + firstValue + threshold;
                            double firstDerivative = Math.exp(firstExponent) * firstSlope;
                            double nextTime = time - value / (Math.exp(secondExponent) * secondSlope + firstDerivative);
                            change = Math.abs(time - nextTime);
                            time = nextTime;
                        }
                    }
                } else if (damping < 1.0d) {
                    // Under-damped
                    double sineCoefficient = (startVelocity - firstRoot * absDisplacement) / halfImaginary;
                    // Under-damped motion is e^(r t) times a cosine-and-sine mix, whose sine
                    // weight is B = (v0 - r x0) / halfImaginary. The time is when the envelope
                    // sqrt(B squared + x0 squared) e^(r t) falls to the threshold, and it is not
                    // refined further. For k = 100, ratio 0.5, x0 = 100 and v0 = 0: B is about
                    // 57.7, the amplitude about 115.5, and the time about ln(1/115.5) / -5, or
                    // 0.9498 s.
                    time = Math.log(threshold / Math.sqrt(sineCoefficient * sineCoefficient + absDisplacement * absDisplacement)) / firstRoot;
                } else {
                    // Critically damped
                    double rootTimesDisplacement = firstRoot * absDisplacement;
                    double linearCoefficient = startVelocity - rootTimesDisplacement;
                    // Critically damped motion is x(t) = (x0 + c t) e^(r t) with c = v0 - r x0.
                    // The first guess is when x0 e^(r t) alone reaches the threshold. Six
                    // fixed-point steps then estimate when c t e^(r t) alone does, and the larger
                    // finite guess is kept.
                    time = Math.log(Math.abs(threshold / absDisplacement)) / firstRoot;
                    double log;
                    double logStart = log = Math.log(Math.abs(threshold / linearCoefficient));
                    for (int i = 0; i < 6; i++) {
                        log = logStart - Math.log(Math.abs(log / firstRoot));
                    }
                    double otherTime = log / firstRoot;
                    if ((Double.doubleToRawLongBits(time) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(otherTime) & 0x7fffffffffffffffL) < 9218868437227405312L) {
                            time = Math.max(time, otherTime);
                        }
                    } else {
                        time = otherTime;
                    }
                    // The velocity is zero at t = -(r x0 + c) / (r c). If the overshoot there
                    // reaches -1 or beyond, Newton starts at the zero of the second derivative,
                    // -2/r - x0/c, and solves x = -1. Otherwise it solves x = 1, starting from 0
                    // when c < 0 and x0 > 0.
                    double extremumTime = -(rootTimesDisplacement + linearCoefficient) / (firstRoot * linearCoefficient);
                    double extremumExponent = firstRoot * extremumTime;
                    double displacementTerm = Math.exp(extremumExponent) * absDisplacement;
                    double extremumValue = Math.exp(extremumExponent) * (linearCoefficient * extremumTime) + displacementTerm;
                    if (!Double.isNaN(extremumTime) && !(extremumTime <= 0.0d)) {
                        if (!(extremumTime > 0.0d) || !(-extremumValue < threshold)) {
                            time = -(2.0d / firstRoot) - absDisplacement / linearCoefficient;
                        } else {
                            if (linearCoefficient < 0.0d && absDisplacement > 0.0d) {
                                time = 0.0d;
                            }
                            threshold = -threshold;
                        }
                    } else {
                        threshold = -threshold;
                    }
                    // Newton's method
                    int iterations = 0;
                    // Unlike the over-damped branch, these Newton steps always run; their
                    // denominator is the velocity, e^(r t) times ((1 + r t) c + r x0).
                    while (change > 0.001d && iterations < 100) {
                        iterations++;
                        double exponent = firstRoot * time;
                        double nextTime = time
                                - (Math.exp(exponent) * (linearCoefficient * time + absDisplacement) + threshold) / (Math.exp(exponent) * ((1 + exponent) * linearCoefficient + rootTimesDisplacement));
                        change = Math.abs(time - nextTime);
                        time = nextTime;
                    }
                }
                // Seconds are truncated to whole milliseconds and then converted to nanoseconds,
                // so the under-damped example's 0.9498 s becomes 949 ms and returns 949,000,000.
                millis = (long) (time * 1000.0d);
            }
        }
        return millis * 1000000;
    }
}
