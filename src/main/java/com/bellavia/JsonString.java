/*
 * Wraps one JSON primitive, a Number, String or Boolean, and converts it on demand to the other
 * forms. Numeric accessors use a stored number directly and otherwise parse asString; asNumber
 * wraps a string in a StringBackedNumber. Equality is numeric-aware: integral values compare as
 * long or BigInteger, two BigDecimals by compareTo, and other numbers as doubles. hashCode hashes
 * every number through its double bits, so equal values hash alike.
 */
package com.bellavia;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonString extends JsonElement {
    public final Serializable value;

    public JsonString(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonString(String string) {
        Objects.requireNonNull(string);
        this.value = string;
    }

    public JsonString(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    @Override
    public final BigDecimal asBigDecimal() {
        Serializable serializable = this.value;
        // Only a stored BigDecimal is returned as it is. Any other value, a Boolean included, is
        // parsed from its asString text.
        return serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberParsing.parseBigDecimal(asString());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null) {
                return false;
            }
            Class<?> cls = obj.getClass();
            if (JsonString.class != cls) {
                return false;
            }
            JsonString other = (JsonString) obj;
            Serializable serializable = other.value;
            Serializable serializable2 = this.value;
            if (serializable2 == null) {
                if (serializable != null) {
                    return false;
                }
            } else if (isIntegralNumber(this) && isIntegralNumber(other)) {
                if (!(serializable2 instanceof BigInteger) && !(serializable instanceof BigInteger)) {
                    // Neither side is a BigInteger, so both fit a long: Integer 5 and Long 5L are
                    // equal here.
                    if (asNumber().longValue() != other.asNumber().longValue()) {
                        return false;
                    }
                } else {
                    // With a BigInteger on either side, comparing as long could truncate, so both
                    // sides are widened to BigInteger.
                    return asBigInteger().equals(other.asBigInteger());
                }
            } else {
                if (!(serializable2 instanceof Number) || !(serializable instanceof Number)) {
                    // When either side is not a number, plain equals decides, so the string "1"
                    // and the number 1 differ.
                    return serializable2.equals(serializable);
                }
                if ((serializable2 instanceof BigDecimal) && (serializable instanceof BigDecimal)) {
                    // compareTo ignores scale, so 1.0 and 1.00 are equal even though
                    // BigDecimal.equals would say they differ.
                    return asBigDecimal().compareTo(other.asBigDecimal()) == 0;
                } else {
                    // Two NaN values count as equal.
                    double d = asDouble();
                    double d2 = other.asDouble();
                    // Mixed kinds also meet here: Integer 1 and Double 1.0 both become 1.0 and are
                    // equal.
                    if (d != d2 && (!Double.isNaN(d) || !Double.isNaN(d2))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;
        long l;
        if (serializable == null) {
            return 31;
        }
        if (isIntegralNumber(this)) {
            // Integral and other numbers both hash their double bits, so Integer 1 and Double 1.0,
            // which are equal above, share a hash.
            l = Double.doubleToLongBits(asNumber().doubleValue());
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            l = Double.doubleToLongBits(asNumber().doubleValue());
        }
        return ((int) (l ^ (l >>> 32)));
    }

    public static boolean isIntegralNumber(JsonString jsonString) {
        Serializable serializable = jsonString.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            // Float, Double and BigDecimal count as not integral, even when they hold a whole
            // value such as 2.0.
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean asBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        // A string is true only if it reads "true", ignoring case; any other text gives false.
        return Boolean.parseBoolean(asString());
    }

    @Override
    public final double asDouble() {
        if (this.value instanceof Number) {
            return asNumber().doubleValue();
        }
        return Double.parseDouble(asString());
    }

    @Override
    public final int asInt() {
        if (this.value instanceof Number) {
            return asNumber().intValue();
        }
        // A stored Number is narrowed by intValue, but Integer.parseInt rejects text such as "1.5"
        // or a value outside the int range with NumberFormatException.
        return Integer.parseInt(asString());
    }

    @Override
    public final long asLong() {
        if (this.value instanceof Number) {
            return asNumber().longValue();
        }
        return Long.parseLong(asString());
    }

    @Override
    public final Number asNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new StringBackedNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    @Override
    public final String asString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return asNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    public final BigInteger asBigInteger() {
        BigInteger bigInteger;
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegralNumber(this)) {
            bigInteger = BigInteger.valueOf(asNumber().longValue());
        } else {
            // A fractional value such as Double 1.5 reaches this branch, and its text "1.5" goes
            // to the BigInteger constructor, which accepts only whole-number text.
            String string = asString();
            NumberParsing.checkNumberString(string);
            bigInteger = new BigInteger(string);
        }
        return bigInteger;
    }
}
