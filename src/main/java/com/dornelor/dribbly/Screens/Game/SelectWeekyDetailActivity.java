/*
 * Lets the user pick a week from a list passed in the intent and returns it as the activity
 * result. It reuses the league-selection layout and title. onCreate reads a preselected week id
 * from "weekId", sets up the header, marks the matching item, and binds the weekly adapter.
 * Choosing an item returns WEEK_ID, WEEK_NAME and WEEK_DATE with RESULT_OK. The header's back
 * button returns RESULT_CANCELED, and its right button returns RESULT_OK with no data.
 */
package com.dornelor.dribbly.Screens.Game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dribbly.R;
import com.dornelor.dribbly.Adapter.InflateWeeklyDateAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.listner.LeagueMatchSelectoprListener;
import com.dornelor.dribbly.model.SportsDurationModel;

import java.util.ArrayList;

public class SelectWeekyDetailActivity extends BaseActivity implements View.OnClickListener{
	
	private SelectLeagueViewHolder leagueViewHolder;
	private Context context;
	private HeaderLayout mHeaderLayout;
	private ArrayList<SportsDurationModel> mWeeklyList;
	/**
	 * 0 means no week is preselected, and it is also the default when the "weekId" extra is
	 * missing.
	 */
	private int weekID  = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_league_activity);
		context = this;
		leagueViewHolder = new SelectLeagueViewHolder(findViewById(R.id.container_rl), this);
		weekID = getIntent().getIntExtra("weekId", 0);
		setHeader();
		getValue();
		setAdapter();
	}

	private void getValue() {
		
		mWeeklyList = (ArrayList<SportsDurationModel>) getIntent().getSerializableExtra("WeeklyList");
		// Only a nonzero id is matched against each item's getmSpId(). A match flips the selected
		// flag rather than setting it, so an item that was already selected becomes unselected.
		if(weekID != 0)
		{
			for (int i = 0; i < mWeeklyList.size(); i++) {
				if(mWeeklyList.get(i).getmSpId() == weekID)
					mWeeklyList.get(i).setIsselected(!mWeeklyList.get(i).isIsselected());
			}
		}
	}

	private void setAdapter() {
		// A missing "WeeklyList" extra leaves the list view without an adapter.
		if(mWeeklyList != null)
		{
			InflateWeeklyDateAdapter inflateLeagueMatchAdapter = new InflateWeeklyDateAdapter(context, leagueMatchSelectoprListener);
			inflateLeagueMatchAdapter.setList(mWeeklyList);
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
			
			
			// Both container and header clicks are routed to this activity's onClick.
			mContainerRl.setOnClickListener(onClickListener);
			mHeaderRl.setOnClickListener(onClickListener);
			
		}
	}
	
	/**
	 * The chosen item's id, week description and date description are returned together, so the
	 * caller gets all three from one pick.
	 */
	LeagueMatchSelectoprListener leagueMatchSelectoprListener = new LeagueMatchSelectoprListener() {
		
		@Override
		public void onSelectLeague(Object Model, int pos) {
			SportsDurationModel sportsList = (SportsDurationModel) Model;
			Intent intent = new Intent();
			intent.putExtra("WEEK_ID", sportsList.getmSpId());
			intent.putExtra("WEEK_NAME", sportsList.getmSpWeekdes());
			intent.putExtra("WEEK_DATE", sportsList.getmSpdes());
			// The activity closes right after setting the result, so one tap ends the selection.
			setResult(RESULT_OK, intent);
			finish();
		}
	};
	
	
	/**
	 * Callers add the "WeeklyList" extra, and optionally "weekId" to preselect a week.
	 */
	public static Intent getIntent(Context context) {
		Intent intent = new Intent(context, SelectWeekyDetailActivity.class);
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
		// Shows the same league title string as SelectLeagueActivity, with 0 for the right-side
		// icon.
		mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow,
				R.string.LEAGUE_SEL, 0);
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
						// Returns RESULT_OK without an intent, so none of the WEEK_ extras reach
						// the caller from this path.
						setResult(RESULT_OK);
						finish();
						
					}
				});
		
	
	}


}
