package com.bellavia;

/**
 * Unit of an SVG length (LengthValue). Constants in the order UnitSwitchMap fills its cases.
 */
public enum LengthUnit {
    px,
    em,
    ex,
    in,
    cm,
    mm,
    pt,
    pc,
    percent
}
