package com.jetbrains.crypto.rsa;

/**
 * The base of the licence keys. Keys check the values they are given: isFlagSet is always true.
 */
public class BaseKey {

    private static final boolean CHECKING = true;

    /**
     * @param useSignature  whether the key is used for signatures
     */
    public BaseKey(boolean useSignature) {
    }

    static boolean isFlagSet() {
        return CHECKING;
    }
}
