package com.dornelor.dribbly.server;

/**
 * class interface to return progress of uploading
 * 
 */
public interface UploadProgressListener {
	/**
	 * num is the cumulative count of bytes written so far, multipart framing included.
	 */
	public void transferred(long num);
}
