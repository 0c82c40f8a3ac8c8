/*
 * Backs repository interfaces in tests with a dynamic proxy whose handler dispatches on the called
 * method's name. The of factories store entities in an insertion-ordered map under key(entity) and
 * look them up under idKey(id). The single factory instead answers argument-less get calls with
 * one fixed object. The map is public and reachable from any proxy through map, so tests can count
 * or inspect what a process stored.
 */
package com.mimetia.dml;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * In-memory implementation of any of the library's repository interfaces, chosen by method name:
 * put, get, copy, take, remove, saveAll and findByX (entities whose getX equals the argument).
 * Calls with no argument read the single held object. Lookup ids go through idKey, so that an id
 * class without equals can still find the entity whose key it names.
 */
public class MemRepo implements InvocationHandler {
    /**
     * Insertion order is kept, so findBy results and toString list entities in the order their
     * keys were first stored; putting an existing key again replaces the value but keeps its
     * place.
     */
    public final Map<Object, Object> map = new LinkedHashMap<>();
    private final Function<Object, Object> key;
    private final Function<Object, Object> idKey;
    private final Object single;

    private MemRepo(Function<Object, Object> key, Function<Object, Object> idKey, Object single) {
	this.key = key;
	this.idKey = idKey;
	this.single = single;
    }

    public static <R, E> R of(Class<? super R> type, Function<E, ?> key) {
	// With the identity id function, a lookup uses the id itself as the map key, which only
	// matches when the id equals the stored key.
	return of(type, key, id -> id);
    }

    @SuppressWarnings("unchecked")
    public static <R, E, I> R of(Class<? super R> type, Function<E, ?> key, Function<I, ?> idKey) {
	return (R) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
		new MemRepo((Function<Object, Object>) key, (Function<Object, Object>) idKey, null));
    }

    @SuppressWarnings("unchecked")
    public static <R> R single(Class<? super R> type, Object single) {
	return (R) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new MemRepo(null, null, single));
    }

    /**
     * Throws a ClassCastException if the proxy's handler is not a MemRepo.
     */
    public static Map<Object, Object> map(Object repo) {
	return ((MemRepo) Proxy.getInvocationHandler(repo)).map;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
	String name = method.getName();
	// Only the first argument is read; the proxy machinery passes a null array for methods with no
	// parameters.
	Object arg = args == null ? null : args[0];
	switch (name) {
	case "putEntity":
	case "putToRepository":
	    map.put(key.apply(arg), arg);
	    return null;
	case "putIfAbsentToRepository":
	    // Returns the entity already stored under that key, or null when the new one was stored.
	    return map.putIfAbsent(key.apply(arg), arg);
	case "saveAll":
	case "updateAll":
	    for (Object e : (Collection<?>) arg)
		map.put(key.apply(e), e);
	    return null;
	case "getEntity":
	case "copyFromRepository":
	case "takeFromRepository":
	    // A no-argument call returns the held single object; a repository built by of holds null
	    // there.
	    return args == null ? single : map.get(idKey.apply(arg));
	case "removeEntity":
	case "removeFromRepository":
	    return map.remove(idKey.apply(arg));
	case "hasEntity":
	    return map.containsKey(idKey.apply(arg));
	case "equals":
	    // The Object methods are answered by proxy identity rather than by the map's contents.
	    return proxy == arg;
	case "hashCode":
	    return System.identityHashCode(proxy);
	case "toString":
	    return "MemRepo" + map;
	}
	if (name.startsWith("findBy")) {
	    // For example findByMemberId becomes getMemberId, called reflectively on each stored
	    // entity's runtime class; a missing getter surfaces as IllegalStateException when the
	    // stream is collected.
	    String getter = "get" + name.substring(6);
	    return map.values().stream().filter(e -> {
		try {
		    return arg.equals(e.getClass().getMethod(getter).invoke(e));
		} catch (ReflectiveOperationException ex) {
		    throw new IllegalStateException(ex);
		}
	    }).collect(Collectors.toList());
	}
	// Any other method name throws, so a test that reaches an unexpected repository call fails at
	// once.
	throw new UnsupportedOperationException(name);
    }
}
