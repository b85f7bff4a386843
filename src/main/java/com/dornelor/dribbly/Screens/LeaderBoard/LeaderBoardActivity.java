/*
 * Shows the leaderboard screen. onCreate builds the views, registers the activity as the click,
 * refresh and HTTP listener, and sends a POST to leaderboard/leaderboard_list tagged with request
 * code 4. The reply arrives asynchronously in onResponse, which parses it and either replaces or
 * extends the list shown through ItemLeaderBoardAdapter, depending on offset, and shows or hides
 * the empty-state view. A reload can come from the refresh text view or from the pull-to-refresh
 * layout. The list's scroll listener keeps mListSize up to date so onResponse can put the scroll
 * position back after each load.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.LeaderBoardParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.model.NewLeaderBoardModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LeaderBoardActivity extends BaseFragmentActivity implements View.OnClickListener,
        HttpConnector.HttpResponseListener, SwipyRefreshLayout.OnRefreshListener {
    private HTTPRequest mHttpRequest;

    private HeaderNavigationLayout mHeaderLayout;
    private TabFragment mtabFragment;
    private Context context;
    /**
     * One-based position of the first visible row, written by the scroll listener and read in
     * onResponse to restore scrolling.
     */
    private int mListSize = 0;
    private LeaderBoardViewHolder leaderBoardViewHolder;
    private ArrayList<NewLeaderBoardModel> leaderBoards;
    private ItemLeaderBoardAdapter boardAdapter;
    private Handler mHandler = new Handler();
    private SwipyRefreshLayout mSwipeRefreshWidget;
    private List<NewLeaderBoardModel> leaderBoardList;
    /**
     * Zero means the next successful response replaces the whole list; any other value makes it
     * append.
     */
    private int offset = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_board_activity);
        context = this;
        mHttpRequest = new HTTPRequest();
        leaderBoardViewHolder = new LeaderBoardViewHolder(findViewById(R.id.container_rl),
                this);
        setSwipeRefreshLayout();
        setHeader();
        setaAdapter();
        getLeaderboardList();
        setTabFragment();
    }

    private void setSwipeRefreshLayout() {
        mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2,
                R.color.color3, R.color.color4);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // The layout starts disabled, so a pull gesture does nothing until something enables it;
        // onRefresh is still wired for when it is.
        mSwipeRefreshWidget.setEnabled(false);
        mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.TOP);
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (SwipyRefreshLayoutDirection.BOTTOM == direction) {
            getLeaderboardList();
        } else if (SwipyRefreshLayoutDirection.TOP == direction) {
            offset = 0;
            getLeaderboardList();
        }


    }

    /**
     * Sends an empty JSON body. Request code 4 is what onResponse switches on, so the two values
     * must stay in step. A progress dialog is passed to the connector for the duration of the
     * call.
     */
    private void getLeaderboardList() {
        JSONObject json = new JSONObject();
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil
        .createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("leaderboard/leaderboard_list", 4, "post",
                false, json.toString(), null, 1, true);
    }

    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(0, R.string.LEADERBOARD, 0);
        // The second listener, for the header's right-hand icon, is deliberately empty.
        mHeaderLayout.setListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setTabFragment() {
        mtabFragment = (TabFragment) getSupportFragmentManager()
                .findFragmentById(R.id.tabfragment);
        // updateAccountBallanceListner is inherited from the base activity and handed to the tab
        // bar along with the leader tab id.
        mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_LEADER,
                                        updateAccountBallanceListner);
    }

    @Override
    public void UpdateAccountBallanceListneronClickListner() {

    }


    private void setaAdapter() {
        boardAdapter = new ItemLeaderBoardAdapter(context);
        leaderBoardViewHolder.mLeaderBoardLv.setAdapter(boardAdapter);
    }

    private void setDummyList() {
        leaderBoards = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * An inner, non-static class, so the bare findViewById calls below search the whole activity
     * layout rather than the passed container.
     */
    public class LeaderBoardViewHolder {
        public RelativeLayout mContainerRl;
        public RelativeLayout mHeaderRl;
        public ListView mLeaderBoardLv;
        private RelativeLayout mEmptyView;
        private TextView mRefreshData;

        public LeaderBoardViewHolder(View container,
                                     View.OnClickListener onClickListener) {

            mContainerRl = (RelativeLayout) container
                    .findViewById(R.id.container_rl);
            mHeaderRl = (RelativeLayout) container
                    .findViewById(R.id.header_rl);
            mLeaderBoardLv = (ListView) container
                    .findViewById(R.id.leader_board_lv);
            mEmptyView = (RelativeLayout) container.findViewById(R.id.emplty_Rl);
            // The empty view starts visible and stays up until a non-empty result arrives in
            // onResponse.
            mEmptyView.setVisibility(View.VISIBLE);
            TextView sampleTV = (TextView) findViewById(R.id.sample_text);
            sampleTV.setText(R.string.no_leaderboard);
            mRefreshData = (TextView) findViewById(R.id.refreshData_tv);
            // The activity is passed in as the listener, so a tap here reaches onClick, which
            // re-runs the request.
            mRefreshData.setOnClickListener(onClickListener);
            mLeaderBoardLv.setVisibility(View.VISIBLE);
            mContainerRl.setOnClickListener(onClickListener);
            mHeaderRl.setOnClickListener(onClickListener);

            mLeaderBoardLv.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Remember the scroll position so it can be restored after a reload
                    mListSize = firstVisibleItem + 1;
                }
            });
        }
    }

    /**
     * Builds an explicit intent so callers can start this screen without knowing its class.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, LeaderBoardActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        // Only the refresh text view triggers an action; taps on the container and header fall
        // through without effect.
        switch (v.getId()) {
            case R.id.refreshData_tv:
                getLeaderboardList();

                break;
        }

    }

    @Override
    public void onResponse(int reqCode, int statusCode, String response) {
        // Runs for every reply, so the spinner stops even when parsing fails or the request code
        // is not handled.
        mSwipeRefreshWidget.setRefreshing(false);
        switch (reqCode) {
            case 4:
                LeaderBoardParser mLeaderParserObj = new LeaderBoardParser();
                // If parsing fails, the list and the empty view are left as they were.
                if (mLeaderParserObj.parse(response)) {
                    if (mLeaderParserObj.getLeaderBoard() != null && mLeaderParserObj
                            .getLeaderBoard().size() > 0) {
                        leaderBoardViewHolder.mEmptyView.setVisibility(View.GONE);
                        if (this.leaderBoardList == null) {
                            this.leaderBoardList = new ArrayList<>();
                        }
                        // When offset is 0, the parser's list becomes the adapter's data.
                        // Otherwise the new rows are appended to leaderBoardList and the adapter
                        // is only told to redraw.
                        if (offset == 0) {
                            leaderBoardList = mLeaderParserObj.getLeaderBoard();
                            boardAdapter.setList(leaderBoardList);
                        } else {
                            leaderBoardList.addAll(mLeaderParserObj.getLeaderBoard());
                            boardAdapter.notifyDataSetChanged();
                        }
                        Log.i("Visble Count ", " " + mListSize);
                        // Values of 0 or 1 both scroll to the top. Larger values convert the
                        // one-based mListSize back to a zero-based row index.
                        if (mListSize > 1) {
                            leaderBoardViewHolder.mLeaderBoardLv.setSelection(mListSize - 1);
                        } else {
                            leaderBoardViewHolder.mLeaderBoardLv.setSelection(0);
                        }

                    } else {
                        // An empty first page clears the data and shows the empty view. An empty
                        // later page keeps the rows already loaded.
                        if (this.leaderBoardList == null || this.offset == 0) {
                            this.leaderBoardList = new ArrayList<>();
                        }
                        if (this.offset == 0) {
                            leaderBoardViewHolder.mEmptyView.setVisibility(View.VISIBLE);
                        }
                        boardAdapter.setList(leaderBoardList);
                    }
                }
                break;
        }

    }

    @Override
    public void onCancel(boolean flag) {

    }

}
