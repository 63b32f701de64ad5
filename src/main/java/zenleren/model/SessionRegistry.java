/*
 * Keeps concurrent maps of request and response sessions keyed by integer, with atomic counters
 * and sequence numbers for each side.
 */
package zenleren.model;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class SessionRegistry {
    public ConcurrentHashMap<Integer, Session> requestMap = null;
    public ConcurrentHashMap<Integer, Session> responseMap = null;
    public AtomicInteger requestCounter, responseCounter;
    public AtomicInteger requestSeq;
    public AtomicInteger responseSeq;

    public SessionRegistry() {
        requestMap = new ConcurrentHashMap<Integer, Session>();
        responseMap = new ConcurrentHashMap<Integer, Session>();
        requestCounter = new AtomicInteger();
        responseCounter = new AtomicInteger();
        // Sequence numbers start at 1 while the counters start at 0.
        requestSeq = new AtomicInteger(1);
        responseSeq = new AtomicInteger(1);
    }
}
