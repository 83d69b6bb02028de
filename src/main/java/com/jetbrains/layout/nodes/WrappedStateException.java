/*
 * IllegalStateException that keeps its cause in its own field and returns it from getCause. It
 * also holds a static int state. checkState returns 25 while state is 0 and 0 otherwise, so at
 * class load, with state still 0, the static initializer does not call setState.
 */
package com.jetbrains.layout.nodes;

public class WrappedStateException extends IllegalStateException {

    private java.lang.Throwable cause;

    private static int state;

    public WrappedStateException(final String s, final java.lang.Throwable cause) {
        super(s);
        this.cause = cause;
    }

    @Override
    public java.lang.Throwable getCause() {
        return this.cause;
    }

    public static void setState(final int state) {
        WrappedStateException.state = state;
    }

    public static int getState() {
        return WrappedStateException.state;
    }

    public static int checkState() {
        final int state = getState();
        if (state == 0) {
            return 25;
        }
        return 0;
    }

    static {
        if (checkState() == 0) {
            setState(35);
        }
    }
}
