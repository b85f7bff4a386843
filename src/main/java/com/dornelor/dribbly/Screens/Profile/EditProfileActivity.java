/*
 * Runs the edit-profile screen: it fills a form from the shared ProfileDataModel singleton, lets
 * the user change the text fields, birth date and five spinners, and posts the result to the
 * server. The spinners cascade, so picking a country reloads the state list and changing the
 * favourite sport reloads the team list, each matched back to the stored ids. On submit,
 * isAllFieldValid copies the text fields into member fields, and onClick reads the spinner
 * selections into more fields before updateProfile sends them. When the reply under request code
 * 34 parses as a success, those same fields are written back into the singleton and the screen
 * closes after an OK dialog.
 */
package com.dornelor.dribbly.Screens.Profile;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.dribbly.R;
import com.dornelor.Utility.DateTimeUtils;
import com.dornelor.Utility.Utility;
import com.dornelor.Widgets.DialogUtil;
import com.dornelor.dribbly.Adapter.CustomSpinnerProfileAdapter;
import com.dornelor.dribbly.Base.BaseActivity;
import com.dornelor.dribbly.Parser.BaseParser;
import com.dornelor.dribbly.Screens.ErrorLayout;
import com.dornelor.dribbly.Screens.Header.HeaderNavigationLayout;
import com.dornelor.dribbly.model.CountryModel;
import com.dornelor.dribbly.model.ProfielLeagueTeamModel;
import com.dornelor.dribbly.model.ProfileData;
import com.dornelor.dribbly.model.ProfileDataModel;
import com.dornelor.dribbly.model.ProfileSportsListModel;
import com.dornelor.dribbly.model.StateModel;
import com.dornelor.dribbly.server.HTTPRequest;
import com.dornelor.dribbly.server.HttpConnector;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The activity is its own click listener for the view holder and its own HTTP response listener,
 * so button taps and server replies both land in this class.
 */
public class EditProfileActivity extends BaseActivity implements View.OnClickListener, HttpConnector.HttpResponseListener {

    private Context context;
    private EditProfileViewHolder editProfileViewHolder;
    private HeaderNavigationLayout mHeaderLayout;
    private CustomSpinnerProfileAdapter mCountrySpinnerAdapter;
    private CustomSpinnerProfileAdapter mStateSpinnerAdapter;
    private CustomSpinnerProfileAdapter mFavSportspinnnerAdapter;
    private CustomSpinnerProfileAdapter mFavTeamSpinnnerAdapter;
    private CustomSpinnerProfileAdapter mLangaugeSpinnnerAdapter;
    /**
     * Passed as the last argument when setAdapter builds each spinner adapter, one code per
     * spinner.
     */
    private final int SPINNER_COUNTRY = 1, SPINNER_STATE = 2, SPINNER_FAV_SPORT = 3, SPINNER_FAV_TEAM = 4, SPINNER_LANGUAGE = 5;
    /**
     * The values below hold what was validated and selected at submit time, so onResponse can
     * write exactly the sent values back to the shared model.
     */
    private String mFirstName;
    private String mLastName;
    private String mUserEmail;
    private String mUserName;
    private String mPhoneNum;
    private String mCountryId;
    private String mStateId;
    private String mFavSport;
    private String mFavLeague;
    private ErrorLayout mErrorLayout;

    /**
     * Initial year, month and day offered by the date picker: onCreate seeds them from today,
     * setDate from the stored birth date, and showDate from the last accepted pick.
     */
    private Calendar mCalendar;
    private int mYear, mMonth, mDay;
    /**
     * Birth date string sent by updateProfile and stored on success; it starts as the stored value
     * and changes only when showDate accepts a pick.
     */
    private String finalDate;
    private int mCountryCount = 0;
    private int mFavSportsCount = 0;
    private boolean mValuesSet = false;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_activity);
        context = this;
        // The view holder hooks the submit button and the birth-date field to this activity, so
        // both reach onClick.
        editProfileViewHolder = new EditProfileViewHolder(findViewById(R.id.container_rl), this);
        setHeader();
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH) - 1;
        mErrorLayout = new ErrorLayout(findViewById(R.id.container_rl));
    }

    @Override
    protected void onStart () {
        super.onStart();
        // The form is filled from the shared model only the first time the screen becomes
        // visible, so edits in progress are kept when the user returns to it.
        if (!mValuesSet && null != ProfileDataModel.getInstance()) {
            setValue(ProfileDataModel.getInstance());
            mValuesSet = true;
        }
    }

    private void setValue (final ProfileDataModel dataModel) {
        // Adapters must be built before setSpinner runs, because setSpinner attaches these exact
        // adapter instances to the spinners.
        setAdapter(dataModel);
        ProfileData profileData = dataModel.getmUserData();
        if (null != profileData) {
            // The birth date string goes to setDate before being shown, so the picker opens on the
            // stored date rather than on today.
            setDate(profileData.getmDob());
            checkText(editProfileViewHolder.mFirstnameEt, profileData.getmFirstName());
            checkText(editProfileViewHolder.mLastnameEt, profileData.getmLastName());
            checkText(editProfileViewHolder.mUserEmailEt, profileData.getmUserMail());
            checkText(editProfileViewHolder.mUsernameEt, profileData.getmUsername());
            checkText(editProfileViewHolder.mPhoneEt, profileData.getmUserPhone());
            checkText(editProfileViewHolder.mDobEt, profileData.getmDob());
        }
        setSpinner(dataModel);
    }

    private void setDate (String dob) {
        finalDate = dob;
        // The parsed Calendar replaces the one from onCreate and supplies the year, month and day
        // used when the picker dialog is created.
        mCalendar = DateTimeUtils.getLongDateFromString(dob);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH);
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    private void setSpinner (final ProfileDataModel dataModel) {
        mCountryCount = 0;
        editProfileViewHolder.mCountrySpnr.setAdapter(mCountrySpinnerAdapter);
        // The selection is posted to the spinner's message queue, so it runs after the adapter is
        // attached and the current UI work finishes, not inside this call.
        editProfileViewHolder.mCountrySpnr.post(new Runnable() {
            @Override
            public void run () {
                editProfileViewHolder.mCountrySpnr.setSelection(getCountrySelectionIndex(dataModel));
            }
        });
        editProfileViewHolder.mCountrySpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {
                // Each country selection swaps the state adapter's list for that country's states
                // and selects the stored state id in it, falling back to index 0 when the id is
                // absent.
                CountryModel countryModel = (CountryModel) adapterView.getItemAtPosition(i);
                ArrayList<StateModel> stateList = dataModel.getStateList(countryModel.getmCountryAbbrivation());
                mStateSpinnerAdapter.setList(stateList);
                editProfileViewHolder.mStateSpnr.setSelection(getSateSelectionIndex(stateList, dataModel));

            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {

            }
        });

        editProfileViewHolder.mStateSpnr.setAdapter(mStateSpinnerAdapter);
        editProfileViewHolder.mStateSpnr.post(new Runnable() {
            @Override
            public void run () {
                editProfileViewHolder.mStateSpnr.setSelection(getSateSelectionIndex(dataModel));
            }
        });

        editProfileViewHolder.mStateSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {

            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {

            }
        });
        // The counter is reset on every call, so the first selection callback after each call
        // is skipped. This leaves the team list built in setAdapter in place until the
        // user actually changes the sport.
        mFavSportsCount = 0;
        editProfileViewHolder.mFavouriteSportSpnr.setAdapter(mFavSportspinnnerAdapter);
        editProfileViewHolder.mFavouriteSportSpnr.post(new Runnable() {
            @Override
            public void run () {
                editProfileViewHolder.mFavouriteSportSpnr.setSelection(getFavSportSelectionIndex(dataModel));
            }
        });

        editProfileViewHolder.mFavouriteSportSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {
                // the first callback comes from the initial selection and is skipped
                if (mFavSportsCount > 0) {
                    ProfileSportsListModel sportsListModel = (ProfileSportsListModel) adapterView.getItemAtPosition(i);
                    // Once the user changes the sport, the team adapter gets that sport's team
                    // list, and the stored team is selected if it is in the new list; otherwise
                    // the first team is selected.
                    mFavTeamSpinnnerAdapter.setList(dataModel.getSportteamList(sportsListModel.getmSportsId() + ""));
                    editProfileViewHolder.mFavouriteTeamSpnr.setSelection(getFavTeamSelectionIndex(dataModel.getSportteamList(sportsListModel.getmSportsId() + ""), dataModel));
                } else {
                    mFavSportsCount++;
                }
            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {

            }
        });

        editProfileViewHolder.mFavouriteTeamSpnr.setAdapter(mFavTeamSpinnnerAdapter);
        editProfileViewHolder.mFavouriteTeamSpnr.post(new Runnable() {
            @Override
            public void run () {
                editProfileViewHolder.mFavouriteTeamSpnr.setSelection(getFavTeamSelectionIndex(dataModel));
            }
        });

        editProfileViewHolder.mFavouriteTeamSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {


            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {

            }
        });
        editProfileViewHolder.mLanguageSpnr.setAdapter(mLangaugeSpinnnerAdapter);
        editProfileViewHolder.mLanguageSpnr.post(new Runnable() {
            @Override
            public void run () {
                editProfileViewHolder.mLanguageSpnr.setSelection(getLanguageSelectionIndex(dataModel));
            }
        });
        editProfileViewHolder.mLanguageSpnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected (AdapterView<?> adapterView, View view, int i, long l) {


            }

            @Override
            public void onNothingSelected (AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Team ids are compared as strings, and index 0 is returned when no favourite sport is stored
     * or when no team in the given list matches the stored team id.
     */
    protected int getFavTeamSelectionIndex (ArrayList<ProfielLeagueTeamModel> sportteamList, ProfileDataModel dataModel) {
        if (!dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("")) {
            for (int i = 0; i < sportteamList.size(); i++) {
                // Appending "" turns the team id into a String so equalsIgnoreCase can match it
                // against the stored id; a null id becomes "null" and so does not match a real id.
                if ((sportteamList.get(i).getmFavTeamId() + "").equalsIgnoreCase(dataModel.getmUserData().getmFavTeamId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    private int getLanguageSelectionIndex (ProfileDataModel dataModel) {
        for (int i = 0; i < dataModel.getmLanguageList().size(); i++) {
        }
        return 0;
    }

    /**
     * Same match as the overload above, but over the team list of the stored favourite sport,
     * which is what the team adapter holds after setAdapter.
     */
    private int getFavTeamSelectionIndex (ProfileDataModel dataModel) {
        if (!dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("")) {
            for (int i = 0; i < dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId()).size(); i++) {
                if ((dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId()).get(i).getmFavTeamId() + "").equalsIgnoreCase(dataModel.getmUserData().getmFavTeamId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the position of the stored favourite sport in the sports list, or 0 when it is empty
     * or not found; for example, sport ids 4, 7, 9 with a stored "7" give 1.
     */
    private int getFavSportSelectionIndex (ProfileDataModel dataModel) {
        for (int i = 0; i < dataModel.getmSportsList().size(); i++) {
            if ((dataModel.getmSportsList().get(i).getmSportsId() + "").equalsIgnoreCase(dataModel.getmUserData().getmFavouriteSportId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Looks for the stored state id in the list passed in, which the country listener uses right
     * after it swaps in a new country's states.
     */
    private int getSateSelectionIndex (ArrayList<StateModel> stateList, ProfileDataModel dataModel) {
        for (int i = 0; i < stateList.size(); i++) {
            if ((stateList.get(i).getmStateId() + "").equalsIgnoreCase(dataModel.getmUserData().getmStateId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Looks for the stored state id among the stored country's states, the same list setAdapter
     * gave the state adapter, and returns 0 when it finds no match.
     */
    private int getSateSelectionIndex (ProfileDataModel dataModel) {
        ArrayList<StateModel> mTempstateList;
        mTempstateList = dataModel.getStateList(dataModel.getmUserData().getmCountery());
        for (int i = 0; i < mTempstateList.size(); i++) {
            if ((mTempstateList.get(i).getmStateId() + "").equalsIgnoreCase(dataModel.getmUserData().getmStateId())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The country is matched by abbreviation, ignoring case, and falls back to the first entry.
     */
    private int getCountrySelectionIndex (ProfileDataModel dataModel) {
        for (int i = 0; i < dataModel.getmCountryList().size(); i++) {
            if (dataModel.getmCountryList().get(i).getmCountryAbbrivation().equalsIgnoreCase(dataModel.getmUserData().getmCountery())) {
                return i;
            }
        }
        return 0;
    }

    private void setAdapter (final ProfileDataModel dataModel) {
        mCountrySpinnerAdapter = new CustomSpinnerProfileAdapter(context, R.layout.layout_durationlist_row, dataModel.getmCountryList(), true, SPINNER_COUNTRY);
        // States are looked up by the stored country value.
        mStateSpinnerAdapter = new CustomSpinnerProfileAdapter(context, R.layout.layout_durationlist_row, dataModel.getStateList(dataModel.getmUserData().getmCountery()), true, SPINNER_STATE);
        mFavSportspinnnerAdapter = new CustomSpinnerProfileAdapter(context, R.layout.layout_durationlist_row, dataModel.getmSportsList(), true, SPINNER_FAV_SPORT);
        // With no stored favourite sport, the team list starts on the first sport's teams, so this
        // line needs a non-empty sports list, or get(0) throws.
        mFavTeamSpinnnerAdapter = new CustomSpinnerProfileAdapter(context, R.layout.layout_durationlist_row, dataModel.getSportteamList(dataModel.getmUserData().getmFavouriteSportId().equalsIgnoreCase("") ? dataModel.getmSportsList().get(0).getmSportsId() + "" : dataModel.getmUserData().getmFavouriteSportId()), true, SPINNER_FAV_TEAM);
        mLangaugeSpinnnerAdapter = new CustomSpinnerProfileAdapter(context, R.layout.layout_durationlist_row, dataModel.getmLanguageList(), true, SPINNER_LANGUAGE);
    }

    /**
     * Finds the state whose numeric id equals stateId in the country's list and returns its
     * country and name joined by a comma, or "" when none matches; a non-numeric stateId makes
     * Integer.parseInt throw NumberFormatException.
     */
    private String getAddress (String stateId, String countryName) {
        String address = "";
        ArrayList<StateModel> list = ProfileDataModel.getInstance().getStateList(countryName);
        for (StateModel s : list) {
            if (s.getmStateId() == Integer.parseInt(stateId)) {
                address = s.getmCountery() + "," + s.getmStateName();
                break;
            }
        }
        return address;

    }

    /**
     * Null or empty values are skipped, so the field keeps whatever text or hint the layout gave
     * it.
     */
    private void checkText (EditText editText, String str) {
        if (null != str && !str.equalsIgnoreCase("")) {
            editText.setText(str);
        }
    }

    private void setHeader () {
        mHeaderLayout = new HeaderNavigationLayout(findViewById(R.id.header_rl));
        // Sets the back-arrow icon and the edit-profile title; the left click listener simply
        // finishes the activity and the right listener is null.
        mHeaderLayout.setHeaderWithRightHasIcon(R.drawable.back_arrow, R.string.EDIT_PROFILE, 0);
        mHeaderLayout.setListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick (View arg0) {
                        finish();
                    }
                },
                null
                                 );
    }

    /**
     * Builds the explicit Intent that callers use to start this screen; no extras are attached.
     */
    public static Intent getIntent (Context context) {

        Intent intent = new Intent(context, EditProfileActivity.class);
        return intent;

    }

    @Override
    public void onClick (View view) {
        switch (view.getId()) {
            // handle button activity
            case R.id.login_btn:
                // Validation also fills the text fields used below, so it must run before
                // updateProfile; the casts rely on each spinner's adapter holding the model type
                // named here.
                if (isAllFieldValid()) {
                    mCountryId = ((CountryModel) editProfileViewHolder.mCountrySpnr.getSelectedItem()).getmCountryAbbrivation();
                    mStateId = ((StateModel) editProfileViewHolder.mStateSpnr.getSelectedItem()).getmStateId()+"";
                    mFavSport = ((ProfileSportsListModel) editProfileViewHolder.mFavouriteSportSpnr.getSelectedItem()).getmSportsId() + "";
                    mFavLeague = ((ProfielLeagueTeamModel) editProfileViewHolder.mFavouriteTeamSpnr.getSelectedItem()).getmFavTeamId();
                    updateProfile(mFirstName, mLastName,finalDate,
                            mPhoneNum, mUserEmail, mUserName, mCountryId, mStateId, mFavSport, mFavLeague);
                }


                break;
            case R.id.dob_et:
                // The id 999 must match the one checked in onCreateDialog, which builds the date
                // picker.
                showDialog(999);
                break;

            default:
                break;
        }
    }

    //--------Update profile-------------
    private void updateProfile (String first_name, String last_name, String dob,
                                String phone_no, String email, String user_name, String country, String state_id, String favourite_sport_id,
                                String favourite_team_league) {
        HTTPRequest httpRequest = new HTTPRequest();
        // The request body holds the ten profile values, plus an empty string for the last field.
        String Json = httpRequest.getUpdateProfileJson(first_name, last_name, dob, phone_no, email,
                user_name, country, state_id, favourite_sport_id, favourite_team_league, "");
        HttpConnector httpConnector = new HttpConnector(this, null, DialogUtil.createProgressDialog(this, 0));
        httpConnector.setHttpResponseListener(this);
        // Request code 34 is echoed back to onResponse, which only handles that code; the listener
        // was set just above, so the reply returns to this activity.
        httpConnector.executeAsync("my_profile/update_profile", 34, "post", true, Json.toString(),null, 1, true);
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time, and
     * each trimmed value is stored in a field for later use by onClick and onResponse.
     */
    private boolean isAllFieldValid () {
        boolean valid = false;
        mFirstName = editProfileViewHolder.mFirstnameEt.getText().toString().trim();
        mLastName = editProfileViewHolder.mLastnameEt.getText().toString().trim();
        mUserEmail = editProfileViewHolder.mUserEmailEt.getText().toString().trim();
        mUserName = editProfileViewHolder.mUsernameEt.getText().toString().trim();
        mPhoneNum = editProfileViewHolder.mPhoneEt.getText().toString().trim();
        if (mFirstName.length() < 1) {
            mErrorLayout.showError("Please enter your first name", true);
        } else if (mLastName.length() < 1) {
            mErrorLayout.showError("Please enter your last name", true);
        } else if (mUserEmail.length() < 1) {
            mErrorLayout.showError("Please enter your email", true);
        } else if (mUserName.length() < 1) {
            mErrorLayout.showError("Please enter your fantasy screen name", true);
        } else if (mPhoneNum.length() > 0 && mPhoneNum.length() < 10) {
            mErrorLayout.showError("Phone number must be 10 digit long", true);
        } else
            valid = true;
        return valid;
    }

    //Open calender dialogue
    @Override
    protected Dialog onCreateDialog (int id) {
        // Any other id returns null, so no dialog is created for it.
        if (id == 999) {
            return new DatePickerDialog(this, myDateListener, mYear, mMonth, mDay);
        }
        return null;
    }

    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet (DatePicker view, int year, int month, int day) {
            // DatePicker reports months from 0, so one is added here and showDate subtracts it
            // again for Calendar.set; picking March gives 2, then 3, then 2 again.
            showDate(year, month + 1, day);
        }
    };
    private boolean isDateSelectedPast = true;

    private void showDate (int year, int month, int day) {
        Calendar mCalendar = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        mCalendar.set(year, month - 1, day);
        // The picked date is rejected when it is not earlier than the current time; for example, a
        // pick one day ahead sorts after currentCal, compareTo is negative, and the toast is
        // shown.
        if (currentCal.compareTo(mCalendar) <= 0) {
            Utility.ShowToast("You cant select future date or current date", context);
        } else {
            isDateSelectedPast = false;
            mYear = year;
            mDay = day;
            mMonth = month;
            // The accepted date replaces finalDate and is shown in the birth-date field, in
            // whatever string format DateTimeUtils produces.
            finalDate = DateTimeUtils.getStringFromCalendar(mCalendar);
            checkText(editProfileViewHolder.mDobEt, finalDate);
        }
    }


    @Override
    public void onResponse (int reqCode, int statusCode, String response) {
        switch (reqCode) {
            case 34:
                BaseParser baseParser = new BaseParser();
                // BaseParser decides success from the response body; on failure its message is
                // shown in the error layout and the shared model is left unchanged.
                if (baseParser.parse(response)) {
                    // The shared model now gets the exact values that were sent, so other screens
                    // reading ProfileDataModel see the update without reloading it.
                    ProfileDataModel.getInstance().getmUserData().setmCountery(mCountryId);
                    ProfileDataModel.getInstance().getmUserData().setmStateId(mStateId);
                    ProfileDataModel.getInstance().getmUserData().setmFavouriteSportId(mFavSport);
                    ProfileDataModel.getInstance().getmUserData().setmFavTeamId(mFavLeague);
                    ProfileDataModel.getInstance().getmUserData().setmFirstName(mFirstName);
                    ProfileDataModel.getInstance().getmUserData().setmLastName(mLastName);
                    ProfileDataModel.getInstance().getmUserData().setmUserMail(mUserEmail);
                    ProfileDataModel.getInstance().getmUserData().setmUsername(mUserName);
                    ProfileDataModel.getInstance().getmUserData().setmUserPhone(mPhoneNum);
                    ProfileDataModel.getInstance().getmUserData().setmDob(finalDate);
                    DialogUtil.showOkDialog(context, baseParser.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick (View view) {
                            // The OK button's tag is read as the dialog to dismiss, and the
                            // activity then closes, returning to the previous screen.
                            Dialog dialog = (Dialog) view.getTag();
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else {
                    mErrorLayout.showError(baseParser.getMessage(), true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancel (boolean isQuite) {

    }

    /**
     * Holds the form's views, all looked up under the parent view passed to the constructor.
     */
    public class EditProfileViewHolder {

        public RelativeLayout mContainerRl;
        public RelativeLayout mErrorRl;
        public ScrollView mScrollViewSv;
        public ImageView mUserProfileIv;
        public EditText mFirstnameEt;
        public EditText mLastnameEt;
        public EditText mUserEmailEt;
        public EditText mUsernameEt;
        public ImageView mCountryIv;
        public Spinner mCountrySpnr;
        public Spinner mStateSpnr;
        public EditText mDobEt;
        public EditText mPhoneEt;
        public ImageView mFavouriteSportIv;
        public Spinner mFavouriteSportSpnr;
        public ImageView mFavouriteTeamIv;
        public Spinner mFavouriteTeamSpnr;
        public ImageView mLanguageIv;
        public Spinner mLanguageSpnr;
        public Button mLoginBtn;

        /**
         * Only the submit button and the birth-date field get the click listener; the spinners are
         * wired separately in setSpinner.
         */
        public EditProfileViewHolder (View parentView, View.OnClickListener onClickListener) {
            mContainerRl = (RelativeLayout) parentView.findViewById(R.id.container_rl);
            mScrollViewSv = (ScrollView) parentView.findViewById(R.id.scrollView_sv);
            mUserProfileIv = (ImageView) parentView.findViewById(R.id.user_profile_iv);
            mFirstnameEt = (EditText) parentView.findViewById(R.id.firstname_et);
            mLastnameEt = (EditText) parentView.findViewById(R.id.lastname_et);
            mUserEmailEt = (EditText) parentView.findViewById(R.id.gameName_et);
            mUsernameEt = (EditText) parentView.findViewById(R.id.username_et);
            mCountryIv = (ImageView) parentView.findViewById(R.id.country_iv);
            mCountrySpnr = (Spinner) parentView.findViewById(R.id.country_spnr);
            mStateSpnr = (Spinner) parentView.findViewById(R.id.state_spnr);
            mDobEt = (EditText) parentView.findViewById(R.id.dob_et);
            mPhoneEt = (EditText) parentView.findViewById(R.id.phone_et);
            mFavouriteSportIv = (ImageView) parentView.findViewById(R.id.favourite_sport_iv);
            mFavouriteSportSpnr = (Spinner) parentView.findViewById(R.id.favourite_sport_spnr);
            mFavouriteTeamIv = (ImageView) parentView.findViewById(R.id.favourite_team_iv);
            mFavouriteTeamSpnr = (Spinner) parentView.findViewById(R.id.favourite_team_spnr);
            mLanguageIv = (ImageView) parentView.findViewById(R.id.language_iv);
            mLanguageSpnr = (Spinner) parentView.findViewById(R.id.language_spnr);
            mLoginBtn = (Button) parentView.findViewById(R.id.login_btn);
            mLoginBtn.setOnClickListener(onClickListener);
            mDobEt.setOnClickListener(onClickListener);
        }
    }

}
