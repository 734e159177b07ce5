/*
 * Gson target of queryProduct; PayActivity passes an entry's productName and price to the billing
 * call.
 */
package com.hc.friendtrack.net.res;

import java.util.List;

/** The VIP products on sale. */
public class ProductRes {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * price is a whole number; list is null if the reply has no list.
     */
    public static class ListBean {
        private String productName;
        private int price;

        public String getProductName() {
            return productName;
        }

        public int getPrice() {
            return price;
        }
    }
}
