/*
 * Shape kinds keyed by int values 1 and 2, looked up with forValue.
 */
package com.bellavia;

public enum ShapeType {
    STAR(1),
    POLYGON(2);
    
    private final int value;

    ShapeType(int v) {
        this.value = v;
    }

    /**
     * Linear scan over the constants; a value with no match, such as 3, returns null.
     */
    public static ShapeType forValue(int value) {
        ShapeType[] values = values();
        for (ShapeType type : values) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
