/*
 * Shows a paged list of roster players for one lineup tab and marks players already placed in a
 * position as selected. newInstance stores shared data (listener, game id, position and role
 * lists) in static fields and puts the tab key and position name in the arguments. onViewCreated
 * starts the first request on a worker thread. A bottom pull-to-refresh and LoadMore then re-issue
 * it with the current offset. onResponse handles request code 12: it parses the reply, merges new
 * players into finalList without duplicates, gives that list to the adapter, and updates the
 * offset and whether more pages exist. Because the static fields are shared, each newInstance call
 * replaces them for every instance.
 */
package com.dornelor.dribbly.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dornelor.dribbly.Adapter.PlayerListAdapter;
import com.dornelor.dribbly.Parser.LineUpParser;
import com.dornelor.dribbly.XListView.LoadMore;
import com.dornelor.dribbly.listner.SelectPositionListner;
import com.dornelor.dribbly.model.AllowedPositionList;
import com.dornelor.dribbly.model.LineUpDetailModel;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dornelor.dribbly.model.TeamRolesList;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONException;

public class ChoosePlayerFragment extends Fragment implements HttpConnector.HttpResponseListener {
	private String mTitle;
	private String mContent = "???";
	private ListView mPlayerList;
	private PlayerListAdapter mPlayerAdapter;
	/**
	 * Static fields are written by newInstance and read by every instance, so the latest call
	 * wins.
	 */
	private static SelectPositionListner mSelectListner;
	private static String mGameUniqueId;
	private static String mCurrentPage;
	private static ArrayList<TeamRolesList> mPositionList;
	private static ArrayList<AllowedPositionList> mAllowedPositionList;
	private static String mMultiplePosition;
	private static String mLineUpPositionName;
	private static LineUpDetailModel mLineUpModel;

	private static String mTitleg;
	private static final String KEY_TAB_NUM = "key.tab.num";
	private static final String KEY_TAB_NUM_VAL = "key.tab.num.val";
	private String mPositionName;

	private static final String KEY_TAB_NAME = "key.tab.name";

	private static ArrayList<TeamRolesList> mRoleList;
	private SwipyRefreshLayout mSwipeRefreshWidget;
	protected Runnable mThread;
	private Map<String, ArrayList<LineUpPlayer>> multiValueMap = new HashMap<String,ArrayList<LineUpPlayer>>();
	/**
	 * Offset of the next page to request. It starts at 0 and is replaced after each response.
	 */
	private int offset=0;
	private boolean mAlreadyAddedData = false;
	/**
	 * Row to scroll to after a page arrives. It is set to finalList.size()+1 when load-more fires.
	 */
	private int mListSize = 0;
	LoadMore loadMore;
	Handler reload = new Handler();
	private Handler reloadHandler = new Handler();
	private boolean isAppend = false;

	public ChoosePlayerFragment() {
		// finalList gathers players across all pages for the fragment's lifetime. It is created
		// here so the response code can always call addAll.
		finalList = finalList = new ArrayList<LineUpPlayer>();
		
	}

	public static Fragment newInstance(String title,
			SelectPositionListner listner, String uniqueId,
			ArrayList<TeamRolesList> positionList, String multiplePosition,
			ArrayList<TeamRolesList> rolelist, String positionName) {
		mSelectListner = listner;
		mGameUniqueId = uniqueId;
		mPositionList = positionList;
		mMultiplePosition = multiplePosition;
		mLineUpPositionName = positionName;
		mRoleList = rolelist;
		ChoosePlayerFragment fragment = new ChoosePlayerFragment();
		Bundle args = new Bundle();
		// The tab key (KEY_TAB_NUM) carries the multiple-position value, which later serves as
		// mTitle for filtering players.
		args.putString(KEY_TAB_NUM, mMultiplePosition);
		args.putString(KEY_TAB_NUM_VAL, mLineUpPositionName);
		args.putString(KEY_TAB_NAME, uniqueId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View view = inflater.inflate(R.layout.choose_fragment, null);
		final String tabName = getArguments().getString(KEY_TAB_NUM);
		mTitle = tabName;
		mPositionName = getArguments().getString(KEY_TAB_NUM_VAL);
		getArguments().getString(KEY_TAB_NAME);
		// Reset so a newly created view asks for the first page, although finalList keeps its
		// earlier entries.
		offset = 0;
		if (savedInstanceState != null) {
			savedInstanceState.getString(KEY_TAB_NUM);
		}
		System.out.println("" + mCurrentPage);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		final String tabName = getArguments().getString(KEY_TAB_NUM);
		mTitle = tabName;
		mPositionName = getArguments().getString(KEY_TAB_NUM_VAL);
		final String gameUniqueId = getArguments().getString(KEY_TAB_NAME);
		mPlayerList = (ListView) view.findViewById(R.id.playerList);
		loadMore = new LoadMore(mPlayerList);
		mSwipeRefreshWidget = (SwipyRefreshLayout) view
				.findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2,
				R.color.color3, R.color.color4);
		// Pulling from the bottom edge acts as a second way to fetch the next page.
		mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.BOTTOM);

		mSwipeRefreshWidget
				.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh(SwipyRefreshLayoutDirection direction) {
							mThread = new Runnable() {
								public void run() {
									// Reads the offset field when the thread runs, so it uses the
									// value set by the latest response.
									getRosterPlayerDetail(tabName, gameUniqueId,offset);
								}
							};
							(new Thread(mThread)).start();
					}
				});

		mThread = new Runnable() {
			public void run() {
				getRosterPlayerDetail(tabName, gameUniqueId,offset);
			}
		};
		(new Thread(mThread)).start();


		loadMore.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Example: with 10 players shown, mListSize becomes 11, so after the page arrives
				// the list jumps to the first new row.
				getRosterPlayerDetail(tabName, gameUniqueId,offset);
				mListSize = finalList.size()+1;
			}
		});
		// Arms LoadMore so the first time the list reaches its end it can request a page.
		loadMore.setLoading(true);
	}

	/**
	 * Builds the JSON body from game id, tab and offset. It posts it to lineup/get_player_roster
	 * with request code 12, the code that onResponse's switch handles.
	 */
	private void getRosterPlayerDetail(String mTabName, String mGameUniqueId, int offset) {
		HTTPRequest mHttpRequest = new HTTPRequest();
		HttpConnector mHttpConnector = new HttpConnector(getActivity(), null,
				null);
		String mJsonData = mHttpRequest.getRosterListJSON(mGameUniqueId,
				mTabName,offset);
		mHttpConnector.setHttpResponseListener(this);
		mHttpConnector.executeAsync("lineup/get_player_roster",
				12, "post", true, mJsonData.toString(),
				null, 1, true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	public void setPlayerList(Map<String,ArrayList<LineUpPlayer>> list) {
		multiValueMap = list;
	}

	private Map<String, ArrayList<LineUpPlayer>> getPlayerList() {
		 return multiValueMap;
	}

	@Override
	public void onCancel(boolean isUserCanceled) {

	}

	private ArrayList<LineUpPlayer> finalList;

	@Override
	public void onResponse(int reqCode, int statusCode, String response) {
		// The spinner is stopped for every response, whatever its code or content.
		mSwipeRefreshWidget.setRefreshing(false);
		switch (reqCode) {
		case 12:
			Log.i("VALUE", "" + mLineUpPositionName + ":" + mPositionName);
			if (response != null) {
				LineUpParser mlineParser = new LineUpParser();
				mlineParser.parseRosterPlayerJsonResponse(response.toString(),
						mPositionName);
				mLineUpModel = mlineParser.getLineUpDetailModel();
				// mAlreadyAddedData becomes true if any position already holds a player whose
				// multi-position appears in mTitle. Nothing in this class sets it back to false.
				for (TeamRolesList mTeamRole : mPositionList) {
					if (mTeamRole.getmLineUpPlayerObj() != null) {
						if (mTitle.contains(mTeamRole.getMultiPosition())) {
							mAlreadyAddedData = true;
						}
					}
				}
				if (mLineUpModel != null) {
					if (mLineUpModel.getmLineUpPlayerList() != null) {
						if (mLineUpModel.getmLineUpPlayerList().size() > 0) {
							if (null == mPlayerAdapter) {
								mPlayerAdapter = new PlayerListAdapter(
										getActivity(), getFragmentManager(),
										null, mAllowedPositionList,
										mSelectListner, mPositionList,
										mGameUniqueId, mRoleList);
							}
							mPlayerList.setAdapter(mPlayerAdapter);
							if (mLineUpModel.getPlayerList(mTitle) != null) {
								if (mAlreadyAddedData) {
									// Mark players already placed in a lineup position as selected
									for (int i = 0; i < mLineUpModel.getPlayerList(mTitle).size(); i++) {
										for (int j=0;j<mPositionList.size();j++) {
											if(mPositionList.get(j).getmLineUpPlayerObj()!=null){
												if(mLineUpModel.getPlayerList(mTitle)
														.get(i).getmPUnique()!=null){
													if(mLineUpModel.getPlayerList(mTitle)
															.get(i)
															.getmPUnique()
															.equalsIgnoreCase(
																	mPositionList.get(j)
																	.getmLineUpPlayerObj()
																	.getmPUnique())
													       &&
													       mLineUpModel.getPlayerList(mTitle)
													       .get(i)
													       .getmPSessionGameUniqueId()
													       .equalsIgnoreCase(mPositionList.get(j)
													    		             .getmPSessionGameId())
													       ){
														mLineUpModel.getPlayerList(mTitle)
														.get(i)
														.setmIsSelected(true);}}}}			
									}
									finalList.addAll(mLineUpModel.getPlayerList(mTitle,mPositionList));
									// Dedupe by LineUpPlayer equality while keeping first-seen
									// order. This only removes entries that LineUpPlayer's equals
									// and hashCode treat as equal.
									LinkedHashSet hs = new LinkedHashSet();
							        hs.addAll(finalList);
							        finalList.clear();
							        finalList.addAll(hs);
								} else {
									finalList.addAll(mLineUpModel.getPlayerList(mTitle));
								}
			                    // Remove duplicates while keeping order
			                    LinkedHashSet hs = new LinkedHashSet();
						        hs.addAll(finalList);
						        finalList.clear();
						        finalList.addAll(hs);
								// The adapter receives the finalList object itself, so later
								// changes to finalList are what it shows on the next refresh.
								mPlayerAdapter
										.setList(finalList);
							   // When offset is 1 the adapter is not notified of the new list.
							   if(offset!=1){	
								 mPlayerAdapter.notifyDataSetChanged();
							       }
							   Log.i("Visble Count ", " "+mListSize);
							   mPlayerList.setSelection(mListSize);
								 // When mListSize is 1 the list held nothing before load-more, so
								 // it scrolls to the top instead.
								 if(mListSize!=1){
		                          mPlayerList.setSelection(mListSize);
								 }
								 else{
		                          mPlayerList.setSelection(0);
								 }
				              }
						}
					}
				}
				if(mlineParser.getDataObject(response)!=null){
					 // "is_more_list", default false, turns both pull-to-refresh and load-more on
					 // or off. Once it is false no further page is requested.
					 mSwipeRefreshWidget.setEnabled(mlineParser.getDataObject().optBoolean("is_more_list",false));
					 loadMore.setLoading(mlineParser.getDataObject().optBoolean("is_more_list",false));
				}
				else
				{
					mSwipeRefreshWidget.setEnabled(false);
					loadMore.setLoading(false);
				}
				
                try {
					// Takes the next offset from the server. Without a data object it falls back
					// to the number of players held.
					offset = mlineParser.getDataObject() != null ? mlineParser.getDataObject().getInt("offset") : finalList.size();
				} catch (JSONException e) {
					  // A missing or non-integer "offset" also falls back to the count of players
					  // held.
					  if(finalList!=null){
			        	offset = finalList.size();
		              }
					
				}
			}

			break;

		default:
			break;
		}
	}

}
