// Stand-in for the Shanyan one-key login SDK's auth page configuration
// (com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig, obfuscated here as g.d.a.g.b, its Builder as b.a).
// It keeps what the builder is given; the stand-in SDK shows no auth page.
package g.d.a.g;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b {
    /** Click on a custom view of the auth page. */
    public interface ClickListener {
        void a(Context context, View view);
    }

    private final Map<String, List<Object>> values;
    private final List<View> customViews;
    private final Toast privacyToast;

    private b(a builder) {
        values = new HashMap<>(builder.values);
        customViews = new ArrayList<>(builder.customViews);
        privacyToast = builder.privacyToast;
    }

    /** new Builder() */
    public static a b_2() {
        return new a();
    }

    /** The toast shown when the privacy box is not ticked. */
    public Toast n0() {
        return privacyToast;
    }

    public static class a {
        private final Map<String, List<Object>> values = new HashMap<>();
        private final List<View> customViews = new ArrayList<>();
        private Toast privacyToast;

        /** addCustomView */
        public a J1(View view, boolean removeOnClick, boolean inBottom, ClickListener listener) {
            // Keeps only the view here: removeOnClick, inBottom and the listener are dropped, so a
            // click on the view never reaches the listener.
            customViews.add(view);
            return this;
        }

        /** setPrivacyCustomToast */
        public a j2(Toast toast) {
            privacyToast = toast;
            return this;
        }

        /**
         * Each setter from here down only records its arguments under its own name, and a later
         * call replaces an earlier one. The map is copied by build and never read, so none of
         * these settings changes anything.
         */
        public a O1(boolean p0) {
            values.put("O1", Arrays.asList((Object) p0));
            return this;
        }

        public a b2(Drawable p0) {
            values.put("b2", Arrays.asList((Object) p0));
            return this;
        }

        public a d2(int p0) {
            values.put("d2", Arrays.asList((Object) p0));
            return this;
        }

        public a a2(int p0) {
            values.put("a2", Arrays.asList((Object) p0));
            return this;
        }

        public a c2(int p0) {
            values.put("c2", Arrays.asList((Object) p0));
            return this;
        }

        public a e2(int p0) {
            values.put("e2", Arrays.asList((Object) p0));
            return this;
        }

        public a h2(int p0) {
            values.put("h2", Arrays.asList((Object) p0));
            return this;
        }

        public a f2(boolean p0) {
            values.put("f2", Arrays.asList((Object) p0));
            return this;
        }

        public a g2(int p0) {
            values.put("g2", Arrays.asList((Object) p0));
            return this;
        }

        public a s2(boolean p0) {
            values.put("s2", Arrays.asList((Object) p0));
            return this;
        }

        public a p2(boolean p0) {
            values.put("p2", Arrays.asList((Object) p0));
            return this;
        }

        public a V1(int p0) {
            values.put("V1", Arrays.asList((Object) p0));
            return this;
        }

        public a Y1(int p0) {
            values.put("Y1", Arrays.asList((Object) p0));
            return this;
        }

        public a W1(String p0) {
            values.put("W1", Arrays.asList((Object) p0));
            return this;
        }

        public a Z1(int p0) {
            values.put("Z1", Arrays.asList((Object) p0));
            return this;
        }

        public a X1(int p0) {
            values.put("X1", Arrays.asList((Object) p0));
            return this;
        }

        public a T1(int p0) {
            values.put("T1", Arrays.asList((Object) p0));
            return this;
        }

        public a U1(Drawable p0) {
            values.put("U1", Arrays.asList((Object) p0));
            return this;
        }

        public a P1(boolean p0) {
            values.put("P1", Arrays.asList((Object) p0));
            return this;
        }

        public a Q1(int p0, int p1, int p2, int p3) {
            values.put("Q1", Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3));
            return this;
        }

        public a R1(int p0, int p1) {
            values.put("R1", Arrays.asList((Object) p0, (Object) p1));
            return this;
        }

        public a u2(int p0, int p1) {
            values.put("u2", Arrays.asList((Object) p0, (Object) p1));
            return this;
        }

        public a m2(int p0) {
            values.put("m2", Arrays.asList((Object) p0));
            return this;
        }

        public a n2(int p0) {
            values.put("n2", Arrays.asList((Object) p0));
            return this;
        }

        public a l2(boolean p0) {
            values.put("l2", Arrays.asList((Object) p0));
            return this;
        }

        public a i2(boolean p0) {
            values.put("i2", Arrays.asList((Object) p0));
            return this;
        }

        public a r2(int p0) {
            values.put("r2", Arrays.asList((Object) p0));
            return this;
        }

        public a t2(Drawable p0) {
            values.put("t2", Arrays.asList((Object) p0));
            return this;
        }

        public a S1(Drawable p0) {
            values.put("S1", Arrays.asList((Object) p0));
            return this;
        }

        public a L1(int p0, int p1) {
            values.put("L1", Arrays.asList((Object) p0, (Object) p1));
            return this;
        }

        public a M1(String p0, String p1) {
            values.put("M1", Arrays.asList((Object) p0, (Object) p1));
            return this;
        }

        public a N1(String p0, String p1) {
            values.put("N1", Arrays.asList((Object) p0, (Object) p1));
            return this;
        }

        public a o2(boolean p0) {
            values.put("o2", Arrays.asList((Object) p0));
            return this;
        }

        public a k2(boolean p0) {
            values.put("k2", Arrays.asList((Object) p0));
            return this;
        }

        public a q2(String p0, String p1, String p2, String p3, String p4) {
            values.put("q2", Arrays.asList((Object) p0, (Object) p1, (Object) p2, (Object) p3, (Object) p4));
            return this;
        }

        /** build */
        public b K1() {
            return new b(this);
        }
    }
}
