package model.ejb.session;

import java.util.ArrayList;
import java.util.HashMap;

import model.exceptions.DIFModelException;
import model.interfaces.RuleData;
import model.interfaces.StageData;

/**
 * One stage of a service, loaded by initialize(), with its rules and messages.
 */
public class StageDataSessionLocal {
	private Short providerId;
	private Short applicationId;
	private Short mediaId;
	private String serviceId;
	private Short stage;
	private Short config;
	private StageData stageData;

	/**
	 * Loads the stage; throws DIFModelException when none matches (provider, application, media,
	 * service, stage). The configuration is only kept.
	 */
	public void initialize(Short provider, Short application, Short media, String service, Short stage,
			Short config, Object unused) throws DIFModelException {
		// Checked before the lookup because getStage takes primitive shorts. Unboxing a null would
		// otherwise throw NullPointerException instead of listing the key parts.
		if (provider == null || application == null || media == null || service == null || stage == null) {
			throw new DIFModelException("Incomplete stage key: " + provider + "/" + application + "/" + media
					+ "/" + service + "/" + stage);
		}
		// Loaded before any field is set. If the lookup throws, the session keeps its previous
		// state.
		this.stageData = new ServiceSessionLocal().getStage(provider, application, media, service, stage);
		this.providerId = provider;
		this.applicationId = application;
		this.mediaId = media;
		this.serviceId = service;
		this.stage = stage;
		this.config = config;
	}

	/**
	 * Guards every read of stageData. Use before initialize() is a programming error, so it throws
	 * unchecked.
	 */
	private StageData loaded() {
		if (stageData == null) {
			throw new IllegalStateException("The stage session was not initialized.");
		}
		return stageData;
	}

	/** The stage's rules (empty when it has none). */
	public ArrayList<RuleData> getRules() throws DIFModelException {
		// Checked here rather than through loaded() so callers get the declared DIFModelException.
		if (stageData == null) {
			throw new DIFModelException("The stage session was not initialized.");
		}
		return DIFDatabase.query("SELECT description FROM stage_rule WHERE stage_id = ? ORDER BY description",
				rs -> new RuleData(rs.getString(1)), stageData.getStageId());
	}

	/**
	 * Message id (as text) -> text in the language, of the messages attached to the stage; a read
	 * failure is thrown unchecked.
	 */
	public HashMap<String, String> getStageMessages(Short languageId) {
		ArrayList<String[]> rows;
		try {
			rows = DIFDatabase.query("SELECT sm.messageid, mt.text FROM stage_message sm"
					+ " JOIN message_translation mt ON mt.providerid = sm.providerid AND mt.messageid = sm.messageid"
					+ " WHERE sm.stage_id = ? AND mt.languageid = ?", rs -> new String[] { rs.getString(1),
					rs.getString(2) }, loaded().getStageId(), languageId);
		} catch (DIFModelException e) {
			// This method declares no checked exception, so the failure is rethrown unchecked with
			// its cause kept.
			throw new IllegalStateException(e.getMessage(), e);
		}
		HashMap<String, String> messages = new HashMap<String, String>();
		for (String[] m : rows) {
			// The query has no ORDER BY, so a message id that appears twice keeps whichever row
			// comes last.
			messages.put(m[0], m[1]);
		}
		return messages;
	}

	public Short getProviderId() {
		return providerId;
	}

	public Short getApplicationId() {
		return applicationId;
	}

	public Short getMediaId() {
		return mediaId;
	}

	public String getServiceId() {
		return serviceId;
	}

	public Short getStage() {
		return stage;
	}

	public Short getConfig() {
		return config;
	}

	public Integer getStageId() {
		// Throws IllegalStateException before initialize().
		return loaded().getStageId();
	}

	/** The loaded stage, never null after initialize(). */
	public StageData getStageData() {
		return loaded();
	}
}
