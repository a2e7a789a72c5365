package model.interfaces;

/**
 * A stage of a service: its id, business object class, view and validator class.
 */
public class StageData {
	/**
	 * Key under which the stage's rules and messages are stored.
	 */
	private final Integer stageId;
	private final String businessClass;
	private final String view;
	private final String validator;

	/**
	 * Arguments follow the columns read by ServiceSessionLocal.getStage: id, business class, view,
	 * validator.
	 */
	public StageData(Integer stageId, String businessClass, String view, String validator) {
		this.stageId = stageId;
		this.businessClass = businessClass;
		this.view = view;
		this.validator = validator;
	}

	public Integer getStageId() {
		return stageId;
	}

	/**
	 * Full class name of the stage's business object, may be null.
	 */
	public String getBusinessClass() {
		return businessClass;
	}

	public String getView() {
		return view;
	}

	/**
	 * Class name of the stage validator; null or "" when there is none.
	 */
	public String getValidator() {
		return validator;
	}
}
