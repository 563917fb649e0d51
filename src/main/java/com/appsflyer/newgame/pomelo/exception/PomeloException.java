package com.appsflyer.newgame.pomelo.exception;

/** A message that the protocol cannot decode. */
public class PomeloException extends Exception {

    /**
     * A checked exception, so callers must catch it or declare it.
     */
    public PomeloException(String message) {
        super(message);
    }
}
