// Stand-in for the braretro behaviour of views that bring a footer (buttons) for the host frame.
package br.gov.braretro.presentation.api.behavior;

import com.triplice.seriet10.passiveview.View;

public interface HasFooterWidget {

    /** Usually a BaseFooterWigdet wrapping the button panel. */
    View getFooterWidget();
}
