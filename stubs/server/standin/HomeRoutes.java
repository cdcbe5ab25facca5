package standin;

/**
 * The stand-in backend's paths for main screens, room lists, adverts and room pages.
 */
class HomeRoutes {

    static void register(StandInBackend b) {
    }
}
