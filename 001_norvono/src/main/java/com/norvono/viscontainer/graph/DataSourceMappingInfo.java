/*
 * A data source code paired with an account, where two instances are equal when both fields are
 * equal.
 */
package com.norvono.viscontainer.graph;

public class DataSourceMappingInfo
{
    private String dataSourceCode;
    private String dataSourceAcct;

    public DataSourceMappingInfo(String code, String acct)
    {
        dataSourceCode = code;
        dataSourceAcct = acct;
    }

    public String getDataSourceAcct()
    {
        return dataSourceAcct;
    }

    public String getDataSourceCode()
    {
        return dataSourceCode;
    }

    /**
     * An exception during the comparison, such as one from a null field, gives false. So an
     * instance with a null field equals nothing, not even itself.
     */
    public boolean equals(Object obj)
    {
        boolean isEqual = false;
        try
        {
            if(obj instanceof DataSourceMappingInfo)
            {
                DataSourceMappingInfo other = (DataSourceMappingInfo)obj;
                if(other.getDataSourceAcct().equals(getDataSourceAcct()) && other.getDataSourceCode().equals(getDataSourceCode()))
                    isEqual = true;
            }
        }
        catch(Exception exception)
        {
            isEqual = false;
        }
        return isEqual;
    }
}
