package com.bellavia;

public abstract class ValueSelectors {
    // Largest score when preferLarger is set, otherwise the smallest; the fallback when no score is a number.
    public static final float selectBest(Scorer scorer, boolean preferLarger, Candidate[] candidates, float fallback) {
        float best = Float.NaN;
        for (Candidate candidate : candidates) {
            float score = scorer.score(candidate);
            if (!Float.isNaN(score) && (Float.isNaN(best) || preferLarger == score > best)) {
                best = score;
            }
        }
        return Float.isNaN(best) ? fallback : best;
    }
}
