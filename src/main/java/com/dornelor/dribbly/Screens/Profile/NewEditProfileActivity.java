/*
 * Runs the profile edit screen. On create it fills the form from the ProfileDataModel singleton
 * and builds list adapters for country, state, favourite sport, team and language. Taps on the
 * selection fields open list dialogs that record the choice in the mFinal* fields, and the date of
 * birth comes from a date picker with an 18-year minimum. A new photo goes through
 * ConfirmationActivity, then camera or gallery, then a crop, and is shown in the view. Saving
 * first validates the text fields into the m* strings, uploads the image when one was picked, then
 * posts the update; onResponse copies the sent values back into the singleton and closes the
 * screen with RESULT_OK.
 */
package com.dornelor.dribbly.Screens.Profile;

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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.dribbly.R;
import com.dornelor.Utility.DateTimeUtils;
import com.dornelor.Utility.DisplayUtil;
import com.dornelor.Utility.TypefaceUtil;
import com.dornelor.Utility.Utility;
import com.dornelor.Utility.ValidationUtil;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.CustomSpinnerProfileAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ConfirmationActivity;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.CountryModel;
import com.dornelor.dribbly.model.ImageUpload;
import com.dornelor.dribbly.model.LanguageModel;
import com.dornelor.dribbly.model.ProfielLeagueTeamModel;
import com.dornelor.dribbly.model.ProfileData;
import com.dornelor.dribbly.model.ProfileDataModel;
import com.dornelor.dribbly.model.ProfileSportsListModel;
import com.dornelor.dribbly.model.SessionParam;
import com.dornelor.dribbly.model.StateModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;
import com.dornelor.dribbly.server.MultiPartUpload;
import com.dornelor.dribbly.server.UploadFinishedListener;
import com.dornelor.dribbly.server.fileutil.FileUploadUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Activity is responsible to provide interface for editing of user's profile.
 * <p>This class is implement {@link View.OnClickListener} to perform Clcik events. 
 * <p/>
 * This class is implement {@link HttpConnector.HttpResponseListener} to get the server response.
 */
public class NewEditProfileActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {


    /**
     * Widgets
     */
    private EditProfileViewHolder editProfileViewHolder;
    /**
     * Header whose back arrow either closes the screen or first asks to confirm discarding edits;
     * it is wired in setHeader.
     */
    private HeaderNavigationLayout mHeaderLayout;
    /** consants to set different spinners*/
    private final int SPINNER_COUNTRY = 1, SPINNER_STATE = 2, SPINNER_FAV_SPORT = 3, SPINNER_FAV_TEAM = 4, SPINNER_LANGUAGE = 5;
    /**
     * Model passed to setValue. The selection dialogs read their lists and current indexes from
     * it, so they depend on setValue having run, which onCreate does only when the singleton
     * exists.
     */
    private ProfileDataModel dataModels;
    /**
     * Country picked in the country dialog; while it is null, UpdateProfileRequest sends the
     * country already stored in the user data.
     */
    private CountryModel mFinalCountryModel;
    /**
     * State picked in the state dialog, or the first state of a newly picked country; while null,
     * the stored state id is sent.
     */
    private StateModel mFinalStateModel;
    /**
     * Favourite sport from prefill or the sport dialog; while null, an empty sport id is sent.
     */
    private ProfileSportsListModel mFinalFavSport;
    /**
     * Favourite team from prefill or the team dialog; it is reset to null when a sport of a
     * different id is picked, and an empty team id is sent while null.
     */
    private ProfielLeagueTeamModel mFinalFavourTeam;
    /**
     * Language from prefill or the language dialog; UpdateProfileRequest and updateProfile read
     * its abbreviation without a null check, so it must be set before saving.
     */
    private LanguageModel mFinalLanguage;
    /** Profile adapter instances to set data in spinners*/
    private CustomSpinnerProfileAdapter mCountrySpinnerAdapter;
    /**
     * Adapters are created once in setAdapter; the state and team adapters later get their lists
     * replaced when the country or sport changes, and they are not rebuilt.
     */
    private CustomSpinnerProfileAdapter mStateSpinnerAdapter, mFavTeamSpinnnerAdapter, mFavSportspinnnerAdapter, mLangaugeSpinnnerAdapter;
    /** Edittext value instances to store the data in string*/
    private String mUserName, mUserEmail, mFirstName, mLastName, mPhoneNum, mCountryId, mStateId, mFavSport, mFavLeague,
            imagePath, imageName,finalDate;
    /**
     * Shows the validation messages produced by isAllFieldValid.
     */
    private ErrorLayout mErrorLayout;

    /**
     * Set by the text watcher, the date setter and every selection dialog; the back arrow asks for
     * confirmation only while it is true.
     */
    private boolean isChangeProfile = false;

    /**
     * Calendar and day, month and year fields that seed the date picker: 18 years before today by
     * default, replaced by the stored birth date in setDate and updated in showDate.
     */
    private Calendar mCalendar;
    private int mDay;
    private int mMonth;
    private int mYear;

    /**
     * Shared by the five text fields; only afterTextChanged does anything, so any edit, even one
     * that restores the old text, counts as a change.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            isChangeProfile = true;
        }
    };


    /**
     * variables intialization
     */
    private int mCountryCount = 0;

    private int mFavSportsCount = 0;
    /**
     * File behind the image shown after a crop; its absolute path becomes imagePath, and a
     * non-null imagePath is what makes saving upload first.
     */
    private File finalFilePath;
    /**
     * Instance for scree height and width
     */
    private int mScreenHeight;
    /**
     * Width and height from DisplayUtil, kept for ShowPopupWindow.
     */
    private double mScreenWidth;

    /**
     * Set in onCreate before the view holder is built, because the holder's constructor passes
     * this field to TypefaceUtil.
     */
    private Context context;
    /**
     * Instance for Bitmap and Uri
     */
    private Uri selectedImage;
    /**
     * Owns the capture file Uri that the camera writes, the crop writes to and request 1002 reads
     * back.
     */
    private FileUploadUtil mFileUploadUtil;
    /**
     * Latest bitmap read in onActivityResult; after a crop it is passed to setImageOnView.
     */
    private Bitmap mPhotoBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_edit_profile_activity);
        context = this;
        // Needs context, which is assigned on the previous line.
        mFileUploadUtil = new FileUploadUtil(context);
        getScreenWidthandHeight();
        // The holder registers this activity as click listener for the save button, the photo and
        // the selection fields.
        editProfileViewHolder = new EditProfileViewHolder(findViewById(R.id.container_rl), this);

        setHeader();

        // Default picker date: the calendar is moved back 18 years so the picker opens at the
        // youngest allowed age unless a stored birth date replaces it.
        Locale locale = new Locale("en", "IN");
        mCalendar = Calendar.getInstance(locale);
        mCalendar.add(Calendar.YEAR, -18);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);

        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
        // Prefill, adapter creation and dataModels all depend on the singleton being present.
        if (ProfileDataModel.getInstance() != null) {
            setValue(ProfileDataModel.getInstance());
            // The watchers are attached after setValue, so the setText calls made during prefill
            // do not mark the profile as changed.
            setTextwatcher();
        }

    }

    /**
     * Covers only the free-text fields; the birth date and the selection fields set
     * isChangeProfile in their own handlers.
     */
    private void setTextwatcher() {
        editProfileViewHolder.mFirstnameEt.addTextChangedListener(textWatcher);
        editProfileViewHolder.mLastnameEt.addTextChangedListener(textWatcher);
        editProfileViewHolder.mUserEmailEt.addTextChangedListener(textWatcher);
        editProfileViewHolder.mUsernameEt.addTextChangedListener(textWatcher);
        editProfileViewHolder.mPhoneEt.addTextChangedListener(textWatcher);
    }
  /**
     * getScreenWidthandHeight () method will give the width and height of the mobile
     */
    private void getScreenWidthandHeight() {
        int[] dimens = new int[2];
        // probeScreenSize fills the array as width at index 0 and height at index 1.
        DisplayUtil.probeScreenSize(NewEditProfileActivity.this, dimens);
        mScreenWidth = dimens[0];
        mScreenHeight = dimens[1];
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * setValue is the method in which profile data's are set in widget.
     *
     * @param dataModel
     */
    private void setValue(ProfileDataModel dataModel) {
        // Stored even when null; each step below runs only when user data exists.
        dataModels = dataModel;
        if (dataModel != null && dataModel.getmUserData() != null) {
            if (dataModel.getmUserData().getmUserImageUrl() != null) {

                Utility.setImage(dataModel.getmUserData().getmUserImageUrl(), editProfileViewHolder.mUserProfileIv, NewEditProfileActivity.this);
            }
            // The adapters are built before the selection lookups below so that all five lists
            // exist by the time any dialog can open.
            setAdapter(dataModel);
            ProfileData profileData = dataModel.getmUserData();
            if (profileData != null) {
                // Moves the picker to the stored birth date and keeps the stored string in
                // finalDate, so an untouched birth date is sent back unchanged.
                setDate(profileData.getmDob());
                checkText(editProfileViewHolder.mFirstnameEt, profileData.getmFirstName());
                checkText(editProfileViewHolder.mLastnameEt, profileData.getmLastName());
                checkText(editProfileViewHolder.mUserEmailEt, profileData.getmUserMail());
                checkText(editProfileViewHolder.mUsernameEt, profileData.getmUsername());
                checkText(editProfileViewHolder.mPhoneEt, profileData.getmUserPhone());
                checkText(editProfileViewHolder.mDobEt, profileData.getmDob());


                // getFavSportSelectionIndex returns -1 when the stored sport id matches no sport,
                // and then neither the sport nor the team below is prefilled.
                int position = getFavSportSelectionIndex(dataModel, dataModel.getmUserData().getmFavouriteSportId());
                if (position != -1) {
                    mFinalFavSport = dataModel.getmSportsList().get(position);
                    checkText(editProfileViewHolder.mFavouriteSportSpnr, mFinalFavSport.getmSPortsDesc());
                }
                if (mFinalFavSport != null) {
                    // The team list is keyed by the stored sport id unless it is "0" or empty, in
                    // which case the first sport's id is used; the index comes from
                    // getFavTeamSelectionIndex, which falls back to 0, so an unmatched team id
                    // selects the first team in that list.
                    mFinalFavourTeam = dataModel.getSportteamList(!dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("0") && !dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("") ? dataModel.getmUserData().getmFavouriteSportId() : dataModel.getmSportsList().get(0).getmSportsId() + "").get(getFavTeamSelectionIndex(dataModel, dataModel.getmUserData().getmFavTeamId()));
                    checkText(editProfileViewHolder.mFavouriteTeamSpnr, mFinalFavourTeam.getmFavTeamName());
                }


                // A language preference not found in the list falls back to index 0, so the first
                // language is shown and later sent.
                mFinalLanguage = dataModel.getmLanguageList().get(getLanguageSelectionIndex(dataModel, dataModel.getmUserData().getmLanguagePreference()));
                checkText(editProfileViewHolder.mLanguageSpnr, mFinalLanguage.getmLanguageName());
            }
        }

    }

    /**
     * A null or empty birth date leaves the 18-years-ago default and a null finalDate; otherwise
     * DateTimeUtils parses the string into the calendar that seeds the picker.
     */
    private void setDate(String getmDob) {
        if (getmDob != null && !getmDob.equalsIgnoreCase("")) {
            finalDate = getmDob;
            mCalendar = DateTimeUtils.getLongDateFromString(getmDob);
            mYear = mCalendar.get(Calendar.YEAR);
            mMonth = mCalendar.get(Calendar.MONTH);
            mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Looks for the user's stored team id in the given list and returns its index; it returns 0
     * when the stored sport id is empty or no team matches.
     */
    protected int getFavTeamSelectionIndex(ArrayList<ProfielLeagueTeamModel> sportteamList, ProfileDataModel dataModel) {
        if (!dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("")) {
            for (int i = 0; i < sportteamList.size(); i++) {
                if ((sportteamList.get(i).getmFavTeamId() + "").equalsIgnoreCase(dataModel.getmUserData().getmFavTeamId()))
                    return i;
            }
        }
        return 0;
    }

    /**
     * Compares abbreviations ignoring case and returns the first match, or 0 when nothing matches.
     */
    private int getLanguageSelectionIndex(ProfileDataModel dataModel, String seletionStr) {
        for (int i = 0; i < dataModel.getmLanguageList().size(); i++) {
            if (dataModel.getmLanguageList().get(i).getmLanguageAbbrivation().equalsIgnoreCase(seletionStr))
                return i;
        }
        return 0;
    }

    /**
     * Searches the team list of the stored favourite sport, not of the sport currently picked, and
     * searches nothing when the stored id is "0" or empty; any miss returns 0.
     */
    private int getFavTeamSelectionIndex(ProfileDataModel dataModel,
                                         String selectionString) {
        if (!dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("0") && !dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("")) {
            for (int i = 0; i < dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId()).size(); i++) {
                if ((dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId()).get(i).getmFavTeamId() + "").equalsIgnoreCase(selectionString))
                    return i;
            }
        }
        return 0;
    }

    /**
     * Unlike the other lookups this one returns -1 on a miss, and setValue checks for -1 before
     * indexing the sports list.
     */
    private int getFavSportSelectionIndex(ProfileDataModel dataModel, String selectString) {
        for (int i = 0; i < dataModel.getmSportsList().size(); i++) {
            if ((dataModel.getmSportsList().get(i).getmSportsId() + "").equalsIgnoreCase(selectString))
                return i;
        }
        return -1;
    }

    /**
     * Searches the states of the country stored in the user data, comparing ids as strings, and
     * returns 0 on a miss.
     */
    private int getSateSelectionIndex(ProfileDataModel dataModel, String selectionString) {
        ArrayList<StateModel> mTempstateList = dataModel.getStateList(dataModel.getmUserData().getmCountery());
        for (int i = 0; i < mTempstateList.size(); i++) {
            if ((mTempstateList.get(i).getmStateId() + "").equalsIgnoreCase(selectionString)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Matches the country abbreviation ignoring case and returns 0 on a miss.
     */
    private int getCountrySelectionIndex(ProfileDataModel dataModel, String selectionString) {
        for (int i = 0; i < dataModel.getmCountryList().size(); i++) {
            if (dataModel.getmCountryList().get(i).getmCountryAbbrivation().equalsIgnoreCase(selectionString))
                return i;
        }
        return 0;

    }

    /**
     * Each adapter gets the same row layout and a SPINNER_* constant that tells
     * CustomSpinnerProfileAdapter which kind of list it shows.
     */
    private void setAdapter(ProfileDataModel dataModel) {
        mCountrySpinnerAdapter = new CustomSpinnerProfileAdapter<CountryModel>(context, R.layout.layout_durationlist_row, dataModel.getmCountryList(), true, SPINNER_COUNTRY);
        // The state list starts as the states of the stored country, matching the list that
        // getSateSelectionIndex searches.
        mStateSpinnerAdapter = new CustomSpinnerProfileAdapter<StateModel>(context, R.layout.layout_durationlist_row, dataModel.getStateList(dataModel.getmUserData().getmCountery()), true, SPINNER_STATE);
        mFavSportspinnnerAdapter = new CustomSpinnerProfileAdapter<ProfileSportsListModel>(context, R.layout.layout_durationlist_row, dataModel.getmSportsList(), true, SPINNER_FAV_SPORT);
        // The same sport choice as in setValue: the stored sport id unless it is empty or "0",
        // otherwise the first sport's id, which requires a non-empty sports list.
        mFavTeamSpinnnerAdapter = new CustomSpinnerProfileAdapter<ProfielLeagueTeamModel>
                (context, R.layout.layout_durationlist_row, dataModel.
                        getSportteamList(!dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("") && !dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("0") ? dataModel.getmUserData().getmFavouriteSportId() : "" + dataModel.getmSportsList().get(0).getmSportsId()), true, SPINNER_FAV_TEAM);
        mLangaugeSpinnnerAdapter = new CustomSpinnerProfileAdapter<LanguageModel>(context, R.layout.layout_durationlist_row, dataModel.getmLanguageList(), true, SPINNER_LANGUAGE);

    }




    /**
     * getAddress() method to get the Address of the user
     *
     * @param mStateId  user state id
     * @param country   user country name
     */
    private String getAddress(String mStateId, String country) {

        // mStateId is parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException; a match returns country and state name joined by a comma, for
        // example a state id "12" found in the list gives its country, a comma and its name, and
        // no match gives "".
        for (StateModel mStateModels : ProfileDataModel.getInstance().getStateList(country)) {
            if (mStateModels.getmStateId() == Integer.parseInt(mStateId)) {
                return mStateModels.getmCountery() + "," + mStateModels.getmStateName();
            }
        }
        return "";

    }

    /** set data to the edittext widgets if data is not null*/
    private void checkText(EditText editText, String data) {
        // Null or empty data leaves the field's current text, so this cannot clear a field;
        // clearing the team is done with setText directly.
        if (data != null && !data.equalsIgnoreCase("")) {
            editText.setText(data);
        }
    }


    /**set header style and text*/
    private void setHeader() {

        // The header gets a back arrow, the edit profile title and no right icon.
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.EDIT_PROFILE, 0);
        mHeaderLayout.setListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With unsaved edits the user confirms before leaving; DialogUtil puts the Dialog
                // in the clicked view's tag, which is how the OK handler dismisses it before
                // finishing.
                if (isChangeProfile) {
                    DialogUtil.showOkCancelDialog(context, getResources().getString(R.string.sure_changes_omit), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog dialog = (Dialog) v.getTag();
                            dialog.dismiss();
                            finish();
                        }
                    });

                } else {
                    finish();
                }

            }
        }, null);
    }


    /** used by other activity to lunch this activity*/
    public static Intent getIntent(Context context) {
        // Intent that starts this screen; the screen reads its data from the ProfileDataModel
        // singleton, not from intent extras.
        Intent intent = new Intent(context, NewEditProfileActivity.class);
        return intent;
    }


    /**
     * Shows the popup window as a drop down below the given view.
     *
     * @param v
     * @param popupWindow
     */
    private void ShowPopupWindow(View v, PopupWindow popupWindow) {
        // The popup is shown as a drop-down directly below v, with the default offsets.
        int leftPadding = (int) Math.round(mScreenWidth * 0.00925925);
        int topPadding = (int) Math.round(mScreenWidth * 0.09259259);
        popupWindow.showAsDropDown(v);
    }

    /***
     * Click events handles here
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches the clicks registered in EditProfileViewHolder, keyed on view id.
        switch (v.getId()) {
            case R.id.login_btn:
                // Validation fills mFirstName and the other m* strings; with a picked image the
                // profile update continues in uploadFinishedListener after the upload, otherwise
                // it is sent at once without an image.
                if (isAllFieldValid()) {
                    if (imagePath != null) {
                        uploadImage();
                    } else {
                        UpdateProfileRequest(null);
                    }
                }
                break;
            case R.id.user_profile_iv:

                Utility.hideSoftKeyboard(editProfileViewHolder.mFirstnameEt);
                // ConfirmationActivity is asked to offer photo sources; its answer returns as
                // request 1021 with a result extra of CAMERA or GALLERY.
                Intent intentgn = new Intent(this, ConfirmationActivity.class);
                intentgn.putExtra("ASK_FOR", "TAKE_PHOTO");
                startActivityForResult(intentgn, 1021);
                break;

            case R.id.country_spnr:
                showCountrySelDialog();
                break;
            case R.id.state_spnr:
                showStateSelDialog();
                break;

            case R.id.dob_et:
                SessionParam mSessionParams = new SessionParam(getApplicationContext());

                // When the saved language is not "English", the default locale and resources are
                // switched to "en" before the date picker is built. Closing the picker switches
                // them back to "mx". Both places must be changed together.
                if (!mSessionParams.mLanguagePreference.equalsIgnoreCase("English"))
                {
                    String languageToLoad="en";
                    Locale myLocale = new Locale(languageToLoad);
                    Locale.setDefault(myLocale);
                    Configuration config = new Configuration();
                    config.locale = myLocale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());
                }
                // Uses the deprecated managed dialog, so the framework calls onCreateDialog with
                // 999 only the first time and then reuses that dialog.
                showDialog(999);
                break;

            case R.id.favourite_sport_spnr:
                showFavSportSelDialog();
                break;
            case R.id.favourite_team_spnr:
                showFavTeamSelDialog();
                break;
            case R.id.language_spnr:
                showLanguageSelDialog();
                break;


            default:
                break;
        }

    }
 /**
     * Sends the profile update, storing the uploaded image url if there is one
     *
     * @param imageUpload
     */
    private void UpdateProfileRequest(ImageUpload imageUpload) {
        // The sport id is turned into a string; team, country and state ids are sent as strings
        // too, with the stored country and state used when none was picked.
        mFavSport = mFinalFavSport != null ? mFinalFavSport.getmSportsId() + "" : "";
        mFavLeague = mFinalFavourTeam != null ? mFinalFavourTeam.getmFavTeamId() : "";
        // Without a picked country or state, the stored ones are kept.
        mCountryId = mFinalCountryModel != null ? mFinalCountryModel.getmCountryAbbrivation() : ProfileDataModel.getInstance().getmUserData().getmCountery();
        mStateId = mFinalStateModel != null ? mFinalStateModel.getmStateId() + "" : ProfileDataModel.getInstance().getmUserData().getmStateId();

        // The language preference is written to the singleton and the session before the request,
        // so it is kept even if the server rejects the update.
        ProfileDataModel.getInstance().getmUserData().setmLanguagePreference(mFinalLanguage.getmLanguageAbbrivation());
        SessionParam param = new SessionParam(context);
        param.setmLanguage(mFinalLanguage.getmLanguageAbbrivation());

        // The session image is replaced only when the upload returned a media URL.
        if (imageUpload != null && imageUpload.getmMediaUrl() != null) {
            param.setmImage(imageUpload.getmMediaUrl());
        }
        // Sends the values that isAllFieldValid read, which is why validation must run before this
        // method.
        updateProfile(mFirstName, mLastName, finalDate, mPhoneNum, mUserEmail, mUserName, mCountryId, mStateId,
                mFavSport, mFavLeague);
    }
    /**Uploads the selected image to the server*/
    protected void uploadImage() {

        // Uploads the file at imagePath under imageName, authorised with the session key; its
        // result is passed to uploadFinishedListener.
        MultiPartUpload multiPartUpload = new MultiPartUpload(imagePath, imageName, uploadFinishedListener, new SessionParam(context)
                .loginSessionKey);
        multiPartUpload.setDialog(DialogUtil.createProgressDialog(context, 0));

    }

    UploadFinishedListener uploadFinishedListener = new UploadFinishedListener() {

        @Override
        public void uploadListener(String result) {
            // A null result or a JSON error still sends the profile, just without an image; a
            // result the parser rejects shows the server's Error text instead and, on OK, finishes
            // with RESULT_OK without sending the profile.
            if (result != null)
                try {
                    BaseParser baseParser = new BaseParser();
                    if (baseParser.parse(result)) {
                        Log.d("UPLOADJSON", result.toString());
                        // The upload response carries a Data object whose ImageServerPath,
                        // MediaGUID and ImageName become the ImageUpload passed on to the profile
                        // update.
                        JSONObject jsonData = new JSONObject(result)
                                .getJSONObject("Data");
                        String ImageName = jsonData.optString("ImageName");
                        String MediaGUID = jsonData.optString("MediaGUID");
                        String imageServerPath = jsonData.optString("ImageServerPath");

                        ImageUpload imageUpload = new ImageUpload(imageServerPath, MediaGUID, ImageName);
                        UpdateProfileRequest(imageUpload);

                    } else {

                        DialogUtil.showOkDialog(context, baseParser.getResponseObject().optString("Error"), new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                final Dialog mDailog = (Dialog) v.getTag();
                                mDailog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    UpdateProfileRequest(null);
                }
            else {
                UpdateProfileRequest(null);
            }

        }
    };

    /***
     * Return from Camera or gallery activity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Hides the keyboard on every return, whatever the request code.
        Utility.hideSoftKeyboard(editProfileViewHolder.mDobEt);
        // Request codes: 1021 returns from the camera or gallery chooser, 1001 from the camera,
        // 1022 from the gallery pick, and 1002 loads the crop from the capture file into the view.
        switch (requestCode) {
            case 1001:

                // Request 1001: the camera wrote to the capture Uri, so the bitmap is read from
                // there rather than from the result intent.
                selectedImage = mFileUploadUtil.getCaptureImageUri();
                try {
                    mPhotoBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

                    try {
                        // The rotation comes from Utility.normalizeRotation on the file path; any
                        // failure while rotating is ignored and the unrotated bitmap is kept.
                        int angle = Utility.normalizeRotation(selectedImage.getPath());
                        Utility.showLog("Angle " + angle);
                        Matrix mat = new Matrix();
                        mat.postRotate(angle);
                        // createBitmap applies the matrix with filtering; with an angle of 90, for
                        // example, a 400 by 300 bitmap becomes 300 by 400.
                        mPhotoBitmap = Bitmap.createBitmap(mPhotoBitmap, 0, 0, mPhotoBitmap.getWidth(), mPhotoBitmap.getHeight(), mat, true);

                    } catch (Exception e) {
                    }

                    // The crop starts from the capture Uri itself, not from the rotated bitmap
                    // held in memory.
                    mFileUploadUtil.startCropImageActivity(mFileUploadUtil.getCaptureImageUri());


                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case 1002:
                if (data != null) {

                    try {
                        // Request 1002 needs only a non-null intent; the cropped image is read
                        // from the capture Uri, and if reading fails the previous mPhotoBitmap is
                        // passed on.
                        mPhotoBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), mFileUploadUtil.getCaptureImageUri());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setImageOnView(mPhotoBitmap);
                }
                break;
            case 1021:
                // -1 is the value of RESULT_OK; a result extra other than CAMERA or GALLERY,
                // compared ignoring case, does nothing.
                if (-1 == resultCode && data != null) {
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
                    // The picked image is cropped into the capture file, which case 1002 reads.
                    selectedImage = data.getData();
                    try {
                        mFileUploadUtil.performCropImage(selectedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

    }

    private void decodeGoogleURI() {
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion == 22) {
            try {
                if (selectedImage != null && selectedImage.toString().length() > 0) {
                    String uriID = selectedImage.toString();
                    if (uriID.contains("com.google.android.apps.photos.contentprovider")) {
                        String[] ids = selectedImage.toString().split("/1/");
                        uriID = ids[1];
                    }


                    uriID = uriID.contains("/ACTUAL") ? uriID.replace("/ACTUAL", "").toString() : uriID;
                    uriID = URLDecoder.decode(uriID, "UTF-8");
                    selectedImage = Uri.parse(uriID);
                }
            } catch (UnsupportedEncodingException e) {
            } catch (Exception e) {
            }
        }

    }

    /***
     * Open the camera to capture an image
     */
    private void takePhotoByCamera() {
        // Starts the camera with request 1001 only when some activity handles image capture;
        // otherwise it shows the permission_denied toast.
        if (isIntentAvailable1(context))
            mFileUploadUtil.dispatchTakePictureIntent(1001);
        else
            Utility.ShowToast(context.getResources().getString(R.string.permission_denied), context);

    }

    /**
     * Asks the PackageManager for activities matching ACTION_IMAGE_CAPTURE with MATCH_DEFAULT_ONLY
     * and is true when there is at least one.
     */
    private boolean isIntentAvailable1(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /***
     *    Method for select image from gallery or other source
     */
    private void takePhotofromGallery() {
        // Below API 19 it uses GET_CONTENT for any image, otherwise ACTION_PICK on external media
        // images; both return as request 1022.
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

    /***
     * Set image view after crop and from gallery/camera
     *
     * @param mTempBitmap
     */


    private void setImageOnView(Bitmap mTempBitmap) {
        // A bitmap is turned into a Uri by getImageUri and then into a file path by
        // getRealPathFromURI; the view shows that file decoded again, and the path is kept for the
        // upload.
        if (mTempBitmap != null) {

            finalFilePath = new File(getRealPathFromURI(getImageUri(context, mTempBitmap)));
            Bitmap bm = BitmapFactory.decodeFile(finalFilePath.getAbsolutePath());
            editProfileViewHolder.mUserProfileIv.setImageBitmap(bm);
            Utility.showLog(finalFilePath.getAbsolutePath());
            imagePath = finalFilePath.getAbsolutePath();
            // The substring starts at the last slash, so the name keeps it: a path ending in
            // "/pics/a.jpg" gives "/a.jpg".
            imageName = imagePath.substring(finalFilePath.getAbsolutePath().lastIndexOf("/"));
        } else {
            // A null bitmap means the image could not be read, and the user is asked for a smaller
            // image.
            Utility.ShowToast("Please select image less than 2MB", context);
        }
    }


    /* select country from spinner.*/
    private void showCountrySelDialog() {
        // mFinalCountryModel is dereferenced for the initial selection, so it must be set before
        // this dialog opens.
        final Dialog dialog = new Dialog(NewEditProfileActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mCountrySpinnerAdapter);
        lv.setSelection(getCountrySelectionIndex(dataModels, mFinalCountryModel.getmCountryAbbrivation()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isChangeProfile = true;
                CountryModel models = (CountryModel) parent.getItemAtPosition(position);
                mFinalCountryModel = models;
                // A new country replaces the state list and preselects its first state, which
                // requires that country to have at least one state.
                mStateSpinnerAdapter.setList(dataModels.getStateList(models.getmCountryAbbrivation()));
                mFinalStateModel = dataModels.getStateList(models.getmCountryAbbrivation()).get(0);
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

/**Show dialog to select State of USer*/
    private void showStateSelDialog() {
        // mFinalStateModel is dereferenced for the initial selection, so a state must already be
        // set.
        final Dialog dialog = new Dialog(NewEditProfileActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mStateSpinnerAdapter);
        lv.setSelection(getSateSelectionIndex(dataModels, mFinalStateModel.getmStateId() + ""));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isChangeProfile = true;
                StateModel models = (StateModel) parent.getItemAtPosition(position);
                mFinalStateModel = models;
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The list scrolls to the current sport only when one is set; otherwise it opens at the top.
     */
    private void showFavSportSelDialog() {
        final Dialog dialog = new Dialog(NewEditProfileActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mFavSportspinnnerAdapter);
        if (mFinalFavSport != null)
            lv.setSelection(getFavSportSelectionIndex(dataModels, mFinalFavSport.getmSportsId() + ""));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                isChangeProfile = true;
                mFinalFavSport = (ProfileSportsListModel) parent.getItemAtPosition(position);
                checkText(editProfileViewHolder.mFavouriteSportSpnr, mFinalFavSport.getmSPortsDesc());

                // Changing the sport replaces the team list and clears a team of another sport.
                mFavTeamSpinnnerAdapter.setList(dataModels.getSportteamList(mFinalFavSport.getmSportsId() + ""));
                if (mFinalFavourTeam != null && !(mFinalFavourTeam.getmSportsId() + "").equals(mFinalFavSport.getmSportsId() + "")) {
                    mFinalFavourTeam = null;
                    editProfileViewHolder.mFavouriteTeamSpnr.setText("");
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The initial scroll position is looked up through getFavTeamSelectionIndex, which searches
     * the stored sport's teams.
     */
    private void showFavTeamSelDialog() {
        final Dialog dialog = new Dialog(NewEditProfileActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mFavTeamSpinnnerAdapter);
        if (mFinalFavourTeam != null)
            lv.setSelection(getFavTeamSelectionIndex(dataModels, mFinalFavourTeam.getmFavTeamId() + ""));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isChangeProfile = true;
                mFinalFavourTeam = (ProfielLeagueTeamModel) parent.getItemAtPosition(position);
                checkText(editProfileViewHolder.mFavouriteTeamSpnr, mFinalFavourTeam.getmFavTeamName());
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The language field is made invisible in the view holder but still receives clicks;
     * mFinalLanguage must be set before this dialog opens.
     */
    private void showLanguageSelDialog() {
        final Dialog dialog = new Dialog(NewEditProfileActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.dialog_main, null);
        ListView lv = (ListView) view.findViewById(R.id.custom_list);
        lv.setAdapter(mLangaugeSpinnnerAdapter);
        lv.setSelection(getLanguageSelectionIndex(dataModels, mFinalLanguage.getmLanguageAbbrivation()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isChangeProfile = true;
                mFinalLanguage = (LanguageModel) parent.getItemAtPosition(position);
                checkText(editProfileViewHolder.mLanguageSpnr, mFinalLanguage.getmLanguageName());
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }



    /**
     * Call for updating the Profile data
     * @param first_name
     * @param last_name
     * @param dob
     * @param phone_no
     * @param email
     * @param user_name
     * @param country
     * @param state_id
     * @param favourite_sport_id
     * @param favourite_team_id
     */
    private void updateProfile(String first_name,String last_name,String dob, String phone_no, String email, String
            user_name,String country,String state_id,String favourite_sport_id, String favourite_team_id) {
        // HTTPRequest builds the JSON body, which also carries the current language abbreviation;
        // the post to my_profile/update_profile uses request code 34, the code onResponse handles.
        HTTPRequest httpRequest = new HTTPRequest();

        String Json = httpRequest.getUpdateProfileJson(first_name, last_name, dob, phone_no,
                email, user_name, country, state_id, favourite_sport_id, favourite_team_id,mFinalLanguage.getmLanguageAbbrivation());

        HttpConnector httpConnector =
                new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        httpConnector.executeAsync("my_profile/update_profile", 34,
                "post",
                false, Json.toString(), null, 1, true);
    }
 /**
     * Validate all edittext to make profile creation
     */
    private boolean isAllFieldValid() {
        // Fields are checked in order and only the first failure is shown; first name and email go
        // to ValidationUtil, the username needs at least four characters, for example "abc" fails
        // and "abcd" passes, and the phone must be empty or exactly ten characters; the last name
        // is not checked.
        boolean flag = false;
        // All five values are read before any check, so the m* fields change even when validation
        // fails.
        mFirstName = editProfileViewHolder.mFirstnameEt.getText().toString().trim();
        mLastName = editProfileViewHolder.mLastnameEt.getText().toString().trim();
        mUserEmail = editProfileViewHolder.mUserEmailEt.getText().toString().trim();
        mUserName = editProfileViewHolder.mUsernameEt.getText().toString().trim();
        mPhoneNum = editProfileViewHolder.mPhoneEt.getText().toString().trim();
        if (!ValidationUtil.isValidFirstName(mFirstName)) {

            mErrorLayout.showError("Por favor ingresa tu nombre completo.", true);
        } else if (!ValidationUtil.isValidEmail(mUserEmail)) {
            mErrorLayout.showError("Por favor ingresa tu correo.", true);
        }
        else if (mUserName.length() <= 3) {
            mErrorLayout.showError("Por favor ingresa tu nombre de usuario.", true);
        } else if (mPhoneNum.length() == 0 || mPhoneNum.length() == 10) {
            flag = true;

        }else{
            mErrorLayout.showError("Tu telefono debe de ser 10n\ufffdmeros de largo.", true);
        }
        return flag;
    }
/**
     * @param id: create dialog when you are click on DOB to show date picker
     */
    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            // Dialog id 999 is the birth date picker requested from onClick.
            case 999:
                mCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG,
                        Locale.ENGLISH);
                SessionParam mSessionParams = new SessionParam(getApplicationContext());

                // The same switch to English as in onClick; it runs when the dialog is first
                // created.
                if (!mSessionParams.mLanguagePreference.equalsIgnoreCase("English"))
                {
                    String languageToLoad="en";
                    Locale myLocale = new Locale(languageToLoad);
                    Locale.setDefault(myLocale);
                    Configuration config = new Configuration();
                    config.locale = myLocale;
                    getBaseContext().getResources().updateConfiguration(config,
                            getBaseContext().getResources().getDisplayMetrics());
                }

                // The picker takes a zero-based month, which mMonth holds after onCreate and
                // setDate.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, myDateListener, mYear, mMonth,
                        mDay);
                // Dismissing the picker, with or without a chosen date, calls changeLang, which
                // sets the locale back from the saved preference.
                datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        changeLang();
                    }
                });
                return datePickerDialog;


        }
        return null;

    }

    /**
     * The picker reports a zero-based month, so one is added before showDate.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
        public void onDateSet(DatePicker arg0,
                              int year, int month, int day) {
            showDate(year, month+1, day);
            SessionParam mSessionParams = new SessionParam(getApplicationContext());

            // With a non-English preference the locale goes back to "mx" as soon as a date is set,
            // before the dismiss listener runs changeLang.
            if (!mSessionParams.mLanguagePreference.equalsIgnoreCase("English"))
            {
                String languageToLoad="mx";
                Locale myLocale = new Locale(languageToLoad);
                Locale.setDefault(myLocale);
                Configuration config = new Configuration();
                config.locale = myLocale;
                getBaseContext().getResources().updateConfiguration(config,
                        getBaseContext().getResources().getDisplayMetrics());
            }

            }
        };

    /**
         * Sets the date selected by the user on the edittext if the user is at least 18 years old
         * @param year
         * @param month 1-based month
         * @param day
         */

        private boolean isDateSelectedPast=true;
        /**
         * The calendar is set with month minus one because showDate receives a one-based month; a
         * date giving an age under 18 only shows a toast and stores nothing.
         */
        private void showDate(int year,int month, int day) {
        Calendar mCalendar=Calendar.getInstance();
        Calendar currentCal=Calendar.getInstance();
        mCalendar.set(year, month-1, day);

        int age=getAge(mCalendar,currentCal);
        if(age<18){
            Utility.ShowToast("Your age must atleast 18 years",context);
        } else {
            isDateSelectedPast=false;
        mYear=year;mDay=day;mMonth=month;
        // finalDate is the string sent to the server and shown in the field, and it marks the
        // profile as changed.
        finalDate=DateTimeUtils.getStringFromCalendar(mCalendar);
        isChangeProfile = true;
        checkText(editProfileViewHolder.mDobEt, finalDate);

        }
    }
        /**
         * The age is the difference in years, less one when this year's birthday has not come yet:
         * born in month 5 on day 20 and checked in month 5 on day 10, eighteen years later, gives
         * 17.
         */
        private int getAge( Calendar dob , Calendar today) {
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if(today.get(Calendar.MONTH) <dob.get(Calendar.MONTH)) {
            age--;
        } else if (today.get(Calendar.MONTH) ==dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        Log.i("AGE", "Age :"+age);
        return age ;
    }



    /**
     * Check the response  are fetched from the server for different requests.
     */
    @Override
    public void onResponse(int requestCode, int statusCode, String json) {
        // Only request 34 is handled; on success the sent values are copied into the singleton
        // user data, the locale is restored and the OK button ends the screen with RESULT_OK,
        // while on failure the message is shown and the screen stays open with the singleton
        // unchanged.
        switch (requestCode) {
            case 34:
                BaseParser baseParser = new BaseParser();
                if (baseParser.parse(json)) {
                    ProfileDataModel.getInstance().getmUserData().setmCountery(mCountryId);
                    ProfileDataModel.getInstance().getmUserData().setmStateId(mStateId);
                    ProfileDataModel.getInstance().getmUserData().setmFavouriteSportId( mFavSport);
                    ProfileDataModel.getInstance().getmUserData().setmFavTeamId( mFavLeague);
                    ProfileDataModel.getInstance().getmUserData().setmFirstName( mFirstName);
                    ProfileDataModel.getInstance().getmUserData().setmLastName( mLastName);
                    ProfileDataModel.getInstance().getmUserData().setmUserMail( mUserEmail);
                    ProfileDataModel.getInstance().getmUserData().setmUsername( mUserName);
                    ProfileDataModel.getInstance().getmUserData().setmUserPhone( mPhoneNum);
                    ProfileDataModel.getInstance().getmUserData().setmDob( finalDate);
                    changeLang();

                    DialogUtil.showOkDialog(context, baseParser.getMessage(), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final Dialog mDailog = (Dialog) v.getTag();
                            mDailog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    DialogUtil.showOkDialog(context, baseParser.getMessage(), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            final Dialog mDailog = (Dialog) v.getTag();
                            mDailog.dismiss();

                        }
                    });
                }
                break;
        }
    }

    /**
     * Nothing is done when a request is interrupted.
     */
    @Override
    public void onCancel(boolean isInterruped) {

    }

    /**
     * Picks "en" for an English preference and "mx" for anything else, so the non-empty check
     * always passes; it sets the default Locale and updates the base context's resources.
     */
    public void changeLang()
     {
         SessionParam mSessionParams=new SessionParam(context);
         String languageToLoad;
         if(mSessionParams.mLanguagePreference.equalsIgnoreCase("English"))
            languageToLoad="en";
         else
             languageToLoad="mx";
         if(!languageToLoad.equalsIgnoreCase(""))
         {
             Locale myLocale = new Locale(languageToLoad);
             Locale.setDefault(myLocale);
             Configuration config = new Configuration();
             config.locale = myLocale;
             getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
         }
    }



    /**
     * Inner class :
     * This class is used to define widgets reference.
     */
    public class EditProfileViewHolder {
        public RelativeLayout mContainerRl;
        public ScrollView mScrollViewSv;
        public ImageView mUserProfileIv;
        public EditText mLastnameEt;
        public EditText mFirstnameEt;
        public EditText mUserEmailEt;
        public EditText mUsernameEt;
        public EditText mDobEt;
        public EditText mPhoneEt;
        public EditText mLanguageSpnr;
        public EditText mFavouriteSportSpnr;
        public EditText mFavouriteTeamSpnr;
        public Button mLoginBtn;
        public RelativeLayout mErrorRl;
        public ImageView mCountryIv;
        public ImageView mFavouriteSportIv;
        public ImageView mFavouriteTeamIv;
        public ImageView mLanguageIv;

        /**
         * Looks up the widgets under the given view, applies the regular font and sends taps on
         * the save button, date field, selection fields and photo to the listener.
         */
        public EditProfileViewHolder(View view, View.OnClickListener listener) {

            mContainerRl = (RelativeLayout) view.findViewById(R.id.container_rl);
            mScrollViewSv = (ScrollView) view.findViewById(R.id.scrollView_sv);
            mUserProfileIv = (ImageView) view.findViewById(R.id.user_profile_iv);
            mFirstnameEt = (EditText) view.findViewById(R.id.firstname_et);
            mLastnameEt = (EditText) view.findViewById(R.id.lastname_et);

            mUserEmailEt = (EditText) view.findViewById(R.id.gameName_et);
            mUsernameEt = (EditText) view.findViewById(R.id.username_et);
            mDobEt = (EditText) view.findViewById(R.id.dob_et);
            mPhoneEt = (EditText) view.findViewById(R.id.phone_et);
            mLanguageSpnr = (EditText) view.findViewById(R.id.language_spnr);
            mLanguageSpnr.setVisibility(View.INVISIBLE);

            TypefaceUtil.SetFontToEdittext(context, mFirstnameEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mLastnameEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mUserEmailEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mUsernameEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mDobEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mPhoneEt, TypefaceUtil.REGULAR);
            TypefaceUtil.SetFontToEdittext(context, mLanguageSpnr, TypefaceUtil.REGULAR);



            mFavouriteSportSpnr = (EditText) view.findViewById(R.id.favourite_sport_spnr);


            mFavouriteTeamSpnr = (EditText) view.findViewById(R.id.favourite_team_spnr);


            mLoginBtn = (Button) view.findViewById(R.id.login_btn);
            TypefaceUtil.SetFontToButton(context, mLoginBtn, TypefaceUtil.REGULAR);


            mLoginBtn.setOnClickListener(listener);
            mDobEt.setOnClickListener(listener);
            mFavouriteSportSpnr.setOnClickListener(listener);
            setEditableFalse(mFavouriteSportSpnr);
            mFavouriteTeamSpnr.setOnClickListener(listener);
            setEditableFalse(mFavouriteTeamSpnr);
            mLanguageSpnr.setOnClickListener(listener);
            setEditableFalse(mLanguageSpnr);
            mUserProfileIv.setOnClickListener(listener);
        }
    }

    /**
     * Making the field non-focusable stops the keyboard from opening and lets a tap reach the
     * click listener, which opens the matching dialog or picker.
     */
    public void setEditableFalse(EditText mSpinnerEdittext) {
        mSpinnerEdittext.setFocusable(false);
        mSpinnerEdittext.setFilterTouchesWhenObscured(false);
    }

}
