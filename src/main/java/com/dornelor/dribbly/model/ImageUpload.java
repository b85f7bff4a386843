package com.dornelor.dribbly.model;

/**
 * One uploaded media item: its URL, GUID and name. All three are set in the constructor and each
 * can be replaced through its setter, with no checks on the values.
 */
public class ImageUpload {

	private String mMediaUrl; 
	private String mMediaGuid;
	private String mMediaName;
	
	public ImageUpload(String mMediaUrl ,String mMediaGuid , String mMediaName){
		this.mMediaUrl = mMediaUrl;
		this.mMediaGuid = mMediaGuid;
		this.mMediaName = mMediaName;
	}

	/**
	 * @return the mMediaUrl
	 */
	public String getmMediaUrl() {
		return mMediaUrl;
	}

	/**
	 * @param mMediaUrl the mMediaUrl to set
	 */
	public void setmMediaUrl(String mMediaUrl) {
		this.mMediaUrl = mMediaUrl;
	}

	/**
	 * @return the mMediaGuid
	 */
	public String getmMediaGuid() {
		return mMediaGuid;
	}

	/**
	 * @param mMediaGuid the mMediaGuid to set
	 */
	public void setmMediaGuid(String mMediaGuid) {
		this.mMediaGuid = mMediaGuid;
	}

	/**
	 * @return the mMediaName
	 */
	public String getmMediaName() {
		return mMediaName;
	}

	/**
	 * @param mMediaName the mMediaName to set
	 */
	public void setmMediaName(String mMediaName) {
		this.mMediaName = mMediaName;
	}
	
}
