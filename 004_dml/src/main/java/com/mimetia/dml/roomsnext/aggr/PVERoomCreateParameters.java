package com.mimetia.dml.roomsnext.aggr;

/**
 * 用于创建PVERoom的参数
 */
public interface PVERoomCreateParameters {

}
