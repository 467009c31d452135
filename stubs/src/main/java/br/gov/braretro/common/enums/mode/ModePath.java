// Stand-in for the braretro screen mode enum.
package br.gov.braretro.common.enums.mode;

public enum ModePath {
    EDIT
}
