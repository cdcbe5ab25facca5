package standin;

/**
 * The stand-in backend's paths for the claw machine: entering a room, a game, its result and leaving.
 */
class PlayRoutes {

    static void register(StandInBackend b) {
    }
}
