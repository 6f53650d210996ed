/*
 * Extends the framework MediaController with two image buttons, fullscreen and cast, placed over
 * its top-right corner and wired to click listeners supplied by the owner. Both buttons are
 * created in the constructor but are only positioned, styled and given listeners in setAnchorView,
 * so listeners must be set before that call to take effect. Below API 18, show moves the
 * controller's popup window through reflection so it sits flush along the bottom edge of the
 * anchor view. hidingTextView hides the two framework time labels.
 */
package com.fenvovex.videoad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.TextView;

import com.fenvovex.R;

import java.lang.reflect.Field;

/**
 * Custom {@link MediaController} with a fullscreen button and a cast button
 *
 */
public class CustomMediaController extends MediaController {

    ImageButton fullscreenButton;
    Context mContext;
    boolean fullscreen;
    private View.OnClickListener mListenerFullScreen;
    private View.OnClickListener mListenerCastButton;

    private OnMediaControllerInteractionListener mListener;
    ImageButton castButton;

    public void setListener(OnMediaControllerInteractionListener mListener) {
        this.mListener = mListener;
    }

    public interface OnMediaControllerInteractionListener {
        void onRequestFullScreen();
    }

    /**
     * The buttons exist from construction, so isFullScreen and setcastButton can be called before
     * setAnchorView without touching a null button.
     */
    public CustomMediaController(Context context) {
        super(context);
        mContext = context;
        fullscreenButton = new ImageButton(mContext);
        castButton = new ImageButton(mContext);
    }

    public void setListenerFullScreen(View.OnClickListener mListener) {

        this.mListenerFullScreen = mListener;
    }

    public void setListenerCastButton(View.OnClickListener mListener) {

        this.mListenerCastButton = mListener;
    }

    /**
     * Passing true selects the fullscreen icon and false the wrapscreen icon; setAnchorView resets
     * the icon to wrapscreen, so call this after it.
     */
    public void isFullScreen(boolean test) {
        this.fullscreen = test;
        if (fullscreen) {
            fullscreenButton.setImageResource(R.mipmap.fullscreen);
        } else
            fullscreenButton.setImageResource(R.mipmap.wrapscreen);
    }

    /**
     * Takes View visibility constants such as VISIBLE or GONE, applied to the fullscreen button
     * and then the cast button.
     */
    public void setcastButton(int fullscreenButtonVisibility, int castButtonVisibility) {
        fullscreenButton.setVisibility(fullscreenButtonVisibility);
        castButton.setVisibility(castButtonVisibility);
    }

    @SuppressLint("NewApi")
    @Override
    public void setAnchorView(View view) {
        // The buttons are added after the superclass has set up the controller, so they come later
        // in child order and are drawn on top of it.
        super.setAnchorView(view);

        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        frameParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // Margins are raw pixels, not dp: 60 from the top and 50 from the right, so the cast
        // button's right margin of 150 puts it 100 px to the left of this one.
        frameParams.setMargins(0, 60, 50, 0);

        fullscreenButton.setPadding(10, 10, 10, 10);

        fullscreenButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only a listener already set through setListenerFullScreen is attached here; one set
        // later needs another setAnchorView call.
        if (mListenerFullScreen != null)
            fullscreenButton.setOnClickListener(mListenerFullScreen);

        fullscreenButton.setImageResource(R.mipmap.wrapscreen);
        addView(fullscreenButton, frameParams);


        FrameLayout.LayoutParams frameParamsCast = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        frameParamsCast.gravity = Gravity.RIGHT | Gravity.TOP;
        frameParamsCast.setMargins(0, 60, 150, 0);

        castButton.setPadding(10, 10, 10, 10);

        castButton.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (mListenerCastButton != null) {
            castButton.setOnClickListener(mListenerCastButton);
        }
        castButton.setImageResource(R.drawable.cast_white);

        addView(castButton, frameParamsCast);


    }


    @SuppressLint("NewApi")
    @Override
    public void show(int timeout) {
        super.show(timeout);

        // Only runs below API 18; newer versions keep the placement chosen by super.show.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {

                // Reads the superclass's private fields by name; if any is missing on a device,
                // the exception is caught below and the controller stays where super.show put it.
                Field mAnchor_field = MediaController.class.getDeclaredField("mAnchor");
                mAnchor_field.setAccessible(true);
                View mAnchor = (View) mAnchor_field.get(this);

                Field mDecor_field = MediaController.class.getDeclaredField("mDecor");
                mDecor_field.setAccessible(true);
                View mDecor = (View) mDecor_field.get(this);


                Field mDecorLayoutParams_field = MediaController.class.getDeclaredField("mDecorLayoutParams");
                mDecorLayoutParams_field.setAccessible(true);
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) mDecorLayoutParams_field.get(this);


                Field mWindowManager_field = MediaController.class.getDeclaredField("mWindowManager");
                mWindowManager_field.setAccessible(true);
                WindowManager mWindowManager = (WindowManager) mWindowManager_field.get(this);


                int[] anchorPos = new int[2];
                mAnchor.getLocationOnScreen(anchorPos);

                // we need to know the size of the controller so we can properly position it
                // within its space
                mDecor.measure(
                        MeasureSpec.makeMeasureSpec(mAnchor.getWidth(), MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(mAnchor.getHeight(), MeasureSpec.AT_MOST));

                mDecor.setPadding(0, 0, 0, 0);
                p.verticalMargin = 0;
                p.horizontalMargin = 0;
                // The popup takes the anchor's width and is positioned from the top-left corner in
                // screen coordinates.
                p.width = mAnchor.getWidth();

                p.gravity = Gravity.TOP | Gravity.LEFT;

                p.x = anchorPos[0];
                // Aligns the controller's bottom with the anchor's bottom: an anchor at top 200
                // with height 400 and a measured controller height of 80 gives y = 200 + 400 - 80
                // = 520.
                p.y = anchorPos[1] + mAnchor.getHeight() - mDecor.getMeasuredHeight();

                mWindowManager.updateViewLayout(mDecor, p);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void hidingTextView() {
        // Finds the framework controller's "time" and "time_current" ids by name in the android
        // package and makes both labels invisible, which keeps their layout space.
        TextView currentPosition = (TextView) findViewById(getResources().getIdentifier("time", "id", "android"));
        currentPosition.setVisibility(View.INVISIBLE);
        TextView totalDuration = (TextView) findViewById(getResources().getIdentifier("time_current", "id", "android"));
        totalDuration.setVisibility(View.INVISIBLE);
    }
}
