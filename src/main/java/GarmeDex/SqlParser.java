/*
 * Turns SQL text into a statement tree in two passes: tokenize splits the whole text into tokens,
 * then recursive descent walks them through the index pos. parse chooses the statement by its
 * first token. Expressions go by precedence: OR is lowest, then AND, then NOT with one comparison,
 * then primary values. Each ? parameter is numbered in order of appearance and added to the one
 * references list shared by every SelectStatement this parser builds. The whole input must be
 * consumed, apart from one trailing ';'.
 */
package GarmeDex;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Parses the SQL that the driver runs into a statement tree: SELECT items FROM table [CROSS APPLY
 * function(args) [[AS] alias [(column type, ...)]]]... [WHERE condition], EXEC procedure name=value,
 * ..., and INSERT, UPDATE and DELETE as far as their table and the select of their rows.
 * Conditions have = <> != < <= > >=, AND, OR, NOT, parentheses, constants and ? parameters.
 */
class SqlParser {
  /**
   * Unquoted keywords never count as names, so WHERE after a table isn't taken as its alias;
   * [from] or "from" can still be used as a name.
   */
  private static final Set<String> KEYWORDS = new HashSet<String>(Arrays.asList(
      "SELECT", "FROM", "WHERE", "AND", "OR", "NOT", "AS", "CROSS", "APPLY", "JOIN", "INNER", "ON", "NULL"));

  private final String sql;
  private final List<String> tokens = new ArrayList<String>();
  private int pos;
  /**
   * The index the next ? gets, starting at 0.
   */
  private int parameters;
  /**
   * One list for all statements of this parse, e.g. the SELECT inside INSERT ... SELECT.
   */
  private NodeList<ValueExpression> references = new NodeList<ValueExpression>();

  SqlParser(String sql) {
    this.sql = sql;
  }

  /** The statement of the SQL text. */
  Statement parse() throws QueryException {
    // Tokens are appended, not reset, so parse is called once per parser.
    tokenize();
    Statement statement;
    // Empty SQL makes next throw "Unexpected end of the statement".
    String verb = next().toUpperCase();
    switch (verb) {
      case "SELECT":
        statement = parseSelect();
        break;
      case "EXEC":
      case "EXECUTE":
        statement = parseExec();
        break;
      case "INSERT": {
        expect("INTO");
        TableRef table = parseTableName();
        // The column list is skipped token by token up to ")", and its names are not kept.
        if (accept("(")) {
          while (!accept(")")) {
            next();
          }
        }
        // Only INSERT ... SELECT keeps a row source; any other form gets a null select.
        statement = new InsertStatement(accept("SELECT") ? parseSelect() : null);
        statement.setTable(table);
        // Jumping to the end leaves the rest, e.g. a VALUES list, unchecked.
        this.pos = this.tokens.size();
        break;
      }
      case "UPDATE": {
        TableRef table = parseTableName();
        // The SET clause is skipped up to WHERE; a WHERE inside a quoted string is part of one
        // string token and doesn't stop it.
        while (this.pos < this.tokens.size() && !peek().equalsIgnoreCase("WHERE")) {
          this.pos++;
        }
        statement = new UpdateStatement(parseRows(table));
        statement.setTable(table);
        break;
      }
      case "DELETE": {
        expect("FROM");
        TableRef table = parseTableName();
        statement = new DeleteStatement(parseRows(table));
        statement.setTable(table);
        break;
      }
      default:
        throw error("The statement '" + verb + "' is not supported");
    }
    accept(";");
    // Leftover tokens are an error: "SELECT a FROM t x y" fails at 'y'.
    if (this.pos < this.tokens.size()) {
      throw error("Unexpected '" + peek() + "'");
    }
    return statement;
  }

  private SelectStatement parseSelect() throws QueryException {
    SelectStatement select = new SelectStatement(new StatementContext(this.sql));
    select.setReferences(this.references);
    NodeList<SelectItem> items = new NodeList<SelectItem>();
    do {
      // "*" gives an item with a null expression; continue goes on to the accept(",") check.
      if (accept("*")) {
        items.add(new SelectItem(null, null));
        continue;
      }
      Expression expression = parseExpression();
      String alias = null;
      // An alias follows AS or any bare name: "SELECT a b FROM t" aliases a as b, while FROM is no
      // name and ends the item.
      if (accept("AS") || isName(peek())) {
        alias = name();
      }
      items.add(new SelectItem(expression, alias));
    } while (accept(","));
    select.setColumns(items);
    expect("FROM");
    select.setTable(parseTable());
    if (accept("WHERE")) {
      select.setWhere(parseExpression());
    }
    return select;
  }

  /** SELECT * FROM table [WHERE condition]: the rows an UPDATE or DELETE works on. */
  private SelectStatement parseRows(TableRef table) throws QueryException {
    SelectStatement rows = new SelectStatement(new StatementContext(this.sql));
    rows.setReferences(this.references);
    NodeList<SelectItem> all = new NodeList<SelectItem>();
    all.add(new SelectItem(null, null));
    rows.setColumns(all);
    rows.setTable(table);
    if (accept("WHERE")) {
      rows.setWhere(parseExpression());
    }
    return rows;
  }

  private ExecStatement parseExec() throws QueryException {
    String procedure = name();
    NodeList<NamedArgument> arguments = new NodeList<NamedArgument>();
    // Name=value pairs run until the end or ';' and stop at the first missing comma; whatever is
    // left is then rejected by parse.
    while (this.pos < this.tokens.size() && !peek().equals(";")) {
      String name = name();
      expect("=");
      // A bare column or function call is rejected, because only constants and ? parameters are
      // ValueExpressions.
      Expression value = parsePrimary();
      if (!(value instanceof ValueExpression)) {
        throw error("The value of '" + name + "' must be a constant or a parameter");
      }
      arguments.add(new NamedArgument(name, (ValueExpression) value));
      if (!accept(",")) {
        break;
      }
    }
    return new ExecStatement(procedure, arguments);
  }

  /** [schema.][owner.]name [[AS] alias] [CROSS APPLY function(args) [[AS] alias [(column [type[(length)]], ...)]]]... */
  TableRef parseTable() throws QueryException {
    TableRef name = parseTableName();
    String alias = null;
    if (accept("AS") || isName(peek())) {
      alias = name();
    }
    List<AppliedFunction> applied = new ArrayList<AppliedFunction>();
    while (accept("CROSS")) {
      expect("APPLY");
      Expression function = parsePrimary();
      if (!(function instanceof FunctionCall)) {
        throw error("A table-valued function was expected after CROSS APPLY");
      }
      String functionAlias = null;
      NodeList<ColumnAlias> columns = new NodeList<ColumnAlias>();
      // A column list is read only after a function alias.
      if (accept("AS") || isName(peek())) {
        functionAlias = name();
        if (accept("(")) {
          do {
            ColumnAlias column = new ColumnAlias();
            column.name = name();
            // The type and its length are optional: "(v varchar(10), w)" gives v with type varchar
            // and length "10", and w with neither. The length is a single token.
            if (isName(peek())) {
              column.type = name();
              if (accept("(")) {
                column.length = next();
                expect(")");
              }
            }
            columns.add(column);
          } while (accept(","));
          expect(")");
        }
      }
      applied.add(new AppliedFunction((FunctionCall) function, functionAlias, columns, null));
    }
    AppliedFunction chain = null;
    // Built from last to first, so "CROSS APPLY f(x) a CROSS APPLY g(y) b" links f to g and g to
    // null.
    for (int i = applied.size() - 1; i >= 0; i--) {
      AppliedFunction f = applied.get(i);
      chain = new AppliedFunction(f.getFunction(), f.getAlias(), f.getColumns(), chain);
    }
    return new TableRef(name.getSchema(), name.getOwner(), name.getName(), alias, null, null, null, null, chain, null);
  }

  private TableRef parseTableName() throws QueryException {
    List<String> parts = new ArrayList<String>();
    parts.add(name());
    while (accept(".")) {
      parts.add(name());
    }
    // "a.b.c" gives schema a, owner b and name c; "a.b" gives owner a and name b; "a" gives the
    // name alone.
    if (parts.size() > 3) {
      throw error("Invalid table name");
    }
    String schema = parts.size() == 3 ? parts.get(0) : null;
    String owner = parts.size() >= 2 ? parts.get(parts.size() - 2) : null;
    return new TableRef(schema, owner, parts.get(parts.size() - 1), null, null);
  }

  Expression parseExpression() throws QueryException {
    Expression left = parseAnd();
    // Left-associative: "a OR b OR c" becomes (a OR b) OR c.
    while (accept("OR")) {
      left = new BinaryExpression("OR", left, parseAnd());
    }
    return left;
  }

  private Expression parseAnd() throws QueryException {
    Expression left = parseNot();
    // AND binds tighter than OR: "a OR b AND c" becomes a OR (b AND c).
    while (accept("AND")) {
      left = new BinaryExpression("AND", left, parseNot());
    }
    return left;
  }

  private Expression parseNot() throws QueryException {
    if (accept("NOT")) {
      // NOT covers a whole comparison: "NOT a = 1" is NOT (a = 1).
      return new NotExpression(parseNot());
    }
    Expression left = parsePrimary();
    String op = peek();
    // Only one comparison is taken, so in "a = b = c" the second '=' is left over and rejected
    // later. "!=" is stored as "<>".
    if (op != null && Arrays.asList("=", "<>", "!=", "<", "<=", ">", ">=").contains(op)) {
      this.pos++;
      return new BinaryExpression(op.equals("!=") ? "<>" : op, left, parsePrimary());
    }
    return left;
  }

  Expression parsePrimary() throws QueryException {
    // start is a token index. It is used to rewind before a name and is the position stored in
    // FunctionCall and ColumnRef.
    int start = this.pos;
    String token = next();
    if (token.equals("(")) {
      Expression inner = parseExpression();
      expect(")");
      return inner;
    }
    if (token.equals("?")) {
      // "a = ? AND b = ?" numbers the parameters 0 and 1.
      ValueExpression parameter = new ValueExpression(this.parameters++);
      this.references.add(parameter);
      return parameter;
    }
    if (token.startsWith("'")) {
      // The quotes are dropped and '' becomes ': 'it''s' gives it's.
      return new ValueExpression(new Literal(Types.VARCHAR, token.substring(1, token.length() - 1).replace("''", "'")));
    }
    // "-" followed by a digit token reads as a negative number: "- 5" gives -5. Text such as
    // "1.5", or a value beyond int range such as 3000000000, fails parseInt and is kept as DECIMAL
    // text.
    if (Character.isDigit(token.charAt(0)) || (token.equals("-") && Character.isDigit(peek().charAt(0)))) {
      String number = token.equals("-") ? "-" + next() : token;
      try {
        return new ValueExpression(new Literal(Types.INTEGER, Integer.parseInt(number), number));
      } catch (NumberFormatException e) {
        return new ValueExpression(new Literal(Types.DECIMAL, number));
      }
    }
    if (token.equalsIgnoreCase("NULL")) {
      return new ValueExpression(new Literal(Types.NULL, null));
    }
    // Rewinding lets name() read the token again, with its bracket and quote handling.
    this.pos = start;
    String name = name();
    if (accept("(")) {
      NodeList<Expression> arguments = new NodeList<Expression>();
      if (!accept(")")) {
        do {
          arguments.add(parseExpression());
        } while (accept(","));
        expect(")");
      }
      // A name followed by '(' is a function call, stored in upper case.
      return new FunctionCall(name.toUpperCase(), start, arguments);
    }
    // Only one qualifier is taken: "t.col" names column col of table t.
    if (accept(".")) {
      return new ColumnRef(new TableRef(name), name(), start, Types.NULL, 0);
    }
    return new ColumnRef(null, name, start, Types.NULL, 0);
  }

  private String name() throws QueryException {
    String token = next();
    // Bracketed or quoted names lose their delimiters and skip the keyword check.
    if (token.startsWith("[") || token.startsWith("\"")) {
      return token.substring(1, token.length() - 1);
    }
    if (!isName(token)) {
      throw error("A name was expected instead of '" + token + "'");
    }
    return token;
  }

  private static boolean isReserved(String token) {
    return KEYWORDS.contains(token.toUpperCase());
  }

  private static boolean isName(String token) {
    // Only the first character is checked. A bracketed or quoted token never equals a keyword, so
    // it always counts as a name.
    return token != null && (Character.isLetter(token.charAt(0)) || token.charAt(0) == '_' || token.charAt(0) == '#'
        || token.charAt(0) == '[' || token.charAt(0) == '"') && !isReserved(token);
  }

  private String peek() {
    return this.pos < this.tokens.size() ? this.tokens.get(this.pos) : null;
  }

  private String next() throws QueryException {
    if (this.pos >= this.tokens.size()) {
      throw error("Unexpected end of the statement");
    }
    return this.tokens.get(this.pos++);
  }

  private boolean accept(String token) {
    // Matched ignoring case; at the end of the input peek is null, so nothing matches.
    if (token.equalsIgnoreCase(peek())) {
      this.pos++;
      return true;
    }
    return false;
  }

  private void expect(String token) throws QueryException {
    if (!accept(token)) {
      throw error("'" + token + "' was expected" + (peek() == null ? " at the end" : " instead of '" + peek() + "'"));
    }
  }

  private QueryException error(String message) {
    return new QueryException("Syntax error: " + message + " in: " + this.sql);
  }

  private void tokenize() throws QueryException {
    int i = 0;
    int n = this.sql.length();
    while (i < n) {
      char c = this.sql.charAt(i);
      int start = i;
      if (Character.isWhitespace(c)) {
        i++;
        continue;
      }
      // A quoted token keeps its delimiters. Inside '...', a doubled '' doesn't close the token;
      // it stays in it until parsePrimary.
      if (c == '\'' || c == '[' || c == '"') {
        char close = c == '[' ? ']' : c;
        for (i++; ; i++) {
          if (i >= n) {
            throw error("The text starting with " + c + " is not closed");
          }
          if (this.sql.charAt(i) == close) {
            if (close == '\'' && i + 1 < n && this.sql.charAt(i + 1) == '\'') {
              i++;
              continue;
            }
            break;
          }
        }
        // Steps past the closing character.
        i++;
      } else if (Character.isLetterOrDigit(c) || c == '_' || c == '#' || c == '@') {
        // A dot continues a word only when the word starts with a digit, so "1.5" is one token but
        // "t.col" is three.
        while (i < n && (Character.isLetterOrDigit(this.sql.charAt(i)) || "_#@$".indexOf(this.sql.charAt(i)) >= 0
            || (Character.isDigit(c) && this.sql.charAt(i) == '.'))) {
          i++;
        }
      } else if ((c == '<' || c == '>' || c == '!') && i + 1 < n && (this.sql.charAt(i + 1) == '=' || (c == '<' && this.sql.charAt(i + 1) == '>'))) {
        i += 2;
      } else {
        i++;
      }
      // Whitespace never becomes a token.
      this.tokens.add(this.sql.substring(start, i));
    }
  }
}
