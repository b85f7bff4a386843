/*
 * Holds the full description of one game: identity, prize and fee figures, schedule strings,
 * league and draft settings, the selected matches, plus lists of prize lines, teams and
 * participants. Two constructors fill it. The long one sets nearly every value the getters read,
 * while the short one fills only the settings chosen when a game is set up and leaves the rest at
 * Java defaults. After construction almost all state is read through getters; only the invite
 * string, the public flag and the minimum size can be changed. It declares Serializable, so
 * instances can be passed where a Serializable is required.
 */
package com.dornelor.dribbly.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GameDetailModel implements Serializable {

	/**
	 * Starts at 0 and stays 0 when the short constructor is used, since that constructor never
	 * assigns it.
	 */
	private int mGameId = 0;
	private String mGameUnigueId;
	private String mPrizePool;
	private String mGameName;
	private int mSize = 0;
	/**
	 * Set only by the short constructor or setmMinSize; the long constructor leaves it at 0, so
	 * code reading it must allow for a zero minimum.
	 */
	private int mMinSize = 0;
	private String mSessionScheduledDate;
	private double mEnteryFee;
	private String mNumberOfWinnersId;
	private double mSalaryCap;
	private String mLeague_desc;
	private String mDuration_desc;
	private String mNumberOfWinnersDesc;
	private String league_drafting_styles_id;
	private String mMatch1;
	private String mMatch2;
	private String mBuckets;
	private int mSeasonWeekId;
	private int mLeagueId = 0;
	private String mSelectedMatch;
	private String total_user_joined;
	private boolean mIsJoin;
	private boolean mIsPublic;
	private String game_date;
	private int mParticipantCount;
	private ArrayList<String> mPrizeDetail;
	private String mGameStartIn;
	private String mToday;
	private ArrayList<TeamDetailModel> mTeamList;
	private ArrayList<ParticipantDetailModel> mParticiapntListt;
	private int mMaxPlayerPerTeam;
	
	/**
	 * Only the long constructor assigns this count; otherwise it stays 0.
	 */
	private int mCountDetailList = 0;
	
	
	
	/**
	 * Starts as an empty string rather than null, and no constructor touches it, so getmInvites
	 * returns empty text until setmInvites is called.
	 */
	private String mInvites = "";

	/**
	 * Fills every field except mMinSize and mInvites, which keep 0 and the empty string. The lists
	 * are stored as given, not copied, so later changes the caller makes to them show through the
	 * getters.
	 */
	public GameDetailModel (int mGameId , String mGameUnigueId , String mPrizePool, 
			String mGameName,int mSize, String mSessionScheduledDate, double mEnteryFee,
			String mNumberOfWinnersId, double mSalaryCap, String mLeague_desc, String mDuration_desc, 
			String mNumberOfWinnersDesc, String league_drafting_styles_id, String mMatch1, 
			String mMatch2, String mBuckets , int mSeasonWeekId, int mLeagueId, String mSelectedMatch, 
			String total_user_joined, boolean mIsJoin, String game_date, int mParticipantCount, 
			ArrayList<String> mPrizeDetail, String mGameStartIn, String mToday , 
			ArrayList<TeamDetailModel> mTeamList,int mCountDetailList,
			ArrayList<ParticipantDetailModel> mParticiapntListt,
			int mMaxPlayerPerTeam,boolean mIsPrivate){
		
		this.mGameId = mGameId;
		this.mGameUnigueId = mGameUnigueId;
		this.mPrizePool = mPrizePool;
		this.mGameName = mGameName;
		this.mSize = mSize;
		this.mSessionScheduledDate = mSessionScheduledDate;
		this.mEnteryFee = mEnteryFee;
		this.mNumberOfWinnersId = mNumberOfWinnersId;
		this.mSalaryCap = mSalaryCap;
		this.mLeague_desc = mLeague_desc;
		this.mDuration_desc = mDuration_desc;
		this.mNumberOfWinnersDesc = mNumberOfWinnersDesc;
		this.league_drafting_styles_id = league_drafting_styles_id;
		this.mMatch1 = mMatch1;
		this.mMatch2 = mMatch2;
		this.mBuckets = mBuckets;
		this.mSeasonWeekId = mSeasonWeekId;
		this.mLeagueId = mLeagueId;
		this.mSelectedMatch = mSelectedMatch;
		this.total_user_joined = total_user_joined;
		this.mIsJoin = mIsJoin;
		this.game_date = game_date;
		this.mParticipantCount = mParticipantCount;
		this.mPrizeDetail = mPrizeDetail;
		this.mGameStartIn = mGameStartIn;
		this.mToday = mToday;
		this.mTeamList = mTeamList;
		this.mCountDetailList = mCountDetailList;
		this.mParticiapntListt = mParticiapntListt;
		this.mMaxPlayerPerTeam = mMaxPlayerPerTeam;
		
		// The final argument goes through the setter and is stored unchanged in mIsPublic, which
		// isPublic then returns as is.
		setmIsPublic(mIsPrivate);
	}

	/**
	 * Takes only the values set when building a game. The id, unique id, prize pool, session date,
	 * league and winners descriptions, matches, join state, participant data and max players per
	 * team are left null, 0 or false, and mInvites stays empty.
	 */
	public GameDetailModel (String mGameName,int mMinSize,int mSize,double mEnteryFee,
			String mNumberOfWinnersId, double mSalaryCap, String mDuration_desc,
			String league_drafting_styles_id, String mBuckets ,  
			int mSeasonWeekId, int mLeagueId, String mSelectedMatch, 
			String game_date, ArrayList<TeamDetailModel> mTeamList){
		
		this.mGameName = mGameName;
		this.mSize = mSize;
		// Unlike the long constructor, this one records a minimum size, so mMinSize carries a set
		// value only for objects built here or set later.
		setmMinSize(mMinSize);
		this.mEnteryFee = mEnteryFee;
		this.mNumberOfWinnersId = mNumberOfWinnersId;
		this.mSalaryCap = mSalaryCap;
		this.mDuration_desc = mDuration_desc;
		this.league_drafting_styles_id = league_drafting_styles_id;
		this.mBuckets = mBuckets;
		this.mSeasonWeekId = mSeasonWeekId;
		this.mLeagueId = mLeagueId;
		this.mSelectedMatch = mSelectedMatch;
		this.game_date = game_date;
		this.mTeamList = mTeamList;
	}
	
	
	/**
	 * @return the mMaxPlayerPerTeam
	 */
	public int getmMaxPlayerPerTeam() {
		return mMaxPlayerPerTeam;
	}

	/**
	 * @return the mGameId
	 */
	public int getmGameId() {
		return mGameId;
	}

	/**
	 * @return the mGameUnigueId
	 */
	public String getmGameUnigueId() {
		return mGameUnigueId;
	}

	/**
	 * @return the mPrizePool
	 */
	public String getmPrizePool() {
		return mPrizePool;
	}

	/**
	 * @return the mGameName
	 */
	public String getmGameName() {
		return mGameName;
	}

	/**
	 * @return the mSize
	 */
	public int getmSize() {
		return mSize;
	}

	/**
	 * @return the mSessionScheduledDate
	 */
	public String getmSessionScheduledDate() {
		return mSessionScheduledDate;
	}

	/**
	 * @return the mEnteryFee
	 */
	public double getmEnteryFee() {
		return mEnteryFee;
	}

	/**
	 * @return the mNumberOfWinnersId
	 */
	public String getmNumberOfWinnersId() {
		return mNumberOfWinnersId;
	}

	/**
	 * @return the mSalaryCap
	 */
	public double getmSalaryCap() {
		return mSalaryCap;
	}

	/**
	 * @return the mLeague_desc
	 */
	public String getmLeague_desc() {
		return mLeague_desc;
	}

	/**
	 * @return the mDuration_desc
	 */
	public String getmDuration_desc() {
		return mDuration_desc;
	}

	/**
	 * @return the mNumberOfWinnersDesc
	 */
	public String getmNumberOfWinnersDesc() {
		return mNumberOfWinnersDesc;
	}

	/**
	 * @return the league_drafting_styles_id
	 */
	public String getLeague_drafting_styles_id() {
		return league_drafting_styles_id;
	}

	/**
	 * @return the mMatch1
	 */
	public String getmMatch1() {
		return mMatch1;
	}

	/**
	 * @return the mMatch2
	 */
	public String getmMatch2() {
		return mMatch2;
	}

	/**
	 * @return the mBuckets
	 */
	public String getmBuckets() {
		return mBuckets;
	}

	/**
	 * @return the mSeasonWeekId
	 */
	public int getmSeasonWeekId() {
		return mSeasonWeekId;
	}

	/**
	 * @return the mLeagueId
	 */
	public int getmLeagueId() {
		return mLeagueId;
	}

	/**
	 * @return the mSelectedMatch
	 */
	public String getmSelectedMatch() {
		return mSelectedMatch;
	}

	/**
	 * @return the total_user_joined
	 */
	public String getTotal_user_joined() {
		return total_user_joined;
	}

	/**
	 * @return the mIsJoin
	 */
	public boolean ismIsJoin() {
		return mIsJoin;
	}

	/**
	 * @return the game_date
	 */
	public String getGame_date() {
		return game_date;
	}

	/**
	 * @return the mParticipantCount
	 */
	public int getmParticipantCount() {
		return mParticipantCount;
	}

	/**
	 * @return the mPrizeDetail
	 */
	public ArrayList<String> getmPrizeDetail() {
		// Returns the stored list itself; it is null when the short constructor built this object.
		return mPrizeDetail;
	}

	/**
	 * @return the mGameStartIn
	 */
	public String getmGameStartIn() {
		return mGameStartIn;
	}

	/**
	 * @return the mToday
	 */
	public String getmToday() {
		return mToday;
	}

	/**
	 * @return the mTeamList
	 */
	public ArrayList<TeamDetailModel> getmTeamList() {
		// Returns the same list reference passed to either constructor, so edits through it change
		// this object's team list.
		return mTeamList;
	}


	/**
	 * @return the mCountDetailList
	 */

	public int getmCountDetailList() {
		return mCountDetailList;
	}
	

	/**
	 * @return the mParticiapntListt
	 */
	
	public ArrayList<ParticipantDetailModel> getmParticiapntListt() {
		// Null when built by the short constructor, which has no participant argument.
		return mParticiapntListt;
	}
	/**
	 * @return the mInvites
	 */
	public String getmInvites() {
		return mInvites;
	}

	/**
	 * @param mInvites the mInvites to set
	 */
	public void setmInvites(String mInvites) {
		this.mInvites = mInvites;
	}

	/**
	 * @return the mIsPublic
	 */
	public boolean isPublic() {
		return mIsPublic;
	}

	/**
	 * @param mIsPrivate the value to store as mIsPublic
	 */
	public void setmIsPublic(boolean mIsPrivate) {
		this.mIsPublic = mIsPrivate;
	}

	public int getmMinSize() {
		return mMinSize;
	}

	public void setmMinSize(int mMinSize) {
		this.mMinSize = mMinSize;
	}
	
}
