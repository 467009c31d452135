// Stand-in for the seriet10 adapter of an "OK" action; the report views only pass it along.
package com.triplice.seriet10.passiveview.action.adapter;

public class OkActionAdapter {
}
