/*
 * One row of system_param: id, group, code and current value. The fields are set only by the
 * constructor and read through getters, though subclasses in the package could change them.
 */
package com.norvono.systemparam;

import java.io.Serializable;

/**
 * One system parameter: a value named by a group and a code.
 */
public class SystemParamVO implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    protected long id;
    protected String group;
    protected String code;
    protected String currentValue;

    public SystemParamVO(long id, String group, String code, String currentValue) {
        this.id = id;
        this.group = group;
        this.code = code;
        this.currentValue = currentValue;
    }

    public Object clone() {
        try {
            // The class implements Cloneable, so this succeeds and returns a shallow copy; the
            // String fields are shared, which is harmless because strings cannot change.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }

    public String getCode() {
        return code;
    }

    public String getCurrentValue() {
        return currentValue;
    }
}
