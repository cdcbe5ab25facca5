package standin;

/**
 * The stand-in backend's paths for check-in, lucky wheels, the coin tree, missions, invitations and login gifts.
 */
class BonusRoutes {

    static void register(StandInBackend b) {
    }
}
