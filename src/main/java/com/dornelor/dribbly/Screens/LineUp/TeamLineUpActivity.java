/*
 * Runs the team line-up screen for one game. On create it posts request 11 for the game's line-up
 * and then parses the reply into position slots, which a grid and a swipe list both show. The
 * list's add button opens ChoosePlayerNewActivity for a result, and the returned slot list
 * replaces mGridPlayerList, the list that every later step reads. Removing players or resetting
 * the line-up adds each salary back to the temporary balance in DribblyPreferences, and that
 * balance drives the salary donut. Once all slots are filled, the line-up is submitted as request
 * 51, either directly or after a promo-code dialog whose check is request 36; onResponse handles
 * every reply by its request code.
 */
package com.dornelor.dribbly.Screens.LineUp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dribbly.R;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.DonutProgress;
import com.dornelor.Widgets.TypefaceTextView;
import com.dornelor.dribbly.Adapter.PositionGridAdapter;
import com.dornelor.dribbly.Adapter.PositionSwipeListAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Parser.LineUpParser;
import com.dornelor.dribbly.Screens.Game.InviteFriendsActivity;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.Screens.Lobby.LobbyActivity;
import com.dornelor.dribbly.SharedPref;
import com.dornelor.dribbly.listner.AddPlayerListner;
import com.dornelor.dribbly.listner.RemovePlayerListner;
import com.dornelor.dribbly.model.GameDetailModel;
import com.dornelor.dribbly.model.LineUpDetailModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.TeamRolesList;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamLineUpActivity extends BaseActivity implements HttpConnector.HttpResponseListener, RemovePlayerListner {
    /**
     * Not final: getData overwrites it with the server's max players per team, and because it is
     * static the last loaded value is shared by every instance until the next load. It is passed
     * to the chooser as "maxplayerperTeam".
     */
    private static int MAX_PLAYER_PER_TEAM = 4;
    private static final String KEY_TAB_INDEX = "key.tab.index";
    /**
     * Intent extra key that carries the position name of the tapped slot to the chooser.
     */
    private static final String KEY_TAB_NUM = "key.tab.num";

    /**
     * It points at the message view of the most recently shown promo dialog, which the
     * promo-code response (request 36) updates.
     */
    private TextView mMessageTv;

    private EditText mPromoCodeEt;
    /**
     * Request code for ChoosePlayerNewActivity; onActivityResult only acts on results carrying
     * this code.
     */
    private final int REQUEST_FOR_CHOOSE_PLAYER = 1000;
    /**
     * Read from the "gamejoined" extra. When true, getData keeps the line-up master id, the submit
     * button sends the line-up without the promo dialog, and a successful submit returns to the
     * lobby instead of opening invites.
     */
    private boolean isGameJoin;
    /**
     * Taken from the game detail. After a successful submit, only a public game that was not
     * already joined leads to the invite-friends screen.
     */
    private boolean isGamePublic;
    private boolean isJoined;
    private TextView mAvailableBalanceTv;
    private View child;
    private Context mContext;
    private TextView mCountTv;
    private DonutProgress mDonutPb;
    private DonutProgress mDonutPbSalary;
    private TypefaceTextView mEneryFeeTv;
    private TextView mEnteryFees;
    private String mGameDate;
    private String mGameEnteryFee;
    private TextView mGameNameTv;
    private String mGamePoolPrize;
    private String mGameUniqueId;
    private String mGameName;
    private String mGameWinnerDesc;
    /**
     * The user's slot list, shared by the adapters, the chooser round trip, removal, reset and
     * submit. It stays null when the line-up reply has no lineup list; the adapters then show the
     * model's team player list.
     */
    private ArrayList<TeamRolesList> mGridPlayerList;
    private GridView mGridPosition;
    /**
     * Set by the add listener: true when at least one slot holds a player. It decides which list
     * is handed to the chooser.
     */
    private boolean mAlreadyAddedPlayer = false;
    private TextView mGameDateTv;
    private HeaderLayout mHeaderLayout;
    private HTTPRequest mHttpRequest;
    private String mLine;
    private LineUpDetailModel mLineUpModel;
    /**
     * Empty unless the game was already joined, in which case getData fills it from the model; it
     * is always sent with the submission.
     */
    private String mMasterId = "";
    private ListView mListView;
    /**
     * In getData this first sums the salaries of players already in the line-up, then becomes the
     * stored balance minus that sum, which is the remaining budget. It is passed to the chooser as
     * "investmoney".
     */
    private float mInvestAmount = 0.0f;
    private boolean isComingFromCreate = false;
    private PositionGridAdapter mPositionGridAdapter;
    private PositionSwipeListAdapter mPositionListAdapter;
    private float mPlayerSalary;
    private TextView mPrizeTv;
    private Button mRestButton;
    private TextView mRestTv;
    /**
     * The game's salary cap kept as text. setValue and setDonutProgressBar parse it as a float, so
     * it must hold a number once the game detail is loaded.
     */
    private String mSalaryCap;
    private SessionParam mSessionParam;
    /**
     * Total places in the game, read from the game detail.
     */
    private int mSize;
    private TextView mWinningPrizeTv;
    /**
     * Places still open, computed as size minus participant count.
     */
    private int totalValue;

    /**
     * Link : Create Player List
     */
    AddPlayerListner addPlayerListner = new AddPlayerListner() {
        // Called with the tapped slot index. It tells the chooser which position was tapped and
        // which slot list, role list, budget and cap to use.
        @Override
        public void setButtonClickListner(int pos) {
            // The flag ends up true if any slot is filled. The else branch resets it for each
            // empty slot met before the first filled one. For slots [empty, filled] the value goes
            // false, then true, and the loop stops.
            if (mGridPlayerList != null)
                for (TeamRolesList teamRolesList : mGridPlayerList) {
                    if (teamRolesList.getmLineUpPlayerObj() != null) {
                        mAlreadyAddedPlayer = true;
                        break;
                    } else {
                        mAlreadyAddedPlayer = false;
                    }
                }

            Intent mIntent = new Intent(TeamLineUpActivity.this, ChoosePlayerNewActivity.class);
            // With no user list, pos indexes the model's team player list, which is the list the
            // adapters show in that case.
            if (mGridPlayerList != null) {
                mIntent.putExtra(KEY_TAB_NUM, "" + mGridPlayerList.get(pos).getmLineUpPositionName());
            } else {
                mIntent.putExtra(KEY_TAB_NUM, "" + mLineUpModel.getmTeamPlayerList().get(pos).getmLineUpPositionName());
            }
            mIntent.putExtra("rolelist", mLineUpModel.getmTeamRoleList());
            mIntent.putExtra("maxplayerperTeam", MAX_PLAYER_PER_TEAM);
            // After the first player is added, the chooser edits the user's own list. Before that
            // it gets the model's template list. Both extras carry the same list.
            if (mAlreadyAddedPlayer) {
                mIntent.putExtra("rolegridlist", mGridPlayerList);
                mIntent.putExtra("position_list", mGridPlayerList);
            } else {
                mIntent.putExtra("rolegridlist", mLineUpModel.getmTeamPlayerList());
                mIntent.putExtra("position_list", mLineUpModel.getmTeamPlayerList());
            }
            mIntent.putExtra("game_unique_id", mGameUniqueId);
            mIntent.putExtra("investmoney", mInvestAmount);
            mIntent.putExtra("salaryCapC", "" + mSalaryCap);
            startActivityForResult(mIntent, REQUEST_FOR_CHOOSE_PLAYER);
        }
    };
    /**
     * Set when the chooser returns a list, which makes back ask for confirmation. It is cleared
     * after a successful submit.
     */
    protected boolean isPlayerChanged = false;
    /**
     * Created on the main thread, so runnables posted from onResponse run on the main looper.
     */
    private Handler reloadHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_up_player_layout);

        mContext = this;
        isComingFromCreate = getIntent().getBooleanExtra("COMING", false);
        mGameUniqueId = getIntent().getStringExtra("game_unique_id");
        mGameName = getIntent().getStringExtra("gameName");
        isGameJoin = getIntent().getBooleanExtra("gamejoined", false);
        // setHeader must run first because it fills mRestTv, which resetButtonCheck later uses.
        // init finds the views that getData and setValue write to.
        setHeader();
        mSessionParam = new SessionParam(mContext);
        init();
        // The request is asynchronous and its reply is handled through reloadHandler.post. getData
        // therefore runs after setAdapterInit below has created the adapters it fills.
        getLineUpdata();
        setAdapterInit();

        mGameNameTv.setText(mGameName);
        // The button found as reset_btn is wired to the done/submit check, not to clearing the
        // line-up. Clearing is done from the header.
        setResetButton();

        // The item click listener has an empty body.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Called from getData once the game detail fields are set. It stores the salary cap, with any
     * "$" removed, as the balance, bonus balance and temporary balance. getData later lowers the
     * temporary balance by the salaries already in the line-up.
     */
    private void setValue() {

        new DribblyPreferences(mContext).setBalance(Float.parseFloat(mSalaryCap.replace("$", "")));
        new DribblyPreferences(mContext).setBonusBalance(Float.parseFloat(mSalaryCap.replace("$", "")));
        new DribblyPreferences(mContext).setTempBalance(Float.parseFloat(mSalaryCap.replace("$", "")));
        mGameDateTv.setText(mGameDate);

        mAvailableBalanceTv.setText("$ " + mSalaryCap);
        // Starts the salary donut at the full cap; getData redraws it with the remaining budget
        // right after.
        setDonutProgressBar(Float.parseFloat(mSalaryCap));
        if (mGameEnteryFee != null && mGameEnteryFee.length() > 0)
            mEnteryFees.setText("$" + mGameEnteryFee + mContext.getResources().getString(R.string.ENTRY));

        // This equals the participant count. For example, size 10 with 3 participants gives
        // totalValue 7 and availablePlayer 3.
        final int availablePlayer = (mSize - totalValue);
        mWinningPrizeTv.setText("$" + mGamePoolPrize);
        mCountTv.setText(mSize + " Max");
        mPrizeTv.setText(mGameWinnerDesc);
        mDonutPb.setProgress(0);

        // The centre text shows the places still open (7 in the example), labelled "left". The
        // ring fills to the places already taken.
        mDonutPb.setText(totalValue + "");
        mDonutPb.setInnerBottomText(getResources().getString(R.string.left));
        mDonutPb.setInnerBottomTextColor(getResources().getColor(R.color.black));
        mDonutPb.setPrefixText("");
        mDonutPb.setSuffixText("");
        // The max is scaled by 100 so the ring can move in small steps. In the example the max is
        // 1000 and the target is 300.
        mDonutPb.setMax(mSize * 100);
        if (availablePlayer != 0) {
            // animate the progress up to the number of participants
            final Handler handler = new Handler();
            // The Timer thread ticks every 10 ms, and each tick posts one step of +1 to the main
            // thread. The example therefore takes about 300 ticks (~3 s) before the timer cancels
            // itself at exactly 300.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @SuppressWarnings("deprecation")
                        public void run() {
                            if (mDonutPb.getProgress() == availablePlayer * 100)
                                timer.cancel();
                            else
                                mDonutPb.setProgress(mDonutPb.getProgress() + 1);
                        }
                    });
                }
            }, 0, 10);

        } else
            mDonutPb.setProgress(availablePlayer);
    }


    private void setResetButton() {

        mRestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OnClinckDoneFunctionality();

            }
        });
    }

    /**
     * The header's reset text is visible only while at least one slot holds a player. It is hidden
     * when the list is null or every slot is empty.
     */
    private void resetButtonCheck() {
        mRestTv.setVisibility(View.INVISIBLE);
        if (mGridPlayerList != null)
            for (int i = 0; i < mGridPlayerList.size(); i++) {
                if (mGridPlayerList.get(i).getmLineUpPlayerObj() != null) {
                    mRestTv.setVisibility(View.VISIBLE);
                    break;
                }
            }
    }

    /**
     * this method is used to remove the all selected user and set the adapter again with empty dadta
     */
    protected void onClickRestFunctionality() {

        // For each filled slot, its salary is added back to the temporary balance and the slot is
        // emptied. For example, a temp balance of 40000 with players at 15000 and 10000 ends at
        // 65000. Nothing happens while the list is null.
        if (mGridPlayerList != null) {
            for (int i = 0; i < mGridPlayerList.size(); i++) {
                if (mGridPlayerList.get(i).getmLineUpPlayerObj() != null) {
                    // Writes the static balance field of ChoosePlayerNewActivity. Because it is
                    // zeroed each time, after the loop it holds the salary of the last filled
                    // slot.
                    ChoosePlayerNewActivity.mAvailableBal = 0;
                    ChoosePlayerNewActivity.mAvailableBal = ChoosePlayerNewActivity.mAvailableBal + Float.parseFloat(mGridPlayerList.get(i).getmLineUpPlayerObj().getmPSalary());

                    if (mGridPlayerList.get(i).getmLineUpPlayerObj().getmPSalary() != null) {
                        mPlayerSalary = Float.parseFloat(mGridPlayerList.get(i).getmLineUpPlayerObj().getmPSalary());
                        new DribblyPreferences(mContext).setTempBalance(new DribblyPreferences(mContext).getTempBalace() + mPlayerSalary);
                    }
                    mGridPlayerList.get(i).setmLineUpPlayerObj(null);
                }
            }
            // The donut and both adapters are redrawn from the updated balance and the now-empty
            // slots. The list adapter is re-attached before it receives the data.
            setDonutProgressBar(new DribblyPreferences(mContext).getTempBalace());
            mListView.setAdapter(mPositionListAdapter);
            mPositionListAdapter.setViewAllContentList(mGridPlayerList);
            mPositionGridAdapter.setViewAllContentList(mGridPlayerList);
            resetButtonCheck();
        }
    }

    /**
     * Both adapters start with no data and are filled by getData. The list adapter also gets this
     * activity as its remove listener and addPlayerListner for the add button.
     */
    private void setAdapterInit() {
        mPositionGridAdapter = new PositionGridAdapter(mContext, null);
        mPositionListAdapter = new PositionSwipeListAdapter(mContext, null, mGameUniqueId, this, addPlayerListner);
        mGridPosition.setAdapter(mPositionGridAdapter);
        mListView.setAdapter(mPositionListAdapter);
    }

    private void init() {
        mRestButton = (Button) findViewById(R.id.reset_btn);
        mWinningPrizeTv = (TextView) findViewById(R.id.winning_prize_tv);
        mEnteryFees = (TextView) findViewById(R.id.detail_entry_fees_tv);
        mDonutPb = (DonutProgress) findViewById(R.id.donut_pb);
        mDonutPbSalary = (DonutProgress) findViewById(R.id.game_badge_pb);
        mCountTv = (TextView) findViewById(R.id.count_tv);
        mPrizeTv = (TextView) findViewById(R.id.prize_tv);
        mGameNameTv = (TextView) findViewById(R.id.team_name_tv);
        mGameDateTv = (TextView) findViewById(R.id.date_time_tv);
        mGridPosition = (GridView) findViewById(R.id.positionGrid);
        mListView = (ListView) findViewById(R.id.playerList);
        mAvailableBalanceTv = (TextView) findViewById(R.id.game_badge_tv);

    }

    /**
     * mSalary is the remaining budget. The ring's max is the cap as an int and its progress is the
     * remaining amount. The text shows thousands by integer division: 65000 gives "$65K" and 999
     * gives "$0K". It does nothing while the cap is still null, before the line-up reply.
     */
    private void setDonutProgressBar(final float mSalary) {

        if (mSalaryCap != null) {
            final int mSize = (int) Float.parseFloat(mSalaryCap);
            final int mAvailBal = (int) (mSalary);
            int valueRemain = (int) (mSize - mAvailBal);
            mDonutPbSalary.setProgress((int) mSalary);
            mDonutPbSalary.setProgress(0);
            mDonutPbSalary.setText("$" + mAvailBal / 1000 + "K");
            mDonutPbSalary.setPrefixText("");
            mDonutPbSalary.setSuffixText("");
            mDonutPbSalary.setInnerBottomText("RESTAN");
            mDonutPbSalary.setInnerBottomTextSize(16);
            mDonutPbSalary.setTextColor(getResources().getColor(R.color.white));
            mDonutPbSalary.setInnerBottomTextColor(getResources().getColor(R.color.white));
            mDonutPbSalary.setMax(mSize);
            mDonutPbSalary.setProgress(mAvailBal);
        }
    }


    /**
     * The header holds a back arrow, the title and a reset text. The right text is kept in mRestTv
     * and stays hidden until a slot is filled.
     */
    private void setHeader() {
        mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeader(R.drawable.back_arrow, R.string.TEAM_LINEUP, R.string.reset);
        mRestTv = mHeaderLayout.getRighText();
        mRestTv.setVisibility(View.INVISIBLE);
        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end in onBackPressed, which decides whether to ask for
                // confirmation.
                if (mGridPlayerList != null) {
                    for (int i = 0; i < mGridPlayerList.size(); i++) {
                        if (mGridPlayerList.get(i).getmLineUpPlayerObj() != null) {
                            break;
                        }
                    }
                    onBackPressed();
                } else {
                    onBackPressed();
                }
            }

        }, new View.OnClickListener() {
            // The second and third header listeners both clear the whole line-up.
            @Override
            public void onClick(View v) {
                onClickRestFunctionality();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickRestFunctionality();
            }
        });
    }

    /**
     * Link : check all players are added to play the game
     */
    protected void OnClinckDoneFunctionality() {
        // The flag stays true only when every slot holds a player. Any empty slot, or a null list,
        // means nothing is submitted.
        boolean isFullScreen = true;
        if (mGridPlayerList != null) {
            for (int i = 0; i < mGridPlayerList.size(); i++) {
                if (mGridPlayerList.get(i).getmLineUpPlayerObj() == null) {
                    isFullScreen = false;
                    break;
                }
            }

            if (isFullScreen) {
                // A joined game resubmits with its master id. Otherwise the promo dialog shows the
                // entry fee and the formatted session balance, and its deposit button submits with
                // mMasterId, which is still empty here.
                if (isGameJoin) {
                    SubmitLineUpdata(mMasterId);
                } else {
                    showPromoCodeDialogDialog(mContext, mGameEnteryFee, formatter.format(new SessionParam(mContext).mBalance));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes a yes/no dialog asks first. The click handler gets the dialog from
        // the clicked view's tag to dismiss it. Either way the lobby is brought forward with
        // CLEAR_TOP|REORDER_TO_FRONT and this screen finishes.
        if (isPlayerChanged) {
            DialogUtil.showYESNoDialog(mContext, mContext.getResources().getString(R.string.lineup_MSG), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog dialog = (Dialog) v.getTag();
                    dialog.dismiss();
                    startActivity(LobbyActivity.getIntent(mContext).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                    finish();
                }
            });
        } else {
            startActivity(LobbyActivity.getIntent(mContext).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            finish();
        }

    }

    /**
     * Link : Create promo Code dialog
     * param context
     */
    public void showPromoCodeDialogDialog(final Context context, final String EntryFees, final String Balance) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 gives the dialog window a transparent background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.setContentView(R.layout.promo_code_game_dialog);

        TextView mTitle = (TextView) dialog.findViewById(R.id.title_tv);
        mTitle.setText(mGameName);

        TextView mEntryFessTv = (TextView) dialog.findViewById(R.id.entry_tv);
        mEntryFessTv.setText("$" + getFormatString(EntryFees));

        TextView mBalanceTv = (TextView) dialog.findViewById(R.id.balance_tv);
        mBalanceTv.setText("$" + Balance);


        mMessageTv = (TextView) dialog.findViewById(R.id.message_tv);
        mMessageTv.setText("Cantidad a Pagar: $" + getFormatString(EntryFees));
        mPromoCodeEt = (EditText) dialog.findViewById(R.id.promoCode_et);

        Button validateBtn = (Button) dialog.findViewById(R.id.validate_btn);
        Button DepositBtn = (Button) dialog.findViewById(R.id.deposit_btn);

        // Font setup errors are only logged; the dialog is still shown.
        try {
            TypefaceUtil.SetFontToEdittext(mContext, mPromoCodeEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToButton(mContext, DepositBtn, TypefaceUtil.BOLD);
            TypefaceUtil.SetFontToButton(mContext, validateBtn, TypefaceUtil.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /**
         * Link : here you will validate the promo code
         */
        validateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed code must be longer than one character, so a single character or a
                // blank field only shows a toast.
                if (mPromoCodeEt.getText().toString().trim().length() > 1) {

                    getPromoCode(mPromoCodeEt.getText().toString().trim(), mGameUniqueId);

                } else {
                    Utility.ShowToast("Please enter proper Promo code", mContext);
                }
            }
        });

        DepositBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SubmitLineUpdata(mMasterId);

            }
        });
        dialog.show();
    }

    /**
     * Sends the code and game id as request 36; onResponse subtracts the returned fee from the
     * entry fee.
     */
    public void getPromoCode(String promoCode, String game_unique_id) {
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getPromoCodeJson(promoCode, game_unique_id);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("lineup/validate_promo_code", 36, "post", false, Json.toString(), null, 1, true);

    }

    /**
     * Adds no extras. onCreate reads "game_unique_id", "gameName", "gamejoined" and "COMING", so
     * callers must add them.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, TeamLineUpActivity.class);
        return intent;
    }

    /**
     * Inflates the entry-fee view into the field child without a parent and tags its text with j.
     * The click listener has an empty body.
     */
    private void inflatLayoutFee(int j) {
        child = getLayoutInflater().inflate(R.layout.inflate_entery_fee_layout, null);
        mEneryFeeTv = (TypefaceTextView) child.findViewById(R.id.entery_fee_tv);
        mEneryFeeTv.setTag(j);
        mEneryFeeTv.setText("$ " + mGameEnteryFee);
        mEneryFeeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Link : Parse the data which you got from the web service
     */
    private void getData(String mJsonResponse) {
        LineUpParser newLineUpParser = new LineUpParser();
        newLineUpParser.parseJsonResponse(mJsonResponse.toString());
        mLineUpModel = newLineUpParser.getLineUpDetailModel();
        GameDetailModel detailModel = newLineUpParser.getDetailModel();
        // Detail values are kept as strings through "" + value; setValue later parses the cap back
        // to a float.
        mSalaryCap = "" + detailModel.getmSalaryCap();
        mGameDate = detailModel.getGame_date();
        mGameEnteryFee = "" + detailModel.getmEnteryFee();
        isGamePublic = detailModel.isPublic();

        MAX_PLAYER_PER_TEAM = detailModel.getmMaxPlayerPerTeam();
        mGameWinnerDesc = detailModel.getmNumberOfWinnersDesc();
        mGamePoolPrize = detailModel.getmPrizePool();
        // Open places equal size minus participants; setValue uses this for the entrants donut.
        totalValue = detailModel.getmSize() - detailModel.getmParticipantCount();
        mSize = detailModel.getmSize();
        setValue();
        if (isGameJoin) {
            mMasterId = mLineUpModel.getmLineUpMasterId();
        }

        // When the reply has a user line-up, a fresh list adapter is attached and filled.
        // Otherwise the template team player list is shown in both views.
        mGridPlayerList = mLineUpModel.getmLineupList();
        if (mGridPlayerList != null) {
            mPositionListAdapter = new PositionSwipeListAdapter(mContext, null, mGameUniqueId, this, addPlayerListner);
            mListView.setAdapter(mPositionListAdapter);
            mPositionListAdapter.setViewAllContentList(mGridPlayerList);
            mPositionGridAdapter.setViewAllContentList(mGridPlayerList);

            for (int i = 0; i < mGridPlayerList.size(); i++) {
                if (mGridPlayerList.get(i).getmLineUpPlayerObj() != null) {
                    mInvestAmount = mInvestAmount + Float.parseFloat(mGridPlayerList.get(i).getmLineUpPlayerObj().getmPSalary());
                }
            }
            resetButtonCheck();
            mInvestAmount = new DribblyPreferences(mContext).getBalace() - mInvestAmount;
            new DribblyPreferences(mContext).setTempBalance(mInvestAmount);
            setDonutProgressBar(mInvestAmount);
        } else {
            mPositionGridAdapter.setViewAllContentList(mLineUpModel.getmTeamPlayerList());
            mPositionListAdapter.setViewAllContentList(mLineUpModel.getmTeamPlayerList());
        }
    }

    @Override
    protected void onStart() {
        if (mPositionListAdapter != null) {
            mPositionListAdapter.notifyDataSetChanged();
        }
        super.onStart();
    }

    /**
     * Request 11 loads the game line-up and detail; onResponse then calls getData through
     * reloadHandler.
     */
    private void getLineUpdata() {
        mHttpRequest = new HTTPRequest();
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        String mJsonData = mHttpRequest.getLineUpdata(mGameUniqueId);
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("lineup/game_lineup/", 11, "post", false, mJsonData.toString(), null, 1, true);
    }


    /**
     * Request 51 sends the game id, the full slot list and the master id, and logs the JSON.
     */
    private void SubmitLineUpdata(String mLineupMasterId) {
        mHttpRequest = new HTTPRequest();
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        String mJsonData = mHttpRequest.setLineUpdats(mGameUniqueId, mGridPlayerList, mLineupMasterId);
        Log.i("MIS", "" + mJsonData.toString());
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("lineup/process_user_lineup", 51, "post", false, mJsonData.toString(), null, 1, true);
    }

    /**
     * Link : after get response from server do following functionality according to request
     */
    @Override
    public void onResponse(final int reqCode, int statusCode, final String json) {
        BaseParser baseParser;
        // Request codes: 11 loads the line-up, 36 validates a promo code, 51 submits the line-up;
        // other codes are ignored.
        switch (reqCode) {
            case 11:
                baseParser = new BaseParser();
                // On success the game detail fields are saved to shared preferences and read back
                // for an Analytics screen event. A JSONException is only logged and the screen
                // still loads.
                if (baseParser.parse(json)) {
                    try {
                        JSONObject jsonArray = new JSONObject(json);
                        JSONObject gamedata = jsonArray.optJSONObject("Data");
                        JSONObject gamedetail = gamedata.optJSONObject("game_detail");


                        SharedPref.setDataInSharedPrefrence(this, "GAME_NAME", gamedetail.optString("game_name", ""));
                        SharedPref.setDataInSharedPrefrence(this, "ENTRANCE", gamedetail.optString("size", ""));
                        SharedPref.setDataInSharedPrefrence(this, "AWARD", gamedetail.optString("prize_pool", ""));
                        SharedPref.setDataInSharedPrefrence(this, "START", gamedetail.optString("season_scheduled_date", ""));
                        SharedPref.setDataInSharedPrefrence(this, "FEATURE_GAME", gamedetail.optString("is_feature", ""));
                        Analytics.with(this).screen("", "lineup", new Properties()
                                .putValue("game_name", SharedPref.getSharedPrefData(this, "GAME_NAME"))
                                .putValue("game_unique_id", gamedetail.optString("game_unique_id", ""))
                                .putValue("user_id", gamedetail.optString("user_id", ""))
                                .putValue("entrance", SharedPref.getSharedPrefData(this, "ENTRANCE"))
                                .putValue("award", SharedPref.getSharedPrefData(this, "AWARD"))
                                .putValue("start", SharedPref.getSharedPrefData(this, "START"))
                                .putValue("feature_game", SharedPref.getSharedPrefData(this, "FEATURE_GAME")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    reloadHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (json != null) {
                                getData(json.toString());
                                // The loop runs exactly once, with j = 0.
                                for (int j = 0; j < 1; j++) {
                                    inflatLayoutFee(j);
                                    child.setTag(j);
                                }
                            }
                        }

                    });

                } else {
                    // On failure the server message is shown, and OK leaves through onBackPressed.
                    DialogUtil.showOkDialog(mContext, "", baseParser.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            onBackPressed();

                        }
                    });
                }
                break;
            case 36:
                baseParser = new BaseParser();
                if (baseParser.parse(json)) {

                    // Amount payable is the entry fee minus the "fees" value from the reply, so an
                    // entry fee of 20 with fees of 5 shows 15.0 formatted. With org.json, a
                    // missing "fees" makes optDouble return NaN, which carries into the result. An
                    // unsuccessful reply changes nothing.
                    Double mEntryFees = Double.parseDouble(mGameEnteryFee);
                    try {
                        mEntryFees = mEntryFees - baseParser.getDataObject().optDouble("fees");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mMessageTv.setText(getResources().getString(R.string.Amount_Payable) + "$" + getFormatString("" + mEntryFees));

                }

                break;

            case 51:
                Log.i("MIS", "" + json.toString());
                baseParser = new BaseParser();
                if (baseParser.parse(json)) {
                    SessionParam sessionParam = new SessionParam(mContext);
                    // A missing balance defaults to 0, and a 0 leaves the session balances
                    // unchanged.
                    float amount = (float) baseParser.getDataObject().optDouble("user_current_balance", 0);
                    if (amount != 0) {
                        sessionParam.setmBalance(amount);
                        sessionParam.setmBonusBalance(amount);
                    }
                    DialogUtil.showOkDialog(this, baseParser.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            // Clearing the flag lets onBackPressed go straight to the lobby. A
                            // private game, or a game already joined, goes back. A public game
                            // joined for the first time opens invite friends with the game id.
                            // This screen then finishes.
                            isPlayerChanged = false;
                            if (!isGamePublic) {
                                onBackPressed();
                            } else {
                                if (!isGameJoin) {
                                    startActivity(InviteFriendsActivity.getIntent(mContext).putExtra("mComingFrom", 1019).putExtra("game_unique_id", "" + mGameUniqueId));

                                } else {
                                    onBackPressed();
                                }
                            }

                            finish();

                        }
                    });
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCancel(boolean canceled) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FOR_CHOOSE_PLAYER:
                if (data != null && data.getSerializableExtra("rolegridlist") != null) {
                    isPlayerChanged = true;
                    mGridPlayerList = (ArrayList<TeamRolesList>) data.getSerializableExtra("rolegridlist");
                    mPositionListAdapter = new PositionSwipeListAdapter(mContext, null, mGameUniqueId, this, addPlayerListner);
                    mListView.setAdapter(mPositionListAdapter);
                    mPositionListAdapter.setViewAllContentList(mGridPlayerList);
                    mPositionGridAdapter.setViewAllContentList(mGridPlayerList);
                    mAvailableBalanceTv.setText("$ " + new DribblyPreferences(mContext).getTempBalace());
                    setDonutProgressBar(new DribblyPreferences(mContext).getTempBalace());
                    resetButtonCheck();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isRemovedPlayer(int possition) {

        boolean isRemoved = false;
        if (mGridPlayerList.get(possition).getmLineUpPlayerObj() != null) {
            ChoosePlayerNewActivity.mAvailableBal = 0;
            ChoosePlayerNewActivity.mAvailableBal = ChoosePlayerNewActivity.mAvailableBal + Float.parseFloat(mGridPlayerList.get(possition).getmLineUpPlayerObj().getmPSalary());

            if (mGridPlayerList.get(possition).getmLineUpPlayerObj().getmPSalary() != null) {
                mPlayerSalary = Float.parseFloat(mGridPlayerList.get(possition).getmLineUpPlayerObj().getmPSalary());
                new DribblyPreferences(mContext).setTempBalance(new DribblyPreferences(mContext).getTempBalace() + mPlayerSalary);
            }

            mGridPlayerList.get(possition).setmLineUpPlayerObj(null);
            mGridPlayerList.get(possition).setmAssignedPlayerId("0");
            mGridPlayerList.get(possition).setmPSessionGameId("0");
            setDonutProgressBar(new DribblyPreferences(mContext).getTempBalace());
            mPositionListAdapter = new PositionSwipeListAdapter(mContext, null, mGameUniqueId, this, addPlayerListner);
            mListView.setAdapter(mPositionListAdapter);
            mPositionListAdapter.setViewAllContentList(mGridPlayerList);
            mPositionGridAdapter.setViewAllContentList(mGridPlayerList);
            resetButtonCheck();

            isRemoved = true;
        }

        return isRemoved;
    }
}
