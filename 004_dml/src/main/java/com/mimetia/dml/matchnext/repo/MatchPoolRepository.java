/*
 * Repository for match pools that can store a pool and take one back by an id of type I.
 */
package com.mimetia.dml.matchnext.repo;

import com.mimetia.dml.matchnext.aggr.MatchPool;
import com.mimetia.dml.next.repo.PutToRepository;
import com.mimetia.dml.next.repo.TakeFromRepository;

public interface MatchPoolRepository<E extends MatchPool<?>, I> extends PutToRepository<E>, TakeFromRepository<E, I>{

}
