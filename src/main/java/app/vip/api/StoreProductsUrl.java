package app.vip.api;

public class StoreProductsUrl {

    /**
     * Product id 442 in the path matches the product_id sent in the VIP request body.
     */
    public static String getStoreProductsUrl(){
        return "https://gw.service.example/base/payment/products/442/store-products";
    }

}
