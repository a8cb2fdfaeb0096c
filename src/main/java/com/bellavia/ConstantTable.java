/*
 * Republishes long values from ConstantSource under new names; most fields read a ConstantSource
 * field directly, while several are aliases that copy an earlier field of this table, so a change
 * to the source value carries through to every alias of it. The class is abstract and holds only
 * static fields, so it acts as a namespace.
 */
package com.bellavia;

/** Named long constants taken from ConstantSource, some of them aliases of each other. */
public abstract class ConstantTable {
    public static final long constantA = ConstantSource.baseA;
    public static final long constantB = ConstantSource.baseB;
    public static final long constantC = ConstantSource.baseC;
    public static final long constantD = ConstantSource.baseD;
    public static final long constantE = ConstantSource.baseE;
    public static final long constantF = ConstantSource.baseF;
    public static final long constantG = ConstantSource.baseG;
    public static final long constantH = ConstantSource.baseH;
    public static final long constantI = ConstantSource.baseI;
    public static final long constantJ = ConstantSource.baseJ;
    public static final long constantK = ConstantSource.baseK;
    /**
     * Alias of constantK; an alias must sit below the field it copies, because Java rejects
     * reading a static field by simple name before its declaration.
     */
    public static final long constantL = constantK;
    public static final long constantM = ConstantSource.baseM;
    public static final long constantN = ConstantSource.baseN;
    public static final long constantO = ConstantSource.baseO;
    public static final long constantP = constantO;
    public static final long constantQ = ConstantSource.baseQ;
    /**
     * Copies constantG, declared well above, rather than a neighbouring field, so it always equals
     * baseG's value.
     */
    public static final long constantR = constantG;
    public static final long constantS = ConstantSource.baseS;
    public static final long constantT = ConstantSource.baseT;
    public static final long constantU = ConstantSource.baseU;
    public static final long constantV = constantU;
    public static final long constantW = ConstantSource.baseW;
    public static final long constantX = ConstantSource.baseX;
    public static final long constantY = ConstantSource.baseY;
    public static final long constantZ = ConstantSource.baseZ;
    public static final long constantAa = ConstantSource.baseAa;
    public static final long constantAb = constantAa;
    /**
     * Same value as constantE; the two stay equal whatever baseE holds.
     */
    public static final long constantAc = constantE;
    public static final long constantAd = ConstantSource.baseAd;
    public static final long constantAe = ConstantSource.baseAe;
    public static final long constantAf = ConstantSource.baseAf;
    public static final long constantAg = constantAf;
    public static final long constantAh = ConstantSource.baseAh;
    /**
     * Start of a two-step chain: constantAi copies constantA and constantAj copies constantAi, so
     * all three hold the same value.
     */
    public static final long constantAi = constantA;
    public static final long constantAj = constantAi;
    public static final long constantAk = ConstantSource.baseAk;
    public static final long constantAl = ConstantSource.baseAl;
    public static final long constantAm = ConstantSource.baseAm;
    public static final long constantAn = ConstantSource.baseAn;
    public static final long constantAo = ConstantSource.baseAo;
    public static final long constantAp = ConstantSource.baseAp;
    public static final long constantAq = ConstantSource.baseAq;
    public static final long constantAr = ConstantSource.baseAr;
    public static final long constantAs = ConstantSource.baseAs;
    /**
     * Last alias: constantAt equals constantAs, which is read from baseAs just above.
     */
    public static final long constantAt = constantAs;
    public static final long constantAu = ConstantSource.baseAu;
}
