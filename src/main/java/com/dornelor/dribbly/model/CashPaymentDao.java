/*
 * Holds payment details in public fields. Each of the two constructors fills a different subset of
 * the fields and leaves the rest null.
 */
package com.dornelor.dribbly.model;

public class CashPaymentDao {
	public String email, referance_id, amount, name, recipient_bank, clabe_no, transaction_id, bar_code, bar_url, expires_at;
	/**
	 * Fills the transaction, barcode and expiry fields. Its parameter order differs from the field
	 * declaration order, and recipient_bank and clabe_no stay null.
	 */
	public CashPaymentDao(String email, String referance_id,
			String transaction_id, String bar_code, String bar_url,
			String expires_at,String amount, String name
			) {
		super();
		this.email = email;
		this.referance_id = referance_id;
		this.transaction_id = transaction_id;
		this.bar_code = bar_code;
		this.bar_url = bar_url;
		this.expires_at = expires_at;
		this.amount = amount;
		this.name = name;
	}

	/**
	 * Fills recipient_bank and clabe_no instead, while transaction_id, bar_code, bar_url and
	 * expires_at stay null.
	 */
	public CashPaymentDao(String email, String referance_id, String amount,
			String name, String recipient_bank, String clabe_no) {
		super();
		this.email = email;
		this.referance_id = referance_id;
		this.amount = amount;
		this.name = name;
		this.recipient_bank = recipient_bank;
		this.clabe_no = clabe_no;
	}
	
}
