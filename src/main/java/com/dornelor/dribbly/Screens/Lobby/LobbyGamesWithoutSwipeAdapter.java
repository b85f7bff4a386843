/*
 * Binds lobby game entries to plain list rows through BaseAdapter. setList stores the list and
 * refreshes, and getView inflates a fresh row on every call and fills it with name, start date,
 * entry fee, prize pool and sport icon. When isDummy is set, rows are inflated but left without
 * data. Each filled row has a seats-left ring and a max-size ring in one flip container that swap
 * on tap. The seats-left fill animation runs on a java.util.Timer tied to the row's window
 * attachment, created on attach and cancelled on detach, with ticks posted back through a Handler.
 */
package com.dornelor.dribbly.Screens.Lobby;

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
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DonutProgress;
import com.dornelor.Widgets.FlipAnimation;
import com.dornelor.dribbly.model.GameListModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ResourceAsColor")
public class LobbyGamesWithoutSwipeAdapter extends BaseAdapter {

    /**
     * Holds the child views of one row; getView builds one per newly inflated row and sets it as
     * the tag. It carries no timer, because the timer lives in the row's attach listener.
     */
    public class LobbyGamesViewHolder {
        public LobbyGamesViewHolder(View convertView) {
            mDonutPb = (DonutProgress) convertView.findViewById(R.id.donut_pb);
            mFlipRootView = (RelativeLayout) convertView.findViewById(R.id.donut_pb_rl);
            mContainerRl = (LinearLayout) convertView.findViewById(R.id.container_cll);
            mLobbyGameTitleTv = (TextView) convertView.findViewById(R.id.lobby_game_title_tv);
            mLobbyGameDateTv = (TextView) convertView.findViewById(R.id.lobby_game_date_tv);
            mEntryLl = (LinearLayout) convertView.findViewById(R.id.entry_ll);
            mEntryRl = (RelativeLayout) convertView.findViewById(R.id.entry_rl);
            mLobbyEntryTv = (TextView) convertView.findViewById(R.id.lobby_entry_tv);
            mLobbyEntryValTv = (TextView) convertView.findViewById(R.id.lobby_entry_val_tv);
            mPrizeRl = (RelativeLayout) convertView.findViewById(R.id.prize_rl);
            mLobbyPrizeTv = (TextView) convertView.findViewById(R.id.lobby_prize_tv);
            mTotalSize = (DonutProgress) convertView.findViewById(R.id.total_size_dp);
            mLobbyPrizeValTv = (TextView) convertView.findViewById(R.id.lobby_prize_val_tv);
            mSportLogo = (ImageView) convertView.findViewById(R.id.imageView1);
        }

        public LinearLayout mMainLl;
        public DonutProgress mDonutPb;
        private RelativeLayout mFlipRootView;
        public LinearLayout mContainerRl;
        public TextView mLobbyGameTitleTv;
        public TextView mLobbyGameDateTv;
        public LinearLayout mEntryLl;
        public RelativeLayout mEntryRl;
        public TextView mLobbyEntryTv;
        public TextView mLobbyEntryValTv;
        public RelativeLayout mPrizeRl;
        public TextView mLobbyPrizeTv;
        private DonutProgress mTotalSize;
        public TextView mLobbyPrizeValTv;
        public ImageView mSportLogo;
    }


    private LayoutInflater mLayoutInflater;
    private static LobbyGamesViewHolder viewHolder;
    private List<GameListModel> mLobbyDetail;
    private int totalValue;
    private int mSize;
    private LinearLayout mContainerRl;
    private int lastPosition = 0;
    private int mLastPosition;
    private Context context;
    private boolean isDummy = false;



    /**
     * Keeps the context for resources and inflation; getCount reports zero rows until setList
     * supplies a list.
     */
    public LobbyGamesWithoutSwipeAdapter(Context context) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference; isDummy decides in getView whether rows are filled at
     * all.
     */
    public void setList(ArrayList<GameListModel> lobbyDetails, boolean isDummy) {

        mLobbyDetail = lobbyDetails;
        this.isDummy = isDummy;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero rows until setList gives a non-null list.
        return mLobbyDetail == null ? 0 : mLobbyDetail.size();
    }

    @Override
    public GameListModel getItem(int position) {
        // Throws for a position outside the list, and fails before setList has run.
        return mLobbyDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, so no recycled view can
        // carry another row's timer or listeners. The null parent means the root's XML layout
        // parameters are not applied.
        View view = mLayoutInflater.inflate(R.layout.lobby_games_row, null);
        final LobbyGamesViewHolder viewHolder = new LobbyGamesViewHolder(view);
        view.setTag(viewHolder);
        // Dummy rows return the bare inflated layout, and no list item is read.
        if (!isDummy) {

            final GameListModel lobbyDetail = mLobbyDetail.get(position);
            viewHolder.mLobbyGameTitleTv.setText(lobbyDetail.getmGameName());
            viewHolder.mLobbyGameDateTv.setText(lobbyDetail.getmGameStartDate());
            viewHolder.mLobbyEntryValTv.setText(Utility.getFormatAmount(lobbyDetail.getmEnteryFee()));
            // The prize pool is a string parsed here; a non-numeric value throws
            // NumberFormatException and the row fails to build.
            viewHolder.mLobbyPrizeValTv.setText(Utility.getFormatAmount(Double.parseDouble(lobbyDetail.getmPrizePool())));

            // Seats left: a size of 12 with 9 participants gives 3, shown as the ring text above
            // the left label.
            totalValue = lobbyDetail.getmSize() - lobbyDetail.getmParticipantCount();
            mSize = lobbyDetail.getmSize();
            viewHolder.mTotalSize.setProgress(0);
            viewHolder.mTotalSize.setText(lobbyDetail.getmSize() + "");
            viewHolder.mTotalSize.setInnerBottomText("MAX");
            viewHolder.mTotalSize.setInnerBottomTextColor(context.getResources().getColor(R.color.white));

            viewHolder.mDonutPb.setProgress(lobbyDetail.getmParticipantCount());
            viewHolder.mDonutPb.setProgress(0);
            viewHolder.mDonutPb.setText(totalValue + "");
            viewHolder.mDonutPb.setInnerBottomText(context.getResources().getString(R.string.left));
            viewHolder.mDonutPb.setInnerBottomTextColor(context.getResources().getColor(R.color.black));
            viewHolder.mDonutPb.setPrefixText("");
            viewHolder.mDonutPb.setSuffixText("");
            // Progress counts hundredths of a participant. A size of 12 gives a max of 1200, and 9
            // participants give a target of 900, three quarters of the ring.
            viewHolder.mDonutPb.setMax(mSize * 100);


            // Animate the donut step by step up to the participant count (scaled by 100)
            if (lobbyDetail.getmParticipantCount() != 0) {
                // The Handler binds to the thread running getView, the UI thread, so ticks from
                // the Timer's background thread are posted back to it before they touch the ring.
                final Handler handler = new Handler();
                // A one-element array lets the anonymous listener replace the timer, since
                // captured locals must be effectively final.
                final Timer[] timerRef = new Timer[1];
                // The timer exists only while the row is on screen. A row that is never attached
                // never animates, and a row that is scrolled off stops ticking.
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Prevents a second timer if attach is reported while one is already set.
                        if (timerRef[0] != null) {
                            return;
                        }
                        final Timer timer = new Timer();
                        timerRef[0] = timer;
                        // Runs at once and then every 10 ms; each tick only posts work to the
                        // handler.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Exact equality works because progress starts at 0 and
                                        // rises by 1 per tick. With 9 participants the ring stops
                                        // at 900 after about 9 s, and a row reattached after
                                        // finishing cancels on its first tick.
                                        if (viewHolder.mDonutPb.getProgress() == lobbyDetail.getmParticipantCount() * 100) {
                                            timer.cancel();
                                        } else {
                                            viewHolder.mDonutPb.setProgress(viewHolder.mDonutPb.getProgress() + 1);
                                        }
                                    }
                                });
                            }
                        }, 0, 10);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Clearing the reference lets the next attach start a new timer. That
                        // timer resumes from the current progress, because progress is not reset.
                        if (timerRef[0] != null) {
                            timerRef[0].cancel();
                            timerRef[0] = null;
                        }
                    }
                });
            } else {
                // The participant count is zero in this branch, so the ring stays empty and no
                // listener or timer is added.
                viewHolder.mDonutPb.setProgress(lobbyDetail.getmParticipantCount());
            }

            // Row colours alternate: odd positions get green_500 and even ones SndColor.
            if (position % 2 != 0) {
                viewHolder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.green_500));
            } else {
                viewHolder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.SndColor));
            }

            // The arithmetic is integer before the float conversion, so mSize must not be zero.
            // For example, 9 of 12 gives 900 / 12 = 75, SndColor; 5 of 12 gives 41, green; a full
            // game gives 100, red_500.
            float percentage = (mSize - totalValue) * 100 / mSize;
            if (percentage <= 50) {
                viewHolder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.green_500));
            } else if (percentage >= 50 && percentage != 100) {
                viewHolder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.SndColor));

            } else {
                viewHolder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.red_500));
            }
            viewHolder.mSportLogo.setImageResource(getImageResourse(lobbyDetail.getmSportId()));

            // Tapping the seats-left ring flips to the max ring, or calls reverse() instead when
            // the seats-left ring is already GONE.
            viewHolder.mDonutPb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    final FlipAnimation flipAnimation = new FlipAnimation(viewHolder.mDonutPb, viewHolder.mTotalSize);
                    if (viewHolder.mDonutPb.getVisibility() == View.GONE) {
                        flipAnimation.reverse();
                    } else {
                        viewHolder.mFlipRootView.startAnimation(flipAnimation);

                        // Flip back automatically after a delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After 3 s the flip runs from the max ring back to the seats-left
                                // ring, with the same GONE check.
                                FlipAnimation flipAnimation = new FlipAnimation(viewHolder.mTotalSize, viewHolder.mDonutPb);
                                if (viewHolder.mTotalSize.getVisibility() == View.GONE) {
                                    flipAnimation.reverse();
                                } else {
                                    viewHolder.mFlipRootView.startAnimation(flipAnimation);
                                }
                            }
                        }, 3000);
                    }

                }
            });

            // Tapping the max ring flips back to the seats-left ring at once, with no delayed
            // return.
            viewHolder.mTotalSize.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FlipAnimation flipAnimation = new FlipAnimation(viewHolder.mTotalSize, viewHolder.mDonutPb);
                    if (viewHolder.mTotalSize.getVisibility() == View.GONE) {
                        flipAnimation.reverse();
                    } else {
                        viewHolder.mFlipRootView.startAnimation(flipAnimation);
                    }

                }
            });

            mLastPosition = position;
        }
        return view;
    }


    /**
     * Maps sport ids 1, 2 and 4 to their ball drawables. Any other id, such as 3 or 0, gets the
     * soccer ball default, so the result is never 0.
     */
    private int getImageResourse(int sportId) {
        int imgBall = 0 ;
        switch (sportId) {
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
}
