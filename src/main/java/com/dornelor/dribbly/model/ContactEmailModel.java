/*
 * Holds a contact's name, email and number, all fixed at construction. A selection flag starts
 * false and is the only field that can change afterwards.
 */
package com.dornelor.dribbly.model;

public class ContactEmailModel {
	private boolean mUserSelected = false;
	private String mUserName = "";
	private String mUserEmail = "";
	private String mUserContactNumber = "";

	public ContactEmailModel(String userName, String userEmail,
			String userContactNumber) {
		this.mUserName = userName;
		this.mUserEmail = userEmail;
		this.mUserContactNumber = userContactNumber;
	}

	public String getmUserName() {
		return mUserName;
	}

	public String getmUserEmail() {
		return mUserEmail;
	}

	public String getmUserContactNumber() {
		return mUserContactNumber;
	}

	public boolean ismUserSelected() {
		return mUserSelected;
	}

	public void setmUserSelected(boolean mUserSelected) {
		this.mUserSelected = mUserSelected;
	}

	/**
	 * Includes the selection flag, so the same contact prints differently before and after it is
	 * selected.
	 */
	@Override
	public String toString() {
		return "ContactEmailModel [mUserName=" + mUserName + ", mUserEmail="
				+ mUserEmail + ", mUserContactNumber=" + mUserContactNumber
				+ ", mUserSelected=" + mUserSelected + "]";
	}

}
