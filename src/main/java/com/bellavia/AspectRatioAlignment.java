package com.bellavia;

/**
 * Alignment part of an SVG preserveAspectRatio value. Constants in the order AspectRatioAlignments
 * registers their names.
 */
public enum AspectRatioAlignment {
    none,
    xMinYMin,
    xMidYMin,
    xMaxYMin,
    xMinYMid,
    xMidYMid,
    xMaxYMid,
    xMinYMax,
    xMidYMax,
    xMaxYMax
}
