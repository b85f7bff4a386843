/*
 * Lets the user pick a league from a list passed in the intent and returns the choice to the
 * caller as the activity result. onCreate reads a preselected sport id from "spid", sets up the
 * header, marks the matching item, and binds the list adapter. Choosing an item returns LEAGUE_ID
 * and LEAGUE_NAME with RESULT_OK. The header's back button returns RESULT_CANCELED, and its right
 * button returns RESULT_OK with no data.
 */
package com.dornelor.dribbly.Screens.Game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.dornelor.dribbly.Adapter.InflateLeagueMatchAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.listner.LeagueMatchSelectoprListener;
import com.dornelor.dribbly.model.LobbyFilterSportsList;

import java.util.ArrayList;

public class SelectLeagueActivity extends BaseActivity implements View.OnClickListener{
	
	private SelectLeagueViewHolder leagueViewHolder;
	private Context context;
	private HeaderLayout mHeaderLayout;
	private ArrayList<LobbyFilterSportsList> sportsLists;
	/**
	 * 0 means no preselection, and it is also the value used when the "spid" extra is missing.
	 */
	private int mSportId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_league_activity);
		context = this;
		leagueViewHolder = new SelectLeagueViewHolder(findViewById(R.id.container_rl), this);
		mSportId = getIntent().getIntExtra("spid", 0);
		setHeader();
		getValue();
		setAdapter();
	}

	private void getValue() {
		
		sportsLists = (ArrayList<LobbyFilterSportsList>) getIntent().getSerializableExtra("SportList");
		// Runs only for a nonzero id. It flips the selected flag rather than setting it, so an
		// item that arrives already selected ends up cleared, and each item with a matching id is
		// flipped.
		if(mSportId != 0)
		{
			for (int i = 0; i < sportsLists.size(); i++) {
				if(sportsLists.get(i).getmSportsId() == mSportId)
					sportsLists.get(i).setIsselected(!sportsLists.get(i).isIsselected());
			}
		}
	}

	private void setAdapter() {
		// With no list in the intent, no adapter is set and the list view stays empty.
		if(sportsLists != null)
		{
			InflateLeagueMatchAdapter inflateLeagueMatchAdapter = new InflateLeagueMatchAdapter(context, leagueMatchSelectoprListener);
			inflateLeagueMatchAdapter.setList(sportsLists);
			leagueViewHolder.mLeagueLv.setAdapter(inflateLeagueMatchAdapter);
		}
		
	}

	/**
	 * @description class used to hold view on xml 
	 */
	public class SelectLeagueViewHolder
	{
		public RelativeLayout mContainerRl;
		public RelativeLayout mHeaderRl;
		public ListView mLeagueLv;
		

		public SelectLeagueViewHolder(View view,  View.OnClickListener onClickListener) 
		{
			mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
			mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
			mLeagueLv = (ListView) view.findViewById(R.id.league_lv);
			
			
			// Clicks on the container and the header are sent to this activity's onClick.
			mContainerRl.setOnClickListener(onClickListener);
			mHeaderRl.setOnClickListener(onClickListener);
			
		}

	}
	
	/**
	 * The adapter calls this with the chosen item; its id and description are returned to the
	 * caller, and the activity closes.
	 */
	LeagueMatchSelectoprListener leagueMatchSelectoprListener = new LeagueMatchSelectoprListener() {
		
		@Override
		public void onSelectLeague(Object Model, int pos) {
			LobbyFilterSportsList sportsList = (LobbyFilterSportsList) Model;
			Intent intent = new Intent();
			intent.putExtra("LEAGUE_ID", sportsList.getmSportsId());
			intent.putExtra("LEAGUE_NAME", sportsList.getmSportsdes());
			SelectLeagueActivity.this.setResult(RESULT_OK, intent);
			finish();
		}
	};
	
	
	/**
	 * Callers add the "SportList" extra, and optionally "spid" to preselect a league.
	 */
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, SelectLeagueActivity.class);
		return intent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}

	}
	
	/**
	 * this method is used to set data on header
	 */
	private void setHeader() {
		mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
		// Sets the back arrow, the league title and 0 for the right-side icon.
		mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.LEAGUE_SEL, 0);
		mHeaderLayout.setListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Going back returns RESULT_CANCELED with no data.
				setResult(RESULT_CANCELED);
				finish();			
				
				
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns RESULT_OK without an intent, so the caller gets no LEAGUE_ID or
				// LEAGUE_NAME from this path.
				setResult(RESULT_OK);
				finish();			
				
			}
		});
		
	
	}

}
