package draveZa;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void anEventReachesOnlyItsOwnSubscribers() {
        EventBus bus = new EventBus();
        List<String> seen = new ArrayList<>();
        bus.subscribe((event, data) -> seen.add("time:" + data), EventType.SERVER_TIME);
        bus.subscribe((event, data) -> seen.add("pause:" + data), EventType.APP_PAUSED);

        bus.publish(EventType.SERVER_TIME, 42);
        bus.publish(EventType.APP_RESUMED, 1);

        assertEquals(List.of("time:42"), seen);
    }
}
