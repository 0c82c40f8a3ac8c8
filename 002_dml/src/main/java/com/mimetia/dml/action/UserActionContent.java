package com.mimetia.dml.action;

/**
 * user action content interface
 */
public interface UserActionContent
{
}
