/*
 * Holds one game listing's display data, copied from constructor arguments into fields that
 * getters read back. The integer join flag is turned into a boolean by getValue. The image URL is
 * the only field that can change after construction, through its setter.
 */
package com.dornelor.dribbly.model;

public class FeatureList {

	private int mGameId = 0;
	private String mGameUnigueId;
	private String mPrizePool;
	private String mGameName;
	private String mSessionScheduledDate;
	private int mLeagueId = 0;
	private int mSize = 0;
	private double mEnteryFee;
	private double mSalaryCap;
	private String mGameStartDate;
	private String mGameStartIn;
	private String mToday;
	private String mLeagueDesc;
	private boolean mIsJoin;
	private String mImageUrl;

	public FeatureList(int gameId, String uniqueGameId, String prizePool,
			String gameName, String sessionScheduledDate, int leagueId,
			int size, double enteryFee, double salaryCap, String gameStart,
			String gameStartDate, String draftingStyleDesc,
			String specialPrize, int isJoin, int participantCount,
			String gameStartIn, String today, String leagueDesc,
			String imageUrl) {
		this.mGameId = gameId;
		this.mGameUnigueId = uniqueGameId;
		this.mPrizePool = prizePool;
		this.mGameName = gameName;
		this.mSessionScheduledDate = sessionScheduledDate;
		this.mLeagueId = leagueId;
		this.mSize = size;
		this.mEnteryFee = enteryFee;
		this.mSalaryCap = salaryCap;
		this.mGameStartDate = gameStartDate;
		this.mGameStartIn = gameStartIn;
		this.mToday = today;
		// Stored as a boolean, so the original integer cannot be read back later.
		this.mIsJoin = getValue(isJoin);
		this.mLeagueDesc = leagueDesc;
		setmImageUrl(imageUrl);

	}

	public int getmGameId() {
		return mGameId;
	}

	public String getmGameUnigueId() {
		return mGameUnigueId;
	}

	public String getmPrizePool() {
		return mPrizePool;
	}

	public String getmGameName() {
		return mGameName;
	}

	public String getmSessionScheduledDate() {
		return mSessionScheduledDate;
	}

	public String getmLeagueDesc() {
		return mLeagueDesc;
	}

	public int getmLeagueId() {
		return mLeagueId;
	}

	public int getmSize() {
		return mSize;
	}

	public double getmEnteryFee() {
		return mEnteryFee;
	}

	public double getmSalaryCap() {
		return mSalaryCap;
	}

	public String getmGameStartDate() {
		return mGameStartDate;
	}

	public boolean ismIsJoin() {
		return mIsJoin;
	}

	public String getmGameStartIn() {
		return mGameStartIn;
	}

	public String getmToday() {
		return mToday;
	}

	/**
	 * Only the exact value 1 counts as joined, so 0, 2 or -1 all give false.
	 */
	private boolean getValue(int isJoin) {
		boolean isValue = false;

		if (isJoin == 1) {
			isValue = true;
		}

		return isValue;
	}

	/**
	 * Prints every stored field except the image URL.
	 */
	@Override
	public String toString() {
		return "FeatureList [mGameId=" + mGameId + ", mGameUnigueId="
				+ mGameUnigueId + ", mPrizePool=" + mPrizePool + ", mGameName="
				+ mGameName + ", mSessionScheduledDate="
				+ mSessionScheduledDate + ", mLeagueDesc=" + mLeagueDesc
				+ ", mLeagueId=" + mLeagueId + ", mSize=" + mSize
				+ ", mEnteryFee=" + mEnteryFee + ", mSalaryCap=" + mSalaryCap
				+ ", mGameStartDate=" + mGameStartDate + ", mIsJoin=" + mIsJoin
				+ ", mGameStartIn=" + mGameStartIn + ", mToday=" + mToday + "]";
	}

	public String getmImageUrl() {
		return mImageUrl;
	}

	public void setmImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

}
