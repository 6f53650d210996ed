/*
 * Stand-in for the Cast framework's expanded controller: a full screen that shows what the current
 * session plays and pauses or resumes it.
 */
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * A text line and one button replace the framework's controller screen, which also has a seek bar
 * and artwork.
 */
public class ExpandedControllerActivity extends AppCompatActivity {

    private RemoteMediaClient client;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = CastContext.getSharedInstance(this).getSessionManager()
                .getCurrentCastSession().getRemoteMediaClient();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        Button toggle = new Button(this);
        toggle.setText("Play / Pause");
        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                client.togglePlayback();
                showStatus();
            }
        });
        layout.addView(status);
        layout.addView(toggle);
        setContentView(layout);
        showStatus();
    }

    private void showStatus() {
        if (client.getMediaInfo() == null) {
            status.setText("Nothing is casting");
        } else {
            status.setText((client.isPlaying() ? "Playing: " : "Paused: ") + client.getMediaInfo().getContentId());
        }
    }
}
