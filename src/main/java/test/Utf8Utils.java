package test;

/**
 * Helpers for measuring UTF-8 lengths and describing partly read multi-byte sequences.
 */
public abstract class Utf8Utils {
    public static final PermissionUtils logger = RuntimeFlags.unsafeAvailable && RuntimeFlags.reflectionAvailable && !Environment.isNativeRuntime() ?
            new PermissionUtils(1) :
            new PermissionUtils(0);

    /**
     * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}. For a string,
     * this method is equivalent to {@code string.getBytes(UTF_8).length}, but is more efficient in
     * both time and space.
     *
     * @throws UnpairedSurrogateException if {@code sequence} contains ill-formed UTF-16 (unpaired
     *                                     surrogates)
     */
    public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // Adds 1 for 0x80..0x7FF: 0x7f - c goes negative and its sign bit becomes 1; ASCII
                // adds 0.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // General path for the rest, including surrogate pairs.
                int extraLength = 0;
                int length = sequence.length();
                for (; i < length; i++) {
                    char ch = sequence.charAt(i);
                    if (ch < 0x800) {
                        extraLength += (0x7f - ch) >>> 31;
                    } else {
                        // Chars at 0x800 and above encode to 3 bytes, 2 beyond the one already
                        // counted; a surrogate pair gets 2 per char, 4 in all.
                        extraLength += 2;
                        if ('\ud800' <= ch && ch <= '\udfff') {
                            // A code point below 0x10000 at a surrogate means it has no partner,
                            // which is invalid.
                            if (Character.codePointAt(sequence, i) < 0x10000) {
                                throw new UnpairedSurrogateException(i, length);
                            }
                            // Skips the low half of the pair, already counted.
                            i++;
                        }
                    }
                }
                utf8Length += extraLength;
                break;
            }
        }

        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x expansion
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    // Each state is -1 when the bytes cannot belong to a valid sequence.
    public static int partialState(byte[] array, int index, int length) {
        int state;
        byte misalignedByte = array[index - 1];

        // Only 0, 1 or 2 bytes may follow the lead byte; anything else is a caller error.
        switch (length - index) {
            case 2:
                state = threeByteState(misalignedByte, array[index], array[index + 1]);
                break;
            case 1:
                state = twoByteState(misalignedByte, array[index]);
                break;
            case 0:
                // Lead bytes above 0xF4 as signed bytes cannot start a valid sequence.
                state = misalignedByte > (byte) 0xF4 ? -1 : misalignedByte;
                break;
            default:
                throw new AssertionError();
        }
        return state;
    }

    public static int twoByteState(int state, int byte1) {
        if (state > (byte) 0xF4 || byte1 > (byte) 0xBF)
            return -1;
        // Each later byte is shifted one byte higher, so the state keeps bytes in arrival order.
        return state ^ (byte1 << 8);
    }

    public static int threeByteState(int state, int byte1, int byte2) {
        if (state > (byte) 0xF4 || byte1 > (byte) 0xBF || byte2 > (byte) 0xBF)
            return -1;
        return state ^ (byte1 << 8) ^ (byte2 << 16);
    }

}
