/*
 * Polynomial over a Galois field. Coefficients are stored highest degree first, with leading zeros
 * stripped, so degree is length minus one. Addition and subtraction are the same operation: an XOR
 * of coefficients aligned at the low end. The result goes back through the constructor, which
 * normalises it again. toString writes each nonzero coefficient as a power of a taken from the
 * field's log table.
 */
package com.bellavia;

public final class FieldPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public FieldPolynomial(final GaloisField field, final int[] coefficients) {
        // An empty coefficient array is rejected. Any other array yields at least one coefficient.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            // Example: {0, 0, 3, 5} skips two zeros and keeps {3, 5}, degree 1, while {0, 0}
            // becomes {0}, the zero polynomial. An array with a nonzero lead, or of length 1, is
            // stored as given without a copy.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                int firstNonZero;
                for (firstNonZero = 1; firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0;
                     ++firstNonZero) {
                }

                if (firstNonZero == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - firstNonZero];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                this.coefficients = coefficients;
            }
        }
    }

    public final FieldPolynomial addOrSubtract(final FieldPolynomial other) {
        if (!this.field.equals(other.field)) {
            throw new IllegalArgumentException(
                    "GenericGFPolys do not have same GenericGF field"

            );
        } else if (this.coefficients[0] == 0) {
            // Leading zeros are stripped, so a zero lead coefficient means this is the zero
            // polynomial and the sum is simply other.
            return other;
        } else if (other.coefficients[0] == 0) {
            return this;
        } else {
            int[] larger = this.coefficients;
            int[] smaller = other.coefficients;
            // On equal lengths this array becomes the smaller one. That changes nothing, since XOR
            // is symmetric and lengthDiff is then 0.
            if (larger.length <= other.coefficients.length) {
                larger = other.coefficients;
                smaller = this.coefficients;
            }

            int[] sumDiff = new int[larger.length];
            int lengthDiff = larger.length - smaller.length;
            // Example: {1, 2, 3} plus {4, 5} gives lengthDiff 1. The first 1 is copied, then 2^4
            // and 3^5 give {1, 6, 6}. Zeros the XOR leaves at the front are stripped by the
            // constructor.
            System.arraycopy(larger, 0, sumDiff, 0, lengthDiff);

            for(int i = lengthDiff; i < larger.length; ++i) {
                sumDiff[i] = smaller[i - lengthDiff] ^ larger[i];
            }

            return new FieldPolynomial(this.field, sumDiff);
        }
    }

    public final int degree() {
        return this.coefficients.length - 1;
    }

    @Override
    public final String toString() {
        // Eight characters per degree is only an initial capacity; the builder grows as needed.
        StringBuilder result = new StringBuilder(this.degree() * 8);

        for(int degree = this.degree(); degree >= 0; --degree) {
            // Degree d sits at index length-1-d because the array runs from the highest degree
            // down.
            int coefficient = this.coefficients[this.coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                // The coefficient is printed for the constant term or when it is not 1, so a
                // coefficient of 1 on an x term is left implicit.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // A coefficient c prints as the power logTable[c] of a. For example,
                    // logTable[c] = 3 gives a^3, 1 gives a, and 0 gives 1.
                    int alphaPower = this.field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }

                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }

        return result.toString();
    }
}
