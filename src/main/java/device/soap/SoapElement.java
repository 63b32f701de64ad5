package device.soap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An element of a SOAP envelope: a name, its attributes in order, and its children. */
public class SoapElement {
    public String name;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<SoapElement> children = new ArrayList<>();

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void addChild(SoapElement child) {
        children.add(child);
    }
}
