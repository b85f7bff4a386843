package com.dornelor.dribbly.model;

import java.io.Serializable;

/**
 * Serializable user profile. Every value, flags and balance included, is held as a String and is
 * never parsed or checked here. The fixed serialVersionUID keeps previously serialized instances
 * readable when fields are added, but renaming or retyping a field still breaks them.
 */
public class ProfileData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mUsername, mUserGuid, mUserDOb, mUserAdd, mUserMail,
			mUserPhone, mUserImageUrl, mFirstName, mLastName, mPassword,
			mBalance, mDob, mFbId, mTwitterId, mCountery, mStateId, mZipCode,
			mUserId, mLanguagePreference, mIsVerified, mStatus, mIsBanned,
			mCreatedDate, mFavouriteLeagueId, mFavouriteTeamAbbr,
			mFavouriteSportId, mIsDefault;
	/**
	 * This is the only field with a default. Constructors that don't take it leave it "", while
	 * every other unset field stays null.
	 */
	private String mFavTeamId = "";

	/**
	 * Short form: only the six contact fields are set. All others stay null, and mFavTeamId stays
	 * "".
	 */
	public ProfileData(String mUsername, String mUserGuid, String mUserDOb,
			String mUserAdd, String mUserMail, String mUserPhone) {
		this.mUsername = mUsername;
		this.mUserGuid = mUserGuid;
		this.mUserDOb = mUserDOb;
		this.mUserAdd = mUserAdd;
		this.mUserMail = mUserMail;
		this.mUserPhone = mUserPhone;
	}

	/**
	 * Same as the short form, plus the image URL.
	 */
	public ProfileData(String mUsername, String mUserGuid, String mUserDOb,
			String mUserAdd, String mUserMail, String mUserPhone,
			String mUserImageUrl) {
		this.mUsername = mUsername;
		this.mUserGuid = mUserGuid;
		this.mUserDOb = mUserDOb;
		this.mUserAdd = mUserAdd;
		this.mUserMail = mUserMail;
		this.mUserPhone = mUserPhone;
		this.mUserImageUrl = mUserImageUrl;
	}

	/**
	 * All parameters are Strings, so the compiler cannot catch two swapped arguments, and callers
	 * must follow this exact order. mUserDOb and mDob are separate parameters that fill separate
	 * fields.
	 */
	public ProfileData(String mUsername, String mUserGuid, String mUserDOb,
			String mUserAdd, String mUserMail, String mUserPhone,
			String mUserImageUrl, String mFirstName, String mLastName,
			String mPassword, String mBalance, String mDob, String mFbId,
			String mTwitterId, String mCountery, String mStateId,
			String mZipCode, String mUserId, String mLanguagePreference,
			String mIsVerified, String mStatus, String mIsBanned,
			String mCreatedDate, String mFavouriteLeagueId,
			String mFavouriteTeamAbbr, String mFavouriteSportId,
			String mIsDefault, String mFavTeamId) {
		this.mUsername = mUsername;
		this.mUserGuid = mUserGuid;
		this.mUserDOb = mUserDOb;
		this.mUserAdd = mUserAdd;
		this.mUserMail = mUserMail;
		this.mUserPhone = mUserPhone;
		this.mUserImageUrl = mUserImageUrl;
		this.mFirstName = mFirstName;
		this.mLastName = mLastName;
		this.mPassword = mPassword;
		this.mBalance = mBalance;
		this.mDob = mDob;
		this.mFbId = mFbId;
		this.mTwitterId = mTwitterId;
		this.mCountery = mCountery;
		this.mStateId = mStateId;
		this.mZipCode = mZipCode;
		this.mUserId = mUserId;
		this.mLanguagePreference = mLanguagePreference;
		this.mIsVerified = mIsVerified;
		this.mStatus = mStatus;
		this.mIsBanned = mIsBanned;
		this.mCreatedDate = mCreatedDate;
		this.mFavouriteLeagueId = mFavouriteLeagueId;
		this.mFavouriteTeamAbbr = mFavouriteTeamAbbr;
		this.mFavouriteSportId = mFavouriteSportId;
		this.mIsDefault = mIsDefault;
		this.mFavTeamId = mFavTeamId;
	}

	/**
	 * Sets m fav team id.
	 * 
	 * @param mFavTeamId
	 *            the new m fav team id
	 */
	public void setmFavTeamId(String mFavTeamId) {
		// Only some fields have setters. Password, balance, zip code, user id, social ids,
		// verified, status, banned, created date, team abbreviation and default flag are fixed
		// once constructed.
		this.mFavTeamId = mFavTeamId;
	}

	/**
	 * Sets m first name.
	 * 
	 * @param mFirstName
	 *            the new m first name
	 */
	public void setmFirstName(String mFirstName) {
		this.mFirstName = mFirstName;
	}

	/**
	 * Sets m last name.
	 * 
	 * @param mLastName
	 *            the new m last name
	 */
	public void setmLastName(String mLastName) {
		this.mLastName = mLastName;
	}

	/**
	 * Sets m dob.
	 * 
	 * @param mDob
	 *            the new m dob
	 */
	public void setmDob(String mDob) {
		// mDob and mUserDOb are independent fields, so setting one leaves the other unchanged.
		this.mDob = mDob;
	}

	/**
	 * Sets m countery.
	 * 
	 * @param mCountery
	 *            the new m countery
	 */
	public void setmCountery(String mCountery) {
		this.mCountery = mCountery;
	}

	/**
	 * Sets m state id.
	 * 
	 * @param mStateId
	 *            the new m state id
	 */
	public void setmStateId(String mStateId) {
		this.mStateId = mStateId;
	}

	/**
	 * Sets m favourite league id.
	 * 
	 * @param mFavouriteLeagueId
	 *            the new m favourite league id
	 */
	public void setmFavouriteLeagueId(String mFavouriteLeagueId) {
		this.mFavouriteLeagueId = mFavouriteLeagueId;
	}

	/**
	 * Sets m favourite sport id.
	 * 
	 * @param mFavouriteSportId
	 *            the new m favourite sport id
	 */
	public void setmFavouriteSportId(String mFavouriteSportId) {
		this.mFavouriteSportId = mFavouriteSportId;
	}

	/**
	 * Gets the m user image url.
	 * 
	 * @return the m user image url
	 */
	public String getmUserImageUrl() {
		return mUserImageUrl;
	}

	/**
	 * Sets the m user image url.
	 * 
	 * @param mUserImageUrl
	 *            the new m user image url
	 */
	public void setmUserImageUrl(String mUserImageUrl) {
		this.mUserImageUrl = mUserImageUrl;
	}

	/**
	 * Gets m username.
	 * 
	 * @return the m username
	 */
	public String getmUsername() {
		return mUsername;
	}

	/**
	 * Sets m username.
	 * 
	 * @param mUsername
	 *            the new m username
	 */
	public void setmUsername(String mUsername) {
		this.mUsername = mUsername;
	}

	/**
	 * Gets m user guid.
	 * 
	 * @return the m user guid
	 */
	public String getmUserGuid() {
		return mUserGuid;
	}

	/**
	 * Sets m user guid.
	 * 
	 * @param mUserGuid
	 *            the new m user guid
	 */
	public void setmUserGuid(String mUserGuid) {
		this.mUserGuid = mUserGuid;
	}

	/**
	 * Gets m user d ob.
	 * 
	 * @return the m user d ob
	 */
	public String getmUserDOb() {
		return mUserDOb;
	}

	/**
	 * Sets m user d ob.
	 * 
	 * @param mUserDOb
	 *            the new m user d ob
	 */
	public void setmUserDOb(String mUserDOb) {
		// Does not update mDob.
		this.mUserDOb = mUserDOb;
	}

	/**
	 * Gets m user add.
	 * 
	 * @return the m user add
	 */
	public String getmUserAdd() {
		return mUserAdd;
	}

	/**
	 * Sets m user add.
	 * 
	 * @param mUserAdd
	 *            the new m user add
	 */
	public void setmUserAdd(String mUserAdd) {
		this.mUserAdd = mUserAdd;
	}

	/**
	 * Gets m user mail.
	 * 
	 * @return the m user mail
	 */
	public String getmUserMail() {
		return mUserMail;
	}

	/**
	 * Sets m user mail.
	 * 
	 * @param mUserMail
	 *            the new m user mail
	 */
	public void setmUserMail(String mUserMail) {
		this.mUserMail = mUserMail;
	}

	/**
	 * Gets m user phone.
	 * 
	 * @return the m user phone
	 */
	public String getmUserPhone() {
		return mUserPhone;
	}

	/**
	 * Sets m user phone.
	 * 
	 * @param mUserPhone
	 *            the new m user phone
	 */
	public void setmUserPhone(String mUserPhone) {
		this.mUserPhone = mUserPhone;
	}

	/**
	 * Gets m first name.
	 * 
	 * @return the m first name
	 */
	public String getmFirstName() {
		return mFirstName;
	}

	/**
	 * Gets m last name.
	 * 
	 * @return the m last name
	 */
	public String getmLastName() {
		return mLastName;
	}

	/**
	 * Gets m password.
	 * 
	 * @return the m password
	 */
	public String getmPassword() {
		return mPassword;
	}

	/**
	 * Gets m balance.
	 * 
	 * @return the m balance
	 */
	public String getmBalance() {
		return mBalance;
	}

	/**
	 * Gets m dob.
	 * 
	 * @return the m dob
	 */
	public String getmDob() {
		return mDob;
	}

	/**
	 * Gets m fb id.
	 * 
	 * @return the m fb id
	 */
	public String getmFbId() {
		return mFbId;
	}

	/**
	 * Gets m twitter id.
	 * 
	 * @return the m twitter id
	 */
	public String getmTwitterId() {
		return mTwitterId;
	}

	/**
	 * Gets m countery.
	 * 
	 * @return the m countery
	 */
	public String getmCountery() {
		return mCountery;
	}

	/**
	 * Gets m state id.
	 * 
	 * @return the m state id
	 */
	public String getmStateId() {
		return mStateId;
	}

	/**
	 * Gets m zip code.
	 * 
	 * @return the m zip code
	 */
	public String getmZipCode() {
		return mZipCode;
	}

	/**
	 * Gets m user id.
	 * 
	 * @return the m user id
	 */
	public String getmUserId() {
		return mUserId;
	}

	/**
	 * Gets m language preference.
	 * 
	 * @return the m language preference
	 */
	public String getmLanguagePreference() {
		return mLanguagePreference;
	}

	/**
	 * Sets m language preference.
	 * 
	 * @param mLanguagePreference
	 *            the new m language preference
	 */
	public void setmLanguagePreference(String mLanguagePreference) {
		this.mLanguagePreference = mLanguagePreference;
	}

	/**
	 * Gets m is verified.
	 * 
	 * @return the m is verified
	 */
	public String getmIsVerified() {
		return mIsVerified;
	}

	/**
	 * Gets m status.
	 * 
	 * @return the m status
	 */
	public String getmStatus() {
		return mStatus;
	}

	/**
	 * Gets m is banned.
	 * 
	 * @return the m is banned
	 */
	public String getmIsBanned() {
		return mIsBanned;
	}

	/**
	 * Gets m created date.
	 * 
	 * @return the m created date
	 */
	public String getmCreatedDate() {
		return mCreatedDate;
	}

	/**
	 * Gets m favourite league id.
	 * 
	 * @return the m favourite league id
	 */
	public String getmFavouriteLeagueId() {
		return mFavouriteLeagueId;
	}

	/**
	 * Gets m favourite team abbr.
	 * 
	 * @return the m favourite team abbr
	 */
	public String getmFavouriteTeamAbbr() {
		return mFavouriteTeamAbbr;
	}

	/**
	 * Gets m favourite sport id.
	 * 
	 * @return the m favourite sport id
	 */
	public String getmFavouriteSportId() {
		return mFavouriteSportId;
	}

	/**
	 * Gets m is default.
	 * 
	 * @return the m is default
	 */
	public String getmIsDefault() {
		return mIsDefault;
	}

	public String getmFavTeamId() {
		return mFavTeamId;
	}

	/**
	 * Lists every field by name on one line. Fields never set print as "null", except mFavTeamId,
	 * which prints empty.
	 */
	@Override
	public String toString() {
		return "ProfileData [mUsername=" + mUsername + ", mUserGuid="
				+ mUserGuid + ", mUserDOb=" + mUserDOb + ", mUserAdd="
				+ mUserAdd + ", mUserMail=" + mUserMail + ", mUserPhone="
				+ mUserPhone + ", mUserImageUrl=" + mUserImageUrl
				+ ", mFirstName=" + mFirstName + ", mLastName=" + mLastName
				+ ", mPassword=" + mPassword + ", mBalance=" + mBalance
				+ ", mDob=" + mDob + ", mFbId=" + mFbId + ", mTwitterId="
				+ mTwitterId + ", mCountery=" + mCountery + ", mStateId="
				+ mStateId + ", mZipCode=" + mZipCode + ", mUserId=" + mUserId
				+ ", mLanguagePreference=" + mLanguagePreference
				+ ", mIsVerified=" + mIsVerified + ", mStatus=" + mStatus
				+ ", mIsBanned=" + mIsBanned + ", mCreatedDate=" + mCreatedDate
				+ ", mFavouriteLeagueId=" + mFavouriteLeagueId
				+ ", mFavouriteTeamAbbr=" + mFavouriteTeamAbbr
				+ ", mFavouriteSportId=" + mFavouriteSportId + ", mIsDefault="
				+ mIsDefault + ", mFavTeamId=" + mFavTeamId + "]";
	}
}
