/*
 * JSON template for one product with quantity 1; %s takes the product id.
 */
package app.terms;

public class ProductPayload {

    public static String productPayloadFormat = "{\"product\":[{\"product_id\":\"%s\",\"quantity\":1}]}";
}
