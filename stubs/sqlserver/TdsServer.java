// A stand-in for the company's SQL Server: a small server on a loopback port that speaks the part of
// the TDS 7.1 protocol the jTDS driver uses (pre-login, login, SQL batches, the RPCs sp_prepare,
// sp_execute, sp_executesql and sp_unprepare, results, update counts, errors) and hands every
// statement to an in-memory H2 database in MSSQLServer mode, loaded with CatalogueDb.sql.
package sqlserver;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TdsServer {

    // IGNORECASE: text compares like SQL Server's default case-insensitive collation
    private static final String URL = "jdbc:h2:mem:CatalogueDb;MODE=MSSQLServer;DB_CLOSE_DELAY=-1;"
            + "IGNORECASE=TRUE;DATABASE_TO_UPPER=FALSE;CASE_INSENSITIVE_IDENTIFIERS=TRUE";
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34}; // Latin1_General CI_AS
    private static final int PACKET = 4096;
    private static final int BITN = 0x68, INTN = 0x26, NVARCHAR = 0xE7;
    private static final int DONE = 0xFD, DONEPROC = 0xFE, DONEINPROC = 0xFF;

    private final Socket socket;
    private final Connection db;
    private final Map<Integer, String> prepared = new HashMap<>();
    private int handles;

    private TdsServer(Socket socket) throws SQLException {
        this.socket = socket;
        this.db = open();
    }

    /** Start command: java sqlserver.TdsServer PORT */
    public static void main(String[] args) throws Exception {
        System.out.println("SQL Server stand-in listening on 127.0.0.1:" + start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }

    /** Loads the schema, listens on the loopback port (0: any free one) and returns that port. */
    public static int start(int port) throws Exception {
        open().createStatement().execute("RUNSCRIPT FROM 'classpath:/CatalogueDb.sql'");
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    TdsServer session = new TdsServer(server.accept());
                    Thread t = new Thread(session::serve);
                    t.setDaemon(true);
                    t.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    private static Connection open() throws SQLException {
        return new org.h2.Driver().connect(URL, new Properties());
    }

    private void serve() {
        try (Socket s = socket; Connection c = db) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                int type;
                int status;
                do {
                    type = in.readUnsignedByte();
                    status = in.readUnsignedByte();
                    byte[] body = new byte[in.readUnsignedShort() - 4];
                    in.readFully(body);
                    message.write(body, 4, body.length - 4);
                } while ((status & 1) == 0);
                ByteBuffer req = ByteBuffer.wrap(message.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
                Tokens reply = new Tokens();
                switch (type) {
                    case 0x12: preLogin(reply); break;
                    case 0x10: login(req, reply); break;
                    case 0x01: batch(req, reply); break;
                    case 0x03: rpc(req, reply); break;
                    // SQL Server cancels the running request on an attention; here each request
                    // has already been answered before the next packet is read, so only a DONE
                    // carrying the attention flag is sent back.
                    case 0x06: reply.done(DONE, 0x20, 0, 0); break;
                    default: throw new IOException("packet type " + type);
                }
                send(out, reply.toByteArray());
            }
        } catch (IOException e) {
            // the client went away
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The reply in packets of at most PACKET bytes, the last one flagged end-of-message. */
    private static void send(OutputStream out, byte[] data) throws IOException {
        int at = 0;
        for (int id = 1; id == 1 || at < data.length; id++) {
            int n = Math.min(PACKET - 8, data.length - at);
            at += n;
            out.write(new byte[]{4, (byte) (at == data.length ? 1 : 0), (byte) ((n + 8) >> 8), (byte) (n + 8), 0, 0, (byte) id, 0});
            out.write(data, at - n, n);
        }
        out.flush();
    }

    private static void preLogin(Tokens reply) {
        // VERSION (6 bytes at 11) and ENCRYPTION (1 byte at 17): encryption not supported
        reply.write(new byte[]{0, 0, 11, 0, 6, 1, 0, 17, 0, 1, (byte) 0xFF, 8, 0, 7, (byte) 0xF7, 0, 0, 2}, 0, 18);
    }

    /**
     * Unlike SQL Server, no user name or password is checked and any login is acknowledged; only
     * the requested database name is read from the LOGIN7 offsets, to be sent back in the first
     * environment change.
     */
    private static void login(ByteBuffer req, Tokens reply) {
        int at = req.getShort(68) & 0xFFFF;
        char[] name = new char[req.getShort(70) & 0xFFFF];
        for (int i = 0; i < name.length; i++) {
            name[i] = req.getChar(at + 2 * i);
        }
        Tokens t = new Tokens();
        t.b(1).bString(new String(name)).bString("master");
        reply.token(0xE3, t);
        t = new Tokens();
        t.b(7).b(COLLATION.length).write(COLLATION, 0, COLLATION.length);
        t.b(0);
        reply.token(0xE3, t);
        t = new Tokens();
        t.b(4).bString(String.valueOf(PACKET)).bString(String.valueOf(PACKET));
        reply.token(0xE3, t);
        t = new Tokens();
        t.b(1).b(0x71).b(0).b(0).b(1).bString("Microsoft SQL Server").b(8).b(0).b(7).b(0xF7);
        reply.token(0xAD, t);
        reply.done(DONE, 0, 0, 0);
    }

    private void batch(ByteBuffer req, Tokens reply) {
        String sql = req.asCharBuffer().toString();
        if (sql.startsWith("SELECT @@MAX_PRECISION")) { // jTDS's start-up batch
            reply.b(0x81).s(1).s(0).s(1).b(INTN).b(4).bString("");
            reply.b(0xD1).b(4).i(38);
            reply.done(DONE, 0x10, 0xC1, 1);
        } else {
            execute(jdbc(sql), new ArrayList<>(), DONE, reply);
        }
    }

    private void rpc(ByteBuffer req, Tokens reply) {
        int length = req.getShort() & 0xFFFF;
        String proc = length == 0xFFFF ? "#" + req.getShort() : string(req, 2 * length, StandardCharsets.UTF_16LE);
        req.getShort(); // options
        List<Object> params = new ArrayList<>();
        try {
            while (req.hasRemaining()) {
                int name = req.get() & 0xFF;
                req.position(req.position() + 2 * name + 1); // name, status
                params.add(value(req));
            }
        } catch (SQLException e) {
            reply.error(e);
            reply.done(DONEPROC, 0x02, 0, 0);
            return;
        }
        switch (proc) {
            case "#11": case "sp_prepare":
                String sql = jdbc((String) params.get(2));
                try {
                    db.prepareStatement(sql).close();
                } catch (SQLException e) {
                    reply.error(e);
                    reply.done(DONEPROC, 0x02, 0, 0);
                    return;
                }
                int handle = ++handles;
                prepared.put(handle, sql);
                reply.b(0x79).i(0);
                reply.b(0xAC).s(0).bString("@handle").b(1).s(0).s(0).b(INTN).b(4).b(4).i(handle);
                break;
            case "#12": case "sp_execute":
                execute(prepared.get((Integer) params.get(0)), params.subList(1, params.size()), DONEINPROC, reply);
                reply.b(0x79).i(0);
                break;
            case "#10": case "sp_executesql":
                execute(jdbc((String) params.get(0)), params.subList(2, params.size()), DONEINPROC, reply);
                reply.b(0x79).i(0);
                break;
            case "#15": case "sp_unprepare":
                prepared.remove((Integer) params.get(0));
                reply.b(0x79).i(0);
                break;
            default:
                reply.error(new SQLException("Could not find stored procedure '" + proc + "'.", "42000", 2812));
        }
        reply.done(DONEPROC, 0, 0, 0);
    }

    /** The statement's result set or update count, then its DONE (of a batch or inside an RPC). */
    private void execute(String sql, List<Object> params, int done, Tokens reply) {
        int more = done == DONE ? 0 : 1;
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                ps.setObject(i + 1, params.get(i));
            }
            if (!ps.execute()) {
                reply.done(done, 0x10 | more, 0, ps.getUpdateCount());
                return;
            }
            ResultSet rs = ps.getResultSet();
            ResultSetMetaData md = rs.getMetaData();
            int[] types = new int[md.getColumnCount()];
            reply.b(0x81).s(types.length);
            for (int c = 0; c < types.length; c++) {
                int jdbc = md.getColumnType(c + 1);
                // SQL Server sends each column in its own type; here only BIT and the integer
                // types up to INTEGER keep theirs, and every other column, BIGINT, DECIMAL and
                // date columns included, reaches the client as NVARCHAR text taken from getString.
                types[c] = jdbc == Types.BOOLEAN || jdbc == Types.BIT ? BITN
                        : jdbc == Types.TINYINT || jdbc == Types.SMALLINT || jdbc == Types.INTEGER ? INTN : NVARCHAR;
                reply.s(0).s(1).b(types[c]);
                if (types[c] == NVARCHAR) {
                    // Every text column is described with the same 8000-byte length and this
                    // collation, whatever its declared size.
                    reply.s(8000).write(COLLATION, 0, COLLATION.length);
                } else {
                    reply.b(types[c] == BITN ? 1 : 4);
                }
                reply.bString(md.getColumnLabel(c + 1));
            }
            int rows = 0;
            for (; rs.next(); rows++) {
                reply.b(0xD1);
                for (int c = 0; c < types.length; c++) {
                    String text = rs.getString(c + 1);
                    if (text == null && types[c] == NVARCHAR) {
                        reply.s(0xFFFF);
                    } else if (text == null) {
                        reply.b(0);
                    } else if (types[c] == BITN) {
                        reply.b(1).b(rs.getBoolean(c + 1) ? 1 : 0);
                    } else if (types[c] == INTN) {
                        reply.b(4).i(rs.getInt(c + 1));
                    } else {
                        byte[] bytes = text.getBytes(StandardCharsets.UTF_16LE);
                        reply.s(bytes.length).write(bytes, 0, bytes.length);
                    }
                }
            }
            reply.done(done, 0x10 | more, 0xC1, rows);
        } catch (SQLException e) {
            reply.error(e);
            reply.done(done, 0x02 | more, 0, 0);
        }
    }

    /**
     * The statement for H2: jTDS's parameter markers @P0, @P1... (in order) back to JDBC's '?', and
     * the text 'true' / 'false', which SQL Server turns into a BIT where it meets one, as TRUE / FALSE.
     */
    private static String jdbc(String sql) {
        return Pattern.compile("'(?:[^']|'')*'|@P\\d+").matcher(sql).replaceAll(m -> m.group().startsWith("@") ? "?"
                : m.group().matches("(?i)'(true|false)'") ? m.group().replace("'", "")
                : Matcher.quoteReplacement(m.group()));
    }

    /** One RPC parameter value as jTDS writes it (TYPE_INFO, then the value). */
    private static Object value(ByteBuffer req) throws SQLException {
        int type = req.get() & 0xFF;
        switch (type) {
            case INTN: case BITN: case 0x6D: case 0x6F: { // INTN, BITN, FLTN, DATETIMN
                req.get();
                int n = req.get();
                if (n == 0) {
                    return null;
                }
                if (type == BITN) {
                    return req.get() != 0;
                }
                if (type == 0x6D) {
                    return n == 4 ? (double) req.getFloat() : req.getDouble();
                }
                if (type == 0x6F) {
                    int days = req.getInt();
                    return Timestamp.valueOf(LocalDateTime.of(1900, 1, 1, 0, 0).plusDays(days)
                            .plusNanos(req.getInt() * 10_000_000L / 3));
                }
                if (n == 8) {
                    return req.getLong();
                }
                return n == 1 ? req.get() & 0xFF : n == 2 ? req.getShort() : req.getInt();
            }
            case 0x6A: case 0x6C: { // DECIMALN, NUMERICN
                req.get();
                req.get();
                int scale = req.get();
                int n = req.get();
                if (n == 0) {
                    return null;
                }
                int sign = req.get();
                byte[] magnitude = new byte[n - 1];
                for (int i = n - 2; i >= 0; i--) {
                    magnitude[i] = req.get();
                }
                BigDecimal d = new BigDecimal(new BigInteger(1, magnitude), scale);
                return sign == 1 ? d : d.negate();
            }
            case NVARCHAR: case 0xA7: { // NVARCHAR, VARCHAR
                req.getShort();
                req.position(req.position() + 5);
                int n = req.getShort() & 0xFFFF;
                return n == 0xFFFF ? null : string(req, n, type == NVARCHAR ? StandardCharsets.UTF_16LE : Charset.forName("Cp1252"));
            }
            case 0x63: case 0x23: { // NTEXT, TEXT
                req.getInt();
                req.position(req.position() + 5);
                int n = req.getInt();
                return n == -1 ? null : string(req, n, type == 0x63 ? StandardCharsets.UTF_16LE : Charset.forName("Cp1252"));
            }
            default:
                // SQL Server accepts other parameter types; here any type not handled above fails
                // the whole RPC with this error.
                throw new SQLException("parameter type 0x" + Integer.toHexString(type) + " not supported");
        }
    }

    private static String string(ByteBuffer req, int bytes, Charset charset) {
        byte[] b = new byte[bytes];
        req.get(b);
        return new String(b, charset);
    }

    /** A reply being built: TDS tokens, numbers little-endian. */
    private static final class Tokens extends ByteArrayOutputStream {
        Tokens b(int v) {
            write(v);
            return this;
        }

        Tokens s(int v) {
            return b(v).b(v >> 8);
        }

        Tokens i(int v) {
            return s(v).s(v >> 16);
        }

        Tokens bString(String v) {
            byte[] bytes = v.getBytes(StandardCharsets.UTF_16LE);
            b(v.length()).write(bytes, 0, bytes.length);
            return this;
        }

        void token(int token, Tokens body) {
            b(token).s(body.size()).write(body.toByteArray(), 0, body.size());
        }

        void done(int token, int status, int command, int rows) {
            b(token).s(status).s(command).i(rows);
        }

        void error(SQLException e) {
            String message = String.valueOf(e.getMessage());
            byte[] text = message.getBytes(StandardCharsets.UTF_16LE);
            Tokens t = new Tokens();
            t.i(e.getErrorCode()).b(1).b(16).s(message.length()).write(text, 0, text.length);
            t.bString("CatalogueDb").bString("").s(1);
            token(0xAA, t);
        }
    }
}
