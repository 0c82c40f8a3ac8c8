package com.mimetia.dml.items;

/**
 * 道具团，用于标识
 */
public interface StorageSlotContent {

}
