/*
 * Lists player card stats as rows of a type name and its value. setList swaps in the list and
 * redraws, and getView fills a recycled or new row for each position.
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
import com.dornelor.dribbly.model.PlayerCardValue;

import java.util.ArrayList;
import java.util.List;

public class InflatePlayercardAdapter extends BaseAdapter {
    private List<PlayerCardValue> mPlayerCardModels;
    private LayoutInflater mLayoutInflater;

    public InflatePlayercardAdapter(Context Context) {
        mLayoutInflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the given list itself and tells the view to redraw.
     */
    public void setList(ArrayList<PlayerCardValue> cardValues) {
        this.mPlayerCardModels = cardValues;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mPlayerCardModels == null ? 0 : mPlayerCardModels.size();
    }

    @Override
    public PlayerCardValue getItem(int position) {
        return mPlayerCardModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        InflatePlayercardViewHolder inflateViewHolder = null;
        // A new row is inflated only when none is recycled, and its holder is kept in the tag for
        // reuse.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.inflate_playercard_row, null);
            inflateViewHolder = new InflatePlayercardViewHolder(view);
            view.setTag(inflateViewHolder);
        } else {
            inflateViewHolder = (InflatePlayercardViewHolder) view.getTag();
        }
        PlayerCardValue mPlayerCardModel = mPlayerCardModels.get(position);
        inflateViewHolder.mTitleTv.setText(mPlayerCardModel.getmTypeName());
        // An empty value string is shown as "0". For example, a value of "" shows "0" and a value
        // of "12" shows "12".
        inflateViewHolder.mValueTv.setText(mPlayerCardModel.getmTypeValue().equalsIgnoreCase("") ? "0" : mPlayerCardModel.getmTypeValue());

        return view;
    }

    public class InflatePlayercardViewHolder {
        public RelativeLayout mContainerRl;
        public TextView mTitleTv;
        public TextView mValueTv;

        public InflatePlayercardViewHolder(View view) {
            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mTitleTv = (TextView) view.findViewById(R.id.title_tv);
            mValueTv = (TextView) view.findViewById(R.id.value_tv);
        }
    }
}
