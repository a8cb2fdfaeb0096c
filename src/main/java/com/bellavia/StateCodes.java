/*
 * Builds constant lookup tables of postal codes. codesByName maps 71 names of US states,
 * territories, military regions and Canadian provinces to two-letter codes, and two lists hold the
 * code values alone. The Canadian table is a separate map whose entries differ from codesByName
 * for some places: Quebec is PQ in codesByName but QC there, and Newfoundland appears as
 * Newfoundland and Labrador with NL.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class StateCodes {
    public static final Object nullSentinel = null;
    /**
     * Declared as Object, so callers must cast it to Map before looking up a name. Keys must match
     * the names exactly, including case.
     */
    public static final Object codesByName;
    public static final List stateCodes;
    public static final List provinceCodes;

    static {
        // Entries are listed alphabetically, so stateCodes follows that order only if mapOf
        // preserves insertion order.
        codesByName = MapsKt.mapOf(new Pair[]{
                new Pair<>("Alabama", "AL"),
                new Pair<>("Alaska", "AK"),
                new Pair<>("Alberta", "AB"),
                new Pair<>("American Samoa", "AS"),
                new Pair<>("Arizona", "AZ"),
                new Pair<>("Arkansas", "AR"),
                new Pair<>("Armed Forces (AE)", "AE"),
                new Pair<>("Armed Forces Americas", "AA"),
                new Pair<>("Armed Forces Pacific", "AP"),
                new Pair<>("British Columbia", "BC"),
                new Pair<>("California", "CA"),
                new Pair<>("Colorado", "CO"),
                new Pair<>("Connecticut", "CT"),
                new Pair<>("Delaware", "DE"),
                new Pair<>("District Of Columbia", "DC"),
                new Pair<>("Florida", "FL"),
                new Pair<>("Georgia", "GA"),
                new Pair<>("Guam", "GU"),
                new Pair<>("Hawaii", "HI"),
                new Pair<>("Idaho", "ID"),
                new Pair<>("Illinois", "IL"),
                new Pair<>("Indiana", "IN"),
                new Pair<>("Iowa", "IA"),
                new Pair<>("Kansas", "KS"),
                new Pair<>("Kentucky", "KY"),
                new Pair<>("Louisiana", "LA"),
                new Pair<>("Maine", "ME"),
                new Pair<>("Manitoba", "MB"),
                new Pair<>("Maryland", "MD"),
                new Pair<>("Massachusetts", "MA"),
                new Pair<>("Michigan", "MI"),
                new Pair<>("Minnesota", "MN"),
                new Pair<>("Mississippi", "MS"),
                new Pair<>("Missouri", "MO"),
                new Pair<>("Montana", "MT"),
                new Pair<>("Nebraska", "NE"),
                new Pair<>("Nevada", "NV"),
                new Pair<>("New Brunswick", "NB"),
                new Pair<>("New Hampshire", "NH"),
                new Pair<>("New Jersey", "NJ"),
                new Pair<>("New Mexico", "NM"),
                new Pair<>("New York", "NY"),
                new Pair<>("Newfoundland", "NF"),
                new Pair<>("North Carolina", "NC"),
                new Pair<>("North Dakota", "ND"),
                new Pair<>("Northwest Territories", "NT"),
                new Pair<>("Nova Scotia", "NS"),
                new Pair<>("Nunavut", "NU"),
                new Pair<>("Ohio", "OH"),
                new Pair<>("Oklahoma", "OK"),
                new Pair<>("Ontario", "ON"),
                new Pair<>("Oregon", "OR"),
                new Pair<>("Pennsylvania", "PA"),
                new Pair<>("Prince Edward Island", "PE"),
                new Pair<>("Puerto Rico", "PR"),
                new Pair<>("Quebec", "PQ"),
                new Pair<>("Rhode Island", "RI"),
                new Pair<>("Saskatchewan", "SK"),
                new Pair<>("South Carolina", "SC"),
                new Pair<>("South Dakota", "SD"),
                new Pair<>("Tennessee", "TN"),
                new Pair<>("Texas", "TX"),
                new Pair<>("Utah", "UT"),
                new Pair<>("Vermont", "VT"),
                new Pair<>("Virgin Islands", "VI"),
                new Pair<>("Virginia", "VA"),
                new Pair<>("Washington", "WA"),
                new Pair<>("West Virginia", "WV"),
                new Pair<>("Wisconsin", "WI"),
                new Pair<>("Wyoming", "WY"),
                new Pair<>("Yukon Territory", "YT")
        });
        // This map is local, so only its values survive, as provinceCodes, and its names cannot be
        // looked up later. Kotlin's mapOf keeps the last value when a key repeats, though no key
        // repeats here.
        Map provinces = MapsKt.mapOf(new Pair<>("Alberta", "AB"), new Pair<>("British Columbia", "BC"),
                new Pair<>("Manitoba", "MB"), new Pair<>("New Brunswick", "NB"),
                new Pair<>("Newfoundland and Labrador", "NL"), new Pair<>("Nova Scotia", "NS"),
                new Pair<>("Ontario", "ON"), new Pair<>("Prince Edward Island", "PE"), new Pair<>("Quebec", "QC"),
                new Pair<>("Saskatchewan", "SK"), new Pair<>("Northwest Territories", "NT"),
                new Pair<>("Nunavut", "NU"), new Pair<>("Yukon", "YT"));
        // toList copies the values, so the lists hold codes without their names. stateCodes has
        // all 71 codes, the 13 Canadian ones included. provinceCodes has 13 codes, and if order is
        // kept it ends with NT, NU and YT, as the pairs are written.
        stateCodes = CollectionsKt.toList((Iterable) ((Map) codesByName).values());
        provinceCodes = CollectionsKt.toList((Iterable) provinces.values());
    }
}
