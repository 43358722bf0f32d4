package persistency;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Class for handelling connection with remote database.
 *
 */
public class ServerConnection {

    Connection connection;

    public Connection getConnection() throws InstantiationException, IllegalAccessException, ClassNotFoundException, SQLException {
        Class.forName("net.sourceforge.jtds.jdbc.Driver").newInstance();
        DriverManager.setLoginTimeout(10);
        // The system property "catalogue.server" (host[:port]) points the app at another server.
        connection = DriverManager.getConnection("jdbc:jtds:sqlserver://" + System.getProperty("catalogue.server", "203.0.113.10") + "/CatalogueDb", "sa", "DB_PASSWORD_PLACEHOLDER");
        Log.w("Connection", "connection open");
        return connection;
    }

    /** Closes each of these that was opened (result set, statement, connection), on every path. */
    public static void close(AutoCloseable... resources) {
        for (AutoCloseable resource : resources) {
            try {
                if (resource != null) resource.close();
            } catch (Exception e) {
                Log.w("Connection", "close failed", e);
            }
        }
    }
}
