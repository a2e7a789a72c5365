/*
 * Builds the XML for a translation editor and stores translations submitted from it. init reads
 * numbered request attributes (message_id1, provider1, label1, type1, and so on) into the
 * messageData list, and validator rejects an empty list. run then appends a fields element with
 * each message's label, type and text in the request language. It follows that with a languages
 * element listing every language, its description and whether any listed message is translated in
 * it. The public createUpdateMessage, getMessageData and updateMessage methods work from a raw
 * HttpServletRequest and a given Document instead, creating a translation when none can be read
 * and updating it otherwise.
 */
package tasks.difadmin;

import controller.exceptions.TaskException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import model.ejb.session.MessageSessionLocal;
import model.ejb.session.MessageSessionUtil;
import model.interfaces.LanguageData;
import model.interfaces.MessageTranslationData;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tasks.DIFBusinessLogic;
import tasks.DIFRequest;

import util.Filter;
import util.StringUtil;
import util.collection.FilterIterator;
import util.html.SpecialChars;

public class CreateTranslation extends DIFBusinessLogic {
	private static final String FIELDS_ELEMENT = "fields";
	private static final String FIELDS_LABEL_ATTRIBUTE = "label";
	/**
	 * Child elements share the parent's name, so each message becomes a fields element nested
	 * inside the fields element.
	 */
	private static final String FIELDS_LIST_ELEMENT = FIELDS_ELEMENT;
	private static final String FIELDS_MESSAGE_ID_ATTRIBUTE = "messageid";
	private static final String FIELDS_PROVIDER_ATTRIBUTE = "provider";
	private static final String FIELDS_TYPE_ATTRIBUTE = "type";
	private static final String FIELDS_VALUE_ATTRIBUTE = "value";
	private static final String LANGUAGE_DESCRIPTION_ATTRIBUTE = "description";
	private static final String LANGUAGE_HAS_TRANSLATION_ATTRIBUTE = "hasTranslation";
	private static final String LANGUAGE_ID_ATTRIBUTE = "id";
	private static final String LANGUAGE_NAME_ATTRIBUTE = "name";
	private static final String LANGUAGE_SELECTED_ATTRIBUTE = "langSelected";
	private static final String LANGUAGES_ELEMENT = "languages";
	private static final String LANGUAGES_LIST_ELEMENT = "l";
	private static final String PARAMETER_LABEL = "label";
	private static final String PARAMETER_MESSAGE_ID = "message_id";
	private static final String PARAMETER_PROVIDER = "provider";
	private static final String PARAMETER_TYPE = "type";

	public static final String TYPE_TEXT_AREA = "area";

	public static final String TYPE_TEXT_PLAIN = "text";

	/**
	 * Filled by init in attribute order and read by addFieldData, getMessagesQuery and validator;
	 * it starts empty for each instance.
	 */
	private final List<MessageData> messageData = new ArrayList<MessageData>();

	/**
	 * Inserts the fields to be translated in the XML.
	 * 
	 * @throws TaskException
	 */
	private void addFieldData() {
		Document dom = getContext().getXMLDocument();
		Element fieldsElem = dom.createElement(FIELDS_ELEMENT);
		// The container is attached before any lookup, so a failure part way through leaves it in
		// the document, holding the fields added so far, when TaskException is thrown.
		dom.getDocumentElement().appendChild(fieldsElem);

		try {
			// Field values are read in the language of the current request, not in a language
			// chosen on the page.
			Short requestLang = getContext().getDIFRequest().getLanguageId();
			MessageSessionLocal messageSes = MessageSessionUtil.getLocalHome().create();
			for (MessageData msgData : this.messageData) {
				Element fieldsListElem = dom.createElement(FIELDS_LIST_ELEMENT);
				fieldsListElem.setAttribute(FIELDS_MESSAGE_ID_ATTRIBUTE, msgData.getMessageId().toString());
				fieldsListElem.setAttribute(FIELDS_PROVIDER_ATTRIBUTE, msgData.getProvider().toString());
				fieldsListElem.setAttribute(FIELDS_LABEL_ATTRIBUTE, msgData.getLabel());
				fieldsListElem.setAttribute(FIELDS_TYPE_ATTRIBUTE, msgData.getType());

				try {
					MessageTranslationData msgTrans = messageSes.getMessage(msgData.getProvider(), requestLang,
						msgData.getMessageId());
					// When the lookup throws, the value attribute is left off, and the field is
					// still appended with its id, provider, label and type.
					fieldsListElem.setAttribute(FIELDS_VALUE_ATTRIBUTE, msgTrans.getMessageText());
				} catch (Exception e) {
					// Ignores errors when reading the message.
				}

				fieldsElem.appendChild(fieldsListElem);
			}
		} catch (Exception e) {
			// Failures outside the per-message read, such as creating the session, abort the whole
			// step as a TaskException.
			throw new TaskException(e);
		}
	}

	/**
	 * Inserts the list of languages in the XML.
	 * 
	 * @throws TaskException
	 */
	private void addLanguageData() {
		try {
			MessageSessionLocal messageSes = MessageSessionUtil.getLocalHome().create();
			ArrayList<LanguageData> langs = messageSes.getAllLanguages();

			Document dom = getContext().getXMLDocument();
			Element langsElem = dom.createElement(LANGUAGES_ELEMENT);
			// langSelected records the request language so the page can mark it among the listed
			// languages.
			langsElem.setAttribute(LANGUAGE_SELECTED_ATTRIBUTE,
				getContext().getDIFRequest().getLanguageId().toString());
			dom.getDocumentElement().appendChild(langsElem);

			for (LanguageData lang : langs) {
				Element langListElem = dom.createElement(LANGUAGES_LIST_ELEMENT);
				langListElem.setAttribute(LANGUAGE_ID_ATTRIBUTE, lang.getLanguageId().toString());
				langListElem.setAttribute(LANGUAGE_NAME_ATTRIBUTE, lang.getName());

				try {
					// The description is looked up in the language it describes; for example, the
					// description of language 2 is read with language id 2.
					MessageTranslationData descriptionTrans = messageSes.getMessage(lang.getProviderId(),
						lang.getLanguageId(), lang.getDescriptionMessageId());
					langListElem.setAttribute(LANGUAGE_DESCRIPTION_ATTRIBUTE, descriptionTrans.getMessageText());
				} catch (Exception e) {
					// Falls back to the first available translation, or the language name.
					ArrayList<MessageTranslationData> messageListData = messageSes.getMessagesForAllLangs(
						lang.getProviderId(), lang.getDescriptionMessageId());

					if (messageListData.size() > 0) {
						langListElem.setAttribute(LANGUAGE_DESCRIPTION_ATTRIBUTE, messageListData.get(0)
							.getMessageText());
					} else {
						langListElem.setAttribute(LANGUAGE_DESCRIPTION_ATTRIBUTE, lang.getName());
					}
				}

				// hasTranslation is true when the session returns any row for getMessagesQuery in
				// this language, so one translated message out of several is enough.
				ArrayList<?> messages = messageSes.getLanguageTranslationForMessages(getMessagesQuery(),
					lang.getLanguageId());
				langListElem.setAttribute(LANGUAGE_HAS_TRANSLATION_ATTRIBUTE, messages.isEmpty() ? "false"
					: "true");
				langsElem.appendChild(langListElem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new TaskException("An error occured while preparing the list of languages.", e);
		}

	}

	/**
	 * Create or update the given messages.
	 * 
	 * @param request
	 * @param dom
	 */
	public void createUpdateMessage(HttpServletRequest request, Document dom) {
		try {
			// A missing or non-numeric languageId makes new Short throw, which ends up as the
			// TaskException below.
			Short langId = new Short(request.getParameter("languageId"));

			boolean found = true;
			MessageSessionLocal msgLocal = MessageSessionUtil.getLocalHome().create();
			// Indices start at 0 and the loop stops at the first missing messageIdN; with
			// messageId0, messageId1 and messageId3 sent, only the first two are saved.
			for (int i = 0; found; i++) {
				String messageIdStr = request.getParameter("messageId" + i);
				found = messageIdStr != null;

				if (found) {
					Long messageId = new Long(messageIdStr);
					String value = request.getParameter("value" + i);
					// A missing or non-numeric providerN throws and skips every later index.
					Short provider = new Short(request.getParameter("provider" + i));

					// Updates when a translation already exists for this provider, message and
					// language, and creates one otherwise; a failed read counts as missing.
					boolean exists;
					try {
						exists = msgLocal.getMessage(provider, langId, messageId) != null;
					} catch (Exception e) {
						exists = false;
					}
					if (exists) {
						msgLocal.updateMessage(provider, messageId, langId, value);
					} else {
						msgLocal.createMessage(provider, messageId, langId, value);
					}
				}
			}

		} catch (Exception e) {
			throw new TaskException("Error updating/creating the message(s)", e);
		}
	}

	/**
	 * Inserts the translations of the requested messages for the given language in the XML.
	 * 
	 * @param request
	 * @param dom
	 */
	public void getMessageData(HttpServletRequest request, Document dom) {
		try {
			ArrayList<MessageIdentifier> msgs = new ArrayList<MessageIdentifier>();
			Short languageId = new Short(request.getParameter("languageId"));

			// Only keys beginning with provider are visited, each standing for one requested
			// message whatever its index, so unlike createUpdateMessage, gaps in the numbering do
			// not stop the scan.
			Filter<String> messageFilter = new Filter<String>() {
				@Override
				public boolean accept(String _objToCheck) {
					return _objToCheck.startsWith("provider");
				}
			};
			FilterIterator<String> fIterator = new FilterIterator<String>(
				request.getParameterMap().keySet().iterator(), messageFilter);
			// Messages are listed in the order the parameter map yields its keys.
			while (fIterator.hasNext()) {
				String providerKey = fIterator.next();
				// The key's trailing digits, e.g. "10" of "provider10", name its messageId.
				String uniqIdent = StringUtil.subString("[0-9]*$", providerKey);
				Short provider = new Short(request.getParameter(providerKey));
				// A messageId parameter must exist for each provider key; otherwise new Long
				// throws and the catch below reports failure.
				Long messageId = new Long(request.getParameter("messageId" + uniqIdent));

				msgs.add(new MessageIdentifier(provider, messageId));
			}

			MessageSessionLocal msgSes = MessageSessionUtil.getLocalHome().create();
			Element msgsElem = dom.createElement("messages");
			msgsElem.setAttribute("languageId", languageId.toString());

			for (MessageIdentifier msg : msgs) {
				Element msgListElem = dom.createElement("l");
				MessageTranslationData translation = null;

				try {
					translation = msgSes.getMessage(msg.getProvider(), languageId, msg.getMessageId());
				} catch (Exception e) {
					// A message with no readable translation still gets an element, with empty
					// text, so the output holds one entry per requested message.
					translation = new MessageTranslationData();
					translation.setProviderId(msg.getProvider());
					translation.setMessageId(msg.getMessageId());
					translation.setMessageText("");
				}

				msgListElem.setAttribute("messageId", translation.getMessageId().toString());
				msgListElem.setAttribute("provider", translation.getProviderId().toString());
				msgListElem.setAttribute("text", SpecialChars.processString(translation.getMessageText()));
				msgsElem.appendChild(msgListElem);
			}

			// The messages element is attached only after all entries are built, so on failure it
			// is absent and only the failed Message element appears.
			dom.getDocumentElement().appendChild(msgsElem);
		} catch (Exception e) {
			// Errors are reported in the document rather than thrown, so callers must look for a
			// Message element with action failed.
			Element message = dom.createElement("Message");
			message.setAttribute("action", "failed");
			dom.getDocumentElement().appendChild(message);
			e.printStackTrace();
		}

	}

	private String getMessagesQuery() {
		// Builds an OR of messageid/providerid pairs over messageData; for entries (5,1) and (7,1)
		// the result is ((messageid=5 and providerid=1) or (messageid=7 and providerid=1)), and
		// for an empty list just ().
		StringBuffer buffer = new StringBuffer("(");

		for (int i = 0; i < messageData.size(); i++) {
			if (i != 0) {
				buffer.append(" or ");
			}

			buffer.append("(messageid=" + messageData.get(i).getMessageId() + " and providerid="
				+ messageData.get(i).getProvider() + ")");
		}
		buffer.append(")");

		return buffer.toString();
	}

	/**
	 * @see tasks.DIFBusinessLogic#init()
	 */
	@Override
	public boolean init() {
		DIFRequest request = getContext().getDIFRequest();

		boolean found = true;
		// Numbering starts at 1 here, unlike the 0-based form parameters of createUpdateMessage,
		// and stops at the first missing message_idN.
		for (int i = 1; found; i++) {
			String messageIdStr = request.getStringAttribute(PARAMETER_MESSAGE_ID + i);
			found = messageIdStr != null;

			if (found) {
				Long messageId = new Long(messageIdStr);
				// A missing or non-numeric providerN or message_idN makes the constructor throw
				// out of init; label and type are stored as returned, possibly null.
				Short provider = new Short(request.getStringAttribute(PARAMETER_PROVIDER + i));
				String label = request.getStringAttribute(PARAMETER_LABEL + i);
				String type = request.getStringAttribute(PARAMETER_TYPE + i);

				messageData.add(new MessageData(messageId, provider, label, type));
			}
		}

		// Always returns true; an empty list is rejected by validator instead.
		return true;
	}

	/**
	 * @see tasks.DIFBusinessLogic#run()
	 */
	@Override
	public boolean run() {
		// Fields are appended before languages, so they come first under the document element;
		// addLanguageData also reads messageData through getMessagesQuery.
		addFieldData();
		addLanguageData();
		return true;
	}

	/**
	 * Updates the given messages for the given language.
	 * 
	 * @param request
	 * @param dom
	 */
	public void updateMessage(HttpServletRequest request, Document dom) {
		try {
			ArrayList<MessageIdentifier> msgs = new ArrayList<MessageIdentifier>();
			Short languageId = new Short(request.getParameter("languageId"));

			Filter<String> messageFilter = new Filter<String>() {
				@Override
				public boolean accept(String _objToCheck) {
					return _objToCheck.startsWith("provider");
				}
			};
			FilterIterator<String> fIterator = new FilterIterator<String>(
				request.getParameterMap().keySet().iterator(), messageFilter);
			while (fIterator.hasNext()) {
				String providerKey = fIterator.next();
				String uniqIdent = StringUtil.subString("[0-9]*$", providerKey);
				Short provider = new Short(request.getParameter(providerKey));
				Long messageId = new Long(request.getParameter("messageId" + uniqIdent));
				// When messageTextN is absent, null is passed on as the text.
				String text = request.getParameter("messageText" + uniqIdent);

				msgs.add(new MessageIdentifier(provider, messageId, text));
			}

			MessageSessionLocal msgSes = MessageSessionUtil.getLocalHome().create();

			for (MessageIdentifier msg : msgs) {
				MessageTranslationData translation = null;

				try {
					translation = msgSes.getMessage(msg.getProvider(), languageId, msg.getMessageId());
				} catch (Exception e) {
					translation = null;
				}

				// A null result and a failed read both count as missing, so the message is created
				// rather than updated.
				if (translation == null) {
					msgSes.createMessage(msg.getProvider(), msg.getMessageId(), languageId, msg.getText());
				} else {
					msgSes.updateMessage(msg.getProvider(), msg.getMessageId(), languageId, msg.getText());
				}
			}

			// success is written only after every message was saved; any exception skips it and
			// writes failed instead.
			Element message = dom.createElement("Message");
			message.setAttribute("action", "success");
			dom.getDocumentElement().appendChild(message);
		} catch (Exception e) {
			Element message = dom.createElement("Message");
			message.setAttribute("action", "failed");
			dom.getDocumentElement().appendChild(message);
			e.printStackTrace();
		}
	}

	/**
	 * @see tasks.DIFBusinessLogic#validator()
	 */
	@Override
	public void validator() throws TaskException {
		// Fails when init found no message_id1 attribute.
		if (messageData.isEmpty())
			throw new TaskException("No message to translate was specified.");
	}

}
