/*
 * Checks that a provider configured with "authentication=both" survives Java serialization: the
 * copy read back reports itself ready and still hands out a working connection to the test data
 * source.
 */
package com.norvono.core.sql.connect;

import static org.junit.Assert.assertTrue;

import com.norvono.test.TestEnv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;

import org.junit.Test;

/**
 * The connection provider ConnectionFactory builds, configured as it configures it, on the data
 * source the naming service serves (TestEnv: in-memory H2).
 */
public class DataSourceConnectionProviderTest {

    @Test
    public void aProviderReadBackFromItsSerializedFormStillServesConnections() throws Exception {
        // The naming service must serve TestEnv.DS before the provider is initialized or used.
        TestEnv.start();
        DataSourceConnectionProvider provider = new DataSourceConnectionProvider();
        provider.initialize("authentication=both");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(provider);
        out.close();

        DataSourceConnectionProvider copy = (DataSourceConnectionProvider) new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertTrue(copy.isReady());
        Connection connection = copy.getConnection(TestEnv.DS, null);
        try {
            // isValid waits at most five seconds for the database to answer.
            assertTrue(connection.isValid(5));
        } finally {
            // Closing in finally releases the connection even when the assertion fails.
            connection.close();
        }
    }
}
