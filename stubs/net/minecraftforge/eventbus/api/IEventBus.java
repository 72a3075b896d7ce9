// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Registers the @SubscribeEvent methods: the static ones of a class, or the instance ones of an object. */
    void register(Object target);

    /** Calls the listeners for the event's class; true when the event ends cancelled. */
    boolean post(Event event);
}
