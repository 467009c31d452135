// Stand-in for the braretro vertical rule.
package br.gov.braretro.view.impl.widget.frame;

import com.performer.faces.PeWidget;

public class LinhaVertical extends PeWidget<String> {
}
