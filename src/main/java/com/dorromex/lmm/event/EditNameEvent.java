/*
 * Immutable event holding one value: the new name, set once in the constructor and read by the
 * receiver.
 */
package com.dorromex.lmm.event;

/**
 * Carries the name the user has just saved on the edit-name screen.
 */
public class EditNameEvent {
    private String newName;

    public EditNameEvent(String newName) {
        this.newName = newName;
    }

    public String getNewName() {
        return newName;
    }
}
