/*
 * Declares WalkedNode, an empty marker interface with no methods to implement.
 */
package com.norvono.swing.query;

interface WalkedNode { }
