/*
 * Shows a list of sports duration periods where at most one can be selected through its icon.
 * setList gives the models, and getView draws each icon from its model's flag. Tapping an icon
 * clears every other model's flag, toggles the tapped one, and redraws all rows. The listener
 * hears only when a row becomes selected.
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
import com.dornelor.dribbly.model.SportsDurationModel;

import java.util.List;

public class InflateWeeklyDateAdapter extends BaseAdapter {
    private List<SportsDurationModel> mSportsDurationModels;
    private LayoutInflater mLayoutInflater;
    /**
     * The icon last shown or tapped as selected, so its look can be reset when another icon is
     * tapped.
     */
    private ImageView selectedView;
    private LeagueMatchSelectoprListener leagueMatchSelectoprListener;
    private Context context;

    /**
     * The listener passed here is called from the icon click handler in getView.
     */
    public InflateWeeklyDateAdapter(Context Context, LeagueMatchSelectoprListener mleagueMatchSelectoprListener) {
        mLayoutInflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = Context;
        this.leagueMatchSelectoprListener = mleagueMatchSelectoprListener;

    }

    public void setList(List<SportsDurationModel> cardValues) {
        this.mSportsDurationModels = cardValues;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSportsDurationModels == null ? 0 : mSportsDurationModels.size();
    }

    @Override
    public SportsDurationModel getItem(int position) {
        return mSportsDurationModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        InflateLeagueMatchViewHolder inflateViewHolder = null;
        // Inflates only without a recycled view, and keeps the holder in the tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.inflate_weekly_date_row, null);
            inflateViewHolder = new InflateLeagueMatchViewHolder(view);
            view.setTag(inflateViewHolder);
        } else {
            inflateViewHolder = (InflateLeagueMatchViewHolder) view.getTag();
        }
        SportsDurationModel mSportsDurationModel = mSportsDurationModels.get(position);
        inflateViewHolder.mWeekTv.setText(mSportsDurationModel.getmSpdes());
        // Both text views show the same description string.
        inflateViewHolder.mTimeWeekTv.setText(mSportsDurationModel.getmSpdes());
        if (mSportsDurationModel.isIsselected()) {
            inflateViewHolder.mSelectorIv.setSelected(true);
            selectedView = inflateViewHolder.mSelectorIv;
        } else {
            inflateViewHolder.mSelectorIv.setSelected(false);
        }
        // The handler is on the selector icon, not the whole row, and is set again each time the
        // row is drawn so that it uses the current position.
        inflateViewHolder.mSelectorIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This clears the previous icon's view state; the other rows' model flags are
                // cleared below.
                if (selectedView!= null) {
                    selectedView.setImageResource(R.drawable.sport_list_selector);
                    selectedView.setSelected(false);
                }
                SportsDurationModel sportsDurationModel = mSportsDurationModels.get(position);
                // Clearing every other flag keeps at most one model selected across the list.
                for (int i = 0; i < mSportsDurationModels.size(); i++) {
                    if (i != position)
                        mSportsDurationModels.get(i).setIsselected(false);
                }
                // Tapping a selected row unselects it. For example, with row 1 selected, tapping
                // row 2 clears row 1 and selects row 2, and tapping row 2 again clears it.
                sportsDurationModel.setIsselected(sportsDurationModel.isIsselected() ? false : true);
                v.setSelected(sportsDurationModel.isIsselected());
                selectedView = (ImageView) v;
                // The redraw rebuilds every icon from the model flags, which brings the other rows
                // in line with the flags cleared above.
                notifyDataSetChanged();
                // Called only when the tap selects a row. A tap that unselects calls nothing.
                if (sportsDurationModel.isIsselected())
                    leagueMatchSelectoprListener.onSelectLeague(sportsDurationModel, position);
            }
        });
        return view;
    }

    public class InflateLeagueMatchViewHolder {
        private TextView mWeekTv;
        private TextView mTimeWeekTv;
        public ImageView mSelectorIv;

        public InflateLeagueMatchViewHolder(View view) {
            mWeekTv = (TextView) view.findViewById(R.id.week_tv);
            mTimeWeekTv = (TextView) view.findViewById(R.id.time_week_tv);
            mSelectorIv = (ImageView) view.findViewById(R.id.selector_iv);
        }
    }
}
