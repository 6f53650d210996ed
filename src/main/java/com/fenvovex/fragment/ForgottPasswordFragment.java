/*
 * Lets a user request a password reset by email. Tapping the ripple button runs validation, and
 * only a non-empty, well-formed address sends the request and shows a progress dialog. From a
 * response body, the JSON under data yields the user's email and a reset token. The token is
 * stored in preferences and both values go to a second reset call. A dialog then tells the user to
 * check their email before it opens the main activity. A missing body, a JSON error or a network
 * failure each show a message instead.
 */
package com.fenvovex.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;
import com.andexert.library.RippleView;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgottPasswordFragment extends Fragment {
    private static final String TAG = ForgottPasswordFragment.class.getSimpleName();
    EditText email;
    RippleView forgott_button;
    private ProgressDialog pd;

    public ForgottPasswordFragment() {
        // Empty constructor required for fragment subclasses
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgott_password, container, false);
        ButterKnife.bind(this, rootView);
        // The listener runs when the ripple animation completes, so validation starts only after
        // the effect finishes.
        forgott_button.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                validateBEforeForgottPassword();
            }
        });

        return rootView;
    }

    private void validateBEforeForgottPassword() {
        // The empty check comes first: an empty entry gets the empty-fields message, and only
        // non-empty text reaches Utils.isEmailValid.
        if (email.getText().toString().isEmpty()) {
            Utils.showMessage(getActivity(), getString(R.string.register_empty_fields));
        } else if (!Utils.isEmailValid(email.getText().toString())) {
            Utils.showMessage(getActivity(), getString(R.string.invalid_mail));
        } else {
            // The call is only enqueued here, and its callback runs on the main thread after this
            // method returns, so the dialog is always created before the callback tries to dismiss
            // it.
            forgottPassword();
            showProgress(true);
        }
    }

    private void forgottPassword() {
        Call<Object> call = RestClient.getApiService().forgottPassword(Constants.key, Constants.user_id, email.getText().toString());
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgress(false);

                    try {
                        if (response.body() != null) {
                            // Gson turns the untyped body back into JSON text so org.json can walk
                            // it. The expected shape is data.user.email plus data.reset_token.
                            String object = new Gson().toJson(response.body());
                            JSONObject jsonObject = new JSONObject(object);
                            // If data or data.user is absent, getJSONObject throws, and the catch
                            // below shows the generic error. A missing email or token field yields
                            // an empty string from optString instead.
                            jsonObject = jsonObject.getJSONObject("data");
                            String eMail = jsonObject.getJSONObject("user").optString("email");
                            String reset_token = jsonObject.optString("reset_token");
                            Utils.setPref("reset_token", reset_token, getActivity());
                            // The reset call runs independently, and its result does not affect
                            // the dialog below.
                            ressetPassword(eMail, reset_token);
                            Log.e("test", eMail);
                            // The dialog is not cancelable, so OK is the only way out. It starts
                            // MainActivity, finishes the current activity and hides the keyboard.
                            new AlertDialog.Builder(getActivity())
                                    .setCancelable(false)
                                    .setMessage(getString(R.string.check_your_email))
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            startActivity(new Intent(getActivity(), MainActivity.class));
                                            getActivity().finish();
                                            Utils.hidekeyboard(getActivity());
                                        }
                                    }).show();
                        } else {
                            // A null body, as on an error status, is reported as a wrong email.
                            Utils.showMessage(getActivity(), getString(R.string.wrong_email));
                        }
                    } catch (JSONException e) {
                        Utils.showMessage(getActivity(), getString(R.string.error_msg));
                    }
                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    showProgress(false);
                    Utils.showMessage(getActivity(), getString(R.string.error_msg));
                }
            }
        });
        call.request();
    }

    /**
     * Sends the email and token to the reset endpoint. Both callbacks are empty, so neither
     * success nor failure reaches the user.
     */
    private void ressetPassword(String eMail, String reset_token) {
        Call<Object> call = RestClient.getApiService().resetPassword(eMail, reset_token);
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
     * With true, it creates and shows a new non-cancelable dialog and replaces the reference in
     * pd. With false, it dismisses the current dialog only if it exists and is showing, so a
     * repeated false call does nothing.
     */
    private void showProgress(boolean isConnected) {
        if (isConnected) {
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

}
