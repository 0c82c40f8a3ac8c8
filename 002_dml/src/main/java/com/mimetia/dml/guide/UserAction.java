package com.mimetia.dml.guide;

/**
 * user action
 */
public interface UserAction
{
}
