/*
 * Holds one static atomic counter, starting at 1, that is shared by all threads.
 */
package util.counter;

import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    public static final AtomicInteger nextId = new AtomicInteger(1);
}
