/*
 * Stand-in for the Conekta Android tokenizer's callback (io.conekta.tokenizer.TokenizerCallback),
 * which Maven Central does not serve. Written from the app's implementation of it.
 */
package io.conekta.tokenizer;

import com.conekta.Token;

public interface TokenizerCallback {

    void success(Token token);

    void failure(Exception exception);
}
