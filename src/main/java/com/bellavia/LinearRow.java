/*
 * One row of a linear system for a constraint solver: an optional basic variable equal to a
 * constant plus a weighted sum of terms held in RowVariables. The bound and error builders fill
 * the row with slack, error and variable terms. getPivotCandidate and pivot pick a new basic
 * variable and solve the row for it. removeVariable and updateFromRow substitute final values or
 * other rows into this one. When substitution leaves no terms, both this row's simpleDefinition
 * and the system's hasSimpleDefinition are raised.
 */
package com.bellavia;

import java.util.ArrayList;

public class  LinearRow {
    /**
     * Basic variable this row defines; stays null until pivot assigns it.
     */
    public SolverVariable variable = null;
    public float constant = 0;
    public final RowVariables variables;
    public final ArrayList unusedList = new ArrayList();
    /**
     * Raised when substitution leaves the row with no terms.
     */
    public boolean simpleDefinition;

    public LinearRow(RequestScope requestScope) {
        super();
        this.simpleDefinition = false;
        // RowVariables is handed this row along with the request scope.
        this.variables = new RowVariables(this, requestScope);
    }


    /**
     * Adds two new error variables from the system, one at +1 and one at -1, so the row can give
     * way in either direction.
     */
    public final void addError(LinearSystem system, int errorSignal) {
        this.variables.put(system.createErrorVariable(errorSignal), 1.0f);
        this.variables.put(system.createErrorVariable(errorSignal), -1.0f);
    }

    /**
     * Sets constant to the absolute strength and adds slack -1, variable +1 and error +1; a
     * negative strength negates all three, so -3 gives constant 3 with slack +1, variable -1 and
     * error -1. A strength of 0 leaves the constant unchanged.
     */
    public final void addLowerBound(SolverVariable slack, SolverVariable variable, SolverVariable error, int strength) {
        boolean addNegatedError = false;
        if (strength != 0) {
            if(strength < 0) {
                strength = -1 * strength;
                addNegatedError = true;
            }
            this.constant = (float)strength;
        }
        if (addNegatedError == false) {
            this.variables.put(slack, -1.0f);
            this.variables.put(variable, 1.0f);
            this.variables.put(error, 1.0f);
        }
        else {
            this.variables.put(slack, 1.0f);
            this.variables.put(variable, -1.0f);
            this.variables.put(error, -1.0f);
        }
    }

    /**
     * Same as addLowerBound except that the error term has the opposite sign: strength 2 gives
     * constant 2, slack -1, variable +1 and error -1.
     */
    public final void addGreaterBound(SolverVariable slack, SolverVariable variable, SolverVariable error, int strength) {
        boolean addNegatedError = false;
        if (strength != 0) {
            if(strength < 0) {
                strength = -1 * strength;
                addNegatedError = true;
            }
            this.constant = (float)strength;
        }
        if (addNegatedError == false) {
            this.variables.put(slack, -1.0f);
            this.variables.put(variable, 1.0f);
            this.variables.put(error, -1.0f);
        }
        else {
            this.variables.put(slack, 1.0f);
            this.variables.put(variable, -1.0f);
            this.variables.put(error, 1.0f);
        }
    }

    /**
     * Delegates with no excluded variable.
     */
    public SolverVariable pickPivot(final boolean[] array) {
        return this.getPivotCandidate(array, null);
    }

    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.variables.getCurrentSize() == 0;
    }

    // Picks the slack or error variable with the most negative coefficient, skipping marked and excluded ones.
    public final SolverVariable getPivotCandidate(boolean[] array, SolverVariable exclude) {
        SolverVariable candidate = null;
        // Starting from 0 means only strictly negative coefficients qualify, and on ties the first
        // one found is kept.
        float lowest = 0.0f;
        for (int size = this.variables.getCurrentSize(), i = 0; i < size; ++i) {
            final float value = this.variables.getVariableValue(i);
            if (value < 0.0f) {
                final SolverVariable current = this.variables.getVariable(i);
                // array is indexed by variable id and a true entry skips that variable; a null
                // array skips none.
                if (array == null || !array[current.id]) {
                    if (current != exclude) {
                        final VariableType type = current.type;
                        // Variables of any other type are never chosen, so the result is null when
                        // no negative slack or error term is left.
                        if ((type == VariableType.SLACK || type == VariableType.ERROR) && value < lowest) {
                            lowest = value;
                            candidate = current;
                        }
                    }
                }
            }
        }
        return candidate;
    }

    /**
     * Makes pivotVariable the basic variable. The previous basic variable moves into the terms at
     * -1 and its definitionId is reset. The pivot's coefficient a is then removed, and the
     * constant and every coefficient are divided by -a. Example: constant 6 with pivot coefficient
     * -2 gives amount 2, so the constant becomes 3. A zero coefficient is not guarded.
     */
    public final void pivot(SolverVariable pivotVariable) {
        SolverVariable variable = this.variable;
        if (variable != null) {
            this.variables.put(variable, -1.0f);
            this.variable.definitionId = -1;
            this.variable = null;
        }
        final float amount = this.variables.remove(pivotVariable, true) * -1.0f;
        this.variable = pivotVariable;
        if (amount == 1.0f) {
            return;
        }
        this.constant /= amount;
        final RowVariables variables = this.variables;
        int index = variables.head;
        int count = 0;
        while (index != -1) {
            // The walk follows next links from head and stops at -1 or after currentSize entries,
            // whichever comes first.
            if (count >= variables.currentSize) {
                break;
            }
            float[] values = variables.values;
            values[index] /= amount;
            index = variables.next[index];
            ++count;
        }
    }

    /**
     * Substitutes a variable whose value is final: the coefficient times computedValue moves into
     * the constant and the term is dropped, so coefficient 2 and value 5 add 10. Variables that
     * are not final are left untouched.
     */
    public final void removeVariable(LinearSystem system, SolverVariable toRemove, boolean removeFromDefinition) {
        if (!toRemove.isFinalValue) {
            return;
        }
        float multiplier = this.variables.get(toRemove);
        this.constant += multiplier * toRemove.computedValue;
        this.variables.remove(toRemove, removeFromDefinition);
        // The variable also forgets this row only when removeFromDefinition is set.
        if (removeFromDefinition) {
            toRemove.removeFromRow(this);
        }
        if (this.variables.getCurrentSize() == 0) {
            this.simpleDefinition = true;
            system.hasSimpleDefinition = true;
        }
    }

    /**
     * Replaces row's basic variable inside this row with row's definition. With m as this row's
     * coefficient for that variable, each of row's terms is added scaled by m and row.constant
     * times m is added to the constant. Example: m = 2 and row x = 1 + 3y add 6y and 2.
     * row.variable must be set.
     */
    public void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
        final float multiplier = this.variables.get(row.variable);
        this.variables.remove(row.variable, removeFromDefinition);
        final RowVariables rowVariables = row.variables;
        for (int size = rowVariables.getCurrentSize(), i = 0; i < size; ++i) {
            final SolverVariable rowVariable = rowVariables.getVariable(i);
            final float value = rowVariables.get(rowVariable) * multiplier;
            this.variables.add(rowVariable, value, removeFromDefinition);
        }
        this.constant += row.constant * multiplier;
        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        // Unlike removeVariable, an emptied row is flagged only when it has its own basic
        // variable.
        if (this.variable != null && this.variables.getCurrentSize() == 0) {
            this.simpleDefinition = true;
            system.hasSimpleDefinition = true;
        }
    }

    /**
     * Prints the basic variable, or 0 when there is none, then " = ", then the constant if it is
     * nonzero, then every nonzero term; if nothing follows, 0.0 is printed.
     */
    @Override
    public String toString() {
        String s = "";
        final SolverVariable variable = this.variable;
        if (variable == null) {
            s += 0;
        }
        else {
            s += variable;
        }
        String concat = ViewUtils2.concat2(s, " = ");
        int written = 0;
        final float constant = this.constant;
        if (constant != 0.0f) {
            concat = ReflectionAndParcelHelpers.newBuilderWith(concat).append(this.constant).toString();
            written = 1;
        }
        int index = 0;
        for (int size = this.variables.getCurrentSize(); index < size; ++index) {
            final SolverVariable current = this.variables.getVariable(index);
            if (current != null) {
                float value = this.variables.getVariableValue(index);
                if (value != 0.0f) {
                    final String string = current.toString();
                    // The first written item takes a leading "- " when negative and no sign when
                    // positive; later ones get " + " or " - ", and the sign is folded out of the
                    // printed magnitude.
                    if (written == 0) {
                        if (value < 0.0f) {
                            concat = ViewUtils2.concat2(concat, "- ");
                            value *= -1.0f;
                        }
                    }
                    else if (value > 0.0f) {
                        concat = ViewUtils2.concat2(concat, " + ");
                    }
                    else {
                        concat = ViewUtils2.concat2(concat, " - ");
                        value *= -1.0f;
                    }
                    // A magnitude of exactly 1 prints the variable alone, without a coefficient.
                    if (value == 1.0f) {
                        concat = ViewUtils2.concat2(concat, string);
                    }
                    else {
                        concat = concat + value + " " + string;
                    }
                    written = 1;
                }
            }
        }
        if (written == 0) {
            return ViewUtils2.concat2(concat, "0.0");
        }
        return concat;
    }
}
