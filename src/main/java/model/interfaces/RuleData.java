package model.interfaces;

/**
 * A rule switched on for a stage, named by its description (e.g. "Session", "Log").
 */
public class RuleData {
	/**
	 * Rules of a stage are loaded ordered by this text.
	 */
	private final String description;

	public RuleData(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
