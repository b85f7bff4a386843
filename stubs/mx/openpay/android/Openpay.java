/*
 * Stand-in for the Openpay Android SDK's entry point (mx.openpay.android.Openpay), which Maven
 * Central does not serve. Written from the app's call sites. It tokenises nothing: createToken
 * answers DECLINED (onError) unless a test has called setApproveForTest(true). The callback is
 * delivered on the main thread, as the app's callback touches views.
 */
package mx.openpay.android;

import android.os.Handler;
import android.os.Looper;

import mx.openpay.android.exceptions.OpenpayServiceException;
import mx.openpay.android.model.Card;

public class Openpay {
    private static boolean approveForTest = false;

    public Openpay(String merchantId, String apiKey, boolean production) {
    }

    /**
     * For tests only: true makes createToken succeed with an id made from the card.
     */
    public static void setApproveForTest(boolean approve) {
        approveForTest = approve;
    }

    public DeviceCollectorDefaultImpl getDeviceCollectorDefaultImpl() {
        return new DeviceCollectorDefaultImpl();
    }

    public void createToken(final Card card, final OperationCallBack callBack) {
        final boolean approve = approveForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!approve) {
                    callBack.onError(new OpenpayServiceException("The card was declined"));
                    return;
                }
                String number = card.getCardNumber();
                card.id("tok_" + number.substring(Math.max(0, number.length() - 4)) + Integer.toHexString(
                        (number + "/" + card.getExpirationMonth() + "/" + card.getExpirationYear()).hashCode()));
                callBack.onSuccess(new OperationResult(card));
            }
        });
    }
}
