/*
 * Wraps a region string and a ProductsBean that keeps ProductBean lists in three groups, personal,
 * extend_1 and commercial, all reached through plain serializable getters and setters.
 */
package com.pelnemex.api.bean;

import java.io.Serializable;
import java.util.List;

public class ProductData implements Serializable {

    private ProductsBean products;
    private String region;

    public ProductsBean getProducts() {
        return products;
    }

    public String getRegion() {
        return region;
    }

    public void setProducts(ProductsBean products) {
        this.products = products;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Each list stays null until set, and each getter returns the stored list itself rather than a
     * copy.
     */
    public static class ProductsBean implements Serializable {
        private List<ProductBean> personal;
        private List<ProductBean> extend_1;
        private List<ProductBean> commercial;

        public List<ProductBean> getCommercial() {
            return commercial;
        }

        public List<ProductBean> getExtend_1() {
            return extend_1;
        }

        public List<ProductBean> getPersonal() {
            return personal;
        }

        public void setCommercial(List<ProductBean> commercial) {
            this.commercial = commercial;
        }

        public void setExtend_1(List<ProductBean> extend_1) {
            this.extend_1 = extend_1;
        }

        public void setPersonal(List<ProductBean> personal) {
            this.personal = personal;
        }
    }

}
