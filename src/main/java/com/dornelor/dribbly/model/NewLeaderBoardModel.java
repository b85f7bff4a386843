/*
 * Holds one leaderboard row: user id, country, unique id, games played and won, user name, image
 * URL, title and cash amount. All are set once in the constructor and read through the getters or
 * toString.
 */
package com.dornelor.dribbly.model;

public class NewLeaderBoardModel
{
	private int mCash = 0;
	private int mUserId = 0; 
	private int mTotalPlayed = 0;
	private int mTotalWon = 0;
	private String mCountry = "";
	private String mUniqueId = "";
	private String mUserName = "";
	private String mImageUrl = "";
	private String mTitle = "";
	
	/**
	 * The argument order differs from the field order: plays sits between uniqueId and userName,
	 * and spendCash comes last and is stored as mCash. The title is a copy of userName, so
	 * getmTitle and getmUserName return the same string.
	 */
	public NewLeaderBoardModel(int userId, String country, String uniqueId, int plays,
			String userName, int won, String imageUrl,int spendCash)
	{
		super();
		this.mUserId = userId;
		this.mCountry = country;
		this.mUniqueId = uniqueId;
		this.mTotalPlayed = plays;
		this.mUserName = userName;
		this.mTotalWon = won;
		this.mImageUrl = imageUrl;
		mTitle = userName;
		this.mCash =  spendCash;
	}

	/**
	 * @return the mImageUrl
	 */
	public String getmImageUrl()
	{
		return mImageUrl;
	}

	/**
	 * @return the mTitle
	 */
	public String getmTitle()
	{
		return mTitle;
	}

	
	/**
	 * @return the mCash
	 */
	public int getmCash()
	{
		return mCash;
	}
	/**
	 * @return the mUserId
	 */
	public int getmUserId()
	{
		return mUserId;
	}

	/**
	 * @return the mCountry
	 */
	public String getmCountry()
	{
		return mCountry;
	}

	/**
	 * @return the mUniqueId
	 */
	public String getmUniqueId()
	{
		return mUniqueId;
	}

	/**
	 * @return the mTotalPlayed
	 */
	public int getmTotalPlayed()
	{
		return mTotalPlayed;
	}

	/**
	 * @return the mUserName
	 */
	public String getmUserName()
	{
		return mUserName;
	}

	/**
	 * @return the mTotalWon
	 */
	public int getmTotalWon()
	{
		return mTotalWon;
	}
	/**
	 * Lists every field as name=value pairs inside "LeaderBoard [...]".
	 */
	@Override
	public String toString()
	{
	    return "LeaderBoard [mImageUrl=" + mImageUrl + ", mTitle=" + mTitle
	            + ", mCash=" + mCash + ", mUserId=" + mUserId + ", mCountry="
	            + mCountry + ", mUniqueId=" + mUniqueId + ", mTotalPlayed=" + mTotalPlayed
	            + ", mUserName=" + mUserName + ", mTotalWon=" + mTotalWon + "]";
	}
		
}
