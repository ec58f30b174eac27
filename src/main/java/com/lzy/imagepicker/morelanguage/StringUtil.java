/*
 * Parses a decimal int and returns the given fallback, or 0 by default, when the string is null or
 * not a valid integer.
 */
package com.lzy.imagepicker.morelanguage;

public class StringUtil {
    public static int string2int(String str) {
        return string2int(str, 0);
    }
    public static int string2int(String str, int def) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            return def;
        }
    }

}
