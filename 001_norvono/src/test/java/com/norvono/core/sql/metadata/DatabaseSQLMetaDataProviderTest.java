package com.norvono.core.sql.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvono.test.TestEnv;

import java.sql.Types;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Table metadata of the case database, read through the provider's own configuration and the
 * data source the naming service serves (TestEnv: in-memory H2, schema from /db/schema.sql).
 */
public class DatabaseSQLMetaDataProviderTest {

    private static DatabaseSQLMetaDataProvider provider;

    @BeforeClass
    public static void setUp() throws Exception {
        TestEnv.start();
        provider = new DatabaseSQLMetaDataProvider();
        // names "<data source>.<table>"; the audit columns (the defaults, "*") left out everywhere
        provider.initialize("pattern-mode=wildcard, support.1=*.*, table-database.1=$1, table-name.1=$2,"
            + " column-exclude.1=*, column-exclude.2=" + TestEnv.DS + ".codes.rec_stat");
    }

    @Test
    public void readsTheColumnsOfATableLeavingOutExcludedOnes() throws Exception {
        SQLTableMetaData codes = provider.getTable(TestEnv.DS + ".codes");

        assertEquals(Arrays.asList("CODE_TYPE", "CODE", "CODE_DESC"), codes.getColumnNames());
        assertEquals(Types.VARCHAR, codes.getColumn("CODE").getSQLType());
        assertEquals(false, codes.getColumn("CODE").isNullable());
        assertEquals(true, codes.getColumn("CODE_DESC").isNullable());
    }

    @Test
    public void answersNullForNamesItCannotServe() throws Exception {
        assertNull(provider.getTable(TestEnv.DS + ".no_such_table"));
        assertNull(provider.getTable("codes"));
        assertNull(provider.getTable("jdbc/nosuchsource.codes"));
    }
}
