/*
 * Builds the bitmaps, spans and image loads that fill home-screen widget views. The layouts are
 * dial clocks, battery level, day counters and plain image widgets. Dial and battery text is drawn
 * into bitmaps with a Paint sized per widget size, then placed in ImageViews. Text content comes
 * from the current Calendar, the battery capacity or the WidgetNew's target date. Image loads go
 * through Glide with centre-crop and optional rounded corners. Widget sizes 0, 1 and other values
 * get large, medium and small settings, and `getType()` picks which loader or text builder
 * applies.
 */
package app.wallpaper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.wallpaper.widget.R;

import com.pelnemex.api.bean.DialClockJsonBean;
import com.pelnemex.api.bean.ElectricityJsonBean;
import com.pelnemex.api.bean.WidgetNew;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.baselib.util.DensityUtil;
import com.pelnemex.baselib.util.lunar.LunarCalendar;
import com.pelnemex.baselib.util.lunar.LunarUtil;
import com.pelnemex.common.date.DateShowUtil;
import com.pelnemex.common.logger.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.Calendar;
import java.util.Date;

public class WidgetUIHelper {
    /**
     * Renders one line of dial-clock text as a tightly sized bitmap. `isFirst` chooses the
     * month/day line over the weekday/lunar line. Sizes from the bean are used only when the size
     * object and both its first and second entries are present. Otherwise fixed sp values apply:
     * 23/13 for widget size 1 and 28/16 for any other size. `bean` must be non-null, since it is
     * logged before any check.
     */
    public static Bitmap createDialTextBitmap(boolean isFirst, DialClockJsonBean bean, int widgetSize) {
        Logger.d("WidgetUIHelper", "bean:" + bean.getTextFontSize());
        int textSize;
        if (bean.getTextFontSize() == null || bean.getTextFontSize().getFirst() == null || bean.getTextFontSize().getSecond() == null) {
            if (widgetSize == 1) {
                if (isFirst) {
                    textSize = 23;
                } else {
                    textSize = 13;
                }
            } else {
                if (isFirst) {
                    textSize = 28;
                } else {
                    textSize = 16;
                }
            }
        } else {
            if (widgetSize == 1) {
                // Size 1 takes the bean's medium size and every other size takes its large one.
                textSize = (isFirst ? bean.getTextFontSize().getFirst() : bean.getTextFontSize().getSecond()).getMedium();
            } else {
                textSize = (isFirst ? bean.getTextFontSize().getFirst() : bean.getTextFontSize().getSecond()).getLager();
            }
        }

        Logger.d("WidgetUIHelper", "textSize:" + textSize);
        String text;
        if (isFirst) {
            text = getMonthDayText();
        } else {
            text = getWeekAndLunarText();
        }
        Logger.d("WidgetUIHelper", "text:" + text);

        // The size is in sp and becomes pixels here, so the rendered text follows the user's font
        // scale.
        float textSize1 = DensityUtil.sp2px(GlobalApplication.getContext(), textSize);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);

        if (bean.getFontName() != null && bean.getFontName().getZh() != null)
            textPaint.setTypeface(createTypeface(bean.getFontName().getZh()));

        textPaint.setStyle(Paint.Style.FILL);
        if (bean.getFontColor() != null && bean.getFontColor().getZh() != null) {
            // `Color.parseColor` accepts forms such as "#RRGGBB" and throws
            // IllegalArgumentException on text it cannot parse.
            textPaint.setColor(Color.parseColor(bean.getFontColor().getZh()));
        }

        textPaint.setTextSize(textSize1);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // `ascent()` is negative and `descent()` positive, so the absolute difference is the full
        // line height. For example, ascent -30 and descent 8 give a height of 38 px. The 4 extra
        // pixels of width leave room for glyph overhang past the measured bounds.
        Bitmap mTextBitmap = Bitmap.createBitmap(bounds.width() + 4, (int) Math.abs(textPaint.ascent() - textPaint.descent()), Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(mTextBitmap);
        // The baseline is placed at y = text size in pixels, which puts the glyph tops near the
        // top of the bitmap.
        canvasTemp.drawText(text, 0, textSize1, textPaint);
        return mTextBitmap;
    }

    /**
     * Starts from the zh35 asset and replaces it only for the four recognised names, so any other
     * name renders with zh35. A null name would throw in the switch, which is why both callers
     * check `getZh()` for null first.
     */
    public static Typeface createTypeface(String fontName) {
        Typeface typeface = Typeface.createFromAsset(GlobalApplication.getContext().getAssets(), "font/zh35.ttf");
        switch (fontName) {
            case "35":
                typeface = Typeface.createFromAsset(GlobalApplication.getContext().getAssets(), "font/zh35.ttf");
                break;
            case "259":
                typeface = Typeface.createFromAsset(GlobalApplication.getContext().getAssets(), "font/zh259.ttf");
                break;
            case "162":
                typeface = Typeface.createFromAsset(GlobalApplication.getContext().getAssets(), "font/zh162.ttf");
                break;
            case "195":
                typeface = Typeface.createFromAsset(GlobalApplication.getContext().getAssets(), "font/zh195.ttf");
                break;
        }

        return typeface;
    }

    /**
     * 获取农历和星期
     *
     * @return String
     */
    public static String getWeekAndLunarText() {
        // Produces "周X，" followed by the lunar month name, "月" and the lunar day name, all for the
        // current local date.
        Calendar calendar = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                buffer.append("周一");
                break;
            case Calendar.TUESDAY:
                buffer.append("周二");
                break;
            case Calendar.WEDNESDAY:
                buffer.append("周三");
                break;
            case Calendar.THURSDAY:
                buffer.append("周四");
                break;
            case Calendar.FRIDAY:
                buffer.append("周五");
                break;
            case Calendar.SATURDAY:
                buffer.append("周六");
                break;
            case Calendar.SUNDAY:
                buffer.append("周日");
                break;
            default:
                // Reached only if DAY_OF_WEEK is outside Calendar's seven constants.
                buffer.append("未获取到正确时间");
                break;
        }
        buffer.append("，");
        // Converts the same Calendar instance, so the weekday and the lunar date always describe
        // the same moment.
        LunarCalendar lunarCalendar = LunarCalendar.solar2Lunar(calendar);
        buffer.append(LunarUtil.getLunarMonthName(lunarCalendar.getLunarMonth()));
        buffer.append("月");
        buffer.append(LunarUtil.getLunarDayName(lunarCalendar.getDayOfLunarMonth()));
        return buffer.toString();
    }

    public static String getMonthDayText() {
        Calendar calendar = Calendar.getInstance();
        StringBuffer buffer = new StringBuffer();
        // Calendar.MONTH is zero-based, so 1 is added; for example, March 5 yields "3月5号".
        buffer.append(calendar.get(Calendar.MONTH) + 1);
        buffer.append("月");
        buffer.append(calendar.get(Calendar.DAY_OF_MONTH));
        buffer.append("号");
        return buffer.toString();
    }

    /**
     * Returns the width in pixels at which battery text switches to two lines. A null bean gives a
     * flat 100 px, with no dp conversion. Otherwise size 0 uses the large frame, size 1 the medium
     * frame and any other size the small frame. Each frame's dp width is converted to pixels, with
     * 168, 166 and 85 dp as the defaults when that frame is missing.
     */
    public static int getElectricityMaxWidth(ElectricityJsonBean bean, int widgetSize) {
        if (bean == null) {
            return 100;
        }
        switch (widgetSize) {
            case 0:
                return DensityUtil.dp2px(GlobalApplication.getContext(), bean.getLagerTextFrame() == null ? 168 : bean.getLagerTextFrame().getMaxWidth());
            case 1:
                return DensityUtil.dp2px(GlobalApplication.getContext(), bean.getMediumTextFrame() == null ? 166 : bean.getMediumTextFrame().getMaxWidth());
            default:
                return DensityUtil.dp2px(GlobalApplication.getContext(), bean.getSmallTextFrame() == null ? 85 : bean.getSmallTextFrame().getMaxWidth());
        }
    }

    /**
     * 生成电量文字的bitmap
     * 在生成的电量文件里，rect的宽度信息只有在setTextSize之后才有用
     *
     * @return Bitmap
     */
    public static Bitmap createElectricityBitmap(WidgetNew widget, ElectricityJsonBean bean, int widgetSize) {
        // Draws the battery message for the current charge into a bitmap, wrapping it onto two
        // lines when it is wider than the limit from `getElectricityMaxWidth`. `bean` must be
        // non-null because its font fields are read directly; `setElectricityText` checks this
        // before calling.
        int textSize;
        if (widgetSize == 1) {
            textSize = 18;
        } else if (widgetSize == 0) {
            textSize = 29;
        } else {
            textSize = 14;
        }
        Logger.d("WidgetUIHelper", "textSize:" + textSize);

        BatteryManager batteryManager = (BatteryManager) GlobalApplication.getContext().getSystemService(Context.BATTERY_SERVICE);
        // Capacity is a percentage. Bands are 80 and up, 50–79, 20–49 and below 20, so a level of
        // 65 picks `getElec50Text`.
        int electLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Logger.d("WidgetUIHelper", "electLevel:" + electLevel);
        String text = "";
        // With a null widget the text stays empty. It then measures zero wide and yields a
        // 10-pixel-wide blank bitmap.
        if (widget != null) {
            if (electLevel >= 80) {
                text = widget.getElec80Text();
            } else if (electLevel >= 50) {
                text = widget.getElec50Text();
            } else if (electLevel >= 20) {
                text = widget.getElec20Text();
            } else {
                text = widget.getElec10Text();
            }
        }
        Logger.d("WidgetUIHelper", "text:" + text);

        if (text == null) {
            // A 1×1 bitmap is returned rather than null, so `setImageBitmap` still receives a
            // bitmap when no message exists for the band.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        int hackLayout2dp = 0;
        // On large screens the font is 2 sp smaller, for example 27 sp instead of 29 sp for widget
        // size 0.
        if (GlobalApplication.isLargeScreen) {
            hackLayout2dp = 2;
        }

        float textSize1 = DensityUtil.sp2px(GlobalApplication.getContext(), textSize - hackLayout2dp);
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        if (bean.getFontName() != null && bean.getFontName().getZh() != null) {
            textPaint.setTypeface(createTypeface(bean.getFontName().getZh()));
        }

        textPaint.setStyle(Paint.Style.FILL);
        if (bean.getFontColor() != null && bean.getFontColor().getZh() != null) {
            textPaint.setColor(Color.parseColor(bean.getFontColor().getZh()));
        }

        textPaint.setTextSize(textSize1);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Rect bounds = new Rect();

        textPaint.getTextBounds(text, 0, text == null ? 0 : text.length(), bounds);

        int electMaxWidth = getElectricityMaxWidth(bean, widgetSize);
        Logger.d("WidgetUIHelper", "electMaxWidth:" + electMaxWidth + " width:" + bounds.width());
        Bitmap mTextBitmap;
        // Single-line case. The 10 extra pixels of width give room for glyph overhang beyond the
        // measured bounds.
        if (bounds.width() < electMaxWidth) {
            mTextBitmap = Bitmap.createBitmap(bounds.width() + 10, (int) Math.abs(textPaint.ascent() - textPaint.descent()), Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(mTextBitmap);
            canvasTemp.drawText(text, 0, textSize1, textPaint);
        } else {
            // Estimates how many characters fit by dividing the limit by the average character
            // width, all in integer arithmetic. For example, 12 characters measuring 360 px
            // average 30 px each; with a 200 px limit, the first line gets 200 / 30 = 6
            // characters.
            int subCount = (int) (electMaxWidth / (bounds.width() / text.length()));

            String line1 = text.substring(0, subCount);
            String line2 = text.substring(subCount);

            // The bitmap is 10% wider than the limit and two line-heights tall. The second
            // baseline sits at twice the text size, one text-size step below the first.
            mTextBitmap = Bitmap.createBitmap((int) (electMaxWidth * 1.1), (int) Math.abs(textPaint.ascent() - textPaint.descent()) * 2, Bitmap.Config.ARGB_8888);
            Canvas canvasTemp = new Canvas(mTextBitmap);
            canvasTemp.drawText(line1, 0, textSize1, textPaint);
            canvasTemp.drawText(line2, 0, textSize1*2, textPaint);
        }

        return mTextBitmap;
    }

    /**
     * Same as `buildDaysCountSpannable` with the typeface spans applied.
     */
    public static SpannableString getDaysCountSpannable(Context context, WidgetNew widget) {
        return buildDaysCountSpannable(context, widget, true);
    }

    public static SpannableString buildDaysCountSpannable(Context context, WidgetNew widget, boolean withStyle) {
        // `getTarget_date` is in seconds; the long literal makes the multiplication to
        // milliseconds happen in long arithmetic.
        Date dateTarget = new Date(widget.getTarget_date() * 1000L);
        SpannableString ss;
        // Type 2 counts days from now until the target and type 3 counts days since the target.
        // Any other type yields an empty string.
        if (widget.getType() == 2) {
            String untilDaysString = "" + DateShowUtil.differentDays(new Date(), dateTarget);
            String untilString = context.getString(R.string.stringDaysUntil);
            String untilText = String.format(untilString, untilDaysString);
            ss = new SpannableString(untilText);

            // The spans assume the formatted text places the day count starting at index 3. With a
            // 2-digit count such as "12", the doubled size covers indices 3 to 5. The number is
            // bold and the text on either side uses the medium sans-serif face when `withStyle` is
            // set.
            ss.setSpan(new RelativeSizeSpan(2f), 3, untilDaysString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (withStyle) {
                ss.setSpan(new TypefaceSpan("sans-serif-medium"), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TypefaceSpan("default-bold"), 3, untilDaysString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TypefaceSpan("sans-serif-medium"), untilDaysString.length() + 3, untilText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (widget.getType() == 3) {
            String sinceDaysString = "" + DateShowUtil.differentDays(dateTarget, new Date(System.currentTimeMillis()));
            String sinceString = context.getString(R.string.stringDaysSince);
            String sinceText = String.format(sinceString, sinceDaysString);
            ss = new SpannableString(sinceText);

            ss.setSpan(new RelativeSizeSpan(2f), 3, sinceDaysString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (withStyle) {
                ss.setSpan(new TypefaceSpan("sans-serif-medium"), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TypefaceSpan("default-bold"), 3, sinceDaysString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TypefaceSpan("sans-serif-medium"), sinceDaysString.length() + 3, sinceText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            ss = new SpannableString("");
        }
        return ss;
    }

    public static void setTitleAndDaysText(TextView tvTitle, TextView tvDateDesc, WidgetNew widget) {
        if (tvTitle == null || tvDateDesc == null || widget == null) {
            return;
        }
        tvDateDesc.setText(getDaysCountSpannable(tvDateDesc.getContext(), widget));
        tvTitle.setText(widget.getTitle());

        // getColor is expected to hold ARGB; at least 6 hex digits are written, so a colour without
        // alpha (for example the default 0) reads as opaque RGB.
        int color = Color.parseColor(String.format("#%06X", widget.getColor()));
        tvDateDesc.setTextColor(color);
        tvTitle.setTextColor(color);
    }

    /**
     * Loads the hand images and rotates them to the current time. Minutes turn 6° each (360/60).
     * Hours turn 30° each (360/12), plus 0.5° per minute. At 14:30 the minute hand turns 180° and
     * the hour hand turns 14·30 + 15 = 435°, which looks the same as 75°. The 1 ms animations
     * apply the rotation almost at once.
     */
    public static void loadClockHands(WidgetNew widget, ImageView ivHourHand, ImageView ivMinuteHand) {
        RequestOptions requestOptions = new RequestOptions().dontAnimate();
        RequestBuilder<Drawable> requestBuilder = Glide.with(GlobalApplication.getContext()).load(widget.getHandHourRes());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(ivHourHand);

        requestBuilder = Glide.with(GlobalApplication.getContext()).load(widget.getHandMinRes());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(ivMinuteHand);

        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // A second `Calendar.getInstance()` is used for the minute, so hour and minute come from
        // two separate time readings.
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivMinuteHand, "rotation", 0, minute * 6);
        animator.setDuration(1);
        animator.start();
        animator = ObjectAnimator.ofFloat(ivHourHand, "rotation", 0, (int) (hour * 30 + minute * 0.5));
        animator.setDuration(1);
        animator.start();
    }

    public static void loadDialClock(WidgetNew widget, DialClockJsonBean bean, ImageView ivBg, ImageView ivDial, ImageView ivDialCenter, RelativeLayout rlDial) {
        loadDialClockWithRounding(widget, bean, ivBg, ivDial, ivDialCenter, rlDial, true);
    }

    /**
     * Loads background, dial face and centre cap for a type-5 widget, then shifts the dial
     * container by size. Size 0 gets a top margin and size 1 a left margin. A bean value of 0
     * means "use default": 12 dp and 10 dp respectively. `widget` must be non-null; only the two
     * image views are checked.
     */
    public static void loadDialClockWithRounding(WidgetNew widget, DialClockJsonBean bean, ImageView ivBg, ImageView ivDial, ImageView ivDialCenter, RelativeLayout rlDial, boolean withRounding) {
        if (ivBg == null || ivDial == null) {
            Logger.e("WidgetUIHelper", "ivBg == null || ivDial == null");
            return;
        }

        if (widget.getType() != 5) {
            Logger.e("WidgetUIHelper", "不是表盘时钟对象");
            return;
        }
        Context context = ivBg.getContext();
        // Passing the view's current drawable as the placeholder keeps the previous image visible
        // while the new one loads.
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(ivBg.getDrawable()).dontAnimate();

        if (withRounding) {
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 10));
            roundedCornersTransformation.setCorners(true, true, true, true);
            requestOptions = requestOptions.transform(roundedCornersTransformation);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(widget.getLocalRes());
        requestBuilder.apply(requestOptions);
        requestBuilder.into(ivBg);

        // The dial and centre images skip centre-crop and rounding, so only the background gets
        // those.
        RequestOptions requestOptions1 = new RequestOptions().dontAnimate();

        requestBuilder = Glide.with(context).load(widget.getDialRes());
        requestBuilder.apply(requestOptions1);
        requestBuilder.into(ivDial);

        requestBuilder = Glide.with(context).load(widget.getDialCenterRes());
        requestBuilder.apply(requestOptions1);
        requestBuilder.into(ivDialCenter);

        if (rlDial != null && bean != null) {
            Logger.d("WidgetUIHelper", "bean:" + bean.toString());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlDial.getLayoutParams();
            switch (widget.getWidgetSize()) {
                case 0:
                    layoutParams.topMargin = DensityUtil.dp2px(GlobalApplication.getContext(), bean.getLagerTopMargin() == 0 ? 12 : bean.getLagerTopMargin());
                    break;
                case 1:
                    layoutParams.leftMargin = DensityUtil.dp2px(GlobalApplication.getContext(), bean.getMediumLeftMargin() == 0 ? 10 : bean.getMediumLeftMargin());
                    break;
            }
        }
    }

    /**
     * Adjusts the margins of the two dial text images, then fills them with bitmaps from
     * `createDialTextBitmap`. Size 0 moves only the title down, with 240 dp as the default. Size 1
     * moves both title and subtitle right by the same amount, with 190 dp as the default. Any
     * other size keeps the existing layout params. A margin value of 0 in the bean selects the
     * default.
     */
    public static void setDialTextViews(DialClockJsonBean bean, ImageView tvTitile, ImageView tvSubTitle, int widgetSize) {
        if (tvTitile == null || tvSubTitle == null || bean == null) {
            Logger.e("WidgetUIHelper", "tvTitle == null || tvSubTitle == null || bean == null");
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTitile.getLayoutParams();
        LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) tvSubTitle.getLayoutParams();
        switch (widgetSize) {
            case 0:
                layoutParams.topMargin = DensityUtil.dp2px(GlobalApplication.getContext(), bean.getTextLagerTopMargin() == 0 ? 240 : bean.getTextLagerTopMargin());
                break;
            case 1:
                layoutParams.leftMargin = DensityUtil.dp2px(GlobalApplication.getContext(), bean.getTextMediumLeftMargin() == 0 ? 190 : bean.getTextMediumLeftMargin());
                subLayoutParams.leftMargin = DensityUtil.dp2px(GlobalApplication.getContext(), bean.getTextMediumLeftMargin() == 0 ? 190 : bean.getTextMediumLeftMargin());
            default:
        }

        tvTitile.setImageBitmap(WidgetUIHelper.createDialTextBitmap(true, bean, widgetSize));
        tvSubTitle.setImageBitmap(WidgetUIHelper.createDialTextBitmap(false, bean, widgetSize));
    }

    /**
     * Picks the battery background for the current charge using the same four bands as
     * `createElectricityBitmap`. It loads that background with a 10 dp rounded centre-crop, so the
     * icon and the text can be refreshed separately.
     */
    public static void loadElectricityIcon(WidgetNew widget, ImageView ivBg) {
        if (ivBg == null || widget == null) {
            Logger.e("WidgetUIHelper", "ivBg == null || widget == null");
            return;
        }
        if (widget.getType() != 4) {
            Logger.e("WidgetUIHelper", "不是电量组件");
            return;
        }
        Context context = ivBg.getContext();
        RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(ivBg.getDrawable());

        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(context, DensityUtil.dp2px(context, 10));
        roundedCornersTransformation.setCorners(true, true, true, true);
        requestOptions = requestOptions.transform(roundedCornersTransformation);

        String elecRes;
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int electLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        Logger.d("WidgetUIHelper", "electLevel:" + electLevel);
        if (electLevel >= 80) {
            elecRes = widget.getElec80Res();
        } else if (electLevel >= 50) {
            elecRes = widget.getElec50Res();
        } else if (electLevel >= 20) {
            elecRes = widget.getElec20Res();
        } else {
            elecRes = widget.getElec10Res();
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(elecRes);
        requestBuilder.apply(requestOptions);
        requestBuilder.into(ivBg);

    }

    public static void setElectricityText(WidgetNew widget, ElectricityJsonBean bean, int widgetSize, ImageView ivText) {
        if (bean == null || ivText == null || widget == null) {
            Logger.e("WidgetUIHelper", "bean == null || ivText == null");
            return;
        }

        // The null checks here are what guarantee `createElectricityBitmap` receives a non-null
        // bean.
        ivText.setImageBitmap(WidgetUIHelper.createElectricityBitmap(widget, bean, widgetSize));
    }

    public static void loadWidgetImage(ImageView imageView, WidgetNew widget, int widgetSize) {
        loadWidgetImageWithOptions(imageView, widget, widgetSize, false);
    }

    /**
     * 加载组件图片
     */
    public static void loadWidgetImageWithOptions(ImageView image, WidgetNew data, int widgetSize, boolean isForThumbnail) {
        // The `widgetSize` argument is passed through as the corner radius, in dp, with all four
        // corners rounded.
        loadWidgetImageInternal(image, data, isForThumbnail, true, widgetSize, true, true, true, true);
    }

    /**
     * Shared loader behind the public image methods. Types 1–3 prefer the local resource when one
     * is set. Otherwise they use a remote URL: the thumbnail when `isForThumbnail` is set, else
     * the URL for the widget's own size. Every other type always loads the thumbnail.
     * `withCorners` false skips the rounding transform entirely.
     */
    private static void loadWidgetImageInternal(ImageView image, WidgetNew data,
            boolean isForThumbnail, boolean withCorners, int radius,
            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        if (image == null || data == null) {
            Logger.e("WidgetUIHelper", "image == null || widget == null");
            return;
        }
        Context context = image.getContext();
        RequestOptions optionsRoundedCorner = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.layout_wallpaper_preview);

        if (withCorners) {
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(context, DensityUtil.dp2px(context, radius));
            transformation.setCorners(topLeft, topRight, bottomLeft, bottomRight);
            optionsRoundedCorner = optionsRoundedCorner.transform(transformation);
        }

        if (data.getType() == 1
                || data.getType() == 2
                || data.getType() == 3) {
            if (!TextUtils.isEmpty(data.getLocalRes())) {
                Uri localUri = Uri.parse(data.getLocalRes());
                // The parsed Uri is preferred, so local strings such as file or content URIs reach
                // Glide as a Uri rather than a plain string.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load((localUri == null) ? data.getLocalRes() : localUri);
                requestBuilder.apply(optionsRoundedCorner);
                requestBuilder.into(image);
            } else {
                String url;
                if (isForThumbnail) {
                    url = data.getThumbnail_url();
                } else {
                    switch (data.getWidgetSize()) {
                        case 0:
                            url = data.getComponent_large_url();
                            break;
                        case 1:
                            url = data.getComponent_medium_url();
                            break;
                        case 2:
                            url = data.getComponent_small_url();
                            break;
                        default:
                            url = data.getThumbnail_url();
                    }

                    // A missing size URL, including one stored as the literal text "null", falls
                    // back to the thumbnail URL.
                    if (TextUtils.isEmpty(url) || url.equals("null")) {
                        url = data.getThumbnail_url();
                    }
                }

                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
                requestBuilder.apply(optionsRoundedCorner);
                requestBuilder.into(image);
            }
        } else {
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(data.getThumbnail_url());
            requestBuilder.apply(optionsRoundedCorner);
            requestBuilder.into(image);
        }
    }

    /**
     * 加载普通组件图片（无圆角）
     */
    public static void loadWidgetImagePlain(ImageView image, WidgetNew data) {
        // The radius of 0 and the corner flags are ignored because `withCorners` is false.
        loadWidgetImageInternal(image, data, false, false, 0, true, true, true, true);
    }

    /**
     * 加载组件图片，只有上方两个角为圆角
     *
     * @param radius           圆角半径(dp)
     * @param isTopRightRound  为true时加载缩略图
     */

    public static void loadWidgetImageRounded(ImageView image, WidgetNew data, int radius, boolean isTopRightRound) {
        loadWidgetImageInternal(image, data, isTopRightRound, true, radius, true, true, false, false);
    }

    public static void setTextColors(TextView primaryView, TextView secondaryView, WidgetNew data) {
        if (primaryView == null || secondaryView == null || data == null) {
            return;
        }
        // "%06X" pads to at least six hex digits, so 0x00FF00 becomes "#00FF00". A value with
        // alpha bits becomes eight digits, which `parseColor` reads as ARGB.
        int color = Color.parseColor(String.format("#%06X", data.getColor()));
        secondaryView.setTextColor(color);
        primaryView.setTextColor(color);
    }

}
