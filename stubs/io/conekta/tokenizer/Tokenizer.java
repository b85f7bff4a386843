/*
 * Stand-in for the Conekta Android tokenizer (io.conekta.tokenizer.Tokenizer), which Maven Central
 * does not serve. Written from the app's call site. It tokenises nothing: tokenizeCard answers
 * DECLINED (failure) unless a test has called setApproveForTest(true). The callback is delivered on
 * the main thread, as the app's callback touches views.
 */
package io.conekta.tokenizer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.conekta.Token;

import org.json.JSONObject;

public class Tokenizer {
    private static boolean approveForTest = false;

    public Tokenizer(String publicKey, Activity activity) {
    }

    /**
     * For tests only: true makes tokenizeCard succeed with an id made from the card.
     */
    public static void setApproveForTest(boolean approve) {
        approveForTest = approve;
    }

    public void tokenizeCard(final JSONObject card, final TokenizerCallback callback) {
        final boolean approve = approveForTest;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!approve) {
                    callback.failure(new Exception("The card was declined"));
                    return;
                }
                JSONObject data = card.optJSONObject("card");
                String number = data.optString("number");
                callback.success(new Token("tok_" + number.substring(Math.max(0, number.length() - 4)) + Integer.toHexString(
                        (number + "/" + data.optString("exp_month") + "/" + data.optString("exp_year")).hashCode())));
            }
        });
    }
}
