// Stand-in for the braretro CSS horizontal rule.
package br.gov.braretro.view.impl.widget.frame.css;

import com.performer.faces.PeWidget;

public class CssHorizontalLine extends PeWidget<String> {
}
