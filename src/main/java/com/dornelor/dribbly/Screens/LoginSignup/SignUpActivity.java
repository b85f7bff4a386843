/*
 * Runs a sign-up form. A view holder binds the form's views and routes clicks and focus changes
 * back to this activity. Text edits and focus changes rerun field checks. Submitting from the
 * header or the button validates the fields, then posts them through HttpConnector, and onResponse
 * dispatches on the request code: 0 handles the sign-up reply and 6 loads the country and state
 * lists. A date picker enforces a minimum age of 18 while switching the default locale in and out.
 * Photo results arrive in onActivityResult as request codes 1001, 1002, 1021 and 1022 and end in a
 * crop step that fills the profile image.
 */
package com.dornelor.dribbly.Screens.LoginSignup;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dribbly.R;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.dornelor.Utility.MD5Util;
import com.dornelor.Utility.TextSpanUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.CustomSpinnerProfileAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.SignUpdataParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderLayout;
import com.dornelor.dribbly.model.CountryModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.SignUpDataModel;
import com.dornelor.dribbly.model.StateModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;
import com.dornelor.dribbly.server.HttpConnector.HttpResponseListener;
import com.dornelor.dribbly.server.fileutil.FileUploadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class SignUpActivity extends BaseActivity implements OnClickListener, HttpResponseListener, OnFocusChangeListener {

	private Context context;
	private Uri selectedImage;

	/**
	 * isSignUpFieldValidated and isValidOnFocus refresh these values from the EditTexts on every
	 * call. Once a country or state is picked, mCounteryName holds the country abbreviation and
	 * mStateName holds the state id as text.
	 */
	private String	mUserFName, mUserLName, mEmail, mCounteryName = "Country", mDate, mUserName, mStateName="", mPassword, mCPassword;
	private ErrorLayout mErrorLayout;
	private HeaderLayout mHeaderLayout;
	/**
	 * Holds the id of the view that last gained focus. onFocusChange validates this field before
	 * overwriting it, so the check runs on the field being left.
	 */
	public int currentFocus;
	private ArrayList<String> mCountry, mState;
	private ArrayAdapter<String> mStateAdapter;

	protected String mCountyAbbrivation;
	protected CountryModel mCountryModel;
	private File finalFilePath;
	private String imageName;
	private Bitmap mPhotoBitmap;
	private Calendar mCalendar;
	/**
	 * These seed the date picker. onCreate sets them from a calendar moved back 18 years, and
	 * showDate overwrites them with the accepted values it receives.
	 */
	private int mYear, mMonth, mDay;
	private boolean isDateSelectedFuture;
	private FileUploadUtil mFileUploadUtil;
	private HTTPRequest mHttpRequest;
	private CustomSpinnerProfileAdapter mStateSpinnerAdapter;
	private SignUpDataModel mSignUpModel;

	protected ArrayList<StateModel> mStateList;
	protected StateModel mSateModel;
	private SigupViewHolder sigupViewHolder;
	private CustomSpinnerProfileAdapter mCountrySpinnerAdapter;

	private ArrayAdapter<String> countryDataAdapter;

	/**
	 * Passed as the last constructor argument of CustomSpinnerProfileAdapter so the country list
	 * and the state list can be told apart.
	 */
	private final int SPINNER_COUNTRY = 1, SPINNER_STATE = 2;

	private String mPromocode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_activity);
		context = this;
		setAdapter();
		mFileUploadUtil = new FileUploadUtil(context);
		// This must come after context is assigned, because the holder's constructor passes
		// context to TextSpanUtil. This activity serves as both the click listener and the focus
		// listener.
		sigupViewHolder = new SigupViewHolder(findViewById(R.id.container_rl), this,this);
		mCalendar = Calendar.getInstance();
		mCalendar.add(Calendar.YEAR, -18); // the date picker starts 18 years back
		mYear = mCalendar.get(Calendar.YEAR);
		mMonth = mCalendar.get(Calendar.MONTH);
		// The picker opens one day before today's day of month, 18 years back. For example, on the
		// 15th it opens on the 14th.
		mDay = mCalendar.get(Calendar.DAY_OF_MONTH)-1;
		mHttpRequest=new HTTPRequest();
		mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
		mHeaderLayout = new HeaderLayout(findViewById(R.id.header_rl));
		mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.cross_icon, R.string.SIGNUP, 0);

		// The first listener closes the screen with its animation. The second validates with
		// errors shown and submits only when every check passes.
		mHeaderLayout.setListener(new OnClickListener() { @Override
		public void onClick(View v) { finishActivityWithAnim(); }},

				new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isSignUpFieldValidated(true)) { 
							signUpRequest();
						}
					}

				} );

		// The checked state is copied into the selected state because isSignUpFieldValidated reads
		// isSelected(). Refreshing right after keeps the icons and button in step with the box.
		sigupViewHolder.mCheckBox.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sigupViewHolder.mCheckBox.setSelected(isChecked);
				CheckButtonOfSignUp();
			}
		});

	}

	@Override
	public void onBackPressed() {
		finishActivityWithAnim();
		super.onBackPressed();
	}
	
	/**
	 * Both adapters start with a null list; the country list is filled by onResponse case 6 and
	 * the state list by the country dialog.
	 */
	private void setAdapter() {
		mCountrySpinnerAdapter = new CustomSpinnerProfileAdapter(context,R.layout.layout_durationlist_row,null,true,SPINNER_COUNTRY);
		mStateSpinnerAdapter = new CustomSpinnerProfileAdapter(context,R.layout.layout_durationlist_row,null,true,SPINNER_STATE);
	}

	public void signUpRequest() { 
		// The password is MD5-hashed before it goes into the JSON body. Country and one other
		// value are fixed literals, so mCounteryName and mStateName are not sent. mPromocode may
		// be an empty string.
		String json=mHttpRequest.registrationJSON(MD5Util.md5(mPassword),mUserFName ,mUserLName ,mEmail ,"MX", "2418" ,mDate ,mUserName, mPromocode);
		HttpConnector httpConnector=new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		httpConnector.setHttpResponseListener(this);
		// Request code 0 routes the reply to case 0 of onResponse.
		httpConnector.executeAsync( "login/signup", 0, "post",false,json,null,1,true); 
	}

	public void signUpData() { 
		JSONObject newJSONObj=new JSONObject();
		HttpConnector httpConnector=new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
		httpConnector.setHttpResponseListener(this);
		// Sends an empty JSON object with request code 6. The reply fills mSignUpModel and the
		// country names used by showCountrySelDialog.
		httpConnector.executeAsync( "login/signup_form_data/", 6, "post",false,newJSONObj.toString(),null,1,true); 
	}

	public static Intent getIntent(Context context){
		Intent mIntent = new Intent(context, SignUpActivity.class);
		return mIntent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The in-form button takes the same validate-then-submit path as the header's second
		// listener.
		case R.id.login_btn:
			if (isSignUpFieldValidated(true)) { 
				signUpRequest();
			}
			break;
		case R.id.country_spnr:
			showCountrySelDialog();
			break;
		case R.id.state_spnr:
			showStateSelDialog();
			break;
		case R.id.dob_et:
			// The locale is forced to English before the date picker opens. The picker's dismiss
			// listener in onCreateDialog switches it to "mx" again through changeLang.
			String lang = "en";
			if(!lang.equalsIgnoreCase(""))
			{
				Locale myLocale = new Locale(lang);
				Locale.setDefault(myLocale);
				android.content.res.Configuration config = new android.content.res.Configuration();
				config.locale = myLocale;
				getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
				// A managed dialog is built once by onCreateDialog and then reused, so the initial
				// year, month and day apply only to the first build.
				showDialog(999);
			}
			break;
		case R.id.term_cond_tv:
			{
				OpenURLonBrowser("https://app.example/terms");
			}
			break;
		}
	}

	private void OpenURLonBrowser(String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The keyboard is hidden for every request code, whatever the result.
		Utility.hideSoftKeyboard(sigupViewHolder.mEmailaddEt);

		switch (requestCode) {
		// Camera capture: the image is loaded from the capture URI and rotated by the angle from
		// normalizeRotation. For an angle of 90, width and height swap. Any rotation error is
		// swallowed and the bitmap stays unrotated. Cropping then starts from the capture URI, not
		// from the rotated bitmap.
		case 1001:
			selectedImage = mFileUploadUtil.getCaptureImageUri();			
			try {
				mPhotoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
				try{
				int angle = Utility.normalizeRotation(selectedImage.getPath());
				Utility.showLog("Angle "+angle);
					Matrix matrix = new Matrix();
					matrix.postRotate(angle);

					// rotate the Bitmap
					mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0,
							mPhotoBitmap.getWidth(), mPhotoBitmap.getHeight(), matrix, true);
				}catch(Exception e){}
				mFileUploadUtil.startCropImageActivity(mFileUploadUtil.getCaptureImageUri());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		// The crop result is read from selectedImage, not from data, so 1001 or 1022 must have set
		// it first. If loading fails, mPhotoBitmap stays null and the profile view keeps its old
		// image.
		case 1002:
			if (data != null) {
				mPhotoBitmap = null;
				try {	

					mPhotoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (mPhotoBitmap != null) {
					setImageOnView(mPhotoBitmap);
				}
			}
			break;
		// Result of a chooser screen that returns "CAMERA" or "GALLERY" in the "result" extra,
		// compared without case. Any other value does nothing.
		case 1021:
			if(RESULT_OK == resultCode && data != null){
				String result = data.getStringExtra("result");
				if (result.equalsIgnoreCase("CAMERA")) {
					takePhotoByCamera();
				} else if (result.equalsIgnoreCase("GALLERY")) {		
					takePhotofromGallery();
				}					
			}
			break;
		case 1022:
			if (data != null && resultCode == RESULT_OK) {
				selectedImage = data.getData();
				// The URI is rewritten only on API level 22. On every other level the picked URI
				// is used as returned.
				if (Build.VERSION.SDK_INT == 22) {
					if (selectedImage != null && selectedImage.toString().length() > 0){
						// unwrap Google Photos content URIs to the embedded media URI
						try {
							String url = selectedImage.toString();
							if(url.contains("com.google.android.apps.photos.contentprovider")){
								String[] splitString = url.split("/1/");
								url = splitString[1];
							}
							if (url.contains("/ACTUAL")) {
								url = url.replace("/ACTUAL", "");
							}
							String decodedUrl = URLDecoder.decode(url, "UTF-8");
							selectedImage = Uri.parse(decodedUrl);
						} catch (UnsupportedEncodingException e) {
						}catch(Exception e){
						}
					}				
				}
				// Cropping starts only if loading the bitmap did not throw, because both calls sit
				// in the same try block.
				try {
					mPhotoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);					
					mFileUploadUtil.startCropImageActivity(selectedImage);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}

	}

	private void takePhotoByCamera() {
		// The camera opens only when some activity can handle ACTION_IMAGE_CAPTURE. Otherwise a
		// permission_denied toast is shown.
		if (isIntentAvailable1(context)) {
			mFileUploadUtil.dispatchTakePictureIntent(1001);
		} else {
			Utility.ShowToast(context.getResources().getString(R.string.permission_denied), context);
		}
	}

	private boolean isIntentAvailable1(Context context) {
		final PackageManager mPackageManager = context.getPackageManager();
		final Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// MATCH_DEFAULT_ONLY limits the query to activities that accept the default category. The
		// method returns true when at least one matches.
		final List<ResolveInfo> list =  mPackageManager.queryIntentActivities(mIntent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	private void takePhotofromGallery() {
		// Below API 19 the picker uses ACTION_GET_CONTENT; from 19 on it uses ACTION_PICK on
		// external images. Both return through request code 1022.
		if (Build.VERSION.SDK_INT < 19) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
			photoPickerIntent.setType("image/*");
			startActivityForResult(photoPickerIntent, 1022);			
		} else {

			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(intent, 1022);

		}

	}

	private void setImageOnView(Bitmap mTempBitmap) {
		sigupViewHolder.mUserProfileIv.setImageResource(0);
		// The bitmap goes through getImageUri and getRealPathFromURI to reach a file path, then
		// the file is decoded again. The view therefore shows the stored copy, not the in-memory
		// bitmap.
		finalFilePath = new File(getRealPathFromURI(getImageUri(context,mTempBitmap)));
		Bitmap mBitmap = BitmapFactory.decodeFile(finalFilePath.getAbsolutePath());
		sigupViewHolder.mUserProfileIv.setImageBitmap(mBitmap);
		Drawable d = new BitmapDrawable(context.getResources(), mBitmap);
		sigupViewHolder.mUserProfileIv.setImageDrawable(d);
		Utility.showLog(finalFilePath.getAbsolutePath());
		imageName = finalFilePath.getAbsolutePath(); 
		// Keeps the last path segment with its leading slash. For example, "/storage/pics/a.jpg"
		// gives "/a.jpg".
		imageName = imageName.substring((finalFilePath.getAbsolutePath().lastIndexOf("/")));
	}

	/**
	 * Writes the value only when it is non-null and non-empty, so an existing field is never
	 * cleared by an empty value.
	 */
	private void checkText(EditText mFirstnameEt, String getmFirstName) {
		if (getmFirstName!=null && !getmFirstName.equalsIgnoreCase("")) {
			mFirstnameEt.setText(getmFirstName);	
		}
	}

	private void showCountrySelDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
		ListView lv = (ListView) view.findViewById(R.id.custom_list);
		lv.setAdapter(mCountrySpinnerAdapter);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes mSignUpModel's country list directly. This works because
				// case 6 of onResponse added the names in that same order, and it needs
				// mSignUpModel to be loaded.
				mCountryModel = mSignUpModel.getCountryList().get(position);
				mCounteryName = mCountryModel.getmCountryAbbrivation();
				// For a country with states, the first state is preselected and the state dialog's
				// list is replaced. For a country with none, the previous state list and
				// mStateName stay.
				if (mSignUpModel.getStateList(mCounteryName).size()>0) {
					mStateList = mSignUpModel.getStateList(mCounteryName);
					mSateModel = mStateList.get(0);
					mStateName = mSateModel.getmStateId()+"";
					mStateSpinnerAdapter.setList(mStateList);
				}
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	private void showStateSelDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
		ListView lv = (ListView) view.findViewById(R.id.custom_list);
		lv.setAdapter(mStateSpinnerAdapter);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reads the StateModel straight from the adapter, whose list comes from the
				// country dialog. No states can be picked until a country that has states is
				// chosen.
				mSateModel = (StateModel) parent.getItemAtPosition(position);
				mStateName = mSateModel.getmStateId()+"";
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * The public View parameter matches the shape of a layout onClick handler. It opens the same
	 * picker as tapping the date field.
	 */
	public void setDate(View view) {
		showDialog(999);
	}

	/**
	 * setDrawable gets each field's normal and hover icons. The silent validation also refreshes
	 * every stored field value as a side effect.
	 */
	protected void CheckButtonOfSignUp() {

		setDrawable(sigupViewHolder.mFirstnameEt, R.drawable.person_icon,R.drawable.person_icon_hover);
		setDrawable(sigupViewHolder.mEmailaddEt, R.drawable.msg_icon,R.drawable.msg_icon_hover);
		setDrawable(sigupViewHolder.mPasswordEt, R.drawable.lock_icon, R.drawable.lock_icon_hover);
		setDrawable(sigupViewHolder.mUserNameEt, R.drawable.people_icon_si, R.drawable.people_icon_hover_si);

		if (isSignUpFieldValidated(false)) {
			sigupViewHolder.mSignupBtn.setBackgroundColor(getResources().getColor(R.color.SndColor));
		}else{
			sigupViewHolder.mSignupBtn.setBackgroundColor(getResources().getColor(R.color.SndColor));
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		DatePickerDialog mDatePicker = null;
		// Only id 999 builds a picker; any other id returns null. The maximum date is set to now,
		// so no future date can be chosen.
		if (id == 999) {
			mDatePicker = new DatePickerDialog(this, myDateListener, mYear, mMonth, mDay);
			mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
			// Closing the picker, also by cancelling it, switches the locale back.
			mDatePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					changeLang();
				}
			});
		}

		return mDatePicker;
	}

	/**
	 * Every trimmed field is copied into the members on each call, including last name, promo code
	 * and date, which are not checked. The checks run in a fixed order and the first failure ends
	 * the call. For example, an empty first name plus a bad email reports only the first-name
	 * error. Passing false suppresses the error display.
	 */
	protected boolean isSignUpFieldValidated(boolean isShowError) {
		mEmail   = sigupViewHolder.mEmailaddEt.getText().toString().trim();
		mPassword = sigupViewHolder.mPasswordEt.getText().toString().trim();
		mCPassword = sigupViewHolder.mConfirmPassEt.getText().toString().trim();
		mUserFName  = sigupViewHolder.mFirstnameEt.getText().toString().trim();
		mUserLName   = sigupViewHolder.mLastnameEt.getText().toString().trim();
		mPromocode = sigupViewHolder.mPromocodeEt.getText().toString().trim();
		mUserName = sigupViewHolder.mUserNameEt.getText().toString().trim();
		mDate  = sigupViewHolder.mDobEt.getText().toString().trim();
		if (!ValidationUtil.isValidFirstName(mUserFName)) {
			if (isShowError) {
				mErrorLayout.showError(getResources().getString(R.string.signup_validation_Fanme), true);
			}		
			return false;
		} else if (!ValidationUtil.isValidEmail(mEmail)) {
			if (isShowError) {
				mErrorLayout.showError(getResources().getString(R.string.signup_validation_Email), true);
			}		
			return false;
		} else if (!ValidationUtil.isValidUsername(mUserName)) {
			if (isShowError) {
				mErrorLayout.showError(getResources().getString(R.string.signup_validation_username), true);
			}		
			return false;
		} else if (!ValidationUtil.isValidPassword(mPassword)) {
			if (isShowError) {
				mErrorLayout.showError(getResources().getString(R.string.signup_validation_password), true);
			}		
			return false;
		}
		else if (!mPassword.equals(mCPassword)) {
			if (isShowError) {
				mErrorLayout.showError(getResources().getString(R.string.signup_validation_confirmPassword), true);
			}
			return false;
		}
		else if (!sigupViewHolder.mCheckBox.isSelected()) {
			if (isShowError) {
				mErrorLayout.showError("Por favor acepta los T\ufffdrminos de Uso.", true);
			}		
			return false;
		} 
		return true;
	}

	private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener(){
		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			// DatePicker reports months from zero, so the +1 makes the month 1 to 12. March
			// arrives as 2 and is passed on as 3.
			showDate(year, month+1, day);

		}
	};

	private void showDate(int year, int month, int day) {
		// Switches the locale again here as well as on dismissal, since a date can be set before
		// the dialog closes.
		changeLang();
		Calendar mCalendar = Calendar.getInstance();
		Calendar currentCal = Calendar.getInstance();
		// Subtracts one again because Calendar.set expects a zero-based month.
		mCalendar.set(year, month-1, day);

		int age = getAge(mCalendar, currentCal);

		// An age under 18 only shows a toast, and the previous date text stays in the field.
		if (age < 18) {
			Utility.ShowToast("Su edad debe Atleast 18 a\ufffdos", context);
		} else {

			isDateSelectedFuture = false;
			mYear = year;
			mDay = day;
			mMonth = month;
			// Formats the date as year-month-day with two-digit month and day. For example, year
			// Y, month 3, day 7 gives "Y-03-07".
			sigupViewHolder.mDobEt.setText(new StringBuilder().append(year).append("-")  
					.append(setcheck(month)).append("-")
					.append(setcheck(day)));

			setDrawable(sigupViewHolder.mDobEt, R.drawable.calendar_icon,R.drawable.calendar_icon_hover);
		}		

	}
	/**
	 * Sets the JVM default locale and the base context's resource configuration to "mx". It runs
	 * after a date is set and whenever the picker is dismissed.
	 */
	public void changeLang()
	{
		String lang = "mx";
		if(!lang.equalsIgnoreCase(""))
		{
			Locale myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}
	}
	/**
	 * Starts from the difference in years and subtracts one if this year's birthday has not come
	 * yet. For example, 18 years apart with birth month 6 day 20 and today month 6 day 19 gives
	 * 17.
	 */
	private int getAge(Calendar dob, Calendar today) {
		int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
		if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)) {
			age--;
		} else if (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
				&& today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}

		Log.i("AGE", "Age :" + age);
		return age;
	}

	/**
	 * Pads single-digit values with a leading zero: 7 gives "07" and 12 gives "12".
	 */
	private String setcheck(int date) {
		if(date <= 9){
			return "0"+date ;
		}else{
			return date+"" ;
		}
	}

	@Override
	public void onResponse(int reqCode, int statusCode, final String json) {
		switch (reqCode) {
		case 0: {

			SignUpdataParser mSignUpObj= new SignUpdataParser();
			mSignUpObj.parse(json);
			// The response code is compared as the string "200", ignoring case.
			if (mSignUpObj.getResponseCode().equalsIgnoreCase("200")) {
				
				// The dialog is stored in the tag of the clicked view. On OK, the saved
				// preferences are cleared and the screen finishes.
				DialogUtil.showOkDialog(context, getResources().getString(R.string.Congratulations), Html.fromHtml(mSignUpObj.getMessage()).toString(), new OnClickListener() {

					@Override
					public void onClick(View v) {
						Dialog mDialog = (Dialog) v.getTag(); 
						mDialog.dismiss();
						   SessionParam.clearPreferences(context);							   	
						   	finish();

					}
				}); 
				// Copies email, first name, unique id and link from the data object, with a
				// missing key becoming "". It then identifies the user under the unique id and
				// tracks a "SignUp" event.
				JSONObject jsonObject = mSignUpObj.getDataObject();
				Traits traitssignup = new Traits();
				traitssignup.clear();
				Map<String, String> mapsignup=new HashMap<>();
				mapsignup.clear();
				mapsignup.put("email", jsonObject.optString("email",""));
				mapsignup.put("name", jsonObject.optString("first_name",""));
				mapsignup.put("userId", jsonObject.optString("user_unique_id",""));
				mapsignup.put("link", jsonObject.optString("link",""));
				mapsignup.put("action", "SignUp");
				traitssignup.putAll(mapsignup);
				Analytics.with(this).identify(jsonObject.optString("user_unique_id",""), traitssignup, null);
				Analytics.with(context).track("SignUp",new Properties()
						.putValue("email", jsonObject.optString("email",""))
						.putValue("name", jsonObject.optString("first_name",""))
						.putValue("link", jsonObject.optString("link","")));

				
			} else {
				// A failure with an empty or null message shows nothing at all.
				if (mSignUpObj.getMessage()!=null && mSignUpObj.getMessage().length()>0) {
					DialogUtil.showOkDialog(context, 0, mSignUpObj.getMessage(), new OnClickListener() {

						@Override
						public void onClick(View v) {
							
								Dialog mDialog = (Dialog) v.getTag(); 
								mDialog.dismiss();
						}					
					}); 
				}
				
			}
			break;
		}
		case 6:

			// If parseJsonResponse returns false, nothing is stored and control ends in the
			// default branch.
			SignUpdataParser newSignupParser = new SignUpdataParser();

			if (newSignupParser.parseJsonResponse(json)) {
				mSignUpModel = newSignupParser.getInstance();
				
				mCountry = new ArrayList<String>();
				mState = new ArrayList<String>();
				
				// Country names are added in server order, which the country dialog relies on when
				// it maps a position back to a CountryModel.
				if (mSignUpModel.getCountryList().size()>0) {
					for (int i = 0; i < mSignUpModel.getCountryList().size(); i++) {
						mCountry.add(mSignUpModel.getCountryList().get(i).getmCountryName());
					}
					mCountrySpinnerAdapter.setList(mCountry);
				}
				break;
			}

		default:
			break;
		}
	}

	//---spinner country onclick---
	private OnItemSelectedListener mCountryListner = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes the country list, and the state names are rebuilt only when the
			// chosen country has at least one state.
			mCounteryName= mSignUpModel.getCountryList().get(position).getmCountryAbbrivation();
			if (mSignUpModel.getStateList(mCounteryName).size()>0) {
				mState = new ArrayList<String>();
				for (int i = 0; i < mSignUpModel.getStateList(mCounteryName).size(); i++) {
					mState.add(mSignUpModel.getStateList(mCounteryName).get(i).getmStateName());
				}
				mStateAdapter = new ArrayAdapter<String>(SignUpActivity.this, android.R.layout.simple_spinner_item, mState);
				mStateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	//---spinner state onclick---
	private OnItemSelectedListener mStateListner = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// Looks up the state by position in the current country's list, so mCounteryName must
			// already name that country.
			mStateName = mSignUpModel.getStateList(mCounteryName).get(position).getmStateId()+"";

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};


	/**
	 * Cancelling a request takes no action here.
	 */
	@Override
	public void onCancel(boolean canceled) { 
	}

	private Handler reload=new Handler();

	private boolean enableCheck = false;

	/**
	 * This runs on both focus gain and focus loss, and it checks the stored field before recording
	 * v. Moving from email to password therefore checks email twice: once as email loses focus and
	 * again as password gains it.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		isValidOnFocus(currentFocus);

		currentFocus = v.getId();
	}

	/**
	 * Only email, first name, username and password are checked here. Fields that fail
	 * checkNullNLength are skipped, so an empty field shows no error while focus moves.
	 */
	private void isValidOnFocus(int currentFocus2) {
		mEmail   = sigupViewHolder.mEmailaddEt.getText().toString().trim();
		mPassword = sigupViewHolder.mPasswordEt.getText().toString().trim();
		mCPassword = sigupViewHolder.mConfirmPassEt.getText().toString().trim();
		mUserFName  = sigupViewHolder.mFirstnameEt.getText().toString().trim();
		mUserLName   = sigupViewHolder.mLastnameEt.getText().toString().trim();
		mUserName = sigupViewHolder.mUserNameEt.getText().toString().trim();
		mPromocode = sigupViewHolder.mPromocodeEt.getText().toString().trim();

		mDate   = sigupViewHolder.mDobEt.getText().toString().trim();

		switch (currentFocus2) {

		case R.id.gameName_et: // email

			if (checkNullNLength(mEmail)) {

				if (!ValidationUtil.isValidEmail(mEmail)) {
					mErrorLayout.showError(getResources().getString(R.string.signup_validation_Email), true);
				}
			}
			break;

		case R.id.firstname_et:

			if (checkNullNLength(mUserFName)) {
				if (!ValidationUtil.isValidFirstName(mUserFName)) {
					mErrorLayout.showError(getResources().getString(R.string.signup_validation_Fanme), true);
				}
			}
			break;
		case R.id.user_name_et:

			if (checkNullNLength(mUserName)) {

				if (!ValidationUtil.isValidUsername(mUserName)) {
					mErrorLayout.showError(getResources().getString(R.string.signup_validation_username), true);
				}
			}
			break;
		case R.id.password_et:

			if (checkNullNLength(mPassword)) {

				if (!ValidationUtil.isValidPassword(mPassword)) {
					mErrorLayout.showError(getResources().getString(R.string.signup_validation_password), true);
				}
			}
			break;
		}				

	}

	/**
	 * An inner class, so it uses the activity's resources, context, currentFocus and textWatcher.
	 * The field initializers run at construction, before onCreate builds the holder, so
	 * textWatcher is already set.
	 */
	public  class SigupViewHolder{

		public RelativeLayout mContainerRl;
		public ScrollView mScrollViewSv;
		public ImageView mUserProfileIv;
		public EditText mFirstnameEt, mLastnameEt, mEmailaddEt, mDobEt, mConfirmPassEt, mPasswordEt, mUserNameEt, mPromocodeEt;
		public Button mSignupBtn;
		private CheckBox mCheckBox;
		private TextView mTermConditionTv;

		public SigupViewHolder(View view, OnClickListener mClickListener, OnFocusChangeListener listener) {
			mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
			mScrollViewSv = (ScrollView)view.findViewById(R.id.scrollView_sv);
			mUserProfileIv = (ImageView) view.findViewById(R.id.user_profile_iv);
			mFirstnameEt=(EditText)view.findViewById(R.id.firstname_et);
			mLastnameEt=(EditText)view.findViewById(R.id.lastname_et);
			mEmailaddEt=(EditText)view.findViewById(R.id.gameName_et);
			mDobEt=(EditText)view.findViewById(R.id.dob_et);
			mUserNameEt=(EditText)view.findViewById(R.id.user_name_et);
			mTermConditionTv = (TextView) view.findViewById(R.id.term_cond_tv);
			mCheckBox = (CheckBox) view.findViewById(R.id.checkBox1);
			mSignupBtn= (Button) view.findViewById(R.id.login_btn);
			mSignupBtn.setBackgroundColor(getResources().getColor(R.color.SndColor));

			mPasswordEt=(EditText)view.findViewById(R.id.password_et);
			mConfirmPassEt=(EditText)view.findViewById(R.id.confirm_pass_et);
			mPromocodeEt=(EditText)view.findViewById(R.id.promoCode_et);

			mContainerRl.setOnClickListener(mClickListener);
			mScrollViewSv.setOnClickListener(mClickListener);
			mUserProfileIv.setOnClickListener(mClickListener);
			mFirstnameEt.setOnClickListener(mClickListener);
			mLastnameEt.setOnClickListener(mClickListener);
			mEmailaddEt.setOnClickListener(mClickListener);
			mDobEt.setOnClickListener(mClickListener);

			mSignupBtn.setOnClickListener(mClickListener);
			mTermConditionTv.setOnClickListener(mClickListener);

			mPasswordEt.setOnClickListener(mClickListener);

			// currentFocus is set to match the requested focus, so the first focus change
			// validates the first-name field.
			mFirstnameEt.requestFocus();
			currentFocus = R.id.firstname_et; //set the focus on First name
			// The focus listeners are attached after requestFocus, so the initial focus does not
			// trigger validation.
			mFirstnameEt.setOnFocusChangeListener(listener);
			mLastnameEt.setOnFocusChangeListener(listener);
			mUserNameEt.setOnFocusChangeListener(listener);
			mEmailaddEt.setOnFocusChangeListener(listener);
			mDobEt.setOnFocusChangeListener(listener);
			mPasswordEt.setOnFocusChangeListener(listener);
			mConfirmPassEt.setOnFocusChangeListener(listener);
		
			String name = "   Aceptar";
			String link = "T\ufffdrminos de uso.";
			// TextSpanUtil builds the checkbox label from the plain prefix and the link text.
			TextSpanUtil.generateSpannableText( name,link,mCheckBox, context);
			
			// Six fields get the watcher. The date field, filled by the picker, and the promo code
			// field do not.
			mFirstnameEt.addTextChangedListener(textWatcher);
			mLastnameEt.addTextChangedListener(textWatcher);
			mEmailaddEt.addTextChangedListener(textWatcher);
			mUserNameEt.addTextChangedListener(textWatcher);
			mPasswordEt.addTextChangedListener(textWatcher);
			mConfirmPassEt.addTextChangedListener(textWatcher);
		}
	}

	/**
	 * After every edit to a watched field, CheckButtonOfSignUp silently revalidates the form and
	 * refreshes the icons.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		}

		@Override
		public void afterTextChanged(Editable s) {
			CheckButtonOfSignUp();
		}


	};

}
