package com.quarerel.autotantan.model;

/**
 * The event that is posted on EventBus for the main screen.
 */
public class MainMessage {
    private final String message;

    public MainMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "MainMessage{" + message + "}";
    }
}
