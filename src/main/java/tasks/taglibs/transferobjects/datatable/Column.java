package tasks.taglibs.transferobjects.datatable;

import java.util.LinkedHashMap;

/**
 * A cell of a data table row, described by named properties in the order they were added.
 */
public class Column {

    private final LinkedHashMap<String, String> properties = new LinkedHashMap<String, String>();

    public void addProperty(String name, String value) {
        // Adding a name again replaces its value but keeps its original position.
        properties.put(name, value);
    }

    public LinkedHashMap<String, String> getProperties() {
        // Returns the live map, so changes to it change the column.
        return properties;
    }
}
