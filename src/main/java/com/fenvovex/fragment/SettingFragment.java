/*
 * Shows a settings screen with two saved choices, autoplay on or off and a GMT or KSA time zone.
 * Each is stored as a boolean preference through Utils and shown in a text label. onCreateView
 * inflates the layout, lets the generated binder fill the view fields, reads the preferences,
 * wires the click handlers and adjusts the host activity's shared top bar and drawer. onPause and
 * onResume switch that top bar between this screen's state and the menu state, and showTimeSetting
 * is the only place the time zone changes.
 */
package com.fenvovex.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvovex.R;
import com.fenvovex.global.Utils;
import com.andexert.library.RippleView;

public class SettingFragment extends Fragment {

    private static String TAG = SettingFragment.class.getSimpleName();

    /**
     * These fields are package-private because the generated binder assigns them directly. They
     * are null until ButterKnife.bind runs in onCreateView.
     */
    LinearLayout layoutAutomatic;

    LinearLayout layoutTIME;
    TextView autoPlayText;

    TextView timeZone;
    LinearLayout layout_account;


    private TextView topBarTitle;
    ImageView menu;
    /**
     * Mirrors the "video_auto" preference. It is reloaded in onCreateView and flipped in memory
     * before each write, so the field and the stored value stay the same.
     */
    private boolean isAutomaticPlay = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        isAutomaticPlay= Utils.getBooleanPref("video_auto",true,getActivity());
        if(isAutomaticPlay){
            autoPlayText.setText(getString(R.string.auto_done));
        }
        else {
            autoPlayText.setText(getString(R.string.auto_not_done));
        }

        layoutAutomatic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap inverts the flag, updates the label and then saves it. For example, if
                // true is stored, one tap shows auto_not_done and stores false.
                if(isAutomaticPlay){
                    isAutomaticPlay=false;
                    autoPlayText.setText(getString(R.string.auto_not_done));
                }
                else {
                    isAutomaticPlay=true;
                    autoPlayText.setText(getString(R.string.auto_done));
                }
                Utils.setBooleanPref("video_auto",isAutomaticPlay,getActivity());

            }
        });

        // The time zone is one boolean: true means GMT and false means KSA. GMT is the default
        // when nothing is stored.
        boolean isGmt=Utils.getBooleanPref("is_gmt",true,getActivity());
        if(isGmt){
            timeZone.setText(getString(R.string.gmt));
        }
        else {
            timeZone.setText(getString(R.string.ksa));
        }

        layoutTIME.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeSetting();
            }
        });

        // These views belong to the activity, not to the inflated layout, so they are looked up
        // through getActivity(). The fields keep them for onPause and onResume.
        menu=(ImageView)getActivity().findViewById(R.id.menu);
        menu.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_back));
        topBarTitle = (TextView) getActivity().findViewById(R.id.topBarTitle);
        topBarTitle.setText(getString(R.string.setting));
        topBarTitle.setVisibility(View.VISIBLE);

        // The account entry is only shown to a logged-in user
        if (Utils.getPref("user_id", getActivity()) != null && Utils.getPref("name", getActivity()) != null && Utils.getPref("token", getActivity()) != null) {
            layout_account.setVisibility(View.VISIBLE);
        }
        layout_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.pushFragment((FragmentActivity)getActivity(), "AccountFragment", R.id.main_fragment, true, null);
            }
        });
        // Closes any open drawer so it does not cover the settings content when this screen opens.
        DrawerLayout mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawers();


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the menu icon and hides the title when this screen leaves the foreground.
        // onResume reverses this, so coming back shows the back icon again.
        topBarTitle.setVisibility(View.GONE);
        menu.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_menu));


    }

    @Override
    public void onResume() {
        super.onResume();
        topBarTitle.setVisibility(View.VISIBLE);
        menu.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_back));


    }

    public void showTimeSetting() {
        // Returns without building a dialog when there is no activity or it is finishing, because
        // the Dialog needs a live activity context.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel and outside-touch dismissal turned off, the edit and delete buttons are the
        // only way to close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_time_setting,  null);
        final RippleView edit = (RippleView) v.findViewById(R.id.edit);
        final RippleView delete = (RippleView) v.findViewById(R.id.delete);

        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
        final RadioButton radiobutton1 = (RadioButton) v.findViewById(R.id.radiobutton1);
        final RadioButton radiobutton2 = (RadioButton) v.findViewById(R.id.radiobutton2);
        // Preselects the button that matches the stored choice: radiobutton1 for GMT, radiobutton2
        // for KSA.
        boolean isGmt=Utils.getBooleanPref("is_gmt",true,getActivity());
        if(isGmt){
            radiobutton1.setChecked(true);
        }
        else {
            radiobutton2.setChecked(true);
        }

        radiobutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever state the tapped button ends in, the other button is set to the
                // opposite, so exactly one stays checked.
                if(radiobutton1.isChecked()){
                    radiobutton1.setChecked(true);
                    radiobutton2.setChecked(false);
                }
                else {
                    radiobutton1.setChecked(false);
                    radiobutton2.setChecked(true);
                }
            }
        });
        radiobutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(radiobutton2.isChecked()){
                    radiobutton2.setChecked(true);
                    radiobutton1.setChecked(false);
                }
                else {
                    radiobutton2.setChecked(false);
                    radiobutton1.setChecked(true);
                }
            }
        });
        edit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // If radiobutton1 is checked, writes is_gmt true and shows the GMT label;
                // otherwise writes false and shows KSA. Nothing is saved until this runs.
                dialog.dismiss();
                if(radiobutton1.isChecked()){
                    timeZone.setText(getString(R.string.gmt));
                    Utils.setBooleanPref("is_gmt",true,getActivity());
                }
                else {
                    timeZone.setText(getString(R.string.ksa));
                    Utils.setBooleanPref("is_gmt",false,getActivity());

                }
            }
        });
        // Closes the dialog without writing anything, so the preference and label keep their
        // earlier value even if the radio selection changed.
        delete.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

}
