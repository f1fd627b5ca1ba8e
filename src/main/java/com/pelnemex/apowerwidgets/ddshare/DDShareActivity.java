package com.pelnemex.apowerwidgets.ddshare;

import com.pelnemex.auth.ui.activity.DDShareBaseActivity;

/**
 * The entry DingTalk calls back at (the app package's .ddshare.DDShareActivity).
 */
public class DDShareActivity extends DDShareBaseActivity {
}
