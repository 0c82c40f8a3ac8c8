/*
 * Repository holding one matcher, which callers obtain by copying it out.
 */
package com.mimetia.dml.matchnext.repo;

import com.mimetia.dml.matchnext.aggr.Matcher;
import com.mimetia.dml.next.repo.CopyFromSingletonRepository;

public interface MatcherRepository<E extends Matcher<?, ?>> extends CopyFromSingletonRepository<E> {

}
