/*
 * Declares an empty class with no fields or behavior.
 */
package com.dornelor.dribbly;

public class AppstartActivity {

}
