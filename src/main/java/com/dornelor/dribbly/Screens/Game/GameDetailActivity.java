/*
 * Shows the details of one game fetched from the server and lets the user go on to the lineup
 * screen or invite friends. onCreate reads the game id and flags from the launching intent, builds
 * the header, then posts a request under code 21. onResponse parses the reply into detailModel,
 * which both the header's right button and the invite button read, then starts the countdown and
 * fills the views. The countdown keeps its own clock in currentTime, advanced one second per tick
 * and compared with gameLongDate. onStop cancels it and onStart restarts it after adding the time
 * spent stopped.
 */
package com.dornelor.dribbly.Screens.Game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.Widgets.DonutProgress;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.Parser.GameDetailParser;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.Screens.LineUp.TeamLineUpActivity;
import com.dornelor.Widgets.FlipAnimation;
import com.dornelor.dribbly.model.GameDetailModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.TeamDetailModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Purpose : Game detail activity screen
 */
public class GameDetailActivity extends BaseActivity implements
        View.OnClickListener, HttpConnector.HttpResponseListener {
    public Animation animation2;
    private Context context;
    /**
     * Millisecond units used by onTick to split the remaining time: 1,000 per second, 60,000 per
     * minute and 3,600,000 per hour.
     */
    private long seconds = 1000;
    private long min = seconds * 60;
    private long hours = min * 60;
    /**
     * Open spots, the game size minus the participant count, computed in setDataOnView and passed
     * to the lineup screen as gametotalsize; stays 0 until a response is parsed.
     */
    private int totalValue;
    private int mSize;
    private HeaderLayout mHeaderLayout;
    /**
     * True when the launching intent's mComingFrom equals "cancel" in any case; it selects the
     * request endpoint and removes the header's right button.
     */
    private boolean isGameCancel = false;
    private GameDetailModel detailModel;
    private String mGameStatus;
    private String mGameUniqueId;
    // Countdown to game start
    private GameCounterTimer countDownTimer;
    /**
     * Game start and current time in milliseconds, both taken from the server response rather than
     * the device clock; currentTime then advances by 1,000 per tick.
     */
    private long gameLongDate, currentTime;
    /**
     * SystemClock.elapsedRealtime() at the moment onStop cancelled the countdown, or 0 when no
     * resume is pending.
     */
    private long stoppedAt;
    private GameDetailViewHolder detailViewHolder;
    private boolean isGameJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_detail_activity);
        context = this;
        detailViewHolder = new GameDetailViewHolder(findViewById(R.id.container_rl), this);
        // All three values come from the caller; a missing game_unique_id reaches getGameDetail as
        // null, and a missing gamejoined defaults to false.
        mGameUniqueId = getIntent().getStringExtra("game_unique_id");
        isGameJoin = getIntent().getBooleanExtra("gamejoined", false);
        mGameStatus = getIntent().getStringExtra("mComingFrom");
        if (mGameStatus != null && mGameStatus.equalsIgnoreCase("cancel"))
            isGameCancel = true;
        // The header is built after isGameCancel is set because its right-button choice depends on
        // that flag.
        setHeader();
        getGameDetail(mGameUniqueId);
    }

    /**
     * API to get game detail
     *
     * @param mGameUniqueId : unique id of the game
     */
    private void getGameDetail(String mGameUniqueId) {
        // Both endpoints share request code 21, so onResponse handles either reply with the same
        // parser; the progress dialog is handed to the connector.
        HTTPRequest httpRequest = new HTTPRequest();
        String Json = httpRequest.getGameDetailJson(mGameUniqueId);
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Cancelled games are fetched from the lobby detail endpoint, all others from the lineup
        // endpoint.
        if (!isGameCancel) {
            httpConnector.executeAsync("lineup/get_lineup_game_team_detail", 21, "post", false, Json.toString(), null, 1, true);
        } else {
            httpConnector.executeAsync("lobby/get_game_detail", 21, "post", false, Json.toString(), null, 1, true);
        }
    }

    @Override
    protected void onStart() {
        // setAccountBalance comes from BaseActivity and runs on every start.
        setAccountBalance();
        // Only restarts a countdown that onStop cancelled; on the first start stoppedAt is still
        // 0. Adding the stopped time to currentTime makes the display catch up, e.g. 30,000 ms
        // away moves currentTime forward 30 seconds before the new ticker starts.
        if (countDownTimer != null && stoppedAt != 0) {
            currentTime += SystemClock.elapsedRealtime() - stoppedAt;
            stoppedAt = 0;
            // A new GameCounterTimer replaces the cancelled one; its duration argument doesn't end
            // the display, since onTick stops it once currentTime passes gameLongDate.
            countDownTimer = new GameCounterTimer(gameLongDate, 1000, false);
            countDownTimer.start();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Cancelling stops ticks while the screen is hidden, and the timestamp lets onStart credit
        // the missed time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            stoppedAt = SystemClock.elapsedRealtime();
        }
        super.onStop();
    }

    /**
     * Set header
     */
    private void setHeader() {
        mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
        // Right button: none (0) for a cancelled game, otherwise EDIT when the user already joined
        // and JOIN when not.
        mHeaderLayout.setHeader(R.drawable.back_arrow, R.string.GAME_DETAILS, !isGameCancel ? isGameJoin ? R.string.EDIT : R.string.JOIN : 0);
        mHeaderLayout.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // detailModel is set only after the response has been parsed. A tap before that
                // does nothing.
                if (!isGameCancel && detailModel != null) {
                    // The league id is stored in preferences before launch, while the remaining
                    // values travel as extras, several turned into strings by concatenation.
                    new DribblyPreferences(context).setTempLeagueID(detailModel.getmLeagueId() + "");
                    Intent mLineUpIntent = new Intent(GameDetailActivity.this, TeamLineUpActivity.class);
                    mLineUpIntent.putExtra("game_unique_id", detailModel.getmGameUnigueId() + "");
                    mLineUpIntent.putExtra("salaryCap", detailModel.getmSalaryCap() + "");
                    detailModel.getmEnteryFee();
                    mLineUpIntent.putExtra("participant", detailModel.getmParticipantCount());
                    // totalValue and mSize are filled by setDataOnView in the same response
                    // handling that sets detailModel, so they are current whenever this branch
                    // runs.
                    mLineUpIntent.putExtra("gametotalsize", totalValue);
                    mLineUpIntent.putExtra("gametype", detailModel.isPublic());
                    mLineUpIntent.putExtra("gamesize", mSize);
                    mLineUpIntent.putExtra("gamepoolPrize", detailModel.getmPrizePool());
                    mLineUpIntent.putExtra("winnerdescription", detailModel.getmNumberOfWinnersDesc());
                    mLineUpIntent.putExtra("gamefees", detailModel.getmEnteryFee() + "");
                    mLineUpIntent.putExtra("gamedate", detailModel.getGame_date() + "");
                    mLineUpIntent.putExtra("gameName", detailModel.getmGameName() + "");
                    mLineUpIntent.putExtra("gamejoined", isGameJoin);
                    mLineUpIntent.putExtra("maxplayerperTeam", detailModel.getmMaxPlayerPerTeam());
                    startActivity(mLineUpIntent);
                }
            }
        }, null);
    }

    /**
     * @param context
     * @return Return activity intent which is use to start this activity
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        return intent;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_btn:
                // The invite button acts only once the detail response has been parsed; 1023 is
                // passed through as the mComingFrom value.
                if (detailModel != null)
                    startActivity(InviteFriendsActivity.getIntent(context).putExtra("mComingFrom", 1023).putExtra("game_unique_id", detailModel.getmGameUnigueId() + ""));
                break;
        }
    }

    @Override
    public void onResponse(int requestCode, int responseCode, String json) {
        // Only request code 21, sent by getGameDetail, is handled; other codes are ignored.
        switch (requestCode) {
            case 21:
                GameDetailParser detailParser = new GameDetailParser();
                if (detailParser.parse(json)) {
                    detailModel = detailParser.getDetailModel();
                    // The invite button is shown only when the game's user id from the response
                    // matches the session's user id.
                    if (detailParser.getmGameUserId() == new SessionParam(context).mUserId) {
                        detailViewHolder.mInvitationTvBtn.setVisibility(View.VISIBLE);
                    } else
                        detailViewHolder.mInvitationTvBtn.setVisibility(View.GONE);
                    // setCountDowntimer parses the start and current times with Long.parseLong, so
                    // a non-numeric value there throws NumberFormatException before setDataOnView
                    // runs.
                    setCountDowntimer(detailModel);
                    setDataOnView(detailParser.getDetailModel());
                } else {
                    // Only a "500" response code gets a message; other failures leave the screen
                    // empty and open.
                    if (detailParser.getResponseCode().equalsIgnoreCase("500")) {
                        DialogUtil.showOkDialog(context, "", detailParser.getMessage(),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The listener expects the button's tag to hold the
                                        // Dialog, which it dismisses before closing the activity.
                                        Dialog dialog = (Dialog) v.getTag();
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                    }
                }
                break;
        }
    }


    @Override
    public void onCancel(boolean isCancelledMannually) {

    }

    /**
     * Starts the countdown only when the game starts within the next 24 hours. Example: today
     * 1,000 s and start-in 4,600 s give currentTime 1,000,000 and gameLongDate 4,600,000 ms; the
     * 3,600,000 ms gap is within 86,400,000, so the timer panel appears. A start-in of 0 skips
     * everything and the panel stays hidden.
     */
    private void setCountDowntimer(GameDetailModel model) {
        // Hidden first so it stays hidden unless the 24-hour check below passes.
        detailViewHolder.mTimmerRl.setVisibility(View.GONE);
        gameLongDate = (Long.parseLong(model.getmGameStartIn()) * 1000);
        currentTime = (Long.parseLong(model.getmToday()) * 1000);
        if (gameLongDate != 0) {
            if (currentTime < gameLongDate) {
                Date newDate = new Date(currentTime);
                Date endDate = new Date(gameLongDate);
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("yyyy MMM dd HH:mm:ss");
                cal.setTimeInMillis(currentTime);
                System.out.println(newDate + ":: " + cal.getTime());
                long startTimeInmills = currentTime;
                long hour4Timer = (86400000);
                long diff = gameLongDate - currentTime;
                // Show the countdown only within the last 24 hours before the start
                if (diff <= hour4Timer) {
                    detailViewHolder.mTimmerRl.setVisibility(View.VISIBLE);
                    // gameLongDate is passed as the ticker's duration, but the display is ended by
                    // onTick once currentTime passes gameLongDate, which takes (gameLongDate -
                    // currentTime) / 1000 ticks.
                    countDownTimer = new GameCounterTimer(gameLongDate, 1000, currentTime > endDate.getTime());
                    countDownTimer.start();
                }
            } else {
                long diff = gameLongDate - currentTime;
                // Game already started: the countdown fields are emptied and no ticker starts.
                detailViewHolder.mHourTv.setText("");
                detailViewHolder.mMinuteTv.setText("");
                detailViewHolder.mSecondsTv.setText("");
            }
        }
    }

    /**
     * Fills the views from the parsed model and records totalValue and mSize for the lineup
     * launch. Double.parseDouble throws on a non-numeric prize pool.
     */
    private void setDataOnView(GameDetailModel detailModel) {
        detailViewHolder.mGameHeaderTv.setText(detailModel.getmGameName());
        detailViewHolder.mGameTypeIv.setImageResource(getImageResourse(detailModel.getmLeagueId()));
        detailViewHolder.mDetailEntryFeesTv.setText(
                String.format(context.getString(R.string.DETAIL_ENTRY),
                        (int) detailModel.getmEnteryFee()));
        detailViewHolder.mWinningPrizeTv.setText(Utility.getFormatAmount(Double.parseDouble(detailModel.getmPrizePool())));
        totalValue = (detailModel.getmSize() - detailModel.getmParticipantCount());
        mSize = detailModel.getmSize();
        detailViewHolder.mCountTv.setText(mSize + " Max");
        detailViewHolder.mDonutPb.setProgress(0);
        detailViewHolder.mDonutPb.setText(totalValue + "");
        detailViewHolder.mDonutPb.setInnerBottomText(context.getResources().getString(R.string.left));
        detailViewHolder.mDonutPb.setInnerBottomTextColor(context.getResources().getColor(R.color.black));
        detailViewHolder.mDonutPb.setPrefixText("");
        detailViewHolder.mDonutPb.setSuffixText("");
        // The donut works in hundredths of a participant so the fill can animate in small steps; a
        // size of 10 gives a max of 1,000.
        detailViewHolder.mDonutPb.setMax(mSize * 100);

        if (detailModel.getmParticipantCount() != 0) {
            // Animate the progress up to the participant count
            final Handler handler = new Handler();
            // The Timer fires every 10 ms on its own thread; each tick posts to the Handler, which
            // is bound to the thread that called this method, and adds 1 to the progress. With 4
            // participants the target is 400, reached after about 4 seconds.
            final Timer timer = new Timer();
            final TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Cancels the timer once progress equals participants times 100,
                            // counting up from the 0 set above.
                            if (detailViewHolder.mDonutPb.getProgress() == detailModel.getmParticipantCount() * 100) {
                                timer.cancel();
                            } else {
                                detailViewHolder.mDonutPb.setProgress(detailViewHolder.mDonutPb.getProgress() + 1);
                            }
                        }
                    });
                }
            };
            timer.schedule(task, 0, 10);
        } else {
            // With no participants the donut simply stays at 0 with no animation.
            detailViewHolder.mDonutPb.setProgress(detailModel.getmParticipantCount());
        }

        detailViewHolder.mPrizeTv.setText(detailModel.getmNumberOfWinnersDesc());
        detailViewHolder.mGameDateTv.setText(detailModel.getGame_date());
        detailViewHolder.mSalaryCaqpTv.setText("$" + formatter.format(detailModel.getmSalaryCap()) + " Salary Cap");
        inflateHsvTeam(detailModel.getmTeamList());
    }

    /**
     * Rebuilds the horizontal team strip, one inflated row per team showing its schedule date and
     * home name; a null list leaves the current rows untouched.
     */
    private void inflateHsvTeam(ArrayList<TeamDetailModel> teamList) {
        if (teamList != null) {
            detailViewHolder.mAvailableMatchLl.removeAllViews();
            for (TeamDetailModel teamDetailModel : teamList) {
                View mhorizontalView = LayoutInflater.from(context).inflate(R.layout.inflate_team_list_without_check_row, null, false);
                InflateLeagueMatchViewHolder inflateLeagueMatchViewHolder = new InflateLeagueMatchViewHolder(mhorizontalView);
                inflateLeagueMatchViewHolder.mDate.setText(teamDetailModel.getmSessionScheduleDate());
                inflateLeagueMatchViewHolder.mtitle.setText(teamDetailModel.getmHome1());
                detailViewHolder.mAvailableMatchLl.addView(mhorizontalView);
            }
        }
    }

    /**
     * Maps league id to a ball icon: 1 baseball, 2 American football, 4 basketball, and every
     * other id, including 3, the soccer ball.
     */
    private int getImageResourse(int id) {
        int imgBall;
        switch (id) {
            case 1:
                imgBall = R.drawable.base_ball;
                break;
            case 2:
                imgBall = R.drawable.american_football;
                break;
            case 4:
                imgBall = R.drawable.basket_ball;
                break;
            default:
                imgBall = R.drawable.soccer_ball;
                break;
        }
        return imgBall;
    }

    /**
     * Used as a one-second ticker; the remaining time comes from the outer currentTime and
     * gameLongDate rather than from millisUntilFinished.
     */
    public class GameCounterTimer extends CountDownTimer {
        boolean isOverdue;
        private long remainingTime;


        public GameCounterTimer(long startTime, long interval, boolean isOverdue) {
            super(startTime, interval);
            this.isOverdue = isOverdue;

        }

        @Override
        public void onFinish() {
            // Also called directly from onTick; cancelling through the outer field stops further
            // ticks, then the timer panel is hidden and the header's right button removed, so
            // joining or editing is no longer offered.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                detailViewHolder.mTimmerRl.setVisibility(View.GONE);
                mHeaderLayout.setHeader(R.drawable.back_arrow, R.string.GAME_DETAILS, 0);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick advances the server-based clock by one second.
            currentTime = currentTime + 1000;
            if (currentTime > gameLongDate) {
                onFinish();
            } else {
                remainingTime = gameLongDate - currentTime;
            }
            System.out.println(remainingTime % hours);
            // Splits the remaining milliseconds into hours, minutes and seconds. Example:
            // 3,725,000 ms gives 1 hour, remainder 125,000 gives 2 minutes, and remainder 5,000
            // gives 5 seconds.
            detailViewHolder.mHourTv.setText(remainingTime / hours + "");
            long finalhours = remainingTime % hours;
            detailViewHolder.mMinuteTv.setText(finalhours / min + "");
            long finalmin = finalhours % min;
            detailViewHolder.mSecondsTv.setText(finalmin / seconds + "");
        }
    }

    /**
     * Looks up every view of the detail screen once; the timer panel starts hidden and the invite
     * button is wired to the activity's onClick.
     */
    public class GameDetailViewHolder {
        public RelativeLayout mContainerRl;
        public RelativeLayout mHeaderRl;
        public ScrollView mScrollViewSv;
        public RelativeLayout mGameDetailNameRl;
        public ImageView mGameTypeIv;
        public TextView mGameHeaderTv;
        public HorizontalScrollView mGmaePrizeHsvl;
        public LinearLayout mGmaePrizeLl;
        public TextView mDetailEntryFeesTv;
        public DonutProgress mDonutPb;
        public TextView mCountTv;
        public ImageView mDollarIv;
        public TextView mWinningPrizeTv;
        public TextView mWinningPrTv;
        public ImageView mPrizeIV;
        public TextView mPrizeTv;
        public TextView mPrizeDetailTv;
        public RelativeLayout mGameTimerLl;
        public TextView mGameDateTv;
        public TextView mSalaryCaqpTv;
        public LinearLayout mAvailableMatchPanelLl;
        public LinearLayout mAvailableMatchLl;
        private Animation animation1;
        private TextView mHourTv;
        private TextView mHourHiddenTv;
        private TextView mMinuteTv;
        private TextView mInvitationTvBtn;
        private TextView mSecondsTv;
        private RelativeLayout mTimmerRl;

        public GameDetailViewHolder(View view, View.OnClickListener onClickListener) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mHeaderRl = (RelativeLayout) view.findViewById(R.id.header_rl);
            mTimmerRl = (RelativeLayout) view.findViewById(R.id.timmer);
            mTimmerRl.setVisibility(View.GONE);
            mScrollViewSv = (ScrollView) view.findViewById(R.id.scrollView_sv);
            mGameDetailNameRl = (RelativeLayout) view.findViewById(R.id.game_detail_name_rl);
            mGameTypeIv = (ImageView) view.findViewById(R.id.game_type_iv);
            mGameHeaderTv = (TextView) view.findViewById(R.id.game_header_tv);
            mGmaePrizeHsvl = (HorizontalScrollView) view.findViewById(R.id.gmae_prize_hsvl);
            mGmaePrizeLl = (LinearLayout) view.findViewById(R.id.gmae_prize_ll);
            mDetailEntryFeesTv = (TextView) view.findViewById(R.id.detail_entry_fees_tv);
            mDonutPb = (DonutProgress) view.findViewById(R.id.donut_pb);
            mCountTv = (TextView) view.findViewById(R.id.count_tv);
            mDollarIv = (ImageView) view.findViewById(R.id.dollar_iv);
            mWinningPrizeTv = (TextView) view.findViewById(R.id.winning_prize_tv);
            mWinningPrTv = (TextView) view.findViewById(R.id.winning_pr_tv);
            mPrizeIV = (ImageView) view.findViewById(R.id.prize_IV);
            mPrizeTv = (TextView) view.findViewById(R.id.prize_tv);
            mPrizeDetailTv = (TextView) view.findViewById(R.id.prize_detail_tv);
            mGameTimerLl = (RelativeLayout) view.findViewById(R.id.game_timer_ll);
            mGameDateTv = (TextView) view.findViewById(R.id.game_date_tv);
            mSalaryCaqpTv = (TextView) view.findViewById(R.id.salary_caqp_tv);
            mAvailableMatchPanelLl = (LinearLayout) view.findViewById(R.id.available_match_panel_ll);
            mAvailableMatchLl = (LinearLayout) view.findViewById(R.id.available_match_ll);
            mHourTv = (TextView) view.findViewById(R.id.hour_tv);
            mHourHiddenTv = ((TextView) view.findViewById(R.id.hour_hidden_tv));
            mMinuteTv = (TextView) view.findViewById(R.id.minute_tv);
            mInvitationTvBtn = ((TextView) view.findViewById(R.id.invite_btn));
            mInvitationTvBtn.setOnClickListener(onClickListener);
            mSecondsTv = (TextView) view.findViewById(R.id.seconds_tv);

            // Tapping the hour field flips it (FlipAnimation given mHourTv for both arguments), or
            // reverses the animation when the field is gone; the listener set afterwards has empty
            // callbacks.
            mHourTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final FlipAnimation flipAnimation = new FlipAnimation(mHourTv, mHourTv);

                    if (mHourTv.getVisibility() == View.GONE) {
                        flipAnimation.reverse();
                    }else {
                        mHourTv.startAnimation(flipAnimation);
                        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                }
            });

            mHourHiddenTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hidden hour field flips toward mHourTv, or reverses when it is gone.
                    final FlipAnimation flipAnimation = new FlipAnimation(mHourHiddenTv, mHourTv);

                    if (mHourHiddenTv.getVisibility() == View.GONE) {
                        flipAnimation.reverse();
                    }else {
                        mHourHiddenTv.startAnimation(flipAnimation);
                    }
                }
            });
        }}


    /**
     * Holds the title and date views of one row inflated by inflateHsvTeam.
     */
    public class InflateLeagueMatchViewHolder {
        public TextView mtitle;
        public TextView mDate;

        public InflateLeagueMatchViewHolder(View view) {
            mtitle = (TextView) view.findViewById(R.id.title_tv);
            mDate = (TextView) view.findViewById(R.id.date_tv);
        }
    }



}
