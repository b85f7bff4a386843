/*
 * Shows the leaderboard for one game. It reads the game id from the launching intent and asks the
 * server for the game's scoring with request code 26. The reply fills a list whose top holds a
 * league header and a sticky row for the current user. A parsed reply sets the shared boardModel,
 * which the sticky row and the item click handler both read afterwards. While the activity is
 * started, a socket joined with request code 71 pushes live score messages back through the same
 * reply handler, so each one redraws the board, and onStop disconnects it.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.CustomProgress;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Base.BaseFragmentActivity;
import com.dornelor.dribbly.Parser.GameLeaderBoradParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.Screens.TabFragment;
import com.dornelor.dribbly.model.GameLeaderBoardModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;
import com.dornelor.dribbly.server.SocketConnector;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import net.appkraft.scrollviewtricks.ObservableListView;
import net.appkraft.scrollviewtricks.StickyListViewCallbacks;
import net.appkraft.scrollviewtricks.StickyListViewGlobalLayoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GameLeaderBoardActivity extends BaseFragmentActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, SocketConnector.SocketConnectionListner {
    private LeaderBoardViewHolder leaderBoardViewHolder;
    private StickyListViewCallbacks mCallbacks;
    private View mPlaceholderView;
    private RelativeLayout mStickyView;
    private TabFragment mtabFragment;
    private HeaderNavigationLayout mHeaderLayout;
    private String mGameUniqueId;
    private ItemLeaderBoardViewHolder itemLeaderBoardViewHolder;
    private InflateLeagueMatchViewHolder viewHolder;

    private ItemGameLeaderBoardAdapter gameBoardAdapter;

    private Context context;

    /**
     * Builds the list's two header views and the sticky overlay, and needs leaderBoardViewHolder
     * and context set first, as onCreate does; the annotation covers setBackground, which needs
     * API 16.
     */
    @TargetApi(16)
    private void setScrollingTricks() {
        mStickyView = (RelativeLayout) findViewById(R.id.sticky);
        itemLeaderBoardViewHolder = new ItemLeaderBoardViewHolder(mStickyView);
        // The league header is inflated without a parent, so the dummy RelativeLayout below hosts
        // it as the list's first header.
        View mHeaderView = LayoutInflater.from(context).inflate(R.layout.inflate_league_match_detail, null, false);
        mHeaderView.setPadding(0, 0, 0, 2);
        viewHolder = new InflateLeagueMatchViewHolder(mHeaderView);
        // Headerview container
        mPlaceholderView = new View(context);
        RelativeLayout dummy = new RelativeLayout(context);

        mPlaceholderView.setBackground(getResources().getDrawable(R.drawable.orange_rectangular_btn));
        // Both headers get a fixed height of 45 density-scaled units, e.g. 90 px at a density of
        // 2.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (45 * getDensity()));
        mPlaceholderView.setLayoutParams(lp);
        dummy.setLayoutParams(lp);
        dummy.addView(mHeaderView);
        dummy.setBackground(getResources().getDrawable(R.drawable.ic_facebook));
        // The callbacks tie the sticky row to the placeholder's place in the list as it scrolls,
        // and the same object is handed to the layout listener below.
        mCallbacks = new StickyListViewCallbacks(mStickyView, mPlaceholderView, leaderBoardViewHolder.mLeaderBoardLv);
        leaderBoardViewHolder.mLeaderBoardLv.setCallbacks(mCallbacks);
        // Header order fixes item positions: the dummy header is position 0 and the placeholder
        // position 1, which the click handler in setaAdapter relies on.
        leaderBoardViewHolder.mLeaderBoardLv.addHeaderView(dummy);
        leaderBoardViewHolder.mLeaderBoardLv.addHeaderView(mPlaceholderView);
        gameBoardAdapter = new ItemGameLeaderBoardAdapter(context);
        leaderBoardViewHolder.mLeaderBoardLv.setAdapter(gameBoardAdapter);

        // The global layout listener is only registered from API 11 up.
        if (Build.VERSION.SDK_INT >= 11) {
            leaderBoardViewHolder.mLeaderBoardLv.getViewTreeObserver().addOnGlobalLayoutListener(new StickyListViewGlobalLayoutListener(mStickyView, mPlaceholderView, leaderBoardViewHolder.mLeaderBoardLv, mCallbacks));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_leader_board_activity);
        // context must be set before setScrollingTricks, because ItemLeaderBoardViewHolder reads
        // context.getResources() in a field initializer and the inflater and adapter use it too.
        context = this;
        // The view holder is created before setScrollingTricks, which reads its list view.
        leaderBoardViewHolder = new LeaderBoardViewHolder(findViewById(R.id.container_rl), this);
        setHeader();
        Intent i = getIntent();
        // The game id is kept in a field because onStart sends it again when joining the live
        // score socket.
        mGameUniqueId = i.getStringExtra("game_unique_id");
        setScrollingTricks();
        getGameDetail(mGameUniqueId);
    }

    /**
     * Posts the game's scoring request while a progress dialog shows; the reply comes back through
     * onResponse with request code 26, the same code passed here.
     */
    private void getGameDetail(String gameUniqueId) {
        HTTPRequest request = new HTTPRequest();
        String Json = request.getGameDetailJson(gameUniqueId);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("scoring/game_scoring", 26, "post", true, Json.toString(), null, 1, true);
    }

    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.GAME_LEADERBOARD, 0);
        mHeaderLayout.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

    }

    /**
     * Activates the leader tab of the tab fragment with the inherited balance listener.
     */
    private void setTabFragment() {
        mtabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.tabfragment);
        mtabFragment.activateTab(this, TabFragment.TAB_FRAGMENT.TAB_LEADER, updateAccountBallanceListner);
    }

    @Override
    public void UpdateAccountBallanceListneronClickListner() {

    }

    private ArrayList<GameLeaderBoardModel> leaderBoards;
    private GameLeaderBoardModel boardModel;

    /**
     * Stores the list for the click handler and hands it to the adapter; the click listener is
     * replaced on every call, so each live update rebinds it to the newest list.
     */
    private void setaAdapter(final ArrayList<GameLeaderBoardModel> boardModels) {
        leaderBoards = boardModels;
        gameBoardAdapter.setList(leaderBoards);
        leaderBoardViewHolder.mLeaderBoardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utility.showLog("" + position);
                // Position 0 is the header, 1 the sticky own row, list rows start at 2
                if (position != 0) {
                    if (position == 1) {
                        UserDetailActivity.leaderBoard = boardModel;
                    } else {
                        // List rows sit two places below their data index, e.g. position 3 reads
                        // leaderBoards.get(1).
                        UserDetailActivity.leaderBoard = leaderBoards.get(position - 2);
                    }

                    // The league id always comes from the user's own boardModel, whichever row was
                    // tapped.
                    if (UserDetailActivity.leaderBoard != null)
                        startActivityWithAnim(UserDetailActivity.getIntent(context).putExtra("leagues_id", "" + boardModel.getGameDetailModel().getmLeagueId()));
                }
            }
        });

    }

    public static Intent getIntent(Context context) {
        Intent i = new Intent(context, GameLeaderBoardActivity.class);
        return i;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    /**
     * Handles request code 26 from both the HTTP call and live socket messages; a failed parse or
     * a missing model shows a dialog that closes the screen.
     */
    @Override
    public void onResponse(int reqCode, int statusCode, String json) {
        switch (reqCode) {
            case 26:
                GameLeaderBoradParser detailParser = new GameLeaderBoradParser();
                if (detailParser.parse(json)) {
                    boardModel = detailParser.getLeaderBoardModel();
                    if (boardModel != null) {
                        // The cover hidden by LeaderBoardViewHolder becomes visible once a model
                        // has arrived.
                        leaderBoardViewHolder.mCoverRl.setVisibility(View.VISIBLE);
                        setDataOnView();
                    } else
                        showDialogue(detailParser.getMessage());
                } else {
                    showDialogue(detailParser.getMessage());
                }

            default:
                break;
        }
    }

    /**
     * Shows an OK dialog; the dialog is read from the clicked view's tag, and dismissing it also
     * finishes the activity.
     */
    private void showDialogue(String message) {
        DialogUtil.showOkDialog(context, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog d = (Dialog) v.getTag();
                d.dismiss();
                finish();
            }
        });
    }

    /**
     * Fills the league header and the sticky user row from boardModel, then passes the other
     * players' rows to the adapter.
     */
    private void setDataOnView() {
        viewHolder.mHistoryTitleTv.setText(boardModel.getGameDetailModel().getmGameName());
        viewHolder.mSelectorIv.setImageResource(getImageResourse(boardModel.getGameDetailModel().getmLeagueId()));
        // Score as a fraction of the maximum score of 500
        float score = (Float.parseFloat(boardModel.getmTotalScore()) * 100.0f / 500.0f) / 100.0f;

        // Locale.US makes the decimal separator a dot, so Float.parseFloat can read the string
        // back; it rounds to two places, e.g. a score of 333 gives 0.666, formatted as "0.67" and
        // passed on as 0.67.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        itemLeaderBoardViewHolder.customProgressText.setMaximumPercentage(Float.parseFloat(df.format(score)));
        itemLeaderBoardViewHolder.mtitleTv.setText(boardModel.getmName() + "(You)");
        itemLeaderBoardViewHolder.mValueTv.setText(boardModel.getmTotalScore());
        itemLeaderBoardViewHolder.mBadgeTv.setText("" + boardModel.getmPosition());
        setaAdapter(boardModel.getBoardModels());
    }

    @Override
    public void onCancel(boolean canceled) {

    }

    private SocketConnector mSocketConnector;

    /**
     * Joins the live score channel with request code 71, sending the game id and the session user
     * id; a JSONException is only printed, and the socket is still connected with whatever fields
     * were set.
     */
    @Override
    protected void onStart() {
        mSocketConnector = new SocketConnector(context, this);
        JSONObject mJSObj = new JSONObject();
        try {

            mJSObj.put("game_unique_id",mGameUniqueId);
            mJSObj.put("user_id", new SessionParam(context).mUserId);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        mSocketConnector.connectSocket(71,
                "JoinLiveScore", mJSObj.toString());
        super.onStart();
    }

    /**
     * Disconnects the socket opened in onStart, so live updates arrive only while the activity is
     * started.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mSocketConnector != null) {
            mSocketConnector.disconnectSocket();
        }
    }

    @Override
    public void onSocketResponse(int reqCode, final String json) {
        switch (reqCode) {
            case 71:
                // A live score message carries the game's scoring as reply 26 does, so it redraws
                // the board on the UI thread.
                Log.i("MIS", "Json " + json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResponse(26, 200, json);
                    }
                });
                break;
        }

    }

    /**
     * Finds the screen's containers; the cover stays hidden until a reply with a model arrives,
     * and taps on the container and header go to the given listener, which is this activity.
     */
    public class LeaderBoardViewHolder {
        public RelativeLayout mContainerRl;
        public RelativeLayout mHeaderRl;
        public ObservableListView mLeaderBoardLv;
        private RelativeLayout mCoverRl;
        public RelativeLayout mStickyRl;

        public LeaderBoardViewHolder(View view, View.OnClickListener listener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mStickyRl = (RelativeLayout) view.findViewById(R.id.sticky);
            mCoverRl = (RelativeLayout) view.findViewById(R.id.cover_rl);
            mCoverRl.setVisibility(View.GONE);
            mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
            mLeaderBoardLv = (ObservableListView) view.findViewById(R.id.leader_board_lv);
            mContainerRl.setOnClickListener(listener);
            mHeaderRl.setOnClickListener(listener);
        }
    }

    /**
     * Binds the sticky row that shows the current user; res reads the outer activity's context
     * when the holder is made, so context must already be set, and the progress bar is drawn green
     * over grey.
     */
    public class ItemLeaderBoardViewHolder {
        private Resources res = context.getResources();
        public ImageView mUserProfileIv;
        private TextView mtitleTv, mValueTv, mBadgeTv;
        private CustomProgress customProgressText;

        public ItemLeaderBoardViewHolder(View view) {
            mUserProfileIv = (ImageView) view.findViewById(R.id.user_profile_iv);
            mtitleTv = (TextView) view.findViewById(R.id.tittle_tv);
            mValueTv = (TextView) view.findViewById(R.id.value_tv);
            mBadgeTv = (TextView) view.findViewById(R.id.badge_tv);
            customProgressText = (CustomProgress) view.findViewById(R.id.customProgress1);
            customProgressText.setProgressColor(res.getColor(R.color.green_500));
            customProgressText.setProgressBackgroundColor(res.getColor(R.color.grey_500));
        }
    }

    /**
     * Holds the title and league image of the inflated header, which setDataOnView fills.
     */
    public class InflateLeagueMatchViewHolder {
        public ImageView mSelectorIv;
        public TextView mHistoryTitleTv;

        public InflateLeagueMatchViewHolder(View view) {
            mHistoryTitleTv = (TextView) view.findViewById(R.id.history_title_tv);
            mSelectorIv = (ImageView) view.findViewById(R.id.selector_iv);
        }
    }

}
