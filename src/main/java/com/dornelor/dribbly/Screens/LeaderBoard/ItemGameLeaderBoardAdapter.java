/*
 * Adapts a list of game leaderboard entries to list rows, each showing a player's name, score,
 * place and a progress bar of the score measured against 500. The activity creates it empty and
 * later hands it each parsed list through setList, which redraws the list. Rows are recycled
 * through a view holder kept in each view's tag.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Widgets.CustomProgress;
import com.dornelor.dribbly.model.GameLeaderBoardModel;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ItemGameLeaderBoardAdapter extends BaseAdapter {
    private List<GameLeaderBoardModel> mGameLeaderBoardModels;
    private LayoutInflater mLayoutInflater;
    private Context context;


    public ItemGameLeaderBoardAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
    }

    /**
     * Keeps the given list by reference and tells the list view to redraw; with a null list
     * getCount returns 0 and no rows are shown.
     */
    public void setList(List<GameLeaderBoardModel> list) {
        this.mGameLeaderBoardModels = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mGameLeaderBoardModels == null ? 0 : mGameLeaderBoardModels.size();
    }

    @Override
    public GameLeaderBoardModel getItem(int i) {
        return mGameLeaderBoardModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemLeaderBoardViewHolder itemLeaderBoardViewHolder;
        // A new row is inflated only when there is no view to recycle; its holder goes in the tag
        // so later calls skip the findViewById lookups.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_game_leader_board_row, null);
            itemLeaderBoardViewHolder = new ItemLeaderBoardViewHolder(view);
            view.setTag(itemLeaderBoardViewHolder);
        } else {
            itemLeaderBoardViewHolder = (ItemLeaderBoardViewHolder) view.getTag();
        }


        GameLeaderBoardModel gameLeaderBoardModelList = mGameLeaderBoardModels.get(position);
        // Score as a fraction of the maximum score of 500
        float score = (Float.parseFloat(gameLeaderBoardModelList.getmTotalScore()) * 100.0f / 500.0f) / 100.0f;

        // Locale.US keeps a dot as the decimal separator, so Float.parseFloat can read back the
        // two-place rounding, e.g. a score of 125 gives 0.25.
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        itemLeaderBoardViewHolder.customProgressText.setMaximumPercentage(Float.parseFloat(df.format(score)));
        itemLeaderBoardViewHolder.mtitleTv.setText(gameLeaderBoardModelList.getmName());
        itemLeaderBoardViewHolder.mValueTv.setText(gameLeaderBoardModelList.getmTotalScore());
        itemLeaderBoardViewHolder.mBadgeTv.setText("" + gameLeaderBoardModelList.getmPosition());

        return view;
    }


    /**
     * Finds a row's views once; res reads the adapter's context when the holder is made, and the
     * progress bar is set to green over grey.
     */
    public class ItemLeaderBoardViewHolder {
        public ImageView mUserProfileIv;
        private TextView mtitleTv, mValueTv, mBadgeTv;
        private CustomProgress customProgressText;
        private Resources res = context.getResources();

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


}
