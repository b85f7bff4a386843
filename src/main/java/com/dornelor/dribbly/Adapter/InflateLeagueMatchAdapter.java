/*
 * Lists LobbyFilterSportsList items with a title and a selector image, and each click leaves at
 * most one item selected. The isselected flag on each model is the source of truth. getView draws
 * each selector from it and records the selected item's image in selectedView. A click clears that
 * image and every other item's flag, then toggles the tapped item. The
 * LeagueMatchSelectoprListener hears only of selections, not of deselections.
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
import com.dornelor.dribbly.model.LobbyFilterSportsList;

import java.util.List;

public class InflateLeagueMatchAdapter
		extends BaseAdapter
{
	private List<LobbyFilterSportsList> mLobbyFilterSportsLists;
	private LayoutInflater mLayoutInflater;
	/**
	 * Holds the selector image of the item last bound or tapped as selected, which a click uses to
	 * clear that image before another item is selected.
	 */
	private ImageView selectedView;

	private Context context;
	private LeagueMatchSelectoprListener leagueMatchSelectoprListener;

	public InflateLeagueMatchAdapter(Context mContext, LeagueMatchSelectoprListener leagueMatchSelectoprListener) {

		this.mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.context = mContext;
		this.leagueMatchSelectoprListener = leagueMatchSelectoprListener;
	}

	public void setList(List<LobbyFilterSportsList> mLobbyFilterSportsLists) {
		this.mLobbyFilterSportsLists = mLobbyFilterSportsLists;
		notifyDataSetChanged();
	}

	@Override public int getCount() {

		return mLobbyFilterSportsLists == null ? 0 : mLobbyFilterSportsLists.size();
	}

	@Override public LobbyFilterSportsList getItem(int position) {

		return mLobbyFilterSportsLists.get(position);
	}

	@Override public long getItemId(int position) {

		return position;
	}

	@Override public View getView(final int position, View convertView, ViewGroup parent) {

		final InflateLeagueMatchViewHolder holder;

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.inflate_sportslist_match_row, null);

			holder = new InflateLeagueMatchViewHolder(convertView);

			convertView.setTag(holder);
		} else {

			holder = (InflateLeagueMatchViewHolder) convertView.getTag();
		}

		final LobbyFilterSportsList lobbyFilterSportsList = mLobbyFilterSportsLists.get(position);

		holder.mHistoryTitleTv.setText(lobbyFilterSportsList.getmSportsdes());

		if (lobbyFilterSportsList.isIsselected()) {

			holder.mSelectorIv.setSelected(true);
			// Remembering the bound image lets a later click on another row clear it without
			// searching the list.
			selectedView = holder.mSelectorIv;
		} else {
			holder.mSelectorIv.setSelected(false);
		}

		holder.mSelectorIv.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {

				boolean selected = false;

				if (selectedView != null) {
					selectedView.setImageResource(R.drawable.sport_list_selector);
					selectedView.setSelected(false);
				}

				// Clears the flag on every other item but leaves the tapped one, so the toggle
				// below can still read its old value.
				for (int i = 0; i < mLobbyFilterSportsLists.size(); i++) {
					if (i != position) {
						mLobbyFilterSportsLists.get(i).setIsselected(false);
					}
				}

				LobbyFilterSportsList lobbyFilterSportsList = mLobbyFilterSportsLists.get(position);
				// Toggles the tapped item, so a selected item becomes unselected and an unselected
				// one becomes selected. For example, with item 2 selected, tapping item 0 sets
				// item 2 false and item 0 true and sends a callback for position 0. Tapping item 0
				// again sets it false and sends no callback.
				lobbyFilterSportsList.setIsselected(lobbyFilterSportsList.isIsselected() ? selected : !selected);

				v.setSelected(lobbyFilterSportsList.isIsselected());

				selectedView = (ImageView) v;
				if (lobbyFilterSportsList.isIsselected()) {
					leagueMatchSelectoprListener.onSelectLeague(lobbyFilterSportsList, position);
				}
			}
		});

		return convertView;
	}

	public class InflateLeagueMatchViewHolder {

		public TextView mHistoryTitleTv;
		public ImageView mSelectorIv;

		public InflateLeagueMatchViewHolder(View convertView) {

			mHistoryTitleTv = (TextView) convertView.findViewById(R.id.history_title_tv);
			mSelectorIv = (ImageView) convertView.findViewById(R.id.selector_iv);
		}

	}

}
