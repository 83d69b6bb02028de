/*
 * Extends RsaKey with six BigInteger fields read through getters. The constructor only forwards
 * its arguments to RsaKey, so these fields start null. A static string table is replaced by a
 * three-slot array during class loading when one is already set.
 */
package com.jetbrains.crypto.rsa;

import java.math.BigInteger;

public class RsaPrivateKey extends RsaKey {

    private BigInteger primeP;
    private BigInteger primeQ;
    private BigInteger crtDp;
    private BigInteger crtDq;
    private BigInteger crtQinv;
    private BigInteger crtCoefficient;

    public RsaPrivateKey(boolean useSignature, int modulusLength, BigInteger exponentValue, int headerParamN, BigInteger modulusValue, int headerParamE) {
        super(useSignature, modulusLength, exponentValue, headerParamN, modulusValue, headerParamE);
    }

    public BigInteger getPrimeP() {
        return primeP;
    }

    public BigInteger getPrimeQ() {
        return primeQ;
    }

    public BigInteger getCrtDp() {
        return crtDp;
    }

    public BigInteger getCrtDq() {
        return crtDq;
    }

    public BigInteger getCrtQinv() {
        return crtQinv;
    }

    public BigInteger getCrtCoefficient() {
        return crtCoefficient;
    }

    static {
        // Runs once at class load; the table is swapped for three empty slots only when it is
        // already non-null.
        if (getStringTable() != null) {
            RsaPrivateKey.setStringTable(new String[3]);
        }
    }

    public static void setStringTable(String[] v) {
        stringTable = v;
    }

    public static String[] getStringTable() {
        return RsaPrivateKey.stringTable;
    }

    /**
     * Holds no initializer, so it starts null.
     */
    private static String[] stringTable;
}
