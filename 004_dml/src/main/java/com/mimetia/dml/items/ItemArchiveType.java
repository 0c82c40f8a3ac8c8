package com.mimetia.dml.items;

/**
 * @comments 道具类别
 */
public interface ItemArchiveType {

}
