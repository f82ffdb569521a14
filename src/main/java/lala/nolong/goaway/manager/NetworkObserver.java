/*
 * Abstract base for receivers of network states. Subclasses implement notify, and the immutable
 * NetAction carries each state as three final fields set once in its constructor.
 */
package lala.nolong.goaway.manager;

/**
 * Observer of the network state, registered with NetworkMonitorReceiver.addObserver.
 */
public abstract class NetworkObserver {

    public NetworkObserver() {
    }

    /** Called on the main thread with the current state, once when added and then on every change. */
    public abstract void notify(NetAction action);

    /**
     * One network state: whether a connection is up, whether it is wifi, and its type name.
     */
    public static class NetAction {
        private final boolean available;
        private final boolean wifi;
        private final String type;

        /**
         * No combination of values is checked here; NetworkMonitorReceiver passes wifi true only
         * together with available true.
         */
        public NetAction(boolean available, boolean wifi, String type) {
            this.available = available;
            this.wifi = wifi;
            this.type = type;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isWifi() {
            return wifi;
        }

        /** The connection type name, e.g. "WIFI" or "MOBILE", or "NONE" when there is no connection. */
        public String getType() {
            return type;
        }
    }
}
