package device.soap;

/** A SOAP document: the envelope's root element. */
public class SoapDocument {
    public SoapElement root;
}
