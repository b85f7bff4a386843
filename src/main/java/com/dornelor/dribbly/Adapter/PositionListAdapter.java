/*
 * Lists the lineup roles as rows. A role with an assigned player shows that player's price, name
 * and match, while an open role shows a prompt view instead. Each getView call inflates a new row
 * and ignores convertView, so no view state carries over between rows. setViewAllContentList swaps
 * in the list and redraws.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.listner.InvitaionsAccept;
import com.dornelor.dribbly.model.TeamRolesList;

import java.util.ArrayList;
import java.util.List;

public class PositionListAdapter extends BaseAdapter {

	private static final String KEY_TAB_INDEX = "key.tab.index";
	private static final String KEY_TAB_NUM = "key.tab.num";

	private ArrayList<TeamRolesList> mPoitionList;
	private Context context;
	private LayoutInflater minflater;
	private String mGameUniqueId;
	
	private InvitaionsAccept mInvitations;
	
	public PositionListAdapter(Context mContext, InvitaionsAccept mInvitations, String mGameUniqueId) {
		context = mContext;
		minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mGameUniqueId = mGameUniqueId;
	}

	public void setViewAllContentList(List<TeamRolesList> list) {
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException here.
		mPoitionList = (ArrayList<TeamRolesList>) list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mPoitionList == null ? 0 : mPoitionList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null and every id is 0, so callers read roles from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final TeamRolesList mAllowedPos = mPoitionList.get(position);

		ViewHolder mViewHolder = new ViewHolder();

		// A new row is inflated on every call, so the ViewHolder is local and never stored in a
		// tag.
		View view = minflater.inflate(R.layout.inflate_choose_player_row, null, false);

		mViewHolder.mPositionTv = (TextView) view.findViewById(R.id.position_tv);
		mViewHolder.mButtonSelect = (Button) view.findViewById(R.id.select_btn);

		mViewHolder.mPlayerPrice = (TextView) view.findViewById(R.id.player_price);

		mViewHolder.mPlayerRl = (RelativeLayout) view.findViewById(R.id.player_rl);
		mViewHolder.mChoosePlayerTv = (TextView) view.findViewById(R.id.choose_player_tv);

		mViewHolder.mPlayerName = (TextView) view.findViewById(R.id.player_full_name_tv);
		mViewHolder.mPlayerTeam = (TextView) view.findViewById(R.id.match_tv);

		// A filled role shows the player block and hides the select button and the prompt. An open
		// role only toggles the prompt, the player block and the price, so the select button keeps
		// the visibility the layout gives it.
		if (mAllowedPos.getmLineUpPlayerObj() != null) {
			mViewHolder.mPlayerRl.setVisibility(View.VISIBLE);
			mViewHolder.mPlayerPrice.setVisibility(View.VISIBLE);
			
			mViewHolder.mChoosePlayerTv.setVisibility(View.GONE);
			mViewHolder.mButtonSelect.setVisibility(View.GONE);

			// The salary string is shown unformatted after a dollar sign, so "7000" becomes
			// "$7000".
			mViewHolder.mPlayerPrice.setText("$" + mAllowedPos.getmLineUpPlayerObj().getmPSalary());
			mViewHolder.mPlayerName.setText(mAllowedPos.getmLineUpPlayerObj().getmPFullName());
			mViewHolder.mPlayerTeam.setText(mAllowedPos.getmLineUpPlayerObj().getmPMatchName());

		}else {

			mViewHolder.mChoosePlayerTv.setVisibility(View.VISIBLE);

			mViewHolder.mPlayerRl.setVisibility(View.GONE);
			mViewHolder.mPlayerPrice.setVisibility(View.GONE);

		}
		
		// As in the grid adapter, a null position name shows as the text "null".
		mViewHolder.mPositionTv.setText("" + mAllowedPos.getmLineUpPositionName());

		return view;
	}

	public class ViewHolder {

		private TextView mPositionTv;
		private Button mButtonSelect;
		private TextView mPlayerPrice;
		private TextView mPlayerName;
		private TextView mPlayerTeam;
		private RelativeLayout mPlayerRl;
		private TextView mChoosePlayerTv;
	}
}
