/*
 * Shows the user's games in a three-page swipeable pager (upcoming, live, history), each page a
 * GameFragmant, under a filter header and the shared tab bar. onCreate fills the tab titles first,
 * because the pager adapter takes its page count from that list when the view holder builds it.
 * The filter list is fetched into the static mLobbyModel. When it arrives, notifyDataSetChanged
 * makes the adapter's getItemPosition refresh every live page. Replies come back through
 * onResponse, switched on the request code that was given to executeAsync.
 */
package com.dornelor.dribbly.Screens.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.viewpagerindicator.TabPageIndicator;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.PagerSlidingTabStrip;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Parser.LobbyParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.LineUp.GameFragmant;
import com.dornelor.dribbly.Screens.Lobby.FiltersActivity;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.model.GameListModel;
import com.dornelor.dribbly.model.LobbyDetail;
import com.dornelor.dribbly.model.LobbyFilterModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyGamesActivity extends BaseFragmentActivity implements View.OnClickListener,HttpConnector.HttpResponseListener, AdapterView.OnItemClickListener {



	private MyGamesViewHolder gamesViewHolder;
	private Context context;
	private final String ORDER_SEQUENCE="ASC";

	private int mLimit=25;
	private int mStart=0;

	private GamesAdapter createdGameAdapter,joinedGameAdapter;
	private HeaderNavigationLayout mHeaderLayout;
	/**
	 * Static, so it outlives this activity instance. onCreate requests the filter list only while
	 * this is null. Each tab fragment reads it whenever it sends a list request.
	 */
	public static LobbyFilterModel mLobbyModel;
	private ArrayList<GameListModel> mCreatedGameList;
	private ArrayList<GameListModel> mJoinedGameList;
	private ArrayList<LobbyDetail> joinedGamesList;
	private ArrayList<LobbyDetail> createdGamesList;

	public PagerSlidingTabStrip mPagerSlidingTabStrip;
	public ArrayList<String> tabsList;
	private SwipyRefreshLayout mSwipeRefreshWidget;

	private SwipyRefreshLayout mSwipeRefreshWidgetCreate ;
	public TabPageIndicator mIndicator;
	private TabFragment mtabFragment;
	private HTTPRequest mHttpRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_games_activity);
		context=MyGamesActivity.this;
		// The titles must be in place before MyGamesViewHolder is built, since
		// ChooseFragmentAdapter reads tabsList.size() once at construction; with the three titles
		// added here the pager has three pages.
		tabsList = new ArrayList<String>();
		tabsList.add(getResources().getString(R.string.UPCOMING_GAME));
		tabsList.add(getResources().getString(R.string.LIVE_GAME));
		tabsList.add(getResources().getString(R.string.HISTORY_GAME));
		gamesViewHolder=new MyGamesViewHolder(findViewById(R.id.container_rl), this);
		mHttpRequest=new HTTPRequest();	
		setTabFragment();
		setHeader();
		if(mLobbyModel==null)
			getFilterList("mygames/get_my_games_filter_list");
	}

	
	@Override
	protected void onStart() {
		super.onStart();		
		// Forcing a data-set change on each start makes the pager call getItemPosition for every
		// fragment it holds, which calls onPagerRefresh on each, so the pages reload when the user
		// comes back to this screen.
		if(gamesViewHolder.mAdapter != null){
			gamesViewHolder.mAdapter.notifyDataSetChanged();
		}
	}
	

	private void getFilterList(String requestStr) {
		// The filter-list request sends an empty JSON object as its body, and the reply reaches
		// onResponse under request code 7.
		JSONObject mJSObj=new JSONObject();
		
		HttpConnector  httpConnector = new HttpConnector(this,null, DialogUtil.createProgressDialog(this, 0));
		httpConnector.setHttpResponseListener(this);
		httpConnector.executeAsync(requestStr, 7, "post", true, mJSObj.toString(), null, 1, true);
	}

	/**
	 * initializing tab fragment
	 */
	private void setTabFragment()
	{
		mtabFragment=(TabFragment)getSupportFragmentManager().findFragmentById(R.id.tabfragment);
		mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_MYGAME,updateAccountBallanceListner);
	}
	@Override
	public void UpdateAccountBallanceListneronClickListner() {

	}
	/**
	 * initializing header view
	 */
	private void setHeader()
	{
		mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.MY_GAMES , R.drawable.icon_filter);
		mHeaderLayout.setListener(null, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivityWithAnim(FiltersActivity.getIntent(MyGamesActivity.this.context).putExtra("mComingFrom", 1015));
			}
		});
	}
	public static Intent getIntent(Context  context){
		Intent intent = new Intent(context, MyGamesActivity.class);
		return intent;
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
    public void onResponse(int reqCode, int statusCode, String json) {

		// Code 7 is the filter list sent by getFilterList; codes 11 and 12 carry game lists for
		// createdGameAdapter and joinedGameAdapter.
		switch (reqCode) {
			case 7:
				BaseParser mBaseObject = new BaseParser();
				// A null body or a failed parse leaves mLobbyModel as it was, so while it stays
				// null the next onCreate requests the list again.
				if (json != null) {
					if (mBaseObject.parse(json)) {
						mLobbyModel = new LobbyFilterModel(mBaseObject.getDataObject());
						// The tabs may have asked before the filter list was in, so they ask again.
						gamesViewHolder.mAdapter.notifyDataSetChanged();
					}
				}
				break;
			case 11:
				{
					LobbyParser mLobbyParser = new LobbyParser();
					boolean isprofile = true;
					if (mLobbyParser.parse(json, isprofile)) {
						// A non-empty list is kept in mCreatedGameList and handed to the adapter;
						// an empty one clears the adapter with null rather than an empty list, and
						// a failed parse leaves both unchanged.
						if (mLobbyParser.getmGameListArray().size() > 0) {
							mCreatedGameList = mLobbyParser.getmGameListArray();
							createdGameAdapter.setList(mCreatedGameList);
						}else {
							createdGameAdapter.setList(null);

						}
					}
				}
				break;
			case 12:
				{
					LobbyParser mLobbyParser = new LobbyParser();
					boolean isprofile = true;
					if (mLobbyParser.parse(json, isprofile)) {
						// Same rule as code 11, applied to the joined-games list and its adapter.
						if (mLobbyParser.getmGameListArray().size() > 0) {
							mJoinedGameList = mLobbyParser.getmGameListArray();
							joinedGameAdapter.setList(mJoinedGameList);
						}else {
							joinedGameAdapter.setList(null);

						}
					}
				}
				break;
			default:
				break;
		}
    }
	/**
	 * Pager adapter over the GameFragmant pages. It keeps its own position-indexed list of live
	 * fragments, so the page-change listener can reach the fragment for a tab without going
	 * through the FragmentManager.
	 */
	class ChooseFragmentAdapter extends FragmentStatePagerAdapter {
		/**
		 * Fixed at construction; titles added to tabsList later do not change the page count.
		 */
		private int mCount = tabsList.size();
		private GameFragmant fragment;
		private ArrayList<GameFragmant> gameFragmants= new ArrayList<GameFragmant>();
		public ChooseFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment gets mLobbyModel as it is at this moment, which is null if the filter
			// list has not arrived yet.
			fragment = GameFragmant.newInstance(MyGamesActivity.this, position, mLobbyModel,context);
			putFragment(position, fragment);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// FragmentStatePagerAdapter can hand back a fragment restored from saved state without
			// calling getItem, so the list is updated here too to stay in step with what the pager
			// shows.
			Object item = super.instantiateItem(container, position);
			putFragment(position, (GameFragmant) item);
			return item;
		}

		private void putFragment(int position, GameFragmant f) {
			// Pads with nulls up to the position so set never goes out of range: an empty list
			// with position 2 gets three nulls, then index 2 is replaced by the fragment.
			while (gameFragmants.size() <= position) {
				gameFragmants.add(null);
			}
			gameFragmants.set(position, f);
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabsList.get(position).toString();
		}

		/**
		 * Returns the fragment most recently built by getItem, which need not be the page on
		 * screen.
		 */
		public GameFragmant getFragment() {
			Log.d("Object",""+fragment.toString());
			  return fragment;
		}
		@Override
		public int getItemPosition(Object object) {

			Log.d("Objecti",object.toString());
			GameFragmant fragmant = (GameFragmant) object;
			if(fragmant != null) {
				Log.d("Object",""+fragmant.toString());

				 fragmant.onPagerRefresh(fragmant.getPost());
			}

			return super.getItemPosition(object);
		}

		public ArrayList<GameFragmant> getGameFragmants() {
			return gameFragmants;
		}

		public void setGameFragmants(ArrayList<GameFragmant> gameFragmants) {
			this.gameFragmants = gameFragmants;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {

	}

	@Override
	public void onCancel(boolean canceled) {

	}

	public class MyGamesViewHolder {

		public RelativeLayout mContainerRl;
		public RelativeLayout mHeaderRl;
		private ViewPager mPager;

		private ChooseFragmentAdapter mAdapter;
		/**
		 * Index of the selected tab, updated in onPageSelected; starts at the first page.
		 */
		protected int CURRENT_TAB=0 ;

		public MyGamesViewHolder(View view,View.OnClickListener listener){
			mContainerRl=(RelativeLayout)view.findViewById(R.id.container_rl);
			mHeaderRl=(RelativeLayout)view.findViewById(R.id.header_rl);

			// The pager and tab strip are looked up on the activity, not on the passed view, so
			// this holder works only after setContentView has run.
			mPager = (ViewPager) findViewById(R.id.pager);
			mAdapter = new ChooseFragmentAdapter(getSupportFragmentManager());
			mPager.setPageMargin(2);
			mPager.setPageMarginDrawable(R.color.LtGrey);
			mPager.setAdapter(mAdapter);

			mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.sliding_tabs_psts);
			mPagerSlidingTabStrip.setViewPager(mPager);

			mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position)
				{
					CURRENT_TAB=position;
					// Uses the fragment stored at this index, if the pager has made it yet.
					ArrayList<GameFragmant> fragmants = ((ChooseFragmentAdapter )mPager.getAdapter()).getGameFragmants();
					GameFragmant fragmant = position < fragmants.size() ? fragmants.get(position) : null;
					if (fragmant != null) {
						fragmant.onPagerRefresh(position);
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}
				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}

	}


}
