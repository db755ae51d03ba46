/*
 * Groups DataSourceMappingInfo entries into lists keyed by string. Adding never puts an entry into
 * a list that already holds an equal one. Another mapping can be merged in key by key. The backing
 * map is only created when first needed.
 */
package com.norvono.viscontainer.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataSourceMapping
{
    private Map dataSourceMapping;

    public Map getDataSourceMapping()
    {
        // This returns the live map rather than a copy, so changes made by callers change this
        // mapping.
        return getDataSourceMap();
    }

    /**
     * Keys that are not strings and values that are not lists are skipped. The do/while with break
     * is a plain walk over the other mapping's keys.
     */
    public void addDataSourceInfo(DataSourceMapping other)
    {
        Iterator iterator = other.getDataSourceMapping().keySet().iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Object key = iterator.next();
            Object value = other.getDataSourceMap().get(key);
            if((key instanceof String) && (value instanceof List))
                addDataSourceInfo((String)key, (List)value);
        } while(true);
    }

    /**
     * Elements that are not DataSourceMappingInfo, and entries equal to ones already present, are
     * dropped. For example, with key "A" absent, the list [x, x, "s"] stores [x]. A list left with
     * no entries creates no key.
     */
    public void addDataSourceInfo(String key, List list)
    {
        Map map = getDataSourceMap();
        if(map.containsKey(key))
        {
            // The stored list is extended in place, so anyone holding it from getDataSourceMapping
            // sees the new entries.
            List existingList = (List)map.get(key);
            for(int j = 0; j < list.size(); j++)
            {
                Object info = list.get(j);
                if((info instanceof DataSourceMappingInfo) && !existingList.contains(info))
                    existingList.add(info);
            }

        } else
        {
            List newList = new ArrayList();
            for(int i = 0; i < list.size(); i++)
            {
                Object info = list.get(i);
                if((info instanceof DataSourceMappingInfo) && !newList.contains(info))
                    newList.add(info);
            }

            if(newList.size() > 0)
                map.put(key, newList);
        }
    }

    public void addDataSourceInfo(String key, DataSourceMappingInfo info)
    {
        Map map = getDataSourceMap();
        if(map.containsKey(key))
        {
            List list = (List)map.get(key);
            // Duplicates are found through DataSourceMappingInfo.equals, which compares the code
            // and the account.
            if(!list.contains(info))
                list.add(info);
        } else
        {
            ArrayList newList = new ArrayList();
            newList.add(info);
            map.put(key, newList);
        }
    }

    private Map getDataSourceMap()
    {
        // The map is created on first use, so a fresh mapping has no entries and never returns
        // null.
        if(dataSourceMapping != null)
            return dataSourceMapping;
        else
            return dataSourceMapping = new HashMap();
    }
}
