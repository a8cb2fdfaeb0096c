/*
 * Function0 that builds a new OfferItem on every invoke, chosen by the fixed kind. Kinds 0 to 28
 * each give one named option, either a vehicle make, a color swatch or a body style, and any other
 * kind gives Volkswagen. Makes carry no drawables. Colors and body styles carry two drawable
 * resources: the main icon and a second icon for the checkmark or selected state. Every item is
 * created with its boolean argument false, and nothing is cached between calls, so repeated
 * invokes return distinct objects.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;

public final class VehicleOptionFactory implements Function0 {
    public final int kind;

    public VehicleOptionFactory(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Make entries pass null for both drawable slots.
            case 0:
                return new OfferItem("Isuzu", (Integer) null, (Integer) null, false);
            case 1:
                return new OfferItem("Jaguar", (Integer) null, (Integer) null, false);
            // The gray swatch pairs with a white checkmark.
            case 2:
                return new OfferItem("Gray", Integer.valueOf(com.bellavia.ordering.R.drawable.ic_color_gray), Integer.valueOf(com.bellavia.ordering.R.drawable.ic_checkmark_white), false);
            case 3:
                return new OfferItem("Jeep", (Integer) null, (Integer) null, false);
            case 4:
                return new OfferItem("Kia", (Integer) null, (Integer) null, false);
            case 5:
                return new OfferItem("Lamborghini", (Integer) null, (Integer) null, false);
            // Body styles pair a plain drawable with its selected variant.
            case 6:
                return new OfferItem("Sedan", Integer.valueOf(com.bellavia.ordering.R.drawable.ic_sedan), Integer.valueOf(com.bellavia.ordering.R.drawable.ic_sedan_selected), false);
            case 7:
                return new OfferItem("Land Rover", (Integer) null, (Integer) null, false);
            case 8:
                return new OfferItem("Lexus", (Integer) null, (Integer) null, false);
            case 9:
                return new OfferItem("Lincoln", (Integer) null, (Integer) null, false);
            case 10:
                return new OfferItem("Lotus", (Integer) null, (Integer) null, false);
            case 11:
                return new OfferItem("Mazda", (Integer) null, (Integer) null, false);
            case 12:
                return new OfferItem("Mercedes-Benz", (Integer) null, (Integer) null, false);
            // Silver uses a black checkmark, while gray and blue use white.
            case 13:
                return new OfferItem("Silver", Integer.valueOf(com.bellavia.ordering.R.drawable.ic_color_silver), Integer.valueOf(com.bellavia.ordering.R.drawable.ic_checkmark_black), false);
            case 14:
                return new OfferItem("Mercury", (Integer) null, (Integer) null, false);
            case 15:
                return new OfferItem("Mitsubishi", (Integer) null, (Integer) null, false);
            case 16:
                return new OfferItem("Nissan", (Integer) null, (Integer) null, false);
            case 17:
                return new OfferItem("Oldsmobile", (Integer) null, (Integer) null, false);
            case 18:
                // SUV follows the same plain-and-selected drawable pattern as Sedan.
                return new OfferItem("SUV", Integer.valueOf(com.bellavia.ordering.R.drawable.ic_suv), Integer.valueOf(com.bellavia.ordering.R.drawable.ic_suv_selected), false);
            case 19:
                return new OfferItem("Pontiac", (Integer) null, (Integer) null, false);
            case 20:
                return new OfferItem("Porsche", (Integer) null, (Integer) null, false);
            case 21:
                return new OfferItem("Regal", (Integer) null, (Integer) null, false);
            case 22:
                return new OfferItem("Saab", (Integer) null, (Integer) null, false);
            case 23:
                return new OfferItem("Saturn", (Integer) null, (Integer) null, false);
            case 24:
                // Blue pairs with a white checkmark, like gray.
                return new OfferItem("Blue", Integer.valueOf(com.bellavia.ordering.R.drawable.ic_color_blue), Integer.valueOf(com.bellavia.ordering.R.drawable.ic_checkmark_white), false);
            case 25:
                return new OfferItem("Subaru", (Integer) null, (Integer) null, false);
            case 26:
                return new OfferItem("Suzuki", (Integer) null, (Integer) null, false);
            case 27:
                return new OfferItem("Tesla", (Integer) null, (Integer) null, false);
            case 28:
                return new OfferItem("Toyota", (Integer) null, (Integer) null, false);
            // Kind 29 and any other value outside 0 to 28, negatives included, fall through to
            // this entry.
            default:
                return new OfferItem("Volkswagen", (Integer) null, (Integer) null, false);
        }
    }
}
