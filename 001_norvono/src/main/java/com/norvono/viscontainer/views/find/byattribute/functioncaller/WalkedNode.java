package com.norvono.viscontainer.views.find.byattribute.functioncaller;

/***************************************************************************************************
 * Interface for a node in the tree of JPanel objects.
 **************************************************************************************************/
public interface WalkedNode {
}
