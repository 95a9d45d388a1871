// Stand-in for the native engine's callback queue: what the engine has to tell the app. The engine
// library's own thread (stubs/native/engine.c) takes each event here and hands it to
// InteractionService.ReturnResult(code, subCode), as the real engine's threads do.
package engine.stub;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** The events waiting for the engine thread, and the record of those delivered. */
public final class Events {
    private Events() {
    }

    /** Time between two deliveries: each ReturnResult runs on its own Java thread, in any order. */
    static final long spacingMillis = 150;

    private static final Object QUEUE = new Object();
    private static final LinkedList<Event> queue = new LinkedList<Event>();
    private static final List<int[]> delivered = new ArrayList<int[]>();
    private static long lastDelivery;
    private static int generation;
    private static boolean delivering;

    private static final class Event {
        final int code, subCode, generation;
        final Runnable before;

        Event(int code, int subCode, int generation, Runnable before) {
            this.code = code;
            this.subCode = subCode;
            this.generation = generation;
            this.before = before;
        }
    }

    /** Queues an event for the app; before (may be null) sets what the engine's getters return. */
    static void post(int code, int subCode, Runnable before) {
        synchronized (QUEUE) {
            queue.addLast(new Event(code, subCode, generation, before));
            QUEUE.notifyAll();
        }
    }

    /** Drops every waiting event (World.reset). */
    static void clear() {
        synchronized (QUEUE) {
            queue.clear();
            delivered.clear();
            generation++;
            QUEUE.notifyAll();
        }
    }

    /**
     * Called by the engine library's thread: blocks until the next event is due, runs its getter
     * update and returns {code, subCode}.
     */
    static int[] take() throws InterruptedException {
        Thread.currentThread().setContextClassLoader(Events.class.getClassLoader());
        while (true) {
            Event e;
            synchronized (QUEUE) {
                while (queue.isEmpty())
                    QUEUE.wait();
                e = queue.removeFirst();
                delivering = true;
            }
            long wait = lastDelivery + spacingMillis - System.currentTimeMillis();
            if (wait > 0)
                Thread.sleep(wait);
            synchronized (QUEUE) {
                if (e.generation != generation) {
                    delivering = false;
                    QUEUE.notifyAll();
                    continue;
                }
            }
            if (e.before != null) {
                synchronized (World.LOCK) {
                    e.before.run();
                }
            }
            synchronized (QUEUE) {
                lastDelivery = System.currentTimeMillis();
                delivered.add(new int[] { e.code, e.subCode });
                delivering = false;
                QUEUE.notifyAll();
            }
            return new int[] { e.code, e.subCode };
        }
    }

    /** Whether (code, subCode) was handed to ReturnResult since the last reset. */
    public static boolean wasDelivered(int code, int subCode) {
        synchronized (QUEUE) {
            for (int[] e : delivered)
                if (e[0] == code && e[1] == subCode)
                    return true;
            return false;
        }
    }

    /** Number of events still waiting for the engine thread. */
    public static int pending() {
        synchronized (QUEUE) {
            return queue.size() + (delivering ? 1 : 0);
        }
    }

    /**
     * Waits until every queued event has been handed to ReturnResult and one spacing has passed
     * since (so the callback thread it started has had time to run). False on timeout.
     */
    public static boolean awaitIdle(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (QUEUE) {
            while (true) {
                long now = System.currentTimeMillis();
                boolean quiet = queue.isEmpty() && !delivering && now - lastDelivery >= spacingMillis;
                if (quiet)
                    return true;
                if (now >= end)
                    return false;
                long w = queue.isEmpty() && !delivering ? lastDelivery + spacingMillis - now : end - now;
                QUEUE.wait(Math.max(1, Math.min(w, end - now)));
            }
        }
    }
}
