package standin;

/**
 * The stand-in backend's paths for won dolls, claiming, orders, logistics and the address book.
 */
class MineRoutes {

    static void register(StandInBackend b) {
    }
}
