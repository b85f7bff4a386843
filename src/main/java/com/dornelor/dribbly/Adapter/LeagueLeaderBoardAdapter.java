/*
 * Binds a list of GameLeaderBoardModel entries to league_player_list_row rows, each showing name,
 * formatted total score and position. setList replaces the backing list and asks for a redraw, and
 * getCount reports zero until it is called. getView reuses recycled rows through a holder stored
 * in the view's tag. It marks a row selected when its lineup master id matches the opponent id
 * stored in DribblyPreferences, ignoring case, and shows the column header views only on the row
 * at position 0. addAll appends to whatever list setList supplied.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.model.GameLeaderBoardModel;

import java.util.ArrayList;
import java.util.List;

public class LeagueLeaderBoardAdapter extends BaseAdapter {
    public int x = 1;
    ArrayList<Integer> hiddenPositions = new ArrayList<>();
    ArrayList<GameLeaderBoardModel> userlist = new ArrayList<>();
    /**
     * Backing list, null until setList runs. The adapter keeps the caller's list object itself, so
     * later changes to that list appear after notifyDataSetChanged.
     */
    private List<GameLeaderBoardModel> mPlayerCardModels;
    private LayoutInflater mLayoutInflater;
    private Context context;

    public LeagueLeaderBoardAdapter(Context context) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setList(ArrayList<GameLeaderBoardModel> arrayList) {
        mPlayerCardModels = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reporting zero while the list is null means the list view asks for no rows before
        // setList.
        return mPlayerCardModels == null ? 0 : mPlayerCardModels.size();
    }

    @Override
    public GameLeaderBoardModel getItem(int position) {
        return mPlayerCardModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InflatePlayercardViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Storing the holder as the
        // tag lets a reused row skip the findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.league_player_list_row, null);
            viewHolder = new InflatePlayercardViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InflatePlayercardViewHolder) convertView.getTag();
        }
        GameLeaderBoardModel playerCardValue = mPlayerCardModels.get(position);
        // The preference is read again for every row, so a changed opponent shows on the next
        // redraw. Both branches set the state because a recycled row may still carry the selection
        // of the row it showed before.
        if (new DribblyPreferences(context).getSelectedPlayerOpponent().equalsIgnoreCase(playerCardValue.getmLineMasterId())) {
            viewHolder.mContainerRl.setSelected(true);
        } else {
            viewHolder.mContainerRl.setSelected(false);
        }
        // Only the first row shows the column header
        if(position==0)
        {
            viewHolder.mpopupheader.setVisibility(View.VISIBLE);
            viewHolder.mname_tv.setVisibility(View.VISIBLE);
            viewHolder.mpos_tv.setVisibility(View.VISIBLE);
            viewHolder.mscore_tv.setVisibility(View.VISIBLE);
        }
        else
        {
            // The header views must be hidden again here, because a view recycled from row 0 would
            // otherwise keep showing them.
            viewHolder.mpopupheader.setVisibility(View.GONE);
            viewHolder.mname_tv.setVisibility(View.GONE);
            viewHolder.mpos_tv.setVisibility(View.GONE);
            viewHolder.mscore_tv.setVisibility(View.GONE);
        }
        viewHolder.mTitleTv.setText(playerCardValue.getmName());
        // The score is turned into a string by concatenation before Utility.getFormatAmount
        // formats it.
        viewHolder.mValueTv.setText(Utility.getFormatAmount("" + playerCardValue.getmTotalScore()));
        viewHolder.mposition_tv.setText(String.valueOf(playerCardValue.getmPosition()));
        return convertView;
    }

    /**
     * Linear search of userlist for the entry whose user id equals the argument. Returns that
     * index, or -1 when nothing matches or the list is empty.
     */
    private int getIndexByProperty(String yourString) {
        for (int i = 0; i < userlist.size(); i++) {
            if (userlist != null) {
                if (userlist.get(i).getmUserId().equals(yourString)) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Appends to the list set by setList, so setList must have been called first. Rows are not
     * redrawn until notifyDataSetChanged runs.
     */
    public void addAll(ArrayList<GameLeaderBoardModel> data) {

        mPlayerCardModels.addAll(data);
    }

    /**
     * Caches one row's views so getView can rebind a recycled row without searching the layout
     * again. The four header views are always toggled together by position.
     */
    public class InflatePlayercardViewHolder {
        public RelativeLayout mContainerRl;
        public TextView mTitleTv;
        public TextView mValueTv;
        public TextView mposition_tv;
        public RelativeLayout mpopupheader;
        public TextView mname_tv;
        public TextView mscore_tv;
        public TextView mpos_tv;


        public InflatePlayercardViewHolder(View view) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mValueTv = (TextView) view.findViewById(R.id.value_tv);
            mposition_tv = (TextView) view.findViewById(R.id.position_tv);
            mpopupheader=(RelativeLayout)view.findViewById(R.id.popupheader);
            mname_tv=(TextView)view.findViewById(R.id.name_tv);
            mscore_tv=(TextView)view.findViewById(R.id.score_tv);
            mpos_tv=(TextView)view.findViewById(R.id.pos_tv);
        }
    }

}
