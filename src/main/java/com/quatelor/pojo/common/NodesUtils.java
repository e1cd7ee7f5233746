/*
 * Builds nested maps from a flat list of nodes that a subclass supplies through fillNodes. Both
 * methods first index the nodes by id, then look up each node's parent by pid. toTree puts each
 * child's map into a children list inside its parent's map and returns the roots' maps.
 * toTreeNoChild returns the roots keyed by name and stores under each parent's map the child's
 * name mapped to the key set of the child's map.
 */
package com.quatelor.pojo.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通节点的树转换的工具类
 *
 */
public abstract class NodesUtils {

    /**
     * Key under which a parent's map holds its list of child maps.
     */
    public static final String CHILD = "children";

    /**
     * 获取填装完毕的节点
     * @param data
     * @return 节点列表
     */
    public abstract List<Node> fillNodes(List<?> data);

    /**
     * 生成树，将节点列表转为tree
     * @param data
     * @return  tree
     */
    public List<Map> toTree(List<?> data) {
        List<Node> items = fillNodes(data);
        List<Map> res = Lists.newArrayList();
        Map<Object, Node> temp = Maps.newHashMap();

        // A node with a duplicate id overwrites the earlier one here, so children attach to the
        // last of them.
        for (int i = 0; i < items.size(); i++) {
            temp.put(items.get(i).getId(), items.get(i));
        }

        for (int i = 0; i < items.size(); i++) {

            Node node = items.get(i);
            // A null pid marks a root. A node whose pid matches no node is dropped, and with it
            // every descendant attached to its map.
            if (node.getPid() == null) {
                res.add(node.getMapData());
            } else {
                Node pNode = temp.get(node.getPid());
                if (pNode != null) {
                    if (!pNode.getMapData().containsKey(CHILD)) {
                        pNode.getMapData().put(CHILD, Lists.newArrayList());
                    }
                    ((List) pNode.getMapData().get(CHILD)).add(node.getMapData());
                }
            }

        }
        return res;
    }

    /**
     * 将节点列表转换为Map的节点列表
     * @param data
     * @return Map的节点列表
     */
    public Map toTreeNoChild(List<?> data) {
        List<Node> items = fillNodes(data);
        Map<String,Object> res = new HashMap<>();
        Map<Object,Node> temp = Maps.newHashMap();

        for (int i=0;i<items.size();i++){
            temp.put(items.get(i).getId(),items.get(i));
        }

        for (int i=0;i<items.size();i++){

            Node node = items.get(i);
            if (node.getPid() == null){
                // Roots are keyed by the string form of their name; of two roots with the same
                // name, only the last is kept.
                res.put(node.getName().toString(),node.getMapData());
            } else {
                Node pNode = temp.get(node.getPid());
                // The entry is the child's name mapped to a live view of its own map's keys; a
                // name already present in the parent map is not replaced.
                if (pNode!=null && !pNode.getMapData().containsKey(node.getName())){
                    pNode.getMapData().put(node.getName(),node.getMapData().keySet());
                }
            }
        }
        return res;
    }

}
