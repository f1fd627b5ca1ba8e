/*
 * Finds the status-bar placeholder, icon, title and subtitle views through PayIds ids and makes
 * room for a translucent status bar. The constructor casts the root view's context to Activity, so
 * the root must belong to an Activity. It then sizes the placeholder to the system status bar
 * height. The views are public fields so callers can fill them in afterwards. A field is null when
 * the layout lacks that id.
 */
package app.ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnemex.common.util.DisplayUtil;

import app.pay.PayIds;

public class StatusBarHelper {

    private Activity activity;
    public View statusBarView;
    public ImageView icon;
    public TextView titleView;
    public TextView subtitleView;

    public StatusBarHelper(View rootView) {

        activity = (Activity) rootView.getContext();

        statusBarView = rootView.findViewById(PayIds.statusBar);
        RelativeLayout view = rootView.findViewById(PayIds.titleBar);
        icon = rootView.findViewById(PayIds.icon);
        titleView = rootView.findViewById(PayIds.title);
        subtitleView = rootView.findViewById(PayIds.subtitle);

        applyStatusBarPadding();
    }

    public static StatusBarHelper create(View rootView) {
        return new StatusBarHelper(rootView);
    }

    // Make the status bar translucent and size the placeholder view to the status bar height
    private void applyStatusBarPadding() {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat on, so older versions return without
        // changing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (statusBarView == null) {
            return;
        }

        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        int height = DisplayUtil.getStatusBarHeight(activity);

        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = height;
    }

}
