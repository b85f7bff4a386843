/*
 * Presents a role-picking pager: one tab per team role plus a leading "Todas" tab, each page a
 * ChoosePlayerFragment. The constructor puts the role list and div in the arguments and the game
 * id, listener and position list in static fields. onCreate turns the roles into tab descriptions.
 * onViewCreated attaches the pager and tab strip, opens the first tab whose role name contains
 * div, and records each selected tab's role name in ChoosePlayerNewActivity.tabPosition. A roster
 * reply with code 12 is parsed via reloadHandler into the shared mLineUpModel.
 */
package com.dornelor.dribbly.Screens.LineUp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dribbly.R;
import com.dornelor.Widgets.CustomViewPager;
import com.dornelor.Widgets.PagerSlidingTabStrip;
import com.dornelor.dribbly.Parser.LineUpParser;
import com.dornelor.dribbly.fragment.ChoosePlayerFragment;
import com.dornelor.dribbly.listner.SelectPositionListner;
import com.dornelor.dribbly.model.LineUpDetailModel;
import com.dornelor.dribbly.model.TeamRolesList;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.List;

public class SlidingTabsColorsFragment extends Fragment implements
        HttpConnector.HttpResponseListener {

    static final String LOG_TAG = "SlidingTabsColorsFragment";
    private static final String KEY_ROLE_LIST = "key.role.list";
    private static final String KEY_DIV = "key.div";

    private SampleFragmentPagerAdapter adapter;

    private PagerSlidingTabStrip mSlidingTabLayout;

    /**
     * Static, so it points at the pager of whichever instance ran onViewCreated last;
     * onDestroyView clears it only while it still belongs to this instance.
     */
    public static CustomViewPager mViewPager;

    private List<SamplePagerItem> mTabs = new ArrayList<SamplePagerItem>();

    private static LineUpDetailModel mLineUpModel;

    private String mLine = null;

    private ArrayList<TeamRolesList> mContentList;

    /**
     * Bound to the looper of the thread that constructs the fragment, so the parsing posted from
     * onResponse runs on that thread.
     */
    private Handler reloadHandler = new Handler();

    private static SelectPositionListner mSelectListner;

    public static String mGameUniqueId;
    private ArrayList<TeamRolesList> mRoleList;

    /**
     * One tab's title, colours and the data handed to its ChoosePlayerFragment; multiplePosition
     * holds the position text that tab covers.
     */
    static class SamplePagerItem {
        private final CharSequence mTitle;

        private final int mIndicatorColor;
        private final int mDividerColor;

        private final String multiplePosition;
        private ArrayList<TeamRolesList> mRoleList;
        private String mLineUpPositionName;

        SamplePagerItem(CharSequence title, int indicatorColor, int dividerColor, String mline,
                        ArrayList<TeamRolesList> roleList, String mLineUpPositionName) {
            mTitle = title;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;
            multiplePosition = mline;
            this.mLineUpPositionName = mLineUpPositionName;
            mRoleList = roleList;

        }

        Fragment createFragment() {
            // The listener, game id and position list are read from the static fields when the
            // page is made. They therefore reflect the most recent constructor call, not the
            // values at the time the tab was created.
            return ChoosePlayerFragment.newInstance(mTitle.toString(), mSelectListner,
                    mGameUniqueId, mPositionList, multiplePosition, mRoleList,
                    mLineUpPositionName);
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

    private static ArrayList<TeamRolesList> mPositionList;

    public SlidingTabsColorsFragment() {
    }

    /**
     * The role list and div are instance fields, kept in the arguments so that a fragment the
     * system recreates has them too. The game id, listener and position list are static and shared.
     */
    public SlidingTabsColorsFragment(ArrayList<TeamRolesList> list, String gameUniqueId,
                                     String div, ArrayList<TeamRolesList> mPositionList, SelectPositionListner listner) {
        mGameUniqueId = gameUniqueId;
        mSelectListner = listner;
        SlidingTabsColorsFragment.mPositionList = mPositionList;
        Bundle args = new Bundle();
        args.putSerializable(KEY_ROLE_LIST, list);
        args.putString(KEY_DIV, div);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by the list constructor; a fragment made with the empty
        // constructor has none, and getArguments() returns null here.
        mRoleList = (ArrayList<TeamRolesList>) getArguments().getSerializable(KEY_ROLE_LIST);
        mDivValue = getArguments().getString(KEY_DIV);
        StringBuffer mMulplePosition = new StringBuffer();

        // Each role becomes a tab in list order and adds its multi-position text plus a comma to
        // the combined string.
        for (TeamRolesList rolesList : mRoleList) {
            mMulplePosition.append(rolesList.getMultiPosition() + ",");

            mTabs.add(new SamplePagerItem(rolesList.getmLineUpPositionName().toString(), Color
                    .rgb(254, 89, 0), 0, rolesList.getMultiPosition(), mRoleList,
                    rolesList.getmLineUpPositionName()));
        }

        // The "Todas" tab is inserted at index 0 and covers every role's positions joined by
        // commas, with the trailing comma removed by the substring. Example: roles with "A" and
        // "B" build "A,B," and become "A,B". An empty role list leaves the buffer empty, and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        mTabs.add(0, new SamplePagerItem("Todas".toString(), Color.rgb(254, 89, 0), 0,
                mMulplePosition.toString().substring(0, mMulplePosition.toString().length() - 1),
                mRoleList, ""));

    }

    private String mDivValue;

    @Override
    public void onResponse(int reqCount, int status, final String isSuccess) {
        switch (reqCount) {
            case 12:

                // Parsing is posted to reloadHandler rather than run inline; its result only
                // replaces the static mLineUpModel.
                reloadHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        if (isSuccess != null) {
                            LineUpParser newLineUpParser = new LineUpParser();
                            newLineUpParser.parseRosterPlayerJsonResponse(isSuccess.toString(), "");

                            mLineUpModel = newLineUpParser.getLineUpDetailModel();

                            if (mLineUpModel != null && mLineUpModel.getmLineUpPlayerList() != null
                                    && mLineUpModel.getmLineUpPlayerList().size() > 0) {
                            }
                        }

                    }
                });

                break;

            default:
                break;
        }
    }

    @Override
    public void onCancel(boolean isCancel) {

    }

    /**
     * The {@link android.support.v4.view.PagerAdapter} used to display the tab pages. The {@link #getPageTitle(int)} method
     * controls what is displayed in the {@link PagerSlidingTabStrip}.
     */
    class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter {

        SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            // Builds a new page fragment; FragmentStatePagerAdapter calls this when it holds no
            // live fragment for that position.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sample, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mViewPager = (CustomViewPager) view.findViewById(R.id.viewpager);
        // The child fragment manager makes the page fragments owned by this fragment.
        adapter = new SampleFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout = (PagerSlidingTabStrip) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Tab indexes run one ahead of role indexes because "Todas" sits at 0. Example: if the
        // role at index 2 is the first whose name contains div, item 3 is shown; with no match the
        // pager stays on "Todas". A null div makes contains throw NullPointerException.
        for (int i = 0; i < mRoleList.size(); i++) {
            if (mRoleList.get(i).getmLineUpPositionName().contains(mDivValue)) {
                mViewPager.setCurrentItem(i + 1);
                break;
            }
        }

        // The listener is attached after setCurrentItem, so the initial selection above does not
        // update tabPosition.
        mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Tab 0 stores an empty string; every other tab stores the role name at position -
                // 1.
                if (position == 0) {
                    ChoosePlayerNewActivity.tabPosition = "";

                    Log.e("setOnPageChangeListener", "onPagetabPositionelected : "
                            + ChoosePlayerNewActivity.tabPosition);

                } else {

                    ChoosePlayerNewActivity.tabPosition = mRoleList.get(position - 1)
                            .getmLineUpPositionName();

                    Log.e("setOnPageChangeListener", "onPagetabPositionelected : "
                            + ChoosePlayerNewActivity.tabPosition);

                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Comparing adapters keeps an instance whose view is being destroyed from clearing a
        // static pager that another instance set later.
        if (mViewPager != null && mViewPager.getAdapter() == adapter) {
            mViewPager = null;
        }
    }
}
