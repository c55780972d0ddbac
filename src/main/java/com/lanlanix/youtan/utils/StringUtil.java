/*
 * Small static helpers with no shared state. They treat text as empty, read ints without throwing,
 * build random letter-and-digit strings, and format a count of seconds as clock text. cInt relies
 * on isEmpty, so text that counts as empty there yields 0.
 */
package com.lanlanix.youtan.utils;

import java.util.Random;

/**
 * String helpers: emptiness checks, safe number parsing, random strings and timer text.
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        // The literal text "null" counts as empty too, as well as a null reference and a
        // zero-length string.
        return str == null || str.length() == 0 || "null".equals(str.toString());
    }

    /** Parses an int, 0 when the text is empty or not a number. */
    public static int cInt(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            // Decimal text fails parseInt and is read as a double, then truncated toward zero:
            // "12.9" gives 12 and "-3.7" gives -3. A value past the int range, such as
            // "3000000000", clamps to Integer.MAX_VALUE through the cast.
            try {
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e2) {
                return 0;
            }
        }
    }

    /** Random string of letters and digits of the given length. */
    public static String getStringRandom(int length) {
        StringBuilder val = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // Each position is a letter or a digit with even odds. A letter is 'A' (65) or 'a'
            // (97) plus 0 to 25. A length of zero or less gives an empty string.
            if (random.nextInt(2) % 2 == 0) {
                int temp = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val.append((char) (random.nextInt(26) + temp));
            } else {
                val.append(random.nextInt(10));
            }
        }
        return val.toString();
    }

    /** Seconds as HH:mm:ss. */
    public static String ms2HMS(int seconds) {
        // Hours are not capped: 3725 gives 1 h, 2 min, 5 s, "01:02:05", and 90000 gives
        // "25:00:00".
        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    /** Seconds as mm:ss. */
    public static String ms2MS(int seconds) {
        // Minutes are not wrapped at 60, so 3725 gives "62:05".
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d", m, s);
    }
}
