package app.image;

import coil.EventListener;
import coil.request.ImageRequest;

public abstract class EventListenerProvider {

    static {
        // Touches the factory companion so it is initialized with this class.
        EventListener.Factory.Companion companion = EventListener.Factory.Companion;
    }

    /**
     * Ignores request and always returns the static EventListener.NONE instance.
     */
    public static EventListener defaultEventListener(ImageRequest request) {
        return EventListener.NONE;
    }
}
