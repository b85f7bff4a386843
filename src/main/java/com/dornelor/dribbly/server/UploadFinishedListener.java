package com.dornelor.dribbly.server;

/**
 * class interface to return the server response once uploading finishes
 * 
 */
public interface UploadFinishedListener {

	/**
	 * Gets the raw server response text, or null when the upload failed, delivered on the
	 * uploader's Handler thread.
	 */
	public void uploadListener(String response);
}
