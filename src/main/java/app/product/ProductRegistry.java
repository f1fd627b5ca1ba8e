/*
 * Keeps a fixed table that maps numeric product ids, held as strings, to display names, plus a
 * list of the package names registered with them. The static block fills both collections once,
 * when the class loads, by calling register for each entry. getProductName only reads the map;
 * AppCore uses it to build its User-Agent. Nothing adds entries after class loading, so the
 * contents stay the same for the whole process.
 */
package app.product;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductRegistry {
    /**
     * Keys are compared by string equality, so "054" would not find "54". A repeated id in
     * register would overwrite the earlier name.
     */
    private static final Map<String, String> products = new HashMap<>();
    /**
     * Only non-empty package names are collected, so this list can be shorter than the map. It
     * keeps registration order and would keep duplicates.
     */
    private static final List<String> packageNames = new ArrayList<>();

    static {
        // This first entry passes a null package name, so it goes into the map but not into
        // packageNames. The entries are not in id order (401 follows 446, for example). Order only
        // affects packageNames, since the map is hashed.
        register("48", "APT Video Downloader", null);
        register("54", "Android Airmore", "com.airmore");
        register("55", "Android Screenshot", "com.samplesoft.screenshot");
        register("57", "Android Browser", "com.samplesoft.browser");
        register("58", "Android Phone Manager", "com.samplesoft.phone.manager");
        register("80", "Android Screen Recorder", "com.samplesoft.screenrecord");
        register("103", "Android Phone Transfer", "com.samplesoft.phone.transfer");
        register("111", "Android Airmore Plus", "com.airmore.plus");
        register("114", "Android SampleMirror", "com.samplesoft.mirror");
        register("194", "Android SampleRec", "com.samplesoft.samplerec");
        register("223", "Android Werewolf", "com.samplesoft.wolfmankiller");
        register("249", "Android BeeCut", "com.samplesoft.beecut");
        register("263", "Android PDF Converter", "com.samplesoft.lightpdf");
        register("277", "Android SampleMirror TV", "com.samplesoft.mirror.tv");
        register("285", "Android Watermark Manager", "com.samplesoft.watermark");
        register("311", "Android LightMV", "com.samplesoft.lightmv");
        register("355", "Android LetsView", "com.samplesoft.letsview");
        register("367", "Android Background Eraser", "com.samplesoft.backgrounderaser");
        register("387", "TV LetsView", "com.samplesoft.letsview.tv");
        register("410", "Android Mulian TV", "com.samplesoft.mulian.tv");
        register("419", "Android LetsView TV Enterprise", "com.samplesoft.letsview.tventerprise");
        register("445", "Android Xiaopai SampleMirror", "com.samplesoft.showpay");
        register("446", "Android Mulian", "com.samplesoft.mulian");
        register("401", "Android Mindmap", "com.samplesoft.mindmap");
        register("432", "Android Photo Editor", "com.samplesoft.photoeditor");
        register("442", "Android Samplewidgets", "com.samplesoft.samplewidgets");
        register("456", "Android SampleWallpaper", "com.samplesoft.samplewallpaper");
        register("441", "Android PDF Editor", "com.samplesoft.pdfeditor");
        register("447", "Android Samplesoft Scanner", "com.samplesoft.documentscan");
        register("454", "Android SampleGreen", "com.samplesoft.samplegreen");
        register("457", "Android SampleCollage", "com.samplesoft.samplecollage");
        register("451", "Android GitMind", "com.samplesoft.gitmind");
        register("461", "Android LetsView Signage TV", "com.samplesoft.samplescreen");
        register("474", "Android Photo Enhancer", "com.samplesoft.photoenhancer");
        register("479", "Android Picwish Photo Editor", "com.sampletech.picwish");
    }

    /**
     * The name is stored even when it is null. TextUtils.isEmpty treats null and "" the same, so
     * either one skips the package list.
     */
    private static void register(String productId, String productName, String packageName) {
        products.put(productId, productName);
        if (!TextUtils.isEmpty(packageName)) {
            packageNames.add(packageName);
        }
    }

    /**
     * Returns null for an id that is not in the table, and for a null id, since HashMap allows a
     * null key and none is stored.
     */
    public static String getProductName(String productId) {
        return products.get(productId);
    }
}
