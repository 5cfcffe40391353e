// Stand-in for the billing service: nothing is bought here, so the user is never pro.
package ads;

public final class PurchaseManager {
    private static final PurchaseManager INSTANCE = new PurchaseManager();

    private PurchaseManager() {
    }

    public static PurchaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isPro() {
        return false;
    }
}
