package com.quarerel.autotantan.model;

/**
 * Marks a home item that is an action, not a screen.
 */
public class ChackUpdate {
}
