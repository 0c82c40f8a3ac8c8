/*
 * Marker type for the parameters attached to an item grant rule.
 */
package com.mimetia.dml.items;

public interface ItemGrantRuleParameters {

}
