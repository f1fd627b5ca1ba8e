/*
 * Translates between device locale codes, server language codes and English language names. The
 * static initialiser fills two maps in parallel through addLCMapping, so each device code has one
 * server code and each server code points back to one device code. androidLCToServerLC keeps the
 * region only for zh_ codes, otherwise looks up the bare language, and returns null when there is
 * no mapping. geServerLangName then falls back to naming the plain device language. The two switch
 * methods map names and codes directly, falling back to English or en.
 */
package com.pelnemex.common;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LanguageMap {
    private static final String DEFAULT_LANG_NAME="English";
    private static final String DEFAULT_LANG_CODE="en";
    /**
     * Server code to device code, filled only by addLCMapping.
     */
    private static final Map<String,String> serverToAndroidLCMap = new HashMap<>();
    private static final Map<String,String> androidToServerLCMap= new HashMap<>();

    static{
        // fr is added here and again below; the repeat rewrites the same two entries with the same
        // values.
        addLCMapping("fr","fr");
        // Chinese keys keep the region, for example zh_TW maps to tw, because androidLCToServerLC
        // looks up zh_ codes with the region intact.
        addLCMapping("zh_CN","zh");
        addLCMapping("zh_TW","tw");
        addLCMapping("zh_HK","hk");
        addLCMapping("cs","cz");
        addLCMapping("da","da");
        addLCMapping("nl","nl");
        addLCMapping("en","en");
        addLCMapping("fi","fi");
        addLCMapping("fr","fr");
        addLCMapping("de","de");
        addLCMapping("el","gr");
        addLCMapping("hu","hu");
        addLCMapping("it","it");
        addLCMapping("ja","jp");
        addLCMapping("no","no");
        addLCMapping("pl","pl");
        addLCMapping("pt","pt");
        addLCMapping("sl","sl");
        addLCMapping("es","es");
        addLCMapping("sv","se");
        addLCMapping("tr","tr");
        addLCMapping("ru","ru");

    }
    /**
     * Puts the pair in both directions. It is called only from the static initialiser, so after
     * class loading the maps are only read.
     */
    private static void addLCMapping(String androidLC,String serverLC){
        androidToServerLCMap.put(androidLC,serverLC);
        serverToAndroidLCMap.put(serverLC,androidLC);
    }

    public static String androidLCToServerLC(String androidLC){
        // Example: zh_HK gives hk, and zh_SG gives null because it is not mapped. Other codes drop
        // the region: ja_JP becomes ja and gives jp, while ko_KR gives null because ko has no
        // entry.
        if(androidLC.startsWith("zh_")){
            return androidToServerLCMap.get(androidLC);
        }
        return androidToServerLCMap.get(androidLC.split("_")[0]);
    }

    public static String geServerLangName(){
        // Example: for locale ja_JP the code is jp and the name is Japanese. For ko_KR the code is
        // null, so the device language ko is named Korean.
        String code = geServerLangCode();
        String name =LanguageMap.getLangName(code != null ? code : Locale.getDefault().getLanguage());
        return name;
    }
    public static String geServerLangCode(){
        return androidLCToServerLC(LocalEnvUtil.getLocalLanguageCountry());
    }

    public static String getLangName(){
        return getLangName(Locale.getDefault().getLanguage());
    }
    public static String getServerLangCode(){
        String aLc = LocalEnvUtil.getLocalLanguageCountry();
        // Unlike geServerLangCode, non-Chinese locales return the lowercase device language as it
        // is, so an unmapped language such as ko comes back unchanged instead of null.
        return aLc.startsWith("zh_")?androidToServerLCMap.get(aLc):LocalEnvUtil.getLanguage();
    }
    /**
     * Accepts both device and server codes; for example, el and gr both give Greek. A null or
     * unknown code gives English.
     */
    public static String getLangName(String code){
        if(code==null){
            return DEFAULT_LANG_NAME;
        }
        switch(code){
            case "cn":
            case "zh":
            case "hk":
                return "ChineseSimplified";
            case "tw":
                return "ChineseTraditional";
            case "cs":
            case "cz":
                return "Czech";
            case "da":
            case "dk":
                return "Danish";
            case "nl":
                return "Dutch";
            case "fi":
                return "Finnish";
            case "fr":
                return "French";
            case "de":
                return "German";
            case "el":
            case "gr":
                return "Greek";
            case "hu":
                return "Hungarian";
            case "it":
                return "Italian";
            case "ja":
            case "jp":
                return "Japanese";
            case "ko":
                return "Korean";
            case "no":
                return "Norwegian";
            case "pl":
                return "Polish";
            case "pt":
                return "Portuguese";
            case "ru":
                return "Russian";
            case "sv":
            case "se":
                return "Swedish";
            case "sl":
                return "Slovenian";
            case "es":
                return "Spanish";
            case "tr":
                return "Turkish";

            default:
                return DEFAULT_LANG_NAME;
        }

    }
    /**
     * Maps a name back to a server code, with several spellings sharing one code. A null or
     * unknown name gives en.
     */
    public static String getServerLangCode(String name){
        if(name==null){
            return DEFAULT_LANG_CODE;
        }
        switch(name){
            case "ChineseSimplified":
            case "Chinese":
                return "hk";
            case "ChineseTraditional":
                return "tw";
            case "Czech":
                return "cz";
            case "Danish":
                return "da";
            case "Dutch":
            case "Nederlands":
                return "nl";
            case "Finnish":
                return "fi";
            case "French":
                return "fr";
            case "German":
            case "Deutsch":
                return "de";
            case "Greek":
                return "gr";
            case "Hungarian":
                return "hu";
            case "Italian":
                return "it";
            case "Janpanese":
            case "Japanese":
                return "jp";
            case "Korean":
                return "ko";
            case "Norwegian":
                return "no";
            case "Polish":
                return "pl";
            case "Portuguese":
            case "PortugueseBrazil":
                return "pt";
            case "Russian":
                return "ru";
            case "Swedish":
                return "se";
            case "Slovenian":
                return "sl";
            case "Spanish":
                return "es";
            case "Turkish":
                return "tr";
            default:
                return DEFAULT_LANG_CODE;
        }
    }
}
