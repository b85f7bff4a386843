/*
 * Stand-in for the Openpay Android SDK's operation result (mx.openpay.android.OperationResult), which
 * Maven Central does not serve. Written from the app's call site: it carries the card the Openpay
 * stand-in gave an id.
 */
package mx.openpay.android;

import mx.openpay.android.model.Card;

public class OperationResult {
    private final Card result;

    public OperationResult(Card result) {
        this.result = result;
    }

    public Card getResult() {
        return result;
    }
}
