package com.pelnemex.common;

import java.util.Locale;

public class LanguageUtil {
    private static final String[] SERVER_LANGUAGE={"en","cn","cs","de","da","es","fi","fr","hu","it","ja","nl","no","pl","pt","sv","tr","tw","sl","ru","ko"};

    /**
     * Returns "cn" or "tw" for Chinese according to country; any other language not in
     * SERVER_LANGUAGE becomes "en".
     */
    public static String getQueryLanguage(){
        String language = Locale.getDefault().getLanguage().toLowerCase();
        String country = Locale.getDefault().getCountry().toLowerCase();

        //If the language is Chinese, the country is TW or HK, then the language is considered to be in Traditional Chinese.
        if("zh".equals(language)){
            if("tw".equals(country)
                    || "hk".equals(country)){
                return "tw";
            }else{
                return "cn";
            }
        }

        //If the language is in the list of languages supported by the server,
        // just apply. If not, English is used by default.
        if(!StringUtil.hasEquals(language,SERVER_LANGUAGE)){
            language="en";
        }
        return language;
    }
}
