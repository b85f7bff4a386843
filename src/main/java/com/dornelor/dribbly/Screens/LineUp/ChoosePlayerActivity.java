/*
 * Lets the user pick lineup positions, one pager tab per team role. onCreate loads lineup JSON
 * from the bundled asset line_up_data.txt and parses it into mLineUpModel. The model's player list
 * feeds the position grid, and its role list feeds the pager and its tab indicator. When a
 * KEY_TAB_NUM extra is given, the pager opens on the first role whose name contains that text.
 * mSelectListner flips selection flags in the same player list the grid shows, then redraws the
 * grid.
 */
package com.dornelor.dribbly.Screens.LineUp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.dribbly.R;
import com.viewpagerindicator.TabPageIndicator;
import com.dornelor.dribbly.Adapter.PositionGridAdapter;
import com.dornelor.dribbly.Parser.LineUpParser;
import com.dornelor.dribbly.fragment.ChoosePlayerFragment;
import com.dornelor.dribbly.listner.SelectPositionListner;
import com.dornelor.dribbly.model.LineUpDetailModel;
import com.dornelor.dribbly.model.LineUpPlayer;
import com.dornelor.dribbly.model.TeamRolesList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ChoosePlayerActivity extends FragmentActivity {
	private ViewPager mPager;
	private TabPageIndicator mIndicator;
	private String mLine;
	private ChooseFragmentAdapter mAdapter;
	private GridView mGridPosition;
	private PositionGridAdapter mPositionGridAdapter;
	private LineUpDetailModel mLineUpModel;
	/**
	 * KEY_TAB_NUM carries text that is matched against role names, not a number, and
	 * game_unique_id is read only when that extra is present.
	 */
	private static final String KEY_TAB_NUM = "key.tab.num";
	private static final String KEY_TAB_INDEX = "key.tab.index";
	private Context mContext;
	private ArrayList<TeamRolesList> mContentList = new ArrayList<TeamRolesList>();
	private int mPosition = 0;
	private String mGameUniqueId;
	/**
	 * Static, so it outlives the activity and is overwritten only when the KEY_TAB_NUM extra is
	 * present.
	 */
	private static String mDivValue = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_player_layout);
		mContext = this;
		if (getIntent().getStringExtra(KEY_TAB_NUM) != null) {
			mDivValue = getIntent().getStringExtra(KEY_TAB_NUM);
			mGameUniqueId = getIntent().getStringExtra(
					"game_unique_id");
		}

		mGridPosition = (GridView) findViewById(R.id.positionGrid);
		mPositionGridAdapter = new PositionGridAdapter(mContext,
				null);
		mGridPosition.setAdapter(mPositionGridAdapter);
		// Must follow the grid adapter's creation, since getData fills it, and precede the pager
		// adapter, whose tab count is read from the model set here.
		getData();
	
		mPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new ChooseFragmentAdapter(this.getSupportFragmentManager());
		mPager.setAdapter(mAdapter);
		mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

		// Runs after the indicator is attached so the tab strip follows the jump; for example, a
		// value "WR" selects the first role whose name contains "WR", and with no match the pager
		// stays on tab 0.
		if (mDivValue.length() > 0) {
			for (int i = 0; i < mLineUpModel.getmTeamRoleList().size(); i++) {
				if (mLineUpModel.getmTeamRoleList().get(i)
						.getmLineUpPositionName().contains(mDivValue)) {
					mPager.setCurrentItem(i);
					break;

				}
			}
		}
	}

	/**
	 * get data from assets folder
	 */
	private void getData() {

		InputStream is = null;
		BufferedReader reader = null;
		try {
			is = this.getAssets().open("line_up_data.txt");
			// The buffer is sized by available() and filled by a single read, and new String
			// decodes it with the platform default charset. On an IOException the exception is
			// dropped and mLine keeps its previous value, which is null on a first call.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			mLine = new String(buffer);
		} catch (IOException ex) {

		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException ex) {
			}
		}

		LineUpParser mLineUpParser = new LineUpParser();
		mLineUpParser.parseJsonResponse(mLine.toString());
		mLineUpModel = mLineUpParser.getLineUpDetailModel();
		// The grid receives the player list itself, so flags that mSelectListner sets on it later
		// show in the grid.
		mPositionGridAdapter.setViewAllContentList(mLineUpModel
				.getmTeamPlayerList());

		// Pager titles come from this list, which is the model's role list, so titles line up with
		// pages.
		mContentList = mLineUpModel.getmTeamRoleList();

		ChoosePlayerFragment c = new ChoosePlayerFragment();

		c.setPlayerList(mLineUpModel.getCompletePlayerList());
		int j = 0;
		if (j < mLineUpModel.getmAllowedPosition().size()
				&& mLineUpModel.getmTeamRoleList().get(0).getmLineUpLeaguePosId() == mLineUpModel
					.getmAllowedPosition().get(j).getmLeagueLineUpPosition()) {
			String duplicatePositionName = mLineUpModel
					.getmAllowedPosition().get(j)
					.getmDuplicatePositionName();
		}

	}

	class ChooseFragmentAdapter extends FragmentStatePagerAdapter {
		/**
		 * Fixed when the adapter is built, so a later change to the role list does not alter the
		 * tab count.
		 */
		private int mCount = mLineUpModel.getmTeamRoleList().size();

		public ChooseFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// Each page is a new fragment; the loop finds the first allowed position whose league
			// position id equals that of role i.
			ChoosePlayerFragment c = new ChoosePlayerFragment();
			for (int j = 0; j < mLineUpModel.getmAllowedPosition().size(); j++) {
				if (mLineUpModel.getmTeamRoleList().get(i)
						.getmLineUpLeaguePosId() == mLineUpModel
						.getmAllowedPosition().get(j)
						.getmLeagueLineUpPosition()) {
					String duplicatePositionName = mLineUpModel
							.getmAllowedPosition().get(j)
							.getmDuplicatePositionName();

					break;
				}
			}

			return c;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mContentList.get(position).getmLineUpPositionName();
		}

	}

	/*
	 * this interface handles a change of position selection and refreshes
	 * the position grid
	 */
	private SelectPositionListner mSelectListner = new SelectPositionListner() {

		// Slot names match ignoring case. Going through matching slots in order, an unselected one
		// is selected when isSelected is true, or a selected one is cleared when isSelected is false. The loop stops after
		// the first change, so at most one slot changes per call. The result is always 0.
		@Override
		public int selectPosition(String position, boolean isSelected,
								  String mPositionName, LineUpPlayer mLineUpPlayerObj) {
			String positionName = "";
			boolean isPositionSet = false;
			for (int i = 0; i < mLineUpModel.getmTeamPlayerList().size(); i++) {

				positionName = mLineUpModel.getmTeamPlayerList().get(i)
						.getmLineUpPositionName();

				if (mPositionName.equalsIgnoreCase(positionName) && isSelected
						&& (!mLineUpModel.getmTeamPlayerList().get(i)
								.ismIsSelected())) {
					mLineUpModel.getmTeamPlayerList().get(i)
							.setmIsSelected(true);
					isPositionSet = true;
				} else if (mPositionName.equalsIgnoreCase(positionName)
						&& (!isSelected) && mLineUpModel.getmTeamPlayerList().get(i)
								.ismIsSelected()) {
					mLineUpModel.getmTeamPlayerList().get(i)
							.setmIsSelected(false);
					isPositionSet = true;
				}
				if (isPositionSet)
					break;

			}
			// Runs even when no slot changed, for example when every matching slot already has the
			// requested state.
			mPositionGridAdapter.notifyDataSetChanged();

			return 0;
		}

	};
}
