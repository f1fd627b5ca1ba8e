// Stand-in for loper7 DateTimePicker's CardDatePickerDialog (JitPack only, not served here): a dialog
// with a title, a platform DatePicker set to the default time, an optional "today" button (setBackNow)
// and a choose button that hands the picked day (milliseconds, start of day) to the callback.
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardDatePickerDialog extends Dialog {

    public CardDatePickerDialog(Context context, Builder builder) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        root.addView(title);
        final DatePicker picker = new DatePicker(context);
        final Calendar calendar = Calendar.getInstance();
        if (builder.defaultTime > 0) {
            calendar.setTimeInMillis(builder.defaultTime);
        }
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        root.addView(picker);
        if (builder.backNow) {
            Button now = new Button(context);
            now.setText("今天");
            now.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar today = Calendar.getInstance();
                    picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                }
            });
            root.addView(now);
        }
        Button choose = new Button(context);
        choose.setText(builder.chooseText);
        final Function1<Long, Unit> onChoose = builder.onChoose;
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                if (onChoose != null) {
                    onChoose.invoke(picked.getTimeInMillis());
                }
                dismiss();
            }
        });
        root.addView(choose);
        setContentView(root);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private long defaultTime;
        private String chooseText = "";
        private Function1<Long, Unit> onChoose;
        private boolean backNow;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDefaultTime(long millis) {
            this.defaultTime = millis;
            return this;
        }

        /** Year, month and day are always shown: the platform picker has no other fields. */
        public Builder setDisplayType(int[] types) {
            return this;
        }

        public Builder setOnChoose(String text, Function1<Long, Unit> listener) {
            this.chooseText = text;
            this.onChoose = listener;
            return this;
        }

        public Builder setBackNow(boolean backNow) {
            this.backNow = backNow;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(context, this);
        }
    }
}
