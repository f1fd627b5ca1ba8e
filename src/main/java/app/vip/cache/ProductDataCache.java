/*
 * Process-wide singleton keeping the current product, persisted through SerializeUtil to
 * "ProductData.cache" and restored on first use. A non-null setProduct replaces the list with that
 * single entry and makes it the current product. Observers registered through java.util.Observable
 * are notified when the caller asks for it.
 */
package app.vip.cache;

import android.content.Context;

import com.pelnemex.api.bean.ProductData;
import com.pelnemex.baselib.init.GlobalApplication;
import com.pelnemex.common.storage.SerializeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ProductDataCache extends Observable {
    private Context context;
    private List<ProductData> productDatas;

    private ProductData product;

    public static ProductDataCache getInstance() {
        return ProductCacheHolder.instance;
    }

    private ProductDataCache() {
        productDatas = new ArrayList<>();
        product = null;
        loadCache();
    }

    private void loadCache() {
        context = GlobalApplication.getContext();
        // A missing or empty cache file leaves the list empty and product null.
        List<ProductData> productDatas = SerializeUtil.readList(context, "ProductData.cache");
        if (productDatas != null && productDatas.size() > 0) {
            this.productDatas.addAll(productDatas);
            product = productDatas.get(0);
        }
    }

    private boolean saveCache() {
        return SerializeUtil.saveList(context, productDatas, "ProductData.cache");
    }

    public ProductData getProduct() {
        return product;
    }

    /**
     * A null product keeps the current value, but with notify true observers are still notified.
     * The result of saveCache is ignored, so a failed write only shows up after the next restore.
     */
    public void setProduct(ProductData product, boolean notify) {
        if (product != null) {
            productDatas.clear();
            productDatas.add(product);
            this.product = product;
            saveCache();
        }
        if (notify) {
            setChanged();
            notifyObservers();
        }
    }

    public void setProductJson(String productJson){
        // Malformed JSON makes Gson throw to the caller before any state changes.
        setProduct(new Gson().fromJson(productJson, ProductData.class),true);
    }

    private static class ProductCacheHolder {
        public static final ProductDataCache instance = new ProductDataCache();
    }
}
