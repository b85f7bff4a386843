/*
 * Stand-in for Conekta's card token (com.conekta.Token), which Maven Central does not serve (its
 * conekta-java there holds io.conekta classes). Written from the app's call site, which reads the
 * public id field.
 */
package com.conekta;

public class Token {
    public final String id;

    public Token(String id) {
        this.id = id;
    }
}
