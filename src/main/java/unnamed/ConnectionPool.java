package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ConnectionPool {
    /**
     * With no core threads and a SynchronousQueue, each submitted task gets a thread at once. An
     * idle thread is reused for up to 60 s, then ends.
     */
    public static final Executor EXECUTOR = new ThreadPoolExecutor(0 /* corePoolSize */,
            Integer.MAX_VALUE /* maximumPoolSize */, 60L /* keepAliveTime */, TimeUnit.SECONDS,
            new SynchronousQueue<>(), Util.newThreadFactory("OkHttp ConnectionPool", true));
    
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    
    public final Runnable cleanupRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop runs until cleanup returns -1 (pool empty). cleanup clears cleanupRunning
            // under the same lock, so a new cleanup can be started.
            while (true) {
                long waitNanos = cleanup(System.nanoTime());
                if (waitNanos == -1) return;
                // Zero means an eviction just happened, so the loop scans again without waiting.
                if (waitNanos > 0) {
                    // wait takes millis plus a nanos remainder below 1,000,000. For example,
                    // 1,234,567 ns becomes 1 ms and 234,567 ns.
                    long waitMillis = waitNanos / 1000000L;
                    waitNanos -= (waitMillis * 1000000L);
                    synchronized (ConnectionPool.this) {
                        try {
                            // wait releases the lock, so the notifyAll in removeIfIdle can wake
                            // this early. An interrupt only causes the wait to be recomputed.
                            ConnectionPool.this.wait(waitMillis, (int) waitNanos);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }
        }
    };
    
    /**
     * The pooled connections.
     */
    public final Deque<Connection> connections = new ArrayDeque<>();
    public final RouteDatabase routeDatabase = new RouteDatabase();
    /**
     * Guarded by the pool's lock.
     */
    public boolean cleanupRunning;
    
    /**
     * Creates a pool that holds up to 5 idle connections which are evicted after 5 minutes of
     * inactivity.
     */
    public ConnectionPool() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        this.maxIdleConnections = 5;
        this.keepAliveNanos = timeUnit.toNanos(5);
    }
    
    /**
     * Returns true if {@code connection} has been evicted.
     */
    public boolean removeIfIdle(Connection connection) {
        // The caller must hold the pool's lock, because notifyAll throws
        // IllegalMonitorStateException otherwise. A zero idle limit means connections are never
        // kept idle.
        if (connection.noNewStreams || maxIdleConnections == 0) {
            connections.remove(connection);
            return true;
        } else {
            notifyAll(); // Awake the cleanup thread: we may have exceeded the idle connection limit.
            return false;
        }
    }
    
    /**
     * Performs maintenance on this pool, evicting the connection that has been idle the longest if
     * either it has exceeded the keep alive limit or the idle connections limit.
     *
     * <p>Returns the duration in nanos to sleep until the next scheduled call to this method. Returns
     * -1 if no further cleanups are required.
     */
    public long cleanup(long now) {
        int inUseConnectionCount = 0;
        int idleConnectionCount = 0;
        Connection longestIdleConnection = null;
        // Starts at the minimum so the first idle connection always becomes the candidate.
        long longestIdleDurationNs = Long.MIN_VALUE;
        
        // Find either a connection to evict, or the time that the next eviction is due.
        synchronized (this) {
            for (Connection connection : connections) {
                // If the connection is in use, keep searching.
                if (pruneLeaks(connection, now) > 0) {
                    inUseConnectionCount++;
                    continue;
                }
                
                idleConnectionCount++;
                
                long idleDurationNs = now - connection.idleAtNanos;
                if (idleDurationNs > longestIdleDurationNs) {
                    longestIdleDurationNs = idleDurationNs;
                    longestIdleConnection = connection;
                }
            }
            
            // With a 5-minute keep-alive (300 s), a connection idle for 299 s gives a 1 s wait.
            if (longestIdleDurationNs >= this.keepAliveNanos
                    || idleConnectionCount > this.maxIdleConnections) {
                // We've found a connection to evict. Remove it from the list, then close it below (outside
                // of the synchronized block).
                connections.remove(longestIdleConnection);
            } else if (idleConnectionCount > 0) {
                // A connection will be ready to evict soon.
                return keepAliveNanos - longestIdleDurationNs;
            } else if (inUseConnectionCount > 0) {
                // All connections are in use. It'll be at least the keep alive duration 'til we run again.
                return keepAliveNanos;
            } else {
                // No connections, idle or in use.
                cleanupRunning = false;
                return -1;
            }
        }
        
        // The socket is closed outside the lock so a slow close does not block other pool users.
        Util.closeQuietly(longestIdleConnection.socket);
        
        // Cleanup again immediately.
        return 0;
    }
    
    /**
     * Prunes any leaked transmitters and then returns the number of remaining live transmitters on
     * {@code connection}. Transmitters are leaked if the connection is tracking them but the
     * application code has abandoned them. Leak detection is imprecise and relies on garbage
     * collection.
     */
    public final int pruneLeaks(Connection connection, long now) {
        // cleanup calls this while holding the pool's lock, so the list is not changed
        // concurrently.
        List<Reference<Transmitter>> references = connection.transmitters;
        // i advances only past live references. A removal shifts the next element into slot i.
        for (int i = 0; i < references.size(); ) {
            final Reference<Transmitter> reference = references.get(i);
            
            if (reference.get() != null) {
                i++;
                continue;
            }
            
            // We've discovered a leaked transmitter. This is an application bug.
            Transmitter.CallReference callReference = (Transmitter.CallReference) reference;
            String message = "A connection to " + connection.route.address.appTag + " was leaked. "
                    + "Did you forget to close a response body?";
            Platform.logger.log( message, callReference.callStackTrace);
            
            references.remove(i);
            // A connection with a leaked transmitter takes no new streams.
            connection.noNewStreams = true;
            
            // If this was the last allocation, the connection is eligible for immediate eviction.
            if (references.isEmpty()) {
                // Backdates the idle time by the keep-alive, so the next cleanup evicts it at
                // once. With now = 1000 and keepAlive = 300, idleAt becomes 700 and the idle
                // duration is 300, which is ≥ 300.
                connection.idleAtNanos = now - keepAliveNanos;
                return 0;
            }
        }
        
        return references.size();
    }
}
