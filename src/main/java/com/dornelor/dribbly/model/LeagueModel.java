package com.dornelor.dribbly.model;

/**
 * One league entry in a selectable list. Strings default to empty and mIsselected to false. Every
 * field has a setter, so an entry's selection can be changed in place.
 */
public class LeagueModel {

	private String mTitle = "";
	private String mSubTitle = "";
	private String mID = "";
	private boolean mIsselected = false;

	/**
	 * Leaves mIsselected false, so entries built this way start unselected. Null arguments replace
	 * the empty-string defaults.
	 */
	public LeagueModel(String mTitle, String mSubTitle, String mID) {
		super();
		this.mTitle = mTitle;
		this.mSubTitle = mSubTitle;
		this.mID = mID;
	}

	public LeagueModel(String mTitle, String mSubTitle, String mID,
			boolean mIsselected) {
		super();
		this.mTitle = mTitle;
		this.mSubTitle = mSubTitle;
		this.mID = mID;
		this.mIsselected = mIsselected;
	}

	/**
	 * @return the mTitle
	 */
	public String getmTitle() {
		return mTitle;
	}

	/**
	 * @param mTitle
	 *            the mTitle to set
	 */
	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	/**
	 * @return the mSubTitle
	 */
	public String getmSubTitle() {
		return mSubTitle;
	}

	/**
	 * @param mSubTitle
	 *            the mSubTitle to set
	 */
	public void setmSubTitle(String mSubTitle) {
		this.mSubTitle = mSubTitle;
	}

	/**
	 * @return the mID
	 */
	public String getmID() {
		return mID;
	}

	/**
	 * @param mID
	 *            the mID to set
	 */
	public void setmID(String mID) {
		this.mID = mID;
	}

	/**
	 * @return the mIsselected
	 */
	public boolean ismIsselected() {
		return mIsselected;
	}

	/**
	 * @param mIsselected
	 *            the mIsselected to set
	 */
	public void setmIsselected(boolean mIsselected) {
		this.mIsselected = mIsselected;
	}

}
