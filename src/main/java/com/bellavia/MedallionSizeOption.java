/*
 * Abstract source of three int values, each read through its own getter.
 */
package com.bellavia;

public abstract class MedallionSizeOption {
    public abstract int getFirstValue();
    
    public abstract int getSecondValue();
    
    public abstract int getThirdValue();
}
