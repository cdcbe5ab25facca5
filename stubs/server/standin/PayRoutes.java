package standin;

/**
 * The stand-in backend's paths for coin cards, orders and WeChat Pay (the billing part answers unpaid).
 */
class PayRoutes {

    static void register(StandInBackend b) {
    }
}
