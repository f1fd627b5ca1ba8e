package com.pelnemex.apowerwidgets.wxapi;

import com.pelnemex.auth.ui.activity.WXEntryBaseActivity;

/**
 * The entry WeChat calls back at (it must be the app package's .wxapi.WXEntryActivity).
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
