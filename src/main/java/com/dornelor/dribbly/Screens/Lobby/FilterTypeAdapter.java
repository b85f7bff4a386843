/*
 * Supplies rows for a list of filter choices: each ItemValue becomes a row showing its ItemName
 * text and an image whose selected state follows isItemSelected. Callers hand over the whole list
 * through setList, which triggers a redraw; until then the adapter reports no rows.
 */
package com.dornelor.dribbly.Screens.Lobby;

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

public class FilterTypeAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater;
	private List<ItemValue>mItemValues;
	
	/**
	 * <p>Constructor</p>
	 * @param context
	 */
	public FilterTypeAdapter(Context context) {
		mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
    
    /**
     * Keeps the caller's list reference, so later edits to that list show only after another
     * notifyDataSetChanged.
     */
    public void setList(List<ItemValue> mItemValues){
        this.mItemValues = mItemValues;
        notifyDataSetChanged();
    }
    
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view can be bound before setList is called.
		return mItemValues==null?0:mItemValues.size();
	}

	@Override
	public ItemValue getItem(int index) {
		return mItemValues.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Row ids are just positions, so they do not follow an item when the list changes.
		return index;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/* Items view */
		final FilterTypeViewHolder viewHolder ;
		// A recycled row already carries its holder in its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.filter_type_row, null);
			viewHolder = new FilterTypeViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FilterTypeViewHolder) convertView.getTag();
		}
		ItemValue itemValue = mItemValues.get(position);
		viewHolder.mLobbyGameTitleTv.setText(itemValue.ItemName);
		// Setting selected changes the image's drawable state, so a state-dependent image can show
		// which filters are chosen.
		viewHolder.mSelectorIv.setSelected(itemValue.isItemSelected);
		return convertView;
	}
	
	public class FilterTypeViewHolder {
		public TextView mLobbyGameTitleTv;
        public ImageView mSelectorIv;
		
		public FilterTypeViewHolder(View view) {
			mLobbyGameTitleTv = (TextView) view.findViewById(R.id.lobby_game_title_tv);
			mSelectorIv = (ImageView) view.findViewById(R.id.selector_iv);
		}
		
	}
}
