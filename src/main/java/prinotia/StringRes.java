/*
 * Keeps the resource ids of the terms and privacy URL strings as int constants taken from R.
 */
package prinotia;

import com.pelnemex.apowerwidgets.R;

/**
 * The policy link strings read by {@link EnvConfig#initialize()}; empty keeps the default links.
 */
public final class StringRes {
    public final static int termsUrl = R.string.prinotia_terms_url;
    public final static int privacyUrl = R.string.prinotia_privacy_url;
}
