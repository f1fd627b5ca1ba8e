/*
 * Asks the update service whether a newer version exists and, if one does, shows a MessageDialog
 * with the change log and a button that opens the app store. check limits automatic checks through
 * a stored timestamp. requestUpdate hands two LiveData objects to UpdateApi, which fills them, and
 * routes them to the dialog and to the error toast. An enforced update clears the timestamp so the
 * next check runs at once.
 */
package app.update.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.pelnemex.common.GooglePlayUtil;
import com.pelnemex.common.StringUtil;
import com.pelnemex.common.network.NetWorkUtil;
import com.pelnemex.common.storage.PreferenceUtil;
import com.pelnemex.support.api.UpdateApi;
import com.pelnemex.support.data.UpdateData;
import com.zhy.http.okhttp.model.State;

import app.support.res.SupportStrings;

/**
 * Update product check
 */
public class UpdateChecker {

  private final Activity activity;
  private final Context context;
  private final int layoutId;

  /**
   * -1 means the default dialog layout. showUpdateDialog passes only values above 0 to the dialog.
   */
  public UpdateChecker(Activity activity) {
    this(activity, -1);
  }

  public UpdateChecker(Activity activity, int layoutId) {
    this.activity = activity;
    this.context = activity.getApplicationContext();
    this.layoutId = layoutId;
  }

  /**
   * Check for update
   */
  public static void check(Activity activity) {
    checkIfDue(activity, -1);
  }

  /**
   * Check if in check due
   */
  private static void checkIfDue(Activity activity, int layoutId) {
    PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
    long lastCheckTime = preferenceUtil.getLong("base_info", "LAST_CHECK_TIME_KEY", 0);
    long currentTime = System.currentTimeMillis();
    // A stored time in the future, such as after the clock was set back, is treated as never
    // checked.
    if (lastCheckTime > currentTime) {
      lastCheckTime = 0;
    }
    // 28,800,000 ms is eight hours. A check made 7 hours ago sends no request; one made 8 hours
    // and 1 minute ago does.
    if ((currentTime - lastCheckTime) > 28800000L) {
      // Returning while offline, before the time is saved, lets the next call retry.
      if (!NetWorkUtil.isConnectNet(activity)) {
        return;
      }
      //Change the check time
      preferenceUtil.putLong("base_info", "LAST_CHECK_TIME_KEY", currentTime);
      UpdateChecker updateChecker = new UpdateChecker(activity, layoutId);
      updateChecker.requestUpdate(true);
    }
  }

  /**
   * On Update Click. Open App Detail page in App Store
   */
  private void onUpdateClick(final UpdateData updateData, final MessageDialog dialog, final View v) {
    // For an enforced update the dialog stays open behind the store, so it is still shown on
    // returning to the app.
    if (!updateData.isEnforcement()) {
      dialog.dismiss();
    }
    GooglePlayUtil.jumpToAppStore(context, context.getPackageName());
  }

  /**
   * Create and display dialog
   */
  protected void showUpdateDialog(final UpdateData updateData) {
    if (updateData == null || activity == null) {
      return;
    }
    if (activity.isFinishing()) {
      return;
    }

    //If enforce update, reset the last check time.
    if (updateData.isEnforcement()) {
      PreferenceUtil preferenceUtil = PreferenceUtil.getInstance();
      //Clear the last check time, so the next check is not skipped
      preferenceUtil.putLong("base_info", "LAST_CHECK_TIME_KEY", 0);
    }

    String title = context.getString(SupportStrings.newVersionTitle) + " (v" + updateData.getVersion() + ")";
    MessageDialog dialog = new MessageDialog(activity);
    // The -1 that check passes is skipped here, so the dialog keeps its default layout.
    if (this.layoutId > 0) {
      dialog.setLayoutId(this.layoutId);
    }
    dialog.setTitleAndContent(title, updateData.selectChangeLog());
    dialog.setEnforced(updateData.isEnforcement());
    // This button is hidden for enforced updates, so that case can only be closed through the
    // confirm path.
    dialog.setCancelListener((v -> {
      dialog.dismiss();
    }));
    dialog.setConfirmListener((v -> {
      onUpdateClick(updateData, dialog, v);
    }));
    dialog.show();
  }

  /**
   * Set by requestUpdate before each request. check passes true, so automatic checks never show
   * the error toast.
   */
  private boolean isSilentCheck = false;
  protected void showErrorToast(State state) {
    if (state == null) {
      return;
    }
    if (state instanceof State.Error) {
      State.Error errorState = (State.Error) state;
      String[] array = new String[]{"17108", "17101", "17111", "17110", "17109", "17112"};
      // The status is turned into text to compare with the listed codes. Any other code, or a
      // silent check, shows nothing.
      if (StringUtil.hasEquals(String.valueOf(errorState.getStatus()), array) && !isSilentCheck) {
        Toast.makeText(context, context.getString(SupportStrings.updateErrorTip), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Request for update
   */
  public void requestUpdate(boolean isSilentCheck) {
    this.isSilentCheck = isSilentCheck;
    MutableLiveData<UpdateData> updateData = new MutableLiveData<>();
    MutableLiveData<State> errorState = new MutableLiveData<>();

    // observeForever needs no lifecycle owner and must be called on the main thread. Both handlers
    // return early on a null value.
    updateData.observeForever(this::showUpdateDialog);
    errorState.observeForever(this::showErrorToast);

    new UpdateApi().checkUpdate(updateData, errorState);
  }
}
