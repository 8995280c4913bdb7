package pl.cybetix.kabo

import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper until done() holds or 10 s pass: server replies and list diffs reach the
 * main thread from other threads.
 */
fun idleMainUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
}
