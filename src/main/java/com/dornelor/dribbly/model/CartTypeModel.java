/*
 * Pairs a card id string with a card name, both as public fields.
 */
package com.dornelor.dribbly.model;

public class CartTypeModel {
	public String cardId,cardName; 
	public CartTypeModel(String cardId, String cardName) {
		super();
		this.cardId = cardId;
		this.cardName = cardName;
	}
}
