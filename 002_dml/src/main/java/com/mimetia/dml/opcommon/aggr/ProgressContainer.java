/*
 * Exposes the Progress value of an implementing object.
 */
package com.mimetia.dml.opcommon.aggr;

public interface ProgressContainer
{
	public Progress getProgress();
}
