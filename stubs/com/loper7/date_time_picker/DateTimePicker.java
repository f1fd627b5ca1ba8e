// Stand-in for loper7 DateTimePicker (com.github.loper7:DateTimePicker, JitPack only, not served here):
// only the display-type constants of its Companion, which callers pass to CardDatePickerDialog.
package com.loper7.date_time_picker;

public class DateTimePicker {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public int getYEAR() {
            return 0;
        }

        public int getMONTH() {
            return 1;
        }

        public int getDAY() {
            return 2;
        }
    }
}
