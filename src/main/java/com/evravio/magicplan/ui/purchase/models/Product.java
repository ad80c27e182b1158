/*
 * Holds a product's id, name, price and currency as mutable strings, and supplies fixed
 * product-key strings through static methods. isSubscription checks a key against seven of the
 * nine keys; the single and ten-pack export keys are not counted.
 */
package com.evravio.magicplan.ui.purchase.models;

public class Product {

    /**
     * The fields are package-private, so other classes in this package can change them without the
     * setters. The price is kept as text, not a number.
     */
    String mProductId;
    String mProductName;
    String mProductPrice;
    String mProductCurrency;


    /**
     * Stores the four values as given, with no checks, so nulls are kept.
     */
    public Product(String id, String name, String price, String currency) {
        mProductId = id;
        mProductName = name;
        mProductPrice = price;
        mProductCurrency = currency;
    }
    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        this.mProductId = productId;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public String getProductPrice() {
        return mProductPrice;
    }

    public void setProductPrice(String productPrice) {
        this.mProductPrice = productPrice;
    }

    public String getProductCurrency() {
        return mProductCurrency;
    }

    public void setProductCurrency(String productCurrency) {
        this.mProductCurrency = productCurrency;
    }

    /**
     * Each call returns an equal string, so keys can be compared with equals.
     */
    public static String KEY_BUSINESS_UNLIMITED() {
        return "export.pro.unlimited.1month";
    }

    public static String KEY_BUSINESS_YEAR_UNLIMITED() {
        return "export.pro.unlimited.1year";
    }

    public static String KEY_ESTIMATE_MONTH() {
        return "estimate.1month";
    }

    public static String KEY_EXPORT1() {
        return "export.1";
    }

    public static String KEY_EXPORT10() {
        return "export.10";
    }

    public static String KEY_REPORT_MONTH() {
        return "report.1month";
    }

    public static String KEY_SKETCH_MONTH() {
        return "sketch.1month";
    }

    public static String KEY_UNLIMITED() {
        return "export.unlimited.1month";
    }

    public static String KEY_YEAR_UNLIMITED() {
        return "export.unlimited.1year";
    }

    /**
     * The key must not be null, because key.equals would throw a NullPointerException. For
     * example, "export.10" matches none of the seven keys and gives false, while "sketch.1month"
     * gives true.
     */
    public static boolean isSubscription(String key) {
        return key.equals(KEY_UNLIMITED()) || key.equals(KEY_YEAR_UNLIMITED()) ||
                key.equals(KEY_BUSINESS_UNLIMITED()) || key.equals(KEY_BUSINESS_YEAR_UNLIMITED()) ||
                key.equals(KEY_SKETCH_MONTH()) || key.equals(KEY_REPORT_MONTH()) || key.equals(KEY_ESTIMATE_MONTH());
    }
}
