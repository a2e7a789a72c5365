package model.ejb.session;

import java.util.ArrayList;

import model.exceptions.DIFModelException;
import model.interfaces.LanguageData;
import model.interfaces.MessageTranslationData;

/**
 * Reads and writes message translations (provider, message id, language -> text) and languages.
 */
public class MessageSessionLocal {
	/**
	 * Callers append the condition after "WHERE ".
	 */
	private static final String SELECT = "SELECT providerid, messageid, text FROM message_translation WHERE ";

	/**
	 * Columns are read by position and must match SELECT: provider, message id, text.
	 */
	private static final DIFDatabase.RowMapper<MessageTranslationData> MAPPER = rs -> new MessageTranslationData(
			DIFDatabase.getShort(rs, 1), DIFDatabase.getLong(rs, 2), rs.getString(3));

	/** The translation; throws DIFModelException when there is none. */
	public MessageTranslationData getMessage(Short provider, Short language, Long messageId)
			throws DIFModelException {
		// Parameter order must match the placeholders: provider, language, message.
		return DIFDatabase.queryOne("Message " + messageId + " of provider " + provider + " in language "
				+ language, SELECT + "providerid = ? AND languageid = ? AND messageid = ?", MAPPER, provider,
				language, messageId);
	}

	public ArrayList<LanguageData> getAllLanguages() throws DIFModelException {
		return DIFDatabase.query("SELECT languageid, providerid, name, description_message_id FROM language"
				+ " ORDER BY languageid", rs -> new LanguageData(DIFDatabase.getShort(rs, 1),
				DIFDatabase.getShort(rs, 2), rs.getString(3), DIFDatabase.getLong(rs, 4)));
	}

	/** The message's translations in every language (ordered by language id). */
	public ArrayList<MessageTranslationData> getMessagesForAllLangs(Short provider, Long messageId)
			throws DIFModelException {
		return DIFDatabase.query(SELECT + "providerid = ? AND messageid = ? ORDER BY languageid", MAPPER,
				provider, messageId);
	}

	/**
	 * The translations in the language that match the condition, an SQL expression over the columns
	 * messageid and providerid (e.g. "((messageid=5 and providerid=1))"), used as given.
	 */
	public ArrayList<MessageTranslationData> getLanguageTranslationForMessages(String condition, Short languageId)
			throws DIFModelException {
		// The condition goes into the SQL text as given; only languageId is bound. Language 2 with
		// "((messageid=5 and providerid=1))" gives "... WHERE languageid = ? AND ((messageid=5 and
		// providerid=1)) ORDER BY ...".
		return DIFDatabase.query(SELECT + "languageid = ? AND " + condition + " ORDER BY providerid, messageid",
				MAPPER, languageId);
	}

	/** Changes an existing translation; throws DIFModelException when there is none. */
	public void updateMessage(Short provider, Long messageId, Short language, String text) throws DIFModelException {
		// No updated row means no such translation.
		if (DIFDatabase.update("UPDATE message_translation SET text = ? WHERE providerid = ? AND messageid = ?"
				+ " AND languageid = ?", text, provider, messageId, language) == 0) {
			throw new DIFModelException("Message " + messageId + " of provider " + provider + " in language "
					+ language + " not found.");
		}
	}

	/** Adds a translation; fails when it already exists. */
	public void createMessage(Short provider, Long messageId, Short language, String text) throws DIFModelException {
		// There is no existence check here. A failure arrives as the DIFModelException "Database
		// write failed".
		DIFDatabase.update("INSERT INTO message_translation (providerid, messageid, languageid, text)"
				+ " VALUES (?, ?, ?, ?)", provider, messageId, language, text);
	}
}
