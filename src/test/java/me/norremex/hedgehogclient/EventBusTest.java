/*
 * Checks the event bus's ordering, cancellation and unsubscribe, using this test instance as the
 * listener. The three handlers record their names in calls. high has priority 5, low has -1, and
 * normal, which sets none, runs between them. normal cancels events whose key is 0, and that must
 * stop delivery before low.
 */
package me.norremex.hedgehogclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import me.norremex.hedgehogclient.event.impl.KeyAction;
import me.norremex.hedgehogclient.event.impl.KeyEvent;
import me.norremex.hedgehogclient.orbit.EventBus;
import me.norremex.hedgehogclient.orbit.EventHandler;

import org.junit.jupiter.api.Test;

class EventBusTest {
    private final List<String> calls = new ArrayList<>();

    @EventHandler(priority = -1)
    public void low(KeyEvent event) {
        calls.add("low");
    }

    @EventHandler
    public void normal(KeyEvent event) {
        calls.add("normal");
        if (event.key == 0) {
            event.cancel();
        }
    }

    @EventHandler(priority = 5)
    public void high(KeyEvent event) {
        calls.add("high");
    }

    @Test
    void listenersRunHighestFirstUntilOneCancelsAndStopAfterUnsubscribe() {
        EventBus bus = new EventBus();
        // The bus needs a lambda factory for listeners under this package. The function invokes
        // the given handle statically with the listener class and this class's lookup, which gives
        // the bus access to the test's handlers.
        bus.registerLambdaFactory("me.norremex.hedgehogclient",
                (lookupInMethod, klass) -> (MethodHandles.Lookup) lookupInMethod.invoke(null, klass, MethodHandles.lookup()));
        bus.subscribe(this);

        // normal cancels key 0, so low never records for it. Key 65 is not cancelled, so all three
        // handlers run.
        assertTrue(bus.post(KeyEvent.get(0, 0, KeyAction.PRESS)).isCancelled());
        assertEquals(List.of("high", "normal"), calls);
        calls.clear();
        assertFalse(bus.post(KeyEvent.get(65, 0, KeyAction.PRESS)).isCancelled());
        assertEquals(List.of("high", "normal", "low"), calls);

        bus.unsubscribe(this);
        calls.clear();
        bus.post(KeyEvent.get(65, 0, KeyAction.PRESS));
        assertTrue(calls.isEmpty());
        // With its only subscriber gone, the bus reports no listener for KeyEvent.
        assertFalse(bus.isListening(KeyEvent.class));
    }
}
