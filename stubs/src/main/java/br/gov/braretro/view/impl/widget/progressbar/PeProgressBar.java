// Stand-in for the braretro progress bar: a percentage.
package br.gov.braretro.view.impl.widget.progressbar;

import com.performer.faces.PeWidget;

public class PeProgressBar extends PeWidget<Integer> {

    private int percent;

    public PeProgressBar(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String describe() {
        return percent + "%";
    }
}
