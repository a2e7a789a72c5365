/*
 * Runs one HTTP request through the DIF pipeline. It opens the session, security mapper and stage,
 * then runs the steps in order and records each in the DIFResponse as OK or ERROR. A checked step
 * that fails throws StepFailed, which skips every later step. A failure while opening is kept and
 * reported as the first step, so the answer still carries it. Afterwards, a redirection URL set on
 * the request takes precedence; otherwise the response's XML DOM is written to the HTTP output.
 */
package controller;

import controller.config.DIFConfiguration;
import controller.exceptions.DIFException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import model.ejb.session.StageDataSessionLocal;
import model.ejb.session.StageDataSessionUtil;

import tasks.DIFBusinessLogic;
import tasks.DIFContext;
import tasks.DIFRedirection;
import tasks.DIFRequest;
import tasks.DIFRequestConstants;
import tasks.DIFResponse;
import tasks.DIFRules;
import tasks.DIFSession;
import tasks.DIFSessionKeys;
import tasks.DIFUserInterface;
import tasks.TaskContext;
import tasks.modules.DIFModules;
import tasks.secure.SecurityMapper;
import tasks.taglibs.tagacess.ServiceDataUtil;

import util.reflection.ClassUtil;

/**
 * The controller servlet: runs one request through the DIF pipeline and answers the DIFResponse
 * XML, or the redirection the stage asked for. An error in a step is recorded in the answer.
 */
public class DIFController extends HttpServlet {

    /** Request parameter with the navigation callback ("C" or "S") of DIFSession.addCallback. */
    public static final String CALLBACK = "_CB_";

    /**
     * The factory class is passed by name to TransformerFactory.newInstance below, so the usual
     * lookup of a factory on the classpath is skipped.
     */
    private static final String JDK_TRANSFORMER = "com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl";

    private static final long serialVersionUID = 1L;

    /**
     * Thrown to stop the pipeline once a step has recorded its error.
     */
    private static class StepFailed extends Exception {
        private static final long serialVersionUID = 1L;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        // Created outside every try, so its redirection can still be read once the pipeline ends,
        // even after a failure.
        DIFRequest request = new DIFRequest(req);
        DIFResponse response;
        try {
            // These start as null so that a failure partway through opening leaves the later
            // objects null; DIFContext and DIFRules then get a null stage.
            DIFSession session = null;
            SecurityMapper mapper = null;
            StageDataSessionLocal stage = null;
            Exception beginError = null;
            try {
                session = new DIFSession(request);
                // The mapper is keyed by the HTTP session id and by the request's provider,
                // application and service; req.getSession() creates a session when there is none.
                mapper = SecurityMapper.getSecurityMapper(req.getSession().getId(), request.getProvider(),
                        request.getApplication(), request.getService(), new HashMap<String, String>());
                session.setSecurityMapper(mapper);
                request.setUserName(session.getValue(DIFSessionKeys.USER_NAME_PARAM));
                // Stage data comes from a new session object, initialised with the request's
                // coordinates, and the last two arguments are left null.
                stage = StageDataSessionUtil.getLocalHome().create();
                stage.initialize(request.getProvider(), request.getApplication(), request.getMedia(),
                        request.getService(), request.getStage(), null, null);
            } catch (Exception e) {
                // The error is kept rather than ending the request, so a response can still be
                // built and the failure written into it.
                beginError = e;
            }
            DIFContext context = new DIFContext(request, stage);
            // Boolean.valueOf gives false for a missing debug.mode setting; only "true", in any
            // letter case, turns it on.
            response = new DIFResponse(context,
                    Boolean.valueOf(DIFConfiguration.getConfig().getProperty("debug.mode")));
            try {
                // With a beginError this records an EXECUTION_BEGIN error and throws StepFailed,
                // so run never sees a null session or stage.
                step(response, DIFResponse.EXECUTION_BEGIN, beginError, context);
                run(request, response, context, session, mapper, new DIFRules(stage));
            } catch (StepFailed e) {
                // the failed step is in the answer
            } catch (Exception e) {
                // Any other exception from a step is written as an EXECUTION_END error; a
                // DIFException thrown while recording escapes to the outer catch instead.
                record(response, DIFResponse.EXECUTION_END, e, context);
            }
            // This is called whether the pipeline ended in success or failure, but only when the
            // mapper was obtained.
            if (mapper != null) {
                mapper.processFinished(true);
            }
        } catch (Exception e) {
            // Anything that escapes, such as a failure to build or write the response, ends the
            // request as HTTP 500 carrying the exception text and no XML.
            resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
            return;
        }
        DIFRedirection redirection = request.getRedirection();
        // A redirection set by any step takes precedence, and the XML answer is then never
        // written.
        if (redirection.getUrl() != null) {
            resp.sendRedirect(redirection.getUrl());
            return;
        }
        // the encoding that the response templates declare
        resp.setContentType("text/xml;charset=ISO-8859-1");
        try {
            // The JDK's own transformer: it writes the empty text nodes that DIFResponse makes of
            // null values, where the Xalan on the classpath fails on them.
            Transformer transformer = TransformerFactory.newInstance(JDK_TRANSFORMER, null).newTransformer();
            // The DOM is serialised straight to the servlet output stream, and any failure here
            // reaches the caller wrapped in an IOException.
            transformer.transform(new DOMSource(response.getXmlDom()), new StreamResult(resp.getOutputStream()));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * The pipeline's steps after the session is open, in their order.
     */
    private void run(DIFRequest request, DIFResponse response, DIFContext context, DIFSession session,
            SecurityMapper mapper, DIFRules rules) throws Exception {
        // Any value of the sign-out attribute resets the session, and this happens before the
        // login is handled, so a login in the same request starts from an empty session.
        if (request.getStringAttribute(DIFRequestConstants.SINGLE_SIGN_OUT) != null) {
            session.resetSession();
        }
        String login = request.getStringAttribute(DIFSessionKeys.USER_NAME_PARAM.getKey());
        if (login != null) {
            boolean valid = DIFModules.identityManager().user().isPasswordValid(login,
                    request.getStringAttribute(DIFSessionKeys.PASSWORD_PARAM.getKey()));
            // A wrong password records an AUTHENTICATE error and throws, so the next line stores
            // the user name only after the check passes.
            step(response, DIFResponse.AUTHENTICATE, valid ? null : new Exception("Invalid user or password"), context);
            session.putValue(DIFSessionKeys.USER_NAME_PARAM, login);
        }
        // The user name is read again because the session may have been reset or just logged in.
        request.setUserName(session.getValue(DIFSessionKeys.USER_NAME_PARAM));
        DIFUserInterface user = context.getDIFUser();
        if (user != null) {
            mapper.setUserDetails(user.getUserDetails());
        }
        // When the stage requires authentication and no user is known, this step stops the run. It
        // can be recorded twice if a login was also sent.
        if (rules.isHasAutenticate()) {
            step(response, DIFResponse.AUTHENTICATE, user == null ? new Exception("Sign-in required") : null, context);
        }
        // The callback comes from the _CB_ parameter and may be null.
        session.addCallback(request.getStringAttribute(CALLBACK), request.getService());
        TaskContext taskContext = context.getTaskContext();
        if (rules.isHasAuthorize()) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Every request attribute is copied as a string, giving the permission check the
            // request's full parameter map.
            for (Iterator<String> names = request.getAttributeNames(); names.hasNext();) {
                String name = names.next();
                params.put(name, request.getStringAttribute(name));
            }
            boolean allowed = ServiceDataUtil.hasUserPermition(taskContext, request.getProvider(),
                    request.getApplication(), request.getMedia(), request.getService(), request.getStage(),
                    context.getStage().getConfig(), params);
            step(response, DIFResponse.AUTHORIZE, allowed ? null : new Exception("Permission denied"), context);
        }
        if (rules.isHasLog()) {
            // The log record is created before LOG_BEGIN is written into the answer.
            context.getDIFLog().createLog(DIFResponse.STATUS_OK, request.getService());
            step(response, DIFResponse.LOG_BEGIN, null, context);
        }
        if (rules.isHasMessages()) {
            step(response, DIFResponse.MESSAGE, null, context);
        }
        String businessClass = context.getStage().getStageData().getBusinessClass();
        if (businessClass != null) {
            Exception error = null;
            try {
                // A business class that does not implement DIFBusinessLogic fails the cast, and
                // the catch below records that failure.
                DIFBusinessLogic bo = (DIFBusinessLogic) ClassUtil.createNewInstance(businessClass);
                bo.setContext(taskContext);
                // When init returns false, neither validator nor run is called.
                if (!bo.init()) {
                    error = new Exception(businessClass + ".init() failed");
                } else {
                    bo.validator();
                    if (!bo.run()) {
                        error = new Exception(businessClass + ".run() failed");
                    }
                }
            } catch (Exception e) {
                error = e;
            }
            // The business object's XML is added even after a failure, so the answer keeps
            // whatever it produced.
            response.xmlDomAddBO(taskContext.getXMLDocument());
            // This uses record rather than step, so a failing business object does not stop the
            // run. For example, run() returning false gives an EXECUTE_BUSINESS_LOGIC error, and
            // EXECUTION_END and PUBLISH_RESULTS still follow.
            record(response, DIFResponse.EXECUTE_BUSINESS_LOGIC, error, context);
        }
        step(response, DIFResponse.EXECUTION_END, null, context);
        if (rules.isHasPublishing()) {
            step(response, DIFResponse.PUBLISH_RESULTS, null, context);
        }
    }

    /**
     * Records a step as OK, or as ERROR with the error's class and message.
     */
    private static boolean record(DIFResponse response, int step, Exception error, DIFContext context)
            throws DIFException {
        if (error == null) {
            response.xmlDomAddResponse(step, DIFResponse.STATUS_OK, null, null, context);
        } else {
            // String.valueOf writes "null" when the exception has no message.
            response.xmlDomAddResponse(step, DIFResponse.STATUS_ERROR, error.getClass().getSimpleName(),
                    String.valueOf(error.getMessage()), context);
        }
        return error == null;
    }

    /**
     * Records a step; an error stops the run.
     */
    private static void step(DIFResponse response, int step, Exception error, DIFContext context)
            throws DIFException, StepFailed {
        if (!record(response, step, error, context)) {
            throw new StepFailed();
        }
    }
}
