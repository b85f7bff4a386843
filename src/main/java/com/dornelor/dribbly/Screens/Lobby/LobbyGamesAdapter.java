/*
 * Binds lobby game entries to swipeable list rows for BaseSwipeAdapter. setList stores the list
 * and refreshes, generateView inflates a row, and fillValues fills it with name, start date, entry
 * fee, prize pool and sport icon. Each row holds two DonutProgress rings in one flip container,
 * one for seats left and one for maximum size, and a tap flips between them. The seats-left ring
 * fills from zero on a java.util.Timer whose ticks are posted back through a Handler. That timer
 * is kept on the row's view holder, which is stored as the view tag, so rebinding the same view
 * cancels the earlier animation.
 */
package com.dornelor.dribbly.Screens.Lobby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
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
public class LobbyGamesAdapter extends BaseSwipeAdapter {

    /**
     * Looks up the child views of one row. fillValues builds a fresh holder on every bind instead
     * of reusing the tag, so the fields always match the view passed in.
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
        /**
         * Animation timer of the row while it is bound; the next fillValues on the same view reads
         * it from the old tag to cancel it.
         */
        private Timer mTimer;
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

    private SwipeLayout swipeLayout;

    /**
     * Keeps the context for resources and inflation; getCount reports zero rows until setList
     * supplies a list.
     */
    public LobbyGamesAdapter(Context context) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the caller's list by reference, so changes made to it later appear after the next
     * refresh.
     */
    public void setList(ArrayList<GameListModel> lobbyDetails, boolean isDummy) {

        mLobbyDetail = lobbyDetails;
        this.isDummy = isDummy;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setList is called, shows as zero rows.
        return mLobbyDetail == null ? 0 : mLobbyDetail.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // BaseSwipeAdapter uses this id to find the SwipeLayout in every row, whatever the
        // position.
        return R.id.swipe;}

    @Override
    public View generateView(int position, ViewGroup viewGroup) {

        // Inflating with a null parent means the row root's XML layout parameters are not applied.
        // The swipeLayout field keeps only the layout of the most recently generated row.
        View view = LayoutInflater.from(context).inflate(R.layout.lobby_games_swipe_row, null);
        swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        return view;}

    @Override
    public GameListModel getItem(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list, and the call
        // fails before setList has run.
        return mLobbyDetail.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void fillValues(int position, View convertView) {

            // Row views are recycled, so this view may still carry a running timer from an earlier
            // position. Cancelling it stops two timers from driving the same ring.
            Object oldHolder = convertView.getTag();
            if (oldHolder instanceof LobbyGamesViewHolder && ((LobbyGamesViewHolder) oldHolder).mTimer != null) {
                ((LobbyGamesViewHolder) oldHolder).mTimer.cancel();
            }
            // The new holder becomes the tag. Running ticks compare the tag with their own holder,
            // so a timer bound to an older holder also stops on its next tick.
            final LobbyGamesViewHolder viewHolder = new LobbyGamesViewHolder(convertView);
            convertView.setTag(viewHolder);
            final GameListModel lobbyDetail = mLobbyDetail.get(position);
            viewHolder.mLobbyGameTitleTv.setText(lobbyDetail.getmGameName());
            viewHolder.mLobbyGameDateTv.setText(lobbyDetail.getmGameStartDate());
            viewHolder.mLobbyEntryValTv.setText(Utility.getFormatAmount(lobbyDetail.getmEnteryFee()));
            // The prize pool is a string parsed here; a non-numeric value throws
            // NumberFormatException and the bind fails.
            viewHolder.mLobbyPrizeValTv.setText(Utility.getFormatAmount(Double.parseDouble(lobbyDetail.getmPrizePool())));

            // Seats left: a size of 10 with 4 participants gives 6, which is shown as the ring
            // text above the left label.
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
            // Progress counts hundredths of a participant so the ring moves smoothly. A size of 10
            // gives a max of 1000, and 4 participants give a target of 400, which is 40 percent of
            // the ring.
            viewHolder.mDonutPb.setMax(mSize * 100);


            // Animate the donut step by step up to the participant count (scaled by 100)
            if (lobbyDetail.getmParticipantCount() != 0) {
                // The Handler binds to the thread running fillValues, the UI thread during list
                // layout. Ticks from the Timer's background thread are posted back to it before
                // they touch any view.
                final Handler handler = new Handler();
                final Timer timer = new Timer();
                viewHolder.mTimer = timer;
                // Runs at once and then every 10 ms. Each tick only posts work to the handler and
                // never touches views itself.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Progress rises by 1 per tick until it reaches the target, or stops
                                // once the row is bound again. With 4 participants the ring stops
                                // at 400, after about 400 ticks of 10 ms, or roughly 4 s.
                                if (convertView.getTag() != viewHolder
                                        || viewHolder.mDonutPb.getProgress() >= lobbyDetail.getmParticipantCount() * 100) {
                                    timer.cancel();
                                } else {
                                    viewHolder.mDonutPb.setProgress(viewHolder.mDonutPb.getProgress() + 1);
                                }
                            }
                        });
                    }
                }, 0, 10);
            } else {
                // The participant count is zero in this branch, so the ring stays empty and no
                // timer is started.
                viewHolder.mDonutPb.setProgress(lobbyDetail.getmParticipantCount());
            }

              // Row colours alternate: odd positions get green_500 and even ones SndColor.
              if (position % 2 != 0) {
                  viewHolder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.green_500));
              } else {
                  viewHolder.mContainerRl.setBackgroundColor(context.getResources().getColor(R.color.SndColor));
              }

            // The arithmetic is integer before the float conversion, so fractions are dropped and
            // mSize must not be zero. For example, 3 of 8 seats gives 300 / 8 = 37, which is
            // green; 7 of 10 gives 70, SndColor; 10 of 10 gives 100, red_500.
            float percentage = (mSize - totalValue) * 100 / mSize;
            if (percentage <= 50) {
                viewHolder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.green_500));
            } else if (percentage >= 50 && percentage != 100) {
                viewHolder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.SndColor));

            } else {
                viewHolder.mDonutPb.setFinishedStrokeColor(context.getResources().getColor(R.color.red_500));
            }
            viewHolder.mSportLogo.setImageResource(getImageResourse(lobbyDetail.getmSportId()));

            // Tapping the seats-left ring flips to the max ring. If the seats-left ring is already
            // GONE, reverse() is called on the animation instead of starting it.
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
                                // After 3 s the flip runs the other way, from the max ring back to
                                // the seats-left ring, with the same GONE check.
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

            // Tapping the max ring flips straight back to the seats-left ring, with the same GONE
            // check and no delayed return.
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



    /**
     * Maps sport ids 1, 2 and 4 to their ball drawables. Any other id, such as 3 or 0, falls to
     * the soccer ball default, so the result is never 0.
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
