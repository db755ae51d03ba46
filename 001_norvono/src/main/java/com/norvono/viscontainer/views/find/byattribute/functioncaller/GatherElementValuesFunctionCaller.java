/*
 * Collects the values of the panels visited during a tree walk, keeping each non-empty value both
 * in one flat list and in buckets grouped by the full type name of its element type. A walk hands
 * each node to callFunction, which casts it to GatherElementValuesFunctionInterface and lets the
 * node call addElementValue back on this caller. Once the walk is done, the flat list holds values
 * in gather order and the bucket list holds buckets in the order their type was first seen.
 */
package com.norvono.viscontainer.views.find.byattribute.functioncaller;

import com.norvono.viscontainer.views.find.byattribute.elementvalue.ElementValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**********************************************************************************************
 * Class for declaring which particular member function in the class hierarchy of JPanels to call.
 **********************************************************************************************/
public class GatherElementValuesFunctionCaller implements FunctionCaller {
    /**
     * Buckets are keyed by full type name, and creating a new bucket here also appends it to
     * elementValueBucketList, so the map and the list share the same bucket objects.
     */
    private ElementValueBucketMap   elementValueBucketMap        = new ElementValueBucketMap();
    private ElementValueBucketList   elementValueBucketList       = new ElementValueBucketList();
    private ArrayList                    elementValueList          = new ArrayList();

	/**
	 * A node that does not implement GatherElementValuesFunctionInterface makes this cast throw
	 * ClassCastException.
	 */
	public void callFunction(WalkedNode p_Node) {
		GatherElementValuesFunctionInterface i = (GatherElementValuesFunctionInterface)p_Node;
		i.gatherElementValues(this);
	}

	/**
	 * Empty values are dropped before either collection sees them, so no bucket and no list entry
	 * is created for them.
	 */
	public void addElementValue(ElementValue p_ElementValue) {
	    if (!p_ElementValue.isEmpty()) {
		    elementValueBucketMap.addElementValue(p_ElementValue);
		    elementValueList.add(p_ElementValue);
	    }
	}

	public ElementValueBucketList getElementValueBucketList() {
	    return elementValueBucketList;
	}

	public List getElementValueList() {
	    return elementValueList;
	}

	public static class ElementValueBucketList {
	    private ArrayList    list       = new ArrayList();

	    void addElementValueBucket(ElementValueBucket p_Bucket) {
	        list.add(p_Bucket);
	    }

	    public Iterator iterator() {
	        return list.iterator();
	    }
	}

	public static class ElementValueBucket {
	    private ArrayList    list           = new ArrayList();

	    void addElementValue(ElementValue p_ElementValue) {
	        list.add(p_ElementValue);
	    }

	    public int size() {
	        return list.size();
	    }

	    public ElementValue get(int p_i) {
	        return (ElementValue)list.get(p_i);
	    }
	}

	/**
	 * Non-static so that it can append each newly created bucket to the enclosing caller's bucket
	 * list. Example: values of types A, B, A in that order yield buckets [A with 2 values, B with
	 * 1 value].
	 */
	private class ElementValueBucketMap {
	    private HashMap    map     = new HashMap();

	    void addElementValue(ElementValue p_ElementValue) {
	        String elementTypeName = p_ElementValue.getElementType().getFullTypeName();
	        ElementValueBucket bucket = (ElementValueBucket)map.get(elementTypeName);
	        if (bucket == null) {
		        bucket = new ElementValueBucket();
		        map.put(elementTypeName, bucket);
		        elementValueBucketList.addElementValueBucket(bucket);
	        }
	        bucket.addElementValue(p_ElementValue);
	    }

	    public Collection values() {
	        return map.values();
	    }
	}
}
