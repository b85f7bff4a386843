/*
 * Lets the user fill lineup position slots with players while keeping within a salary budget.
 * onCreate reads the role lists, the game id and the per-team limit from the launching intent,
 * then posts creation of a tabbed fragment that shares the same selection listener. The search box
 * sends roster queries, and onResponse turns each reply into a player list with already placed
 * players marked. mSelectListner changes the slots in mGridPlayerList and the static remaining
 * balance, redraws the donut budget gauge and returns a status code. Back and the header buttons
 * hand mGridPlayerList back to the caller with result code 1000.
 */
package com.dornelor.dribbly.Screens.LineUp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.DonutProgress;
import com.dornelor.dribbly.Adapter.PlayerListAdapter;
import com.dornelor.dribbly.Adapter.PositionGridAdapter;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.LineUpParser;
import com.dornelor.dribbly.Screens.Header.HeaderSearchLayout;
import com.dornelor.dribbly.listner.SelectPositionListner;
import com.dornelor.dribbly.model.LineUpDetailModel;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.TeamRolesList;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.Random;

public class ChoosePlayerNewActivity extends FragmentActivity implements
		HttpConnector.HttpResponseListener {
	/**
	 * Tab value from the intent's key.tab.num extra, passed on to the tabs fragment; being static,
	 * it keeps the last value across instances.
	 */
	private static String mDivValue = "";
	/**
	 * Remaining budget, static and public. It is lowered when a player is assigned and raised when
	 * one is removed, and it drives the donut gauge.
	 */
	public static float mAvailableBal = 0;
	private GridView mGridPosition;
	private PositionGridAdapter mPositionGridAdapter;
	private ArrayList<TeamRolesList> mContentList = new ArrayList<TeamRolesList>();
	private SwipyRefreshLayout mSwipeRefreshWidget;
	private int mPosition = 0;
	private ArrayList<TeamRolesList> mGridPlayerList;
	private ArrayList<TeamRolesList> mRoleList;
	private HeaderSearchLayout mHeaderLayout;
	private LinearLayout mLayoutOriginalViewLl, mLayout_SearchLl;
	private EditText mSearchEt;
	private ImageView mSearchCrowssIv;
	private LineUpDetailModel mLineUpModel;
	private PlayerListAdapter mPlayerAdapter;
	private ArrayList<LineUpPlayer> finalList;
	private SessionParam mSessionParams;
	private DonutProgress mDonutPb;
	private String mSalaryCap, mGameUniqueId;
	private Handler reload;
	private ArrayList<TeamRolesList> mPositonList;
	private SlidingTabsColorsFragment fragment;
	private ArrayList<TeamRolesList> mGridPlayerTemp;
	private int MAX_PLAYER_PER_TEAM;
	private static final String KEY_TAB_INDEX = "key.tab.index";
	private static final String KEY_TAB_NUM = "key.tab.num";
	/**
	 * Budget as read at start-up; the accept button writes it back as the balance and bonus
	 * balance.
	 */
	private float mAvailableTempBal;
	private Context mContext;
	private ListView mPlayerList;
	/**
	 * Position filter sent with every search: empty for the first tab, otherwise the name of the
	 * role behind the selected tab.
	 */
	public static String tabPosition = "";
	private String mLine;
	/**
	 * Used as the result code passed to setResult on every exit path, not as a request code.
	 */
	private final int REQUEST_FOR_CHOOSE_PLAYER = 1000;
	private float mInvestAmount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_choose_player__new_layout);
		mContext = this;
		// PlayerListAdapter keeps these counters in static fields that outlive an activity, so
		// they are cleared before this screen builds anything.
		PlayerListAdapter.mListCount = null;
		PlayerListAdapter.mTeamListCount = null;
		setHeader();

		// The list extras are read only when the tab key is present; otherwise the lists stay
		// null, the grid is not filled and the gauge still uses salaryCapC.
		if (getIntent().getStringExtra(KEY_TAB_NUM) != null) {
			mDivValue = getIntent().getStringExtra(KEY_TAB_NUM);
			MAX_PLAYER_PER_TEAM = getIntent().getIntExtra("maxplayerperTeam",
					0);
			// Stores the per-team cap in preferences as well as in MAX_PLAYER_PER_TEAM, which the
			// selection listener checks.
			new DribblyPreferences(mContext)
					.setMaxLimit(MAX_PLAYER_PER_TEAM);
			mRoleList = (ArrayList<TeamRolesList>) getIntent()
					.getSerializableExtra("rolelist");
			mGridPlayerList = (ArrayList<TeamRolesList>) getIntent()
					.getSerializableExtra("rolegridlist");
			mGameUniqueId = getIntent().getStringExtra("game_unique_id");
			mPositonList = (ArrayList<TeamRolesList>) getIntent()
					.getSerializableExtra("position_list");
			// Refers to the same list object as mGridPlayerList, so slot changes made by the
			// listener show through both fields.
			mGridPlayerTemp = mGridPlayerList;
			mInvestAmount = getIntent().getFloatExtra("investmoney", 0);
		}
		mSalaryCap = getIntent().getStringExtra("salaryCapC");
		init();
		if (mGridPlayerList != null) // set grid on List
		{
			mPositionGridAdapter.setViewAllContentList(mGridPlayerList);
		}
		// The fragment transaction is posted to run on a later pass of the main loop, after
		// onCreate and init have finished building the grid and search views.
		reload = new Handler();
		reload.post(new Runnable() {

			@Override
			public void run() {
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();

				// The fragment gets the same mSelectListner and mGridPlayerList, so selections
				// made on any tab change this activity's slots and balance.
				fragment = new SlidingTabsColorsFragment(mRoleList,
						mGameUniqueId, mDivValue, mGridPlayerList,
						mSelectListner);
				transaction.replace(R.id.sample_content_fragment, fragment);
				transaction.commit();

			}

		});
	}

	private void init() {
		mSessionParams = new SessionParam(mContext);
		// Both the live and the saved budget start from the temp balance preference.
		mAvailableBal = new DribblyPreferences(mContext).getTempBalace();
		mAvailableTempBal = new DribblyPreferences(mContext).getTempBalace();
		mDonutPb = (DonutProgress) findViewById(R.id.game_badge_tv);
		if (mInvestAmount > 0) {
			mAvailableBal = new DribblyPreferences(mContext).getTempBalace();
			mAvailableTempBal = new DribblyPreferences(mContext)
					.getTempBalace();
		}
		setDonutProgressBar(mAvailableBal);
		mLayoutOriginalViewLl = (LinearLayout) findViewById(R.id.layout_original_ll);
		mLayout_SearchLl = (LinearLayout) findViewById(R.id.layout_serachList_ll);
		mSearchEt = (EditText) findViewById(R.id.search_et);
		TypefaceUtil.SetFontToEdittext(mContext, mSearchEt,
				TypefaceUtil.REGULAR);
		mSearchCrowssIv = (ImageView) findViewById(R.id.search_cross_iv);
		// Copies the starting budget into both the balance and bonus balance preferences.
		new DribblyPreferences(mContext).setBalance(mAvailableBal);
		new DribblyPreferences(mContext).setBonusBalance(mAvailableBal);
		mPlayerList = (ListView) findViewById(R.id.playerList);
		mGridPosition = (GridView) findViewById(R.id.positionGrid);
		mPositionGridAdapter = new PositionGridAdapter(mContext, null);
		mGridPosition.setAdapter(mPositionGridAdapter);
		mSearchEt.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action is handled; it hides the keyboard, and
				// non-empty text goes out with the fixed request code 12.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					if (v.getText().toString() != null
							&& v.getText().toString().length() > 0) {
						getRosterPlayerDetail(v.getText().toString(),
								mGameUniqueId, 0, tabPosition);
					}
					return true;
				}
				return false;
			}
		});
		// Empties the result list, then clears the text; afterTextChanged then sees length 0 and
		// sends no request.
		mSearchCrowssIv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPlayerAdapter != null) {
					mPlayerAdapter.setList(null);
				}
				mSearchEt.setText("");
			}
		});

		mSearchEt
				.addTextChangedListener(passwordWatcher);

	}

	/**
	 * Turns the budget into the gauge: max is the salary cap and progress is the balance, both cut
	 * to whole numbers. Integer division gives the label, so a balance of 48750 shows as "$48K".
	 * Nothing is drawn when salaryCapC was not passed.
	 */
	private void setDonutProgressBar(float availableBal) {// set DONUT progress
															// bar
		if (mSalaryCap != null) {
			int salaryCap = (int) Float.parseFloat(mSalaryCap);
			int mAvailBal = (int) availableBal;
			int mSize = salaryCap;
			int i = mSize - mAvailBal;
			mDonutPb.setProgress((int) (availableBal));
			mDonutPb.setProgress(0);
			mDonutPb.setText("$" + mAvailBal / 1000 + "K");

			mDonutPb.setPrefixText("");
			mDonutPb.setSuffixText("");
			mDonutPb.setInnerBottomText("RESTAN");
			// progress text color set here
			mDonutPb.setTextColor(getResources().getColor(R.color.white));

			mDonutPb.setInnerBottomTextColor(getResources().getColor(
					R.color.white));

			mDonutPb.setMax(mSize);
			mDonutPb.setProgress(mAvailBal);
		}
	}

	/**
	 * Same roster query as getRosterPlayerDetail, but with the caller's request code, so
	 * onResponse can tell the latest typed query from earlier ones.
	 */
	private void getRosterPlayerDetailWatcher(String tabName,
			String gameUniqueId, int mRequestCode, int offset, String pos) {
		System.out.println("getRosterPlayerDetailWatcher_______________");
		HTTPRequest mHttpRequest = new HTTPRequest();
		HttpConnector httpConnector = new HttpConnector(mContext, null,
				DialogUtil.createProgressDialog(mContext, 0));
		String mJsonData = mHttpRequest.getRosterSearchListJSON(gameUniqueId,
				tabName, offset, pos);
		httpConnector.setHttpResponseListener(this);
		httpConnector.executeAsync("lineup/get_player_roster",
				mRequestCode, "post", true, mJsonData.toString(),
				null, 1, true);

	}
	/**
	 * Runs a search on every edit that leaves text in the box; each edit gets a new random request
	 * code, and onResponse drops replies to any older code.
	 */
	private final TextWatcher passwordWatcher = new TextWatcher() {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// nothing to do
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// nothing to do
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s.length() != 0) {

				randaomRequestCode = getNumber();

				// the current tab decides which position is searched
				if (null != fragment.mViewPager) {
					// Tab 0 searches every position, and tab n maps to mRoleList entry n-1; for
					// example, the third tab (index 2) uses the second role's position name.
					int position = fragment.mViewPager.getCurrentItem();
					if (position == 0) {
						tabPosition = "";
					} else {
						tabPosition = mRoleList.get(position - 1)
								.getmLineUpPositionName();
					}
				}

				getRosterPlayerDetailWatcher(s.toString(), mGameUniqueId,
						randaomRequestCode, 0, tabPosition);
			}

		}
	};

	/**
	 * nextInt(501) yields 0 to 500, so the result lies in 500 to 1000 inclusive. That range never
	 * includes the fixed code 12 used by the keyboard search.
	 */
	protected int getNumber() {
		final int min = 500; // set as you need
		final int max = 1000; // set as you need
		Random rand = new Random();
		int xRand = rand.nextInt((max - min) + 1) + min;

		return xRand;
	}

	/**
	 * Wires the header: one button finishes without a result, two toggle the search bar after
	 * emptying the list, and one saves the balances and returns the slots.
	 */
	private void setHeader() {
		mHeaderLayout = new HeaderSearchLayout(findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow,
				R.string.CHOOSE_PLAYER, R.drawable.icon_arrow_right);
		mHeaderLayout.setListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mPlayerAdapter != null) {
					mPlayerAdapter.setList(null);
				}
				setSearchVisibility();
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Before returning, the current budget becomes the temp balance and the start-up
				// budget is written to balance and bonus balance.
				Intent returnIntent = new Intent();
				new DribblyPreferences(mContext)
						.setTempBalance(mAvailableBal);
				new DribblyPreferences(mContext)
				.setBalance(mAvailableTempBal);
				new DribblyPreferences(mContext)
				.setBonusBalance(mAvailableTempBal);
				returnIntent.putExtra("rolegridlist", mGridPlayerList);
				setResult(REQUEST_FOR_CHOOSE_PLAYER, returnIntent);
				finish();

			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayerAdapter != null) {
					mPlayerAdapter.setList(null);
				}
				setSearchVisibility();

			}
		});
		mHeaderLayout.setListenerSearchBar(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Utility.hideSoftKeyboard(mSearchEt);
				setSearchVisibility();
			}
		}, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns the slots just as onBackPressed does, without touching the stored
				// balances.
				Intent returnIntent = new Intent();
				returnIntent.putExtra("rolegridlist", mGridPlayerList);
				setResult(REQUEST_FOR_CHOOSE_PLAYER, returnIntent);
				finish();

			}
		});

	}

	/**
	 * Keyboard search path; it always uses request code 12, which onResponse handles in its
	 * switch.
	 */
	private void getRosterPlayerDetail(String tabName, String gameUniqueId,
			int offset, String pos) {
		System.out.println("getRosterPlayerDetail_______________");
		HTTPRequest mHttpRequest = new HTTPRequest();
		HttpConnector httpConnector = new HttpConnector(mContext, null,
				DialogUtil.createProgressDialog(mContext, 0));
		String mJsonData = mHttpRequest.getRosterSearchListJSON(gameUniqueId,
				tabName, offset, pos);
		httpConnector.setHttpResponseListener(this);
		httpConnector.executeAsync("lineup/get_player_roster",
				12,
				"post", true, mJsonData.toString(), null,
				1, true);

	}

	/**
	 * Toggles the search panel, so the same call both opens and closes it.
	 */
	protected void setSearchVisibility() {
		if (mLayout_SearchLl.getVisibility() == View.GONE) {
			mHeaderLayout.setSearchBar(mContext, mSearchEt);
			mLayout_SearchLl.setVisibility(View.VISIBLE);
		} else {
			mLayout_SearchLl.setVisibility(View.GONE);
			mHeaderLayout.removeSearch(mContext, mSearchEt);
		}
	}

	@Override
	public void onBackPressed() {
		// Returns the current slot list to the caller before closing.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("rolegridlist", mGridPlayerList);
		setResult(REQUEST_FOR_CHOOSE_PLAYER, returnIntent);
		finish();
		super.onBackPressed();
	}

	/**
	 * Code of the most recent typed search; a reply whose code does not match is ignored by the
	 * second block of onResponse.
	 */
	private int randaomRequestCode;

	@Override
	public void onResponse(int reqCode, int status, String json) {
		// Both paths parse the roster reply the same way: they build a fresh adapter, mark the
		// players already placed, and show an empty list when nothing came back or the reply had
		// no players.
		switch (reqCode) {

		case 12:
			if (json != null) {
				LineUpParser newLineUpParser = new LineUpParser();
				newLineUpParser.parseRosterPlayerJsonResponse(json.toString(),
						"");
				mLineUpModel = newLineUpParser.getLineUpDetailModel();

				if (mLineUpModel != null
						&& mLineUpModel.getmLineUpPlayerList() != null
						&& mLineUpModel.getmLineUpPlayerList().size() > 0) {

					mPlayerAdapter = new PlayerListAdapter(mContext, null,
							null, null, mSelectListner, mPositonList,
							mGameUniqueId, mRoleList);
					mPlayerList.setAdapter(mPlayerAdapter);
					finalList = mLineUpModel.getmLineUpPlayerList();
					// handle all the same unique id tag
					for (int i = 0; i < finalList.size(); i++) {
						// A player counts as already placed when some filled entry in mPositonList
						// has the same unique id and the same session game id, compared without
						// regard to case.
						for (int j = 0; j < mPositonList.size(); j++) {
							if (mPositonList.get(j).getmLineUpPlayerObj() != null) {

								if (finalList.get(i).getmPUnique() != null
										&& finalList
												.get(i)
												.getmPUnique()
												.equalsIgnoreCase(
														mPositonList.get(j)
																.getmLineUpPlayerObj()
																.getmPUnique())
										&& finalList
												.get(i)
												.getmPSessionGameUniqueId()
												.equalsIgnoreCase(
														mPositonList.get(j)
																.getmPSessionGameId())) {
									finalList.get(i).setmIsSelected(true);

								}
							}
						}
					}

					// The adapter is given the list only after marking, so selected rows show as
					// selected from the start.
					mPlayerAdapter.setList(finalList);
				} else {
					if (mPlayerAdapter == null) {
						mPlayerAdapter = new PlayerListAdapter(mContext, null,
								null, null, mSelectListner, mPositonList,
								mGameUniqueId, mRoleList);
					}
					// With no results, the current adapter, or a new one if none exists yet, gets
					// an empty list, so the previous results disappear.
					mPlayerAdapter.setList(new ArrayList());
				}
			}
			break;

		}

		// Checked after the switch and separately from it; a code of 12 never equals a code from
		// getNumber, so at most one block runs for a reply.
		if (randaomRequestCode == reqCode) {
			if (json != null) {
				LineUpParser newLineUpParser = new LineUpParser();
				newLineUpParser.parseRosterPlayerJsonResponse(json.toString(),
						"");
				mLineUpModel = newLineUpParser.getLineUpDetailModel();

				if (mLineUpModel != null
						&& mLineUpModel.getmLineUpPlayerList() != null
						&& mLineUpModel.getmLineUpPlayerList().size() > 0) {

					mPlayerAdapter = new PlayerListAdapter(mContext, null,
							null, null, mSelectListner, mPositonList,
							mGameUniqueId, mRoleList);
					mPlayerList.setAdapter(mPlayerAdapter);
					finalList = mLineUpModel.getmLineUpPlayerList();
					// handle all the same unique id tag
					for (int i = 0; i < finalList.size(); i++) {
						for (int j = 0; j < mPositonList.size(); j++) {
							if (mPositonList.get(j).getmLineUpPlayerObj() != null) {

								// As in case 12, a match needs the same unique id and the same
								// session game id.
								if (finalList.get(i).getmPUnique() != null
										&& finalList
												.get(i)
												.getmPUnique()
												.equalsIgnoreCase(
														mPositonList.get(j)
																.getmLineUpPlayerObj()
																.getmPUnique())
										&& finalList
												.get(i)
												.getmPSessionGameUniqueId()
												.equalsIgnoreCase(
														mPositonList.get(j)
																.getmPSessionGameId())) {
									finalList.get(i).setmIsSelected(true);

								}
							}
						}
					}

					mPlayerAdapter.setList(finalList);
				} else {
					if (mPlayerAdapter == null) {
						mPlayerAdapter = new PlayerListAdapter(mContext, null,
								null, null, mSelectListner, mPositonList,
								mGameUniqueId, mRoleList);
					}
					mPlayerAdapter.setList(new ArrayList());
				}
			}
		}
	}

	@Override
	public void onCancel(boolean isCancled) {

	}

	/**
	 * Picks the slot name for a player. First, a slot already holding this player id in the same
	 * session wins. Next comes the first free slot, with assigned id "0", whose multi-position
	 * list contains the player's position. Failing that, a free slot whose name contains that
	 * position keeps the passed-in name, as long as the name is not empty. For example, with an
	 * empty passed-in name and no match, the player's own position is returned.
	 */
	protected String getSelectedPossition(String mPositionNameTemp,
			String postPositon, String playerId, String mSessionUniqueId) {
		String position = mPositionNameTemp;
		for (TeamRolesList mTeamRole : mGridPlayerList) {
			if (mTeamRole.getmAssignedPlayerId().equalsIgnoreCase(playerId)
					&& mTeamRole
							.getmPSessionGameId()
							.equalsIgnoreCase(
									mSessionUniqueId)) {
				position = mTeamRole.getmLineUpPositionName();
				return position;
			}
		}

		for (TeamRolesList mTeamRole : mGridPlayerList) {
			if (mTeamRole.getMultiPosition().contains(postPositon)
					&& mTeamRole.getmAssignedPlayerId().equalsIgnoreCase("0")) {
				position = mTeamRole.getmLineUpPositionName();
				return position;
			} else if (mTeamRole.getmLineUpPositionName().contains(postPositon)
					&& !position.equalsIgnoreCase("")
					&& mTeamRole.getmAssignedPlayerId()
							.equalsIgnoreCase("0")) {
				return position;
			}
		}

		if (!position.equalsIgnoreCase("")) {

		} else {
			position = postPositon;
		}

		return position;
	}

	/**
	 * implementing select/deselect position
	 **/
	private SelectPositionListner mSelectListner = new SelectPositionListner() {

		@Override
		public int selectPosition(String mPlayerPosition,
				boolean mSelected, String mPositionNameTemp,
				LineUpPlayer mLineUpPlayerObj) {
			int count = 0;
			int mMaxPlayerCount = 0;
			int mTempNumberOfMatchCount = 0;
			// Counts filled slots whose player has the same team abbreviation, and takes the
			// position limit from the slot whose name equals the player's position; the last such
			// slot wins.
			for (TeamRolesList mTeamRole : mGridPlayerList) {
				if (mTeamRole.getmLineUpPlayerObj() != null
						&& mTeamRole
								.getmLineUpPlayerObj()
								.getmPTeamAbbrevation()
								.equalsIgnoreCase(
										mLineUpPlayerObj
												.getmPTeamAbbrevation())) {
					mTempNumberOfMatchCount++;
				}

				if (mTeamRole.getmLineUpPositionName().equalsIgnoreCase(
						mLineUpPlayerObj.getmPPosition())) {
					mMaxPlayerCount = mTeamRole.getmLineUpMaxPlayerPosition();
				}
			}
			// count ends up as the number of filled slots whose player's position equals
			// mPositionNameTemp; it is compared with mMaxPlayerCount below.
			for (TeamRolesList mTeamRole : mGridPlayerList) {
				if (mTeamRole.getmAssignedPlayerId() == null && mTeamRole
						.getmAssignedPlayerId().equalsIgnoreCase("0")) {
					continue;
				} else {
					if (mTeamRole.getmLineUpPlayerObj() != null) {
						if (mTeamRole
								.getmLineUpPlayerObj()
								.getmPPosition()
								.equalsIgnoreCase(mPositionNameTemp)) {
							count++;
						}
					}
				}
			}
			// Index kept in step with the loop below, so mGridPlayerList.get(i) is the slot
			// mTeamRole being checked.
			int i = 0;
			String mPositionName = getSelectedPossition(mPositionNameTemp,
					mLineUpPlayerObj.getmPPosition(),
					mLineUpPlayerObj.getmPUnique(),
					mLineUpPlayerObj.getmPSessionGameUniqueId());
			// Publishes the chosen slot name through a static field on the adapter.
			PlayerListAdapter.SELECTED_POSITION = mPositionName;
			// Assigning needs enough budget, but an already selected player passes regardless, so
			// removing a player is never blocked by the balance.
			if (Double.parseDouble(mLineUpPlayerObj.getmPSalary()) <= mAvailableBal
					|| mLineUpPlayerObj.ismIsSelected()) {

				for (TeamRolesList mTeamRole : mGridPlayerList) {

					if (mTeamRole.getmLineUpPositionName().equalsIgnoreCase(
							mPositionName)) {

						// Only slots in the player's session, or unassigned slots whose session id
						// is "0", are considered.
						if (mTeamRole
								.getmPSessionGameId()
								.equalsIgnoreCase(
										mLineUpPlayerObj
												.getmPSessionGameUniqueId())
								|| mTeamRole.getmPSessionGameId()
										.equalsIgnoreCase("0")) {

							if ((mTeamRole.getmAssignedPlayerId().equalsIgnoreCase(
									"0")
									|| mTeamRole.getmPSessionGameId()
											.equalsIgnoreCase("0"))
									&& count < mMaxPlayerCount) {
								// Index kept in step with the inner loop; it is incremented on
								// both the skip branch and the normal path, so get(j) is
								// mTeamRoles.
								int j = 0;

								for (TeamRolesList mTeamRoles : mGridPlayerList) {

									if (!mTeamRoles
											.getmLineUpPositionName()
											.contains(mPositionName)) {
										j++;
										if (mPositionNameTemp
												.equalsIgnoreCase(mTeamRoles
														.getmLineUpPositionName())) {
											if (count > mMaxPlayerCount - 1) {
												PlayerListAdapter.MAX_POSt = mTeamRoles
														.getmLineUpMaxPlayerPosition();
												return 1;
											}

										}
										continue;

									}
									// This player already fills a slot of the chosen position, so
									// selecting again removes them: the salary goes back to the
									// budget and the slot is reset to "0".
									if (mTeamRoles.getmAssignedPlayerId()
											.equalsIgnoreCase(
													mPlayerPosition)
											&& mTeamRoles
													.getmPSessionGameId()
													.equalsIgnoreCase(
															mLineUpPlayerObj
																	.getmPSessionGameUniqueId())) {

										mAvailableBal = mAvailableBal
												+ Float.parseFloat(mLineUpPlayerObj.getmPSalary());
										mSessionParams
												.setmSalaryCap(mAvailableBal);

										setDonutProgressBar(mAvailableBal);
										mGridPlayerList.get(j)
												.setmIsSelected(false);
										mGridPlayerList.get(j)
												.setmAssignedPlayerId("0");
										mGridPlayerList.get(j)
												.setmPSessionGameId("0");

										mPositionGridAdapter
												.notifyDataSetChanged();
										mGridPlayerList.get(j)
												.setmLineUpPlayerObj(null);

										return 3;
									}

									if (mPositionNameTemp
											.equalsIgnoreCase(mTeamRoles
													.getmLineUpPositionName())) {
										if (count > mMaxPlayerCount - 1) {
											PlayerListAdapter.MAX_POSt = mTeamRoles
													.getmLineUpMaxPlayerPosition();
											return 1;
										}

									}
									j++;
								}

								// Full when count reaches the limit; for example, with a limit of
								// 2 and two players already at that position, the result is 1.
								if (count > mMaxPlayerCount - 1) {
									PlayerListAdapter.MAX_POSt = mTeamRole
											.getmLineUpMaxPlayerPosition();
									return 1;
								}
								if (mTempNumberOfMatchCount >= MAX_PLAYER_PER_TEAM) { // limit
																						// of
																						// players
																						// from
																						// one
																						// team
										return 5;
								}
								// Assigning: with a budget of 50000 and a salary of 8000, the
								// balance becomes 42000 and the gauge reads "$42K".
								mAvailableBal = mAvailableBal
										- Float.parseFloat(mLineUpPlayerObj.getmPSalary());
								
								mSessionParams.setmSalaryCap(mAvailableBal);
								setDonutProgressBar(mAvailableBal);
								mGridPlayerList.get(i).setmIsSelected(true);
								mGridPlayerList.get(i).setmAssignedPlayerId(
										mPlayerPosition);
								mGridPlayerList.get(i).setmPSessionGameId(
										mLineUpPlayerObj
												.getmPSessionGameUniqueId());
								mPositionGridAdapter.notifyDataSetChanged();
								mGridPlayerList.get(i).setmLineUpPlayerObj(
										mLineUpPlayerObj);
								return 2;

							}
							else{
								// This slot is taken; when it holds this same player, the player
								// is removed and the salary is refunded.
								if(mTeamRole.getmAssignedPlayerId().equalsIgnoreCase(mPlayerPosition)){
									mAvailableBal = mAvailableBal
											+ Float.parseFloat(mLineUpPlayerObj.getmPSalary());
									mSessionParams.setmSalaryCap(mAvailableBal);
									setDonutProgressBar(mAvailableBal);
									mGridPlayerList.get(i).setmIsSelected(false);
									mGridPlayerList.get(i).setmAssignedPlayerId("0");
									mGridPlayerList.get(i).setmPSessionGameId("0");
	
									mPositionGridAdapter.notifyDataSetChanged();
									mGridPlayerList.get(i).setmLineUpPlayerObj(
											null);
									return 3;
								}
								
								
								
								// With the team limit reached, any slot holding this player id is
								// cleared and the salary refunded (code 3); otherwise the result
								// is 1.
								if (mTempNumberOfMatchCount >= MAX_PLAYER_PER_TEAM) {
									int k =0;
									for(TeamRolesList mRole : mGridPlayerList){
										if(mRole.getmAssignedPlayerId().equalsIgnoreCase(mPlayerPosition)){
											mAvailableBal = mAvailableBal
													+ Float.parseFloat(mLineUpPlayerObj.getmPSalary());
											mSessionParams.setmSalaryCap(mAvailableBal);
											setDonutProgressBar(mAvailableBal);
											mGridPlayerList.get(k).setmIsSelected(false);
											mGridPlayerList.get(k).setmAssignedPlayerId("0");
											mGridPlayerList.get(k).setmPSessionGameId("0");

											mPositionGridAdapter.notifyDataSetChanged();
											mGridPlayerList.get(k).setmLineUpPlayerObj(
													null);
											return 3;
										}
										k++;
									}
									return 1;
								}
								
							}

						}
					}
					i++;
				}
					// No slot accepted or released the player; the limit of the last slot whose
					// name contains the player's position is published before returning 0.
					mPositionGridAdapter.notifyDataSetChanged();
					for (TeamRolesList mTeamRole : mGridPlayerList) {
						if (mTeamRole.getmLineUpPositionName().contains(mLineUpPlayerObj.getmPPosition())) {
							PlayerListAdapter.MAX_POSt = mTeamRole
									.getmLineUpMaxPlayerPosition();
						}
					}
					return 0;

			} else {
				return 4;
			}

		}
	};

}
