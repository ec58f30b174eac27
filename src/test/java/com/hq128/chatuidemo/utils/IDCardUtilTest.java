/*
 * Checks IDCardUtil.validateCard on 18-character and old 15-digit numbers: they pass only when the
 * check character (X in either case), region, birth date and length all hold, and fail when any
 * one of them is broken.
 */
package com.hq128.chatuidemo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDCardUtilTest {

    @Test
    public void checksTheCheckCharacterRegionBirthDateAndShape() {
        assertTrue(IDCardUtil.validateCard("11010519491231002X"));
        assertTrue(IDCardUtil.validateCard("11010519491231002x"));
        assertTrue(IDCardUtil.validateCard("440524198001010013"));
        // the old 15-digit form (19yy), here born 1980-02-29
        assertTrue(IDCardUtil.validateCard("120101800229001"));

        // This differs from the accepted 440524198001010013 only in its last character, so only
        // the check character can fail it.
        assertFalse(IDCardUtil.validateCard("440524198001010014"));
        // The leading digits 99 replace the 11 of the first accepted number.
        assertFalse(IDCardUtil.validateCard("990105194912310023"));
        // 30 February, a birth date still to come, 29 February 1981
        assertFalse(IDCardUtil.validateCard("110105194902300020"));
        assertFalse(IDCardUtil.validateCard("110105210001010015"));
        assertFalse(IDCardUtil.validateCard("120101810229001"));
        assertFalse(IDCardUtil.validateCard("11010519491231002"));
        assertFalse(IDCardUtil.validateCard("1101051949123100X2"));
        assertFalse(IDCardUtil.validateCard(""));
    }
}
