/*
 * Supplies spinner rows for a list of CartTypeModel, using the same row for the closed spinner and
 * its drop-down, and each row shows the item's cardName. The list sits in a field that setList can
 * replace, and getCount, getItem and getCustomView all read that field, so callers should swap
 * lists through setList to keep the row count and the rows in step.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.model.CartTypeModel;

import java.util.ArrayList;

public class CardTypeAdapter
		extends ArrayAdapter<CartTypeModel>
{

	private LayoutInflater mLayoutInflater;
	private Context context;

	private ArrayList<CartTypeModel> arrayList;

	private boolean isDate;

	private int SPINNER_TYPE;

	private boolean isselected = false;

	public CardTypeAdapter(Context context, int textViewResourceId, ArrayList<CartTypeModel> objects, boolean isDate,
			int spinner_type) {
		// The base ArrayAdapter keeps the list passed here, while setList later replaces only the
		// arrayList field, which is the list the overridden methods read.
		super(context, textViewResourceId, objects);
		mLayoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.arrayList = objects;

		this.isDate = isDate;

		this.SPINNER_TYPE = spinner_type;
	}

	public void setList(ArrayList<CartTypeModel> list) {
		this.arrayList = list;
		notifyDataSetChanged();
	}

	public ArrayList<CartTypeModel> getList() {
		return arrayList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the spinner reports zero rows instead of throwing.
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public CartTypeModel getItem(int position) {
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

		// Each call inflates a fresh row from layout_durationlist_row, whether or not convertView
		// is given.
		View view = mLayoutInflater.inflate(R.layout.layout_durationlist_row, null);

		TextView label = (TextView) view.findViewById(R.id.date_season_tv);

		// Clears any left, top, right or bottom drawable on the label so the row shows text only.
		label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		CartTypeModel filterEntryList = arrayList.get(position);
		label.setText(filterEntryList.cardName);

		return view;
	}

}
