package com.hq128.chatuidemo.utils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks of user input.
 */
public class RegexUtil {

    /** Whether the whole input matches the pattern; a null input matches nothing. */
    public static boolean match(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }
}
