/*
 * Names the view ids that widget code sets on RemoteViews: a shared background, status and title,
 * a days text, an analog dial with center, text, hour and minute hands, and an electricity text.
 */
package app.widget.common;

import com.pelnemex.apowerwidgets.R;

/**
 * View ids set in the home-screen widget (RemoteViews) layouts.
 */
public final class WidgetIds {
    public static final int background = R.id.background;
    public static final int statusVisibility = R.id.statusVisibility;
    public static final int titleText = R.id.titleText;
    public static final int daysText = R.id.daysText;
    public static final int dialFace = R.id.dialFace;
    public static final int dialCenter = R.id.dialCenter;
    public static final int dialTextView = R.id.dialTextView;
    public static final int hourHand = R.id.hourHand;
    public static final int minuteHand = R.id.minuteHand;
    public static final int electricityText = R.id.electricityText;
}
