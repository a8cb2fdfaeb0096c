/*
 * Describes which TLS versions and cipher suites a socket connection may use, and builds shared
 * presets once in the static initializer. Names are stored as raw strings; getCipherSuites and
 * getTlsVersions convert them to typed lists on demand, and a null array prints as "[all
 * enabled]". isCompatible checks a socket's enabled protocols and suites against these names.
 * equals and hashCode look at the name arrays and the extension flag only when TLS is enabled, so
 * any two specs with TLS disabled are equal and share a hash.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpec {
    public static final ConnectionSpec CLEARTEXT;
    public static final ConnectionSpec COMPATIBLE_TLS;
    public static final ConnectionSpec MODERN_TLS;
    /**
     * Java names of the allowed cipher suites; when null, isCompatible skips the suite check and
     * toString prints "[all enabled]".
     */
    public final String[] cipherSuiteNames;
    public final boolean supportsTlsExtensions;
    public final boolean tlsEnabled;
    /**
     * Java names of the allowed TLS versions, with the same null handling as cipherSuiteNames.
     */
    public final String[] tlsVersionNames;

    static {
        // Sixteen suites: the first nine are in the same order as the modern list below, followed
        // by seven more.
        CipherSuite[] arr_cipherSuite = new CipherSuite[16];
        arr_cipherSuite[0] = CipherSuite.r;
        arr_cipherSuite[1] = CipherSuite.s;
        arr_cipherSuite[2] = CipherSuite.t;
        arr_cipherSuite[3] = CipherSuite.l;
        arr_cipherSuite[4] = CipherSuite.n;
        arr_cipherSuite[5] = CipherSuite.m;
        arr_cipherSuite[6] = CipherSuite.o;
        arr_cipherSuite[7] = CipherSuite.q;
        arr_cipherSuite[8] = CipherSuite.p;
        arr_cipherSuite[9] = CipherSuite.j;
        arr_cipherSuite[10] = CipherSuite.k;
        arr_cipherSuite[11] = CipherSuite.h;
        arr_cipherSuite[12] = CipherSuite.i;
        arr_cipherSuite[13] = CipherSuite.f;
        arr_cipherSuite[14] = CipherSuite.g;
        arr_cipherSuite[15] = CipherSuite.e;
        BranchSessionBuilder bsb = new BranchSessionBuilder();
        CipherSuite[] arrayOfCipherSuite = new CipherSuite[9];
        arrayOfCipherSuite[0] = CipherSuite.r;
        arrayOfCipherSuite[1] = CipherSuite.s;
        arrayOfCipherSuite[2] = CipherSuite.t;
        arrayOfCipherSuite[3] = CipherSuite.l;
        arrayOfCipherSuite[4] = CipherSuite.n;
        arrayOfCipherSuite[5] = CipherSuite.m;
        arrayOfCipherSuite[6] = CipherSuite.o;
        arrayOfCipherSuite[7] = CipherSuite.q;
        arrayOfCipherSuite[8] = CipherSuite.p;
        // Arrays.copyOf hands the builder a fresh nine-element array rather than the local one.
        bsb.cipherSuites(((CipherSuite[])Arrays.copyOf(arrayOfCipherSuite, 9)));
        // arr_tlsVersion is filled in two steps, slots 0-1 here and slots 2-3 further down, and
        // ends up holding TLS 1.3, 1.2, 1.1 and 1.0 in that order.
        TlsVersion[] arr_tlsVersion = new TlsVersion[4];
        TlsVersion[] arrayOfTlsVersion = new TlsVersion[2];
        TlsVersion tlsVersion0 = TlsVersion.TLS_1_3;
        arrayOfTlsVersion[0] = tlsVersion0;
        TlsVersion tlsVersion1 = TlsVersion.TLS_1_2;
        arrayOfTlsVersion[1] = tlsVersion1;
        bsb.tlsVersions(arrayOfTlsVersion);
        bsb.supportsTlsExtensions = true;
        // The modern preset uses the nine-suite list with TLS 1.3 and 1.2 and supports extensions.
        MODERN_TLS = bsb.build();
        BranchSessionBuilder bsb1 = new BranchSessionBuilder();
        bsb1.cipherSuites(((CipherSuite[])Arrays.copyOf(arr_cipherSuite, 16)));
        arr_tlsVersion[0] = tlsVersion0;
        arr_tlsVersion[1] = tlsVersion1;
        TlsVersion[] arrayOfTlsVersion1 = new TlsVersion[2];
        arrayOfTlsVersion1[0] = tlsVersion0;
        arrayOfTlsVersion1[1] = tlsVersion1;
        bsb1.tlsVersions(arrayOfTlsVersion1);
        bsb1.supportsTlsExtensions = true;
        // The compatible preset uses the full sixteen-suite list with the same two versions as the
        // modern preset.
        COMPATIBLE_TLS = bsb1.build();
        BranchSessionBuilder bsb2 = new BranchSessionBuilder();
        bsb2.cipherSuites(((CipherSuite[])Arrays.copyOf(arr_cipherSuite, 16)));
        arr_tlsVersion[2] = TlsVersion.TLS_1_1;
        arr_tlsVersion[3] = TlsVersion.TLS_1_0;
        bsb2.tlsVersions(arr_tlsVersion);
        bsb2.supportsTlsExtensions = true;
        bsb2.build();
        // TLS is off and both name arrays are null, so equals treats this as equal to any other
        // spec with TLS disabled.
        CLEARTEXT = new ConnectionSpec(false, false, null, null);
    }

    public ConnectionSpec(boolean tlsEnabled, boolean supportsTlsExtensions, String[] cipherSuiteNames, String[] tlsVersionNames) {
        this.tlsEnabled = tlsEnabled;
        this.supportsTlsExtensions = supportsTlsExtensions;
        this.cipherSuiteNames = cipherSuiteNames;
        this.tlsVersionNames = tlsVersionNames;
    }

    /**
     * Maps each stored name through CipherSuite.b.p in array order and returns a copied List, or
     * null when no names are stored.
     */
    public final List getCipherSuites() {
        String[] names = this.cipherSuiteNames;
        if(names == null) {
            return null;
        }
        ArrayList cipherSuites = new ArrayList(names.length);
        for(int i = 0; i < names.length; ++i) {
            cipherSuites.add(CipherSuite.b.p(names[i]));
        }
        return CollectionsKt.toList(cipherSuites);
    }

    /**
     * Returns false at once when TLS is disabled. Otherwise the version check and then the suite
     * check must both pass: a null name array passes without consulting the socket, and a non-null
     * one must satisfy ArrayUtils.hasIntersection against the socket's enabled list, using natural
     * string order for versions and CipherSuite.c for suites.
     */
    public final boolean isCompatible(SSLSocket socket) {
        if(this.tlsEnabled) {
            String[] versions = this.tlsVersionNames;
            if(versions == null || ArrayUtils.hasIntersection(versions, socket.getEnabledProtocols(), StringComparators.NATURAL)) {
                String[] suites = this.cipherSuiteNames;
                if(suites == null || ArrayUtils.hasIntersection(suites, socket.getEnabledCipherSuites(), CipherSuite.c)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like getCipherSuites, but maps each version name through TlsVersionParser.forJavaName.
     */
    public final List getTlsVersions() {
        String[] names = this.tlsVersionNames;
        if(names == null) {
            return null;
        }
        ArrayList tlsVersions = new ArrayList(names.length);
        for(int i = 0; i < names.length; ++i) {
            TlsVersion.Companion.getClass();
            tlsVersions.add(TlsVersionParser.forJavaName(names[i]));
        }
        return CollectionsKt.toList(tlsVersions);
    }

    @Override
    public final boolean equals(Object other) {
        // Because the instanceof test runs first, a null argument returns false.
        if(!(other instanceof ConnectionSpec)) {
            return false;
        }
        if(other == this) {
            return true;
        }
        boolean areTlsEnabled = ((ConnectionSpec)other).tlsEnabled;
        if(this.tlsEnabled != areTlsEnabled) {
            return false;
        }
        // With TLS enabled, the suites, then the versions, then the extension flag must all match;
        // Arrays.equals compares elements in order and treats two null arrays as equal.
        if(this.tlsEnabled) {
            boolean cipherSuitesEqual = Arrays.equals(this.cipherSuiteNames, ((ConnectionSpec)other).cipherSuiteNames);
            if(!cipherSuitesEqual) {
                return false;
            }
            boolean tlsVersionsEqual = Arrays.equals(this.tlsVersionNames, ((ConnectionSpec)other).tlsVersionNames);
            if(!tlsVersionsEqual) {
                return false;
            }
            return this.supportsTlsExtensions == ((ConnectionSpec)other).supportsTlsExtensions;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int defaultHash = 17;
        if(this.tlsEnabled) {
            String[] suites = this.cipherSuiteNames;
            int result = 0x20F + (suites == null ? 0 : Arrays.hashCode(suites));
            result *= 0x1F;
            String[] versions = this.tlsVersionNames;
            if(versions != null) {
                result += Arrays.hashCode(versions);
            }
            result = result * 0x1F + (!this.supportsTlsExtensions ? 1 : 0);
            return result;
        }
        return defaultHash;
    }

    @Override
    public final String toString() {
        if(!this.tlsEnabled) {
            return "ConnectionSpec()";
        }
        // Null lists print as "[all enabled]"; the extension flag and the closing ')' are passed
        // to HelperKt.appendBoolChar to finish the text.
        return HelperKt.appendBoolChar(new StringBuilder("ConnectionSpec(cipherSuites=")
                .append((Object)Objects.toString(this.getCipherSuites(), "[all enabled]")).append(", tlsVersions=")
                .append((Object)Objects.toString(this.getTlsVersions(), "[all enabled]")).append(", supportsTlsExtensions="), this.supportsTlsExtensions, ')');
    }
}
