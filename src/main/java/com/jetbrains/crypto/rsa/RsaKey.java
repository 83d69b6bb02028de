/*
 * Holds two BigInteger values that the constructor fills in after a chain of checks, using a
 * string table decrypted at class load. The static initializer derives a DES key from the shared
 * keySeed and decrypts length-prefixed chunks into encryptedStrings. It then builds baseModulus
 * from one decrypted hex string and verifier from a reflective static call. The constructor mixes
 * its int arguments with keySeed into a 64-bit value, which chooses the reflective methods and the
 * table entries for error messages. It hands exponentValue to modPow, which tests it against
 * baseModulus and verifier. decryptString decrypts each entry on first use and caches it, with
 * Cipher objects kept per thread.
 */
package com.jetbrains.crypto.rsa;

import app.table.ConstantResolver;
import support.reflect.ReflectUtil;

import com.intellij.ide.internal.ChunkUtil;
import com.jetbrains.internal.common.security.impl.validation.Validator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class RsaKey extends BaseKey {

    private BigInteger modulus;
    private BigInteger exponent;

    /**
     * Fields stay null unless BaseKey.isFlagSet() is true and the check passes; any failure leaves
     * through sneakyThrow with its original type.
     */
    public RsaKey(boolean useSignature, int modulusLength, BigInteger exponentValue, int headerParamN, BigInteger modulusValue, int headerParamE) {
        super(useSignature);

        // Packs modulusLength into bits 32 to 63, the low 16 bits of headerParamN into bits 16 to
        // 31 and the low 16 bits of headerParamE into bits 0 to 15, then XORs keySeed; for 1, 2
        // and 3 the packed value is 0x0000000100020003.
        long mixedSeed = (((long) modulusLength << 32) | ((long) headerParamN << 48 >>> 32) | ((long) headerParamE << 48 >>> 48)) ^ keySeed;
        long localSeed = mixedSeed ^ 0xcc8770c939eL;

        // The three pieces are the top 16 bits, bits 16 to 47 and the low 16 bits; modPow packs
        // them back in the same places, so its mixedSeed equals this localSeed XOR keySeed.
        int hiHalf = (int) (localSeed >>> 48);
        int loHalf = (int) (localSeed << 16 >>> 32);
        int midHalf = (int) (localSeed << 48 >>> 48);
        try {
            boolean hasValue = BaseKey.isFlagSet();
            if (hasValue) {
                boolean valid = useSignature;
                // When useSignature is false and modulusLength is positive, validity is the low
                // bit of an int returned by a no-argument method found by id and invoked on
                // modulusValue.
                if (modulusLength > 0 && !valid) {
                    Object[] args = ReflectUtil.noArgs();
                    Method method = ReflectUtil.findMethod(-6273655908596279316L, mixedSeed);
                    int bits;
                    try {
                        bits = (Integer) method.invoke(modulusValue, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the invoked method's own exception instead of the reflection
                        // wrapper.
                        throw e.getTargetException();
                    }
                    valid = (bits & 1) != 0;
                }
                if (!valid) {
                    throw new IllegalArgumentException(decryptString(16075, 0x7814361e95d8b8b1L ^ mixedSeed));
                } else {
                    // The field modulus gets modPow's result for exponentValue, and exponent takes
                    // modulusValue unchanged.
                    this.modulus = modPow(exponentValue, (short) hiHalf, loHalf, midHalf);
                    this.exponent = modulusValue;
                }
            }

            // With the flag set and headerParamE nonnegative the constructor returns here;
            // otherwise the table gets 1 slot (flag set), 2 (flag clear, headerParamE nonnegative)
            // or 0 (both false).
            int tableSize = hasValue ? 1 : 0;
            if (headerParamE >= 0) {
                if (hasValue) {
                    return;
                }
                tableSize = 2;
            }
            ChunkUtil.setTable(new String[tableSize]);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Tests x through methods found by id and mixedSeed, and on success returns x; failures throw
     * IllegalArgumentException with a decrypted message.
     */
    private BigInteger modPow(BigInteger x, short loHalf, int midHalf, int hiHalf) {
        try {
            long mixedSeed = (((long) loHalf << 48) | ((long) midHalf << 32 >>> 16) | ((long) hiHalf << 48 >>> 48)) ^ keySeed;
            long localSeed = mixedSeed ^ 0x6a13451c32e6L;

            // Splits localSeed into its top 32 bits and two 16-bit parts, which Validator.check
            // receives along with a decrypted string.
            int loHalf1 = (int) (localSeed >>> 32);
            int midHalf1 = (int) (localSeed << 32 >>> 48);
            int hiHalf1 = (int) (localSeed << 48 >>> 48);
            boolean hasValue = BaseKey.isFlagSet();

            BigInteger result;
            try {
                Object[] args = ReflectUtil.noArgs();
                Method method = ReflectUtil.findMethod(-8564347314390452698L, mixedSeed);
                int bits;
                try {
                    bits = (Integer) method.invoke(x, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Only the low bit of the reflective int result is kept as the pass or fail flag.
                int valueBit = bits & 1;

                if (midHalf >= 0 && hasValue) {
                    if (valueBit == 0) {
                        throw new IllegalArgumentException(decryptString(28668, 0x7c6d974f59e74848L ^ mixedSeed));
                    }
                    valueBit = Validator.check(loHalf1, midHalf1, hiHalf1, decryptString(31597, 0x5d8ca9dc73915cdfL ^ mixedSeed)) ? 1 : 0;
                }

                // With the flag set, a set bit returns x at once; otherwise x is combined with
                // baseModulus by a reflective call and the result is tested against verifier,
                // whose boolean becomes the new flag.
                if (midHalf != 0 && hasValue) {
                    if (valueBit != 0) {
                        return x;
                    }
                    Object[] modArgs = ReflectUtil.args(baseModulus);
                    Method modMethod = ReflectUtil.findMethod(-8562468925452032739L, mixedSeed);
                    try {
                        result = (BigInteger) modMethod.invoke(x, modArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (!hasValue) {
                        return result;
                    }
                    Object[] checkArgs = ReflectUtil.args(verifier);
                    Method checkMethod = ReflectUtil.findMethod(-8551989892860986647L, mixedSeed);
                    try {
                        valueBit = ((Boolean) checkMethod.invoke(result, checkArgs)) ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                if (valueBit == 0) {
                    throw new IllegalArgumentException(decryptString(23021, 0x53e97e29a4557e5eL ^ mixedSeed));
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            // Any call that gets past the checks returns x itself.
            result = x;
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getExponent() {
        return exponent;
    }

    /**
     * Mixed into every derived key, method lookup and table index in this class.
     */
    private static final long keySeed = ConstantResolver.resolve(8013617793917770408L, 3183568641192107052L, null).decode(89376103697245L);

    private static final String[] encryptedStrings;

    static {
        String decrypted;

        try {
            Cipher cipher = null;
            SecretKeyFactory skf = null;
            IvParameterSpec iv = null;
            // The initializer works from its own seed, keySeed XOR a constant, not from the field
            // directly.
            long keySeed = RsaKey.keySeed ^ 0x54c6ca15d790L;
            // Created before any decryptString call, which reads it to find the calling thread's
            // cipher objects.
            cipherCache = new HashMap(13);
            setMarker(null);
            byte[] key = null;
            cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            skf = SecretKeyFactory.getInstance("DES");
            // CBC here runs with an all-zero initialization vector, the same one decryptString
            // uses.
            iv = new IvParameterSpec(new byte[8]);

            // DES key taken from the seed's bytes, most significant first
            key = new byte[8];
            key[0] = (byte) (keySeed >>> 56);
            for (int i = 1; i < 8; i++) {
                key[i] = (byte) (keySeed << (i << 3) >>> 56);
            }

            cipher.init(Cipher.DECRYPT_MODE, skf.generateSecret(new DESKeySpec(key)), iv);
            // Each chunk is read from start plus one, with its length taken from the character
            // just before it; the first chunk's length is the character code of '8', which is 56.
            String string = "";
            int n = 0;
            String[] strings = new String[5];
            int i = string.length();
            int start = -1;
            int end = '8';
            do {
                decrypted = decodeUtf8(cipher.doFinal(string.substring(++start, start + end).getBytes("ISO-8859-1"))).intern();
                strings[n++] = decrypted;
                if ((start += end) >= i) {
                    break;
                }
                end = string.charAt(start);
            } while (true);
            // A second packed string is read the same way into the next slots, starting with a
            // chunk of 72.
            string = "";
            i = string.length();
            start = -1;
            end = 72;
            do {
                decrypted = decodeUtf8(cipher.doFinal(string.substring(++start, start + end).getBytes("ISO-8859-1"))).intern();
                strings[n++] = decrypted;
                if ((start += end) >= i) {
                    break;
                }
                end = string.charAt(start);
            } while (true);
            encryptedStrings = strings;
            decryptedStrings = new String[5];

            // The decrypted entry is parsed as a base-16 number.
            baseModulus = new BigInteger(decryptString(6944, 0x6ce1441d426c5057L ^ keySeed), 16);

            // verifier comes from a static method invoked with the single long argument 1.
            Object[] args = ReflectUtil.longArgs(1L);
            Method method = ReflectUtil.findMethod(7314025530356236324L, keySeed);
            BigInteger value;
            try {
                value = (BigInteger) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            verifier = value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    /**
     * Maps a thread id to a three-slot array of Cipher, SecretKeyFactory and IV, so each thread
     * re-inits its own Cipher.
     */
    private static final Map cipherCache;

    // Decodes UTF-8 bytes, skipping three-byte sequences cut off at the end
    private static String decodeUtf8(byte[] bytes) {
        // One char per byte is enough room, since every decoded char uses at least one byte.
        char[] chars = new char[bytes.length];
        int charsPos = 0;
        int idx = 0;
        int remaining = bytes.length;
        while (idx < remaining) {
            int v = bytes[idx] & 255;
            int v2;
            // Bytes below 192 become one char each.
            if (v < 192) {
                idx++;
                chars[charsPos++] = (char) v;
            } else if (v < 224) {
                idx++;
                chars[charsPos++] = (char) (((char) (v & 31) << 6) | (bytes[idx] & 63));
                idx++;
            } else {
                // Skipping moves on by a single byte, so any trailing bytes are read again as lead
                // bytes.
                if (idx >= (remaining - 2)) {
                    idx++;
                    continue;
                }
                idx++;
                // Three-byte case: 0xE2 0x82 0xAC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
                char v3 = (char) ((v & 15) << 12);
                v3 |= ((bytes[idx] & 63) << 6);
                idx++;
                chars[charsPos++] = (char) (v3 | (bytes[idx] & 63));
                idx++;
            }
        }
        return new String(chars, 0, charsPos);
    }

    // Decrypts the table entry chosen by id and seed once and caches it
    private static String decryptString(int id, long keySeed) {
        try {
            // The slot index is the low 15 bits of the seed XORed with a fixed constant and id, so
            // each caller pairs its id with a matching seed.
            int keyIdx = (int) (keySeed & 0x7fffL) ^ 11954 ^ id;
            if (decryptedStrings[keyIdx] == null) {
                Object[] cache = null;
                try {
                    // The key changes per call, so each thread keeps its own Cipher instead of
                    // sharing one across threads.
                    Long threadId = Thread.currentThread().getId();
                    cache = (Object[]) cipherCache.get(threadId);
                    if (cache == null) {
                        cache = new Object[3];
                        cache[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        cache[1] = SecretKeyFactory.getInstance("DES");
                        cache[2] = new IvParameterSpec(new byte[8]);
                        cipherCache.put(threadId, cache);
                    }
                } catch (Exception e) {
                    throw new RuntimeException("com/jetbrains/a/a/a/a/a/a/c", e);
                }
                byte[] key = new byte[8];
                key[0] = (byte) (keySeed >>> 56);
                for (int i = 1; i < 8; i++) {
                    key[i] = (byte) (keySeed << (i << 3) >>> 56);
                }
                DESKeySpec keySpec = new DESKeySpec(key);
                SecretKey secretKey = ((SecretKeyFactory) cache[1]).generateSecret(keySpec);
                ((Cipher) cache[0]).init(Cipher.DECRYPT_MODE, secretKey, (IvParameterSpec) cache[2]);
                // ISO-8859-1 turns each char back into exactly one byte, giving the ciphertext
                // bytes.
                byte[] bytes = encryptedStrings[keyIdx].getBytes("ISO-8859-1");
                decryptedStrings[keyIdx] = decodeUtf8(((Cipher) cache[0]).doFinal(bytes));
            }
            return decryptedStrings[keyIdx];
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final String[] decryptedStrings;

    private static final BigInteger baseModulus;

    private static final BigInteger verifier;

    /**
     * Cleared to null by the static initializer.
     */
    private static String marker;

    public static void setMarker(String marker) {
        RsaKey.marker = marker;
    }

    public static String getMarker() {
        return RsaKey.marker;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked throwable passes through without a throws
        // clause; the RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
