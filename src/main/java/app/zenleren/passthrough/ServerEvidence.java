package app.zenleren.passthrough;

import app.zenleren.passthrough.ServerEvidenceRoutine;
import app.zenleren.passthrough.Session;

public class ServerEvidence implements ServerEvidenceRoutine {

    public final Session controller;

    /**
     * Keeps the owning session; the reference is never reassigned.
     */
    public ServerEvidence(Session c){
        this.controller = c;
    }
}
