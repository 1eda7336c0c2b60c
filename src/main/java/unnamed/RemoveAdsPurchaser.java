package unnamed;

/** Buys the remove-ads product for the settings popup; bound to the product id it is given. */
public final class RemoveAdsPurchaser {
    public final String productId;

    public RemoveAdsPurchaser(String productId) {
        this.productId = productId;
    }
}
