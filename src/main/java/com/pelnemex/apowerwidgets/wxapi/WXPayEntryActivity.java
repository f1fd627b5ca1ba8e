package com.pelnemex.apowerwidgets.wxapi;

import com.pelnemex.payment.ui.activity.WXPayEntryBaseActivity;

/**
 * WeChat delivers pay results to {@code <package>.wxapi.WXPayEntryActivity}.
 */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {
}
