// Stand-in for the e-SUS extension point of a menu entry.
package br.gov.bradebex.esus.extension.interfaces;

public interface MenuOption {

    String getName();
}
