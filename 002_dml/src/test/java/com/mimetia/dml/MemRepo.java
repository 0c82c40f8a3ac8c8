package com.mimetia.dml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mimetia.dml.repo.AggregateRootEntityRepository;

/**
 * In-memory repository keyed by a function of the entity; subclasses add the batch calls.
 */
public class MemRepo<E, I> implements AggregateRootEntityRepository<E, I> {
    public final Map<I, E> map = new LinkedHashMap<>();
    private final Function<E, I> key;

    public MemRepo(Function<E, I> key) {
	this.key = key;
    }

    public void putEntity(E entity) {
	map.put(key.apply(entity), entity);
    }

    public E getEntity(I id) {
	return map.get(id);
    }

    public void removeEntity(I id) {
	map.remove(id);
    }

    public void saveAll(List<E> entities) {
	entities.forEach(this::putEntity);
    }

    public void updateAll(List<E> entities) {
	saveAll(entities);
    }
}
