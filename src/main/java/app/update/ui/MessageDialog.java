/*
 * An AlertDialog that shows a title, HTML content in a WebView, and confirm and cancel buttons.
 * Callers must set the layout, text, enforced flag and listeners before the first show, because
 * onCreate reads these fields once. When the update is enforced the cancel button is hidden. Back
 * and outside taps never close the dialog, so a listener has to dismiss it.
 */
package app.update.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.support.res.SupportIds;
import app.support.res.SupportLayouts;

public class MessageDialog extends AlertDialog {
  private final Activity activity;

  private String title;
  private String content;
  private boolean isEnforced;
  private View.OnClickListener cancelListener;
  private View.OnClickListener confirmListener;
  /**
   * -1 means the default layout. Any other value is passed to setContentView and must name a
   * layout that has the title, confirm, cancel and content ids.
   */
  private int layoutId = -1;

  public MessageDialog(Activity activity) {
    super(activity);
    this.activity = activity;
  }

  private void setWindowSize() {
    if (activity != null && !activity.isFinishing()) {
      WindowManager windowManager = activity.getWindowManager();
      WindowManager.LayoutParams p = getWindow().getAttributes();
       //Width is 90% of screen width, height is 50% of screen height.
      Display d = windowManager.getDefaultDisplay();
      // On a 1080x1920 display the dialog is 972 wide and 960 high. Sizing is skipped when the
      // activity is finishing.
      p.height = (int) (d.getHeight() * 0.5);
      p.width = (int) (d.getWidth() * 0.9);

      getWindow().setAttributes(p);
    }
    // These calls run even when sizing is skipped, so the dialog is never cancellable.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
  }

  /**
   * Set cancel listener
   */
  public void setCancelListener(View.OnClickListener listener) {
    cancelListener = listener;
  }

  /**
   * Set dialog layout id
   */
  public void setLayoutId(int layoutId) {
    this.layoutId = layoutId;
  }

  /**
   * Set title and content
   */
  public void setTitleAndContent(String title, String content) {
    this.title = title;
    this.content = content;
  }

  /**
   * Set if enforced update
   */
  public void setEnforced(boolean isEnforced) {
    this.isEnforced = isEnforced;
  }

  /**
   * Set confirm listener
   */
  public void setConfirmListener(View.OnClickListener listener) {
    confirmListener = listener;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layoutId == -1 ? SupportLayouts.messageDialog : layoutId);

    TextView titleTextView = findViewById(SupportIds.title);
    View confirmBtn = findViewById(SupportIds.confirm);
    View cancelBtn = findViewById(SupportIds.cancel);
    WebView contentTextView = findViewById(SupportIds.content);

    titleTextView.setText(title);
    confirmBtn.setOnClickListener(confirmListener);
    cancelBtn.setOnClickListener(cancelListener);
    // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
    cancelBtn.setVisibility(this.isEnforced ? View.GONE : View.VISIBLE);
    // With null content the WebView stays blank. Otherwise the text is loaded as HTML in UTF-8.
    if (content != null) {
      contentTextView.getSettings().setDefaultTextEncodingName("UTF-8");
      contentTextView.loadData(this.content, "text/html; charset=UTF-8", null);
    }
    setWindowSize();
  }
}
