/*
 * Shows profile detail rows whose titles are address, phone number and email in that order, with
 * each value taken from the matching ItemValue. setList supplies the values, and getView picks the
 * title by the row's position.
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
import com.dornelor.dribbly.model.ItemValue;

import java.util.List;

public class ItemProfileDetailAdapter extends BaseAdapter {
    private List<ItemValue> mItemValues;
    private LayoutInflater mLayoutInflater;
    private Context context;

    /**
     * The context is kept so getView can load the title strings from resources.
     */
    public ItemProfileDetailAdapter(Context Context) {
        this.context = Context;
        mLayoutInflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the given list and redraws. A null list shows no rows.
     */
    public void setList(List<ItemValue> cardValues) {
        this.mItemValues = cardValues;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItemValues == null ? 0 : mItemValues.size();
    }

    @Override
    public ItemValue getItem(int position) {
        return mItemValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemProfileDetailViewHolder inflateViewHolder = null;
        // Inflates only when there is no recycled row, and stores the holder in its tag.
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.item_profile_detail_row, null);
            inflateViewHolder = new ItemProfileDetailViewHolder(view);
            view.setTag(inflateViewHolder);
        } else {
            inflateViewHolder = (ItemProfileDetailViewHolder) view.getTag();
        }
        ItemValue mItemValue = mItemValues.get(position);
        // The title depends only on the position: 0 is address, 1 is phone number, 2 is email. For
        // any later position, the title text is left as it was before.
        switch (position) {
            case 0:
                inflateViewHolder.mProfileTitleTv.setText(context.getResources().getString(R.string.ADDRESS));
                break;
            case 1:
                inflateViewHolder.mProfileTitleTv.setText(context.getResources().getString(R.string.PHONE_NUM));
                break;
            case 2:
                inflateViewHolder.mProfileTitleTv.setText(context.getResources().getString(R.string.EMAIL));
                break;
        }
        // The value comes from the model's ItemName field for every position.
        inflateViewHolder.mProfileSubTitleTv.setText(mItemValue.ItemName);

        return view;
    }

    public class ItemProfileDetailViewHolder {
        public ImageView mProfileIconIv;
        public TextView mProfileTitleTv;
        public TextView mProfileSubTitleTv;

        public ItemProfileDetailViewHolder(View view) {
            mProfileIconIv = (ImageView) view.findViewById(R.id.profile_icon_iv);
            mProfileTitleTv = (TextView) view.findViewById(R.id.profile_title_tv);
            mProfileSubTitleTv = (TextView) view.findViewById(R.id.profile_sub_title_tv);
        }
    }
}
