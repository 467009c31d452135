// Stand-in for the widget toolkit's widget marker interface (com.performer).
package com.performer.faces.core;

public interface IPeWidget {
}
