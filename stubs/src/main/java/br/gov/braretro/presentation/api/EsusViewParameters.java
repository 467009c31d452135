// Stand-in for the braretro base of view parameters (also usable as-is when a view needs none).
package br.gov.braretro.presentation.api;

public class EsusViewParameters {
}
