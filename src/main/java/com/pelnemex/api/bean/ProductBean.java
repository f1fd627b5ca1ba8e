/*
 * Holds one product offer as plain serializable data. The fields are display and short names, the
 * price and original price as strings with their display texts, currency fields, a few int counts
 * and flags, descriptions, and a list of ProductIdsBean entries. Each of those entries pairs a
 * product id string with two int codes. No method computes anything: getters return the stored
 * values and setters replace them, so any parsing or formatting of the prices is left to callers.
 */
package com.pelnemex.api.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    private String display_name;
    private String short_name;
    /**
     * The price is kept as text, so no rounding or locale formatting is applied here and the
     * string comes back exactly as it was set.
     */
    private String price;
    //原价
    private String original_price;
    private String currency_unit;
    //原价文本
    private String original_price_text;
    private String price_text;
    //    最大在线人数
    private int max_online_num;
    /**
     * Stored as a raw int and returned as is; this class never turns it into a boolean.
     */
    private int is_range_price;
    private int order_num;
    private String price_detail_desc;
    private String product_desc;
    private String currency;
    /**
     * May be null when never set, and the getter returns this same list, so changes to it change
     * the bean.
     */
    private List<ProductIdsBean> product_ids;

    public String getCurrency() {
        return currency;
    }

    public String getCurrency_unit() {
        return currency_unit;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public int getIs_range_price() {
        return is_range_price;
    }

    public int getMax_online_num() {
        return max_online_num;
    }

    public int getOrder_num() {
        return order_num;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getOriginal_price_text() {
        return original_price_text;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_detail_desc() {
        return price_detail_desc;
    }

    public String getPrice_text() {
        return price_text;
    }

    public String getProduct_desc() {
        return product_desc;
    }

    public List<ProductIdsBean> getProduct_ids() {
        return product_ids;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrency_unit(String currency_unit) {
        this.currency_unit = currency_unit;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setIs_range_price(int is_range_price) {
        this.is_range_price = is_range_price;
    }

    public void setMax_online_num(int max_online_num) {
        this.max_online_num = max_online_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setOriginal_price_text(String original_price_text) {
        this.original_price_text = original_price_text;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_detail_desc(String price_detail_desc) {
        this.price_detail_desc = price_detail_desc;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public void setProduct_desc(String product_desc) {
        this.product_desc = product_desc;
    }

    public void setProduct_ids(List<ProductIdsBean> product_ids) {
        this.product_ids = product_ids;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    @Override
    public String toString() {
        // product_ids is printed through List.toString, which calls ProductIdsBean.toString for
        // each entry.
        return "ProductBean{" +
                "display_name='" + display_name + '\'' +
                ", short_name='" + short_name + '\'' +
                ", price='" + price + '\'' +
                ", original_price='" + original_price + '\'' +
                ", currency_unit='" + currency_unit + '\'' +
                ", original_price_text='" + original_price_text + '\'' +
                ", price_text='" + price_text + '\'' +
                ", max_online_num=" + max_online_num +
                ", is_range_price=" + is_range_price +
                ", order_num=" + order_num +
                ", price_detail_desc='" + price_detail_desc + '\'' +
                ", product_desc='" + product_desc + '\'' +
                ", currency='" + currency + '\'' +
                ", product_ids=" + product_ids +
                '}';
    }

    /**
     * One id entry for the enclosing product; all three fields start null or 0 until set.
     */
    public static class ProductIdsBean implements Serializable {

        private String product_id;
        private int provider_type;
        private int is_subscribe;

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public String getProduct_id() {
            return product_id;
        }

        public int getProvider_type() {
            return provider_type;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProvider_type(int provider_type) {
            this.provider_type = provider_type;
        }

        @Override
        public String toString() {
            // The text holds product_id and provider_type only.
            return "ProductIdsBean{" +
                    "product_id='" + product_id + '\'' +
                    ", provider_type=" + provider_type +
                    '}';
        }
    }
}
