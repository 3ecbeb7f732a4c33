/*
 * Parses strings to numbers, printing the error and returning 0 when parsing fails.
 */
package com.dordeno.commitlibrary.utils;

public final class NumberParser {

    /**
     * Integer.valueOf(null) throws NumberFormatException, so null, "" and "1.5" all return 0.
     */
    public static int parseInt(String str) {
        int i = 0;
        try {
            i = Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Float.valueOf(null) throws NullPointerException, hence the second catch type.
     */
    public static float parseFloat(String str) {
        float f = 0;
        try {
            f = Float.valueOf(str);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return f;
    }
}
