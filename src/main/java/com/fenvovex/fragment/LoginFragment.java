/*
 * Login screen that offers email/password sign-in and Facebook sign-in, then opens MainActivity on
 * success. onCreateView binds the views, logs out any earlier Facebook session, registers the
 * Facebook callback and routes the ripple buttons to onComplete, which dispatches by view ID.
 * Email login goes from validateFieldBeforeLogin to login. Facebook login comes back through
 * onActivityResult to the callback manager, fetches the profile with a graph request and then
 * calls registerWithSocialMedia. Both server calls store the returned user id, token and name as
 * preferences, and both share one ProgressDialog in pd through showProgress.
 */
package com.fenvovex.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.data.AllProgramsResult;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.Reachability;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment implements RippleView.OnRippleCompleteListener {

    private static final String TAG = LoginFragment.class.getSimpleName();

    // Views are bound by LoginFragment$$ViewBinder
    RippleView register_button;
    /**
     * Package-private rather than private because the binder in the same package assigns these
     * fields directly.
     */
    RippleView login_button;
    CheckBox check_agreement;
    EditText password;
    EditText user_name;
    RippleView forgott_password;
    RippleView facebook;

    /**
     * One progress dialog shared by both login paths; showProgress reuses a visible one instead of
     * stacking a second.
     */
    private ProgressDialog pd;
    /**
     * Created in setFacebookParameter, and it must exist before onActivityResult forwards a login
     * result to it.
     */
    private CallbackManager callbackManager;
    /**
     * Filled by the graph callback and kept on the fragment, so a value from an earlier response
     * stays set when a later response lacks that field.
     */
    private String id, email, userName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Initialises the Facebook SDK with the application context before LoginManager and
        // CallbackManager are used below.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        // Ends any stored Facebook session so each visit to this screen starts a fresh Facebook
        // login.
        LoginManager.getInstance().logOut();
        // Runs before initListner, so the callback is registered before the Facebook button can
        // start a login.
        setFacebookParameter();
        initListner();
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Shows the dialog before the result is handled; the Facebook cancel and error callbacks,
        // the graph failure branch and the registration responses hide it again.
        showProgress(true);
        // Hands the result to the CallbackManager, which dispatches it to the FacebookCallback
        // registered in setFacebookParameter.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //---- START FACEBOOK -----------------------------------------------------------------------------------------

    private void setFacebookParameter() {
        // The factory-created manager links onActivityResult to the callback registered next on
        // the shared LoginManager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // On success only an access token is known, so the profile of the current user is
                // fetched with a graph request before registering with the server.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                JSONObject json;
                                // A graph error skips parsing but still falls through to the field
                                // check below.
                                if (response.getError() != null) {
                                    Log.e(TAG, "Error: " + response.getError());
                                } else {
                                    json = object;
                                    try {
                                        if (json.has("id")) {
                                            id = json.getString("id");
                                            // Fallback email built from the id and a fixed domain
                                            // suffix; when the response carries an email field,
                                            // the next step overwrites it.
                                            email = id + "@yahoo.com";
                                        }
                                        if (json.has("email")) {
                                            email = json.getString("email");
                                        }
                                        if (json.has("name")) {
                                            userName = json.getString("name");
                                            Utils.setPref("name",userName,getActivity() );
                                        }
                                        // Stored even when the id field was absent, in which case
                                        // id keeps its previous value, which is null on a first
                                        // attempt.
                                        Utils.setPref("user_id", id, getActivity());
                                    } catch (final JSONException e) {
                                        Log.e(TAG, "JSONException: " + e);
                                    }
                                }
                                // The profile fields are checked once the graph request has answered
                                if (id != null && email != null && userName != null) {
                                    registerWithSocialMedia(id, userName, email);
                                    // Keeps the dialog up while the asynchronous registration
                                    // runs; if it is already showing, this call returns without
                                    // creating another.
                                    showProgress(true);
                                } else {
                                    // Missing id, email or name ends the attempt: the dialog is
                                    // hidden and the Facebook session is logged out, so the next
                                    // tap starts fresh.
                                    showProgress(false);
                                    Utils.showMessage(getActivity(),"Error facebook login");
                                    LoginManager.getInstance().logOut();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Asks only for these three profile fields; email may still be missing, which the
                // fallback address covers.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                // Runs asynchronously, so onCompleted receives the profile later.
                request.executeAsync();

            }

            @Override
            public void onCancel() {
                // Cancelling the Facebook dialog hides the progress that onActivityResult showed.
                showProgress(false);
                Log.e(TAG, "Error: " + "dfghjk");
            }

            @Override
            public void onError(FacebookException error) {
                showProgress(false);
                Log.e(TAG, "Error: " + error.getMessage());
            }
        });
    }

    //---- END FACEBOOK -----------------------------------------------------------------------------------------


    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the ID of the ripple that finished animating, so each action fires after
        // the ripple effect; check_agreement has no listener and no case here.
        switch (rippleView.getId()) {

            case R.id.register_button:
                Utils.pushFragment((FragmentActivity) getActivity(), "RegisterFragment", R.id.fragment_login, true, null);
                break;

            case R.id.facebook:
                // Passing this fragment lets the Facebook login deliver its result to this
                // fragment's onActivityResult.
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile, email, user_friends"));


                break;

            case R.id.forgott_password:
                Utils.pushFragment((FragmentActivity) getActivity(), "ForgottPasswordFragment", R.id.fragment_login, true, null);
                break;

            case R.id.login_button:
                // Only this button checks the text fields.
                validateFieldBeforeLogin();
                break;
        }


    }

    /**
     * Only the four ripple buttons get listeners; the text fields are read when the login button
     * completes.
     */
    private void initListner() {
        register_button.setOnRippleCompleteListener(this);
        login_button.setOnRippleCompleteListener(this);
        forgott_password.setOnRippleCompleteListener(this);
        facebook.setOnRippleCompleteListener(this);
    }

    /**
     * Checks run in order (empty fields, then network, then email format), showing one message for
     * the first failure; login starts and the dialog shows only when all three pass.
     */
    private void validateFieldBeforeLogin() {
        // For example, a filled user name with an empty password stops here with the empty-fields
        // message, before the network is checked.
        if (user_name.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
            Utils.showMessage(getActivity(), getString(R.string.register_empty_fields));
        } else {
            if (!Utils.isNetworkAvailable(getActivity())) {

                Utils.showMessage(getActivity(), getString(R.string.connection_error));
            } else {
                if (!Utils.isEmailValid(user_name.getText().toString())) {
                    Utils.showMessage(getActivity(), getString(R.string.wrong_email));
                } else {
                    login(user_name.getText().toString(), password.getText().toString());
                    // login only enqueues the request, so the dialog appears while the request is
                    // in flight.
                    showProgress(true);
                }

            }
        }
    }

    /**
     * Showing while a dialog is visible does nothing, and hiding does nothing when there is no
     * dialog or it is already closed.
     */
    private void showProgress(boolean show) {
        if (show) {
            if (pd != null && pd.isShowing()) {
                return;
            }
            // A new dialog replaces pd whenever the previous one is not visible, so a dismissed
            // dialog is never reshown.
            pd = new ProgressDialog(getActivity());
            pd.setMessage(getString(R.string.check_user));
            // Not cancelable, so only a showProgress(false) call from a callback can close it.
            pd.setCancelable(false);
            pd.show();
        } else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        }
    }


    //---- START API WEB SERVICE -----------------------------------------------------------------------------------------

    private void login(String user_name, final String password) {
        // A second connectivity check through Reachability, separate from the Utils check in
        // validateFieldBeforeLogin.
        if (!Reachability.getInstance(getActivity()).isConnected()) {
            Utils.showMessage(getActivity(), getString(R.string.connection_error));
        } else {
            // Sends the fixed key and user id constants with the typed credentials; password is
            // final because the callback stores it.
            Call<AllProgramsResult> call = RestClient.getApiService().loginByEmail(Constants.key, Constants.user_id, user_name, password);
            call.enqueue(new Callback<AllProgramsResult>() {
                @Override
                public void onResponse(Call<AllProgramsResult> call, Response<AllProgramsResult> response) {
                    // Skips all UI work when the fragment has no activity or the activity is
                    // finishing, since the response may arrive after the screen has gone.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Every failure branch below hides the dialog and shows the same
                        // wrong-input message; success needs a body, no error, data, and an id
                        // inside the data.
                        if (response.body() == null) {
                            showProgress(false);
                            Utils.showMessage(getActivity(), getString(R.string.wrong_input_login));
                            return;
                        }
                        if (response.body().getError() != null) {
                            showProgress(false);
                            Utils.showMessage(getActivity(), getString(R.string.wrong_input_login));

                        } else {
                            if (response.body().getData() != null) {
                                if (response.body().getData().getId() != null) {
                                    Toast.makeText(getActivity(), R.string.success_login, Toast.LENGTH_SHORT).show();
                                    // Id, token, password and, when present, the first name are
                                    // stored before MainActivity is started.
                                    Utils.setPref("user_id", response.body().getData().getId(), getActivity());
                                    Utils.setPref("token", response.body().getData().getToken(), getActivity());
                                    Utils.setPref("password", password, getActivity());
                                    if (response.body().getData().getFirstname()!=null){
                                        Utils.setPref("name", response.body().getData().getFirstname(), getActivity());
                                    }

                                    startActivity(new Intent(getActivity(), MainActivity.class));
                                    // Finishing the host activity means back navigation from
                                    // MainActivity does not return to this login screen.
                                    getActivity().finish();
                                    Utils.hidekeyboard(getActivity());
                                    showProgress(false);

                                } else {
                                    showProgress(false);
                                    Utils.showMessage(getActivity(),getString(R.string.wrong_input_login));
                                }
                            } else {
                                showProgress(false);
                                Utils.showMessage(getActivity(), getString(R.string.wrong_input_login));

                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllProgramsResult> call, Throwable t) {
                    // Same guard as onResponse: the dialog and message are only touched while the
                    // activity is alive.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showProgress(false);
                        Utils.showMessage(getActivity(), getString(R.string.wrong_input_login));
                    }

                }
            });
            call.request();
        }

    }

    /**
     * Registers the Facebook profile with the server using the fixed constants, email and
     * user_name, leaving the other request fields empty.
     */
    private void registerWithSocialMedia(String user_name, String password, String email) {
        if (!Reachability.getInstance(getActivity()).isConnected()) {
            Utils.showMessage(getActivity(), getString(R.string.connection_error));
        } else {
            Call<AllProgramsResult> call = RestClient.getApiService().register(

                    Constants.user_id, Constants.key, email, user_name, email, "", "", "", "", "", "", "", "",
                    "", "", "");

            call.enqueue(new Callback<AllProgramsResult>() {
                @Override
                public void onResponse(Call<AllProgramsResult> call, Response<AllProgramsResult> response) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        // Hides the dialog first, so every branch below, including the null-body
                        // return, ends with it closed.
                        showProgress(false);
                        if (response.body() == null) {
                            // A null body logs out of Facebook, so a retry starts a new Facebook
                            // login.
                            LoginManager.getInstance().logOut();
                            Utils.showMessage(getActivity(), getString(R.string.fail_to_login));
                            return;

                        }
                        // Success needs both data and a success value of "yes", compared without
                        // regard to case.
                        if (response.body().getData() != null && response.body().getSuccess().equalsIgnoreCase("yes")) {

                            Utils.setPref("user_id", response.body().getData().getId(), getActivity());
                            Utils.setPref("token", response.body().getData().getToken(), getActivity());
                            if (response.body().getData().getFirstname()!=null){
                                Utils.setPref("name", response.body().getData().getFirstname(), getActivity());
                            }
                            Toast.makeText(getActivity(), R.string.success_login, Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();

                        } else {

                            Utils.showMessage(getActivity(), getString(R.string.wrong_input_login));
                        }
                    }
                }

                @Override
                public void onFailure(Call<AllProgramsResult> call, Throwable t) {
                    // Logs out of Facebook before the activity check, so the session ends even
                    // when the screen is already gone.
                    LoginManager.getInstance().logOut();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        showProgress(false);
                        Utils.showMessage(getActivity(), getString(R.string.wrong_input_login));
                    }

                }
            });
            call.request();
        }
    }
    //---- END API WEB SERVICE -----------------------------------------------------------------------------------------
}
