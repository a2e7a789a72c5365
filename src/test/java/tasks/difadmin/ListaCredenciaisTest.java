/*
 * Runs the ListaCredenciais task for user 1, signed in as admin, and checks the credentials it
 * writes to the context's XML document by service configuration id, along with the
 * credencialCounter task attribute.
 */
package tasks.difadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;

import tasks.HttpRequests;
import tasks.TaskContext;

/**
 * The credentials of a user: the user's own, its groups' and their parents'.
 */
public class ListaCredenciaisTest {

    @Test
    public void listsCredentialsOfUserGroupsAndParents() throws Exception {
        // These parameters go into the stage 1 request next to the provider, application, media
        // and service that taskContext adds.
        TaskContext context = HttpRequests.taskContext("listaCredenciais", "admin", "tipoCredencial", "U",
                "idUtilizador", "1", "groupBaseID", "2");
        ListaCredenciais task = new ListaCredenciais();
        task.setContext(context);
        // init has to succeed before run is called; both report success by returning true.
        assertTrue(task.init());
        assertTrue(task.run());
        Document dom = context.getXMLDocument();
        assertEquals("createTranslation", XPathAPI.eval(dom, "//Credenciais/L[@serviceConfigurationId='2']/@serviceId").str());
        assertEquals("listaCredenciais", XPathAPI.eval(dom, "//Credenciais/L[@serviceConfigurationId='3']/@serviceId").str());
        // The counter reads 2, the same as the number of configurations checked above.
        assertEquals("2", XPathAPI.eval(dom, "//TaskAtributes/L[@attributeID='credencialCounter']/@attributeValue").str());
    }
}
