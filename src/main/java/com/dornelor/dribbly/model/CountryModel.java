/*
 * Stores a country id, an abbreviation and a name, all set once by the constructor and only read
 * afterwards. toString prints all three values.
 */
package com.dornelor.dribbly.model;

public class CountryModel {
	private int mCountryId = 0;
	private String mCountryAbbrivation = "";
	private String mCountryName = "";

	public CountryModel(int countryId, String countryAbbrivation,
			String countryName) {
		this.mCountryId = countryId;
		this.mCountryAbbrivation = countryAbbrivation;
		this.mCountryName = countryName;
	}

	public int getmCountryId() {
		return mCountryId;
	}

	public String getmCountryAbbrivation() {
		return mCountryAbbrivation;
	}

	public String getmCountryName() {
		return mCountryName;
	}

	@Override
	public String toString() {
		return "CountryModel [mCountryId=" + mCountryId
				+ ", mCountryAbbrivation=" + mCountryAbbrivation
				+ ", mCountryName=" + mCountryName + "]";
	}

}
