/*
 * Handles a download broadcast by checking the download whose id is stored in the default shared
 * preferences under PREF_DOWNLOAD_ID. When DownloadManager reports that download as successful, it
 * opens the file, decodes it as a bitmap and logs the bitmap's height.
 */
package com.dornelor.dribbly.Screens;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class downloadReceiver extends BroadcastReceiver {
	final String strPref_Download_ID = "PREF_DOWNLOAD_ID";

	SharedPreferences preferenceManager;

	DownloadManager downloadManager;
	String DOWNLOAD_SERVICE = "download";

	@Override
	public void onReceive(Context context, Intent intent) {

		// Retrieve the PreferenceManager
		preferenceManager = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Next, retrieve the Download Manager for querying
		downloadManager = (DownloadManager) context
				.getSystemService(DOWNLOAD_SERVICE);

		// To query the Download Manager, you need to prepare a Query
		DownloadManager.Query query = new DownloadManager.Query();
		// A missing preference reads as 0, so the query then filters for download id 0.
		query.setFilterById(preferenceManager.getLong(strPref_Download_ID, 0));

		Cursor c = downloadManager.query(query);
		// An empty cursor, as for an id the manager does not know, skips straight to close.
		if (c.moveToFirst()) {
			int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
			int status = c.getInt(columnIndex);
			if (status == DownloadManager.STATUS_SUCCESSFUL) {
				long downloadID = preferenceManager.getLong(
						strPref_Download_ID, 0);
				// Now you have the ID, and can use it to retrieve the picture
				// or display it.
				try {
					
					ParcelFileDescriptor file = downloadManager
							.openDownloadedFile(downloadID);
					// The auto-close stream closes the file descriptor when fis is closed.
					FileInputStream fis = new ParcelFileDescriptor.AutoCloseInputStream(
							file);
					Bitmap bm = BitmapFactory.decodeStream(fis);
					fis.close();
					// decodeStream returns null when the file cannot be decoded as an image, so
					// only a decoded bitmap is logged.
					if (bm != null) {
						Log.i("Image Rec", bm.getHeight() + "");
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		c.close();
	}
}
