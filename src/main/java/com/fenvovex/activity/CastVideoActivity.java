/*
 * Fetches a video's playback address from the media portal and loads it onto the current Cast
 * session, then reports the outcome in a status line. onCreate reads the Video from the launching
 * intent, wires a button to the Cast framework's expanded controller and enqueues the request. On
 * success, the Retrofit callback hands the address to the session's remote media client. The
 * status TextView is the one piece of state that onCreate and both callbacks share.
 */
package com.fenvovex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvovex.R;
import com.fenvovex.data.FullVideoResponse;
import com.fenvovex.data.Video;
import com.fenvovex.global.Constants;
import com.fenvovex.global.Utils;
import com.fenvovex.webservice.RestClient;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Casts the video of the video page ("Bundle_Video") to the current Cast session and shows what is
 * casting. The playback address is asked for as the video page asks for it. Back returns to the
 * video page with the same extras, "more_video" among them.
 */
public class CastVideoActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the request is enqueued, so both callbacks can write to it.
     */
    private TextView castStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_video);
        // Read without a null check, so the launching intent must carry it; its title fills the
        // header and its id keys the request.
        Video video = (Video) getIntent().getSerializableExtra("Bundle_Video");
        ((TextView) findViewById(R.id.cast_title)).setText(video.getTitleAr());
        castStatus = (TextView) findViewById(R.id.cast_status);

        Button controls = (Button) findViewById(R.id.cast_controls);
        controls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller class is taken from the Cast options rather than named here, so
                // the button opens whichever activity those options configure.
                String controller = CastContext.getSharedInstance(CastVideoActivity.this).getCastOptions()
                        .getCastMediaOptions().getExpandedControllerActivityClassName();
                startActivity(new Intent().setClassName(CastVideoActivity.this, controller));
            }
        });

        // A saved user id selects getFullVideo; without one, getFullVideo2 is called with the
        // device's ANDROID_ID in its place.
        String userId = Utils.getPref("user_id", this);
        Call<FullVideoResponse> call = userId != null
                ? RestClient.getApiService().getFullVideo(Constants.key, Constants.user_id, video.getId(), userId)
                : RestClient.getApiService().getFullVideo2(Constants.key, Constants.user_id, video.getId(),
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        call.enqueue(new Callback<FullVideoResponse>() {
            @Override
            public void onResponse(Call<FullVideoResponse> call, Response<FullVideoResponse> response) {
                // The answer can arrive after the user has left; this check stops updates to an
                // activity that is going away.
                if (isFinishing()) {
                    return;
                }
                // A missing body, as with an error status, and a body without an address both end
                // in the same message.
                if (response.body() == null || response.body().getPlaybackURL() == null) {
                    castStatus.setText(R.string.no_video_available);
                    return;
                }
                CastSession session = CastContext.getSharedInstance(CastVideoActivity.this)
                        .getSessionManager().getCurrentCastSession();
                // The MediaInfo is built from the address alone, so no title, content type or
                // other metadata goes to the receiver.
                session.getRemoteMediaClient().load(new MediaInfo.Builder(response.body().getPlaybackURL()).build());
                // The status line names the receiver application id of the session being cast to.
                castStatus.setText(getString(R.string.casting_to, session.getReceiverApplicationId()));
            }

            @Override
            public void onFailure(Call<FullVideoResponse> call, Throwable t) {
                if (!isFinishing()) {
                    castStatus.setText(R.string.error_msg);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, VideoDetailActivity.class).putExtras(getIntent().getExtras()));
        // Finishing after starting the video page removes this screen from the back stack, so back
        // from the video page does not return here.
        finish();
    }
}
