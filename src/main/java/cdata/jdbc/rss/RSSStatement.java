package cdata.jdbc.rss;

import GarmeDex.bgc;
import GarmeDex.kgc;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * Implements the java.sql.Statement interface for executing
 * statements and getting results.
 * 
 * <p>
 * Users should not directly instantiate this class. Instead, they should use
 * {@link java.sql.Connection#createStatement()} to create Statement objects.
 */
public class RSSStatement extends kgc implements Statement {

	/**
	 * Creates a statement bound to its parent connection.
	 *
	 * @param parentConnection The bgc object that created this statement object.
	 * @param resultSetType        The requested result set type.
	 *      @param resultSetConcurrency The requested result set concurrency level.
   * @param rsHoldability The requested result set holdability.
	 * @throws SQLException
	 */
	public RSSStatement(bgc parentConnection, int resultSetType,
			int resultSetConcurrency, int rsHoldability) throws SQLException {
		// 2 is the function class passed to the base statement
		super(parentConnection, 2, resultSetType, resultSetConcurrency, rsHoldability);
	}
}
