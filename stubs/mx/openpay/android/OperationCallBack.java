/*
 * Stand-in for the Openpay Android SDK's operation callback (mx.openpay.android.OperationCallBack),
 * which Maven Central does not serve. Written from the app's implementation of it.
 */
package mx.openpay.android;

import mx.openpay.android.exceptions.OpenpayServiceException;
import mx.openpay.android.exceptions.ServiceUnavailableException;

public interface OperationCallBack {

    void onError(OpenpayServiceException error);

    void onCommunicationError(ServiceUnavailableException error);

    void onSuccess(OperationResult operationResult);
}
