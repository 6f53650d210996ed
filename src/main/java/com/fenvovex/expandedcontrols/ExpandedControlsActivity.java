package com.fenvovex.expandedcontrols;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The expanded Cast controller that CastOptionsProvider names for the media notification and the
 * controls.
 */
public class ExpandedControlsActivity extends ExpandedControllerActivity {
}
