/*
 * A Function0 whose index picks one fixed value to return on each invoke. Indexes 0 to 6 give log
 * message strings about event upload and analytics, 7 gives a FloatTriple, and 8 and 9 give shared
 * empty constants. Indexes 10, 12 and 24 give lists of vehicle options, and the rest give single
 * VehicleOption entries for a make, an empty name or the color white. Option and list cases build
 * new objects on every call, so results are not shared between calls.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;
import kotlin.collections.ArraysKt;

public final class LabelProvider
implements Function0 {
    /**
     * Fixed at construction, so one instance always produces the same kind of value.
     */
    public final int index;

    public LabelProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 to 4 are status messages for an event upload: nothing to send, started,
        // failed, succeeded, and a failed delete.
        switch (this.index) {
            case 0: {
                return "No events, skipping upload.";
            }
            case 1: {
                return "Uploading events";
            }
            case 2: {
                return "Uploading failed";
            }
            case 3: {
                return "Uploading success";
            }
            case 4: {
                return "Failed to delete events";
            }
            case 5: {
                // Indexes 5 and 6 are analytics messages for a missing channel ID and for deleting
                // every stored event.
                int flags = PushTask.DEFAULT_FLAGS;
                return "No channel ID, skipping analytics send.";
            }
            case 6: {
                int flags = PushTask.DEFAULT_FLAGS;
                return "Deleting all analytic events.";
            }
            case 7: {
                // The first component is -Float.MAX_VALUE, the lowest finite float, and the other
                // two are zero, in constructor order.
                return new FloatTriple(-3.4028235E38F, 0.0F, 0.0F);
            }
            case 8: {
                // Indexes 8 and 9 return existing empty constants rather than new objects, so
                // callers receive the same instance each time.
                DefaultsHolder holder = Defaults.HOLDER;
                return EmptyValue.INSTANCE;
            }
            case 9: {
                DefaultsHolder holder = Defaults.HOLDER;
                return ValueCatalog.EMPTY;
            }
            case 10: {
                // Six type options in the order 1, 2, 4, 3, 5, 6, each read through getValue on
                // its VehicleOptions member when the list is built.
                return ArraysKt.asList(new VehicleOption[]{(VehicleOption) VehicleOptions.vehicleType1.getValue(), (VehicleOption) VehicleOptions.vehicleType2.getValue(), (VehicleOption) VehicleOptions.vehicleType4.getValue(),
                        (VehicleOption) VehicleOptions.vehicleType3.getValue(), (VehicleOption) VehicleOptions.vehicleType5.getValue(), (VehicleOption) VehicleOptions.vehicleType6.getValue()});
            }
            case 11: {
                // Make entries pass only a name, null for both icon arguments and 14 as the last
                // argument. Between the list indexes, the makes appear in alphabetical order by
                // index.
                return new VehicleOption("Alfa Romeo", null, null, 14);
            }
            case 12: {
                // Ten color options, vehicleColor1 through vehicleColor10 in order, each read
                // through getValue.
                return ArraysKt.asList(new VehicleOption[]{(VehicleOption) VehicleOptions.vehicleColor1.getValue(), (VehicleOption) VehicleOptions.vehicleColor2.getValue(), (VehicleOption) VehicleOptions.vehicleColor3.getValue(),
                        (VehicleOption) VehicleOptions.vehicleColor4.getValue(), (VehicleOption) VehicleOptions.vehicleColor5.getValue(), (VehicleOption) VehicleOptions.vehicleColor6.getValue(), (VehicleOption) VehicleOptions.vehicleColor7.getValue(),
                        (VehicleOption) VehicleOptions.vehicleColor8.getValue(), (VehicleOption) VehicleOptions.vehicleColor9.getValue(), (VehicleOption) VehicleOptions.vehicleColor10.getValue()});
            }
            case 13: {
                return new VehicleOption("Audi", null, null, 14);
            }
            case 14: {
                // Indexes 14 and 25 give an option with an empty name and the same other arguments
                // as the make entries.
                return new VehicleOption("", null, null, 14);
            }
            case 15: {
                return new VehicleOption("Buick", null, null, 14);
            }
            case 16: {
                return new VehicleOption("Cadillac", null, null, 14);
            }
            case 17: {
                return new VehicleOption("Chevrolet", null, null, 14);
            }
            case 18: {
                return new VehicleOption("Chrysler", null, null, 14);
            }
            case 19: {
                return new VehicleOption("Dodge", null, null, 14);
            }
            case 20: {
                return new VehicleOption("Ferrari", null, null, 14);
            }
            case 21: {
                // The only entry with icons: the ic_color_white and ic_checkmark_black drawables
                // from the ordering module's resources, with 8 rather than 14 as the last
                // argument.
                return new VehicleOption("White", Integer.valueOf(com.bellavia.ordering.R.drawable.ic_color_white),
                        Integer.valueOf(com.bellavia.ordering.R.drawable.ic_checkmark_black), 8);
            }
            case 22: {
                return new VehicleOption("Fiat", null, null, 14);
            }
            case 23: {
                return new VehicleOption("Ford", null, null, 14);
            }
            case 24: {
                // All 42 make options, vehicleMake1 through vehicleMake42 in order, each resolved
                // through getValue, so building the list touches every one.
                return ArraysKt.asList(new VehicleOption[]{(VehicleOption) VehicleOptions.vehicleMake1.getValue(), (VehicleOption) VehicleOptions.vehicleMake2.getValue(), (VehicleOption) VehicleOptions.vehicleMake3.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake4.getValue(), (VehicleOption) VehicleOptions.vehicleMake5.getValue(), (VehicleOption) VehicleOptions.vehicleMake6.getValue(), (VehicleOption) VehicleOptions.vehicleMake7.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake8.getValue(), (VehicleOption) VehicleOptions.vehicleMake9.getValue(), (VehicleOption) VehicleOptions.vehicleMake10.getValue(), (VehicleOption) VehicleOptions.vehicleMake11.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake12.getValue(), (VehicleOption) VehicleOptions.vehicleMake13.getValue(), (VehicleOption) VehicleOptions.vehicleMake14.getValue(), (VehicleOption) VehicleOptions.vehicleMake15.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake16.getValue(), (VehicleOption) VehicleOptions.vehicleMake17.getValue(), (VehicleOption) VehicleOptions.vehicleMake18.getValue(), (VehicleOption) VehicleOptions.vehicleMake19.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake20.getValue(), (VehicleOption) VehicleOptions.vehicleMake21.getValue(), (VehicleOption) VehicleOptions.vehicleMake22.getValue(), (VehicleOption) VehicleOptions.vehicleMake23.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake24.getValue(), (VehicleOption) VehicleOptions.vehicleMake25.getValue(), (VehicleOption) VehicleOptions.vehicleMake26.getValue(), (VehicleOption) VehicleOptions.vehicleMake27.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake28.getValue(), (VehicleOption) VehicleOptions.vehicleMake29.getValue(), (VehicleOption) VehicleOptions.vehicleMake30.getValue(), (VehicleOption) VehicleOptions.vehicleMake31.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake32.getValue(), (VehicleOption) VehicleOptions.vehicleMake33.getValue(), (VehicleOption) VehicleOptions.vehicleMake34.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake35.getValue(), (VehicleOption) VehicleOptions.vehicleMake36.getValue(), (VehicleOption) VehicleOptions.vehicleMake37.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake38.getValue(), (VehicleOption) VehicleOptions.vehicleMake39.getValue(), (VehicleOption) VehicleOptions.vehicleMake40.getValue(),
                        (VehicleOption) VehicleOptions.vehicleMake41.getValue(), (VehicleOption) VehicleOptions.vehicleMake42.getValue()});
            }
            case 25: {
                // Same result as index 14.
                return new VehicleOption("", null, null, 14);
            }
            case 26: {
                return new VehicleOption("Honda", null, null, 14);
            }
            case 27: {
                return new VehicleOption("Hummer", null, null, 14);
            }
            case 28: {
                return new VehicleOption("Hyundai", null, null, 14);
            }
            // Index 29, and any index below 0 or above 29, returns the Infiniti entry.
            default: {
                return new VehicleOption("Infiniti", null, null, 14);
            }
        }
    }
}
