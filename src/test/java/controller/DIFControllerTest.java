/*
 * Sends end-to-end requests to the shared test server and checks the XML answers by XPath. Each
 * test uses its own client, and so its own HTTP session. The tests cover the pipeline steps, debug
 * output, sign-in, refusal and sign-out, session values and history, and redirection by a business
 * object. They also cover the application editor, translation and credential services. Server and
 * database are shared, so rows one test writes stay for the others.
 */
package controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import controller.history.History;

import java.net.HttpURLConnection;
import java.sql.Connection;
import java.util.HashMap;

import model.ejb.session.DIFDatabase;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;

import tasks.DIFBusinessLogic;
import tasks.DIFSessionKeys;
import tasks.secure.SecurityMapper;

/**
 * The pipeline through the controller servlet as the main class serves it.
 */
public class DIFControllerTest {

    /**
     * Names provider, application, media and stage 1; each request appends the service name and
     * its parameters.
     */
    private static final String STAGE = "providerId=1&applicationId=1&mediaId=1&stage=1&service=";

    /** A business object that asks for a redirection. */
    public static class Redirect extends DIFBusinessLogic {
        /**
         * Named by class in the stage row that sessionValueHistoryAndRedirection merges for
         * service redirecionar.
         */
        public boolean init() {
            return true;
        }

        public boolean run() {
            // Sets only the URL on the default redirector, which getRedirection returns when no
            // other redirection is set; the test expects a 302 to this URL.
            getContext().getDIFRequest().getDefaultRedirector().setUrl("http://localhost/fim");
            return true;
        }
    }

    /**
     * Evaluates the XPath as a string; a path that selects nothing gives "", which the tests use
     * to assert that a step never ran.
     */
    private static String at(Document doc, String xpath) throws Exception {
        return XPathAPI.eval(doc, xpath).str();
    }

    @Test
    public void pipelineInDebugAndExecutionMode() throws Exception {
        TestServer.Client client = new TestServer.Client();
        Document doc = client.xml(STAGE + "editarAplicacao&idApp=1&gravar=0");
        assertEquals("editarAplicacao", at(doc, "/Digitalis/Request/Params/Service"));
        assertEquals("1", at(doc, "/Digitalis/Request/Params/SrvParams/idApp"));
        // All five steps must report OK; the step name is the assertion message, so a failure
        // names the step.
        for (String step : new String[] {"BeginExecution", "GetMessages", "ExecBusinessLogic", "EndExecution", "PublishResults"}) {
            assertEquals(step, "OK", at(doc, "/Digitalis/Response/" + step + "/Status"));
        }
        assertEquals("Gravar", at(doc, "//Message[@id='2']/@text"));
        assertEquals("editarAplicacao.xsl", at(doc, "//PublishResults/View"));
        assertEquals("DIF Admin", at(doc, "//ExecBusinessLogic/Output/AppParams/L[@Key='titulo']/@Value"));

        // With debug mode off, the Request echo is expected to vanish while the output stays, here
        // in language 2; finally clears the property so later requests use the default mode.
        System.setProperty("debug.mode", "false");
        try {
            doc = client.xml(STAGE + "editarAplicacao&idApp=1&gravar=0&languageId=2");
        } finally {
            System.clearProperty("debug.mode");
        }
        assertEquals(0, XPathAPI.selectNodeList(doc, "/Digitalis/Request").getLength());
        assertEquals("DIF Admin", at(doc, "//ExecBusinessLogic/Output/AppParams/L[@Key='titulo']/@Value"));

        // An unknown service fails at BeginExecution, and the empty EndExecution status shows the
        // later steps did not run.
        doc = client.xml(STAGE + "naoExiste");
        assertEquals("ERROR", at(doc, "//BeginExecution/Status"));
        assertEquals("", at(doc, "//EndExecution/Status"));
    }

    @Test
    public void signInRefusalAndSignOut() throws Exception {
        TestServer.Client client = new TestServer.Client();
        // A wrong password fails Authenticate, and the business logic never runs.
        Document doc = client.xml(STAGE + "createTranslation&message_id1=1&provider1=1&_US_=admin&_PW_=errada");
        assertEquals("ERROR", at(doc, "//Authenticate/Status"));
        assertEquals("Invalid user or password", at(doc, "//Authenticate/Error/Description"));
        assertEquals("", at(doc, "//ExecBusinessLogic/Status"));

        // Same client, no credentials: the failed attempt left no signed-in user.
        doc = client.xml(STAGE + "createTranslation&message_id1=1&provider1=1");
        assertEquals("Sign-in required", at(doc, "//Authenticate/Error/Description"));

        doc = client.xml(STAGE + "createTranslation&message_id1=1&provider1=1&_US_=admin&_PW_=admin");
        assertEquals("OK", at(doc, "//Authenticate/Status"));
        // The password is not echoed back, matching getAttributeNames, which hides the underscored
        // parameters.
        assertEquals("", at(doc, "/Digitalis/Request/Params/SrvParams/_PW_"));
        // The session keeps the user, so the next request without credentials runs as admin and
        // writes its log.
        doc = client.xml(STAGE + "createTranslation&message_id1=1&provider1=1");
        assertEquals("admin", at(doc, "/Digitalis/Request/Params/User"));
        assertEquals("OK", at(doc, "//ExecBusinessLogic/Status"));
        assertEquals("OK", at(doc, "//Log/Status"));

        // doSingleSignOn=1 is expected to end the sign-in, so the next check asks for it again.
        doc = client.xml(STAGE + "createTranslation&message_id1=1&provider1=1&doSingleSignOn=1");
        assertEquals("Sign-in required", at(doc, "//Authenticate/Error/Description"));
    }

    @Test
    public void sessionValueHistoryAndRedirection() throws Exception {
        TestServer.Client client = new TestServer.Client();
        // Signs in as joao with _CB_=C on the first call; the second call relies on the session
        // alone.
        client.get(STAGE + "editarAplicacao&idApp=1&gravar=0&_CB_=C&_US_=joao&_PW_=joao");
        client.get(STAGE + "listaCredenciais&_CB_=C");
        String cookie = client.cookie("JSESSIONID");
        // The key SecurityMapper uses is the cookie value before its first dot: for "abc.x" it is
        // "abc".
        SecurityMapper mapper = SecurityMapper.getSecurityMapper(cookie.substring(0, cookie.indexOf('.')),
                (short) 1, (short) 1, "listaCredenciais", new HashMap<String, String>());
        assertEquals("joao", mapper.retreave(DIFSessionKeys.USER_NAME_PARAM.getKey()));
        History history = (History) mapper.retreave(DIFSessionKeys.HISTORY_KEY.getKey());
        // History lists the services in the order this session called them.
        assertEquals("[editarAplicacao, listaCredenciais]", history.getServices().toString());

        try (Connection con = DIFDatabase.getConnection()) {
            // MERGE on stage_id 900 inserts or replaces the row, so the test can run again on the
            // same database.
            con.createStatement().execute("MERGE INTO stage (stage_id, providerid, applicationid, mediaid, serviceid, stage,"
                    + " business_class) KEY (stage_id) VALUES (900, 1, 1, 1, 'redirecionar', 1, '" + Redirect.class.getName() + "')");
        }
        client.get(STAGE + "redirecionar");
        // The client does not follow redirects, so status and Location come straight from the
        // response.
        assertEquals(HttpURLConnection.HTTP_MOVED_TEMP, client.status);
        assertEquals("http://localhost/fim", client.location);
    }

    @Test
    public void editarAplicacaoSavesAndNeedsIdApp() throws Exception {
        TestServer.Client client = new TestServer.Client();
        // gravar=1 with a k_new1/v_new1 pair stores parameter cor=azul for application 1.
        Document doc = client.xml(STAGE + "editarAplicacao&idApp=1&gravar=1&k_new1=cor&v_new1=azul");
        assertEquals("azul", at(doc, "//AppParams/L[@Key='cor']/@Value"));
        // Three new pairs: vazio has an empty value and is not stored, v_new2 decodes from a%2Cb
        // to a,b, and fim keeps ultimo.
        doc = client.xml(STAGE + "editarAplicacao&idApp=1&gravar=1&k_new1=vazio&v_new1=&k_new2=lista&v_new2=a%2Cb&k_new3=fim&v_new3=ultimo");
        assertEquals("a,b ultimo", at(doc, "//L[@Key='lista']/@Value") + " " + at(doc, "//L[@Key='fim']/@Value"));
        assertEquals(0, XPathAPI.selectNodeList(doc, "//L[@Key='vazio']").getLength());
        // Without gravar the run still succeeds but stores nothing.
        doc = client.xml(STAGE + "editarAplicacao&idApp=1&k_new1=semGravar&v_new1=x");
        assertEquals("OK", at(doc, "//ExecBusinessLogic/Status"));
        assertEquals(0, XPathAPI.selectNodeList(doc, "//L[@Key='semGravar']").getLength());
        // Application 99 and a missing idApp both fail the business logic; with no idApp, no
        // AppParams are output.
        doc = client.xml(STAGE + "editarAplicacao&idApp=99&gravar=1&k_new1=cor&v_new1=azul");
        assertEquals("ERROR", at(doc, "//ExecBusinessLogic/Status"));
        doc = client.xml(STAGE + "editarAplicacao&gravar=1");
        assertEquals("ERROR", at(doc, "//ExecBusinessLogic/Status"));
        assertEquals(0, XPathAPI.selectNodeList(doc, "//AppParams").getLength());
    }

    @Test
    public void createTranslationListsFieldsAndLanguages() throws Exception {
        TestServer.Client client = new TestServer.Client();
        String signIn = "&_US_=admin&_PW_=admin";
        // With languageId=2 the output marks language 2 as selected and lists each language, with
        // a flag saying whether the message has a translation.
        Document doc = client.xml(STAGE + "createTranslation&languageId=2&message_id1=1&provider1=1&label1=Titulo&type1=text" + signIn);
        assertEquals("Application parameters", at(doc, "//Output/fields/fields[@messageid='1']/@value"));
        assertEquals("2", at(doc, "//Output/languages/@langSelected"));
        assertEquals("English", at(doc, "//languages/l[@name='en']/@description"));
        assertEquals("true", at(doc, "//languages/l[@name='pt']/@hasTranslation"));
        // The session from the earlier sign-in lets this call reach the business logic, which
        // rejects the missing message.
        doc = client.xml(STAGE + "createTranslation");
        assertEquals("No message to translate was specified.", at(doc, "//ExecBusinessLogic/Error/Description"));
    }

    @Test
    public void listaCredenciaisAndPermission() throws Exception {
        TestServer.Client client = new TestServer.Client();
        // As admin, a user credential listing for user 1 passes authorisation and echoes the
        // tipoCredencial task attribute.
        Document doc = client.xml(STAGE + "listaCredenciais&tipoCredencial=U&idUtilizador=1&groupBaseID=2&_US_=admin&_PW_=admin");
        assertEquals("OK", at(doc, "//Authorise/Status"));
        assertEquals("1 2", at(doc, "//Output/Mensagens/@TituloPag") + " " + at(doc, "//Output/Mensagens/@TituloTipo"));
        assertEquals("U", at(doc, "//TaskAtributes/L[@attributeID='tipoCredencial']/@attributeValue"));
        assertEquals("createTranslation", at(doc, "//Credenciais/L[@serviceConfigurationId='2']/@serviceId"));
        doc = client.xml(STAGE + "listaCredenciais&tipoCredencial=G&group_id=1");
        // A group listing gives CREDGRU as the page title instead of the numbers that the user
        // listing shows.
        assertEquals("CREDGRU", at(doc, "//Output/Mensagens/@TituloPag"));
        doc = client.xml(STAGE + "listaCredenciais");
        // With no credential type the listing fails.
        assertEquals("ERROR", at(doc, "//ExecBusinessLogic/Status"));

        TestServer.Client joao = new TestServer.Client();
        // A second client is a separate session, signed in as joao.
        doc = joao.xml(STAGE + "createTranslation&message_id1=1&provider1=1&_US_=joao&_PW_=joao");
        assertEquals("OK", at(doc, "//Authenticate/Status"));
        // joao authenticates but is refused createTranslation, so no Output appears; the same
        // session can still list group credentials.
        assertEquals("Permission denied", at(doc, "//Authorise/Error/Description"));
        assertNull(XPathAPI.selectSingleNode(doc, "//Output"));
        assertTrue(joao.get(STAGE + "listaCredenciais&tipoCredencial=G&group_id=1").contains("CREDGRU"));
    }
}
