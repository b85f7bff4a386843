package com.dornelor.Utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidationUtilTest {
    @Test
    public void emailNeedsOneAddress() {
        assertTrue(ValidationUtil.isValidEmail("ana.lopez@mail.com.mx"));
        assertFalse(ValidationUtil.isValidEmail("ana.lopez"));
        assertFalse(ValidationUtil.isValidEmail("ana@mail.com luis@mail.com"));
        assertFalse(ValidationUtil.isValidEmail(""));
        assertFalse(ValidationUtil.isValidEmail(null));
    }

    @Test
    public void namesAndUserNames() {
        assertTrue(ValidationUtil.isValidFirstName("José María"));
        assertFalse(ValidationUtil.isValidFirstName("Ana2"));
        assertFalse(ValidationUtil.isValidFirstName(" "));
        assertTrue(ValidationUtil.isValidUsername("ana_1"));
        assertFalse(ValidationUtil.isValidUsername("ana"));
        assertFalse(ValidationUtil.isValidUsername("ana lopez"));
    }

    @Test
    public void blankFieldsAndZipCodes() {
        assertFalse(ValidationUtil.isValidPassword("   "));
        assertTrue(ValidationUtil.isValidString(" x "));
        assertFalse(ValidationUtil.isValidString(null));
        assertTrue(ValidationUtil.isValidZipcodeString("06700"));
        assertFalse(ValidationUtil.isValidZipcodeString("6700"));
        assertFalse(ValidationUtil.isValidZipcodeString("06 700"));
    }
}
