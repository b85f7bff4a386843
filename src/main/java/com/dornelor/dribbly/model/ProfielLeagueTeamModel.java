/*
 * Holds a sport id with a favourite team's name and id, all set once in the constructor and read
 * through getters; toString prints all three, and serialVersionUID fixes the serialized form.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;

public class ProfielLeagueTeamModel implements Serializable {

	private static final long serialVersionUID = 1L;
	private int mSportsId = 0;
	private String mFavTeamName = "", mFavTeamId = "";

	public ProfielLeagueTeamModel(int mSportsId, String mFavTeamName,
			String mFavTeamId) {
		this.mSportsId = mSportsId;
		this.mFavTeamName = mFavTeamName;
		this.mFavTeamId = mFavTeamId;
	}

	public int getmSportsId() {
		return mSportsId;
	}

	public String getmFavTeamName() {
		return mFavTeamName;
	}

	public String getmFavTeamId() {
		return mFavTeamId;
	}

	@Override
	public String toString() {
		return "ProfielLeagueTeamModel [mSportsId=" + mSportsId
				+ ", mFavTeamName=" + mFavTeamName + ", mFavTeamId="
				+ mFavTeamId + "]";
	}
}
