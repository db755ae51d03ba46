/*
 * Used as the function in a tree walk: each visited node is asked to hand over its element values.
 * Each value that is not empty goes into a flat list and into a bucket for its element type's full
 * type name. A HashMap finds a bucket by that name. The bucket list keeps the buckets in the order
 * their type name first appeared.
 */
package com.norvono.swing.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Straightforward list of all non-empty element values gathered.<br>
 * <br>
 * Another list exists for element values which were grouped together by
 * their full type name.
 */
class GatherElementValuesFunctionCaller implements FunctionCaller {

    /**
     * Finds an existing bucket by type name; new buckets are also added to elementValueBucketList.
     */
    private ElementValueBucketMap elementValueBucketMap = new ElementValueBucketMap();

    private ElementValueBucketList elementValueBucketList = new ElementValueBucketList();

    private ArrayList elementValueList = new ArrayList();

    /* (non-Javadoc)
     * @see com.norvono.swing.query.FunctionCaller#callFunction(com.norvono.swing.query.WalkedNode)
     */
    public void callFunction(WalkedNode node) {
        // Assumes every visited node implements GatherElementValuesFunctionInterface; any other
        // node throws ClassCastException.
        GatherElementValuesFunctionInterface gevfi = (GatherElementValuesFunctionInterface) node;
        gevfi.gatherElementValues(this);

    }

    public void addElementValue(ElementValue elementValue) {
        // Empty values go into neither the flat list nor any bucket.
        if (!elementValue.isEmpty()) {
            elementValueBucketMap.addElementValue(elementValue);
            elementValueList.add(elementValue);
        }
    }

    public GatherElementValuesFunctionCaller.ElementValueBucketList getElementValueBucketList() {
        return elementValueBucketList;
    }

    public List getElementValueList() {
        return elementValueList;
    }

    /**
     * Buckets in first-seen order: values of types A, B, A give [A: v1, v3], [B: v2].
     */
    public class ElementValueBucketList {
        private ArrayList list = new ArrayList();
        void addElementValueBucket(GatherElementValuesFunctionCaller.ElementValueBucket elementValueBucket) {
            list.add(elementValueBucket);
        }
        Iterator iterator() {
            return list.iterator();
        }
    }

    /**
     * Values of one full type name, in the order they were added.
     */
    public class ElementValueBucket {
        private ArrayList list = new ArrayList();
        void addElementValue(ElementValue elementValue) {
            list.add(elementValue);
        }
        int size() {
            return list.size();
        }
        ElementValue get(int index) {
            return (ElementValue) list.get(index);
        }
    }

    /**
     * Maintain list of element values, within the bucket list.
     */
    private class ElementValueBucketMap {

        private HashMap map = new HashMap();

        void addElementValue(ElementValue elementValue) {

            String parentTypeName = elementValue.getElementType()
                    .getFullTypeName();
            ElementValueBucket elementValueBucket = (ElementValueBucket) map
                    .get(parentTypeName);

            if (elementValueBucket == null) {
                // need to add to map and to list.
                elementValueBucket = new ElementValueBucket();
                // Added to both the map and the list in the same step, so the two always hold the
                // same buckets.
                map.put(parentTypeName, elementValueBucket);
                elementValueBucketList.addElementValueBucket(elementValueBucket);
            }
            elementValueBucket.addElementValue(elementValue);
        }

        public Collection values() {
           return map.values();
        }

    }

}
