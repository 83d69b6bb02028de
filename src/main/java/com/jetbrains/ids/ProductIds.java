/*
 * Fills fourteen public UUID fields once, when the class initializes, using a DES key built from a
 * value fetched through ConstantResolver. It decrypts length-prefixed segments of two encoded
 * strings into text and parses chosen results into UUIDs in a fixed order. An int flag is shared
 * through setFlag and getFlag: the initializer sets it to 84 only if it is already nonzero, and
 * checkFlag reads it. Any failure in the initializer is rethrown unchanged, so the class fails to
 * initialize.
 */
package com.jetbrains.ids;

import app.error.CheckException;
import app.table.ConstantResolver;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class ProductIds {
    
    /**
     * Starts at zero and is read by the initializer and by checkFlag.
     */
    private static int flag;
    
    /**
     * Assigned in the static initializer; being public and non-final, other code can also
     * overwrite them.
     */
    public static UUID firstUuid;
    public static UUID secondUuid;
    public static UUID thirdUuid;
    public static UUID fourthUuid;
    public static UUID fifthUuid;
    public static UUID sixthUuid;
    public static UUID seventhUuid;
    public static UUID eighthUuid;
    public static UUID ninthUuid;
    public static UUID tenthUuid;
    public static UUID eleventhUuid;
    public static UUID twelfthUuid;
    public static UUID thirteenthUuid;
    public static UUID fourteenthUuid;
    
    
    public static void setFlag(int decrypt) {
        flag = decrypt;
    }

    public static int getFlag() {
        return flag;
    }
    
    /**
     * Decrypts the UUID constants with a DES key derived from a resolved value.
     */
    static {
        try {
            long p = ConstantResolver.lookup(-5815360141393861422L, 7054959026889629280L, null).resolve(113199724170761L) ^ 0x16416E52978DL;
            if (getFlag() != 0) {
                setFlag(84);
            }
            Cipher desCipher;
            desCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory instance = SecretKeyFactory.getInstance("DES");
            final byte[] key = new byte[8];
            // Builds the key from the bytes of p, most significant first, so p =
            // 0x0102030405060708 gives key {01, 02, …, 08}.
            key[0] = (byte)(p >>> 56);
            for (int i = 1; i < 8; ++i) {
                key[i] = (byte)(p << 8 * i >>> 56);
            }
            final SecretKey generateSecret = instance.generateSecret(new DESKeySpec(key));
            final byte[] iv = new byte[8];
            // Mode 2 is Cipher.DECRYPT_MODE.
            desCipher.init(2, generateSecret, new IvParameterSpec(iv));
            
            
            String[] res = new String[14];
            // Keeps counting across both loops, so the two sources together fill res.
            int currRes = 0;
            // each segment is preceded by a char holding its length; the first segment is 40 long
            String src = "";
            int i5 = 40;
            int len = src.length();
            int index = -1;
            while (true) {
                    // Steps past the length char, or from -1 to 0 on the first pass.
                    index++;
                    res[currRes++] = 
                    decodeModifiedUtf8(desCipher.doFinal(src.substring(index, index+i5).getBytes("ISO-8859-1"))).intern();
                    if ((index += i5) >= len) break;
                    // With the first segment at 0..39, index is 40 here, and the next segment
                    // starts at 41.
                    i5 = src.charAt(index);
            }
                                 
            src = "";
            i5 = 40;
            len = src.length();
            index = -1;
            while (true) {
                    index++;
                    res[currRes++] = 
                    decodeModifiedUtf8(desCipher.doFinal(src.substring(index, index+i5).getBytes("ISO-8859-1"))).intern();
                    if ((index += i5) >= len) break;
                    i5 = src.charAt(index);
            }
                    
            // The res indices are a fixed permutation; reordering them changes which value each
            // field gets.
            firstUuid = UUID.fromString(res[5]);
            secondUuid = UUID.fromString(res[9]);
            thirdUuid = UUID.fromString(res[7]);
            fourthUuid = UUID.fromString(res[3]);
            fifthUuid = UUID.fromString(res[1]);
            sixthUuid = UUID.fromString(res[11]);
            seventhUuid = UUID.fromString(res[4]);
            eighthUuid = UUID.fromString(res[0]);
            ninthUuid = UUID.fromString(res[2]);
            tenthUuid = UUID.fromString(res[8]);
            eleventhUuid = UUID.fromString(res[12]);
            twelfthUuid = UUID.fromString(res[13]);
            thirteenthUuid = UUID.fromString(res[6]);
            fourteenthUuid = UUID.fromString(res[10]);
        } catch (Throwable e) {
            throw rethrow(e);
        }

    }

    /**
     * Returns 19 while the flag is zero and 0 otherwise.
     */
    public static int checkFlag() {
        int t = getFlag();
        try {
            if (t == 0)
                return 19;
            return 0;
        } catch (CheckException e) {
            throw getException(e);
        }
    }

    private static CheckException getException(CheckException e) {
        return e;
    }
    
    // decodes modified UTF-8 bytes into a string
    private static String decodeModifiedUtf8(byte[] bytesArray) {
		int i, c, char3, char2;
		int utflen = bytesArray.length;
		// Never needs more chars than bytes, since each char takes at least one byte.
		char[] chararr = new char[utflen];
		int chararr_count = 0;
		for (i = 0; i < utflen; i++) {
			c = 0xff & bytesArray[i];
			if (c < 0xc0) {
				chararr[chararr_count++] = (char) c;
			} else if (c < 0xE0) {
				// Two-byte form: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
				char2 = (char) ((char) (c & 0x1F) << 6);
				i++;
				char2 = (char) (char2 | (char) (bytesArray[i] & 0x3F));
				chararr[chararr_count++] = (char) char2;
			} else if (i < utflen - 2) {
				// E2 82 AC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
				char3 = (char) ((char) (c & 0x0F) << 12);
				i++;
				char3 = (char) (char3 | (char) (bytesArray[i] & 0x3F) << 6);
				i++;
				char3 = (char) (char3 | (char) (bytesArray[i] & 0x3F));
				chararr[chararr_count++] = (char) char3;
			}
		}
		return new String(chararr, 0, chararr_count);
	}

    // rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so checked
        // throwables also pass. The return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
