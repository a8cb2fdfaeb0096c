/*
 * Registry of eight ChronoUnits, NANOS through DAYS, each keyed by its enum name to a UnitEntry.
 * The static block fills the shared map once at class load, and the LinkedHashMap keeps that
 * insertion order, which unitNamesList reuses.
 */
package com.bellavia;

import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.stream.Collectors;

/**
 * Supported {@link ChronoUnit}s keyed by their names.
 */
public final class ChronoUnitMap {
    public static final LinkedHashMap<String, UnitEntry> UNITS_BY_NAME = new LinkedHashMap<>();

    /**
     * Holds the entry given to the constructor; it is not checked for null.
     */
    public final UnitEntry config;

    public ChronoUnitMap(UnitEntry units) {
        config = units;
    }

    /**
     * @return the names of all supported units, each quoted and separated by commas
     */
    public static String unitNamesList() {
        StringBuilder builder = new StringBuilder();
        builder.append("\"");
        // Joining with ", " only puts quotes between names, so the opening quote already in the
        // builder and the closing quote passed here complete the list, giving "NANOS", "MICROS", …
        // "DAYS".
        return StringBuilders.appendAndBuild(UNITS_BY_NAME.keySet().stream().collect(Collectors.joining("\", \"")), "\"", builder);
    }

    static {
        // The IndexedLambda indices rise by one per unit, from 3 for NANOS to 10 for DAYS.
        UNITS_BY_NAME.put(ChronoUnit.NANOS.name(), new UnitEntry(new IndexedLambda(3), new ConvertingFunction(ChronoUnit.NANOS, 0)));
        UNITS_BY_NAME.put(ChronoUnit.MICROS.name(), new UnitEntry(new IndexedLambda(4), new ConvertingFunction(ChronoUnit.MICROS, 0)));
        UNITS_BY_NAME.put(ChronoUnit.MILLIS.name(), new UnitEntry(new IndexedLambda(5), new ConvertingFunction(ChronoUnit.MILLIS, 0)));
        UNITS_BY_NAME.put(ChronoUnit.SECONDS.name(), new UnitEntry(new IndexedLambda(6), new ConvertingFunction(ChronoUnit.SECONDS, 0)));
        UNITS_BY_NAME.put(ChronoUnit.MINUTES.name(), new UnitEntry(new IndexedLambda(7), new ConvertingFunction(ChronoUnit.MINUTES, 0)));
        UNITS_BY_NAME.put(ChronoUnit.HOURS.name(), new UnitEntry(new IndexedLambda(8), new ConvertingFunction(ChronoUnit.HOURS, 0)));
        UNITS_BY_NAME.put(ChronoUnit.HALF_DAYS.name(), new UnitEntry(new IndexedLambda(9), new ConvertingFunction(ChronoUnit.HALF_DAYS, 0)));
        UNITS_BY_NAME.put(ChronoUnit.DAYS.name(), new UnitEntry(new IndexedLambda(10), new ConvertingFunction(ChronoUnit.DAYS, 0)));
    }
}
