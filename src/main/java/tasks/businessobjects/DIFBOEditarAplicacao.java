/*
 * Saves key/value parameters for one application, then lists that application's parameters into
 * the output XML. init reads provider, idApp and gravar from the request and packs every non-empty
 * k_ parameter with its v_ partner into three comma-terminated strings kept in fields, and run
 * must follow it. When gravar is nonzero, run unpacks those strings and creates each complete pair
 * through the parameter session bean. Whether or not anything was saved, it then appends one L row
 * per parameter of the application's parameter group under a new AppParams element.
 */
package tasks.businessobjects;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ListIterator;

import model.ejb.session.ParameterSessionLocal;
import model.ejb.session.ParameterSessionUtil;
import model.ejb.session.ProgramApplicationSessionLocal;
import model.ejb.session.ProgramApplicationSessionUtil;
import model.interfaces.ApplicationData;
import model.interfaces.ParameterData;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import tasks.DIFBusinessLogic;
import tasks.DIFRequest;
import tasks.DIFTrace;

import util.Filter;
import util.collection.FilterIterator;


public class DIFBOEditarAplicacao extends DIFBusinessLogic {
    /**
     * Application id taken from the idApp request value; checkParams makes it mandatory.
     */
    private Short aplicacao;
    private short gravar;
    /**
     * The ids, key and value fields hold the URL-encoded comma-terminated lists built by init, and
     * entry i of each list belongs to the same request pair.
     */
    private String ids;
    private String key;
    private Short parameter;
    private Short provider;
    private Short media;
    private String value;

    /**
     * Decides init's result: only a missing application id fails, and that case is traced. Zero
     * key/value pairs still pass.
     */
    private boolean checkParams() {
        boolean retorno;
        if (getAplicacao() == null) {
            retorno = false;
            DIFTrace dt = getContext().getDIFTrace();
            dt.doTrace("....'application' is mandatory");
        } else
            retorno = true;
        return retorno;
    }

    public Short getAplicacao() {
        return aplicacao;
    }

    /**
     * Looks up the application by provider and id to learn its parameter group, then writes Id
     * (the parameter's group id), Key and Value for each parameter of that group. Rows are
     * attached to the node found at /Output/AppParams, so the document element must be named
     * Output. Any failure is printed and swallowed, leaving whatever rows were already added.
     */
    private void GetApplicationParams(Document dom, Element root) {
        try {
            Element out = dom.createElement("AppParams");

            Node n = null;
            root.appendChild(out);

            ProgramApplicationSessionLocal apls = ProgramApplicationSessionUtil.getLocalHome()
                    .create();
            ParameterSessionLocal pdl = ParameterSessionUtil.getLocalHome()
                    .create();

            ApplicationData applicationData = apls.getApplication(
                    getProvider(), getAplicacao());

            ArrayList<ParameterData> al = pdl.getAllParameters(applicationData
                    .getParameterGroupId());
            ListIterator<ParameterData> li = al.listIterator();
            ParameterData pd = null;

            while (li.hasNext()) {
                pd = li.next();
                n = XPathAPI.selectSingleNode(dom, "/Output/AppParams");

                Document d = n.getOwnerDocument();
                out = d.createElement("L");
                n.appendChild(out);

                // Concatenating with an empty string turns the values into text, so a null key
                // becomes "null".
                out.setAttribute("Id", "" + pd.getParameterGroupId());
                out.setAttribute("Key", "" + pd.getKey());
                out.setAttribute("Value", pd.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public short getGravar() {
        return gravar;
    }

    public String getIds() {
        return ids;
    }

    public String getKey() {
        return key;
    }

    public Short getParameter() {
        return parameter;
    }

    public Short getProvider() {
        return provider;
    }

    public Short getMedia() {
        return media;
    }

    public String getValue() {
        return value;
    }


    /**
     * Builds three parallel comma-terminated lists from each non-empty k_<id> parameter and its
     * v_<id> partner, keys and values URL-encoded so a comma stays inside its row. Example: k_5=a,
     * v_5=x and k_new1=b, v_new1=y give keys "a,b,", values "x,y," and ids "5,-1,". Without the
     * gravar field nothing is saved.
     */
    public boolean init() {
        // Stays false if reading the request or URL-encoding throws.
        boolean retorno = false;
        try {
            DIFRequest dr = getContext().getDIFRequest();
            setProvider(dr.getShortAttribute("provider"));
            setAplicacao(dr.getShortAttribute("idApp"));
            Short gravarParam = dr.getShortAttribute("gravar");
            // A missing gravar value becomes 0, which run treats as a request that only lists
            // parameters.
            setGravar(gravarParam == null ? 0 : gravarParam);
            StringBuffer aKeys = new StringBuffer();
            StringBuffer aVals = new StringBuffer();
            StringBuffer aIds = new StringBuffer();

            // Accepts the "k_<id>" parameters that carry a key
            Filter<String> f = new Filter<String>() {
                public boolean accept(String paramName) {
                    boolean retorno = paramName.startsWith("k_");
                    if (retorno) {
                        String key = dr.getStringAttribute(paramName);
                        retorno = (key != null && !key.equals(""));
                    }
                    return (retorno);
                }
            };
            FilterIterator<String> iterator = new FilterIterator<String>(
                    dr.getAttributeNames(), f);
            String head;
            while (iterator.hasNext()) {
                head = iterator.next();
                aKeys.append(URLEncoder.encode(dr.getStringAttribute(head), "UTF-8"));
                aKeys.append(',');
                // The text after k_ is the row id. Any tail containing new anywhere, such as
                // xnew2, is recorded as -1.
                String tail = head.substring(2);
                aVals.append(URLEncoder.encode(String.valueOf(dr.getStringAttribute("v_" + tail)), "UTF-8"));
                aVals.append(',');
                if (tail.indexOf("new") == -1)
                    aIds.append(tail);
                else
                    aIds.append("-1");
                aIds.append(',');
            }
            setKey(aKeys.toString());
            setValue(aVals.toString());
            setIds(aIds.toString());
            // Reached only when no step above threw; the outcome then depends solely on idApp.
            retorno = checkParams();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return (retorno);
    }


    /**
     * Returns false when fetching the document or saving throws, because writeApplicationParams
     * rethrows. Listing errors are swallowed inside GetApplicationParams, so an incomplete listing
     * still returns true.
     */
    public boolean run() {
        try {

            Document dom = getContext().getXMLDocument();
            Element root = dom.getDocumentElement();
            if (getGravar() == 0) {
                DIFTrace dt = getContext().getDIFTrace();
                dt.doTrace("....Nothing to do here. No submit to save data");
            } else {
                // If saving throws, the listing below is skipped and run returns false.
                writeApplicationParams();
            }
            GetApplicationParams(dom, root);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void setAplicacao(Short aplicacao) {
        this.aplicacao = aplicacao;
    }

    public void setGravar(short gravar) {
        this.gravar = gravar;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParameter(Short parameter) {
        this.parameter = parameter;
    }

    public void setProvider(Short provider) {
        this.provider = provider;
    }

    public void setMedia(Short media) {
        this.media = media;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Index i of the three split arrays describes one pair. The trailing comma yields a final
     * empty entry: "a,b," splits into a, b and an empty string, and that last entry fails the
     * blank check. Pairs whose decoded key or value is empty or whitespace are not stored.
     */
    private void writeApplicationParams() throws Exception {

        try {
            ParameterSessionLocal pdl = ParameterSessionUtil.getLocalHome()
                    .create();

            // The three lists stay aligned: an empty value is kept as an empty entry. A missing v_
            // value appends "null".
            String[] ks = getKey().split(",", -1);
            String[] vs = getValue().split(",", -1);
            String[] ids = getIds().split(",", -1);

            String myKeyToken = null;
            String myValueToken = null;
            String myKeyIds = null;

            for (int i = 0; i < ks.length; i++) {
                // Decoding reverses init's URL encoding, so a comma inside a key or value is
                // restored here.
                myKeyToken = URLDecoder.decode(ks[i], "UTF-8");
                myValueToken = URLDecoder.decode(vs[i], "UTF-8");
                myKeyIds = ids[i];

                if (myKeyToken != null && myValueToken != null
                        && myKeyToken.trim().length() != 0
                        && myValueToken.trim().length() != 0) {

                    pdl.createParameterToApplication(getProvider(),
                            getAplicacao(), myKeyToken, myValueToken);
                }
            }

        } catch (Exception e) {
            // Printed and rethrown so that run's catch turns it into a false result.
            e.printStackTrace();
            throw e;
        }
    }
}
