/*
 * Turns a DOM parse of an XML document into a lightweight tree of Node objects and offers lookups
 * over it. parse builds the DOM with namespaces on and external entities and DTD loading off.
 * convert then walks the DOM recursively, copying only element children and giving every node a
 * link to the same root. Only leaf elements get a text value, so text beside child elements is
 * dropped. The lookups compare names exactly and return the first match or null, except getValue,
 * which gives an empty string.
 */
package app.upnp.xml;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One element of a UPnP XML document (description, SCPD, SOAP body, event property set): its
 * name without prefix, text value, attributes and children. root is the top element of the
 * document; url is the address the document was fetched from (set on the root).
 */
public class Node {
    public String name;
    public String value = "";
    public final List<Node> children = new ArrayList<>();
    /**
     * A node built directly is its own root; convert points every descendant at the top node.
     */
    public Node root;
    /**
     * Never set by parse; callers fill it on the root.
     */
    public String url;

    public Node(String name) {
        this.name = name;
        this.root = this;
    }

    public static Node parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes getLocalName return the unprefixed name that convert uses, so
        // s:Envelope is stored as Envelope.
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return convert(factory.newDocumentBuilder().parse(in).getDocumentElement(), null);
    }

    public static Node parse(String xml) throws Exception {
        return parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
    }

    private static Node convert(Element element, Node root) {
        String local = element.getLocalName();
        // Without namespace information getLocalName is null, so the tag name, prefix included, is
        // used instead.
        Node node = new Node(local != null ? local : element.getTagName());
        // The top call passes null, which makes this node the root that all its descendants share.
        node.root = root != null ? root : node;
        NodeList list = element.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            // Text, comments and other non-element nodes are skipped here.
            if (list.item(i) instanceof Element) {
                node.children.add(convert((Element) list.item(i), node.root));
            }
        }
        // Only leaves get a value; getTextContent on a parent would join the text of all its
        // descendants.
        if (node.children.isEmpty()) {
            node.value = element.getTextContent().trim();
        }
        return node;
    }

    public boolean hasNodes() {
        return !children.isEmpty();
    }

    public Node getNode(int index) {
        // An index past the end gives null rather than throwing.
        return index < children.size() ? children.get(index) : null;
    }

    /** The first child of that name. */
    public Node getNode(String childName) {
        for (Node child : children) {
            if (child.name.equals(childName)) {
                return child;
            }
        }
        return null;
    }

    /** The value of the first child of that name, or "". */
    public String getValue(String childName) {
        Node child = getNode(childName);
        return child != null ? child.value : "";
    }

    /** The first element of that name in this subtree, this one included. */
    public Node findNode(String nodeName) {
        // Searches depth-first, parent before children, so the match along the earliest branch
        // wins.
        if (name.equals(nodeName)) {
            return this;
        }
        for (Node child : children) {
            Node found = child.findNode(nodeName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
