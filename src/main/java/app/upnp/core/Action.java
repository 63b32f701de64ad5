/*
 * Builds and sends a SOAP request for one UPnP action and reads the reply back into the same
 * Argument objects. Callers set in values with setArgumentValue, call postControlAction, then read
 * out values with getArgumentValue; status and errorCode describe the last post. Arguments are
 * looked up by exact name. A name the action does not have is ignored on set and reads as an empty
 * string.
 */
package app.upnp.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.log.upload.ZenlerenLog;
import app.upnp.xml.Node;

/**
 * One action of a UPnP service: its arguments and the SOAP POST that invokes it. After a
 * successful post the out arguments hold the values of the response.
 */
public class Action {
    public final String name;
    public final Service service;
    public final List<Argument> arguments = new ArrayList<>();
    /** HTTP status of the last post, -1 when no answer came. */
    public int status = -1;
    /** The errorCode of the last SOAP fault, 0 when there was none. */
    public int errorCode;

    public Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public Argument getArgument(String argumentName) {
        for (Argument argument : arguments) {
            if (argument.name.equals(argumentName)) {
                return argument;
            }
        }
        return null;
    }

    public void setArgumentValue(String argumentName, String value) {
        Argument argument = getArgument(argumentName);
        if (argument != null) {
            argument.setValue(value);
        }
    }

    public void setArgumentValue(String argumentName, int value) {
        setArgumentValue(argumentName, String.valueOf(value));
    }

    public String getArgumentValue(String argumentName) {
        Argument argument = getArgument(argumentName);
        return argument != null ? argument.getValue() : "";
    }

    /**
     * Posts the action to the service's control URL; true for an HTTP 200 answer, whose out values
     * are then stored. The control point's name is logged with it.
     */
    public boolean postControlAction(String controlPoint) {
        // The envelope is built by hand: the action element is namespaced with the service type,
        // and every in argument becomes a child element, in list order.
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        body.append("<u:").append(name).append(" xmlns:u=\"").append(service.serviceType).append("\">");
        for (Argument argument : arguments) {
            if (argument.isIn()) {
                // Values are escaped, so text such as "a<b" is sent as "a&lt;b".
                body.append('<').append(argument.name).append('>').append(escape(argument.getValue()))
                        .append("</").append(argument.name).append('>');
            }
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        // Reset before each post so that an old fault code does not survive a later success.
        errorCode = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(service.controlUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            // The SOAPACTION header has the form "serviceType#actionName" in double quotes.
            connection.setRequestProperty("SOAPACTION", "\"" + service.serviceType + "#" + name + "\"");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            status = connection.getResponseCode();
            // Answers of 400 and above carry their body, usually a SOAP fault, on the error
            // stream.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            Node envelope = in != null ? Node.parse(new java.io.ByteArrayInputStream(readAll(in))) : null;
            if (status != 200) {
                Node code = envelope != null ? envelope.findNode("errorCode") : null;
                // An errorCode in the fault body wins, and without one the HTTP status is stored.
                // A 500 carrying errorCode 701 gives 701; a bare 404 gives 404.
                errorCode = code != null ? Integer.parseInt(code.value.trim()) : status;
                ZenlerenLog.warn("UpnpAction", controlPoint + " " + name + " failed: " + status + " error " + errorCode);
                return false;
            }
            Node response = envelope != null ? envelope.findNode(name + "Response") : null;
            if (response != null) {
                // Each child of the response element is matched to an argument by name, and
                // children that name no argument are skipped.
                for (Node value : response.children) {
                    Argument argument = getArgument(value.name);
                    if (argument != null) {
                        argument.setValue(value.value);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // -1 marks a post that failed before or while its answer was read, including a parse
            // failure.
            status = -1;
            ZenlerenLog.error("UpnpAction", e);
            return false;
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads until a read returns no bytes, then closes the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    static String escape(String text) {
        // The ampersand is replaced first. Done later, it would turn the "&lt;" just produced into
        // "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String toString() {
        return name;
    }
}
