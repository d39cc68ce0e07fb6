// Stand-in for Forge 47's EventBus (not Forge): dispatches each posted event to the listeners of its type, until one cancels it.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private final List<Listener> listeners = new ArrayList<>();

	/** As in Forge, the event type is read off the consumer's generic type. */
	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(Consumer<T> listener) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
		if (type == TypeResolver.Unknown.class) {
			throw new IllegalStateException("Failed to resolve consumer event type: " + listener);
		}
		this.listeners.add(new Listener(type, (Consumer<Event>) listener));
	}

	/** Adds each non-static @SubscribeEvent method of the object, for the type of its one parameter. */
	@Override
	public void register(Object target) {
		for (Method method : target.getClass().getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && !Modifier.isStatic(method.getModifiers())) {
				this.listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, target, event)));
			}
		}
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : List.copyOf(this.listeners)) {
			if (listener.type().isInstance(event) && !event.isCanceled()) {
				listener.handler().accept(event);
			}
		}
		return event.isCanceled();
	}

	private static void invoke(Method method, Object target, Event event) {
		try {
			method.invoke(target, event);
		} catch (IllegalAccessException | InvocationTargetException exception) {
			throw new IllegalStateException("Event handler " + method + " failed", exception);
		}
	}

	private record Listener(Class<?> type, Consumer<Event> handler) {
	}
}
