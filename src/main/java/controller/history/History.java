package controller.history;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tasks.DIFRequest;

/**
 * Navigation history of a session: the services visited, in order. A stop point restarts the
 * history from itself.
 */
public class History implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Guarded by this. getServices() hands out a copy, so callers never see later changes.
     */
    private final List<String> services = new ArrayList<String>();

    /** Adds a visit; a stop point first clears the earlier entries. */
    public synchronized void forward(String serviceName, boolean stopPoint, DIFRequest request) {
        // Cleared before the add, so after a stop point the history holds just that entry.
        if (stopPoint) {
            services.clear();
        }
        services.add(serviceName);
    }

    /** Drops the last entry, if any. */
    public synchronized void undoAddCallBack(DIFRequest request) {
        // An empty history stays empty.
        if (!services.isEmpty()) {
            services.remove(services.size() - 1);
        }
    }

    /** @return the service names of the entries, oldest first */
    public synchronized List<String> getServices() {
        return new ArrayList<String>(services);
    }
}
