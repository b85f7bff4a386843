/*
 * Holds one entry of a game list: ids, names, prize and fee figures, start and schedule strings,
 * sport and league ids, and the join, cancel and winner state. Two filled constructors take
 * integer join and cancel flags and turn each into a boolean through getValue. The longer one also
 * stores a set of snake_case string fields that the shorter one leaves null. An empty constructor
 * leaves everything at Java defaults. Apart from the sport id and winner text, values are only
 * read after construction, and toString prints a subset of the fields.
 */
package com.dornelor.dribbly.model;

public class GameListModel {
	
	private int mGameId = 0;
	private String mGameUnigueId;
	private String mPrizePool;
	private String mGameName;
	private String mSessionScheduledDate;
	private int mLeagueId = 0;
	private int mSize = 0;
	private int mSportId = 0;
	private double mEnteryFee;
	private double mSalaryCap;
	private String mGameStart;
	private String mGameStartDate;
	private String mDraftingStyleDesc;
	private String mSpecialPrize;
	private boolean mIsJoin;
	private boolean mIsCancel;
	/**
	 * Kept as text, not a boolean; isWinner returns it unchanged and it is null after the empty
	 * constructor.
	 */
	private String mIsWinner;
	/**
	 * Public and not assigned by any constructor here, so it stays 0 unless other code writes it
	 * directly.
	 */
	public int mGameStatus = 0;
	private int mParticipantCount;
	private String mGameStartIn;
	private String mToday;
	
	/**
	 * These fields are set only by the longer constructor; after the shorter or empty constructor
	 * they are null.
	 */
	private String user_id;
	private String game_type;
	private String league_drafting_styles_id;
	private String duration_id;
	private String season_week_id;
	private String total_user_joined;
	private String prize_distributed;
	private String sports_desc;
	private String game_date;
	private String compare_date;
	private String is_uncapped;
	
	
	/**
	 * Leaves every field at its default: ids and counts 0, flags false, strings null.
	 */
	public GameListModel(){
		
	}
	
	/**
	 * Takes no snake_case fields, so their getters return null for objects built here. Join and
	 * cancel arrive as ints and become true only when equal to 1.
	 */
	public GameListModel(int mGameId , String mGameUnigueId , String mPrizePool, 
			String mGameName, String mSessionScheduledDate, int mLeagueId,
			int mSize,double mEnteryFee, double mSalaryCap, String mGameStart,
			String mGameStartDate, String mDraftingStyleDesc, String mSpecialPrize,
			int mIsJoin,int mIsCancel, int mParticipantCount, String mGameStartIn, 
			String mToday ,int mSportId,String mIsWinner){
		
		this.mGameId = mGameId;
		this.mGameUnigueId = mGameUnigueId;
		this.mPrizePool = mPrizePool;
		this.mGameName = mGameName;
		this.mSessionScheduledDate = mSessionScheduledDate;
		this.mLeagueId = mLeagueId;
		this.mSize = mSize;
		this.mEnteryFee = mEnteryFee;
		this.mSalaryCap = mSalaryCap;
		this.mGameStart = mGameStart;
		this.mGameStartDate = mGameStartDate;
		this.mDraftingStyleDesc = mDraftingStyleDesc;
		this.mSpecialPrize = mSpecialPrize;
		this.mParticipantCount = mParticipantCount;
		this.mGameStartIn = mGameStartIn;
		this.mToday = mToday;
		this.mIsJoin = getValue(mIsJoin);
		this.mIsCancel = getValue(mIsCancel);
		// Sport id goes through its setter here but is assigned directly in the other constructor;
		// either way the same value is stored.
		setmSportId(mSportId);
		this.mIsWinner = mIsWinner;
		
	}

	/**
	 * Same as the shorter constructor plus eleven string fields stored exactly as passed;
	 * numeric-looking ones such as season_week_id and duration_id are not parsed.
	 */
	public GameListModel(int mGameId , String mGameUnigueId , String mPrizePool, 
			String mGameName,String mSessionScheduledDate, int mLeagueId,
			int mSize,double mEnteryFee, double mSalaryCap, String mGameStart,
			String mGameStartDate, String mDraftingStyleDesc, String mSpecialPrize,
			int mIsJoin,int mIsCancel, int mParticipantCount, String mGameStartIn,
			String mToday ,int mSportId, String user_id, String game_type, 
			String league_drafting_styles_id, String duration_id, String season_week_id, 
			String total_user_joined, String prize_distributed, String sports_desc, 
			String game_date, String compare_date, String is_uncapped,String mIsWinner){
		
		this.mGameId = mGameId;
		this.mGameUnigueId = mGameUnigueId;
		this.mPrizePool = mPrizePool;
		this.mGameName = mGameName;
		this.mSessionScheduledDate = mSessionScheduledDate;
		this.mLeagueId = mLeagueId;
		this.mSize = mSize;
		this.mSportId = mSportId;
		this.mEnteryFee = mEnteryFee;
		this.mSalaryCap = mSalaryCap;
		this.mGameStart = mGameStart;
		this.mGameStartDate = mGameStartDate;
		this.mDraftingStyleDesc = mDraftingStyleDesc;
		this.mSpecialPrize = mSpecialPrize;
		this.mIsJoin = getValue(mIsJoin);
		this.mIsCancel = getValue(mIsCancel);
		this.mParticipantCount = mParticipantCount;
		this.mGameStartIn = mGameStartIn;
		this.mToday = mToday;
		this.user_id = user_id;
		this.game_type = game_type;
		this.league_drafting_styles_id = league_drafting_styles_id;
		this.duration_id = duration_id;
		this.season_week_id = season_week_id;
		this.total_user_joined = total_user_joined;
		this.prize_distributed = prize_distributed;
		this.sports_desc = sports_desc;
		this.game_date = game_date;
		this.compare_date = compare_date;
		this.is_uncapped = is_uncapped;
		this.mIsWinner = mIsWinner;
	}

	
	
	public String getUser_id() {
		return user_id;
	}

	public String getGame_type() {
		return game_type;
	}

	public String getLeague_drafting_styles_id() {
		return league_drafting_styles_id;
	}

	public String getDuration_id() {
		return duration_id;
	}

	public String getSeason_week_id() {
		return season_week_id;
	}

	public String getTotal_user_joined() {
		return total_user_joined;
	}

	public String getPrize_distributed() {
		return prize_distributed;
	}

	public String getSports_desc() {
		return sports_desc;
	}

	public String getGame_date() {
		return game_date;
	}

	public String getCompare_date() {
		return compare_date;
	}

	public String getIs_uncapped() {
		return is_uncapped;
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
	 * @return the mSessionScheduledDate
	 */
	public String getmSessionScheduledDate() {
		return mSessionScheduledDate;
	}

	/**
	 * @return the mLeagueId
	 */
	public int getmLeagueId() {
		return mLeagueId;
	}

	/**
	 * @return the mSize
	 */
	public int getmSize() {
		return mSize;
	}

	/**
	 * @return the mEnteryFee
	 */
	public double getmEnteryFee() {
		return mEnteryFee;
	}

	/**
	 * @return the mSalaryCap
	 */
	public double getmSalaryCap() {
		return mSalaryCap;
	}

	/**
	 * @return the mGameStart
	 */
	public String getmGameStart() {
		return mGameStart;
	}

	/**
	 * @return the mGameStartDate
	 */
	public String getmGameStartDate() {
		return mGameStartDate;
	}

	/**
	 * @return the mDraftingStyleDesc
	 */
	public String getmDraftingStyleDesc() {
		return mDraftingStyleDesc;
	}

	/**
	 * @return the mSpecialPrize
	 */
	public String getmSpecialPrize() {
		return mSpecialPrize;
	}

	/**
	 * @return the mIsJoin
	 */
	public boolean ismIsJoin() {
		// True only if a constructor received 1 for the join flag; false after the empty
		// constructor.
		return mIsJoin;
	}

	/**
	 * @return the mIsCancel
	 */
	public boolean ismIsCancel() {
		// True only if a constructor received 1 for the cancel flag; any other int gives false.
		return mIsCancel;
	}
	
	/**
	 * @return the mParticipantCount
	 */
	public int getmParticipantCount() {
		return mParticipantCount;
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
	 * Maps a 0/1 flag to a boolean: only 1 gives true, so 0, 2 or -1 all give false.
	 */
	private boolean getValue(int isTrue){
		boolean value = false;
		
		if(isTrue == 1)
			value = true;
		
		return value;
		
	}

	/**
	 * Lists fields up to mToday only; sport id, winner text, game status and the snake_case fields
	 * are not printed.
	 */
	@Override
	public String toString() {
		return "GameListModel [mGameId=" + mGameId + ", mGameUnigueId="
				+ mGameUnigueId + ", mPrizePool=" + mPrizePool
				+ ", mGameName=" + mGameName + ", mSessionScheduledDate="
				+ mSessionScheduledDate + ", mLeagueId=" + mLeagueId
				+ ", mSize=" + mSize + ", mEnteryFee=" + mEnteryFee
				+ ", mSalaryCap=" + mSalaryCap + ", mGameStart=" + mGameStart
				+ ", mGameStartDate=" + mGameStartDate
				+ ", mDraftingStyleDesc=" + mDraftingStyleDesc
				+ ", mSpecialPrize=" + mSpecialPrize + ", mIsJoin=" + mIsJoin
				+ ", mIsCancel=" + mIsCancel + ", mParticipantCount="
				+ mParticipantCount + ", mGameStartIn=" + mGameStartIn
				+ ", mToday=" + mToday + "]";
	}

	/**
	 * @return the mSportId
	 */
	public int getmSportId() {
		return mSportId;
	}

	/**
	 * @param mSportId the mSportId to set
	 */
	public void setmSportId(int mSportId) {
		this.mSportId = mSportId;
	}

	/**
	 * @return the mIsWinner
	 */
	public String isWinner() {
		return mIsWinner;
	}

	/**
	 * @param isWinner the mIsWinner to set
	 */
	public void setWinner(String isWinner) {
		this.mIsWinner = isWinner;
	}
	
}
