/*
 * Drives CreateTranslation's handlers with plain HTTP requests and checks both the Output document
 * they fill and the stored messages read back through the message session. One test writes ten
 * messages in a single request and then reads them back with the same parameters; the other
 * creates a message that has no text yet and then updates it.
 */
package tasks.difadmin;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import model.ejb.session.MessageSessionLocal;
import model.ejb.session.MessageSessionUtil;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;

import tasks.HttpRequests;

/**
 * Reading and writing translations of many messages, and of one that has none yet.
 */
public class CreateTranslationTest {

    /**
     * A fresh Output document for each call, so XPath checks see only that call's results.
     */
    private static Document output() throws Exception {
        Document dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        dom.appendChild(dom.createElement("Output"));
        return dom;
    }

    /**
     * Builds languageId=2 plus ten numbered groups of provider, message id and text; for firstId
     * 5000 the tenth group is provider10=1, messageId10=5010 and textName10="texto 10".
     */
    private static String[] messages(long firstId, String textName) {
        List<String> params = new ArrayList<String>();
        params.add("languageId");
        params.add("2");
        for (int i = 1; i <= 10; i++) {
            params.add("provider" + i);
            params.add("1");
            params.add("messageId" + i);
            params.add("" + (firstId + i));
            params.add(textName + i);
            params.add("texto " + i);
        }
        return params.toArray(new String[0]);
    }

    @Test
    public void tenMessagesAreReadAndWritten() throws Exception {
        Document dom = output();
        // Writing all ten messages leaves one Message element with action "success" under Output.
        new CreateTranslation().updateMessage(HttpRequests.request("s", messages(5000, "messageText")), dom);
        assertEquals("success", XPathAPI.eval(dom, "/Output/Message/@action").str());
        MessageSessionLocal messages = MessageSessionUtil.getLocalHome().create();
        // (1, 2, 5010) matches provider 1, language 2 and the tenth id written above.
        assertEquals("texto 10", messages.getMessage((short) 1, (short) 2, 5010L).getMessageText());

        dom = output();
        // Reading with the same ids lists one l element per message, each with its messageId and
        // text.
        new CreateTranslation().getMessageData(HttpRequests.request("s", messages(5000, "messageText")), dom);
        assertEquals(10, XPathAPI.selectNodeList(dom, "/Output/messages/l").getLength());
        assertEquals("texto 10", XPathAPI.eval(dom, "/Output/messages/l[@messageId='5010']/@text").str());
    }

    @Test
    public void createUpdateMessageCreatesThenUpdates() throws Exception {
        CreateTranslation task = new CreateTranslation();
        // Suffix 0 names a single message; id 6001 has no text in language 1 yet, so this call
        // creates it.
        task.createUpdateMessage(HttpRequests.request("s", "languageId", "1", "messageId0", "6001", "provider0", "1",
                "value0", "nova"), output());
        MessageSessionLocal messages = MessageSessionUtil.getLocalHome().create();
        assertEquals("nova", messages.getMessage((short) 1, (short) 1, 6001L).getMessageText());
        // The same id again updates the stored text rather than adding a second message.
        task.createUpdateMessage(HttpRequests.request("s", "languageId", "1", "messageId0", "6001", "provider0", "1",
                "value0", "alterada"), output());
        assertEquals("alterada", messages.getMessage((short) 1, (short) 1, 6001L).getMessageText());
    }
}
