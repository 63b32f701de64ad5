package app.zenleren.passthrough;

import app.zenleren.passthrough.ClientEvidenceRoutine;
import app.zenleren.passthrough.Session;

/**
 * Holds the session it belongs to; the reference is fixed at construction.
 */
public class ClientEvidence implements ClientEvidenceRoutine {

    public final Session controller;

    public ClientEvidence(Session c){
        this.controller = c;
    }
}
