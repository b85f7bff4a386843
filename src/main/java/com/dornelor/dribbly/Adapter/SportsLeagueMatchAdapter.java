/*
 * Lists league names, each with a selector image whose selected state mirrors the item's
 * isSelected flag. setList installs the list and refreshes; gettList hands back the same list, so
 * callers read the choices straight from the items. Tapping a selector flips that item's flag in
 * place and refreshes, which redraws every row from the flags. Row views are reused through a
 * holder stored in the view's tag.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.listner.LeagueMatchSelectoprListener;
import com.dornelor.dribbly.model.LobbyFilterLeagueList;

import java.util.List;

public class SportsLeagueMatchAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<LobbyFilterLeagueList> mLobbyFilterLeagueLists;
    private LeagueMatchSelectoprListener leagueMatchSelectoprListener;
    private ImageView selectedView;

    public SportsLeagueMatchAdapter(Context context, LeagueMatchSelectoprListener leagueMatchSelectoprListener) {
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.leagueMatchSelectoprListener = leagueMatchSelectoprListener;
    }

    /**
     * The list is kept by reference, so flag changes made by taps are visible to whoever supplied
     * it.
     */
    public void setList(List<LobbyFilterLeagueList> list) {
        this.mLobbyFilterLeagueLists = list;
        notifyDataSetChanged();
    }

    public List<LobbyFilterLeagueList> gettList() {
        return mLobbyFilterLeagueLists;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never runs before setList.
        return (mLobbyFilterLeagueLists == null) ? 0 : mLobbyFilterLeagueLists.size();
    }

    @Override
    public LobbyFilterLeagueList getItem(int position) {
        return mLobbyFilterLeagueLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        InflateLeagueMatchViewHolder viewHolder;
        // A new row is inflated only when there is no reusable view; the holder stored as its tag
        // saves later lookups of its children.
        if (convertView == null) {
            // inflate the layout
            convertView = mLayoutInflater.inflate(R.layout.inflate_league_match_row,
                    null);
            // well set up the ViewHolder
            viewHolder = new InflateLeagueMatchViewHolder(convertView);
            // store the holder with the view.
            convertView.setTag(viewHolder);
        } else {
            // we've just avoided calling findViewById() on resource everytime
            // just use the viewHolder
            viewHolder = (InflateLeagueMatchViewHolder) convertView.getTag();
        }

        LobbyFilterLeagueList leagueList = mLobbyFilterLeagueLists.get(position);

        viewHolder.mHistoryTitleTv.setText(leagueList.getLeagueFullName());

        // The selected state is set in both branches because a reused view keeps the state of the
        // row it showed before.
        if (leagueList.isSelected) {
            viewHolder.mSelectorIv.setSelected(true);
        } else {
            viewHolder.mSelectorIv.setSelected(false);
        }

        viewHolder.mSelectorIv.setTag(""
                + position);

        // A fresh handler is attached on every bind, replacing the one left by the previous
        // position of a reused view. It toggles isSelected on the item at the captured position,
        // writes the same object back, and refreshes so the selector redraws from the flag.
        viewHolder.mSelectorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String positionTag = ((String) v.getTag());
                int tagPosition = Integer.parseInt(positionTag);
                LobbyFilterLeagueList object = mLobbyFilterLeagueLists.get(position);
                object.isSelected = !object.isSelected;
                mLobbyFilterLeagueLists.set(position, object);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds the title and selector views of one row so getView can rebind without searching the
     * view tree.
     */
    public class InflateLeagueMatchViewHolder {
        public TextView mHistoryTitleTv;
        public ImageView mSelectorIv;

        public InflateLeagueMatchViewHolder(View view) {
            mHistoryTitleTv = (TextView) view
                    .findViewById(R.id.history_title_tv);
            mSelectorIv = (ImageView) view
                    .findViewById(R.id.selector_iv);
        }
    }
}
