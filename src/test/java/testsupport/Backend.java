/*
 * Gives tests a database fixture reached through the app's own connection class. reset starts the
 * local TDS server once per JVM, sets catalogue.server to its loopback address and truncates every
 * base table. unreachable sets that property to a loopback port that was just closed. execute and
 * query open a new persistency.ServerConnection on each call, bind parameters by position, and
 * query returns every row as a list of column strings.
 */
package testsupport;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import persistency.ServerConnection;
import sqlserver.TdsServer;

/** The SQL Server stand-in for tests, reached the app's way: persistency.ServerConnection (jTDS). */
public final class Backend {

    private static final String PORT = "catalogue.standin.port"; // once per JVM, whatever the class loader

    private Backend() {
    }

    /** Starts the stand-in once, points the app at it and empties every table. */
    public static void reset() throws Exception {
        if (System.getProperty(PORT) == null) {
            System.setProperty(PORT, String.valueOf(TdsServer.start(0)));
        }
        System.setProperty("catalogue.server", "127.0.0.1:" + System.getProperty(PORT));
        // Only base tables outside INFORMATION_SCHEMA are truncated, so views and the catalog are
        // left alone; an empty schema leaves the loop with nothing to do.
        for (List<String> table : query("select TABLE_NAME from INFORMATION_SCHEMA.TABLES"
                + " where TABLE_TYPE = 'BASE TABLE' and TABLE_SCHEMA <> 'INFORMATION_SCHEMA'")) {
            execute("truncate table " + table.get(0));
        }
    }

    /** Points the app at a closed loopback port. */
    public static void unreachable() throws Exception {
        // Port 0 makes the socket bind a free port, and try-with-resources closes it again, so
        // nothing listens there unless another process takes it in between.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("catalogue.server", "127.0.0.1:" + socket.getLocalPort());
        }
    }

    /**
     * Each call opens and closes its own connection; the statement is not closed by itself but is
     * released when the connection closes.
     */
    public static void execute(String sql, Object... params) throws Exception {
        try (Connection connection = new ServerConnection().getConnection()) {
            prepare(connection, sql, params).executeUpdate();
        }
    }

    public static List<List<String>> query(String sql, Object... params) throws Exception {
        try (Connection connection = new ServerConnection().getConnection()) {
            ResultSet rs = prepare(connection, sql, params).executeQuery();
            List<List<String>> rows = new ArrayList<>();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                // JDBC columns are numbered from 1, and every value is read with getString, so SQL
                // nulls stay null and numbers come back as text.
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    row.add(rs.getString(c));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws Exception {
        PreparedStatement statement = connection.prepareStatement(sql);
        // JDBC parameters are numbered from 1, so params[0] binds the first '?'.
        for (int i = 0; i < params.length; i++) {
            statement.setObject(i + 1, params[i]);
        }
        return statement;
    }
}
