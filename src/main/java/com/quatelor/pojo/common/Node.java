/*
 * Generic tree node bean. The id, parent id and name are untyped Objects, so ids of any type fit,
 * and extra per-node data is held in a raw Map.
 */
package com.quatelor.pojo.common;

import java.util.Map;

/**
 * 树节点:id、父id、名称及节点数据
 */
@SuppressWarnings("rawtypes")
public class Node {

    private Object id;

    private Object pid;

    private Object name;

    /**
     * A raw Map, which is why rawtypes warnings are suppressed; its keys and values are unchecked.
     */
    private Map mapData;

    public Object getId() {
        return id;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public Object getPid() {
        return pid;
    }

    public void setPid(Object pid) {
        this.pid = pid;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Map getMapData() {
        return mapData;
    }

    public void setMapData(Map mapData) {
        this.mapData = mapData;
    }
}
