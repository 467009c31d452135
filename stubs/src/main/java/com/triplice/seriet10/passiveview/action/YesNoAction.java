// Stand-in for the seriet10 callback of a yes/no question.
package com.triplice.seriet10.passiveview.action;

public interface YesNoAction {

    void yes();

    /** Answer "no"; does nothing unless overridden. */
    default void no() {
    }
}
