/*
 * Shows the signed-in user's name and registration date, and lets the user delete the account,
 * unsubscribe from the newsletter or log out all devices. onCreateView binds the views, switches
 * the host activity's top bar to a back-arrow-and-title mode, and then init wires the click
 * listeners and starts the profile request. Each request goes through AsyncHttpClient with key and
 * user_id from Constants, and the shared ProgressDialog in pd is shown while it runs. An expired
 * session, a successful delete, or a logout whose body contains success all clear the stored
 * session preferences and restart MainActivity. An expired session means a 403 from the profile,
 * delete or logout request, or INVALID_TOKEN in the profile body.
 */
package com.fenvovex.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.andexert.library.RippleView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class AccountFragment extends Fragment {
    /**
     * Filled by AccountFragment$$ViewBinder during ButterKnife.bind, so these fields are null
     * until onCreateView has run.
     */
    @Bind(R.id.account_name)    TextView            account_name;
    @Bind(R.id.register_date)   TextView            register_date;
    @Bind(R.id.del_account)     Button              del_account;
    @Bind(R.id.unsub_account)   Button              unsub_account;
    @Bind(R.id.tv_del_account)    TextView          tv_del_account;
    @Bind(R.id.tv_logout_all)    TextView          tv_logout_all;

    /**
     * Shared by all four requests. Each request's onStart replaces it with a new dialog, and each
     * result path dismisses it only when it is non-null and still showing.
     */
    ProgressDialog  pd;
    /**
     * This field and the next two are views in the host activity's top bar, not in this fragment's
     * layout. They are looked up in onCreateView and toggled on pause and resume.
     */
    RippleView      menu;
    ImageView       menu_back;
    TextView        topBarTitle;

    /**
     * Set only by a successful getProfile response. unsubAccount sends it as newsletter_email, so
     * an unsubscribe tapped before the profile has loaded sends null.
     */
    String email;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Must run before anything touches the @Bind fields, including the listener setup in init.
        ButterKnife.bind(this, view);
        // The host activity's layout must contain menuRippleView, menu_back and topBarTitle_back.
        // If a view is missing, findViewById returns null and the setVisibility call throws.
        menu        = (RippleView) getActivity().findViewById(R.id.menuRippleView);
        menu.setVisibility(View.INVISIBLE);
        menu_back   = (ImageView)  getActivity().findViewById(R.id.menu_back);
        menu_back.setVisibility(View.VISIBLE);
        topBarTitle = (TextView)   getActivity().findViewById(R.id.topBarTitle_back);
        topBarTitle.setVisibility(View.VISIBLE);
        topBarTitle.setText(getString(R.string.account));
        // Because init runs from here, the profile is requested again each time the fragment's
        // view is created.
        init();
        return view;
    }

    /**
     * Hands the top bar back to its menu mode while this fragment is not in the foreground;
     * onResume undoes these changes.
     */
    @Override
    public void onPause() {
        super.onPause();
        menu.setVisibility(View.VISIBLE);
        topBarTitle.setVisibility(View.GONE);
        menu_back.setVisibility(View.GONE);
    }

    /**
     * Reapplies the back-arrow mode after a pause, since onPause restored the menu, and sets the
     * title text again.
     */
    @Override
    public void onResume() {
        topBarTitle.setText(getString(R.string.account));
        super.onResume();
        topBarTitle.setVisibility(View.VISIBLE);
        menu.setVisibility(View.GONE);
        menu_back.setVisibility(View.VISIBLE);
    }

    /**
     * Runs once per onCreateView, after binding: it starts getProfile and attaches the four click
     * listeners.
     */
    void init(){
        menu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Goes through the activity's back handling, the same path as the back key. If
                    // the fragment is detached, getActivity() is null; the resulting exception is
                    // printed and ignored.
                    getActivity().onBackPressed();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        getProfile();
        // The del_account button deletes at once with no confirmation. tv_del_account below goes
        // through showDialog first, and both paths end in deleteAccount.
        del_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAccount();
            }
        });

        unsub_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unsubAccount();
            }
        });

        tv_del_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });

        tv_logout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutDevices();
            }
        });

    }


    /**
     * Fetches the profile with a GET and fills the name and date views; the response also supplies
     * the email used later by unsubAccount.
     */
    private void getProfile(){
        if (Utils.isNetworkAvailable(getActivity())) {
            RequestParams params = new RequestParams();
            // The token stored in preferences travels in the X-API-KEY header, while key and
            // user_id come from Constants. The delete and logout requests are built the same way,
            // but unsubAccount sets no header.
            params.put("key",     Constants.key);
            params.put("user_id", Constants.user_id);

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("X-API-KEY", com.fenvovex.global.Utils.getPref("token", getActivity()));
            client.get(getActivity(), "https://admin.videoapi.example/analytics/index.php/endpoint/auth/profile", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    // Created in onStart, on the UI thread, before the request goes out. Because
                    // it is cancelable, the user can close it with back while the request keeps
                    // running; the callbacks then find it not showing.
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] raws) {
                    // The callback can arrive after the fragment is detached. getActivity() is
                    // then null and every UI step below would fail, so the result is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    // Decoded with the platform's default charset.
                    String response = new String(raws);
                    // A 2xx body can still report an expired session. Any body containing
                    // INVALID_TOKEN clears user_id, name, token and password, restarts
                    // MainActivity and finishes this activity, so this screen is not left on the
                    // back stack.
                    if (response.contains("INVALID_TOKEN")) {
                        com.fenvovex.global.Utils.deletePref("user_id",  getActivity());
                        com.fenvovex.global.Utils.deletePref("name",     getActivity());
                        com.fenvovex.global.Utils.deletePref("token",    getActivity());
                        com.fenvovex.global.Utils.deletePref("password", getActivity());
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        try {
                            // The expected shape is
                            // {"data":{"firstname","lastname","created_on","email"}}, and for
                            // firstname "first" and lastname "last" the view shows "first last". A
                            // missing key throws JSONException, which is caught below, so later
                            // fields are left unset.
                            JSONObject object = new JSONObject(response);
                            object = object.getJSONObject("data");
                            account_name.setText(object.getString("firstname") + " " + object.getString("lastname"));
                            // Both patterns passed to Utils.changeDateFormat are yyyy-MM-dd, so
                            // created_on is read and written in the same pattern.
                            String create_on = Utils.changeDateFormat("yyyy-MM-dd", "yyyy-MM-dd", object.getString("created_on"));
                            register_date.setText(create_on);
                            // Read last, so a body without email still shows the name and date but
                            // leaves email unset.
                            email = object.getString("email");
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (pd != null && pd.isShowing()){
                        pd.dismiss();
                    }
                    // A 403 is treated as a rejected token and ends the session just as
                    // INVALID_TOKEN does; any other failure status only shows the generic error.
                    if (statusCode == 403) {
                        com.fenvovex.global.Utils.deletePref("user_id",  getActivity());
                        com.fenvovex.global.Utils.deletePref("name",     getActivity());
                        com.fenvovex.global.Utils.deletePref("token",    getActivity());
                        com.fenvovex.global.Utils.deletePref("password", getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }else {
                        com.fenvovex.global.Utils.showMessage(getActivity(), getString(R.string.error_msg));
                    }
                }
            });
        }else {
            // No request was made here, so the check only matters for a dialog still showing from
            // an earlier request.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Intent intent = new Intent();
            // Opens a no-connection activity in another package by explicit class name. NEW_TASK
            // lets it start from this context in its own task, and CLEAR_TOP removes activities
            // above an existing instance of it.
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Posts key, user_id and the stored password to delete the account. It is reached directly
     * from del_account and from the confirm button in showDialog.
     */
    private void deleteAccount(){
        if (Utils.isNetworkAvailable(getActivity())) {
            RequestParams params = new RequestParams();
            params.put("key",      Constants.key);
            params.put("user_id",  Constants.user_id);
            params.put("password", com.fenvovex.global.Utils.getPref("password", getActivity()));

            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("X-API-KEY", com.fenvovex.global.Utils.getPref("token", getActivity()));
            client.post(getActivity(), "https://admin.videoapi.example/analytics/index.php/endpoint/auth/delete_profile", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                // Any 2xx reply counts as deleted; the body is never inspected before the stored
                // session is cleared and MainActivity restarted.
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] raws) {
                    if (getActivity() == null) {
                        return;
                    }
                    String response = new String(raws);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    try {
                        com.fenvovex.global.Utils.deletePref("user_id",  getActivity());
                        com.fenvovex.global.Utils.deletePref("name",     getActivity());
                        com.fenvovex.global.Utils.deletePref("password", getActivity());
                        com.fenvovex.global.Utils.deletePref("token",    getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }catch (Exception e){
                        e.printStackTrace();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (pd != null && pd.isShowing()){
                        pd.dismiss();
                    }
                    // A 400 shows a fixed Arabic message instead of a string resource, a 403 ends
                    // the session, and any other status shows the generic error.
                    if (statusCode == 400){
                        com.fenvovex.global.Utils.showMessage(getActivity(), "لا يوجد مثل هذا المستخدم");
                    }else if (statusCode == 403){
                        com.fenvovex.global.Utils.deletePref("user_id",  getActivity());
                        com.fenvovex.global.Utils.deletePref("name",     getActivity());
                        com.fenvovex.global.Utils.deletePref("password", getActivity());
                        com.fenvovex.global.Utils.deletePref("token",    getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }else {
                        com.fenvovex.global.Utils.showMessage(getActivity(), getString(R.string.error_msg));
                    }
                }
            });
        }else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Intent intent = new Intent();
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Asks the server to end every session of this user, this device included, so success also
     * clears the local session data.
     */
    private void logoutDevices(){
        if (Utils.isNetworkAvailable(getActivity())) {
            RequestParams params = new RequestParams();
            params.put("key",     Constants.key);
            params.put("user_id", Constants.user_id);
            AsyncHttpClient client = new AsyncHttpClient();
            client.addHeader("X-API-KEY", com.fenvovex.global.Utils.getPref("token", getActivity()));
            client.post(getActivity(), "https://admin.videoapi.example/analytics/index.php/endpoint/auth/logout_all_devices", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] raws) {
                    if (getActivity() == null) {
                        return;
                    }
                    String response = new String(raws);
                    // Success is detected by the substring success anywhere in the body, not by
                    // status code or parsed JSON. A 2xx body without it shows the generic error
                    // and keeps the session.
                    if (response.contains("success")) {
                        com.fenvovex.global.Utils.deletePref("user_id",  getActivity());
                        com.fenvovex.global.Utils.deletePref("name",     getActivity());
                        com.fenvovex.global.Utils.deletePref("token",    getActivity());
                        com.fenvovex.global.Utils.deletePref("password", getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }else {
                        com.fenvovex.global.Utils.showMessage(getActivity(), getString(R.string.error_msg));
                    }
                    // Runs on both branches. In the success branch it runs after the session has
                    // been cleared and finish() has been requested.
                    if (pd != null && pd.isShowing()){
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (statusCode == 403) {
                        com.fenvovex.global.Utils.deletePref("user_id",  getActivity());
                        com.fenvovex.global.Utils.deletePref("name",     getActivity());
                        com.fenvovex.global.Utils.deletePref("token",    getActivity());
                        com.fenvovex.global.Utils.deletePref("password", getActivity());
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }else {
                        com.fenvovex.global.Utils.showMessage(getActivity(), getString(R.string.error_msg));
                    }
                }
            });
        }else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Intent intent = new Intent();
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // Unlike the other offline branches, this starts through the fragment rather than
            // getActivity(). Fragment.startActivity needs the fragment to be attached to an
            // activity.
            startActivity(intent);
        }
    }

    /**
     * Posts key, user_id and email as newsletter_email to the unsubscribe endpoint. On success it
     * leaves the screen through back handling, and the stored session stays as it is.
     */
    private void unsubAccount() {
        if (Utils.isNetworkAvailable(getActivity())) {
            RequestParams params = new RequestParams();
            params.put("key",     Constants.key);
            params.put("user_id", Constants.user_id);
            params.put("newsletter_email", email);

            AsyncHttpClient client = new AsyncHttpClient();
            client.post(getActivity(), "https://admin.videoapi.example/analytics/index.php/subscribe/unsubscribe_newsletter?", params, new AsyncHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                    pd = new ProgressDialog(getActivity(), Constants.DIALOG_TYPE);
                    pd.setMessage(getActivity().getString(R.string.loading));
                    pd.setCancelable(true);
                    pd.show();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] raws) {
                    if (getActivity() == null) {
                        return;
                    }
                    String response = new String(raws);
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    try {
                        // Any 2xx reply is taken as unsubscribed, with the body unread.
                        getActivity().onBackPressed();
                    }catch (Exception e){
                        e.printStackTrace();
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                    if (getActivity() == null) {
                        return;
                    }
                    if (pd != null && pd.isShowing()){
                        pd.dismiss();
                    }
                    // Every failure status, 403 included, shows the same generic error here and
                    // leaves the session alone, unlike the other three requests.
                    com.fenvovex.global.Utils.showMessage(getActivity(), getString(R.string.error_msg));
                }
            });
        }else {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Intent intent = new Intent();
            intent.setClassName("com.dotcomlb.dcn", "com.dotcomlb.dcn.activity.NoInternetConnectionActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }


    /**
     * Shows the dialog_del_account confirmation before deleting. It returns without showing
     * anything when the fragment is detached or its activity is finishing, since the dialog needs
     * a live activity window.
     */
    public void showDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView below, or Android throws. The
        // transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor an outside tap closes it, so the user must choose bt_close or bt_apply.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_del_account, null);

        dialogView.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.bt_apply).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Dismissed before the delete starts, so this dialog is gone by the time
                // deleteAccount's onStart shows the progress dialog.
                dialog.dismiss();
                deleteAccount();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

}
