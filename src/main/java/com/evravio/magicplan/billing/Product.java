/*
 * Holds one purchasable item's id, display name, price and currency as plain strings, and defines
 * the fixed product id keys. A static check tells whether a key is one of the three subscription
 * keys or a one-time purchase.
 */
package com.evravio.magicplan.billing;

public class Product {

    /**
     * Product id keys. Exactly the ones ending in 1month (KEY_EXPORT3, KEY_EXPORT6 and
     * KEY_UNLIMITED) are what isSubscription accepts.
     */
    public static final String KEY_EXPORT1 = "export.1";
    public static final String KEY_EXPORT3 = "export.3.1month";
    public static final String KEY_EXPORT6 = "export.6.1month";
    public static final String KEY_EXPORT10 = "export.10";
    public static final String KEY_EXPORT20 = "export.20";
    public static final String KEY_EXPORT40 = "export.40";
    public static final String KEY_UNLIMITED = "export.unlimited.1month";

    String mProductId;
    String mProductName;
    /**
     * The price is kept as a string along with its currency, so this class does no arithmetic on
     * it.
     */
    String mProductPrice;
    String mProductCurrency;

    public Product(String productId, String productName, String productPrice, String productCurrency) {
        this.mProductId = productId;
        this.mProductName = productName;
        this.mProductPrice = productPrice;
        this.mProductCurrency = productCurrency;
    }

    /**
     * Returns true only for the export.3, export.6 and unlimited keys, so "export.10" gives false.
     * A null key throws NullPointerException, because equals is called on it.
     */
    public static boolean isSubscription(String key){
        return (key.equals(KEY_EXPORT3) || key.equals(KEY_EXPORT6) || key.equals(KEY_UNLIMITED));
    }

    public String getProductId() {
        return mProductId;
    }

    public void setProductId(String productId) {
        mProductId = productId;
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
}
