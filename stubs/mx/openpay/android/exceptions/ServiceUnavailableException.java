/*
 * Stand-in for the Openpay Android SDK's communication error (mx.openpay.android.exceptions
 * .ServiceUnavailableException), which Maven Central does not serve. Written from the app's call
 * site; the Openpay stand-in never raises it.
 */
package mx.openpay.android.exceptions;

public class ServiceUnavailableException extends Exception {
}
