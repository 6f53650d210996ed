/*
 * Runs the registration screen: it binds the form views, fills the gender spinner, attaches a date
 * picker to the birthday field and shows a five-digit code the user must type back. The register
 * button runs validateLaunchMainVueFromRegister, which checks the form in a fixed order and then
 * calls matchCode. On a correct code, matchCode calls register and shows a progress dialog.
 * register posts the form through RestClient. On success it saves the returned values to
 * preferences, sends a confirmation request and opens MainActivity. Every failure path in the
 * register callbacks shows a message and replaces the code with a new one.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.AllProgramsResult;
import com.fenvovex.data.User;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bruce.pickerview.popwindow.DatePickerPopWin;

import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterFragment extends Fragment {

    private static String TAG = RegisterFragment.class.getSimpleName();
    EditText first_name ;
    EditText last_name ;
    EditText email ;
    EditText user_name ;
    EditText password ;
    EditText mobile ;
    Spinner gender;
    TextView birth_day ;
    EditText country ;
    EditText city ;
    EditText equation ;
    CheckBox check_agreement;

    TextView tv_reg_captcha ;
    EditText et_reg_captcha ;

    RippleView register_button ;

    /**
     * Labels loaded from R.array.gender_array. The selected one is sent as the gender value at
     * registration.
     */
    private String[] genderArray;
    /**
     * Built once in setBirthDayDate and reused on every tap of birth_day.
     */
    private DatePickerPopWin pickerPopWin;

    /* Volley Stuff*/
    RequestQueue queue;
    /**
     * Replaced by a new dialog on each showProgress(true), so only the most recent one can be
     * dismissed.
     */
    private ProgressDialog pd ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Must run before the helpers below, which all read fields that bind assigns.
        ButterKnife.bind(this,view);
        setSpinnerGender();
        setBirthDayDate();
        registerClick();
        // Starts the screen with a fresh code. The entry field shows placeholder marks as its hint
        // until the user types.
        tv_reg_captcha.setText(getRandomNumberInRange()+"");
        et_reg_captcha.setHint("???");
        return view;
    }
    private void setSpinnerGender(){
        genderArray = getResources().getStringArray(R.array.gender_array);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.gender_text, genderArray);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        gender.setAdapter(dataAdapter);


        gender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                gender.setSelection(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
    }
    /**
     * Builds the picker with a year range, button texts, colours and an initial date, and writes
     * the picked value into birth_day.
     */
    private void setBirthDayDate(){
        //init picker
        pickerPopWin = new DatePickerPopWin.Builder(getActivity(), new DatePickerPopWin.OnDatePickedListener() {
            @Override
            public void onDatePickCompleted(int year, int month, int day, String dateDesc) {
                // Joins the picked numbers with hyphens and no zero padding. register sends this
                // text as-is for the birth date.
                birth_day.setText(year+"-"+month+"-"+day);

            }
        }).textConfirm(getString(R.string.ok)) //text of confirm button
                .textCancel(getString(R.string.cancel)) //text of cancel button
                .btnTextSize(16) // button text size
                .viewTextSize(25) // pick view text size
                .colorCancel(Color.parseColor("#02c7f9")) //color of cancel button
                .colorConfirm(Color.parseColor("#02c7f9"))//color of confirm button
                .minYear(1930) //min year in loop
                .maxYear(2019) // max year in loop
                .showDayMonthYear(true) // shows like dd mm yyyy
                .dateChose("1990-01-01") // date chose when init popwindow
                .build();

        birth_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first so it does not stay over the popup window.
                Utils.hidekeyboard(getActivity());
                pickerPopWin.showPopWin(getActivity());

            }
        });

    }

    /**
     * Shows or hides the "check user" dialog. It is not cancelable, so the user cannot dismiss it
     * while the request runs. Hiding checks for null and isShowing, so it is harmless before any
     * show or after an earlier dismiss.
     */
    private void showProgress(boolean show) {
        if (show) {
            pd = new ProgressDialog(getActivity());
            pd.setMessage(getString(R.string.check_user));
            pd.setCancelable(false);
            pd.show();
        } else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }

    private void registerClick() {
        queue = Volley.newRequestQueue(getActivity());
        register_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateLaunchMainVueFromRegister();

            }
        });
    }
    /**
     * Requires first name, last name, email and password; the other fields may be empty. The
     * checks then run in a fixed order and stop at the first failure. For example, a bad password
     * pattern is reported even when the network is down. The captcha is checked only after all of
     * them pass.
     */
    private void validateLaunchMainVueFromRegister(){
        if((!first_name.getText().toString().isEmpty())&&(!last_name.getText().toString().isEmpty())&&
                (!email.getText().toString().isEmpty())&&(!password.getText().toString().isEmpty())){


            if(!Utils.checkPassword(password.getText().toString())){
                Utils.showMessage(getActivity(),getString(R.string.password_pattern_not_correct));
            }else

                if(!Utils.isNetworkAvailable(getActivity())){
                    Utils.showMessage(getActivity(),getString(R.string.connection_error));
                }else
                    if(!Utils.isEmailValid(email.getText().toString())){
                        Utils.showMessage(getActivity(),getString(R.string.invalid_mail));
                    }else
                        matchCode();
        }else{
            Utils.showMessage(getActivity(),getString(R.string.register_empty_fields));
        }
    }

    void matchCode(){
        // Compares the shown code with the typed one; the code is digits only, so ignoring case
        // changes nothing. On a match the request is enqueued before the dialog is shown. Retrofit
        // delivers Android callbacks on the main thread, so the response cannot be handled before
        // showProgress(true) has run.
        if(tv_reg_captcha.getText().toString().equalsIgnoreCase(et_reg_captcha.getText().toString())){
            register();
            showProgress(true);


        }else{
            // A wrong entry is cleared and a new code is issued, so each attempt must match a
            // fresh number.
            et_reg_captcha.getText().clear();
            tv_reg_captcha.setText(getRandomNumberInRange()+"");
        }

    }

    private void register(){
        // The email text fills two of the arguments, gender is the spinner's selected label, and
        // the last four arguments are sent as empty strings.
        Call<AllProgramsResult> call = RestClient.getApiService().register(Constants.user_id,
                Constants.key,email.getText().toString(),
                password.getText().toString(),email.getText().toString(),first_name.getText().toString(),
                last_name.getText().toString(),mobile.getText().toString(),
                country.getText().toString(),city.getText().toString(),birth_day.getText().toString(),
                gender.getSelectedItem().toString(),"","","","");
        call.enqueue(new Callback<AllProgramsResult>() {
            @Override
            public void onResponse(Call<AllProgramsResult> call, Response<AllProgramsResult> response) {
                // Callbacks can arrive after the user has left, when touching the views or
                // getActivity() would fail. The result is therefore dropped unless the host
                // activity is still alive.
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    showProgress(false);
                    if (response.body() != null) {
                        // A null error field marks success. Each returned value is stored only
                        // when present, while the typed password is stored in every success case.
                        if(response.body().getError()==null){
                            Toast.makeText(getActivity(), R.string.success_register, Toast.LENGTH_SHORT).show();
                            if(response.body().getData().getId()!=null)
                                Utils.setPref("user_id", response.body().getData().getId(), getActivity());
                            if(response.body().getData().getToken()!=null)
                                Utils.setPref("token", response.body().getData().getToken(), getActivity());
                            if(response.body().getData().getFirstname()!=null)
                                Utils.setPref("name", response.body().getData().getFirstname(), getActivity());
                            Utils.setPref("password", password.getText().toString(),getActivity());


                            // Fires the confirmation request, then starts MainActivity and
                            // finishes the host activity so the registration screen is closed.
                            confirmregistration(email.getText().toString(),first_name.getText().toString());
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                            Utils.hidekeyboard(getActivity());
                        }else{
                            // USER_EXISTS gets its own message, and any other error code gets the
                            // generic one. Both reset the code, so the next attempt needs a new
                            // entry.
                            if(response.body().getError().equalsIgnoreCase("USER_EXISTS")) {
                                Utils.showMessage(getActivity(), getString(R.string.error_email_was_used));
                                et_reg_captcha.getText().clear();
                                tv_reg_captcha.setText(getRandomNumberInRange() + "");
                            }else{
                                Utils.showMessage(getActivity(), getString(R.string.error_msg));
                                et_reg_captcha.getText().clear();
                                tv_reg_captcha.setText(getRandomNumberInRange() + "");
                            }
                        }


                    } else {
                        // A null body, which Retrofit returns for non-2xx responses, is handled
                        // like a server error.
                        Utils.showMessage(getActivity(), getString(R.string.error_msg));
                        et_reg_captcha.getText().clear();
                        tv_reg_captcha.setText(getRandomNumberInRange() + "");
                    }
                }
            }
            @Override
            public void onFailure(Call<AllProgramsResult> call, Throwable t) {
                if ((getActivity() != null) && (!getActivity().isFinishing())) {
                    showProgress(false);
                    // Network and parsing failures take the same path as a server error.
                    Utils.showMessage(getActivity(), getString(R.string.error_msg));
                    et_reg_captcha.getText().clear();
                    tv_reg_captcha.setText(getRandomNumberInRange() + "");
                }
            }
        });
        call.request();
    }
    /**
     * Resets the code, then sends a confirmation request for the given email and name. Its
     * response and failure are both ignored, so registration proceeds whatever the outcome.
     */
    private void confirmregistration(String email, String name){
        et_reg_captcha.getText().clear();
        tv_reg_captcha.setText(getRandomNumberInRange()+"");
        Call<Object> call = RestClient.getApiService().confirmregistration(email,name);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {




            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {


            }
        });
        call.request();
    }

    /**
     * Sends a login request with the given credentials and logs the size of the returned user
     * list. Failures are ignored.
     */
    private void loginbackground(String user_id, String pass){

        Call<List<User>> call = RestClient.getApiService().login(Constants.key,
                Constants.user_id,user_id,pass);
        call.enqueue(new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {

                Log.e("test","success users.size() = "+response.body().size());


            }
            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {

            }
        });
        call.request();
    }



    /**
     * Returns a five-digit code. nextInt(90000) yields 0 to 89999, and adding 10000 shifts that to
     * 10000 to 99999, so 0 becomes 10000 and 89999 becomes 99999.
     */
    private int getRandomNumberInRange() {

        Random r = new Random();
        return r.nextInt(90000)+10000;
    }

}
