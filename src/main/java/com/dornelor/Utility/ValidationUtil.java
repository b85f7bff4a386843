package com.dornelor.Utility;

import android.util.Patterns;

/**
 * Input checks of the forms. Each returns false for null.
 */
public class ValidationUtil {

    /**
     * A single address such as "name@mail.com", without spaces around it.
     */
    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Letters in any alphabet, with spaces, dots, hyphens and apostrophes between them, e.g.
     * "José María" or "O'Neil". Digits are refused.
     */
    public static boolean isValidFirstName(String name) {
        return name != null && name.trim().matches("\\p{L}[\\p{L} .'-]*");
    }

    /**
     * At least 4 characters and no spaces, as the profile screen asks of a user name.
     */
    public static boolean isValidUsername(String username) {
        return username != null && username.matches("\\S{4,}");
    }

    /**
     * Any password that is not empty or blank.
     */
    public static boolean isValidPassword(String password) {
        return isValidString(password);
    }

    /**
     * Something other than spaces was entered.
     */
    public static boolean isValidString(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * Five digits, as a Mexican or US postal code, e.g. "06700".
     */
    public static boolean isValidZipcodeString(String zipcode) {
        return zipcode != null && zipcode.matches("\\d{5}");
    }
}
