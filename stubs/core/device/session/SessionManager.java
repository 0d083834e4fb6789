// Stand-in for the maker's device session manager (not in the tree): the session state dropped on disconnect.
package core.device.session;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** Called when the device is gone. The app keeps no session state of its own here, so nothing is held. */
    public void clear() {
    }
}
