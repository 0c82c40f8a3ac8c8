/*
 * Marker interface for kinds of user action; it declares no methods.
 */
package com.mimetia.dml.action;

public interface UserActionType
{
}
