/*
 * Carries the text and target game of one invitation entry, with a join flag and a screen color
 * string. One constructor fills the draft style id and leaves join false and color empty; the
 * other fills join and color and leaves the draft style id empty. Fields start as empty strings,
 * so unset text reads as empty, not null.
 */
package com.dornelor.dribbly.model;

public class InvitaionModel {
	
	private String mTitle = "";
	private String mSubTitle = "";
	private String mMessage = "";
	private String mGameUniqueId = "";
	private String mLeagueDraftStyleId = "";
	private boolean mJoin = false;
	private String mScreenColor = "";
	

	/**
	 * @return the mTitle
	 */
	public String getmTitle() {
		return mTitle;
	}

	/**
	 * @return the mSubTitle
	 */
	public String getmSubTitle() {
		return mSubTitle;
	}

	/**
	 * @return the mMessage
	 */
	public String getmMessage() {
		return mMessage;
	}

	/**
	 * @return the mGameUniqueId
	 */
	public String getmGameUniqueId() {
		return mGameUniqueId;
	}

	/**
	 * @return the mJoin
	 */
	public boolean getmJoin() {
		return mJoin;
	}

	/**
	 * @return the mScreenColor
	 */
	public String getmScreenColor() {
		return mScreenColor;
	}

	public InvitaionModel(String mTitle, String mSubTitle, String mMessage,
			String mGameUniqueId,String mLeagueDraftStyleId) {
		super();
		this.mTitle = mTitle;
		this.mSubTitle = mSubTitle;
		this.mMessage = mMessage;
		this.mGameUniqueId = mGameUniqueId;
		this.mLeagueDraftStyleId = mLeagueDraftStyleId;
	}

	public InvitaionModel(String mTitle, String mSubTitle, String mMessage, String mGameUniqueId, boolean mJoin,String mScreenColor) {
		super();
		this.mTitle = mTitle;
		this.mSubTitle = mSubTitle;
		this.mMessage = mMessage;
		this.mGameUniqueId = mGameUniqueId;
		this.mJoin = mJoin;
		this.mScreenColor = mScreenColor;
	}

	/**
	 * @param mJoin the mJoin to set
	 */
	public void setmJoin(boolean mJoin) {
		// With setmLeagueDraftStyleId, one of only two setters; other values are fixed once built.
		this.mJoin = mJoin;
	}

	/**
	 * Prints mGameUniqueId under the label mLeftColor and leaves out mLeagueDraftStyleId.
	 */
	@Override
	public String toString() {
		return "InvitaionModel [mTitle=" + mTitle + ", mSubTitle=" + mSubTitle
				+ ", mMessage=" + mMessage + ", mLeftColor=" + mGameUniqueId
				+ ", mJoin=" + mJoin + ", mScreenColor=" + mScreenColor + "]";
	}

	/**
	 * @return the mLeagueDraftStyleId
	 */
	public String getmLeagueDraftStyleId() {
		return mLeagueDraftStyleId;
	}

	/**
	 * @param mLeagueDraftStyleId the mLeagueDraftStyleId to set
	 */
	public void setmLeagueDraftStyleId(String mLeagueDraftStyleId) {
		this.mLeagueDraftStyleId = mLeagueDraftStyleId;
	}
	
}
