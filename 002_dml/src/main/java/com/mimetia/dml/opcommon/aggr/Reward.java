package com.mimetia.dml.opcommon.aggr;

/**
 * Reward interface
 */
public interface Reward
{
}
