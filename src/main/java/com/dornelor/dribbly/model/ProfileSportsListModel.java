/*
 * Holds one sport's id and description as read from the profile's sports list; the values cannot
 * change once built.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class ProfileSportsListModel implements Serializable{

	private static final long serialVersionUID = 1L;
	private int mSportsId;
	private String mSPortsDesc;
	public ProfileSportsListModel(int mSportsId, String mSPortsDesc) {
		// The defaults are overwritten at once, so the fields end up exactly as passed.
		super();
		this.mSportsId = 0;
		this.mSPortsDesc = "";
		this.mSportsId = mSportsId;
		this.mSPortsDesc = mSPortsDesc;		
	}
	public int getmSportsId() {
		return mSportsId;
	}
	public String getmSPortsDesc() {
		return mSPortsDesc;
	}
	@Override
	public String toString() {
		return "ProfileSportsListModel [mSportsId=" + mSportsId
				+ ", mSPortsDesc=" + mSPortsDesc + "]";
	}
}
