/*
 * Describes one allowed position: a line-up position number, a position id, a name and a duplicate
 * name, all fixed at construction. It also carries a selection flag that starts false and is the
 * only value that can change afterwards.
 */
package com.dornelor.dribbly.model;

public class AllowedPositionList {
	private int mLeagueLineUpPosition = 0;
	private int mLeaguePositionId = 0;
	private String mPositionName = "";
	private String mDuplicatePositionName = "";
	/**
	 * This is the only field with a setter, so callers can toggle selection without rebuilding the
	 * object.
	 */
	private boolean mIsSelected = false;

	public AllowedPositionList(int mainLineUpPosition, int leaguePositionId,
			String leaguePositionName, String duplicatePositionName) {
		this.mLeagueLineUpPosition = mainLineUpPosition;
		this.mLeaguePositionId = leaguePositionId;
		this.mPositionName = leaguePositionName;
		this.mDuplicatePositionName = duplicatePositionName;
	}

	public boolean ismIsSelected() {
		return mIsSelected;
	}

	public void setmIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

	public String getmDuplicatePositionName() {
		return mDuplicatePositionName;
	}

	public int getmLeagueLineUpPosition() {
		return mLeagueLineUpPosition;
	}

	public int getmLeaguePositionId() {
		return mLeaguePositionId;
	}

	public String getmPositionName() {
		return mPositionName;
	}

	/**
	 * Prints the four constructor values and leaves out the selection flag.
	 */
	@Override
	public String toString() {
		return "AllowedPositionList [mLeagueLineUpPosition="
				+ mLeagueLineUpPosition + ", mLeaguePositionId="
				+ mLeaguePositionId + ", mPositionName=" + mPositionName
				+ ", mDuplicatePositionName=" + mDuplicatePositionName + "]";
	}

}
