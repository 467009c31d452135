// Stand-in for the braretro behaviour of views that put a widget at the right of the host frame's header.
package br.gov.braretro.presentation.api.behavior;

import com.performer.faces.PeWidget;

public interface HasHeaderRightWidget {

    PeWidget<?> getHeaderRightWidget();
}
