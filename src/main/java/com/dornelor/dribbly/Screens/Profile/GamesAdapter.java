/*
 * Binds a list of joined games to rows that show name, date, fee, prize, sport icon, a status
 * badge and a participant gauge. setList swaps in a new list and refreshes, and getView either
 * inflates a row with a new LobbyGamesViewHolder or reuses the holder tagged on a recycled view.
 * Each bind picks one status in a fixed order: cancelled, won, lost, started, upcoming. It stamps
 * that status on the model and on the shared static game_status for the first three. Only upcoming
 * games show the donut gauge, which counts up on a Timer, and tapping it flips to a total-size
 * label and back.
 */
package com.dornelor.dribbly.Screens.Profile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Widgets.DonutProgress;
import com.dornelor.Widgets.FlipAnimation;
import com.dornelor.dribbly.model.GameListModel;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ResourceAsColor")
public class GamesAdapter extends BaseAdapter {


    public static int game_status;
    private Context context;
    private List<GameListModel> mGameList;
    private int mTabPosition;
    private LayoutInflater mLayoutInflater;
    private LinearLayout mContainerRl;
    private static LobbyGamesViewHolder viewHolder;
    private int totalValue;
    private int mSize;
    private int mLastPosition;
    private int lastPosition = 0;
    private boolean isDummy = false;
    /**
     * Builds the inflater once from the context and starts on tab position 0; every row inflated
     * later uses this inflater.
     */
    public GamesAdapter(Context context) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTabPosition = 0;
    }

    /**
     * Same as the one-argument constructor but stores the given tab position.
     */
    public GamesAdapter(Context context, int position) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTabPosition = position;
    }

    /**
     * Replaces the list reference and the dummy flag, then asks the list view to rebind every
     * visible row.
     */
    public void setList(ArrayList<GameListModel> lobbyDetails, boolean isDummy){
        mGameList = lobbyDetails;
        this.isDummy = isDummy;
        notifyDataSetChanged();
    }
    public void setList(ArrayList<GameListModel> lobbyDetails){
        mGameList = lobbyDetails;
        notifyDataSetChanged();
    }


    /**
     * A null list counts as empty, so the list view can be attached before setList is called.
     */
    @Override
    public int getCount() {
        return (mGameList == null) ? 0 : mGameList.size();
    }


    @Override
    public GameListModel getItem(int position) {
        return mGameList.get(position);
    }


    /**
     * Row ids are just positions, so they shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final LobbyGamesViewHolder holder;
        // A new view needs a new holder stored as its tag; a recycled view carries the holder from
        // its first inflation, so the findViewById lookups run once per row view.
        if (convertView == null) {
            view = mLayoutInflater.inflate(R.layout.joined_c_games_row, null);
            holder = new LobbyGamesViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (LobbyGamesViewHolder) convertView.getTag();
        }

        final GameListModel lobbyDetail = mGameList.get(position);


        holder.mLobbyGameTitleTv.setText(lobbyDetail.getmGameName());
        holder.mLobbyGameDateTv.setText(lobbyDetail.getmGameStartDate());
        holder.mLobbyEntryValTv.setText("$" + lobbyDetail.getmEnteryFee());
        holder.mLobbyPrizeValTv.setText("$" + lobbyDetail.getmPrizePool());

        // Spots left is size minus participants, e.g. size 10 with 7 joined gives 3. These
        // per-adapter fields are overwritten on every bind and read again further down for the
        // gauge max and colour.
        totalValue = lobbyDetail.getmSize() - lobbyDetail.getmParticipantCount();
        mSize = lobbyDetail.getmSize();

        holder.mSportLogo
                .setImageResource(getImageResourse(lobbyDetail.getmSportId()));


        long currentDate = System.currentTimeMillis();

        // Both model strings are parsed as millisecond longs, so a non-numeric value throws
        // NumberFormatException. The started-or-upcoming test compares the model's own today
        // value, not the device clock.
        Date currentTime = new Date(Long.parseLong(lobbyDetail.getmToday()));
        Date GameTime = new Date(Long.parseLong(lobbyDetail.getmGameStartIn()));




        // A recycled row's timer is stopped, and its badge and gauge reset.
        if (holder.mTimer != null) {
            holder.mTimer.cancel();
            holder.mTimer = null;
        }
        holder.mGameBadgeTv.setVisibility(View.VISIBLE);
        holder.mFlipRootView.setVisibility(View.INVISIBLE);
        // The order of these branches matters: a cancelled game never shows won or lost, and the
        // time test is only reached when no result badge applies.
        if (lobbyDetail.ismIsCancel()) {
            holder.mGameBadgeTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cancled_game));
            holder.mGameBadgeTv.setText(context.getResources().getString(R.string.Cancel_Game));
            lobbyDetail.mGameStatus = 1;
            game_status = 1;
            game_status = 1;

        } else if (lobbyDetail.getPrize_distributed().equalsIgnoreCase("1") && lobbyDetail.isWinner() != null && lobbyDetail.isWinner().equalsIgnoreCase("1")) {
            holder.mGameBadgeTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.won_game));
            holder.mGameBadgeTv.setText(context.getResources().getString(R.string.won_game));
            lobbyDetail.mGameStatus = 2;
            game_status = 2;
            game_status = 2;

        } else if (lobbyDetail.getPrize_distributed().equalsIgnoreCase("1") && lobbyDetail.isWinner() != null && lobbyDetail.isWinner().equalsIgnoreCase("0")) {
            holder.mGameBadgeTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.lostgame));
            holder.mGameBadgeTv.setText(context.getResources().getString(R.string.lost_game));
            lobbyDetail.mGameStatus = 2;
            game_status = 5;
            game_status = 5;

        } else if (currentTime.compareTo(GameTime) >= 0) {
            holder.mGameBadgeTv.setVisibility(View.INVISIBLE);
            lobbyDetail.mGameStatus = 3;
        } else {
            lobbyDetail.mGameStatus = 4;
            holder.mGameBadgeTv.setVisibility(View.INVISIBLE);
            // Only upcoming games make the gauge visible; it is hidden on every bind above.
            holder.mFlipRootView.setVisibility(View.VISIBLE);
            holder.mDonutPb.setText("" + totalValue);
            holder.mDonutPb.setInnerBottomText(context.getResources().getString(R.string.left));
            holder.mDonutPb.setInnerBottomTextColor(context.getResources().getColor(R.color.black));
            holder.mDonutPb.setPrefixText("");
            holder.mDonutPb.setSuffixText("");
            // The max is scaled by 100 to match the progress target of participants times 100.
            // With size 10 the max is 1000 and 7 participants fill to 700, or 70 percent.
            holder.mDonutPb.setMax(mSize * 100);


            if (lobbyDetail.getmParticipantCount() != 0) {
                // Step the progress up every 10 ms until it reaches the participant count
                final Handler handler = new Handler();
                // The Timer ticks on its own thread. The Handler was created on the thread running
                // getView, so setProgress runs there. The timer stops when progress reaches the
                // target or the row is bound again.
                holder.mDonutPb.setProgress(0);
                final Timer timer = new Timer();
                holder.mTimer = timer;
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                // One step per 10 ms tick means 7 participants take about 700
                                // ticks, roughly 7 seconds, to fill.
                                if (holder.mTimer != timer || holder.mDonutPb.getProgress() >= lobbyDetail.getmParticipantCount() * 100) {
                                    timer.cancel();
                                } else {
                                    holder.mDonutPb.setProgress(holder.mDonutPb.getProgress() + 1);
                                }
                            }
                        });
                    }
                }, 0, 10);
            } else {
                // This branch only runs when the participant count is 0, so the gauge is set to
                // empty with no timer.
                holder.mDonutPb.setProgress(lobbyDetail.getmParticipantCount());
            }

        }

        // Even and odd positions alternate between the two background colours.
        if (position % 2 == 0)
            holder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.green_500));
        else
            holder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.SndColor));


        // Integer arithmetic gives the filled percentage, e.g. size 10 with 3 left gives
        // (10-3)*100/10 = 70. The gauge colour below is green up to 50, the second colour from
        // just over 50 to below 100, and red only at exactly 100.
        float temp = (mSize - totalValue) * 100 / (mSize);



        if (temp <= 50) {
            holder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.green_500));
        } else if (temp >= 50 && temp != 100) {
            holder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.SndColor));
        } else {
            holder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.red_500));
        }


        holder.mDonutPb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Each tap builds a new FlipAnimation from the donut to the size label. If the
                // donut is already GONE, reverse is called instead of starting the flip.
                FlipAnimation flipAnimation = new FlipAnimation(holder.mDonutPb, holder.mTotalSize);

                if (holder.mDonutPb.getVisibility() == View.GONE) {
                    flipAnimation.reverse();
                } else {
                    holder.mFlipRootView.startAnimation(flipAnimation);
                    // Flip back to the donut after 3 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            FlipAnimation flipAnimation = new FlipAnimation(holder.mTotalSize, holder.mDonutPb);
                            if (holder.mTotalSize.getVisibility() == View.GONE) {
                                flipAnimation.reverse();
                            } else {
                                holder.mFlipRootView.startAnimation(flipAnimation);
                            }
                        }
                    }, 3000);
                }
            }
        });


        // The newline puts "Max" on its own line under the game size, e.g. "10" above " Max".
        holder.mTotalSize.setText(lobbyDetail.getmSize() + "\n Max");


        // Tapping the label flips back to the donut without waiting for the 3 second delay.
        holder.mTotalSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipAnimation flipAnimation = new FlipAnimation(holder.mTotalSize, holder.mDonutPb);

                if (holder.mTotalSize.getVisibility() == View.GONE) {
                    flipAnimation.reverse();
                } else {
                    holder.mFlipRootView.startAnimation(flipAnimation);
                }
            }
        });


        mLastPosition = position;
        return view;
    }

    /**
     * Holds the row's subviews and the timer currently driving its gauge, so a later bind of the
     * same view can cancel it. The gauge container starts invisible until an upcoming game is
     * bound.
     */
    public class LobbyGamesViewHolder {
        public TextView mLobbyGameTitleTv;
        public TextView mLobbyGameDateTv, mLobbyEntryValTv, mLobbyPrizeValTv, mGameBadgeTv;
        public RelativeLayout mEntryRl, mPrizeRl;
        public LinearLayout mContainerRl, mEntryLl;
        public LinearLayout mMainLl;
        public TextView mLobbyEntryTv, mLobbyPrizeTv;
        private RelativeLayout mFlipRootView;
        private TextView mTotalSize;
        public DonutProgress mDonutPb;
        public ImageView mSportLogo;
        private Timer mTimer;


        public LobbyGamesViewHolder(View view) {

            mDonutPb = (DonutProgress) view.findViewById(R.id.donut_pb);
            mFlipRootView = (RelativeLayout) view.findViewById(R.id.donut_pb_rl);
            mFlipRootView.setVisibility(View.INVISIBLE);
            mContainerRl = (LinearLayout) view.findViewById(R.id.container_ll);
            mTotalSize = (TextView) view.findViewById(R.id.total_size_tv);
            mGameBadgeTv = (TextView) view.findViewById(R.id.game_badge_tv);
            mContainerRl = (LinearLayout) view.findViewById(R.id.container_ll);
            mLobbyGameTitleTv = (TextView) view.findViewById(R.id.lobby_game_title_tv);
            mLobbyGameDateTv = (TextView) view.findViewById(R.id.lobby_game_date_tv);
            mEntryLl = (LinearLayout) view.findViewById(R.id.entry_ll);
            mEntryRl = (RelativeLayout) view.findViewById(R.id.entry_rl);
            mLobbyEntryTv = (TextView) view.findViewById(R.id.lobby_entry_tv);
            mLobbyEntryValTv = (TextView) view.findViewById(R.id.lobby_entry_val_tv);
            mPrizeRl = (RelativeLayout) view.findViewById(R.id.prize_rl);
            mLobbyPrizeTv = (TextView) view.findViewById(R.id.lobby_prize_tv);
            mLobbyPrizeValTv = (TextView) view.findViewById(R.id.lobby_prize_val_tv);
            mSportLogo = (ImageView) view.findViewById(R.id.imageView1);
        }
    }

    /**
     * Maps sport ids 1, 2 and 4 to their icons. Every other id falls back to the soccer icon.
     */
    private int getImageResourse(int sportsId) {
        int imgBall;
        switch (sportsId) {
            case 2:
                imgBall = R.drawable.american_football;
                break;
            case 1:
                imgBall = R.drawable.base_ball;
                break;
            case 4:
                imgBall = R.drawable.basket_ball;
                break;

            default:
                imgBall = R.drawable.soccer_ball;

        }
        return imgBall;
    }


}
