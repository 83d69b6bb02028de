/*
 * Stand-in for outside code: the licence validation service. It always refuses.
 */
package com.jetbrains.internal.common.security.impl.validation;

public final class Validator {

    private Validator() {
    }

    /** Always refuses. */
    public static boolean check(int a, int b, int c, String value) {
        return false;
    }
}
