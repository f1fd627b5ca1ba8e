// Stand-in for the support library's Fragment, which arouter-api 1.5.2 tests fragment routes against
// (a device build rewrites the reference to AndroidX's Fragment with jetifier). No AndroidX fragment is an
// instance of it, so here a routed fragment gets no arguments from the route.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {

    public void setArguments(Bundle args) {
    }
}
