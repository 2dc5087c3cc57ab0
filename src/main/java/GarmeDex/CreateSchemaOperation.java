/*
 * Generates an .rsd schema script for one table. It runs a feed schema operation whose rows come
 * back through onRow, then renders those columns as aligned attr elements. onRow records each
 * column and widens the shared ColumnWidths, which is why the invoke must finish before
 * buildSchema pads each attribute to the longest value seen. The text is written to a file under
 * the connection's Location or to a stream object from the environment. When neither gives a
 * stream, it is returned as encoded filedata output.
 */
package GarmeDex;

import java.io.OutputStream;
import java.util.Vector;

public class CreateSchemaOperation extends OperationBase implements Operation, RowHandler
{
  private String tableName;
  private Vector<SchemaColumn> columns = new Vector<SchemaColumn>();
  private ColumnWidths widths = new ColumnWidths();

  public void execute(OperationContext context) throws ProviderException
  {
    initialize(context);

    this.connection.demand("createschema", "CreateSchema");

    OutputStream stream = null;

    // WriteToFile defaults to true, so Location is required and disk access is demanded unless the
    // caller passes false.
    boolean writeToFile = Utils.toBoolean(context.getInput("WriteToFile"), true);
    String location = this.connection.getLocation();

    if (writeToFile) {
      if (Utils.isEmpty(location)) {
        throw Errors.create("RSS", Utils.format("The connection property '{0}' must be specified.", "Location"), new Object[0]);
      }

      this.connection.demand("diskio", "CreateSchema");
    }

    this.tableName = properties.get("TableName");

    // Without a FileName property, the file name is derived from the table name plus the ".rsd"
    // extension.
    String fileName = Utils.ifEmpty(properties.get("FileName"), Utils.toFileName(this.tableName) + ".rsd");

    String path = Utils.combinePath(location, fileName);

    properties.set("table", this.tableName);

    // This operation is passed as the row handler, so each row the feed schema operation produces
    // lands in onRow and fills columns and widths.
    context.invoke(new FeedSchemaOperation(), properties, this);

    if (this.columns.size() == 0) {
      throw new ProviderException("RSSCreateSchema", "No columns were able to be identified when generating the schema.  Please ensure the URL maps to a valid RSS Feed and the Format is correct.");
    }

    String schema = buildSchema();

    // the file is opened once the schema is built: a failure leaves no handle open and no file replaced
    if (writeToFile) {
      stream = FileUtil.openOutput(environment, path, 2, false);
    }
    else {
      stream = (OutputStream)environment.getObject("stream:FileStream");
    }

    context.setOutput("result", "Success");

    // With WriteToFile false and no stream object in the environment, the schema is returned
    // encoded in the filedata output instead of being written.
    if (stream == null) {
      context.setOutput("filedata", Utils.encode(schema));
    }
    else {
      FileUtil.write(stream, schema, "utf-8");
    }

    context.report("Schema: " + this.tableName + ".rsd", "The schema " + fileName + " was created.");
  }

  public String getDescription()
  {
    return "";
  }

  private String buildSchema() throws ProviderException {
    StringBuilder builder = new StringBuilder();
    builder.append("<api:script xmlns:api=\"http://apiscript.example/ns?v1\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">\n\n");
    builder.append("  <!-- See Column Definitions to specify column behavior and use XPaths to extract column values from XML. -->\n");
    builder.append("  <api:info title=\"").append(escapeAttribute(this.tableName)).append("\" desc=\"Generated schema file.\" xmlns:other=\"http://apiscript.example/ns?v1\">\n");
    builder.append("    <!-- You can modify the name, type, and column size here.  The name must match the values in the api:script block below -->\n");
    // Names, types, value formats and XPaths are padded to the widest value seen in onRow so every
    // attr line aligns. key uses a fixed width of 5, the length of "false".
    for (int i = 0; i < this.columns.size(); i++) {
      SchemaColumn column = this.columns.get(i);
      builder.append("    <attr ").append(formatAttribute("name", column.name, this.widths.name));
      builder.append(" ").append(formatAttribute("xs:type", column.type, this.widths.type));
      builder.append(" ").append(formatAttribute("key", column.key, 5));
      builder.append(" ").append(column.sizeAttributes);

      // The size fragment from formatSize arrives already built, so it is padded here separately.
      // For example, a widest size of 20 and this column's 12 adds 8 spaces.
      for (int j = this.widths.size - column.sizeAttributes.length(); j > 0; j--) {
        builder.append(" ");
      }

      builder.append(" readonly=\"true\" ");
      builder.append(" ").append(formatAttribute("other:valueFormat", column.valueFormat, this.widths.valueFormat));
      builder.append(" ").append(formatAttribute("other:xPath", column.xPath, this.widths.xPath));
      builder.append(" />\n");
    }

    builder.append("  </api:info>\n\n");
    // uri and format come from the properties. escapeScriptValue XML-escapes them first and then
    // backslash-escapes backslashes and square brackets.
    builder.append("  <api:set attr=\"uri\" value=\"").append(escapeScriptValue(properties.get("uri"))).append("\" />\n\n");
    builder.append("  <api:set attr=\"format\" value=\"").append(escapeScriptValue(properties.get("format"))).append("\" />\n\n");
    builder.append("  <!-- The GET method corresponds to SELECT. -->\n");
    builder.append("  <api:script method=\"GET\">\n");
    builder.append("    <api:call op=\"rssadoGetFeed\">\n");
    builder.append("      <api:push/>\n");
    builder.append("    </api:call>\n");
    builder.append("  </api:script>\n");
    builder.append("</api:script>");

    return builder.toString();
  }

  private String escapeAttribute(String text) {
    // Empty or null text is returned as is, without escaping.
    if (Utils.isEmpty(text)) {
      return text;
    }

    return Utils.escapeXml(text);
  }

  private String escapeScriptValue(String text) {
    if (Utils.isEmpty(text)) {
      return text;
    }

    // XML escaping runs before the backslash replacements, so the backslashes added here are not
    // altered by it.
    return Utils.escapeXml(text).replace("\\", "\\\\").replace("[", "\\[").replace("]", "\\]");
  }

  // Writes name="value" and pads it with spaces up to the column width.
  private String formatAttribute(String name, String value, int width)
  {
    StringBuilder builder = new StringBuilder();

    int length = 0;
    if (!Utils.isEmpty(name) && !Utils.isEmpty(value)) {
      length = value.length();
      builder.append(name).append("=\"").append(escapeAttribute(value)).append("\"");
    }
    else if (width > 0) {
      width += name.length() + 3;
    }

    // A filled attribute is padded by width minus the unescaped value length.
    for (int j = length; j < width; j++) {
      builder.append(" ");
    }

    return builder.toString();
  }

  public void onRow(Row row)
    throws ProviderException
  {
    SchemaColumn column = new SchemaColumn();

    column.name = row.get("ColumnName");
    column.type = row.get("DataTypeName");
    // IsKey is normalized to the string "true" or "false", defaulting to false. The key flag also
    // decides the sizes passed to formatSize.
    column.key = (Utils.toBoolean(row.get("IsKey"), false) ? "true" : "false");
    column.xPath = row.get("other:xPath");
    column.valueFormat = row.get("other:valueFormat");

    int typeCode = TypeMapper.toTypeCode(column.type);
    int[] sizes = TypeMapper.getSizes(this.connection, typeCode, null, null, null, column.key.equals("true"));
    column.sizeAttributes = SchemaWriter.formatSize(typeCode, sizes[0], sizes[1], sizes[2]);

    // Each width keeps the longest length seen so far for its field; null fields leave it
    // unchanged.
    if ((column.name != null) && (column.name.length() > this.widths.name)) {
      this.widths.name = column.name.length();
    }

    if ((column.type != null) && (column.type.length() > this.widths.type)) {
      this.widths.type = column.type.length();
    }

    if ((column.xPath != null) && (column.xPath.length() > this.widths.xPath)) {
      this.widths.xPath = column.xPath.length();
    }

    if ((column.valueFormat != null) && (column.valueFormat.length() > this.widths.valueFormat)) {
      this.widths.valueFormat = column.valueFormat.length();
    }

    if ((column.sizeAttributes != null) && (column.sizeAttributes.length() > this.widths.size)) {
      this.widths.size = column.sizeAttributes.length();
    }

    this.columns.add(column);
  }
}
