package com.norvono.swing;

import java.util.Collection;

/**
 * A list or table showing one kind of entity detail (names, addresses, numbers, ...). The
 * EntityDetail*Panels fill it through setData.
 */
public interface EntityDetailCollectionComponent {

    public void setData(Collection data);
}
