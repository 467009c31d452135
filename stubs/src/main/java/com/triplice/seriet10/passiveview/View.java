// Stand-in for the seriet10 passive-view marker interface of views.
package com.triplice.seriet10.passiveview;

public interface View {
}
