/*
 * Renders SportsDurationModel items as spinner rows, using the same row for the closed spinner and
 * its drop-down. The spinner_type passed at construction picks a branch in getCustomView. Types 1,
 * 2, 3 and 5 show the item description as it is, and type 4 shows entry fees with a dollar sign on
 * paid ones. Any other value returns the row without setting its text. setList swaps the list that
 * getCount, getItem and the view code read.
 */
package com.dornelor.dribbly.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dribbly.R;
import com.dornelor.dribbly.model.SportsDurationModel;

import java.util.ArrayList;

public class CreateCustomAdapter
		extends ArrayAdapter<SportsDurationModel>
{

	private final int SPINNER_DATE = 1;
	private final int SPINNER_TIME = 2;
	private final int SPINNER_PARTICIPANTS = 3;
	private final int SPINNER_ENTRY_FEES = 4;
	private final int SPINNER_PRIZING = 5;

	private LayoutInflater mLayoutInflater;
	private Context context;

	private ArrayList<SportsDurationModel> arrayList;

	private boolean isDate;

	private int SPINNER_TYPE;

	private boolean isselected = false;

	public CreateCustomAdapter(Context context, int textViewResourceId, ArrayList<SportsDurationModel> objects, boolean isDate,
			int spinner_type) {
		// The base ArrayAdapter keeps this first list, and later setList calls replace only the
		// field that the overrides read.
		super(context, textViewResourceId, objects);
		mLayoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.arrayList = objects;

		this.isDate = isDate;

		this.SPINNER_TYPE = spinner_type;
	}

	public void setList(ArrayList<SportsDurationModel> list) {
		this.arrayList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reports zero rows rather than throwing.
		return arrayList == null ? 0 : arrayList.size();
	}

	@Override
	public SportsDurationModel getItem(int position) {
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

		View view = mLayoutInflater.inflate(R.layout.layout_durationlist_row, null);

		TextView label = (TextView) view.findViewById(R.id.date_season_tv);

		// The switch uses the raw number given as spinner_type, and the label gets text only when
		// that number is 1 to 5.
		switch (SPINNER_TYPE) {
		case 1:

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			label.setText(arrayList.get(position).getmSpdes());

			break;

		case 2:

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			label.setText(arrayList.get(position).getmSpdes());

			break;

		case 3:

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			label.setText(arrayList.get(position).getmSpdes());
			break;

		//return entry fee is free or not free//
		case 4:

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			// An id of -1 marks the entry shown without a price prefix. For example, id -1 with
			// description D shows D, while id 3 with description 10 shows $10.
			if (arrayList.get(position).getmSpId() == -1) {
				label.setText(arrayList.get(position).getmSpdes());
			} else {

				label.setText("$" + arrayList.get(position).getmSpdes());
			}
			break;

		case 5:

			label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			label.setText(arrayList.get(position).getmSpdes());

			break;
		default:
			break;
		}

		return view;
	}

}
