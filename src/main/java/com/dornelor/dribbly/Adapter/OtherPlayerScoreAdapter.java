/*
 * Binds OtherUserScoreBean entries to league_player_list_row rows, each showing name, formatted
 * total score and position. setList replaces the list and requests a redraw, and getCount reports
 * zero until then. getView reuses recycled rows through a holder kept in the view tag. It marks a
 * row selected when its lineup master id matches the opponent id stored in DribblyPreferences,
 * ignoring case. The popup window given to the constructor is kept in a field, and addAll extends
 * the list set earlier.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.Utility.Utility;
import com.dornelor.dribbly.DribblyPreferences;
import com.dornelor.dribbly.model.OtherUserScoreBean;

import java.util.ArrayList;

public class OtherPlayerScoreAdapter extends BaseAdapter {
    public int x = 1;
    ArrayList<Integer> hiddenPositions = new ArrayList<>();
    ArrayList<OtherUserScoreBean> userlist = new ArrayList<>();
    /**
     * Null until setList runs. The caller's list object is kept as is, not copied.
     */
    private ArrayList<OtherUserScoreBean> mPlayerCardModels;
    private LayoutInflater mLayoutInflater;
    PopupWindow popupWindowtemp;
    private Context context;

    public OtherPlayerScoreAdapter(Context context, PopupWindow popupWindow) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupWindowtemp = popupWindow;
    }

    public void setList(ArrayList<OtherUserScoreBean> arrayList) {
        mPlayerCardModels = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPlayerCardModels == null ? 0 : mPlayerCardModels.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlayerCardModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InflatePlayercardViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. The holder stored as the
        // tag saves later findViewById lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.league_player_list_row, null);
            viewHolder = new InflatePlayercardViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InflatePlayercardViewHolder) convertView.getTag();
        }
        OtherUserScoreBean playerCardValue = mPlayerCardModels.get(position);
        // The preference is read again for each row. Both branches set the state because a
        // recycled row may keep the selection of the row it showed before.
        if (new DribblyPreferences(context).getSelectedPlayerOpponent().equalsIgnoreCase(playerCardValue.getLineup_master_id())) {
            viewHolder.mContainerRl.setSelected(true);
        } else {
            viewHolder.mContainerRl.setSelected(false);
        }
        viewHolder.mTitleTv.setText(playerCardValue.getName());
        // The score is concatenated into a string before Utility.getFormatAmount formats it.
        viewHolder.mValueTv.setText(Utility.getFormatAmount("" + playerCardValue.getTotal_score()));
        viewHolder.mposition_tv.setText(String.valueOf(playerCardValue.getmPosition()));
        return convertView;
    }

    /**
     * Linear search of userlist for the entry whose user id equals the argument. Returns its
     * index, or -1 when none matches or the list is empty.
     */
    private int getIndexByProperty(String yourString) {
        for (int i = 0; i < userlist.size(); i++) {
            if (userlist != null) {
                if (userlist.get(i).getUser_id().equals(yourString)) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Appends to the list from setList, so setList must come first. Rows are not redrawn until
     * notifyDataSetChanged is called.
     */
    public void addAll(ArrayList<OtherUserScoreBean> data) {
        mPlayerCardModels.addAll(data);
    }

    /**
     * Looks up the row's views once per inflated row. Only the container, title, value, position
     * and header layout are assigned here.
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
            mpopupheader = (RelativeLayout) view.findViewById(R.id.popupheader);
        }
    }

}
