/*
 * Stand-in for the Openpay Android SDK's service error (mx.openpay.android.exceptions
 * .OpenpayServiceException), which Maven Central does not serve. Written from the app's call site,
 * which reads the public description field.
 */
package mx.openpay.android.exceptions;

public class OpenpayServiceException extends Exception {
    public final String description;

    public OpenpayServiceException(String description) {
        super(description);
        this.description = description;
    }
}
