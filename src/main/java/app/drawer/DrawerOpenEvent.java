package app.drawer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * Event emitted when the drawer finishes opening.
 */
public class DrawerOpenEvent extends Event<DrawerOpenEvent> {
    /**
     * Constructor for the event.
     *
     * @param surfaceId the surface ID
     * @param viewTag the view tag of the source
     */
    public DrawerOpenEvent(int surfaceId, int viewTag) {
        super(surfaceId, viewTag);
    }

    @Override
    protected WritableMap getEventData() {
        // The open event carries no fields, so it returns an empty map.
        return Arguments.createMap();
    }

    @Override
    public String getEventName() {
        // Event name that receivers match on. Renaming it stops delivery to existing listeners.
        return "topDrawerOpen";
    }
}
