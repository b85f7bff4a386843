/*
 * Lists contacts with their name and email, each beside a radio button that acts as an on-off
 * selection toggle. The selected flag lives on each ContactEmailModel, so getView draws the button
 * from the model. A click flips that flag, tells the SelectedUserIdListner the row position with
 * its new and old state, then redraws the list. setList must supply the list before any row can
 * appear, and until then the count is zero.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.listner.SelectedUserIdListner;
import com.dornelor.dribbly.model.ContactEmailModel;

import java.util.ArrayList;

public class EmailListAdapter
		extends BaseAdapter
{
	private ArrayList<ContactEmailModel> mContactEmailModel;
	private LayoutInflater mLayoutInflater;
	private SelectedUserIdListner mSelectionListner;

	public EmailListAdapter(Context mContext, SelectedUserIdListner mSelectionListner) {

		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mSelectionListner = mSelectionListner;
	}

	public void setList(ArrayList<ContactEmailModel> mContactEmailModel) {
		this.mContactEmailModel = mContactEmailModel;
		notifyDataSetChanged();
	}

	@Override public int getCount() {
		return mContactEmailModel == null ? 0 : mContactEmailModel.size();
	}

	@Override public ContactEmailModel getItem(int position) {

		return mContactEmailModel.get(position);
	}

	@Override public long getItemId(int position) {
		return position;
	}

	/**
	 * Recycled rows reuse the view holder stored in the view's tag, so the findViewById lookups
	 * run once per inflated row.
	 */
	@Override public View getView(final int position, View convertView, ViewGroup parent) {

		final InflateContactViewHolder holder;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.inflate_row_contact_user, null);

			holder = new InflateContactViewHolder(convertView);

			convertView.setTag(holder);

		} else {

			holder = (InflateContactViewHolder) convertView.getTag();
		}

		final ContactEmailModel mContactObj = mContactEmailModel.get(position);

		// Both states are set explicitly because a recycled row may still show the previous item's
		// check.
		if (mContactObj.ismUserSelected()) {

			holder.mSelectedPlayerCb.setChecked(true);
		} else {

			holder.mSelectedPlayerCb.setChecked(false);
		}
		holder.mPositionName.setText(mContactObj.getmUserName());
		holder.mPlayerFullName.setText(mContactObj.getmUserEmail());

		// A fresh listener is attached on every bind, so a recycled button reports the position
		// and model it now shows. The checked state is set by hand from the model because clicking
		// a checked RadioButton does not uncheck it. For example, clicking a selected contact
		// gives mTemp false and mOldStatus true.
		holder.mSelectedPlayerCb.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				boolean mTemp = false;
				boolean mOldStatus = mContactObj.ismUserSelected();
				if (mContactObj.ismUserSelected()) {
					holder.mSelectedPlayerCb.setChecked(false);
					mContactObj.setmUserSelected(false);

				} else {
					mTemp = true;

					holder.mSelectedPlayerCb.setChecked(true);
					mContactObj.setmUserSelected(true);
				}

				mSelectionListner.setSelectedUser(position, mTemp, mOldStatus);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	public class InflateContactViewHolder {

		private RadioButton mSelectedPlayerCb;
		private TextView mPositionName;
		private LinearLayout mMainBgLl;
		private TextView mPlayerFullName;

		public InflateContactViewHolder(View convertView) {
			mSelectedPlayerCb = (RadioButton) convertView.findViewById(R.id.friend_cb);
			mPositionName = (TextView) convertView.findViewById(R.id.position_tv);
			mMainBgLl = (LinearLayout) convertView.findViewById(R.id.main_swipell);
			mPlayerFullName = (TextView) convertView.findViewById(R.id.player_full_name_tv);
		}
	}

}
