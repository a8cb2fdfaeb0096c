/*
 * One tip option pairing a percentage label with the amount to show and whether it is selected.
 */
package com.bellavia.ordering.model.payment;

public class TipAmount {
    public String percentage;

    public boolean isSelected;

    public double displayAmount;

    public TipAmount(String percentage, double displayAmount, boolean isSelected) {
        this.percentage = percentage;
        this.displayAmount = displayAmount;
        this.isSelected = isSelected;
    }

    /**
     * Leaves isSelected at the Java default of false, so this matches passing false to the
     * three-argument constructor.
     */
    public TipAmount(String percentage, double displayAmount) {
        this.percentage = percentage;
        this.displayAmount = displayAmount;
    }

    @Override
    public String toString() {
        return "TipAmount {" +
                "percentage='" + percentage + '\'' +
                ", displayAmount=" + displayAmount +
                ", isSelected=" + isSelected +
                " }";
    }
}
