/*
 * Holds a language's abbreviation and display name as given to the constructor.
 */
package com.dornelor.dribbly.model;

public class LanguageModel {

	/**
	 * No constructor or setter assigns this, so getmLanguageId always returns 0.
	 */
	private int mLanguageId;
	
	private String mLanguageAbbrivation;
	
	private String mLanguageName;
	
	public LanguageModel (String mLanguageAbbrivation , String mLanguageName){
		this.mLanguageAbbrivation = mLanguageAbbrivation;
		this.mLanguageName = mLanguageName;
	}

	/**
	 * @return the mLanguageId
	 */
	public int getmLanguageId() {
		return mLanguageId;
	}

	/**
	 * @return the mLanguageAbbrivation
	 */
	public String getmLanguageAbbrivation() {
		return mLanguageAbbrivation;
	}

	/**
	 * @return the mLanguageName
	 */
	public String getmLanguageName() {
		return mLanguageName;
	}
	
	
}
