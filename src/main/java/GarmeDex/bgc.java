/*
 * A minimal java.sql.Connection over an iob provider. Every statement goes through the
 * three-argument createStatement, which checks the closed flag and calls newStatement;
 * prepareStatement takes the same path and then stores the SQL on the kgc. The only mutable state
 * is the closed flag: close sets it, and checkOpen, isClosed and isValid read it, with no way to
 * reopen. Autocommit stays on and the connection always reports itself read-only; the other
 * features throw SQLFeatureNotSupportedException.
 */
package GarmeDex;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The JDBC connection over a provider. Statements are made by {@link #newStatement}; the
 * connection is read-only and has no transactions. Methods no job uses are not supported.
 */
public class bgc implements java.sql.Connection {
  final iob provider;
  /**
   * False until close is called; nothing sets it back.
   */
  private boolean closed;

  public bgc(iob provider) {
    this.provider = provider;
  }

  /** Makes the statements of this connection. */
  protected kgc newStatement(int resultSetType, int resultSetConcurrency, int holdability) throws SQLException {
    // Protected so that a subclass can supply another kgc; the creation paths below use whatever
    // this returns.
    return new kgc(this, 1, resultSetType, resultSetConcurrency, holdability);
  }

  void checkOpen() throws SQLException {
    // Every statement-creating path that is supported passes through here, so a closed connection
    // makes no new statements.
    if (this.closed) {
      throw new SQLException("The connection is closed.");
    }
  }

  public java.sql.Statement createStatement() throws SQLException {
    // Defaults to forward-only and read-only; the next overload adds CLOSE_CURSORS_AT_COMMIT
    // holdability.
    return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
  }

  public java.sql.Statement createStatement(int type, int concurrency) throws SQLException {
    return createStatement(type, concurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
  }

  public java.sql.Statement createStatement(int type, int concurrency, int holdability) throws SQLException {
    // Type, concurrency and holdability reach newStatement unchecked.
    checkOpen();
    return newStatement(type, concurrency, holdability);
  }

  public PreparedStatement prepareStatement(String sql) throws SQLException {
    return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
  }

  public PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException {
    return prepareStatement(sql, type, concurrency, ResultSet.CLOSE_CURSORS_AT_COMMIT);
  }

  public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException {
    // newStatement is declared to return kgc, so this cast holds even for an override; the SQL is
    // set after the statement is built.
    kgc statement = (kgc) createStatement(type, concurrency, holdability);
    statement.sql = sql;
    return statement;
  }

  public void close() {
    // Only sets the flag: neither the provider nor statements already made are closed here.
    this.closed = true;
  }

  public boolean isClosed() {
    return this.closed;
  }

  public boolean isValid(int timeout) {
    // The timeout is ignored; validity is just the open flag.
    return !this.closed;
  }

  public boolean isReadOnly() {
    return true;
  }

  /**
   * Ignored, so the connection stays read-only whatever is passed.
   */
  public void setReadOnly(boolean readOnly) {
  }

  public boolean getAutoCommit() {
    return true;
  }

  public void setAutoCommit(boolean autoCommit) throws SQLException {
    // true is accepted as a no-op because it matches the fixed mode; only false is refused.
    if (!autoCommit) {
      throw new SQLFeatureNotSupportedException("Transactions are not supported.");
    }
  }

  public void commit() throws SQLException {
    // Throws rather than doing nothing, because there is no transaction to end.
    throw new SQLFeatureNotSupportedException("Transactions are not supported.");
  }

  public void rollback() throws SQLException {
    throw new SQLFeatureNotSupportedException("Transactions are not supported.");
  }

  public int getTransactionIsolation() {
    // Matches the lack of commit and rollback.
    return TRANSACTION_NONE;
  }

  public SQLWarning getWarnings() {
    // No warnings are ever collected, so clearWarnings has nothing to clear.
    return null;
  }

  public void clearWarnings() {
  }

  private static SQLException unsupported() {
    // Returns the exception rather than throwing it, so callers write throw unsupported() and the
    // compiler sees that those methods end there.
    return new SQLFeatureNotSupportedException("Not supported by this driver.");
  }

  public DatabaseMetaData getMetaData() throws SQLException { throw unsupported(); }
  public CallableStatement prepareCall(String sql) throws SQLException { throw unsupported(); }
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { throw unsupported(); }
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw unsupported(); }
  public PreparedStatement prepareStatement(String sql, int keys) throws SQLException { throw unsupported(); }
  public PreparedStatement prepareStatement(String sql, int[] keys) throws SQLException { throw unsupported(); }
  public PreparedStatement prepareStatement(String sql, String[] keys) throws SQLException { throw unsupported(); }
  public String nativeSQL(String sql) throws SQLException { throw unsupported(); }
  public void setCatalog(String catalog) throws SQLException { throw unsupported(); }
  public String getCatalog() throws SQLException { throw unsupported(); }
  public void setTransactionIsolation(int level) throws SQLException { throw unsupported(); }
  public Map<String, Class<?>> getTypeMap() throws SQLException { throw unsupported(); }
  public void setTypeMap(Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
  public void setHoldability(int holdability) throws SQLException { throw unsupported(); }
  public int getHoldability() throws SQLException { throw unsupported(); }
  public Savepoint setSavepoint() throws SQLException { throw unsupported(); }
  public Savepoint setSavepoint(String name) throws SQLException { throw unsupported(); }
  public void rollback(Savepoint savepoint) throws SQLException { throw unsupported(); }
  public void releaseSavepoint(Savepoint savepoint) throws SQLException { throw unsupported(); }
  public Clob createClob() throws SQLException { throw unsupported(); }
  public Blob createBlob() throws SQLException { throw unsupported(); }
  public NClob createNClob() throws SQLException { throw unsupported(); }
  public SQLXML createSQLXML() throws SQLException { throw unsupported(); }
  /**
   * The interface only lets setClientInfo throw SQLClientInfoException, so these two cannot use
   * unsupported().
   */
  public void setClientInfo(String name, String value) throws SQLClientInfoException { throw new SQLClientInfoException(); }
  public void setClientInfo(Properties properties) throws SQLClientInfoException { throw new SQLClientInfoException(); }
  public String getClientInfo(String name) throws SQLException { throw unsupported(); }
  public Properties getClientInfo() throws SQLException { throw unsupported(); }
  public Array createArrayOf(String typeName, Object[] elements) throws SQLException { throw unsupported(); }
  public Struct createStruct(String typeName, Object[] attributes) throws SQLException { throw unsupported(); }
  public void setSchema(String schema) throws SQLException { throw unsupported(); }
  public String getSchema() throws SQLException { throw unsupported(); }
  public void abort(Executor executor) throws SQLException { throw unsupported(); }
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException { throw unsupported(); }
  public int getNetworkTimeout() throws SQLException { throw unsupported(); }
  public <T> T unwrap(Class<T> iface) throws SQLException { throw unsupported(); }
  /**
   * Answers false to match unwrap refusing every interface.
   */
  public boolean isWrapperFor(Class<?> iface) { return false; }
}
