/*
 * Shows one tab's list of the user's games, loaded a page at a time from the
 * "mygames/my_games_list" endpoint. newInstance records the tab position as the "div" argument.
 * onViewCreated reads it back, wires up the list, the two-way swipe refresh and the empty-state
 * retry text, and then requests the first page through getmyGameList. Replies arrive in
 * onResponse, which creates the adapter on first use and replaces or appends rows depending on
 * mStart. It then moves mStart to the server's next offset and limits swiping to the top once no
 * more pages remain. Tapping a row opens a detail or leaderboard screen chosen by the game's
 * status.
 */
package com.dornelor.dribbly.Screens.LineUp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Parser.LobbyParser;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.LeaderBoard.OpponentLeaderBoardActivity;
import com.dornelor.dribbly.Screens.Profile.GamesAdapter;
import com.dornelor.dribbly.Screens.Profile.MyGamesActivity;
import com.dornelor.dribbly.listner.OnPageRefreshListener;
import com.dornelor.dribbly.model.GameListModel;
import com.dornelor.dribbly.model.LobbyFilterModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.Date;

public class GameFragmant extends Fragment implements OnPageRefreshListener,
		HttpConnector.HttpResponseListener, AdapterView.OnItemClickListener {

	private GamesAdapter joinedGameAdapter, createdGameAdapter;
	private ArrayList<GameListModel> createdGameList, mJoinedGameList;
	private RelativeLayout mEmptyView;
	private ListView mCreatedByLv;
	private int mTabPosition;
	private Context mContext;
	private final String ORDER_SEQUENCE = "DESC";
	/**
	 * Page size sent with every list request.
	 */
	private int mLimit = 25;
	/**
	 * Offset of the next page to request. A fresh load resets it to 0, and onResponse advances it
	 * from the server's "start" value so that a pull from the bottom continues where the last page
	 * ended.
	 */
	private int mStart = 0;
	/**
	 * Last instance made by newInstance, shared by all instances and returned by getInstance.
	 */
	private static GameFragmant gameFragmant;
	private static SwipyRefreshLayout.OnRefreshListener onRefreshLtener;
	private BaseFragmentActivity mBaseFragmentActivity;
	private static int mPosition;
	private static LobbyFilterModel mLobbyModel;
	private TextView mRefreshData;
	private int post;
	private Activity activitys;
	private SwipyRefreshLayout mSwipeRefreshWidgetCreate;
	private static boolean isRefresh = false;

	public static GameFragmant getGameFragmant() {
		return gameFragmant;
	}

	public static void setGameFragmant(GameFragmant gameFragmant) {
		GameFragmant.gameFragmant = gameFragmant;
	}

	/**
	 * The position and filter model go into static fields that every instance shares, so
	 * getmyGameList uses the values from the most recent call, except the filter model:
	 * it reads MyGamesActivity.mLobbyModel, which may arrive only after the tabs are made. The
	 * position is also stored as the "div" argument, which onViewCreated reads back.
	 */
	public static GameFragmant newInstance(BaseFragmentActivity mContex,
			int position, LobbyFilterModel mLobbyModeld, Context context) {
		mPosition = position;
		GameFragmant planFragment = new GameFragmant();
		planFragment.activitys = mContex;
		planFragment.mContext = context;
		planFragment.mBaseFragmentActivity = mContex;
		Bundle b = new Bundle();
		b.putInt("div", position);
		planFragment.setArguments(b);
		setGameFragmant(planFragment);
		mLobbyModel = mLobbyModeld;
		return planFragment;
	}

	public GameFragmant getInstance() {
		return getGameFragmant();
	}

	@Override
	public void onCancel(boolean isCancel) {

	}

	@Override
	public void onStart() {
		super.onStart();

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.game_fragment, null);
		return view;
	}
	private void setAdapter() {

	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		// The tab position saved by newInstance, held final so the refresh and retry listeners
		// below request the same tab.
		final int div = getArguments().getInt("div");
		mTabPosition = div;
		activitys = getActivity();
		mContext = getActivity();
		setPost(div);
		setAdapter();
		Log.d("TAG", "onCreateView=> div=" + div);

		mCreatedByLv = (ListView) view.findViewById(R.id.created_by_lv);
		mSwipeRefreshWidgetCreate = (SwipyRefreshLayout) view
				.findViewById(R.id.swipe_refresh_widget_create);

		// BOTH lets the user pull down to reload and pull up to load more; onResponse narrows this
		// to TOP once the server reports no further pages.
		mSwipeRefreshWidgetCreate.setDirection(SwipyRefreshLayoutDirection.BOTH);
		mSwipeRefreshWidgetCreate.setColorScheme(R.color.color1,
				R.color.color2, R.color.color3, R.color.color4);
		mSwipeRefreshWidgetCreate
				.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh(final SwipyRefreshLayoutDirection direction) {
						if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
							// A bottom pull asks for the page at the current mStart, which the
							// previous reply set to the server's next offset, and onResponse
							// appends it because mStart is not 0.
							getmyGameList(div, mStart, true);
						} else if (SwipyRefreshLayoutDirection.TOP == direction) {
							// A top pull reloads from offset 0, so onResponse replaces the rows
							// instead of appending.
							mStart = 0;
							getmyGameList(div, mStart, true);
						}
					}
				});
		// On first creation createdGameAdapter is still null here; onResponse builds it and
		// attaches it to this list when the first code-11 reply arrives.
		mCreatedByLv.setAdapter(createdGameAdapter);

		mEmptyView = (RelativeLayout) view.findViewById(R.id.emplty_Rl);
		// The empty view starts visible and stays so until a first page with rows arrives, as
		// decided in setEmptyView.
		mEmptyView.setVisibility(View.VISIBLE);
		mRefreshData = (TextView) view.findViewById(R.id.refreshData_tv);
		mRefreshData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mStart = 0;
				getmyGameList(div, mStart, false);
			}
		});
		mCreatedByLv.setOnItemClickListener(this);
		mStart = 0;
		// Initial load from offset 0. The initial load and the retry tap pass false as the
		// background flag, while swipe refreshes pass true.
		getmyGameList(div, mStart, false);
		super.onCreate(savedInstanceState);
	}

	/*
	 * related to Api get MyGames List
	 * 
	 * @boolean is run or not Back Grong HTTPTaks
	 */
	public void getmyGameList(int mTabPosition, int mStart, boolean isRunBAck) {

		// The mStart parameter is what gets sent, while onResponse reads the field; every caller
		// here passes the field, so the two agree.
		HTTPRequest mHttpRequest = new HTTPRequest();
		// The filters come from DribblyPreferences, the filter lists from MyGamesActivity. The max
		// fee is cast to int before being sent as text.
		String json = mHttpRequest.getmyGamesList(mLimit, mStart,
				ORDER_SEQUENCE, "", "" + (int) new DribblyPreferences(mContext)
						.getmyGameMaxFees(), new DribblyPreferences(mContext)
						.getmyGameLeagueID(), new DribblyPreferences(mContext)
						.getmyGameDurationID(), new DribblyPreferences(mContext)
						.getmyGameContextID(), new DribblyPreferences(mContext)
						.getmyGameSortID(), MyGamesActivity.mLobbyModel, mTabPosition);
		// Each request gets a fresh connector and progress dialog with this fragment as the
		// listener, so each reply arrives at onResponse.
		HttpConnector httpConnector = new HttpConnector(activitys, null,
				DialogUtil.createProgressDialog(mContext, 0));
		httpConnector.setHttpResponseListener(this);
		Log.i("MIS", "::" + json);
		// The 11 here is the request code that onResponse switches on; the body is the JSON string
		// built above.
		httpConnector.executeAsync("mygames/my_games_list", 11, "post",
				isRunBAck, json.toString(), null, 1, true);
	}

	@Override
	public void onResponse(int reqCount, int status, String isSuccess) {
		// The spinner is stopped first, for every request code and whether or not parsing
		// succeeds.
		mSwipeRefreshWidgetCreate.setRefreshing(false);
		switch (reqCount) {

		case 11:
			LobbyParser mLobbyParser = new LobbyParser();

			// Created on the first reply with the tab position and attached at once, since
			// onViewCreated set a null adapter.
			if (createdGameAdapter == null) {
				createdGameAdapter = new GamesAdapter(mContext, mTabPosition);
				mCreatedByLv.setAdapter(createdGameAdapter);
			}

			if (mLobbyParser.parse(isSuccess, true)) {

				if (mLobbyParser.getmGameListArray().size() > 0) {

					if (createdGameList == null) {
						createdGameList = new ArrayList<GameListModel>();
					}

					// mStart still holds the requested offset because it is only advanced further
					// down. A value of 0 means a fresh load, so the page replaces the list;
					// otherwise the page is appended. Example: a first reply with 25 rows and
					// start 25 sets mStart to 25, the next bottom pull requests offset 25, and its
					// rows go after the first 25.
					if (mStart == 0) {
						createdGameList = mLobbyParser.getmGameListArray();
					} else {
						createdGameList.addAll(mLobbyParser.getmGameListArray());
					}
					createdGameAdapter.setList(createdGameList);
				} else if (mStart == 0) {
					// An empty first page clears the adapter; an empty load-more page keeps the rows.
					createdGameAdapter.setList(null);
				}
				// Runs only when parsing succeeded; a failed parse leaves the rows and the empty
				// view as they were.
				setEmptyView(mStart, mLobbyParser.getmGameListArray(),
						mEmptyView);
			}
			// The paging update sits outside the parse check, so it runs whenever getDataObject is
			// non-null.
			if (mLobbyParser.getDataObject() != null
					&& mLobbyParser.getDataObject().optBoolean("is_load_more",
							false)) {
				// A missing "start" gives 0, which makes the next bottom pull reload from the
				// first page and replace the list.
				mStart = mLobbyParser.getDataObject().optInt("start", 0);

				mSwipeRefreshWidgetCreate
						.setDirection(mLobbyParser.getDataObject().optBoolean(
								"is_load_more", false) ? SwipyRefreshLayoutDirection.BOTH
								: SwipyRefreshLayoutDirection.TOP);

			} else if (mLobbyParser.getDataObject() != null) {
				// No more pages, so only the pull-down reload stays enabled, and mStart keeps its
				// last value.
				mSwipeRefreshWidgetCreate
						.setDirection(SwipyRefreshLayoutDirection.TOP);
			}
			break;

		case 7:
			BaseParser mBaseObject = new BaseParser();
			if (isSuccess != null && mBaseObject.parse(isSuccess)) {
				// The shared static filter model is replaced; the requests read
				// MyGamesActivity.mLobbyModel instead.
				mLobbyModel = new LobbyFilterModel(
						mBaseObject.getDataObject());
			}
			break;
		
		}

	}

	private void setEmptyView(int startValue, ArrayList<GameListModel> size,
			RelativeLayout mEmptyView) {
		// Only a first page decides visibility: rows hide the empty view, while none or null shows
		// it. Any later page hides it whatever it contains.
		if (startValue == 0) {
			if (size != null && size.size() > 0) {
				mEmptyView.setVisibility(View.GONE);
			} else {
				mEmptyView.setVisibility(View.VISIBLE);
			}
		} else {
			mEmptyView.setVisibility(View.GONE);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The item comes from the list's adapter, so the cast relies on GamesAdapter items being
		// GameListModel objects.
		GameListModel gameListModel = (GameListModel) parent
				.getItemAtPosition(position);

		callActivity(gameListModel);

	}

	private void callActivity(GameListModel gameListModel) {
		long dd = System.currentTimeMillis();
		Date mCurrentDate = new Date(dd);
		// Long.parseLong throws NumberFormatException if the start time is not a plain decimal
		// number, before any screen opens.
		Date mGameDate = new Date(Long.parseLong(gameListModel
				.getmGameStartIn()));
		// Statuses 2 and 3 open the same leaderboard, and a status outside 1 to 4 opens nothing.
		switch (gameListModel.mGameStatus) {
		case 1:

			// Status 1 opens game detail marked as coming from "cancel", along with the id and the
			// join flag.
			startActivityWithAnim(GameDetailActivity.getIntent(mContext)
					.putExtra("mComingFrom", "cancel")
					.putExtra("game_unique_id",
							gameListModel.getmGameUnigueId())
					.putExtra("gamejoined", gameListModel.ismIsJoin()));
			break;
		case 2:
			// The league id is sent as a String extra, built by appending "".
			startActivityWithAnim(OpponentLeaderBoardActivity
					.getIntent(mContext)
					.putExtra("game_unique_id",
							gameListModel.getmGameUnigueId())
					.putExtra("leagues_id", gameListModel.getmLeagueId() + ""));
			break;
		case 3:

			startActivityWithAnim(OpponentLeaderBoardActivity
					.getIntent(mContext)
					.putExtra("game_unique_id",
							gameListModel.getmGameUnigueId())
					.putExtra("leagues_id", gameListModel.getmLeagueId() + ""));
			break;
		case 4:
			// Status 4 opens game detail with the today value and the start time as extras,
			// besides the id and the join flag.
			startActivityWithAnim(GameDetailActivity
					.getIntent(mContext)
					.putExtra("game_unique_id",
							gameListModel.getmGameUnigueId())
					.putExtra("game_today_date", gameListModel.getmToday())
					.putExtra("game_start_date",
							gameListModel.getmGameStartIn())
					.putExtra("gamejoined", gameListModel.ismIsJoin()));
			break;
		}

	}

	public void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		// Called right after startActivity so the custom enter and exit animations take the place
		// of the default transition; getActivity() must be non-null, so the fragment has to be
		// attached.
		getActivity().overridePendingTransition(R.anim.activity_start,
				R.anim.activity_stop);
	}

	// Reloads the game list for the tab at the given pager position
	@Override
	public void onPagerRefresh(int postion) {
		mTabPosition = postion;

		// mStart is not reset, so after a load-more this asks for the page at the current offset
		// and onResponse appends it; with mStart at 0 it is a full reload.
		getmyGameList(postion, mStart, false);
	}

	public int getPost() {
		return post;
	}

	public void setPost(int post) {
		this.post = post;
	}

}
