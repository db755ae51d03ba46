package com.norvono.sepconflictrelation;

import javax.sql.DataSource;

/**
 * DB2 variant of SepConflictRelationDefaultDAO. It adds no behaviour of its own; every statement
 * comes from the superclass.
 */
public final class SepConflictRelationDB2DAO extends SepConflictRelationDefaultDAO {

    public SepConflictRelationDB2DAO() {
        super();
    }

    public SepConflictRelationDB2DAO(String dataSourceName, DataSource dataSource) {
        super(dataSourceName, dataSource);
    }
}
