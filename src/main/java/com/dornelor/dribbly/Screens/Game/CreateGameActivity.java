/*
 * Builds a screen where the user sets up a game: choose a league, public or private type, a daily
 * date and time or a week, the matches to include, participant limits, an entry fee and a prize
 * structure, then post it to the server. Data arrives through a chain of asynchronous requests,
 * each tagged with a request code that onResponse switches on: 22 on start, 23 after a league is
 * picked, 24 once a day or week is set, 25 to check the prize combination, 29 for the drafting
 * style and 28 for creation itself. Spinner listeners, text watchers and returned activity results
 * write the choices into activity fields. isValid reads those fields and builds the
 * GameDetailModel that the create request sends. When creation succeeds, the lineup screen opens
 * for the new game and this activity finishes.
 */
package com.dornelor.dribbly.Screens.Game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.CreateCustomAdapter;
import com.dornelor.dribbly.Adapter.InflateMatchAdapter;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Base.SortSportDurationModelID;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Parser.CreateGameParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivity;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.listner.SelectLeagueListner;
import com.dornelor.dribbly.model.CreateGameModel;
import com.dornelor.dribbly.model.GameDetailModel;
import com.dornelor.dribbly.model.SportsDurationModel;
import com.dornelor.dribbly.model.TeamDetailModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and as the response listener for every
 * HttpConnector it starts, so all request results come back through onResponse.
 */
public class CreateGameActivity extends BaseFragmentActivity implements View.OnClickListener,
		HttpConnector.HttpResponseListener {
	private TabFragment mtabFragment;
	private Context context;
	private HeaderNavigationLayout mHeaderLayout;
	private ErrorLayout mErrorLayout;
	private CreateGameViewHolder createGameViewHolder;
	/**
	 * Matches shown in the list; response 24 replaces it with the loaded matches or with an empty
	 * list.
	 */
	private ArrayList<TeamDetailModel> mMatchList;
	/**
	 * createGameModel comes from request 22 (sizes, fees, participant bounds, time labels,
	 * sports), createGameModelDetail from 23 (dates, weeks, winner options, salary cap) and
	 * createGameModelTeamDetail from 24 (matches).
	 */
	private CreateGameModel createGameModel, createGameModelDetail, createGameModelTeamDetail;
	private String mLeagueId = null;
	private String mLeagueName = null;
	/**
	 * A sport id of 0 means no league has been chosen yet. Game type 1 is private and 0 is public,
	 * as set in onClick. Duration type 1 is daily and 2 is weekly.
	 */
	private int mSelectedSPortId = 0, mSelectedGameType = 1, mSelectedDurationType = 1;
	/**
	 * Starts at "1" and keeps that value until a successful response 29 overwrites it.
	 */
	private String mLeagueDraftingId = "1";
	/**
	 * A value of 0 means no time has been picked; setDailyTIme also treats -1 as no time.
	 */
	private int mSelectedDailyLabel = 0;
	private String mSelectedDailyLabelNAme = "";
	private int mSelectedParticipantsId = 0;
	private String mSelectedParticipantsLabel = "";
	/**
	 * Starts at 0, and setBottomData sets it back to 0; isValid rejects only the value -1.
	 */
	private int mSelectedEntrFeesId = 0;
	private String mSelectedEntrFeesLabel = "";
	private int mSelectedPrizingId = 0;
	private String mSelectedPrizingLabel = "";
	private String mSelectedDateNAME = "";
	/**
	 * The date placeholder added in resetDataOnView has id -1, so any value below zero means no
	 * date, and isValid rejects it for daily games.
	 */
	private int mSelectedDateId = -1;
	private int mYear;
	private int mMonth;
	private int mDay;
	private Calendar mCalendar;
	private int mSelectedWeeklyId = 0;
	private String mSelectedWeeklyNAME = "";
	private String mSelectedWeeklyDate = "";
	private String mSelectedSPortDesc = "";
	private final int DURATION_DAILY = 1;
	private final int DURATION_WEEKLY = 2;
	private int mSelectedDuration = DURATION_DAILY;
	/**
	 * These tags pick which spinners disableSpinner toggles and are also passed to
	 * CreateCustomAdapter when a spinner is bound.
	 */
	private final int SPINNER_DATE = 1;
	private final int SPINNER_TIME = 2;
	private final int SPINNER_PARTICIPANTS = 3;
	private final int SPINNER_ENTRY_FEES = 4;
	private final int SPINNER_PRIZING = 5;
	/**
	 * Filled from response 28 and passed as extras to the lineup screen.
	 */
	private String mGameUniqueId = "", mGameName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_game_activity);
		context = this;
		setTabFragment();
		// The view holder has to exist before disableSpinner runs, because that method reads its
		// spinners. The SPINNER_DATE call falls through to the time case, so all five spinners
		// start disabled.
		createGameViewHolder = new CreateGameViewHolder(findViewById(R.id.container_rl), this);
		disableSpinner(false, SPINNER_DATE);
		setHeader();
		mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
		// The calendar is moved back one day, and mDay takes a further day off that day of the
		// month; for example, on the 10th the calendar lands on the 9th and mDay becomes 8.
		mCalendar = Calendar.getInstance();
		mCalendar.add(Calendar.DATE, -1);

		mYear = mCalendar.get(Calendar.YEAR);
		mMonth = mCalendar.get(Calendar.MONTH);
		mDay = mCalendar.get(Calendar.DATE) - 1;
		// Sends request 22, which starts the load chain that every later request depends on.
		getDataOnLoad();
	}

	/**
	 * SPINNER_DATE has no break. It sets the fee, participants and prize spinners to isEnable and
	 * then falls into SPINNER_TIME, which sets the time and date spinners. Any other type changes
	 * nothing.
	 */
	private void disableSpinner(boolean isEnable, int spinnerType) {
		switch (spinnerType) {
		case SPINNER_DATE:
			createGameViewHolder.mentryFeesSpnr.setEnabled(isEnable);
			createGameViewHolder.mParticipantsSpnr.setEnabled(isEnable);
			createGameViewHolder.mPrizeSpnr.setEnabled(isEnable);
		case SPINNER_TIME:
			createGameViewHolder.mSelectDateAllEtSpnr.setEnabled(isEnable);
			createGameViewHolder.mDateSpnr.setEnabled(isEnable);
			break;

		default:
			break;
		}

	}

	private void setTabFragment() {
		// Finds the tab fragment hosted in the layout and activates its create-game tab; the cast
		// needs the tabfragment view to be a TabFragment.
		mtabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.tabfragment);
		mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_CREATE_GAME, updateAccountBallanceListner);

	}
	/**
	 * Left empty, so balance updates cause no action on this screen.
	 */
	@Override
	public void UpdateAccountBallanceListneronClickListner() {
		
	}
	 

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 203 is the league picker started from onClick. The returned LEAGUE_ID is stored as
		// the sport id and triggers request 23 through setLeagueName.
		if (resultCode == RESULT_OK && requestCode == 203) {
			mSelectedSPortId = data.getIntExtra("LEAGUE_ID", 0);
			mSelectedSPortDesc = data.getStringExtra("LEAGUE_NAME");
			setLeagueName(mSelectedSPortId, mSelectedSPortDesc);
		} else if (requestCode == 1018) {
			if (resultCode == RESULT_OK) {
				gameDetail.setmInvites(data.getStringExtra("EMAIL"));
				createGameLeagueRequest(gameDetail);
			} else {
				createGameLeagueRequest(gameDetail);

			}
		} else if (resultCode == RESULT_OK && requestCode == 204) {
			mSelectedWeeklyId = data.getIntExtra("WEEK_ID", 0);
			mSelectedWeeklyNAME = data.getStringExtra("WEEK_NAME");
			mSelectedWeeklyDate = data.getStringExtra("WEEK_DATE");
			setWeekName(mSelectedWeeklyId, mSelectedWeeklyNAME, mSelectedWeeklyDate);
			setDefaultText();
		} else if (resultCode == RESULT_OK && requestCode == 149) {
			String emailList = data.getStringExtra("EMAIL");
			previousEmail = createGameViewHolder.mEmailAddressesEt.getText().toString();
			createGameViewHolder.mEmailAddressesEt.setText(emailList);
		}
		// The superclass still sees every result, including the codes handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Turns the select-all toggle back to its unselected label; it is called after each date, time
	 * or week change.
	 */
	private void setDefaultText() {
		createGameViewHolder.mSelectAllTv.setSelected(false);
		createGameViewHolder.mSelectAllTv.setText(getResources().getString(R.string.SELECT_ALL));
	}

	private void setHeader() {
		mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
		mHeaderLayout.setHeader(0, R.string.CREATE_GAMES, R.string.Create);
		mHeaderLayout.setListener(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isValid is skipped until response 23 has supplied createGameModelDetail, which
				// isValid reads.
				if (createGameModelDetail != null) {
					if (isValid()) {
						// Sends the gameDetail that isValid has just built in its success branch.
						createGameLeagueRequest(gameDetail);
					}
				} else {
					// When no league detail has loaded yet, the message shown is the league-name
					// validation text.
					mErrorLayout.showError(getResources().getString(R.string.validation_League_name), true);
				}
			}
		}, null);
	}

	/**
	 * Checks the form one rule at a time and shows only the first failing rule's message. Only
	 * when every rule passes does it build gameDetail, which the header's Create handler then
	 * sends.
	 */
	protected boolean isValid() {
		String mGameName = createGameViewHolder.mGameNameEt.getText().toString();
		String mEmailInvites = createGameViewHolder.mEmailAddressesEt.getText().toString().trim();
		String salaryCapId = createGameViewHolder.mPrizeValEt.getText().toString().replace("$", "");
		// The value used is the league detail's salary cap id whenever a match adapter exists.
		// With no adapter it is null, but then selectedTeam is empty and validation stops before
		// this value is parsed.
		salaryCapId = leagueMatchAdapter == null ? null : "" + createGameModelDetail.getmSalaryCapId();

		// Both limits stay -1 when their field is empty or not an integer; a min of -1 fails the
		// min rule below.
		int minParticipants = -1;
		try {
			minParticipants = Integer.parseInt(createGameViewHolder.mParticipantsMinEt.getText().toString().trim());
		} catch (Exception e) {

		}
		int maxParticipants = -1;
		try {
			maxParticipants = Integer.parseInt(createGameViewHolder.mParticipantsMaxEt.getText().toString().trim());
		} catch (NumberFormatException e) {

		}

		// Only ticked matches count, and at least two are required.
		ArrayList<TeamDetailModel> selectedTeam = filterList(leagueMatchAdapter == null ? null : leagueMatchAdapter
				.getList());
		boolean result = true;
		if (mGameName == null || mGameName.length() < 1) {
			mErrorLayout.showError(getResources().getString(R.string.validation_League_name), true);
			result = false;
		} else if (mSelectedSPortId == 0) {
			mErrorLayout.showError(getResources().getString(R.string.validation_league), true);
			result = false;
		} else if (mSelectedDateId < 0 && mSelectedDurationType == 1) {
			mErrorLayout.showError(getResources().getString(R.string.validation_date), true);
			result = false;
		} else if (mSelectedDailyLabel == 0 && mSelectedDurationType == 1) {
			mErrorLayout.showError(getResources().getString(R.string.validation_time), true);
			result = false;
		} else if (mSelectedWeeklyId == 0 && mSelectedDurationType == 2) {
			mErrorLayout.showError(getResources().getString(R.string.validation_week), true);
			result = false;
		} else if (selectedTeam == null || selectedTeam.size() <= 1) {
			mErrorLayout.showError(getResources().getString(R.string.validation_select_min_2), true);
			result = false;
		} else if (maxParticipants > createGameModel.mMaxParticFees || maxParticipants < createGameModel.mMinParticFees) {
			mErrorLayout.showError(getResources().getString(R.string.validation_max_part), true);
			result = false;
		} else if (minParticipants == -1 || minParticipants > maxParticipants
				|| minParticipants < createGameModel.mMinParticFees || minParticipants > createGameModel.mMaxParticFees) {
			mErrorLayout.showError(getResources().getString(R.string.validation_min_part), true);
			result = false;
		} else if (mSelectedEntrFeesId == -1) {
			mErrorLayout.showError(getResources().getString(R.string.validation_entryFees), true);
			result = false;
		} else if (mSelectedPrizingId <= 0) {
			mErrorLayout.showError(getResources().getString(R.string.validation_prizing), true);
			result = false;
		} else if (!isCombinationValid) {
			mErrorLayout.showError(getResources().getString(R.string.validation_invalid_combination), true);
			result = false;
		} else if (!isEmailareValid(mEmailInvites, minParticipants)) {
			mErrorLayout.showError(context.getResources().getString(R.string.Please_enter_valid_email), true);
			result = false;
		} else {
			// The entry-fee label and salary cap id are parsed as doubles here, so both must be
			// numeric text. The prizing id, duration type, time label and game type are turned
			// into strings.
			gameDetail = new GameDetailModel(mGameName, minParticipants, maxParticipants,
					Double.parseDouble(mSelectedEntrFeesLabel), mSelectedPrizingId + "",
					Double.parseDouble(salaryCapId), mSelectedDurationType + "", mLeagueDraftingId,
					mSelectedDailyLabel + "", mSelectedWeeklyId, mSelectedSPortId, mSelectedGameType + "", ""
							+ mSelectedDateNAME, selectedTeam);
			gameDetail.setmInvites(mEmailInvites);
			result = true;
		}
		return result;
	}

	protected boolean isEmailareValid(String emailList, int minParticipants) {
		boolean result = false;
		String emails = emailList.toString().trim();
		if (emails.length() > 1) {
			String lastLatter = emails.substring(emails.length() - 1);
			if (lastLatter.equalsIgnoreCase(","))
				emails = emails.substring(0, emails.length() - 1);

			String[] seprateEmails = emails.split(",");
			if (seprateEmails.length >= minParticipants - 1) {

				result = true;
				for (String email : seprateEmails) {
					if (!ValidationUtil.isValidEmail(email)) {
						mErrorLayout.showError(getResources().getString(R.string.validation_create_min_invitaion),
								true);
						result = false;
						break;
					}
				}
			} else {
				mErrorLayout.showError(getResources().getString(R.string.validation_create_min_invitaion), true);
				result = false;
			}
		} else {
			mErrorLayout.showError(getResources().getString(R.string.validation_create_empty_invitaion), true);
			result = false;
		}
		return result;

	}

	/**
	 * Returns a new list holding only the ticked matches; a null input gives an empty list, never
	 * null.
	 */
	private ArrayList<TeamDetailModel> filterList(List<TeamDetailModel> list) {
		ArrayList<TeamDetailModel> teamModelListId = new ArrayList<TeamDetailModel>();
		if (list != null) {

			for (TeamDetailModel teamDetailModel : list) {
				if (teamDetailModel.ismIsselected()) {
					teamModelListId.add(teamDetailModel);
				}
			}
		}
		return teamModelListId;
	}

	/**
	 * Maps the model's getters onto createGameLeague's positional parameters. getmDuration_desc
	 * fills both duration parameters, and the entry fee is cast to int before being turned into
	 * text, so 5.75 becomes "5".
	 */
	protected void createGameLeagueRequest(GameDetailModel gameDetailModel) {
		createGameLeague(gameDetailModel.getmGameName(), gameDetailModel.getmLeagueId() + "",
				gameDetailModel.getmSelectedMatch(), gameDetailModel.getmDuration_desc(),
				gameDetailModel.getmDuration_desc(), gameDetailModel.getGame_date(), gameDetailModel.getmBuckets(),
				gameDetailModel.getmSeasonWeekId() + "", gameDetailModel.getmTeamList(),
				gameDetailModel.getLeague_drafting_styles_id(), gameDetailModel.getmSalaryCap() + "",
				gameDetailModel.getmSize() + "", gameDetailModel.getmMinSize() + "",
				(int) gameDetailModel.getmEnteryFee() + "", gameDetailModel.getmNumberOfWinnersId(),
				gameDetailModel.getmInvites());

	}

	/**
	 * Builds the request JSON with HTTPRequest and posts it to creategame/new_game under code 28;
	 * the result is handled in onResponse case 28.
	 */
	protected void createGameLeague(String game_name, String league_id, String game_type, String league_duration_id,
			String duration_id, String date, String buckets, String season_week_id,
			ArrayList<TeamDetailModel> gamelist, String league_drafting_styles_id, String league_salary_cap_id,
			String size, String minSize, String entry_fee, String league_number_of_winner_id, String invite_email) {

		league_drafting_styles_id.replace("$", "");
		HTTPRequest mHttpRequest = new HTTPRequest();
		String json = mHttpRequest.getCreateLeagueJson(game_name, league_id, game_type, league_duration_id,
				duration_id, date, buckets, season_week_id, gamelist, league_drafting_styles_id, league_salary_cap_id,
				size, minSize, entry_fee, league_number_of_winner_id, invite_email);
		// Every request gets a new connector and its own progress dialog, and this activity is
		// registered before the request runs.
		HttpConnector mHttpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("creategame/new_game", 28, "post", false, json, null, 1, true);

	}

	/**
	 * Sends an empty JSON object under code 22; the response fills the time spinner and the size
	 * and fee lists.
	 */
	private void getDataOnLoad() {
		JSONObject mJSObj = new JSONObject();
		HttpConnector mHttpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("creategame/on_load_data", 22, "post", false, mJSObj.toString(), null, 1, true);

	}

	/**
	 * Sends the chosen sport id under code 23 to load that league's dates, weeks and winner
	 * options.
	 */
	private void getAllGameData(int sportId) {
		HTTPRequest mHttpRequest = new HTTPRequest();
		String json = mHttpRequest.getAllGameDataJson(sportId);
		HttpConnector mHttpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("creategame/get_all_game_data", 23, "post", false, json, null, 1, true);

	}

	/**
	 * The current duration type (1 daily, 2 weekly) is sent as the duration id under code 29.
	 */
	private void getAllGameDraftingId(int leagueDurationId) {

		HTTPRequest mHttpRequest = new HTTPRequest();
		String json = mHttpRequest.getGameDraftingIdJson(leagueDurationId);
		HttpConnector mHttpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("creategame/get_all_drafting_style", 29, "post", false, json, null, 1, true);

	}

	/**
	 * Daily calls pass a time label and a date with an empty week id; weekly calls pass only the
	 * week id. The response arrives as code 24.
	 */
	private void getAllAvailableGamesGameData(String buckets, String date, String durationID, String leagueId,
			String seasonWeekId) {
		HTTPRequest mHttpRequest = new HTTPRequest();
		String json = mHttpRequest.getAllAvailableGamesJson(buckets, date, durationID, leagueId, seasonWeekId);
		HttpConnector mHttpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("creategame/get_available_game_of_the_day_or_week", 24, "post", false, json,
				null, 1, true);

	}

	private void getAPrizingDetailData(String size, String entry_fee, String league_number_of_winner_id) {
		HTTPRequest mHttpRequest = new HTTPRequest();
		// The sport id is taken from the field rather than passed in; the result arrives as code
		// 25.
		String json = mHttpRequest.getAPrizingDetailDataJson(size, entry_fee, league_number_of_winner_id, mSelectedSPortId
				+ "");
		HttpConnector mHttpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("creategame/prize_details_for_game", 25, "post", false, json, null, 1, true);

	}

	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, CreateGameActivity.class);
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.league_et:
			// The league picker opens only after response 22 has supplied a sports list. The
			// current id is passed so the picker can show it.
			if (createGameModel != null && createGameModel.getFilterSportsList() != null) {
				startActivityWithResultAnim(SelectLeagueActivity.getIntent(context)
						.putExtra("SportList", createGameModel.getFilterSportsList())
						.putExtra("spid", mSelectedSPortId), 203);
			}
			break;
		case R.id.public_btn:
			// Public and private are mutually exclusive, and clicking the button that is already
			// selected does nothing.
			if (!createGameViewHolder.mPublicBtn.isSelected()) {
				mSelectedGameType = 0;
				createGameViewHolder.mPublicBtn.setSelected(true);
				createGameViewHolder.mPrivateBtn.setSelected(false);
			}

			break;
		case R.id.private_btn:
			if (!createGameViewHolder.mPrivateBtn.isSelected()) {
				mSelectedGameType = 1;
				createGameViewHolder.mPrivateBtn.setSelected(true);
				createGameViewHolder.mPublicBtn.setSelected(false);
			}

			break;
		case R.id.daily_btn:
			// Switching duration requests the drafting style for the new type and swaps which
			// panel is visible. The other duration's date, time or week choice is kept.
			if (!createGameViewHolder.mDailyBtn.isSelected()) {
				mSelectedDurationType = 1;
				createGameViewHolder.mDailyBtn.setSelected(true);
				createGameViewHolder.mWeeklyBtn.setSelected(false);
				getAllGameDraftingId(mSelectedDurationType);
				createGameViewHolder.mLayoutWeeklyPanelLl.setVisibility(View.GONE);
				createGameViewHolder.mLayoutDailyPanelLl.setVisibility(View.VISIBLE);

			}
			break;
		case R.id.weekly_btn:

			if (!createGameViewHolder.mWeeklyBtn.isSelected()) {
				mSelectedDurationType = 2;
				getAllGameDraftingId(mSelectedDurationType);
				createGameViewHolder.mWeeklyBtn.setSelected(true);
				createGameViewHolder.mDailyBtn.setSelected(false);
				createGameViewHolder.mLayoutWeeklyPanelLl.setVisibility(View.VISIBLE);
				createGameViewHolder.mLayoutDailyPanelLl.setVisibility(View.GONE);				
			}
			break;
		case R.id.layout_weekly_panel_ll:
			// The week picker opens only if the league detail has at least one week.
			if (createGameModelDetail != null && createGameModelDetail.getmSeasonWeeklyList() != null
					&& createGameModelDetail.getmSeasonWeeklyList().size() > 0) {
				startActivityWithResultAnim(
						SelectWeekyDetailActivity.getIntent(context)
								.putExtra("WeeklyList", createGameModelDetail.getmSeasonWeeklyList())
								.putExtra("weekId", mSelectedWeeklyId),
						204);
			}
			break;

		case R.id.select_all_tv:
			// Acts only while the match list is visible. It sets the flag of every match in the
			// adapter's list and flips the label between select-all and unselect-all.
			if (createGameViewHolder.mMatchListLv.getVisibility() == View.VISIBLE) {
				if (createGameViewHolder.mSelectAllTv.isSelected()) {
					createGameViewHolder.mSelectAllTv.setSelected(false);
					if (mMatchList != null && leagueMatchAdapter != null) {
						List<TeamDetailModel> tempList = setList(leagueMatchAdapter.getList(), false);
						leagueMatchAdapter.setList(tempList);
					}
					createGameViewHolder.mSelectAllTv.setText(getResources().getString(R.string.SELECT_ALL));
				} else {
					createGameViewHolder.mSelectAllTv.setSelected(true);
					if (mMatchList != null && leagueMatchAdapter != null) {
						List<TeamDetailModel> tempList = setList(leagueMatchAdapter.getList(), true);
						leagueMatchAdapter.setList(tempList);
					}
					createGameViewHolder.mSelectAllTv.setText(getResources().getString(R.string.UNSELECT_ALL));
				}

			}
			break;
		}
	}

	/**
	 * Changes the list's items in place and returns the same list.
	 */
	private List<TeamDetailModel> setList(List<TeamDetailModel> list, boolean isSelected) {
		for (int j = 0; j < list.size(); j++) {
			list.get(j).setmIsselected(isSelected);
		}
		return list;
	}

	public void setDate(View v) {
	}

	private void setWeekName(int weekId, String weekName, String weekDate) {
		// A nonzero week shows its date and, if a league is chosen, loads that week's matches. A
		// week of 0 puts back the select-week label. The time-week label stays hidden in both
		// cases.
		if (weekId != 0) {
			createGameViewHolder.mTimeWeekTv.setVisibility(View.GONE);
			createGameViewHolder.mWeekTv.setText(weekDate);
			createGameViewHolder.mTimeWeekTv.setText(weekDate);
			if (mSelectedSPortId != 0) {
				getAllAvailableGamesGameData("", "", getDurationSelectedTab(), mSelectedSPortId + "", weekId + "");
			}
		} else {
			createGameViewHolder.mWeekTv.setText(getResources().getString(R.string.SELECT_WEEK));
			createGameViewHolder.mTimeWeekTv.setText("");
			createGameViewHolder.mTimeWeekTv.setVisibility(View.GONE);
		}
	}

	private void setLeagueName(int leagueId, String leagueName) {
		// An id of 0 is ignored. A new league clears the week choice before request 23, so
		// setDataOnView later shows the select-week label again.
		if (leagueId != 0) {
			mSelectedWeeklyId = 0;
			mSelectedWeeklyNAME = "";
			mSelectedWeeklyDate = "";
			createGameViewHolder.mLeagueEt.setText(leagueName);
			getAllGameData(leagueId);
		}
	}

	public void showContactSCReen(View v) {
		// Hides the keyboard, then opens the contact screen with the current invite text and the
		// text that was there before the last contact pick; the result returns as code 149.
		Utility.hideSoftKeyboard(createGameViewHolder.mEmailAddressesEt);
		startActivityWithResultAnim(
				ContactScreen.getIntent(context)
						.putExtra("STRING_EMAIL",
								createGameViewHolder.mEmailAddressesEt.getText().toString().trim())
						.putExtra("previousEmail", previousEmail), 149);

	}

	/**
	 * Binds the form's views and sets their starting state: private type, daily duration, weekly
	 * disabled, prize spinner disabled, and participant fields disabled. As an inner class it also
	 * writes the activity's game type and duration fields.
	 */
	public class CreateGameViewHolder {
		public RelativeLayout mContainerRl;
		private RelativeLayout mEmailCellRl;
		public ScrollView mScrollViewSv;
		public EditText mLeagueEt;
		private EditText mGameNameEt;
		private EditText mParticipantsMinEt;
		private EditText mParticipantsMaxEt;
		private RelativeLayout mMatchHeader;
		public TextView mGameTypeTv;
		public Button mPublicBtn;
		public Button mPrivateBtn;
		public TextView mDurationTv;
		public Button mDailyBtn;
		public Button mWeeklyBtn;
		private Spinner mDateSpnr;
		private Spinner mSelectDateAllEtSpnr;
		private TextView mWeekTv;
		private TextView mTimeWeekTv;
		private LinearLayout mLayoutDailyPanelLl;
		private LinearLayout mLayoutWeeklyPanelLl;
		public TextView mSelectAllTv;
		public ListView mMatchListLv;
		private LinearLayout mListViewContainerLL;
		public Spinner mParticipantsSpnr;
		public TextView mSalaryCapEt;
		public Spinner mPrizeSpnr;
		public TextView mPrizeValEt;
		public Spinner mentryFeesSpnr;
		public RelativeLayout mErrorRl;
		private EditText mEmailAddressesEt;

		public CreateGameViewHolder(View v, View.OnClickListener listener) {
			mContainerRl = (RelativeLayout) v.findViewById(R.id.container_rl);
			mEmailCellRl = (RelativeLayout) v.findViewById(R.id.email_cell_Rl);
			mScrollViewSv = (ScrollView) v.findViewById(R.id.scrollView_sv);

			// The email cell stays hidden until a minimum participant count is typed, as the
			// min-field watcher controls.
			mEmailCellRl.setVisibility(View.GONE);

			mLeagueEt = (EditText) v.findViewById(R.id.league_et);
			mGameNameEt = (EditText) v.findViewById(R.id.gameName_et);
			mParticipantsMinEt = (EditText) v.findViewById(R.id.parti_min_et);
			mParticipantsMaxEt = (EditText) v.findViewById(R.id.parti_max_et);
			mMatchHeader = (RelativeLayout) v.findViewById(R.id.match_header_rl);
			mMatchHeader.setVisibility(View.GONE);

			mGameTypeTv = (TextView) v.findViewById(R.id.game_type_tv);
			mPublicBtn = (Button) v.findViewById(R.id.public_btn);
			mPrivateBtn = (Button) v.findViewById(R.id.private_btn);
			mPublicBtn.setSelected(false);
			mPrivateBtn.setSelected(true);
			mSelectedGameType = 1;
			mDurationTv = (TextView) v.findViewById(R.id.duration_tv);
			mDailyBtn = (Button) v.findViewById(R.id.daily_btn);
			mWeeklyBtn = (Button) v.findViewById(R.id.weekly_btn);
			mWeeklyBtn.setEnabled(false);
			mDailyBtn.setSelected(true);
			TypefaceUtil.SetFontToButton(context, mDailyBtn, TypefaceUtil.BOLD);
			TypefaceUtil.SetFontToButton(context, mWeeklyBtn, TypefaceUtil.BOLD);
			TypefaceUtil.SetFontToButton(context, mPublicBtn, TypefaceUtil.BOLD);
			TypefaceUtil.SetFontToButton(context, mPrivateBtn, TypefaceUtil.BOLD);
			mSelectedDurationType = 1;
			mDateSpnr = (Spinner) v.findViewById(R.id.date_spnr);
			mSelectDateAllEtSpnr = (Spinner) v.findViewById(R.id.select_date_all_et_spnr);
			mWeekTv = (TextView) v.findViewById(R.id.week_tv);
			mTimeWeekTv = (TextView) v.findViewById(R.id.time_week_tv);
			mLayoutDailyPanelLl = (LinearLayout) v.findViewById(R.id.layout_daily_panel_ll);
			mLayoutWeeklyPanelLl = (LinearLayout) v.findViewById(R.id.layout_weekly_panel_ll);
			mLayoutWeeklyPanelLl.setVisibility(View.GONE);
			mSelectAllTv = (TextView) v.findViewById(R.id.select_all_tv);
			mSelectAllTv.setSelected(false);
			mMatchListLv = (ListView) v.findViewById(R.id.match_list_lv);
			mListViewContainerLL = (LinearLayout) v.findViewById(R.id.listview_container_ll);
			mListViewContainerLL.setVisibility(View.GONE);
			mParticipantsSpnr = (Spinner) v.findViewById(R.id.participants_spnr);
			mSalaryCapEt = (TextView) v.findViewById(R.id.salary_cap_tv);
			mPrizeSpnr = (Spinner) v.findViewById(R.id.prize_spnr);
			mPrizeSpnr.setEnabled(false);
			mPrizeValEt = (TextView) v.findViewById(R.id.prize_val_et);
			mentryFeesSpnr = (Spinner) v.findViewById(R.id.entry_fee_spnr);
			mErrorRl = (RelativeLayout) v.findViewById(R.id.error_rl);
			mScrollViewSv.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Log.v("PARENT", "PARENT TOUCH");
					// Touching the scroll view lets the match list's parent intercept touches
					// again; returning false leaves normal scrolling untouched.
					findViewById(R.id.match_list_lv).getParent().requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});

			mEmailAddressesEt = (EditText) v.findViewById(R.id.email_addresses_et);
			mMatchListLv.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Disallow the touch request for parent scroll on touch
					// of child view
					mScrollViewSv.requestDisallowInterceptTouchEvent(true);

					int action = event.getActionMasked();

					switch (action) {
					// Only ACTION_UP gives scrolling back to the ScrollView. Returning false still
					// lets the list handle each event itself.
					case MotionEvent.ACTION_UP:
						mScrollViewSv.requestDisallowInterceptTouchEvent(false);
						break;
					}
					return false;
				}
			});

			// Every click goes to the activity's onClick; ids that onClick has no case for are
			// ignored.
			mContainerRl.setOnClickListener(listener);
			mLeagueEt.setOnClickListener(listener);
			mGameTypeTv.setOnClickListener(listener);
			mPublicBtn.setOnClickListener(listener);
			mPrivateBtn.setOnClickListener(listener);
			mDurationTv.setOnClickListener(listener);
			mDailyBtn.setOnClickListener(listener);
			mWeeklyBtn.setOnClickListener(listener);
			mSelectAllTv.setOnClickListener(listener);
			mSalaryCapEt.setOnClickListener(listener);
			mPrizeValEt.setOnClickListener(listener);
			mLayoutWeeklyPanelLl.setOnClickListener(listener);
			// Participant fields stay disabled until response 24 loads matches. The watchers are
			// attached now but fire only once text is entered.
			mParticipantsMinEt.setEnabled(false);
			mParticipantsMaxEt.setEnabled(false);
			mParticipantsMinEt.addTextChangedListener(textWatcher);
			mParticipantsMaxEt.addTextChangedListener(textWatcherMax);
		}
	}

	@Override
	public void onResponse(int reqCode, int statusCode, String response) {
		// Dispatches on the request code alone; statusCode is not read, and unknown codes do
		// nothing.
		switch (reqCode) {

		case 22:
			CreateGameParser createGameParser = new CreateGameParser();
			// On success, setDataOnLoad resets the form and fills the time spinner. Later steps
			// such as resetDataOnView read createGameModel, so this response must arrive first.
			if (createGameParser.parse(response, context)) {
				createGameModel = createGameParser.getCreateGameModel();
				if (createGameModel != null) {
					setDataOnLoad(createGameModel);
				}
			}
			break;

		case 23:
			CreateGameParser createGameParserDetail = new CreateGameParser();
			// Hides the match list and enables the time and date spinners. It then fills dates and
			// weeks and rebinds the bottom spinners. The final getPrizingData sends nothing,
			// because setBottomData has just reset the ids to 0.
			if (createGameParserDetail.parseDetail(response, context)) {
				createGameModelDetail = createGameParserDetail.getCreateGameModelDetail();
				if (createGameModelDetail != null) {
					createGameViewHolder.mMatchListLv.setVisibility(View.GONE);
					disableSpinner(true, SPINNER_TIME);
					setDataOnView(createGameModelDetail);
					setBottomData();
					getPrizingData();
				}
			}

			break;
		case 24:
			CreateGameParser createGameParserTeamDetail = new CreateGameParser();
			// A model with matches shows the list and enables the participant fields and all
			// spinners. A null model or a parse failure both fall back to an empty list and
			// disabled fields, and a failure also shows the server's message.
			if (createGameParserTeamDetail.parseTeamDetailDetail(response, context)) {
				createGameModelTeamDetail = createGameParserTeamDetail.getCreateGameModelTeamDetail();
				if (createGameModelTeamDetail != null) {
					createGameViewHolder.mMatchListLv.setVisibility(View.VISIBLE);
					createGameViewHolder.mMatchHeader.setVisibility(View.VISIBLE);
					createGameViewHolder.mParticipantsMinEt.setEnabled(true);
					createGameViewHolder.mParticipantsMaxEt.setEnabled(true);
					disableSpinner(true, SPINNER_DATE);
					setDataOnTeamView(createGameModelTeamDetail);
				} else {
					createGameViewHolder.mMatchListLv.setVisibility(View.GONE);
					createGameViewHolder.mMatchHeader.setVisibility(View.GONE);
					createGameViewHolder.mParticipantsMinEt.setEnabled(false);
					createGameViewHolder.mParticipantsMaxEt.setEnabled(false);
					mMatchList = new ArrayList<TeamDetailModel>();
					leagueMatchAdapter = new InflateMatchAdapter(context, selectLeagueListner);
					leagueMatchAdapter.setList(mMatchList);
					createGameViewHolder.mMatchListLv.setAdapter(leagueMatchAdapter);
				}
			} else {
				createGameViewHolder.mMatchListLv.setVisibility(View.GONE);
				createGameViewHolder.mMatchHeader.setVisibility(View.GONE);
				createGameViewHolder.mParticipantsMinEt.setEnabled(false);
				createGameViewHolder.mParticipantsMaxEt.setEnabled(false);
				mMatchList = new ArrayList<TeamDetailModel>();
				leagueMatchAdapter = new InflateMatchAdapter(context, selectLeagueListner);
				leagueMatchAdapter.setList(mMatchList);
				createGameViewHolder.mMatchListLv.setAdapter(leagueMatchAdapter);
				com.dornelor.Widgets.DialogUtil.showOkDialog(context, createGameParserTeamDetail.getMessage(),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Dialog mDialog = (Dialog) v.getTag();
								mDialog.dismiss();
							}
						});
			}

			break;

		case 25:
			CreateGameParser createGameParserPrizeDetail = new CreateGameParser();
			if (createGameParserPrizeDetail.parsePrizeDetail(response, context)) {
				// The combination counts as valid as soon as parsing succeeds, even if there is no
				// data array to display.
				isCombinationValid = true;
				if (createGameParserPrizeDetail.getDataArray() != null) {
					StringBuffer sb = new StringBuffer();
					// Builds numbered entries joined by ", ", each made of the lowercased
					// LOBBY_PRIZE text and a dollar amount. Once the text grows past 100
					// characters, "..." is added and the loop stops. For example, an entry that
					// brings the length to 104 is followed by "..." and nothing more.
					for (int i = 0; i < createGameParserPrizeDetail.getDataArray().length(); i++) {
						if (i != 0) {
							sb.append(", ");
						}
						sb.append((i + 1) + " " + getString(R.string.LOBBY_PRIZE).toLowerCase() + " $");
						try {
							sb.append(createGameParserPrizeDetail.getDataArray().getString(i).toString());
						} catch (JSONException e) {
						}
						if (sb.toString().length() > 100) {
							sb.append("...");
							break;
						}
					}
					createGameViewHolder.mPrizeValEt.setMovementMethod(new ScrollingMovementMethod());
					createGameViewHolder.mPrizeValEt.setText(sb.toString());
				}
			} else {
				// A rejected combination blocks isValid and shows the server's message as the
				// prize field's error.
				isCombinationValid = false;
				createGameViewHolder.mPrizeValEt.setText("");
				createGameViewHolder.mPrizeValEt.setError(createGameParserPrizeDetail.getMessage());
			}
			break;

		case 28:
			BaseParser baseParser = new BaseParser();
			if (baseParser.parse(response)) {
				try {
					// If either key is missing, the exception is printed, the earlier value (empty
					// at first) stays, and the success dialog still shows.
					mGameUniqueId = baseParser.getDataObject().getString("game_unique_id");
					mGameName = baseParser.getDataObject().getString("game_name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				com.dornelor.Widgets.DialogUtil.showOkDialog(context,
						getResources().getString(R.string.Congratulations), baseParser.getMessage(),
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Dialog mDialog = (Dialog) v.getTag();
								mDialog.dismiss();
								// Dismissing the dialog opens the lineup screen for the new game
								// and finishes this screen, so the back button does not return to
								// the form.
								Intent mLineUpIntent = new Intent(CreateGameActivity.this, TeamLineUpActivity.class);
								mLineUpIntent.putExtra("COMING", true);
								mLineUpIntent.putExtra("game_unique_id", "" + mGameUniqueId);
								mLineUpIntent.putExtra("gamejoined", false);
								mLineUpIntent.putExtra("gameName", "" + mGameName);
								startActivity(mLineUpIntent);
								finish();
							}
						});
			}
			break;

		case 29:
			BaseParser baseParser1 = new BaseParser();
			// A failed parse or a missing data object leaves the drafting id as it was, which is
			// "1" at the start.
			if (baseParser1.parse(response)) {
				JSONObject dataObject = baseParser1.getDataObject();
				if (dataObject != null) {
					// the last key of the data object is taken as the drafting style id
					Iterator<String> iter = dataObject.keys();
					while (iter.hasNext()) {
						mLeagueDraftingId = iter.next();
					}
				}
			}
			break;

		}

	}

	private void setBottomData() {
		// Clears the participant, fee and prizing choices and shows the prizing placeholder text,
		// so that getPrizingData stays silent until the user picks again.
		mSelectedParticipantsId = 0;
		mSelectedParticipantsLabel = "";
		mSelectedEntrFeesId = 0;
		mSelectedEntrFeesLabel = "";
		mSelectedPrizingId = 0;
		mSelectedPrizingLabel = "";
		createGameViewHolder.mPrizeValEt.setText(getResources().getString(R.string.prizing_details));
		if (createGameModel.getmSizeList() != null && createGameModel.getmSizeList().size() > 0) {
			CreateCustomAdapter mDateSpinnnerAdapter = new CreateCustomAdapter(context,
					R.layout.layout_durationlist_row, createGameModel.getmSizeList(), true, SPINNER_PARTICIPANTS);
			createGameViewHolder.mParticipantsSpnr.setAdapter(mDateSpinnnerAdapter);
			createGameViewHolder.mParticipantsSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Clears the prizing choice first, then setPrizingList refilters the prize
					// options by the new size and sets the id to -1. The getPrizingData call
					// inside setParticipantsDatae therefore sends nothing.
					SportsDurationModel sportsDurationModel = (SportsDurationModel) parent.getItemAtPosition(position);
					mSelectedPrizingId = 0;
					mSelectedPrizingLabel = "";
					createGameViewHolder.mPrizeValEt.setText("");
					setPrizingList(sportsDurationModel);
					setParticipantsDatae(sportsDurationModel);

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

		if (createGameModel.getmFeesList() != null && createGameModel.getmFeesList().size() > 0) {
			CreateCustomAdapter mDateSpinnnerAdapter = new CreateCustomAdapter(context,
					R.layout.layout_durationlist_row, createGameModel.getmFeesList(), true, SPINNER_ENTRY_FEES);
			createGameViewHolder.mentryFeesSpnr.setAdapter(mDateSpinnnerAdapter);
			createGameViewHolder.mentryFeesSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					SportsDurationModel sportsDurationModel = (SportsDurationModel) parent.getItemAtPosition(position);
					setEntryFeesDatae(sportsDurationModel);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

		// The winner options come from the league detail, so this runs only after response 23.
		if (createGameModelDetail.getmAllNumOfWinnerList() != null
				&& createGameModelDetail.getmAllNumOfWinnerList().size() > 0) {

			CreateCustomAdapter mDateSpinnnerAdapter = new CreateCustomAdapter(context,
					R.layout.layout_durationlist_row, createGameModelDetail.getmAllNumOfWinnerList(), true,
					SPINNER_PRIZING);
			createGameViewHolder.mPrizeSpnr.setAdapter(mDateSpinnnerAdapter);
			createGameViewHolder.mPrizeSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					SportsDurationModel sportsDurationModel = (SportsDurationModel) parent.getItemAtPosition(position);
					setPrizingDatae(sportsDurationModel);
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

	}

	/**
	 * The parameter is the team detail from response 24, while the salary cap is read through this
	 * from the league detail of response 23. A cap of 0 shows empty text. The list height is set
	 * to fit every row, because the list sits inside a ScrollView.
	 */
	private void setDataOnTeamView(CreateGameModel createGameModelDetail) {
		if (createGameModelDetail.getmTeamDetailList() != null) {

			createGameViewHolder.mListViewContainerLL.setVisibility(View.VISIBLE);
			mMatchList = createGameModelDetail.getmTeamDetailList();
			leagueMatchAdapter = new InflateMatchAdapter(context, selectLeagueListner);
			leagueMatchAdapter.setList(mMatchList);
			createGameViewHolder.mMatchListLv.setAdapter(leagueMatchAdapter);
			setListViewHeightBasedOnChildren(createGameViewHolder.mMatchListLv);
		}
		createGameViewHolder.mSalaryCapEt.setText(this.createGameModelDetail.getmSalaryCap().doubleValue() != 0d?"$" + formatter.format(this.createGameModelDetail.getmSalaryCap()):"");

	}

	/**
	 * Filters the winner options by the participant count held in the argument's id. The
	 * placeholder "Estructura de Premios" always goes first. "Top 30%" needs at least 4
	 * participants, any other percentage needs at least 20, and a plain "Top N" needs at least N.
	 * For example, with 10 participants, "Top 30%" and "Top 3" are kept while "Top 10%" and "Top
	 * 15" are dropped.
	 */
	protected void setPrizingList(SportsDurationModel sportsDurationModel) {
		CreateCustomAdapter createCustomAdapter = (CreateCustomAdapter) createGameViewHolder.mPrizeSpnr.getAdapter();
		List<SportsDurationModel> mPrizingList = createGameModelDetail.getmAllNumOfWinnerList();
		// Sorts the league detail's own list in place, so its order changes for every later call.
		Collections.sort(mPrizingList, new SortSportDurationModelID());
		ArrayList<SportsDurationModel> arrayList = new ArrayList<SportsDurationModel>();
		for (SportsDurationModel mSportsDurationModel : mPrizingList) {

			if (mSportsDurationModel.getmSpdes().equalsIgnoreCase("Estructura de Premios")) {
				arrayList.add(0, mSportsDurationModel);
			}
			else if (mSportsDurationModel.getmSpdes().replace("Top", "").trim().contains("%")) {
				// Any text other than the placeholder must reduce to an integer once "Top" and "%"
				// are removed, or parseInt throws.
				int ListValue = Integer.parseInt(mSportsDurationModel.getmSpdes().replace("Top", "").replace("%", "").trim());
				switch (ListValue) {
				case 30:
					if( sportsDurationModel.getmSpId() >= 4)
					{
						arrayList.add(mSportsDurationModel);
					}
					break;

				default:
					if( sportsDurationModel.getmSpId() >= 20)
					{
						arrayList.add(mSportsDurationModel);
					}
					break;
				}
			} else {
				int ListValue = Integer.parseInt(mSportsDurationModel.getmSpdes().replace("Top", "").trim());
				if (sportsDurationModel.getmSpId() >= ListValue) {
					arrayList.add(mSportsDurationModel);
				}
			}
		}
		// After the list is replaced, the spinner returns to the placeholder and the prizing id
		// becomes -1, so the user has to pick a prize structure again.
		createCustomAdapter.setList(arrayList);
		createGameViewHolder.mPrizeSpnr.setSelection(0);
		mSelectedPrizingId = -1;
		createGameViewHolder.mPrizeValEt.setText("");
	}

	public class CustomComparator implements Comparator<SportsDurationModel> {
		@Override
		public int compare(SportsDurationModel o1, SportsDurationModel o2) {
			// Gives 1 when o1's id is below o2's and 0 in every other case.
			return o1.getmSpId() < o2.getmSpId() ? 1 : 0;
		}
	}

	/**
	 * Requires a chosen fee, 0 for a free game, and the other three ids positive; the -1
	 * placeholders and the 0 resets of the others keep it silent.
	 */
	private void getPrizingData() {
		if (mSelectedParticipantsId > 0 && mSelectedEntrFeesId >= 0 && mSelectedPrizingId > 0 && mSelectedSPortId > 0) {
			// The fee id, not its label, is sent as entry_fee. The participant count is sent as
			// the size.
			getAPrizingDetailData(mSelectedParticipantsId + "", mSelectedEntrFeesId + "", mSelectedPrizingId + "");
		}
	}

	private void setParticipantsDatae(SportsDurationModel sportsDurationModel) {
		// Each of these setters stores its choice and then asks getPrizingData to recheck the
		// combination, which sends a request only once all ids are set.
		mSelectedParticipantsId = sportsDurationModel.getmSpId();
		mSelectedParticipantsLabel = sportsDurationModel.getmSpdes();
		getPrizingData();
	}

	private void setEntryFeesDatae(SportsDurationModel sportsDurationModel) {
		mSelectedEntrFeesId = sportsDurationModel.getmSpId();
		// The label stored here is what isValid later parses as the numeric entry fee.
		mSelectedEntrFeesLabel = sportsDurationModel.getmSpdes();
		getPrizingData();
	}

	private void setPrizingDatae(SportsDurationModel sportsDurationModel) {
		mSelectedPrizingId = sportsDurationModel.getmSpId();
		mSelectedPrizingLabel = sportsDurationModel.getmSpdes();
		// Ids of 0 or below, such as the -1 placeholder, clear the prize summary.
		if (mSelectedPrizingId <= 0) {
			createGameViewHolder.mPrizeValEt.setText("");
		}
		getPrizingData();
	}

	private void setDataOnLoad(CreateGameModel createGameModel) {
		// Resets the form and then binds the time spinner to the daily labels from response 22;
		// picking a time may load matches.
		resetDataOnView();
		CreateCustomAdapter mDateSpinnnerAdapter = new CreateCustomAdapter(context, R.layout.layout_durationlist_row,
				createGameModel.getmDailyLabelList(), false, SPINNER_TIME);
		createGameViewHolder.mSelectDateAllEtSpnr.setAdapter(mDateSpinnnerAdapter);
		createGameViewHolder.mSelectDateAllEtSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				SportsDurationModel sportsDurationModel = (SportsDurationModel) parent.getItemAtPosition(position);
				setDailyTIme(sportsDurationModel);
				setDefaultText();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Uses the same trigger as setDailyDate: a time other than 0 or -1, a non-empty date name and
	 * a chosen league. So whichever of time or date is picked second sends request 24. For
	 * example, date first, then time 3, triggers the load here.
	 */
	private void setDailyTIme(SportsDurationModel sportsDurationModel) {
		mSelectedDailyLabel = sportsDurationModel.getmSpId();
		mSelectedDailyLabelNAme = sportsDurationModel.getmSpdes();
		if (mSelectedDailyLabel != 0 && mSelectedDailyLabel != -1 && !mSelectedDateNAME.equalsIgnoreCase("")
				&& (mSelectedSPortId != 0)) {
			getAllAvailableGamesGameData(mSelectedDailyLabel + "", mSelectedDateNAME + "", getDurationSelectedTab(),
					mSelectedSPortId + "", "");
		}
	}

	private void setDataOnView(CreateGameModel createGameModelDetail) {
		// Resets the form, then binds the league's dates. It redraws the week label, whose id
		// setLeagueName has zeroed, asks for the drafting style of the now-daily type, and enables
		// weekly only when more than one duration is offered.
		resetDataOnView();
		if (createGameModelDetail.getmSeasonDateList() != null
				&& createGameModelDetail.getmSeasonDateList().size() > 0) {
			CreateCustomAdapter mDateSpinnnerAdapter = new CreateCustomAdapter(context,
					R.layout.layout_durationlist_row, createGameModelDetail.getmSeasonDateList(), true, SPINNER_DATE);
			createGameViewHolder.mDateSpnr.setAdapter(mDateSpinnnerAdapter);
			createGameViewHolder.mDateSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					SportsDurationModel sportsDurationModel = (SportsDurationModel) parent.getItemAtPosition(position);
					setDailyDate(sportsDurationModel);
					setDefaultText();
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}

		if (createGameModelDetail.getmSeasonWeeklyList() != null) {
			setWeekName(mSelectedWeeklyId, mSelectedWeeklyNAME, mSelectedWeeklyDate);
		}
		getAllGameDraftingId(mSelectedDurationType);
		if (createGameModelDetail.getFilterDurationL() != null
				&& createGameModelDetail.getFilterDurationL().size() > 1) {
			createGameViewHolder.mWeeklyBtn.setEnabled(true);
		} else {
			createGameViewHolder.mWeeklyBtn.setEnabled(false);
		}
	}

	private void resetDataOnView() {
		// Returns the form to daily and installs an empty match adapter built without the select
		// listener. It puts back the placeholder texts and rebinds four spinners: participants and
		// fees from response 22's lists, prize with only its placeholder, and date with the
		// select-date placeholder of id -1.
		mSelectedDurationType = 1;
		createGameViewHolder.mDailyBtn.setSelected(true);
		createGameViewHolder.mWeeklyBtn.setSelected(false);

		leagueMatchAdapter = new InflateMatchAdapter(context);
		createGameViewHolder.mMatchListLv.setAdapter(leagueMatchAdapter);

		createGameViewHolder.mSalaryCapEt.setText(getResources().getString(R.string.SALARY_CAP));
		createGameViewHolder.mPrizeValEt.setText(getResources().getString(R.string.prizing_details));		
		
		ArrayList<SportsDurationModel> mNumberWinnersList = new ArrayList<SportsDurationModel>();

		mNumberWinnersList.add(0, new SportsDurationModel(-1, "Entrada"));
		CreateCustomAdapter mParticipantSpinnnerAdapter = new CreateCustomAdapter(context,
				R.layout.layout_durationlist_row, createGameModel.getmSizeList(), true, SPINNER_PARTICIPANTS);
		createGameViewHolder.mParticipantsSpnr.setAdapter(mParticipantSpinnnerAdapter);

		ArrayList<SportsDurationModel> mSizeList = new ArrayList<SportsDurationModel>();
		mSizeList.add(0, new SportsDurationModel(-1, "Estructura de Premios"));
		CreateCustomAdapter mPrizeSpinnnerAdapter = new CreateCustomAdapter(context,
				R.layout.layout_durationlist_row, mSizeList, true, SPINNER_PRIZING);
		createGameViewHolder.mPrizeSpnr.setAdapter(mPrizeSpinnnerAdapter);		
		
		ArrayList<SportsDurationModel> mFeesList = new ArrayList<SportsDurationModel>();
		mFeesList.add(0, new SportsDurationModel(-1, "Cuota de Entrada"));
		CreateCustomAdapter mEntryFeesSpinnnerAdapter = new CreateCustomAdapter(context,
				R.layout.layout_durationlist_row, createGameModel.getmFeesList(), true, SPINNER_ENTRY_FEES);
		createGameViewHolder.mentryFeesSpnr.setAdapter(mEntryFeesSpinnnerAdapter);
		createGameViewHolder.mLayoutWeeklyPanelLl.setVisibility(View.GONE);
		createGameViewHolder.mLayoutDailyPanelLl.setVisibility(View.VISIBLE);

		ArrayList<SportsDurationModel> mDateList = new ArrayList<SportsDurationModel>();
		mDateList.add(0, new SportsDurationModel(-1, getResources().getString(R.string.SELECT_DATE)));
		CreateCustomAdapter mDateSpinnnerAdapter = new CreateCustomAdapter(context, R.layout.layout_durationlist_row,
				mDateList, true, SPINNER_DATE);
		createGameViewHolder.mDateSpnr.setAdapter(mDateSpinnnerAdapter);
	}

	private String getDurationSelectedTab() {
		// Reads the duration from the button state rather than from mSelectedDurationType: "1" if
		// daily is selected, otherwise "2".
		return createGameViewHolder.mDailyBtn.isSelected() ? "1" : "2";
	}

	private void setDailyDate(SportsDurationModel sportsDurationModel) {
		// Stores the date and uses the same trigger rule as setDailyTIme to load the day's
		// matches.
		mSelectedDateId = sportsDurationModel.getmSpId();
		mSelectedDateNAME = sportsDurationModel.getmSpdes();
		if (mSelectedDailyLabel != 0 && mSelectedDailyLabel != -1 && !mSelectedDateNAME.equalsIgnoreCase("")
				&& (mSelectedSPortId != 0)) {
			getAllAvailableGamesGameData(mSelectedDailyLabel + "", mSelectedDateNAME + "", getDurationSelectedTab(),
					mSelectedSPortId + "", "");
		}
	}

	@Override
	public void onCancel(boolean mIscancelled) {

	}

	TextWatcher textWatcher = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Clearing the field disables the prize spinner and hides the email cell. A value within
		// the model maximum, and not above a filled max field, enables prizing, refilters the
		// prize options by that count and stores it as the participant id.
		public void afterTextChanged(Editable s) {
			if (s != null && s.length() > 0) {
				createGameViewHolder.mEmailCellRl.setVisibility(View.VISIBLE);
				if (Double.parseDouble(s.toString()) <= createGameModel.mMaxParticFees

						&& (createGameViewHolder.mParticipantsMaxEt.getText().toString().trim()
								.equalsIgnoreCase("")
						|| Double.parseDouble(s.toString()) <= Double.parseDouble(createGameViewHolder.mParticipantsMaxEt
								.getText().toString().trim()))) {
					createGameViewHolder.mPrizeSpnr.setEnabled(true);

					setPrizingList(new SportsDurationModel(Integer
							.parseInt(s.toString()), s.toString()));
					mSelectedParticipantsId = Integer.parseInt(s.toString());
					getPrizingData();
				} else {
					createGameViewHolder.mPrizeValEt.setText("");
					try {
						double val = Double.parseDouble(s.toString());

						if (val > createGameModel.mMaxParticFees) {
							s.replace(0, s.length(), createGameModel.mMaxParticFees + "", 0,
									(createGameModel.mMaxParticFees + "").length());

							setPrizingList(new SportsDurationModel(Integer.parseInt(s.toString()), s.toString()));
							mSelectedParticipantsId = Integer.parseInt(s.toString());
							getPrizingData();
						} else {
							createGameViewHolder.mPrizeSpnr.setEnabled(false);
							setPrizingList(new SportsDurationModel(Integer.parseInt(s.toString()), s.toString()));
							mSelectedParticipantsId = Integer.parseInt(s.toString());
							getPrizingData();
							mErrorLayout.showError(getResources().getString(R.string.create_game_min_maxPlayer), true);
						}
					} catch (NumberFormatException e) {

					}

				}
			} else {
				createGameViewHolder.mPrizeSpnr.setEnabled(false);
				createGameViewHolder.mEmailCellRl.setVisibility(View.GONE);
			}

		}
	};
	TextWatcher textWatcherMax = new TextWatcher() {
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void afterTextChanged(Editable s) {
			// A value above the model maximum is replaced by the maximum. It is then compared with
			// the min field: below min disables prizing and shows an error, otherwise prizing is
			// enabled.
			if (s != null && s.length() > 0) {

				if (Double.parseDouble(s.toString()) > createGameModel.mMaxParticFees) {
					try {
						double val = Double.parseDouble(s.toString());

						if (val > createGameModel.mMaxParticFees) {
							s.replace(0, s.length(), createGameModel.mMaxParticFees + "", 0,
									(createGameModel.mMaxParticFees + "").length());
						}

					} catch (NumberFormatException e) {

					}

				}
				try {
					if (Double.parseDouble(s.toString()) < Double.parseDouble(createGameViewHolder.mParticipantsMinEt
							.getText().toString().trim())) {

						createGameViewHolder.mPrizeSpnr.setEnabled(false);
						String min = createGameViewHolder.mParticipantsMinEt.getText().toString();
						if (min != null && min.length() > 0) {
							mErrorLayout.showError(getResources().getString(R.string.create_game_min_maxPlayer), true);
						}
					} else {
						createGameViewHolder.mPrizeSpnr.setEnabled(true);

					}
				} catch (Exception e) {
					createGameViewHolder.mPrizeSpnr.setEnabled(false);
					String min = createGameViewHolder.mParticipantsMinEt.getText().toString();
					if (min != null && min.length() > 0) {
						mErrorLayout.showError(getResources().getString(R.string.create_game_min_maxPlayer), true);
					}
				}
			}

		}
	};

	/**
	 * Replaced by resetDataOnView and by responses 23 and 24; isValid and the select-all toggle
	 * read its list.
	 */
	private InflateMatchAdapter leagueMatchAdapter;
	/**
	 * False until a response 25 succeeds, and set back to false whenever one fails.
	 */
	private boolean isCombinationValid = false;
	/**
	 * Holds the invite text from before the last contact-screen result, so that screen can see the
	 * earlier choice.
	 */
	private String previousEmail = "";
	private boolean isDateSelectedPast = true;
	/**
	 * Built only by a successful isValid; both the header's Create button and result 1018 send it.
	 */
	private GameDetailModel gameDetail;
	/**
	 * The match adapter calls this with true or false to keep the select-all label in step with
	 * its ticks; it always returns 0.
	 */
	SelectLeagueListner selectLeagueListner = new SelectLeagueListner() {

		@Override
		public int selectPosition(boolean position) {
			if (!position) {
				createGameViewHolder.mSelectAllTv.setSelected(false);
				createGameViewHolder.mSelectAllTv.setText(getResources().getString(R.string.SELECT_ALL));
			} else {
				createGameViewHolder.mSelectAllTv.setSelected(true);
				createGameViewHolder.mSelectAllTv.setText(getResources().getString(R.string.UNSELECT_ALL));
			}
			return 0;
		}

	};
	/**
	 * Sums the measured height of every row plus the dividers between them, so a list inside a
	 * ScrollView shows all its rows without scrolling itself. For example, 3 rows of 80 px with a
	 * 2 px divider give 244. One row view is reused as the convertView for each row, and the
	 * adapter must be an InflateMatchAdapter.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		InflateMatchAdapter listAdapter = (InflateMatchAdapter) listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		// The list's current width is passed with UNSPECIFIED mode, so each row is measured
		// without a width limit.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, view, listView);
			if (i == 0) {
				view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
}
