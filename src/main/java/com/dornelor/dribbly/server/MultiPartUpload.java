/*
 * Uploads one file as a multipart POST on a background thread, sending its bytes under "userfile"
 * with the login session key, and hands the response text to an UploadFinishedListener. Each
 * constructor starts the upload at once, so a dialog given later through setDialog only affects
 * loader posts that run after it is set. Dialog show and dismiss and the listener call are all
 * posted to a Handler made on the constructing thread, which therefore needs a Looper. Every
 * caught failure dismisses the loader and reports null.
 */
package com.dornelor.dribbly.server;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Handler;

import com.dornelor.Utility.Utility;
import org.apache.http.entity.mime.content.InputStreamBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class upload image or video to our server with data
 * 
 */
public class MultiPartUpload {

	private String mLoginSession = "";
	private String imagePath, imageName;
	private String mFileType;
	private InputStream stream;
	UploadFinishedListener uploadFinishedListener;
	ProgressDialog progressDialog;
	static final int REQUEST_CODE = 1;
	private Dialog mDialog = null;

	public enum FILETYPE {
		profile, eventmedia
	};

	static final String[] BUTTON_LABEL = { "Select Image", "Upload Image" };
	private Handler mHandler = null;
	private List<String> uploaded;

	public MultiPartUpload(String imagePath, String imageName,
			UploadFinishedListener uploadFinishedListener, String mLoginSession) {
		mHandler = new Handler();
		this.imagePath = imagePath;
		this.imageName = imageName;
		this.uploadFinishedListener = uploadFinishedListener;
		// The two-argument session form defaults the type to the profile enum name.
		this.mFileType = FILETYPE.profile.toString();
		this.mLoginSession = mLoginSession;

		execute(imagePath);

	}

	public MultiPartUpload(String imagePath, String imageName,
			UploadFinishedListener uploadFinishedListener, String fileType,
			String mLoginSession) {
		mHandler = new Handler();
		this.imagePath = imagePath;
		this.imageName = imageName;
		// A null fileType throws here, before any thread is started.
		this.mFileType = fileType.toString();
		this.uploadFinishedListener = uploadFinishedListener;
		this.mLoginSession = mLoginSession;
		execute(imagePath);

	}

	public void setDialog(Dialog dialog) {
		this.mDialog = dialog;
	}

	/**
	 * Each call starts a new thread; a second call runs another upload that shares this object's
	 * fields, including uploaded and the dialogs.
	 */
	public void execute(final String imagePath) {
		Runnable loader_thread = new Runnable() {
			public void run() {
				try {
					// Only posted, so the dialog appears on the Handler thread while this worker
					// carries on.
					showLoader(true);
					uploaded = new ArrayList<String>();
					// The whole file is read into memory before the request is built. On any
					// caught exception the listener is called with null.
					InputStream is = new FileInputStream(new File(imagePath));
					byte[] data;
					try {
						data = convertToByteArray(is);
					} finally {
						is.close();
					}

					HttpClient httpClient = new DefaultHttpClient();
					// Uses the platform's default agent string as the User-Agent.
					httpClient.getParams().setParameter("http.useragent",
							System.getProperty("http.agent"));

					String stringUrl = HTTPRequest.UPLOAD_SERVER_URI;

					Utility.showLog(stringUrl);

					HttpPost httpPost = new HttpPost(stringUrl);
					httpPost.addHeader("type", "image/jpeg");

					StringBody sbody = new StringBody("Android");
					StringBody filetype = new StringBody(mFileType);

					InputStreamBody isb = new InputStreamBody(
							new ByteArrayInputStream(data), imageName);

					// The entity's progress listener is left null here, so its counting stream
					// reports nothing for this upload.
					CustomMultiPartEntity reqEntity = new CustomMultiPartEntity();

					reqEntity.addPart("userfile", isb);
					reqEntity.addPart("Login_Session_Key", new StringBody(
							mLoginSession));

					httpPost.setEntity(reqEntity);

					httpPost.setEntity(reqEntity);

					// Blocks this worker until the server replies; the HTTP status is not checked,
					// so an error body is still parsed and passed on.
					final HttpResponse response = httpClient.execute(httpPost);
					final String stringResponse = EntityUtils.toString(response
							.getEntity());

					Utility.showLog(stringResponse);

					// A reply that is not a JSON object throws JSONException and ends in
					// notifyFailure, so the listener only ever gets text that parsed.
					final JSONObject jsOBJ = new JSONObject(stringResponse);
					Utility.showLog(stringResponse);
					jsOBJ.optString("ResponseCode");

					uploaded.add(jsOBJ.optString("ResponseCode"));

					if (uploaded.size() == 2) {
						showLoader(false);
					}

					// The dismiss is posted before the listener post below, and the Handler runs
					// them in that order.
					showLoader(false);

					mHandler.post(new Runnable() {
						public void run() {

							if (jsOBJ != null) {
								uploadFinishedListener
										.uploadListener(stringResponse);
							} else {
								uploadFinishedListener.uploadListener(null);
							}
						}
					});
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
					notifyFailure();
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					notifyFailure();
				} catch (IOException e) {
					e.printStackTrace();
					notifyFailure();
				} catch (JSONException e) {
					e.printStackTrace();
					notifyFailure();
				}
			}

			// Shared by every catch block: dismiss the loader, then post a null response.
			private void notifyFailure() {
				showLoader(false);
				mHandler.post(new Runnable() {
					public void run() {
						uploadFinishedListener.uploadListener(null);
					}
				});
			}

			// Reads one byte per call until read returns -1; an empty file yields a zero-length
			// array.
			private byte[] convertToByteArray(InputStream inputStream)
					throws IOException {

				ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

				int posLen = inputStream.read();
				while (posLen > -1) {
					byteBuffer.write(posLen);
					posLen = inputStream.read();
				}
				byteBuffer.flush();
				return byteBuffer.toByteArray();
			}

		};

		Thread thread = new Thread(loader_thread);
		thread.start();

	}

	/**
	 * progressDialog takes priority and mDialog is used only when it is null; with neither set,
	 * nothing is shown.
	 */
	private void showLoader(final boolean show) {
		mHandler.post(new Runnable() {
			public void run() {
				if (show) {

					if (progressDialog != null) {
						if (!progressDialog.isShowing()) {
							progressDialog.show();
						}
					} else if (mDialog != null) {
						mDialog.show();
					}
				} else {
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					} else if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
			}
		});
	}

}
