/*
 * Implements a JDBC PreparedStatement that also serves plain Statement calls. Every execute method
 * goes through run, which checks that the statement and its connection are open. It then hands the
 * SQL, the bound parameter list and a row limit to a QueryRunner built on the connection's
 * provider, and keeps the result set for getResultSet. Parameters are held by position in one list
 * that setObject grows and that the typed setters feed; they stay bound across executions until
 * clearParameters. Closing sets a flag and drops the result set, after which run and setObject
 * refuse to work.
 */
package GarmeDex;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The JDBC statement of the driver, plain or prepared: it runs SQL on its connection's provider,
 * with ? parameters bound by position. Methods no job uses are not supported.
 */
public class kgc implements java.sql.PreparedStatement {
  /**
   * The connection whose checkOpen guards every run and whose provider supplies the MaxRows
   * default and builds the QueryRunner; getConnection returns it as well.
   */
  private final bgc connection;
  private final int functionClass;
  /**
   * The SQL run by the no-argument executeQuery, execute and executeUpdate; nothing in this class
   * sets it, and while it is null those calls fail in run.
   */
  String sql;
  /**
   * Bound values, where slot i holds parameter i+1; slots skipped over by setObject stay null.
   */
  private final List<Object> parameters = new ArrayList<Object>();
  /**
   * The result set of the last successful run; getMoreResults and close clear it, and a run that
   * throws leaves the previous one in place.
   */
  private ResultSet resultSet;
  /**
   * The statement's own row limit; 0, the initial value, means the connection's MaxRows is used
   * instead.
   */
  private int maxRows;
  /**
   * Set by close and never cleared, so a closed statement cannot be used again.
   */
  private boolean closed;

  /**
   * Only the concurrency is checked: anything but CONCUR_READ_ONLY is refused before any field is
   * set, and the type and holdability are not kept.
   */
  public kgc(bgc connection, int functionClass, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    if (resultSetConcurrency != ResultSet.CONCUR_READ_ONLY) {
      throw new SQLFeatureNotSupportedException("Only read-only result sets are supported.");
    }
    this.connection = connection;
    this.functionClass = functionClass;
  }

  /**
   * The statement's own flag is checked first, then the connection's check, so a statement on a
   * closed connection fails too.
   */
  private void checkOpen() throws SQLException {
    if (this.closed) {
      throw new SQLException("The statement is closed.");
    }
    this.connection.checkOpen();
  }

  /** Runs the SQL; the result set of its rows is kept for getResultSet. */
  private ResultSet run(String sql) throws SQLException {
    checkOpen();
    // Reached by the no-argument execute methods when the sql field was never set.
    if (sql == null) {
      throw new SQLException("No SQL was given to the statement.");
    }
    // The connection's MaxRows, with -1 handed to Utils.toInt as the default.
    int connectionMax = Utils.toInt(this.connection.provider.get("maxrows"), -1);
    try {
      // A positive statement limit wins: setMaxRows(10) passes 10, while maxRows 0 with a
      // connection MaxRows of 50 passes 50. The parameter list goes in as it stands, so values
      // bound for an earlier run are reused.
      this.resultSet = new QueryRunner(this.connection.provider).run(sql, this.parameters,
          this.maxRows > 0 ? this.maxRows : connectionMax);
      return this.resultSet;
    } catch (SQLException e) {
      throw e;
    } catch (Exception e) {
      throw mgc.b(Utils.describe(e));
    }
  }

  public ResultSet executeQuery(String sql) throws SQLException {
    return run(sql);
  }

  public ResultSet executeQuery() throws SQLException {
    return run(this.sql);
  }

  public boolean execute(String sql) throws SQLException {
    // True whenever run returns a result set; a failure throws rather than returning false.
    return run(sql) != null;
  }

  public boolean execute() throws SQLException {
    return run(this.sql) != null;
  }

  /** The driver's tables are read-only: a statement that gives rows is no update. */
  public int executeUpdate(String sql) throws SQLException {
    // The SQL is still run first, so its own errors surface before the fixed refusal that follows.
    run(sql);
    throw new SQLException("The statement gave a result set, not an update count.");
  }

  public int executeUpdate() throws SQLException {
    return executeUpdate(this.sql);
  }

  public ResultSet getResultSet() {
    return this.resultSet;
  }

  public int getUpdateCount() {
    // -1 is the JDBC value for no update count, which fits a statement that only gives result
    // sets.
    return -1;
  }

  public boolean getMoreResults() {
    // Drops the current result set and reports nothing further, so a caller looping over results
    // stops after the first.
    this.resultSet = null;
    return false;
  }

  public int getMaxRows() {
    return this.maxRows;
  }

  public void setMaxRows(int max) throws SQLException {
    // Negative limits are refused; 0 is allowed and defers to the connection's MaxRows.
    if (max < 0) {
      throw new SQLException("MaxRows must be 0 or more.");
    }
    this.maxRows = max;
  }

  public java.sql.Connection getConnection() {
    return this.connection;
  }

  public void close() {
    // Only the flag and the result set reference change; the bound parameters are kept.
    this.closed = true;
    this.resultSet = null;
  }

  public boolean isClosed() {
    return this.closed;
  }

  public SQLWarning getWarnings() {
    return null;
  }

  public void clearWarnings() {
  }

  public int getResultSetConcurrency() {
    return ResultSet.CONCUR_READ_ONLY;
  }

  /** Binds the value of the parameter at that position (from 1). */
  public void setObject(int index, Object value) throws SQLException {
    checkOpen();
    // Positions start at 1, so 0 and negatives are refused; there is no upper bound, since the
    // number of ? marks is not known here.
    if (index < 1) {
      throw new SQLException("Invalid parameter index: " + index + ".");
    }
    // Pads with nulls up to the position, so parameters may be bound out of order: on an empty
    // list, setObject(3, x) gives [null, null, x].
    while (this.parameters.size() < index) {
      this.parameters.add(null);
    }
    // Binding a position again replaces its earlier value.
    this.parameters.set(index - 1, value);
  }

  public void setObject(int index, Object value, int targetSqlType) throws SQLException {
    // The target type is not used; the value is bound as given.
    setObject(index, value);
  }

  public void setNull(int index, int sqlType) throws SQLException {
    // The SQL type is not kept, so this null looks the same to the runner as a slot left by
    // padding.
    setObject(index, null);
  }

  public void setString(int index, String value) throws SQLException {
    setObject(index, value);
  }

  public void setInt(int index, int value) throws SQLException {
    // Primitives are boxed, so the runner receives Integer, Long, Double or Boolean objects.
    setObject(index, value);
  }

  public void setLong(int index, long value) throws SQLException {
    setObject(index, value);
  }

  public void setDouble(int index, double value) throws SQLException {
    setObject(index, value);
  }

  public void setBoolean(int index, boolean value) throws SQLException {
    setObject(index, value);
  }

  public void setTimestamp(int index, Timestamp value) throws SQLException {
    setObject(index, value);
  }

  public void clearParameters() {
    // Empties the list without the open check, so it also works on a closed statement.
    this.parameters.clear();
  }

  private static SQLException unsupported() {
    // Builds a new exception for each call; every unsupported method below throws one.
    return new SQLFeatureNotSupportedException("Not supported by this driver.");
  }

  public int executeUpdate(String sql, int keys) throws SQLException { throw unsupported(); }
  public int executeUpdate(String sql, int[] keys) throws SQLException { throw unsupported(); }
  public int executeUpdate(String sql, String[] keys) throws SQLException { throw unsupported(); }
  public boolean execute(String sql, int keys) throws SQLException { throw unsupported(); }
  public boolean execute(String sql, int[] keys) throws SQLException { throw unsupported(); }
  public boolean execute(String sql, String[] keys) throws SQLException { throw unsupported(); }
  public int getMaxFieldSize() throws SQLException { throw unsupported(); }
  public void setMaxFieldSize(int max) throws SQLException { throw unsupported(); }
  public void setEscapeProcessing(boolean enable) throws SQLException { throw unsupported(); }
  public int getQueryTimeout() throws SQLException { throw unsupported(); }
  public void setQueryTimeout(int seconds) throws SQLException { throw unsupported(); }
  public void cancel() throws SQLException { throw unsupported(); }
  public void setCursorName(String name) throws SQLException { throw unsupported(); }
  public void setFetchDirection(int direction) throws SQLException { throw unsupported(); }
  public int getFetchDirection() throws SQLException { throw unsupported(); }
  public void setFetchSize(int rows) throws SQLException { throw unsupported(); }
  public int getFetchSize() throws SQLException { throw unsupported(); }
  public int getResultSetType() throws SQLException { throw unsupported(); }
  public void addBatch(String sql) throws SQLException { throw unsupported(); }
  public void addBatch() throws SQLException { throw unsupported(); }
  public void clearBatch() throws SQLException { throw unsupported(); }
  public int[] executeBatch() throws SQLException { throw unsupported(); }
  public boolean getMoreResults(int current) throws SQLException { throw unsupported(); }
  public ResultSet getGeneratedKeys() throws SQLException { throw unsupported(); }
  public int getResultSetHoldability() throws SQLException { throw unsupported(); }
  public void setPoolable(boolean poolable) throws SQLException { throw unsupported(); }
  public boolean isPoolable() throws SQLException { throw unsupported(); }
  public void closeOnCompletion() throws SQLException { throw unsupported(); }
  public boolean isCloseOnCompletion() throws SQLException { throw unsupported(); }
  public <T> T unwrap(Class<T> iface) throws SQLException { throw unsupported(); }
  /**
   * Answers false while unwrap throws, so a caller that checks first is told no instead of getting
   * an exception.
   */
  public boolean isWrapperFor(Class<?> iface) { return false; }
  public void setByte(int index, byte value) throws SQLException { throw unsupported(); }
  public void setShort(int index, short value) throws SQLException { throw unsupported(); }
  public void setFloat(int index, float value) throws SQLException { throw unsupported(); }
  public void setBigDecimal(int index, BigDecimal value) throws SQLException { throw unsupported(); }
  public void setBytes(int index, byte[] value) throws SQLException { throw unsupported(); }
  public void setDate(int index, Date value) throws SQLException { throw unsupported(); }
  public void setTime(int index, Time value) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int index, InputStream value, int length) throws SQLException { throw unsupported(); }
  public void setUnicodeStream(int index, InputStream value, int length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int index, InputStream value, int length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int index, Reader reader, int length) throws SQLException { throw unsupported(); }
  public void setRef(int index, Ref value) throws SQLException { throw unsupported(); }
  public void setBlob(int index, Blob value) throws SQLException { throw unsupported(); }
  public void setClob(int index, Clob value) throws SQLException { throw unsupported(); }
  public void setArray(int index, Array value) throws SQLException { throw unsupported(); }
  public ResultSetMetaData getMetaData() throws SQLException { throw unsupported(); }
  public void setDate(int index, Date value, Calendar cal) throws SQLException { throw unsupported(); }
  public void setTime(int index, Time value, Calendar cal) throws SQLException { throw unsupported(); }
  public void setTimestamp(int index, Timestamp value, Calendar cal) throws SQLException { throw unsupported(); }
  public void setNull(int index, int sqlType, String typeName) throws SQLException { throw unsupported(); }
  public void setURL(int index, URL value) throws SQLException { throw unsupported(); }
  public ParameterMetaData getParameterMetaData() throws SQLException { throw unsupported(); }
  public void setRowId(int index, RowId value) throws SQLException { throw unsupported(); }
  public void setNString(int index, String value) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int index, Reader value, long length) throws SQLException { throw unsupported(); }
  public void setNClob(int index, NClob value) throws SQLException { throw unsupported(); }
  public void setClob(int index, Reader reader, long length) throws SQLException { throw unsupported(); }
  public void setBlob(int index, InputStream stream, long length) throws SQLException { throw unsupported(); }
  public void setNClob(int index, Reader reader, long length) throws SQLException { throw unsupported(); }
  public void setSQLXML(int index, SQLXML value) throws SQLException { throw unsupported(); }
  /**
   * The four-argument setObject is refused, unlike the three-argument form, which binds the value
   * and ignores the type.
   */
  public void setObject(int index, Object value, int targetSqlType, int scale) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int index, InputStream value, long length) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int index, InputStream value, long length) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int index, Reader reader, long length) throws SQLException { throw unsupported(); }
  public void setAsciiStream(int index, InputStream value) throws SQLException { throw unsupported(); }
  public void setBinaryStream(int index, InputStream value) throws SQLException { throw unsupported(); }
  public void setCharacterStream(int index, Reader reader) throws SQLException { throw unsupported(); }
  public void setNCharacterStream(int index, Reader value) throws SQLException { throw unsupported(); }
  public void setClob(int index, Reader reader) throws SQLException { throw unsupported(); }
  public void setBlob(int index, InputStream stream) throws SQLException { throw unsupported(); }
  public void setNClob(int index, Reader reader) throws SQLException { throw unsupported(); }
}
