/*
 * Shows LobbyFilterEntryList items in a spinner, building each closed and drop-down row with the
 * same code. Only a spinner_type of 4 puts text in a row, and that text comes from the item's
 * getmEntrydes. setList and getList let callers swap or read the list that getCount, getItem and
 * the view code use.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.model.LobbyFilterEntryList;

import java.util.ArrayList;

public class CustomAdapter
		extends ArrayAdapter<LobbyFilterEntryList>
{

	private LayoutInflater mLayoutInflater;
	private Context context;

	private ArrayList<LobbyFilterEntryList> arrayList;

	private boolean isDate;

	private int SPINNER_TYPE;

	private boolean isselected = false;

	public CustomAdapter(Context context, int textViewResourceId, ArrayList<LobbyFilterEntryList> objects, boolean isDate,
			int spinner_type) {
		// The base ArrayAdapter keeps this list, while setList replaces only the arrayList field
		// below.
		super(context, textViewResourceId, objects);
		mLayoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.arrayList = objects;

		this.isDate = isDate;

		this.SPINNER_TYPE = spinner_type;

	}

	public void setList(ArrayList<LobbyFilterEntryList> list) {
		this.arrayList = list;
		notifyDataSetChanged();
	}

	public ArrayList<LobbyFilterEntryList> getList() {
		return arrayList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public LobbyFilterEntryList getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override public View getDropDownView(int position, View convertView, ViewGroup parent) {

		return getCustomView(position, convertView, parent);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	public View getCustomView(int position, View convertView, ViewGroup parent) {

		// Each call inflates a fresh row from layout_durationlist_row.
		View view = mLayoutInflater.inflate(R.layout.layout_durationlist_row, null);

		TextView label = (TextView) view.findViewById(R.id.date_season_tv);

		// With any spinner_type other than 4, no case matches and the row is returned with its
		// label text unchanged.
		switch (SPINNER_TYPE) {

		//return entry fee is free or not free//
		case 4:

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// position must lie within the list, because ArrayList.get throws
			// IndexOutOfBoundsException otherwise.
			LobbyFilterEntryList filterEntryList = arrayList.get(position);
			label.setText(filterEntryList.getmEntrydes());

			break;
		}

		return view;
	}

}
