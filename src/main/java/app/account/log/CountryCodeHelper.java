/*
 * Parses the country list from a string-array resource into CountryModel entries and keeps one
 * process-wide selected country and dial prefix in static fields. detectCountry matches the
 * device's current country ISO code against the parsed list and stores the first match. When
 * nothing matches, it falls back to the built-in China / +86 entry. getSelectedCountry returns
 * null until detectCountry or setSelectedCountry has run.
 */
package app.account.log;

import android.content.Context;

import com.pelnemex.account.utils.PhoneRegionKt;

import prinotia.ThemeIds;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeHelper {

    private static CountryModel selectedCountry;
    private static String defaultPrefix = "+86";

    // entries have the form "name +code" or "name +code@ISO"
    public static List<CountryModel> loadCountries(Context context) {
        String[] countryArray = context.getResources().getStringArray(ThemeIds.themeId);
        List<CountryModel> countries = new ArrayList<>();

        for (String countryStr : countryArray) {
            // Every entry must contain "+", because a plusIndex of -1 makes the substring below
            // throw. Example: "Chile +56@CL" gives name "Chile", dialCode "+56" and isoCode "CL".
            int plusIndex = countryStr.indexOf("+");
            int atIndex = countryStr.indexOf("@");
            CountryModel country = new CountryModel();
            country.name = countryStr.substring(0, plusIndex).trim();
            // An "@" at index 0 counts the same as no "@", and both leave isoCode null, so
            // detectCountry can never match that entry.
            if (atIndex > 0) {
                country.dialCode = countryStr.substring(plusIndex, atIndex).trim();
                country.isoCode = countryStr.substring(atIndex + 1).trim();
            } else {
                country.dialCode = countryStr.substring(plusIndex).trim();
            }
            countries.add(country);
        }
        return countries;
    }

    public static CountryModel getSelectedCountry() {
        return selectedCountry;
    }

    public static String getDefaultPrefix() {
        return defaultPrefix;
    }

    public static void detectCountry(Context context) {
        String currentCountryIso = PhoneRegionKt.getCurrentCountry();
        List<CountryModel> countries = loadCountries(context);
        for (CountryModel countryModel : countries) {
            // Entries without an ISO code are skipped, and a null current ISO matches nothing, so
            // it falls through to the default.
            if (countryModel.isoCode != null && countryModel.isoCode.equals(currentCountryIso)) {
                defaultPrefix = countryModel.dialCode;
                selectedCountry = countryModel;
                return;
            }
        }
        defaultPrefix = "+86";
        selectedCountry = CountryModel.defaultCountry();
    }

    public static void setSelectedCountry(CountryModel countryModel) {
        selectedCountry = countryModel;
    }

    public static void setDefaultPrefix(String defaultPrefix) {
        CountryCodeHelper.defaultPrefix = defaultPrefix;
    }

    public static class CountryModel {
        public String name;
        public String dialCode;
        public String isoCode;

        public static CountryModel defaultCountry() {
            CountryModel model = new CountryModel();
            model.isoCode = "CN";
            model.dialCode = "+86";
            model.name = "China";
            return model;
        }
    }
}
