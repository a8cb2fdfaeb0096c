/*
 * Two account kinds with fixed integer codes: STANDALONE maps to 0, CONSUMER to 1.
 */
package com.bellavia;

public enum AccountType2 {
    STANDALONE(0),
    CONSUMER(1);
    
    private final int numericValue;

    private AccountType2(int numericValue) {
        this.numericValue = numericValue;
    }

    public int getNumericValue() {
        return this.numericValue;
    }
}
