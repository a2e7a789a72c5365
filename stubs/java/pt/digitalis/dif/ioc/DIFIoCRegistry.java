package pt.digitalis.dif.ioc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Stand-in for the DIF IoC registry: implementations of an interface are the classes registered for
 * it in {@code META-INF/services} ({@link ServiceLoader}). One instance is kept per implementation
 * class, so every call hands out the same objects.
 */
public final class DIFIoCRegistry {

	private static final DIFIoCRegistry REGISTRY = new DIFIoCRegistry();

	/** Implementations found so far, per interface. */
	private final Map<Class<?>, List<Object>> byInterface = new HashMap<Class<?>, List<Object>>();

	/** The one instance of each implementation class. */
	private final Map<Class<?>, Object> instances = new HashMap<Class<?>, Object>();

	private DIFIoCRegistry() {
	}

	public static DIFIoCRegistry getRegistry() {
		return REGISTRY;
	}

	/**
	 * @return the first implementation registered for the type, null if none.
	 */
	public <T> T getImplementation(Class<T> type) {
		List<T> all = getImplementations(type);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * @return every implementation registered for the type, in registration order; never null.
	 */
	public synchronized <T> List<T> getImplementations(Class<T> type) {
		List<Object> found = byInterface.get(type);
		if (found == null) {
			found = new ArrayList<Object>();
			for (T impl : ServiceLoader.load(type, DIFIoCRegistry.class.getClassLoader())) {
				Object cached = instances.get(impl.getClass());
				if (cached == null) {
					cached = impl;
					instances.put(impl.getClass(), impl);
				}
				found.add(cached);
			}
			byInterface.put(type, found);
		}
		List<T> result = new ArrayList<T>();
		for (Object impl : found) {
			result.add(type.cast(impl));
		}
		return result;
	}
}
