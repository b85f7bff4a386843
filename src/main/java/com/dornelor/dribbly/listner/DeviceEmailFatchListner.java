/*
 * Callback contract that hands over an ArrayList of ContactEmailModel entries through one
 * completion method.
 */
package com.dornelor.dribbly.listner;

import com.dornelor.dribbly.model.ContactEmailModel;

import java.util.ArrayList;

public interface DeviceEmailFatchListner {
	void onComplete(ArrayList<ContactEmailModel> mArrSelectedEmail);
}
