/*
 * Shows a game's scoring screen that sets the user's lineup beside one opponent picked from the
 * other players. onCreate requests the game detail (code 26). Its reply fills the user header and
 * list, then starts paging the other players (code 79) into scorelist, which backs a popup picker.
 * Picking a player fetches that opponent's lineup (code 27) into the second list, and
 * pull-to-refresh re-requests the user list (78) or the opponent list (27). Every reply comes back
 * through onResponse and is routed by request code, while two tab rows decide which of the two
 * swipe layouts is visible.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.dornelor.Utility.DisplayUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.InflateUserDetailAdapter;
import com.dornelor.dribbly.Adapter.LeagueLeaderBoardAdapter;
import com.dornelor.dribbly.Adapter.OtherPlayerScoreAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.GameLeaderBoradParser;
import com.dornelor.dribbly.Parser.OpponenetLineUpsParser;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.XListView.LoadMore;
import com.dornelor.dribbly.model.GameLeaderBoardModel;
import com.dornelor.dribbly.model.OpponentsLineUpModel;
import com.dornelor.dribbly.model.OtherUserScoreBean;
import com.dornelor.dribbly.model.UserDetailModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;
import com.dornelor.dribbly.server.SocketConnector;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OpponentLeaderBoardActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener, SocketConnector.SocketConnectionListner {

    protected static GameLeaderBoardModel leaderBoard;
    private static ArrayList<UserDetailModel> mUserDetailList;
    private Context context;
    private GameLeaderBoardModel boardModel;
    private OpponentLeaderViewHolder opponentLeaderViewHolder;
    private OtherUserScoreBean opponentModel;
    private InflateUserDetailAdapter detailAdapter, opponentdetailAdapter;
    private SwipyRefreshLayout mSwipeRefreshWidget;
    private SwipyRefreshLayout mSwipeRefreshWidgetOPP;
    private ArrayList<OpponentsLineUpModel> opponentLineUpList;
    /**
     * The fields from here through responseObject are reached only by the code-79 branch of
     * onResponse, which overwrites mStatus, mResponseCode and mMessage with each reply's values or
     * their fallbacks.
     */
    private int mTotalrecords;

    private SocketConnector mSocketConnector;

    private String mGameUniqueId, LeagueId;

    private int mScreenWidth, mScreenHeight;
    private String mMessage = "Can not connect to Dribly server";
    private boolean mStatus = false;
    protected String mResponseCode = "unknown";
    protected JSONObject responseObject = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opponent_leader_board);
        context = this;
        // scorelist is cleared first so a recreated screen pages the other players again from an
        // offset of zero.
        scorelist.clear();
        setHeader();
        // Screen size must be known before any popup is sized or placed, since both use
        // mScreenWidth.
        getScreenWidthandHeight();
        // The holder must exist before setList, which attaches adapters to its two list views.
        opponentLeaderViewHolder = new OpponentLeaderViewHolder(findViewById(R.id.container_rl), this);
        initializeSwipeWidget();
        mGameUniqueId = getIntent().getStringExtra("game_unique_id");
        LeagueId = getIntent().getStringExtra("leagues_id");
        // The request is sent with whatever extras the intent carries, so callers must add
        // "game_unique_id" and "leagues_id" (see getIntent).
        getGameDetail(mGameUniqueId);
        setList();
        LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // popupView, listView and lm are built here once and reused by createpopupWindow when the
        // first page of other players arrives; the window itself is not created until then.
        popupView = layoutInflater.inflate(R.layout.player_card_list, null);
        listView = (ListView) popupView.findViewById(R.id.league_lv);
        lm = new LoadMore(listView);
    }

    /**
     * Sets up the two pull-to-refresh layouts, one per tab, and reacts only to pulls from the top.
     */
    private void initializeSwipeWidget() {
        mSwipeRefreshWidget = (SwipyRefreshLayout) findViewById(R.id.user_swipe);
        mSwipeRefreshWidget.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefreshWidget.setColorScheme(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        mSwipeRefreshWidget.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (SwipyRefreshLayoutDirection.TOP == direction) {
                    // Refreshing the user list needs the lineup master id from the game-detail
                    // reply, so pulls before that reply arrives do nothing.
                    if (LeagueId != null && boardModel != null && boardModel.getmLineMasterId() != null)
                        getUSERPlayerScoreDetail(LeagueId, boardModel.getmLineMasterId());
                }
            }
        });
        mSwipeRefreshWidgetOPP = (SwipyRefreshLayout) findViewById(R.id.opponent_swipe);
        mSwipeRefreshWidgetOPP.setDirection(SwipyRefreshLayoutDirection.TOP);
        mSwipeRefreshWidgetOPP.setColorScheme(R.color.color1, R.color.color2, R.color.color3, R.color.color4);
        mSwipeRefreshWidgetOPP.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                if (SwipyRefreshLayoutDirection.TOP == direction) {
                    // The opponent's list refreshes only once an opponent is picked from the popup.
                    if (opponentModel != null)
                        getPlayerScoreDetail(LeagueId, opponentModel.getLineup_master_id());
                }
            }
        });
    }

    /**
     * Sends the game-detail request. Its reply is handled as code 26 in onResponse, which also
     * starts the paging of other players.
     */
    private void getGameDetail(String GameUniqueId) {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getGameDetailJson(GameUniqueId);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("scoring/game_scoring", 26, "post", false, Json.toString(), null, 1, true);
    }

    /**
     * The left header icon closes this screen, and the right one opens the game leaderboard for
     * the same game id.
     */
    private void setHeader() {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.SCORING, R.drawable.ic_star);
        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnim(GameLeaderBoardActivity.getIntent(context).putExtra("game_unique_id", mGameUniqueId));
            }
        });
    }

    /**
     * Requests one lineup's scoring detail under code 27, whose reply fills the opponent list.
     */
    public void getPlayerScoreDetail(String LeagueID, String PlayerID) {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getPlayerScoringDetailJson(LeagueID, PlayerID);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("scoring/user_get_opponent_lineup", 27, "post", true, Json.toString(), null, 1, true);
    }

    // for user Plyaer Card
    private void getUSERPlayerScoreDetail(String LeagueID, String PlayerID) {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getPlayerScoringDetailJson(LeagueID, PlayerID);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("scoring/user_get_opponent_lineup", 78, "post", true, Json.toString(), null, 1, true);
    }

    /**
     * Two separate adapters let each tab keep its own list, while onResponse swaps data into them
     * by request code.
     */
    private void setList() {
        detailAdapter = new InflateUserDetailAdapter(context);
        opponentLeaderViewHolder.mUserDetailsLv.setAdapter(detailAdapter);
        opponentdetailAdapter = new InflateUserDetailAdapter(context);
        opponentLeaderViewHolder.mOpponentDetailsLv.setAdapter(opponentdetailAdapter);
    }

    /**
     * Carries no extras; callers add the game and league ids that onCreate reads.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, OpponentLeaderBoardActivity.class);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnects the socket only when one has been set.
        super.onStop();
        if (mSocketConnector != null) {
            mSocketConnector.disconnectSocket();
        }
    }

    @Override
    public void onSocketResponse(int requestCode, String response) {
        // Only code 71 is handled, and the reply is just logged.
        switch (requestCode) {
            case 71:
                Log.i("MIS", "Json " + response);

                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.created_by_rl:
                if (!opponentLeaderViewHolder.mCreatedByRl.isSelected()) {
                    opponentLeaderViewHolder.mCreatedByRl.setSelected(true);
                    opponentLeaderViewHolder.mJonedByRl.setSelected(false);
                    // Rebinds the user adapter when switching back to the user tab.
                    opponentLeaderViewHolder.mUserDetailsLv.setAdapter(detailAdapter);
                    mSwipeRefreshWidget.setVisibility(View.VISIBLE);
                    mSwipeRefreshWidgetOPP.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.joned_by_rl:
                if (!opponentLeaderViewHolder.mJonedByRl.isSelected()) {
                    opponentLeaderViewHolder.mCreatedByRl.setSelected(false);
                    opponentLeaderViewHolder.mJonedByRl.setSelected(true);
                    mSwipeRefreshWidget.setVisibility(View.INVISIBLE);
                    mSwipeRefreshWidgetOPP.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.opponent_con_rl:

                // When the opponent tab is already showing, a tap on the opponent row always opens
                // the picker. From the user tab, the first tap switches tabs and opens the picker
                // only if no opponent has been chosen yet.
                if (opponentLeaderViewHolder.mJonedByRl.isSelected()) {

                    ShowPopupWindow(v, popupWindow);

                } else {
                    opponentLeaderViewHolder.mCreatedByRl.setSelected(false);
                    opponentLeaderViewHolder.mJonedByRl.setSelected(true);
                    mSwipeRefreshWidget.setVisibility(View.INVISIBLE);
                    mSwipeRefreshWidgetOPP.setVisibility(View.VISIBLE);
                    if (opponentModel == null) ShowPopupWindow(v, popupWindow);
                }
                break;
            default:
                // Any other view id is passed on to BaseActivity's click handling.
                super.onClick(v);

                break;

        }
    }

    /**
     * Opens the picker anchored to the top-right of the window. It does nothing while popup is
     * null, which is the case until the first page of other players has arrived.
     */
    private void ShowPopupWindow(View v, PopupWindow popup) {

        // Both offsets scale with screen width, and xOff is measured from the right edge because
        // of Gravity.RIGHT. On a 1080-pixel-wide screen, xOff = round(99.99999) = 100 and yOff =
        // round(259.99996) = 260.
        int xOff = (int) Math.round(mScreenWidth * 0.09259259);
        int yOff = (int) Math.round(mScreenWidth * 0.2407407);

        if (popup != null) {

            popup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, xOff, yOff);
        }
    }

    @Override
    public void onCancel(boolean isByUser) {

    }

    @Override
    public void onResponse(int requestCode, int status, String response) {
        // Any reply ends both refresh spinners, whichever list it belongs to.
        mSwipeRefreshWidgetOPP.setRefreshing(false);
        mSwipeRefreshWidget.setRefreshing(false);
        switch (requestCode) {
            case 26:
                GameLeaderBoradParser detailParser = new GameLeaderBoradParser();
                if (detailParser.parse(response)) {
                    boardModel = detailParser.getLeaderBoardModel();
                    if (boardModel != null) {
                        // The first page of other players is requested with total as the offset,
                        // which is 0 on a fresh screen.
                        GetOtherUserList(mGameUniqueId, total);
                        setValue(boardModel);
                        detailAdapter.setList(detailParser.getmOpponentsLineUpList());
                        if (boardModel.getBoardModels() != null && boardModel.getBoardModels().size() > 0) {
                        }
                    } else {
                        showDialogue(detailParser.getMessage());
                    }
                } else {
                    showDialogue(detailParser.getMessage());
                }

                // This block runs whether or not the parse succeeded. It redraws from boardModel,
                // which may be left over from an earlier reply, and sends the "Scoring" analytics
                // event only when the board has entries.
                JSONObject jsonObject = detailParser.getDataObject();
                if (boardModel != null) {
                    setValue(boardModel);
                    detailAdapter.setList(detailParser.getmOpponentsLineUpList());
                    if (boardModel.getBoardModels() != null && boardModel.getBoardModels().size() > 0) {
                        // optJSONObject returns null for a missing key, so the optString fallbacks
                        // below cover missing fields but not a missing object.
                        JSONObject mgame_obj = jsonObject.optJSONObject("game_detail");
                        JSONObject muser_obj = jsonObject.optJSONObject("user");

                        Analytics.with(context).track("Scoring", new Properties()
                                        .putValue("game_name", mgame_obj.optString("game_name", ""))
                                        .putValue("game_unique_id", mgame_obj.optString("game_unique_id", ""))
                                        .putValue("userId", muser_obj.optString("user_id", ""))
                                        .putValue("entrance", mgame_obj.optString("size", ""))
                                        .putValue("award", mgame_obj.optString("prize_pool", ""))
                                        .putValue("start", mgame_obj.optString("season_scheduled_date", ""))
                                        .putValue("feature_game", mgame_obj.optString("is_feature", ""))
                        );
                    }
                }
                break;
            case 27:
                OpponenetLineUpsParser opponenetLineUpsParser = new OpponenetLineUpsParser();
                if (opponenetLineUpsParser.parseJsonResponse(response)) {
                    // Codes 27 and 78 share opponentLineUpList, so it holds whichever lineup
                    // arrived last.
                    opponentLineUpList = opponenetLineUpsParser.getmOpponentsLineUpList();
                    opponentdetailAdapter.setList(opponentLineUpList);
                }
                break;
            case 78:
                OpponenetLineUpsParser opponenetLineUpsParserUser = new OpponenetLineUpsParser();
                if (opponenetLineUpsParserUser.parseJsonResponse(response)) {
                    opponentLineUpList = opponenetLineUpsParserUser.getmOpponentsLineUpList();
                    detailAdapter.setList(opponentLineUpList);
                }
                break;
            // Code 79 brings one page of other players. Each entry under Data.user_detail is
            // appended to scorelist, and a missing key throws and is caught by the outer catch.
            case 79:


                System.out.println("REQ_CODE_GET_ALL_USER_DETAIL_SCORING_SCROLL:" + response);

                if (response != null) {
                    try {
                        responseObject = new JSONObject(response);
                        if (responseObject != null) {
                            mStatus = responseObject.optBoolean("Status", false);
                            mResponseCode = responseObject.optString("ResponseCode", "failure");
                            mMessage = responseObject.optString("Message", "Message not found");
                            // ResponseCode is compared as a string, ignoring case. A missing code
                            // falls back to "failure" and skips parsing.
                            if (mResponseCode.equalsIgnoreCase("200")) {
                                JSONObject mData_Object = responseObject.getJSONObject("Data").getJSONObject("user_detail");
                                int k = 0;
                                if (mData_Object != null) {

                                    @SuppressWarnings("unchecked")
                                    Iterator<String> iter = mData_Object.keys();
                                    while (iter.hasNext()) {
                                        k++;
                                        String key = iter.next();
                                        // A malformed entry is skipped on its own, and the rest of
                                        // the page still loads.
                                        try {
                                            JSONObject json_Object = mData_Object.getJSONObject(key);
                                            OtherUserScoreBean obj = new OtherUserScoreBean();
                                            obj.setImage(json_Object.optString("image", ""));
                                            obj.setUser_id(json_Object.optString("user_id", ""));
                                            obj.setName(json_Object.optString("name", ""));
                                            obj.setLineup_master_id(json_Object.optString("lineup_master_id", ""));
                                            obj.setTotal_score(json_Object.optString("total_score", ""));
                                            obj.setEmail(json_Object.optString("email", ""));
                                            // A missing or non-numeric rank gives position 0.
                                            obj.setmPosition(json_Object.optInt("rank", 0));
                                            scorelist.add(obj);

                                        } catch (JSONException je) {
                                            je.printStackTrace();
                                        }


                                    }
                                    // total becomes the next page's offset. For example, after
                                    // pages of 10 and 10 entries it is 20, and the next load-more
                                    // request asks from 20.
                                    total = scorelist.size();
                                    // The first page builds the popup, and later pages only
                                    // refresh the adapter, so the popup keeps the height set from
                                    // the first page's size.
                                    if (popupWindow == null) {
                                        popupWindow = createpopupWindow();
                                    } else {
                                        otheradapter.setList(scorelist);
                                        lm.setLoading(true);
                                    }

                                } else {
                                    lm.setLoading(false);

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }
    /**
     * Requests one page of other players' scores starting at offset total, handled as code 79.
     */
    private void GetOtherUserList(String game_unique_id, int total) {

        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getGameDetail_Json(game_unique_id, total);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("scoring/get_all_user_detail_scoring_scroll", 79, "post", true, Json.toString(), null, 1, true);

    }

    /**
     * Fills the user header with the name, a two-line "Pun:" formatted score and "Pos:" position,
     * and the profile image.
     */
    private void setValue(GameLeaderBoardModel gameBoardModel) {
        opponentLeaderViewHolder.mLeaderTitleTv.setText(gameBoardModel.getmName());
        opponentLeaderViewHolder.mLeaderScoreTv.setText("Pun:" + Utility.getFormatAmount(gameBoardModel.getmTotalScore()) + "\n" + "Pos:" + gameBoardModel.getmPosition());
        Utility.setImage(gameBoardModel.getmImageUrl(), opponentLeaderViewHolder.mUserProfileIv, context);
    }

    /**
     * Shows a message whose OK button closes this screen. It relies on the clicked view's tag
     * holding the Dialog.
     */
    private void showDialogue(String message) {
        DialogUtil.showOkDialog(context, message, new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Dialog dialog = (Dialog) v.getTag();
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Holds the screen's views and wires the three tappable rows to the activity's onClick. It
     * starts with the user tab selected.
     */
    public class OpponentLeaderViewHolder {
        public RelativeLayout mHeaderRl, mContainerRl, mJonedByRl, mOpponentRl, mCreatedByRl;
        public TextView mLeaderTitleTv, mLeaderScoreTv, mOpponentTitleTv, mOpponentScoreTv;
        public ListView mUserDetailsLv;
        public ImageView mUserProfileIv, mOpponentProfileIv, mDropdownIv;
        private ListView mOpponentDetailsLv;
        private RelativeLayout mOpponentCOnRl;
        private TextView mopponent_pos_tv;

        public OpponentLeaderViewHolder(View inflate, View.OnClickListener mOnclickListener) {
            mContainerRl = (RelativeLayout) inflate.findViewById(R.id.container_rl);
            mHeaderRl = (RelativeLayout) inflate.findViewById(R.id.header_rl);
            mCreatedByRl = (RelativeLayout) inflate.findViewById(R.id.created_by_rl);
            mCreatedByRl.setSelected(true);
            mUserProfileIv = (ImageView) inflate.findViewById(R.id.user_profile_iv);
            mLeaderTitleTv = (TextView) inflate.findViewById(R.id.leader_title_tv);
            mLeaderScoreTv = (TextView) inflate.findViewById(R.id.leader_score_tv);
            mJonedByRl = (RelativeLayout) inflate.findViewById(R.id.joned_by_rl);
            mJonedByRl.setSelected(false);
            mOpponentProfileIv = (ImageView) inflate.findViewById(R.id.opponent_profile_iv);

            mOpponentRl = (RelativeLayout) inflate.findViewById(R.id.opponent_rl);
            mOpponentCOnRl = (RelativeLayout) inflate.findViewById(R.id.opponent_con_rl);
            mOpponentTitleTv = (TextView) inflate.findViewById(R.id.opponent_title_tv);
            mDropdownIv = (ImageView) inflate.findViewById(R.id.dropdown_iv);
            mOpponentScoreTv = (TextView) inflate.findViewById(R.id.opponent_score_tv);
            mopponent_pos_tv = (TextView) inflate.findViewById(R.id.opponent_pos_tv);
            // The opponent position stays hidden until setData shows it for a picked player.
            mopponent_pos_tv.setVisibility(View.INVISIBLE);
            mUserDetailsLv = (ListView) inflate.findViewById(R.id.user_details_lv);
            mOpponentDetailsLv = (ListView) inflate.findViewById(R.id.opponent_details_lv);

            mCreatedByRl.setOnClickListener(mOnclickListener);
            mJonedByRl.setOnClickListener(mOnclickListener);
            mOpponentCOnRl.setOnClickListener(mOnclickListener);

        }

    }

    LeagueLeaderBoardAdapter boardAdapter;

    /**
     * Null until the first code-79 page arrives, so ShowPopupWindow does nothing before then.
     */
    private PopupWindow popupWindow;
    View popupView;
    private HeaderNavigationLayout mHeaderLayout;
    private ArrayList<GameLeaderBoardModel> user_names = new ArrayList<GameLeaderBoardModel>();
    /**
     * Count of other players loaded so far, used as the offset of the next page request.
     */
    int total = 0;
    LoadMore lm;
    boolean isLoading = false;

    public ListView listView;
    OtherPlayerScoreAdapter otheradapter;
    /**
     * Grows across pages and is cleared only in onCreate. It is shared by the popup adapter and
     * the paging offset.
     */
    public ArrayList<OtherUserScoreBean> scorelist = new ArrayList<OtherUserScoreBean>();

    /**
     * Builds the opponent picker around popupView and listView and wires load-more paging and item
     * picks. The returned window is stored in the popupWindow field by the caller.
     */
    public PopupWindow createpopupWindow() {
        PopupWindow popupWindow = null;
        // One list row is 40 dp. At 480 dpi that gives 40 × 3 = 120 pixels.
        final int heightLvItem = (int) convertDpToPixel(40, context);

        // The picker takes two thirds of the screen width, for example 720 pixels on a 1080-pixel
        // screen.
        int popupWidth = (int) ((float) mScreenWidth / 1.5);
        // creating adapter of list
        otheradapter = new OtherPlayerScoreAdapter(context, popupWindow);
        otheradapter.setList(scorelist);
        listView.setAdapter(otheradapter);
        // setting loadMore listener for list
        lm.setOnLoadMoreListener(new LoadMore.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Each load-more asks for the next page from the current scorelist size.
                GetOtherUserList(mGameUniqueId, total);

            }
        });
        lm.setLoading(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                OtherUserScoreBean dObj = (OtherUserScoreBean) parent.getItemAtPosition(position);
                view.findViewById(R.id.container_rl).setSelected(true);

                // The picked player becomes the opponent. This also enables the opponent tab's
                // pull-to-refresh and stops the opponent row from reopening the picker on tab
                // switch.
                opponentModel = dObj;
                setData(dObj);

                new DribblyPreferences(context).setSelectedPlayerOpponent(opponentModel.getLineup_master_id());
                // Dismisses through the field, since the local variable in this method is not the
                // stored window.
                OpponentLeaderBoardActivity.this.popupWindow.dismiss();
                getPlayerScoreDetail(LeagueId, opponentModel.getLineup_master_id());
            }
        });


        // Creating the PopupWindow
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(popupWidth, AbsListView.LayoutParams.MATCH_PARENT);
        popupView.setLayoutParams(layoutParams);
        popupWindow = new PopupWindow(popupView);
        popupWindow.setWidth(popupWidth);
        // One row per loaded player plus one extra row. With 5 players at 120 pixels a row, the
        // height is 720 pixels, and it is not updated when later pages arrive.
        popupWindow.setHeight(heightLvItem * (scorelist.size() + 1));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // If you need the PopupWindow to dismiss when when touched outside
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        return popupWindow;

    }

    /**
     * Fills the opponent header from the picked player and makes the position text visible.
     */
    protected void setData(OtherUserScoreBean dObj) {
        opponentLeaderViewHolder.mOpponentTitleTv.setText(dObj.getName());
        opponentLeaderViewHolder.mOpponentScoreTv.setText("Pun:" + Utility.getFormatAmount(dObj.getTotal_score()));
        opponentLeaderViewHolder.mopponent_pos_tv.setVisibility(View.VISIBLE);
        opponentLeaderViewHolder.mopponent_pos_tv.setText("Pos:" + String.valueOf(dObj.getmPosition()));
        Utility.setImage(dObj.getImage(), opponentLeaderViewHolder.mOpponentProfileIv, context);
    }

    /**
     * DisplayUtil fills the array as width then height.
     */
    private void getScreenWidthandHeight() {
        int ScreenSize[] = new int[2];
        DisplayUtil.probeScreenSize(this, ScreenSize);
        mScreenWidth = ScreenSize[0];
        mScreenHeight = ScreenSize[1];
    }

    /**
     * Scales by densityDpi / 160, the Android baseline density. At 320 dpi the factor is 2, so 40
     * dp gives 80 pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }


    /**
     * Holds the title and date text views of one row view.
     */
    public class InflateLeagueMatchViewHolder {
        public TextView mtitle, mDate;

        public InflateLeagueMatchViewHolder(View convertView) {

            mtitle = (TextView) convertView.findViewById(R.id.title_tv);
            mDate = (TextView) convertView.findViewById(R.id.date_tv);
        }
    }
}
