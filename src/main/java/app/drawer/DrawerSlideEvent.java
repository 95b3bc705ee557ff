package app.drawer;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

/**
 * Event emitted when the drawer slides.
 */
public class DrawerSlideEvent extends Event<DrawerSlideEvent> {
    private final float offset;

    /**
     * Constructor for the event.
     *
     * @param surfaceId the surface ID
     * @param viewTag the view tag of the source
     * @param offset the offset of the drawer
     */
    public DrawerSlideEvent(int surfaceId, int viewTag, float offset) {
        super(surfaceId, viewTag);
        this.offset = offset;
    }

    @Override
    protected WritableMap getEventData() {
        WritableMap event = Arguments.createMap();
        // The float offset is widened to a double under the key "offset". For example, 0.5f is
        // stored as 0.5.
        event.putDouble("offset", getOffset());
        return event;
    }

    @Override
    public String getEventName() {
        // Event name that receivers match on. Renaming it stops delivery to existing listeners.
        return "topDrawerSlide";
    }

    public float getOffset() {
        return this.offset;
    }
}
