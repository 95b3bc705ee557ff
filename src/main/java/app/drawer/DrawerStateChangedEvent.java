package app.drawer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * Event emitted when the drawer changes state.
 */
public class DrawerStateChangedEvent extends Event<DrawerStateChangedEvent> {
    private final int state;

    /**
     * Constructor for the event.
     *
     * @param surfaceId the surface ID
     * @param viewTag the view tag of the source
     * @param state the state of the drawer
     */
    public DrawerStateChangedEvent(int surfaceId, int viewTag, int state) {
        super(surfaceId, viewTag);
        this.state = state;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap event = Arguments.createMap();
        // The int state is widened to a double under "drawerState". For example, state 2 is stored
        // as 2.0.
        event.putDouble("drawerState", getState());
        return event;
    }

    @Override
    public String getEventName() {
        // Event name that receivers match on. Renaming it stops delivery to existing listeners.
        return "topDrawerStateChanged";
    }

    public int getState() {
        return this.state;
    }
}
