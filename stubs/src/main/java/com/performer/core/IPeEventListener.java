// Stand-in for the widget toolkit's event listener (com.performer).
package com.performer.core;

@FunctionalInterface
public interface IPeEventListener {

    void handleEvent(PeEventObject event);
}
