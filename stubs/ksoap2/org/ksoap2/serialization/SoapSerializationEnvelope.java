/*
 * Stand-in for ksoap2's SoapSerializationEnvelope (see org.ksoap2.SoapEnvelope): writes the
 * request as a SOAP 1.1 envelope and reads the first result out of the reply's body.
 */
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Writes the request's properties in the call's namespace, as .NET services read them. */
    public boolean dotNet;
    private SoapObject request;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject request) {
        this.request = request;
    }

    public Object getResponse() throws IOException {
        if (response == null) throw new IOException("No response");
        return response;
    }

    /** The request as the envelope's XML text. */
    public String write() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        xml.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
        xml.append("<").append(request.name).append(" xmlns=\"").append(request.namespace).append("\">");
        for (java.util.Map.Entry<String, Object> p : request.properties.entrySet()) {
            xml.append("<").append(p.getKey()).append(dotNet ? ">" : " xmlns=\"\">")
                    .append(escape(String.valueOf(p.getValue()))).append("</").append(p.getKey()).append(">");
        }
        xml.append("</").append(request.name).append("></soap:Body></soap:Envelope>");
        return xml.toString();
    }

    /** Reads a reply envelope; a SOAP fault throws. */
    public void parse(byte[] reply) throws IOException {
        Document doc;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
        } catch (Exception e) {
            throw new IOException("Bad SOAP reply", e);
        }
        Element body = (Element) doc.getElementsByTagNameNS(ENV, "Body").item(0);
        if (body == null) throw new IOException("No SOAP body");
        Element call = firstElement(body);
        if (call == null) throw new IOException("Empty SOAP body");
        if ("Fault".equals(call.getLocalName())) throw new IOException("SOAP fault: " + call.getTextContent());
        Element result = firstElement(call);
        response = result == null ? null : result.getTextContent();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
