/*
 * Shows each role's position name in a grid cell, coloured white when a player is assigned to the
 * role and in the grid colour otherwise. setViewAllContentList swaps in the list and redraws the
 * grid, and getView recycles cells through a ViewHolder kept in the view's tag.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.listner.InvitaionsAccept;
import com.dornelor.dribbly.model.TeamRolesList;

import java.util.List;

public class PositionGridAdapter  extends BaseAdapter{
	
	private List<TeamRolesList> mPoitionList;
	private Context context;
	private LayoutInflater minflater;
	
	private InvitaionsAccept mInvitations;
	
	public PositionGridAdapter(Context mContext,InvitaionsAccept mListner) {
		context = mContext;
		minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy; a null list shows no cells.
	 */
	public void setViewAllContentList(List<TeamRolesList> list) {
		mPoitionList = list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mPoitionList == null ? 0 : mPoitionList.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through getItem, and every row id is 0.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final TeamRolesList mAllowedPos = mPoitionList.get(position);
		
		ViewHolder mViewHolder;
		
		if (convertView == null) {
			convertView = minflater.inflate(R.layout.inflate_positon_layout, null, false);
			mViewHolder = new ViewHolder();
			mViewHolder.mPositionTv = (TextView) convertView.findViewById(R.id.position_tv);
			convertView.setTag(mViewHolder);
			
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		
		// The colour is set in both branches because a recycled cell still carries the colour of
		// the role it showed before.
		if (mAllowedPos.getmLineUpPlayerObj() != null) {
			mViewHolder.mPositionTv.setTextColor(context.getResources().getColor(R.color.White));

		}else {
			mViewHolder.mPositionTv.setTextColor(context.getResources().getColor(R.color.position_grid_tv_color));
		}
		
		// The empty-string prefix turns a null position name into the text "null".
		mViewHolder.mPositionTv.setText("" + mAllowedPos.getmLineUpPositionName());
		
		return convertView;
	}
	
	public class ViewHolder {

		private TextView mPositionTv;
	}
}
