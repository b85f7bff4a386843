/*
 * Drives the lobby screen: it loads the filter definition and a page of games from the server,
 * lists the games under an optional strip of featured games, and opens a game's detail screen on
 * tap. Both requests go through HttpConnector with this activity as listener, and onResponse tells
 * them apart by request code, 7 for filters and 5 for games. Paging lives in mStart, reset to 0
 * for a fresh load and advanced from the server's offset. Swipes, the filter screen's result and
 * the refresh link all lead into getLobbyList.
 */
package com.dornelor.dribbly.Screens.Lobby;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Parser.LobbyParser;
import com.dornelor.dribbly.Screens.Game.GameDetailActivity;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.model.FeatureList;
import com.dornelor.dribbly.model.GameListModel;
import com.dornelor.dribbly.model.LobbyFilterModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LobbyActivity extends BaseFragmentActivity implements View.OnClickListener,HttpConnector.HttpResponseListener {
    
	/**
	 * Holder for the multi-item featured strip, replaced each time that strip is rebuilt.
	 */
	private LobbyGamesViewHolder gamesViewHolder;
	private HTTPRequest mHttpRequest;
    private LobbyGamesWithoutSwipeAdapter gamesAdapter;
    private SwipyRefreshLayout mSwipeRefreshWidget;
    private LobbyViewHolder lobbyViewHolder;
    /**
     * Sort order sent with every game-list request.
     */
    private final String ORDER_SEQUENCE = "ASC";
    /**
     * Page size and offset; mStart is 0 for a first page and otherwise the offset the server last
     * reported.
     */
    private int mLimit = 25,mStart=0;
    private List<String> mLeagueIds;
    /**
     * Static, so it outlives this activity instance; it is filled from the filter reply, and
     * getLobbyList passes whatever it holds at the moment of the call, null until a code-7 reply
     * has parsed in this process.
     */
    public static LobbyFilterModel mLobbyModel;
    private ArrayList<FeatureList> getmGameFeaturedTemp = new ArrayList<>();
    /**
     * Rows currently shown by gamesAdapter; later pages are appended to this same list.
     */
    private ArrayList<GameListModel> lobbyDetails;
    private TabFragment mtabFragment;
    /**
     * One more than the first visible row index, kept by the scroll listener and used to restore
     * the scroll position after a reload.
     */
    private int mListSize = 0;
    protected GameListModel gameListModel;
    /**
     * The header view currently added to the list, remembered so it can be removed before a new
     * one is added.
     */
    private View tempViewHeader;
    private View mhorizontalView;
    private Context context;
    private HeaderNavigationLayout mHeaderLayout;
    
    /**
     * Loads a bundled HTML asset in a WebView that is not attached to any layout here, exposes
     * WebAppInterface to its scripts as the object Android, and one second after the page finishes
     * calls the page function get_device_print.
     */
    private void HITHotJar(){
        WebView mWebView = new WebView(context);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The Handler is created inside onPageFinished on the UI thread, so the delayed
                // loadUrl also runs there, as WebView calls must.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:get_device_print()");
                    }
                }, 1000);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new WebAppInterface(LobbyActivity.this),"Android");
        mWebView.loadUrl("file:///android_asset/hotjar.html");
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lobby_new_activity);
		// context must be set before HITHotJar and the other helpers run, since they all use it.
		context = this;
		HITHotJar();
		// Building the holder wires the header and refresh link to this activity's onClick and
		// shows the empty view until data arrives.
		lobbyViewHolder = new LobbyViewHolder(findViewById(R.id.container_rl), this);
        initializeSwipeWidget(); 
        mHttpRequest = new HTTPRequest();
        mLeagueIds = new ArrayList<String>();
        // The filter request is asynchronous, so the first game-list request below can go out
        // before mLobbyModel is refreshed.
        getFilterList("lobby/get_lobby_filter_list");
        setTabFragment();
        setHeader();
        setAdapter();
        // A ListView keeps one scroll listener, so this replaces the one LobbyViewHolder
        // installed; both record the same value.
        lobbyViewHolder.mGamesListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                
            } 
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mListSize = firstVisibleItem + 1;
            }
        });
        mStart=0;
        getLobbyList(false);
        
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs each time the screen becomes visible, so the balance is refreshed after returning
		// from another screen.
		setAccountBalance();
	}
	
	/**
     * <p>Get Filter List</p>
     * @param requestStr
     */
    private void getFilterList(String requestStr) {

        JSONObject mJSObj = new JSONObject();
        final HttpConnector httpConnector = new HttpConnector(
                this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Request code 7 routes the reply to the filter branch of onResponse; the body is an empty
        // JSON object.
        httpConnector.executeAsync(requestStr, 7, "post", true, mJSObj.toString(), null, 1,true);
    }
    
    /**
     * <p>initialize Swipe Widget</p>
     */
    private void initializeSwipeWidget() {
        mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // Both directions start enabled; onResponse narrows this to TOP when the server reports no
        // further page.
        mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.BOTH);
        mSwipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2, R.color.color3,
                R.color.color4);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pulling up from the bottom requests the next page at the current mStart; pulling
                // down from the top resets to the first page.
                if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
                    getLobbyList(true);
                } else if (SwipyRefreshLayoutDirection.TOP == direction) {
                	mStart=0;
                	getLobbyList(true);
                }
            }
        });
    }
	
	private void setTabFragment() {
        mtabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.tabfragment);
        mtabFragment.activateTab(this,TabFragment.TAB_FRAGMENT.TAB_LOBBY,updateAccountBallanceListner);
    }
	
	@Override
	public void UpdateAccountBallanceListneronClickListner() {
	    setAccountBalance();
	}
	/**
	 * Builds the game-list request from the current offset and the filter values saved in
	 * preferences, then sends it with request code 5; hideLoader is passed through as the
	 * connector's fourth argument.
	 */
	private void getLobbyList(boolean hideLoader) {
	    
	    String json = mHttpRequest.
	            getLobbyList(mLimit,mStart,ORDER_SEQUENCE,
	                    "",
	                    ""+(int)new DribblyPreferences(context).getlobbyMaxFees(),
	                    new DribblyPreferences(context).getlobbyLeagueID(),
	                    new DribblyPreferences(context).getlobbyDurationID(),
	                    new DribblyPreferences(context).getlobbyContextID(),
	                    new DribblyPreferences(context).getlobbySortID(),
	                    mLobbyModel,
	                    mStart);

    	final HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
    	httpConnector.setHttpResponseListener(this);
    	Log.i("MIS", "::"+json);
    	httpConnector.executeAsync("lobby/lobby_game_list", 5, "post", hideLoader, json.toString(),null,1,true);
    }
	
	private void setHeader() {
		mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.LOBBY, R.drawable.icon_filter);
		// The right header icon opens the filter screen with request code 1024, which
		// onActivityResult watches for.
		mHeaderLayout.setListener(this, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			    startActivityWithResultAnim(FiltersActivity.getIntent(context).putExtra("mComingFrom",1014), 1024);
			}
		});		
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only the filter screen's result triggers a reload; RESULT_OK or result code 1 restarts
	    // from the first page so the new filters apply from the top.
	    if(requestCode==1024){
    	    if (resultCode == RESULT_OK) {
    	    	mStart=0;
    	    	getLobbyList(false);
    	    }else if(resultCode==1){
    	        mStart=0;
                getLobbyList(false);
    	    }
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Creates the adapter without attaching it; onResponse sets it on the list whenever a
	 * game-list reply parses.
	 */
	private void setAdapter() {
        gamesAdapter = new LobbyGamesWithoutSwipeAdapter(context);
        lobbyViewHolder.mGamesListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("NewApi")
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gameListModel = (GameListModel) parent.getItemAtPosition(position);
                // The tapped game's id, dates and joined flag travel to the detail screen as
                // extras.
                startActivityWithAnim(GameDetailActivity.getIntent(context).
                        putExtra("game_unique_id",gameListModel.getmGameUnigueId()).
                        putExtra("game_today_date",gameListModel.getmToday()).
                        putExtra("game_start_date",gameListModel.getmGameStartIn()).
                        putExtra("gamejoined",gameListModel.ismIsJoin()));
            }
        });
    }
	
	/**
	 * Remembering the header lets the next rebuild, or a reply without featured items, remove it
	 * again.
	 */
	private void setHeaderonListView() {
	    tempViewHeader = mhorizontalView;
        lobbyViewHolder.mGamesListLv.addHeaderView(mhorizontalView); //Add header
    }
	
	/**
     * Inflate Hsv in list view
     */
    private void inflateHsv(final ArrayList<FeatureList> getmGameFeaturedList) {
        // getHorizontalGameView removes the old header before setHeaderonListView adds the new
        // one, so this path leaves at most one featured header attached.
        mhorizontalView = getHorizontalGameView(getmGameFeaturedList);
        setHeaderonListView();
    } 
    
    /**
     * Builds the featured header: one item gets a single-image layout, otherwise each item is
     * inflated into a horizontal scroll strip. Prize pools go through Double.parseDouble, which
     * throws on text that is not a number.
     */
    private View getHorizontalGameView(final ArrayList<FeatureList> getmGameFeaturedList) {
        RelativeLayout imageholder;
        final int length = getmGameFeaturedList.size();
        // A length of 0 would fall to the strip branch and add no items, but onResponse calls this
        // only with a non-empty list.
        if (length == 1) {
            mhorizontalView = LayoutInflater.from(context).inflate( R.layout.inflate_single_image_layout, null  , false );
            final FeatureList gameListModel = getmGameFeaturedList.get(0);
            mhorizontalView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                   
                }
            });
            NetworkImageView imageView = (NetworkImageView)mhorizontalView.findViewById(R.id.imageView1);
            TextView mTitleTv = (TextView)mhorizontalView.findViewById(R.id.lobby_game_title_tv);
            TextView mPrizePool = (TextView)mhorizontalView.findViewById(R.id.lobby_prize_val_tv);
            setImageUrl(gameListModel.getmImageUrl(),imageView);
            mTitleTv.setText(gameListModel.getmGameName());
            mPrizePool.setText(Utility.getFormatAmount(Double.parseDouble(gameListModel.getmPrizePool())));
            // Only the image opens the game; the listener on the surrounding view does nothing.
            imageView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    startActivityWithAnim(GameDetailActivity.getIntent(context).
                            putExtra("game_unique_id",gameListModel.getmGameUnigueId()).
                            putExtra("gamejoined",gameListModel.ismIsJoin()));
                    new SessionParam(context);
                }
            });
            
        }else{
            mhorizontalView = LayoutInflater.from(context).inflate(R.layout.lobby_games_hv, null, false);
            gamesViewHolder = new LobbyGamesViewHolder(mhorizontalView,this);
            gamesViewHolder.mHvImageLl.setVisibility(View.VISIBLE);
            // Clears any children before filling the strip with one inflated item per featured
            // game.
            gamesViewHolder.mHvImageLl.removeAllViews();
            
            for (int i=0;i<getmGameFeaturedList.size();i++) {
                final FeatureList gameListModel = getmGameFeaturedList.get(i);
                // Inflating against the strip with attachToRoot false gives the item the strip's
                // layout params; addView below attaches it.
                imageholder = (RelativeLayout)getLayoutInflater().inflate( R.layout.inflate_image_layout , gamesViewHolder.mHvImageLl , false );
                NetworkImageView imageView = (NetworkImageView)imageholder.findViewById(R.id.imageView1);
                TextView mTitleTv = (TextView)imageholder.findViewById(R.id.lobby_game_title_tv);
                TextView mPrizePool = (TextView)imageholder.findViewById(R.id.lobby_prize_val_tv);
                setImageUrl(gameListModel.getmImageUrl(),imageView);
                mTitleTv.setText(gameListModel.getmGameName());
                mPrizePool.setText(Utility.getFormatAmount(Double.parseDouble(gameListModel.getmPrizePool())));
                
                imageholder.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        
                        startActivityWithAnim(GameDetailActivity.getIntent(context).
                                putExtra("game_unique_id",gameListModel.getmGameUnigueId()).
                                putExtra("gamejoined",gameListModel.ismIsJoin()));
                        // The analytics event carries the user id as an Integer, so
                        // Integer.valueOf throws if mUserId is not a decimal number.
                        SessionParam param = new SessionParam(context);
                        Analytics.with(context)
                            .track("FeatureGame", new Properties()
                                      .putValue("game_unique_id", gameListModel.getmGameUnigueId())
                                      .putValue("user_id", Integer.valueOf(param.mUserId))
                                      .putValue("descriptions", "Feature Game")
                                      .putValue("feature_game",gameListModel.getmGameName()));
                    }
                });
                
                gamesViewHolder.mHvImageLl.addView(imageholder);
            }
        }
        // Drops the previously attached header, if any, before the caller adds the newly built
        // view; a failure is only logged.
        if(tempViewHeader!=null){
            try{
                lobbyViewHolder.mGamesListLv.removeHeaderView(tempViewHeader);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        return mhorizontalView;
    }
    
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, LobbyActivity.class);
		return intent;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The refresh link reloads without resetting mStart, so it requests from the current
			// offset.
			case R.id.refreshData_tv:
				refreshData(v);
				break;
			default:
				break;
		}
	}
	/**
     * <p>on refresh a Data</p>
     * @param v
     */
	private void refreshData(View v) {
	   getLobbyList(false);
	}
    
    /**
     * Holder for the featured strip; both of its views forward clicks to the given listener.
     */
    public class LobbyGamesViewHolder {
        public HorizontalScrollView mGamesListHsv;
        public LinearLayout mHvImageLl;
        
        public LobbyGamesViewHolder(View view,View.OnClickListener mListner) {
            mGamesListHsv = (HorizontalScrollView)view.findViewById(R.id.gamesList_hsv);
            mHvImageLl = (LinearLayout)view.findViewById(R.id.hv_image_ll);
            mGamesListHsv.setOnClickListener(mListner);
            mHvImageLl.setOnClickListener(mListner);
        }
    }
    
    /**
     * Holds the main lobby views and sends clicks on the header and refresh link to the given
     * listener.
     */
    public class LobbyViewHolder {
    	public LinearLayout mAccountBalLl;
    	public RelativeLayout mHeaderRl;
        public ListView mGamesListLv;
        private TextView mRefreshData;
        private RelativeLayout mEmptyView;
        private LinearLayout mHorizontalView;
      
        public LobbyViewHolder(View v,View.OnClickListener mListener) {
        	mHeaderRl = (RelativeLayout) v.findViewById(R.id.header_rl);
        	mAccountBalLl = (LinearLayout) v.findViewById(R.id.account_bal_ll);
        	mHorizontalView = (LinearLayout)v.findViewById(R.id.horizontal_view);
            mGamesListLv = (ListView) v.findViewById(R.id.gamesList_lv);
            mGamesListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                
                @Override
                public void onScrollStateChanged(AbsListView view,int scrollState) {
                    
                }
                
                @Override
                public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount) {
                    mListSize = firstVisibleItem + 1;
                }
            });
            mHeaderRl.setOnClickListener(mListener);
            mEmptyView = (RelativeLayout) v.findViewById(R.id.emplty_Rl);
            // The empty view starts visible and is hidden by onResponse once games or featured
            // items arrive.
            mEmptyView.setVisibility(View.VISIBLE);
            mRefreshData = (TextView) v.findViewById(R.id.refreshData_tv);
            mRefreshData.setOnClickListener(mListener);
        }
        
    }

    @Override
    public void onResponse(int reqCode,int statusCode,String json) {
        // The refresh spinner is stopped first, whatever the request code.
        mSwipeRefreshWidget.setRefreshing(false);
        switch (reqCode) {
            case 5:
                LobbyParser mLobbyParser = new LobbyParser();
                // A failed parse leaves the list, paging state and swipe direction unchanged.
                if(mLobbyParser.parse(json)){
                   
                    lobbyViewHolder.mGamesListLv.setAdapter(gamesAdapter);
                    if(mStart==0){
	                    // On a first page with no games, the adapter first gets a single blank
	                    // GameListModel with its flag set to true.
	                    if(mLobbyParser.getmGameListArray()==null || mLobbyParser.getmGameListArray().size()==0){
	                        lobbyDetails = new  ArrayList<GameListModel>();
	                        lobbyDetails.add(new  GameListModel());
	                        gamesAdapter.setList(lobbyDetails, true);
	                    }
	                    //Game Feature List
	                    if(mLobbyParser.getmGameFeaturedList()!=null && mLobbyParser.getmGameFeaturedList().size()>0){
	                        inflateHsv(mLobbyParser.getmGameFeaturedList());
	                        lobbyViewHolder.mEmptyView.setVisibility(View.GONE);
	                    }else if(tempViewHeader!=null){
	                        try{
	                            lobbyViewHolder.mGamesListLv.removeHeaderView(tempViewHeader);
	                        }catch(Exception e){
	                            e.printStackTrace();
	                        }
	                    }
	                
                    }
                    
                    //Game List
                    if(mLobbyParser.getmGameListArray().size()>0){
                        lobbyViewHolder.mEmptyView.setVisibility(View.GONE);
	                    if(lobbyDetails==null){
	                        lobbyDetails = new  ArrayList<GameListModel>();
	                    }
	                    
	                    // On a first page the parsed list replaces lobbyDetails and goes to the
	                    // adapter; on later pages it is appended to the list the adapter already
	                    // holds, so notifyDataSetChanged is enough.
	                    if(mStart==0){
	                        lobbyDetails=mLobbyParser.getmGameListArray();
	                        gamesAdapter.setList(lobbyDetails,false);
	                    }else{
	                        lobbyDetails.addAll(mLobbyParser.getmGameListArray());
	                        gamesAdapter.notifyDataSetChanged();
	                    }
	                    
	                    Log.i("Visble Count "," "+mListSize);
	                    // Restores the scroll position: a first visible row of 10 gives mListSize
	                    // 11 and setSelection(10); at the top it stays at row 0.
	                    if(mListSize>1){
	                        lobbyViewHolder.mGamesListLv.setSelection(mListSize-1);
	                    }else{
	                        lobbyViewHolder.mGamesListLv.setSelection(0);
	                    }   
	                    
                    }else{
                        // With no games, a first page resets to an empty list while a later page
                        // keeps the rows already loaded; the empty view shows only when there are
                        // no featured items either.
                        if(lobbyDetails==null || mStart==0){
                            lobbyDetails = new  ArrayList<GameListModel>();
                        }
                        if(mStart==0 && (mLobbyParser.getmGameFeaturedList()==null || mLobbyParser.getmGameFeaturedList().size()<=0)){
                            lobbyViewHolder.mEmptyView.setVisibility(View.VISIBLE);
                        }
                        gamesAdapter.setList(lobbyDetails, false);
                    }
                    // The server drives paging: when is_load_more is true its offset becomes
                    // mStart for the next bottom swipe, for example 25 after a first page of 25.
                    // Without more pages mStart keeps its value and only the top swipe stays
                    // enabled.
                    if(mLobbyParser.getDataObject().optBoolean("is_load_more", false)){
                                mStart=mLobbyParser.getDataObject().optInt("offset", 0);
                    }
                    // only swipe down for no paging
                    mSwipeRefreshWidget.setDirection(mLobbyParser.getDataObject().optBoolean("is_load_more", false) ?SwipyRefreshLayoutDirection.BOTH:SwipyRefreshLayoutDirection.TOP);
               }
            break;
            case 7:
                BaseParser mBaseObject = new BaseParser();
                if(json!=null && mBaseObject.parse(json)){
                    // The filter model is rebuilt from the data object of each parsed code-7 reply
                    // and kept in the static field.
                    mLobbyModel = new LobbyFilterModel(mBaseObject.getDataObject());
                }
            break;
            default:
            break;
        }
    }
    @Override
    public void onCancel(boolean canceled) {
        
    }
    
    /**
     * Object exposed to the WebView's scripts under the name Android.
     */
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            LobbyActivity.this.runOnUiThread(new Runnable() {
                
                @Override
                public void run() {
                }
            });
            
        }
    }
}
