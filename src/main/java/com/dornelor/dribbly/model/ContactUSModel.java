/*
 * Holds a contact name and its Mx variant, both fixed at construction.
 */
package com.dornelor.dribbly.model;

public class ContactUSModel {
	/**
	 * No constructor or setter assigns this, so getmContactId returns 0.
	 */
	private int mContactId = 0;
	private String mContactNameMx = "";
	private String mContactName = "";

	public ContactUSModel(String contactName, String contactNameMx) {
		this.mContactNameMx = contactNameMx;
		this.mContactName = contactName;
	}

	public int getmContactId() {
		return mContactId;
	}

	public String getmContactNameMx() {
		return mContactNameMx;
	}

	public String getmContactName() {
		return mContactName;
	}

}
