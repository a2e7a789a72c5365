package model.ejb.session;

import controller.config.DIFConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import model.exceptions.DIFModelException;

/**
 * Connections to the program's database (setting db.url). The first connection in the JVM to a
 * URL runs /schema.sql and then /data.sql from the classpath. Also holds the small JDBC helpers
 * the session objects share.
 */
public final class DIFDatabase {
	/** URLs whose scripts already ran in this JVM. */
	private static final Set<String> INITIALISED = new HashSet<String>();

	private DIFDatabase() {
	}

	public static Connection getConnection() throws SQLException {
		String url = DIFConfiguration.getConfig().getProperty("db.url");
		if (url == null) {
			throw new SQLException("The setting db.url is missing.");
		}
		// Held while the scripts run, so they run once per URL even when threads connect at the
		// same time.
		synchronized (INITIALISED) {
			if (!INITIALISED.contains(url)) {
				Connection con = DriverManager.getConnection(url);
				try {
					runScript(con, "/schema.sql");
					runScript(con, "/data.sql");
				} catch (SQLException e) {
					// The URL stays unmarked, so the next call runs the scripts again.
					con.close();
					throw e;
				}
				INITIALISED.add(url);
				// The first caller gets the connection the scripts ran on.
				return con;
			}
		}
		// Later connections are opened outside the lock.
		return DriverManager.getConnection(url);
	}

	/** Runs a classpath script: "--" lines dropped, statements split on ';' at the end of a line. */
	private static void runScript(Connection con, String resource) throws SQLException {
		String script;
		try (InputStream in = DIFDatabase.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new SQLException("Missing classpath resource " + resource);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			// Comment lines go before the split, so a ';' inside one does not end a statement.
			// Only whole-line comments are dropped.
			script = new String(out.toByteArray(), StandardCharsets.UTF_8).replaceAll("(?m)^\\s*--.*$", "");
		} catch (IOException e) {
			throw new SQLException("Cannot read " + resource, e);
		}
		try (Statement st = con.createStatement()) {
			// Only a ';' followed by nothing but whitespace to the line end splits. "A; B" on one
			// line reaches the driver as one statement.
			for (String sql : script.split("(?m);\\s*$")) {
				if (!sql.trim().isEmpty()) {
					st.execute(sql.trim());
				}
			}
		}
	}

	/** Maps the current row of a result set. */
	interface RowMapper<T> {
		T map(ResultSet rs) throws SQLException;
	}

	static PreparedStatement prepare(Connection con, String sql, Object... params) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			// JDBC parameters are 1-based; params bind in the order given.
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	static <T> ArrayList<T> query(String sql, RowMapper<T> mapper, Object... params) throws DIFModelException {
		// Each call opens and closes its own connection, so calls share no transaction.
		try (Connection con = getConnection();
				PreparedStatement ps = prepare(con, sql, params);
				ResultSet rs = ps.executeQuery()) {
			ArrayList<T> list = new ArrayList<T>();
			while (rs.next()) {
				list.add(mapper.map(rs));
			}
			return list;
		} catch (SQLException e) {
			throw new DIFModelException("Database read failed: " + e.getMessage(), e);
		}
	}

	/** The first row; throws DIFModelException naming {@code what} when there is none. */
	static <T> T queryOne(String what, String sql, RowMapper<T> mapper, Object... params) throws DIFModelException {
		// Fetches every row and returns the first; the query decides the order.
		ArrayList<T> list = query(sql, mapper, params);
		if (list.isEmpty()) {
			throw new DIFModelException(what + " not found.");
		}
		return list.get(0);
	}

	/** Runs an INSERT/UPDATE/MERGE and returns the number of rows it touched. */
	static int update(String sql, Object... params) throws DIFModelException {
		try (Connection con = getConnection(); PreparedStatement ps = prepare(con, sql, params)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new DIFModelException("Database write failed: " + e.getMessage(), e);
		}
	}

	static Short getShort(ResultSet rs, int column) throws SQLException {
		// Read as Number so any numeric column type works. Narrowing drops high bits: 70000
		// becomes 4464. SQL NULL stays null.
		Number n = (Number) rs.getObject(column);
		return n == null ? null : Short.valueOf(n.shortValue());
	}

	static Integer getInteger(ResultSet rs, int column) throws SQLException {
		Number n = (Number) rs.getObject(column);
		return n == null ? null : Integer.valueOf(n.intValue());
	}

	static Long getLong(ResultSet rs, int column) throws SQLException {
		Number n = (Number) rs.getObject(column);
		return n == null ? null : Long.valueOf(n.longValue());
	}
}
