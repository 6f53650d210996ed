/*
 * Checks the login tab of MainActivity under Robolectric: e-mail login, Facebook sign-in,
 * registration and the forgotten-password form, each reached through openLogin. Successful paths
 * are judged by the prefs Utils keeps (user_id, name, token, reset_token). They are also judged by
 * assertRestarted, which expects the activity to finish and start a new MainActivity. Failed paths
 * are judged by the message in the latest dialog. The Facebook helper builds the sign-in activity
 * itself and passes its result code and intent back with receiveResult, so the login code gets the
 * result as it would from the system.
 */
package com.fenvovex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.fenvovex.Host;
import com.fenvovex.R;
import com.fenvovex.activity.MainActivity;
import com.fenvovex.global.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * E-mail login, Facebook login, register and the forgotten password, from the login tab of the
 * bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @BeforeClass
    public static void portal() throws Exception {
        Host.start();
    }

    /**
     * Clicks the bottom bar's login entry. The login button existing in the view tree shows that
     * the login fragment's layout is attached.
     */
    static MainActivity openLogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.login_layout).performClick();
        Host.until(() -> activity.findViewById(R.id.login_button) != null);
        return activity;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the message of the most recently shown dialog. It throws if no dialog has been shown,
     * and after several dialogs only the last one counts.
     */
    static String message() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Returns null when the pref is absent, which the tests use to show that no login was kept.
     */
    static String pref(String name) {
        return Utils.getPref(name, RuntimeEnvironment.getApplication());
    }

    /** The app restarts itself on MainActivity once someone is logged in. */
    static void assertRestarted(MainActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emailLoginKeepsTheLoginAndRestarts() throws Exception {
        MainActivity activity = openLogin();
        type(activity, R.id.user_name, "layla@mail.example");
        type(activity, R.id.password, "Layla2024");
        Host.tap(activity.findViewById(R.id.login_button));
        // A successful login saves user_id, name and a non-empty token before the activity
        // finishes.
        Host.until(activity::isFinishing);
        assertEquals("7001", pref("user_id"));
        assertEquals("Layla", pref("name"));
        assertTrue(pref("token").length() > 0);
        assertRestarted(activity);
    }

    @Test
    public void loginChecksTheFieldsAndRefusesAWrongPassword() throws Exception {
        MainActivity activity = openLogin();
        Host.tap(activity.findViewById(R.id.login_button));
        // This message and the next are read right after the tap, so they come from local checks
        // with no network wait. Empty fields are reported before a malformed e-mail.
        assertEquals(activity.getString(R.string.register_empty_fields), message());

        type(activity, R.id.user_name, "layla");
        type(activity, R.id.password, "Layla2024");
        Host.tap(activity.findViewById(R.id.login_button));
        assertEquals(activity.getString(R.string.wrong_email), message());

        type(activity, R.id.user_name, "layla@mail.example");
        type(activity, R.id.password, "not-her-password");
        Host.tap(activity.findViewById(R.id.login_button));
        // Only a well-formed e-mail reaches the portal. Its refusal arrives later, and no token
        // may be saved.
        Host.until(() -> activity.getString(R.string.wrong_input_login).equals(message()));
        assertNull(pref("token"));
    }

    static MainActivity signInWithFacebook() throws Exception {
        MainActivity activity = openLogin();
        Host.tap(activity.findViewById(R.id.facebook));

        // the system runs the sign-in screen and hands its result back to the login screen
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The started activity must be FacebookActivity. Building it with the same intent and
        // passing its result code and intent back to the login screen completes the round trip.
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        FacebookActivity facebook = Robolectric.buildActivity(FacebookActivity.class, signIn.intent).setup().get();
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());

        Host.until(activity::isFinishing);
        return activity;
    }

    @Test
    public void facebookLoginRegistersTheSignedInAccountThenLogsItInAgain() throws Exception {
        MainActivity activity = signInWithFacebook();
        // the portal's new account replaces the Facebook id kept on the way
        String account = pref("user_id");
        // Only a lower bound is checked, so any portal id from 7100 up passes.
        assertTrue(Integer.parseInt(account) >= 7100);
        String token = pref("token");
        assertTrue(token.length() > 0);
        assertRestarted(activity);
        // the login's one progress dialog is gone with it
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }

        // logged out, the same Facebook user signs in again to the same account
        Utils.deletePref("token", activity);
        Utils.deletePref("user_id", activity);
        signInWithFacebook();
        // The second sign-in must land on the same account id but get a new token.
        assertEquals(account, pref("user_id"));
        assertNotEquals(token, pref("token"));
    }

    @Test
    public void aCancelledFacebookSignInLeavesTheLoginScreenFree() throws Exception {
        MainActivity activity = openLogin();
        Host.tap(activity.findViewById(R.id.facebook));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result with no data must leave no dialog showing and no token saved.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        Host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(pref("token"));
    }

    @Test
    public void registerChecksInOrderThenRegisters() throws Exception {
        MainActivity activity = openLogin();
        Host.tap(activity.findViewById(R.id.register_button));
        Host.until(() -> activity.findViewById(R.id.first_name) != null);
        // The register form sits in fragment_login. Its own view is used to reach the form's
        // button, e-mail, password and captcha fields.
        Fragment form = activity.getFragmentManager().findFragmentById(R.id.fragment_login);
        View button = form.getView().findViewById(R.id.register_button);
        EditText typedCaptcha = (EditText) form.getView().findViewById(R.id.et_reg_captcha);

        button.performClick();
        assertEquals(activity.getString(R.string.register_empty_fields), message());
        type(activity, R.id.first_name, "Nour");
        type(activity, R.id.last_name, "Khalil");
        ((EditText) form.getView().findViewById(R.id.email)).setText("nour");
        ((EditText) form.getView().findViewById(R.id.password)).setText("weak");
        button.performClick();
        // With both password and e-mail invalid, the password message comes first. The checks
        // therefore run empty fields, then password, then e-mail.
        assertEquals(activity.getString(R.string.password_pattern_not_correct), message());
        ((EditText) form.getView().findViewById(R.id.password)).setText("Secret123");
        button.performClick();
        assertEquals(activity.getString(R.string.invalid_mail), message());

        // a taken e-mail, with the captcha typed right
        ((EditText) form.getView().findViewById(R.id.email)).setText("layla@mail.example");
        TextView captcha = (TextView) form.getView().findViewById(R.id.tv_reg_captcha);
        // Copying the shown captcha into the typed field passes that check, so the request reaches
        // the portal, which refuses the taken e-mail.
        typedCaptcha.setText(captcha.getText());
        button.performClick();
        Host.until(() -> activity.getString(R.string.error_email_was_used).equals(message()));

        // the birthday from the date popup, a new e-mail and the new captcha
        form.getView().findViewById(R.id.birth_day).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) picker.getContentView()).getChildAt(0);
        // The popup's content holds the buttons in its first child, and its second button fills
        // the birthday field with the value checked below.
        buttons.getChildAt(1).performClick();
        assertEquals("1990-1-1", ((TextView) form.getView().findViewById(R.id.birth_day)).getText().toString());
        ((EditText) form.getView().findViewById(R.id.email)).setText("nour" + System.nanoTime() + "@mail.example");
        // The captcha is copied again because a new one is shown after the refused attempt.
        typedCaptcha.setText(captcha.getText());
        button.performClick();
        Host.until(activity::isFinishing);
        assertEquals("Nour", pref("name"));
        assertRestarted(activity);
    }

    @Test
    public void forgottenPasswordSendsTheReset() throws Exception {
        MainActivity activity = openLogin();
        Host.tap(activity.findViewById(R.id.forgott_password));
        Host.until(() -> activity.findViewById(R.id.forgott_button) != null);
        Fragment form = activity.getFragmentManager().findFragmentById(R.id.fragment_login);
        EditText email = (EditText) form.getView().findViewById(R.id.email);

        // An unknown e-mail is refused with the wrong_email message once the portal answers.
        email.setText("nobody@mail.example");
        Host.tap(form.getView().findViewById(R.id.forgott_button));
        Host.until(() -> activity.getString(R.string.wrong_email).equals(message()));

        email.setText("layla@mail.example");
        Host.tap(form.getView().findViewById(R.id.forgott_button));
        // A known e-mail shows check_your_email and must save a non-empty reset_token.
        Host.until(() -> activity.getString(R.string.check_your_email).equals(message()));
        assertTrue(pref("reset_token").length() > 0);
    }
}
