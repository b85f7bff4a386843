/*
 * Stand-in for the Openpay Android SDK's card model (mx.openpay.android.model.Card), which Maven
 * Central does not serve. Written from the app's call sites: fluent setters for the card data, and
 * the id the Openpay stand-in gives it. toString starts "Card [id=<id>, ", the form the app reads the
 * id from.
 */
package mx.openpay.android.model;

public class Card {
    private String id;
    private String cardNumber;
    private String holderName;
    private int expirationMonth;
    private int expirationYear;
    private String cvv2;

    public Card id(String id) {
        this.id = id;
        return this;
    }

    public Card cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public Card holderName(String holderName) {
        this.holderName = holderName;
        return this;
    }

    public Card expirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
        return this;
    }

    public Card expirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
        return this;
    }

    public Card cvv2(String cvv2) {
        this.cvv2 = cvv2;
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    @Override
    public String toString() {
        return "Card [id=" + id + ", holderName=" + holderName + "]";
    }
}
