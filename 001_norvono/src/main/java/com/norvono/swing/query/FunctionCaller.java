/*
 * Function applied to each node visited in a tree walk.
 */
package com.norvono.swing.query;

interface FunctionCaller {
    void callFunction(WalkedNode node);
}
