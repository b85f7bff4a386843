package com.dornelor.Utility;

/**
 * Values shared between screens at run time.
 */
public class AppConstant {

    /**
     * Path prefix of the payment calls, e.g. FINANCE_TYPE + "/make_payment". AmountSelectionActivity
     * sets it to the active gateway; until then the Conekta gateway is used, as in that screen's own
     * field. DepositeAmntActivity compares it with ==, so it is only ever assigned string literals
     * or constants.
     */
    public static String FINANCE_TYPE = "finance_conekta";
}
