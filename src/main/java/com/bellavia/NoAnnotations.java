/*
 * AnnotationLookup that never finds anything: getAnnotation returns null and size returns 0.
 * INSTANCE, DEFAULT and SHARED are three distinct objects. Two static factories turn a BigDecimal
 * or a String into node values.
 */
package com.bellavia;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.math.BigInteger;

public class NoAnnotations implements Serializable, AnnotationLookup {

    public static final NoAnnotations INSTANCE = new NoAnnotations();

    public static final NoAnnotations DEFAULT = new NoAnnotations();

    public static final NoAnnotations SHARED = new NoAnnotations();

    public static NodeValue fromDecimal(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            // A null decimal becomes the null node rather than a null reference.
            return NullNodeValue.INSTANCE;
        }
        // Every zero, whatever its scale (0, 0.00), maps to the shared ZERO node.
        if (bigDecimal.signum() == 0) {
            return DecimalNodeValue.ZERO;
        }
        try {
            // stripTrailingZeros normalises the value, for example 1.500 to 1.5 and 100 to 1E+2.
            // If it throws ArithmeticException, the unstripped value is kept.
            bigDecimal = bigDecimal.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : bigDecimal.stripTrailingZeros();
        } catch (ArithmeticException unused) {
        }
        return new DecimalNodeValue(bigDecimal);
    }

    public static TextNodeValue fromString(String str) {
        if (str == null) {
            return null;
        }
        // Null in gives null out. An empty string returns the shared EMPTY node instead of a new
        // object.
        return str.isEmpty() ? TextNodeValue.EMPTY : new TextNodeValue(str);
    }

    @Override
    public Annotation getAnnotation(Class cls) {
        return null;
    }

    @Override
    public int size() {
        return 0;
    }
}
