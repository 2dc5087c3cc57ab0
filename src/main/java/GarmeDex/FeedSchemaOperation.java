/*
 * Builds a schema from a feed. It fetches the items through FeedRequest and turns each distinct
 * child element name into a column row, in the order names first appear. For each column it
 * derives the type, the key flag and an xPath, and marks a column as delimited when one item
 * repeats it. The rows go to the handler only after every item has been scanned.
 */
package GarmeDex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the feed of the inputs uri and format and reports a row per column found in its items:
 * ColumnName, DataTypeName, IsKey, other:xPath and other:valueFormat.
 */
class FeedSchemaOperation {
  public FeedSchemaOperation() {
  }

  public void execute(ProviderConnection connection, Settings properties, RowHandler handler) throws ProviderException {
    List<XmlElementBuilder> items;
    try {
      // No columns are needed, since only the raw items are read.
      items = new FeedRequest(connection, properties.get("uri"), properties.get("format"),
          new ArrayList<SchemaColumn>()).fetchItems();
    } catch (ProviderException e) {
      // ProviderExceptions pass through unchanged, while other failures are wrapped with their
      // description.
      throw e;
    } catch (Exception e) {
      throw new ProviderException("RSS", Utils.describe(e), e);
    }
    // the child elements of the items, by name, in the order they first appear
    Map<String, Row> columns = new LinkedHashMap<String, Row>();
    for (XmlElementBuilder item : items) {
      Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
      for (XmlElementBuilder element : item.getElements()) {
        // Colons become underscores in the column name, e.g. dc:creator gives dc_creator, while
        // the xPath keeps the original name.
        String name = element.getName().replace(':', '_');
        counts.merge(name, 1, Integer::sum);
        Row column = columns.get(name);
        if (column == null) {
          column = new Row();
          column.set("ColumnName", name);
          // Every column starts as datetime and becomes string once any nonempty value fails to
          // parse as a date.
          column.set("DataTypeName", "datetime");
          column.set("IsKey", String.valueOf(name.equals("guid") || name.equals("id")));
          columns.put(name, column);
        }
        String xPath = element.getName();
        // An empty element with attributes is read through its href, or else its first attribute;
        // for example, <link href="u"/> gives link/@href.
        if (element.getText().isEmpty() && !element.getAttributes().isEmpty()) {
          String attribute = element.getAttribute("href") != null ? "href" : element.getAttributes().get(0).getName();
          xPath = xPath + "/@" + attribute;
        }
        // A text xPath replaces an attribute one, but an attribute xPath never overwrites an
        // existing xPath.
        if (column.get("other:xPath") == null || !xPath.contains("@")) {
          column.set("other:xPath", xPath);
        }
        String value = FeedRequest.select(item, xPath);
        if (value != null && !value.isEmpty() && DateTimeValue.parse(value) == null) {
          column.set("DataTypeName", "string");
        }
      }
      // Counts are per item, so two category children in one item mark category as delimited,
      // matching select's comma join.
      for (Map.Entry<String, Integer> count : counts.entrySet()) {
        if (count.getValue() > 1) {
          columns.get(count.getKey()).set("other:valueFormat", "delimited");
        }
      }
    }
    for (Row column : columns.values()) {
      handler.onRow(column);
    }
  }
}
