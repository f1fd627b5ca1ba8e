package com.pelnemex.mine;

import com.pelnemex.apowerwidgets.R;

/**
 * Resource ids of the mine module's pages.
 */
public final class MineResIds {
    public static final int layoutMineFragment = R.layout.mine_fragment_mine;
    public static final int llUser = R.id.mine_ll_user;
    public static final int tvName = R.id.mine_tv_name;
    public static final int tvVip = R.id.mine_tv_vip;
    public static final int rowVip = R.id.mine_row_vip;
    public static final int rowSetting = R.id.mine_row_setting;
    public static final int rowFeedback = R.id.mine_row_feedback;
    public static final int rowAbout = R.id.mine_row_about;
    public static final int rowPrivacy = R.id.mine_row_privacy;
    public static final int rowLogout = R.id.mine_row_logout;
    public static final int stringLogin = R.string.mine_login;
    public static final int stringVipActive = R.string.mine_vip_active;
    public static final int stringVipNone = R.string.mine_vip_none;
    public static final int stringPrivacy = R.string.privacy_policy;

    private MineResIds() {
    }
}
