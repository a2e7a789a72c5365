/*
 * Collects label and text entries, each optionally with a detail and a URL, keyed by label in
 * insertion order. Adding an existing label replaces its entry but keeps its original position,
 * because LinkedHashMap ordering ignores re-insertion. getInformation returns a live view of the
 * stored values.
 */
package tasks.taglibs.transferobjects;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class InformationHeader {

	/**
	 * Data is an inner, non-static class, so each instance belongs to an enclosing
	 * InformationHeader. Its fields are public, and any field not passed to a constructor stays
	 * null.
	 */
	public class Data {

		public Data(String labelParameter, String textParameter) {
			label = labelParameter;
			text = textParameter;
			detail = null;
			url = null;
		}

		public Data(String labelParameter, String textParameter, String detailParameter) {
			label = labelParameter;
			text = textParameter;
			detail = detailParameter;
			url = null;
		}

		public Data(String labelParameter, String textParameter, String detailParameter, String url) {
			label = labelParameter;
			text = textParameter;
			detail = detailParameter;
			this.url = url;
		}

		public String label;

		public String text;

		public String detail;

		public String url;
	}

	public static final String NAME = "InformationHeader";

	private LinkedHashMap<String, InformationHeader.Data> information = new LinkedHashMap<String, InformationHeader.Data>();

	public InformationHeader() {
		super();
	}

	public void addInformation(String labelParameter, String textParameter) {
		information.put(labelParameter, new Data(labelParameter, textParameter));
	}

	public void addInformation(String labelParameter, String textParameter, String detailParameter) {
		information.put(labelParameter, new Data(labelParameter, textParameter, detailParameter));
	}

	public void addInformation(String labelParameter, String textParameter, String detailParameter, String url) {
		information.put(labelParameter, new Data(labelParameter, textParameter, detailParameter, url));
	}

	public void addUrlInformation(String labelParameter, String url) {
		Data data = null;
		// For an existing label, only the URL changes and the text and detail are kept. A new
		// label gets an entry with null text and detail.
		if (information.containsKey(labelParameter)) {
			data = information.get(labelParameter);
			data.url = url;
		} else {
			data = new Data(labelParameter, null, null, url);
		}
		information.put(labelParameter, data);
	}

	public Collection<InformationHeader.Data> getInformation() {
		return information.values();
	}
}
