/*
 * Shows team match rows in a list whose selection icons can be switched all on, all off, or per
 * row. setList supplies the models, and setListAll picks a mode that getView applies to each drawn
 * row. Only an adapter built with the listener constructor fills and wires rows; otherwise rows
 * are blanked and hidden. Each row click puts the adapter back in per-row mode, flips that model's
 * flag, and reports to the listener whether every model is now selected.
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
import com.dornelor.dribbly.listner.SelectLeagueListner;
import com.dornelor.dribbly.model.TeamDetailModel;

import java.util.List;

public class InflateMatchAdapter extends BaseAdapter {
    private List<TeamDetailModel> mTeamDetailModels;
    private LayoutInflater mLayoutInflater;
    private ImageView selectedView;
    private LeagueMatchSelectoprListener leagueMatchSelectoprListener;
    private SelectLeagueListner selectoprListener;
    private Context context;
    /**
     * Selection mode. 2 draws each row from its model flag, 1 forces every drawn row selected, and
     * any other value forces it unselected.
     */
    private int isType = 2;
    /**
     * Set only by the two-argument constructor. It decides whether getView fills rows and attaches
     * click handlers.
     */
    private boolean mIsDemo = false;

    public InflateMatchAdapter(Context Context) {
        mLayoutInflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = Context;

    }

    /**
     * The listener given here is the one that checkisAllCheck calls, so rows are only clickable
     * when this constructor is used.
     */
    public InflateMatchAdapter(Context Context, SelectLeagueListner leagueListner) {
        mLayoutInflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = Context;
        mIsDemo = true;
        this.selectoprListener = leagueListner;


    }

    /**
     * Keeps the caller's list rather than a copy, so flag changes made here are seen by the caller
     * through getList.
     */
    public void setList(List<TeamDetailModel> cardValues) {
        this.mTeamDetailModels = cardValues;
        notifyDataSetChanged();
    }

    public List<TeamDetailModel> getList() {
        return mTeamDetailModels;
    }

    /**
     * Modes other than 2 are written into every model's flag here; getView applies the mode to drawn rows.
     */
    public void setListAll(int isType) {
        this.isType = isType;
        if (isType != 2 && mTeamDetailModels != null) {
            for (TeamDetailModel mTeamDetailModel : mTeamDetailModels) {
                mTeamDetailModel.setmIsselected(isType == 1);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position before setList.
        return mTeamDetailModels == null ? 0 : mTeamDetailModels.size();
    }

    @Override
    public TeamDetailModel getItem(int position) {
        return mTeamDetailModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        InflateLeagueMatchViewHolder inflateViewHolder = null;
        // Inflates a row only when there is no recycled view, and keeps its holder in the tag so a
        // reused row skips the findViewById lookups.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.inflate_team_list_row, null);
            inflateViewHolder = new InflateLeagueMatchViewHolder(view);
            view.setTag(inflateViewHolder);
        } else {
            inflateViewHolder = (InflateLeagueMatchViewHolder) view.getTag();
        }
        if (mIsDemo) {
            final TeamDetailModel mDetailModel = mTeamDetailModels.get(position);
            inflateViewHolder.mDate.setText(mDetailModel.getmSessionScheduleDate());
            inflateViewHolder.mtitle.setText(mDetailModel.getmHome1());
            // In mode 2 the model flag decides the icon. In the other modes the model is
            // overwritten to match the mode, so the flags stay in line with what is shown.
            if (isType == 2) {
                if (mDetailModel.ismIsselected()) {
                    inflateViewHolder.mSelectorIv.setSelected(true);
                    selectedView = inflateViewHolder.mSelectorIv;

                } else {
                    inflateViewHolder.mSelectorIv.setSelected(false);
                }
            } else if (isType == 1) {
                mDetailModel.setmIsselected(true);
                inflateViewHolder.mSelectorIv.setSelected(true);
                mTeamDetailModels.set(position, mDetailModel);

            } else {
                mDetailModel.setmIsselected(false);
                inflateViewHolder.mSelectorIv.setSelected(false);
                mTeamDetailModels.set(position, mDetailModel);
            }
            final InflateLeagueMatchViewHolder mInflateLeagueMatchViewHolder = inflateViewHolder;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click leaves the forced modes, so later redraws follow each model's own
                    // flag again.
                    isType = 2;
                    TeamDetailModel mTeamDetailModel=mTeamDetailModels.get(position);
                    mTeamDetailModel.setmIsselected(!mTeamDetailModel.ismIsselected());
                    mInflateLeagueMatchViewHolder.mSelectorIv.setSelected(mTeamDetailModel.ismIsselected());
                    mTeamDetailModels.set(position,mTeamDetailModel);
                    // Recounts after every toggle so the listener always hears the current
                    // all-selected state.
                    checkisAllCheck(mTeamDetailModels);

                }
            });
        } else {
            // Without the demo flag the recycled row is emptied, its icon image removed, and the
            // row made invisible.
            inflateViewHolder.mDate.setText("");
            inflateViewHolder.mtitle.setText("");
            inflateViewHolder.mSelectorIv.setImageResource(0);
            view.setVisibility(View.INVISIBLE);

        }
        return view;
    }

    protected void checkisAllCheck(List<TeamDetailModel> mTeamDetailModels) {
        int counter=0;
        for(TeamDetailModel mTeamDetailModel:mTeamDetailModels)
        { if(mTeamDetailModel.ismIsselected())
            counter++;

        }
        // Reports true when the selected count reaches the list size. For example, with three
        // models and three selected, 3 >= 3 gives true; with two selected it gives false.
        if(counter>=mTeamDetailModels.size())
            selectoprListener.selectPosition(true);
        else
            selectoprListener.selectPosition(false);

    }

    public class InflateLeagueMatchViewHolder {
        public TextView mtitle;
        public TextView mDate;
        public ImageView mSelectorIv;

        public InflateLeagueMatchViewHolder(View view) {
            mtitle = (TextView) view.findViewById(R.id.title_tv);
            mDate = (TextView) view.findViewById(R.id.date_tv);
            mSelectorIv = (ImageView) view.findViewById(R.id.selector_iv);
        }
    }
}
