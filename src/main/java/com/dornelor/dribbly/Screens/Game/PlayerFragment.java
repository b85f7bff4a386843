/*
 * Shows a player card as tabs, one for each key of the card's map, where each tab holds a list
 * fragment of that key's values. onCreate reads the card from the fragment arguments and fills
 * mTabs, and onViewCreated then gives the pager an adapter over mTabs and binds the tab strip to
 * it. The static context is shared by every instance and is passed to each list fragment that
 * SamplePagerItem creates.
 */
package com.dornelor.dribbly.Screens.Game;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dribbly.R;
import com.dornelor.Widgets.CustomViewPager;
import com.dornelor.Widgets.PagerSlidingTabStrip;
import com.dornelor.dribbly.model.PlayerCardModel;
import com.dornelor.dribbly.model.PlayerCardValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PlayerFragment extends Fragment {

	/**
	 * One item per map key, in the key set's iteration order; the pager adapter reads counts and
	 * titles from this list, so onCreate must fill it before onViewCreated sets the adapter.
	 */
	private List<SamplePagerItem> mTabs = new ArrayList<SamplePagerItem>();
	private CustomViewPager mViewPager;
	private PagerSlidingTabStrip mSlidingTabLayout;
	private int mtoltalSize;
	private PlayerCardModel playerCardModel;
	private String leagueId;
	/**
	 * Static so that the static SamplePagerItem class can hand it to the list fragments it builds;
	 * every instance of this fragment shares it.
	 */
	private static Context context;

	private static final String KEY_PLAYER_CARD = "key.player.card";

	public PlayerFragment() {
	}

	/**
	 * The card is kept in the arguments, so that a fragment the system recreates has it too.
	 */
	public PlayerFragment(Context con,String leagueId,PlayerCardModel playerCardModel){
		// Writes the shared static field, replacing whatever an earlier instance stored there.
		this.context = con;
		this.leagueId =  leagueId;
		Bundle args = new Bundle();
		args.putSerializable(KEY_PLAYER_CARD, playerCardModel);
		setArguments(args);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the context only when it is this fragment's own activity, so a context stored by
		// an instance in another activity is left in place.
		if (context == getActivity()) {
			context = null;
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.player_card_fragment_sample, container,
				false) ;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects arguments holding the card under KEY_PLAYER_CARD, as the three-argument
		// constructor puts them.
		playerCardModel = (PlayerCardModel) getArguments().getSerializable(KEY_PLAYER_CARD);
		Set<String> keys = playerCardModel.getmPlayerCardMap().keySet();
		

		// Every tab gets the same indicator color, and a divider color of 0.
		for (String tabTitle : keys) {
			mTabs.add(new SamplePagerItem(
					tabTitle, // Title
					playerCardModel.getmPlayerCardMap().get(tabTitle),
					Color.rgb(254, 89, 0), // Indicator color
					0 // Divider color
					));
		}
	}

	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		mViewPager = (CustomViewPager) view.findViewById(R.id.viewpager);
		// The adapter is set before the tab strip is bound, because the strip builds its tabs from
		// the pager's adapter.
		mViewPager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager()));
		Set<String> keys = playerCardModel.getmPlayerCardMap().keySet();
		mtoltalSize = keys.size();
		mSlidingTabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.sliding_tabs);
		mSlidingTabLayout.setViewPager(mViewPager);
	}


	static class SamplePagerItem {
		private final CharSequence mTitle;

		private final int mIndicatorColor;
		private final int mDividerColor;

		private ArrayList<PlayerCardValue> cardValues;

		SamplePagerItem(CharSequence title,ArrayList<PlayerCardValue> cardValues,int indicatorColor, int dividerColor) {
			// Non-empty titles are uppercased and underscores become spaces, so "passing_yards"
			// becomes "PASSING YARDS"; null or empty titles are kept as they are.
			mTitle = title !=null && title.length()>0?title.toString().toUpperCase().replaceAll("_", " "):title;
			mIndicatorColor = indicatorColor;
			mDividerColor = dividerColor;
			this.cardValues = cardValues;
		}

		Fragment createFragment() {
			// Builds a new list fragment on each call, so the adapter can ask again after the
			// pager has dropped a page.
			return PlayerCardListViewFragment.newInstance(context,cardValues);
		}

		CharSequence getTitle() {
			return mTitle;
		}

		int getIndicatorColor() {
			return mIndicatorColor;
		}

		int getDividerColor() {
			return mDividerColor;
		}
	}
	/**
	 * Non-static, so it reads the enclosing fragment's mTabs; positions map one to one onto that
	 * list.
	 */
	class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {

		SampleFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// FragmentStatePagerAdapter may destroy off-screen pages and call this again later, so
			// each call must return a new fragment.
			return mTabs.get(i).createFragment();
		}

		@Override
		public int getCount() {
			return mTabs.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mTabs.get(position).getTitle();
		}
	}
}
