/*
 * Loads a table's schema file from the connection's location and runs its script to produce rows.
 * load finds the file and the constructor collects the columns of the api:info elements. run walks
 * the top-level elements with the recursive run, sharing one item Row that api:set writes into.
 * api:call fetches feed rows and runs its children once per feed row, on a copy of the item merged
 * with that row. api:push adds a snapshot of the current item to the output list. evaluate expands
 * escapes and bracket expressions, and passes each pipe stage to format, which looks the formatter
 * up in the static table.
 */
package GarmeDex;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table's schema file (Location/Table.rsd): the columns of its api:info, and the script that
 * gives its rows. The script sets item attributes with api:set (values with [name | formatter]
 * expressions and the escapes \[ \] \\), runs its api:script method="GET", whose api:call
 * op="rssadoGetFeed" gives an item per feed entry, and api:push, which yields the item as a row.
 */
class SchemaScript {
  /**
   * Keys are lower case; format lowercases the name it looks up, so "ToUpper" in a script finds
   * the "toupper" entry.
   */
  private static final Map<String, ScriptFunction> FORMATTERS = new HashMap<String, ScriptFunction>();

  static {
    FORMATTERS.put("tan", new TanFunction());
    FORMATTERS.put("toupper", new TextTransformFunction());
  }

  /**
   * The table name as the file spells it, without ".rsd", which can differ in case from the name
   * asked for.
   */
  final String table;
  /**
   * Columns in the order of the api:info children; run passes the list to FeedRequest.
   */
  final List<SchemaColumn> columns = new ArrayList<SchemaColumn>();
  private final XmlElementBuilder root;

  private SchemaScript(String table, XmlElementBuilder root) {
    this.table = table;
    this.root = root;
    // Only direct children of the root named api:info are read. Every child of such an element
    // becomes a column, whatever its element name, and several api:info elements append in
    // document order.
    for (XmlElementBuilder info : root.getElements()) {
      if (!info.getName().equals("api:info")) {
        continue;
      }
      for (XmlElementBuilder attr : info.getElements()) {
        SchemaColumn column = new SchemaColumn();
        column.name = attr.getAttribute("name");
        // A missing or empty xs:type gives "string".
        column.type = Utils.ifEmpty(attr.getAttribute("xs:type"), "string");
        column.key = attr.getAttribute("key");
        column.xPath = attr.getAttribute("other:xPath");
        column.valueFormat = attr.getAttribute("other:valueFormat");
        this.columns.add(column);
      }
    }
  }

  /** Reads the schema file of a table; its name is matched ignoring case. */
  static SchemaScript load(ProviderConnection connection, String table) throws Exception {
    // listFiles gives null when the location is no readable directory; the loop then sees no files
    // and the method ends in "Table not found".
    File[] files = new File(connection.getLocation()).listFiles();
    for (File file : files == null ? new File[0] : files) {
      // The first match in listing order wins, e.g. table "news" matches a file "News.rsd".
      if (file.getName().equalsIgnoreCase(table + ".rsd")) {
        try (InputStream in = new FileInputStream(file)) {
          // Cutting the last 4 characters removes ".rsd": "News.rsd" gives the table name "News".
          return new SchemaScript(file.getName().substring(0, file.getName().length() - 4), XmlElementBuilder.parse(in));
        }
      }
    }
    throw new QueryException("Table not found: " + table + ".");
  }

  /** Runs the GET script and gives the rows it pushes. */
  List<Row> run(ProviderConnection connection) throws Exception {
    // One item and one row list are shared by all top-level elements, so an api:set before the
    // script is still in the item when the script runs.
    List<Row> rows = new ArrayList<Row>();
    Row item = new Row();
    for (XmlElementBuilder element : this.root.getElements()) {
      // Non-script elements run as they are. An api:script runs only when its method is GET in any
      // case; one without a method attribute is skipped, because "GET".equalsIgnoreCase(null) is
      // false.
      if (!element.getName().equals("api:script") || "GET".equalsIgnoreCase(element.getAttribute("method"))) {
        run(connection, element, item, rows);
      }
    }
    return rows;
  }

  private void run(ProviderConnection connection, XmlElementBuilder element, Row item, List<Row> rows) throws Exception {
    switch (element.getName()) {
      case "api:set":
        // The value is evaluated against the item as it stands, so it can use attributes set
        // earlier. A missing value attribute makes evaluate return null, and Settings.set then
        // removes the attribute.
        item.set(element.getAttribute("attr"), evaluate(element.getAttribute("value"), item));
        break;
      case "api:push":
        // A copy, so later api:set steps don't change rows already pushed.
        Row row = new Row();
        row.values.putAll(item.values);
        rows.add(row);
        break;
      case "api:call":
        String op = element.getAttribute("op");
        // Only the feed operation is known; the name is matched ignoring case.
        if (!"rssadoGetFeed".equalsIgnoreCase(op)) {
          throw new ProviderException("RSS", "The operation '" + op + "' is not known.");
        }
        // uri and format come from the item as set before the call; the body runs once per feed
        // row.
        for (Row result : new FeedRequest(connection, item.get("uri"), item.get("format"), this.columns).fetchRows()) {
          Row callItem = new Row();
          // The item is copied first and the feed row second, so feed values replace item values
          // of the same name. Children work on this copy, so their api:set steps don't reach the
          // item or the next feed row.
          callItem.values.putAll(item.values);
          callItem.values.putAll(result.values);
          for (XmlElementBuilder child : element.getElements()) {
            run(connection, child, callItem, rows);
          }
        }
        break;
      case "api:script":
        // A nested api:script runs with the same item and without a method check.
        for (XmlElementBuilder child : element.getElements()) {
          run(connection, child, item, rows);
        }
        break;
      // Any other element is ignored here, api:info included.
      default:
        break;
    }
  }

  /** The value of a script text: [name | formatter(params) | ...] expressions and escapes. */
  static String evaluate(String text, Row item) throws ProcessingException {
    if (text == null) {
      return null;
    }
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // A backslash copies the next character literally, e.g. "\[" gives "[". A backslash at the
      // very end is copied as it is.
      if (c == '\\' && i + 1 < text.length()) {
        out.append(text.charAt(++i));
      } else if (c == '[') {
        // The first ']' after the '[' closes the expression, so expressions don't nest.
        int end = text.indexOf(']', i);
        if (end < 0) {
          throw new ProcessingException("SCRIPT", "The expression '" + text.substring(i) + "' is not closed.");
        }
        // "[title | toupper]" splits into "title " and " toupper". The trimmed first part names
        // the attribute (a missing one gives ""), and each later part is a formatter applied to
        // the previous result in turn.
        String[] parts = text.substring(i + 1, end).split("\\|");
        String value = Utils.ifEmpty(item.get(parts[0].trim()), "");
        for (int p = 1; p < parts.length; p++) {
          value = format(value, parts[p].trim());
        }
        out.append(value);
        // Pointing at ']' lets the loop's i++ resume just after the expression.
        i = end;
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }

  /** Applies a formatter call name(param, ...) to a value. */
  private static String format(String value, String call) throws ProcessingException {
    // Without '(' the whole call is the formatter name.
    int open = call.indexOf('(');
    String name = open < 0 ? call : call.substring(0, open).trim();
    ScriptFunction formatter = FORMATTERS.get(name.toLowerCase());
    if (formatter == null) {
      throw new ProcessingException("SCRIPT", "The formatter '" + name + "' is not known.");
    }
    String[] params = new String[0];
    // Parameters are read only when there is a '(', the call ends with ')' and something non-blank
    // lies between: "tan()" and "tan" both get none.
    if (open >= 0 && call.endsWith(")") && !call.substring(open + 1, call.length() - 1).trim().isEmpty()) {
      params = call.substring(open + 1, call.length() - 1).split(",");
      for (int i = 0; i < params.length; i++) {
        // Each parameter is trimmed and loses one pair of surrounding double quotes: "\"a\""
        // becomes a.
        params[i] = params[i].trim().replaceAll("^\"(.*)\"$", "$1");
      }
    }
    return formatter.evaluate(value, params);
  }
}
