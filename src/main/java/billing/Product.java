package billing;

/** A product in a product list, with its type such as "subs" or "play_pass_subs". */
public final class Product {
    public final String productType;

    public Product(String productType) {
        this.productType = productType;
    }
}
