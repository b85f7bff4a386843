/*
 * Generic spinner adapter that shows one line of text per item for several profile-related model
 * types. It picks what to display from the runtime class of each element, not from spinner_type.
 * getCustomView builds both the closed view and the drop-down rows, so both show the same text.
 * Elements may be CountryModel, StateModel, ProfileSportsListModel, ProfielLeagueTeamModel,
 * String, LanguageModel or ContactUSModel, and one list may mix them. setList swaps the list that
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
import com.dornelor.dribbly.model.ContactUSModel;
import com.dornelor.dribbly.model.CountryModel;
import com.dornelor.dribbly.model.LanguageModel;
import com.dornelor.dribbly.model.ProfielLeagueTeamModel;
import com.dornelor.dribbly.model.ProfileSportsListModel;
import com.dornelor.dribbly.model.StateModel;

import java.util.ArrayList;

public class CustomSpinnerProfileAdapter<T>
		extends ArrayAdapter<T>
{

	private final int SPINNER_COUNTRY = 1;
	private final int SPINNER_STATE = 2;
	private final int SPINNER_FAV_SPORT = 3;
	private final int SPINNER_FAV_TEAM = 4;
	private final int SPINNER_LANGUAGE = 5;

	private LayoutInflater mLayoutInflater;
	private Context context;

	private ArrayList<T> objectList;

	private boolean isDate;

	private int SPINNER_TYPE;

	private boolean isselected = false;

	public CustomSpinnerProfileAdapter(Context context, int textViewResourceId, ArrayList<T> objects, boolean isDate,
			int spinner_type) {
		// The base ArrayAdapter keeps this list, and setList later replaces only objectList.
		super(context, textViewResourceId, objects);
		mLayoutInflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.objectList = objects;

		this.isDate = isDate;

		this.SPINNER_TYPE = spinner_type;
	}

	public void setList(ArrayList<T> list) {
		this.objectList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return objectList == null ? 0 : objectList.size();
	}

	@Override
	public T getItem(int position) {
		return objectList.get(position);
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

		// Each call inflates a fresh row, then clears the label's compound drawables so only text
		// shows.
		View view = mLayoutInflater.inflate(R.layout.layout_durationlist_row, null);

		TextView label = (TextView) view.findViewById(R.id.date_season_tv);

		label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

		// The type tests run in this order and the first match sets the text. For example, a
		// CountryModel shows its country name and a plain String is shown unchanged. An element of
		// any other type leaves the label text unset.
		if (objectList.get(position) instanceof CountryModel) {

			CountryModel countryModel = (CountryModel) objectList.get(position);
			label.setText(countryModel.getmCountryName());
		} else if (objectList.get(position) instanceof StateModel) {

			StateModel stateModel = (StateModel) objectList.get(position);
			label.setText(stateModel.getmStateName());

		} else if (objectList.get(position) instanceof ProfileSportsListModel) {

			ProfileSportsListModel sportsListModel = (ProfileSportsListModel) objectList.get(position);
			label.setText(sportsListModel.getmSPortsDesc());

		} else if (objectList.get(position) instanceof ProfielLeagueTeamModel) {

			ProfielLeagueTeamModel leagueTeamModel = (ProfielLeagueTeamModel) objectList.get(position);
			label.setText(leagueTeamModel.getmFavTeamName());

		} else if (objectList.get(position) instanceof String) {

			// String elements are shown directly, so a list of plain strings needs no model class.
			String language = (String) objectList.get(position);
			label.setText(language);

		} else if (objectList.get(position) instanceof LanguageModel) {

			LanguageModel languageModel = (LanguageModel) objectList.get(position);
			label.setText(languageModel.getmLanguageName());

		}else if (objectList.get(position) instanceof ContactUSModel) {

			ContactUSModel languageModel = (ContactUSModel) objectList.get(position);
			label.setText(languageModel.getmContactNameMx());
		}

		return view;
	}

}
