package tasks.taglibs.transferobjects;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class SelectInputValues {
	public final class KeyValue {
		String key = null;
		String value = null;

		public KeyValue(String paramKey, String paramValue) {
			key = paramKey;
			value = paramValue;
		}

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}

	private ArrayList<KeyValue> values = new ArrayList();

	public void add(String key, String value) {
		values.add(new KeyValue(key, value));
	}

	public ArrayList<KeyValue> getList() {
		return values;
	}

	/**
	 * Keys and values are inserted without quotes or escaping, so they must already be valid JSON
	 * tokens. An empty list gives "{\"name\": []}".
	 */
	public String toJson(String jsonName) {
		String result = "{\"" + jsonName + "\": [";
		for (KeyValue value : values) {
			result += "{\"id\":" + value.getKey() + ",\"value\":" + value.getValue() + "},";
		}

		// Removes the trailing comma left by the loop; with no entries there is none.
		if (result.lastIndexOf(",") > 0) {
			result = result.substring(0, result.length() - 1);
		}
		result += "]}";
		return result;
	}

	public void toXML(Document dom, Element root, String name) {

		Element rootElement = dom.createElement(name);
		root.appendChild(rootElement);

		int count = 0;

		KeyValue value = null;
		Element elementLine = null;

		for (int i = 0; i < values.size(); i++) {
			value = values.get(i);
			elementLine = dom.createElement("L");
			// Concatenating with "" writes a null key or value as the text "null" instead of
			// failing.
			elementLine.setAttribute("Id", value.getKey() + "");
			elementLine.setAttribute("Desc", value.getValue() + "");
			rootElement.appendChild(elementLine);
			count++;
		}

		// Written after the loop so it equals the number of L elements added.
		rootElement.setAttribute("count", count + "");
	}

}
