/*
 * Stand-in for outside code: the runtime that looked up hidden method references by number. It
 * resolves no method: findMethod always throws. It only packs argument arrays.
 */
package support.reflect;

import java.lang.reflect.Method;

public final class ReflectUtil {

    private ReflectUtil() {
    }

    public static Object[] noArgs() {
        return new Object[0];
    }

    public static Object[] args(Object arg) {
        return new Object[] {arg};
    }

    public static Object[] longArgs(long arg) {
        return new Object[] {arg};
    }

    /** Resolves no method. */
    public static Method findMethod(long id, long seed) {
        throw new UnsupportedOperationException("no method is resolved here");
    }
}
