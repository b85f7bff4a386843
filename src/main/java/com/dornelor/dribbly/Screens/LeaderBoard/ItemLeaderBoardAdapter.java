/*
 * Adapts a list of leaderboard entries to rows that show each user's name, amount won, cash prize
 * and profile image. Callers hand it a list through setList, which redraws the list view. getView
 * reuses rows through a view holder kept in each view's tag.
 */
package com.dornelor.dribbly.Screens.LeaderBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.model.NewLeaderBoardModel;

import java.text.DecimalFormat;
import java.util.List;

public class ItemLeaderBoardAdapter extends BaseAdapter {
    private List<NewLeaderBoardModel> mNewLeaderBoardModels;
    private LayoutInflater mLayoutInflater;
    private DecimalFormat formatter;
    private Context context;


    public ItemLeaderBoardAdapter(Context context) {
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // One formatter is shared by all rows, with grouping and one decimal place, e.g. 1234.5
        // shows as 1,234.5 in an English locale; its symbols follow the default locale.
        formatter = new DecimalFormat("#,##0.0");
        this.context = context;
    }

    /**
     * Keeps the list by reference and redraws; with a null list getCount returns 0, so no row is
     * asked for.
     */
    public void setList(List<NewLeaderBoardModel> list) {
        this.mNewLeaderBoardModels = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNewLeaderBoardModels == null ? 0 : mNewLeaderBoardModels.size();
    }

    @Override
    public NewLeaderBoardModel getItem(int i) {
        return mNewLeaderBoardModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ItemNewLeaderBoardModelViewHolder itemNewLeaderBoardModelViewHolder;
        // A row is inflated only when no view is recycled, and its holder is stored in the tag for
        // reuse.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_leader_board_row, null);
            itemNewLeaderBoardModelViewHolder = new ItemNewLeaderBoardModelViewHolder(view);
            view.setTag(itemNewLeaderBoardModelViewHolder);
        } else {
            itemNewLeaderBoardModelViewHolder = (ItemNewLeaderBoardModelViewHolder) view.getTag();
        }


        NewLeaderBoardModel newLeaderBoardModel = mNewLeaderBoardModels.get(position);
        itemNewLeaderBoardModelViewHolder.mLeaderTitleTv.setText(newLeaderBoardModel.getmUserName());
        itemNewLeaderBoardModelViewHolder.mLeaderPrizeTv.setText(newLeaderBoardModel.getmTotalWon() + "");
        // Cash of zero leaves the field empty instead of showing $0.0; other amounts get a dollar
        // sign, e.g. 50 shows as $50.0.
        itemNewLeaderBoardModelViewHolder.mLeaderCashTv.setText(newLeaderBoardModel.getmCash() != 0 ? "$" + formatter.format(newLeaderBoardModel.getmCash()) : "");
        // The image URL and view go to Utility.setImage together with this adapter's context.
        Utility.setImage(newLeaderBoardModel.getmImageUrl(), itemNewLeaderBoardModelViewHolder.mUserProfileIv, context);

        return view;
    }


    /**
     * Finds a row's views once per inflated row; the view with the score id serves as the prize
     * field.
     */
    public class ItemNewLeaderBoardModelViewHolder {
        public ImageView mUserProfileIv;
        public TextView mLeaderTitleTv;
        public LinearLayout mSubtitleLl;
        public TextView mLeaderPrizeTv;
        public TextView mLeaderCashTv;

        public ItemNewLeaderBoardModelViewHolder(View view) {

            mUserProfileIv = (ImageView) view.findViewById(R.id.user_profile_iv);
            mLeaderTitleTv = (TextView) view.findViewById(R.id.leader_title_tv);
            mSubtitleLl = (LinearLayout) view.findViewById(R.id.subtitle_ll);
            mLeaderPrizeTv = (TextView) view.findViewById(R.id.leader_score_tv);
            mLeaderCashTv = (TextView) view.findViewById(R.id.leader_cash_tv);

        }
    }
}
