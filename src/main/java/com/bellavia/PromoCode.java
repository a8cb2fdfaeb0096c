/*
 * Lists server-side codes as enum constants, each holding the exact code string its name is built
 * from. A constant's name drops the hyphen that its code keeps, so DLV1000.name() is "DLV1000"
 * while DLV1000.getCode() is "DLV-1000". Text from a server therefore has to be matched against
 * getCode, not against name() or valueOf. getEntries gives one list of every constant, built once
 * when the class loads and kept in declaration order.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromoCode {
    /**
     * Declaration order sets each constant's ordinal and the order of values() and getEntries.
     * Inserting a constant mid-list shifts every ordinal after it. The list is not sorted by code
     * (COP1131 comes before COP1110), so nothing should assume sorted order.
     */
    DLV0001("DLV-0001"),
    DLV1000("DLV-1000"),
    DLV1001("DLV-1001"),
    DLV1002("DLV-1002"),
    DLV1003("DLV-1003"),
    DLV1004("DLV-1004"),
    DLV1005("DLV-1005"),
    DLV1006("DLV-1006"),
    DLV1007("DLV-1007"),
    DLV1013("DLV-1013"),
    CUS0006("CUS-0006"),
    CUS0020("CUS-0020"),
    CUS0072("CUS-0072"),
    CUS0101("CUS-0101"),
    CUS0102("CUS-0102"),
    CUS0103("CUS-0103"),
    CUS0400("CUS-0400"),
    CUS0401("CUS-0401"),
    CUS0056("CUS-0056"),
    CUS0045("CUS-0045"),
    CAU0020("CAU-0020"),
    CAU0075("CAU-0075"),
    CAU0076("CAU-0076"),
    CAU0078("CAU-0078"),
    CAU0100("CAU-0100"),
    CAU0101("CAU-0101"),
    CAU0102("CAU-0102"),
    CAU0103("CAU-0103"),
    CAU0106("CAU-0106"),
    CAU0107("CAU-0107"),
    CAU0108("CAU-0108"),
    CAU0109("CAU-0109"),
    CAU0110("CAU-0110"),
    CAU0111("CAU-0111"),
    CAU0112("CAU-0112"),
    CAU0113("CAU-0113"),
    CAU0114("CAU-0114"),
    CAU0115("CAU-0115"),
    CAU0116("CAU-0116"),
    CAU0117("CAU-0117"),
    CAU0118("CAU-0118"),
    CAU0220("CAU-0220"),
    CAU0320("CAU-0320"),
    CAU0330("CAU-0330"),
    CAU0520("CAU-0520"),
    CAU0701("CAU-0701"),
    CAU0702("CAU-0702"),
    CAU0056("CAU-0056"),
    CAU0045("CAU-0045"),
    COP1001("COP-1001"),
    COP1002("COP-1002"),
    COP1004("COP-1004"),
    COP1007("COP-1007"),
    COP1008("COP-1008"),
    COP1009("COP-1009"),
    COP1020("COP-1020"),
    COP1021("COP-1021"),
    COP1022("COP-1022"),
    COP1023("COP-1023"),
    COP1024("COP-1024"),
    COP1039("COP-1039"),
    COP1058("COP-1058"),
    COP1065("COP-1065"),
    COP1070("COP-1070"),
    COP1071("COP-1071"),
    COP1072("COP-1072"),
    COP1073("COP-1073"),
    COP1074("COP-1074"),
    COP1075("COP-1075"),
    COP1076("COP-1076"),
    COP1077("COP-1077"),
    COP1078("COP-1078"),
    COP1081("COP-1081"),
    COP1082("COP-1082"),
    COP1083("COP-1083"),
    COP1084("COP-1084"),
    COP1085("COP-1085"),
    COP1086("COP-1086"),
    COP1087("COP-1087"),
    COP1089("COP-1089"),
    COP1090("COP-1090"),
    COP1091("COP-1091"),
    COP1092("COP-1092"),
    COP1093("COP-1093"),
    COP1094("COP-1094"),
    COP1095("COP-1095"),
    COP1096("COP-1096"),
    COP1107("COP-1107"),
    COP1112("COP-1112"),
    COP1121("COP-1121"),
    COP1122("COP-1122"),
    COP1123("COP-1123"),
    COP1124("COP-1124"),
    COP1125("COP-1125"),
    COP1131("COP-1131"),
    COP1110("COP-1110"),
    COP1109("COP-1109"),
    COP1111("COP-1111"),
    COP1130("COP-1130"),
    COP1038("COP-1038"),
    COP1040("COP-1040"),
    COP1041("COP-1041"),
    COP1136("COP-1136"),
    COP1137("COP-1137"),
    COP1138("COP-1138"),
    COP1139("COP-1139"),
    COP1140("COP-1140"),
    COP1141("COP-1141"),
    COP1143("COP-1143"),
    COP1144("COP-1144"),
    COP1145("COP-1145"),
    COP1146("COP-1146"),
    COP1147("COP-1147"),
    COP1148("COP-1148"),
    COP1150("COP-1150"),
    COP1151("COP-1151"),
    COP1152("COP-1152"),
    COP1157("COP-1157"),
    TRN0053("TRN-0053"),
    CFS1100("CFS-1100"),
    CFS1101("CFS-1101"),
    CFS1102("CFS-1102"),
    CFS1103("CFS-1103"),
    CFS1104("CFS-1104"),
    CFS1105("CFS-1105"),
    CFS1110("CFS-1110"),
    CFS1111("CFS-1111"),
    CFS1112("CFS-1112"),
    CFS1113("CFS-1113"),
    CFS1114("CFS-1114"),
    CFS1115("CFS-1115"),
    CFS1116("CFS-1116"),
    RS1002("RS-1002"),
    RS1003("RS-1003"),
    RS1004("RS-1004"),
    RS1005("RS-1005"),
    RS1007("RS-1007"),
    RS1008("RS-1008"),
    /**
     * These four codes are bare numbers, so the name adds letters the code lacks: RE33.getCode()
     * returns "33" and RE6001.getCode() returns "6001".
     */
    RE33("33"),
    RE21("21"),
    RE6001("6001"),
    RE6002("6002"),
    RE6003("6003"),
    RE6004("6004"),
    RC2001("RC-2001"),
    RC2002("RC-2002"),
    RC2003("RC-2003"),
    RC2006("RC-2006")
    ;

    /**
     * Built from values() during class initialisation, after every constant exists, so it holds
     * all of them in declaration order.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
 

    public final String getCode() {
        return this.code;
    }
    private final String code;

    /**
     * Returns the same list on every call, whereas values() copies its array each time.
     */
    public static EnumEntries<PromoCode> getEntries() {
        return ENTRIES;
    }

    /**
     * Runs once per constant while the class initialises. The final code field is never reassigned
     * afterwards, so getCode always returns the string given in that constant's declaration.
     */
    PromoCode(String code) {
        this.code = code;
    }
}
