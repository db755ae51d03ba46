package com.norvono.core.util;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Base comparator class.
 * Implements equals and hashcode methods.
 *
 */
public abstract class AbstractComparator implements Comparator, Serializable {

    /** Whether the comperator is ascending. */
    private boolean ascending;


    protected AbstractComparator() {
        // The no-argument form sorts ascending.
        this(true);
    }

    /**
     * As <code>Comparator</code>s are stateless, we'll just assume all
     * subclasses will have a "direction".
     *
     * @param ascending
     */
    protected AbstractComparator(boolean ascending) {
        // Direction is fixed here and has no setter, so equals and hashCode stay stable while the
        // comparator sits in a hashed collection.
        this.ascending = ascending;
    }

    /**
     * Compare two objects.
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public final int compare(Object o1, Object o2) throws NullPointerException, ClassCastException, IllegalArgumentException {
        int result = doCompare(o1, o2);
        // A descending comparator negates the subclass result, so doCompare must always define
        // ascending order.
        return isAscending() ? result : (result * -1);
    }

    /**
     * Whether this comparator is ascending.
     *
     * @return true if ascending, otherwise false.
     */
    public boolean isAscending() {
        return this.ascending;
    }

    /**
     * Compare two objects.
     *
     * @param o1
     * @param o2
     * @return a negative integer, zero, or a positive integer as the first
     *         argument is less than, equal to, or greater than the second.
     * @throws NullPointerException
     * @throws ClassCastException
     * @throws IllegalArgumentException
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    protected abstract int doCompare(Object o1, Object o2)
            throws NullPointerException, ClassCastException, IllegalArgumentException;

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        boolean rc = false;

        if (obj == null) {
            rc = false;
        } else if (this == obj) {
            rc = true;
        } else if (getClass()!=obj.getClass()) {
            rc = false;
        } else {
            AbstractComparator rhs = (AbstractComparator)obj;
            rc = (this.isAscending()==rhs.isAscending());
        }

        return rc;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Consistent with equals: equal comparators share class and direction. The XOR flips the
        // low bit of the class-name hash for descending.
        return getClass().getName().hashCode()
            ^ (isAscending()?0:1);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return "class=[ " + getClass().getName()
            + " ], ascending=[ " + isAscending()
            + " ]";
    }



}
