/*
 * Collapsible section with a clickable header and a body widget that is shown or hidden as a unit.
 * The constructor builds the header (title label, optional close icon, arrow icon) and a separator
 * line, and starts closed. setContent attaches the body hidden, and open and close keep four
 * things in step: body visibility, arrow image, separator visibility and border skin. The status
 * field doubles as the open/closed flag read by slotOnClickToggle.
 */
package br.gov.alnovex.report.select.relatoriofichas;

import br.gov.braretro.common.enums.style.EsusImage;
import br.gov.braretro.view.impl.widget.frame.css.CssHorizontalLine;
import br.gov.bradebex.esus.fonte.Fonte;

import com.performer.core.IPeEventListener;
import com.performer.core.PeDelegate;
import com.performer.core.PeEventObject;
import com.performer.faces.PeComposite;
import com.performer.faces.PeImage;
import com.performer.faces.PeLabel;
import com.performer.faces.PeWidget;
import com.performer.faces.layouts.PeHorizontalData;
import com.performer.faces.layouts.PeVerticalData;
import com.performer.faces.panels.PeHorizontalPanel;
import com.performer.faces.panels.PeVerticalPanel;
import com.performer.faces.structs.PeHorizontalAlignment;
import com.performer.faces.structs.PeVerticalAlignment;
import com.performer.faces.structs.PeVisibility;

public class ReportCssAccordionPanel extends PeVerticalPanel {

	/**
	 * Skin names applied through setSkinFromCss to style the border for each state.
	 */
	private static final String RELATORIO_ACCORDION_BORDER_OPENED = "relatorio_accordion_opened";
	private static final String RELATORIO_ACCORDION_BORDER_CLOSED = "relatorio_accordion_closed";

	private PeImage imgSeta;
	private PeImage imgClose;
	private CssHorizontalLine linhaHorizontal;

	/**
	 * Current arrow image; ARROW_REPORT_DOWN means closed and ARROW_REPORT_UP means open.
	 */
	private EsusImage status;

	/**
	 * Body widget; it is null until setContent, so open, close and the toggle throw
	 * NullPointerException if called earlier.
	 */
	private PeWidget<?> widget;

	public ReportCssAccordionPanel(String titulo, IPeEventListener closeEvent) {
		super(getDefaultAttributtes());
		// Starts in the closed style, matching the hidden line and the down arrow set in
		// createHeaderPanel.
		setSkinFromCss(RELATORIO_ACCORDION_BORDER_CLOSED);

		add(createHeaderPanel(titulo, closeEvent), new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.TOP));
		add((linhaHorizontal = new CssHorizontalLine()), new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL));

		linhaHorizontal.setVisibility(PeVisibility.EXCLUDED);
	}
	
	/**
	 * Passes a null listener, so no close icon is created and imgClose stays null.
	 */
	public ReportCssAccordionPanel(String titulo) {
		this(titulo, null);
	}

	private PeHorizontalPanel createHeaderPanel(String titulo, IPeEventListener closeEvent) {

		PeHorizontalPanel.Attributes attributes = new PeHorizontalPanel.Attributes();
		attributes.setMargin(new int[] { 0, 20, 0, 20 });

		PeHorizontalPanel panel = new PeHorizontalPanel(attributes);
		panel.setBackgroundColor("#FFFFFF");
		panel.setHeight(60);

		PeHorizontalData data = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		data.grabWidth = 1d;

		PeHorizontalPanel lablesPanel = new PeHorizontalPanel();

		PeHorizontalData horizontalData = new PeHorizontalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.MIDDLE);
		horizontalData.grabWidth = 1d;

		lablesPanel.add(new PeLabel(titulo, Fonte.LATO_14_777777), horizontalData);
		// Clicks on the title area and on the arrow both reach slotOnClickToggle, so either one
		// opens or closes the section.
		lablesPanel.addEventListener(PeComposite.CLICK, new PeDelegate(this, "slotOnClickToggle"));
		panel.add(lablesPanel, data);

		// The close icon forwards clicks only to the caller's listener; this class does not hide
		// or remove itself on close.
		if (closeEvent != null) {
			PeImage.Attributes attrs = new PeImage.Attributes();
			attrs.setImage(EsusImage.CLOSE.getPath());
			attrs.setImageState(PeImage.ImageState.NORMAL);
			attrs.addEventListener(PeComposite.CLICK, closeEvent);
			// Aliases include the title, so several accordions on one screen get distinguishable
			// buttons when their titles differ.
			attrs.setAlias("BotaoFecharAccordion." + titulo);
			imgClose = new PeImage(attrs);
			PeHorizontalData data1 = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.MIDDLE);
			panel.add(imgClose, data1);
		}

		PeImage.Attributes attrs = new PeImage.Attributes();
		status = EsusImage.ARROW_REPORT_DOWN;
		attrs.setImage(status.getPath());
		attrs.setImageState(PeImage.ImageState.NORMAL);
		attrs.addEventListener(PeComposite.CLICK, new PeDelegate(this, "slotOnClickToggle"));
		attrs.setAlias("BotaoMaximizarMinimizar." + titulo);
		imgSeta = new PeImage(attrs);
		PeHorizontalData data1 = new PeHorizontalData(PeHorizontalAlignment.RIGHT, PeVerticalAlignment.MIDDLE);
		panel.add(imgSeta, data1);

		return panel;
	}

	public void setContent(PeWidget<?> widget, PeVerticalData data) {
		// Only the latest widget is tracked, and the body stays excluded until open is called.
		this.widget = widget;
		this.widget.setVisibility(PeVisibility.EXCLUDED);
		add(widget, data);
	}

	public void setContent(PeWidget<?> widget) {
		PeVerticalData data = new PeVerticalData(PeHorizontalAlignment.FILL, PeVerticalAlignment.FILL);
		setContent(widget, data);
	}

	public void open() {
		widget.setVisibility(PeVisibility.VISIBLE);
		status = EsusImage.ARROW_REPORT_UP;
		imgSeta.setImage(status.getPath());
		linhaHorizontal.setVisibility(PeVisibility.VISIBLE);
		setSkinFromCss(RELATORIO_ACCORDION_BORDER_OPENED);
	}

	public void close() {
		widget.setVisibility(PeVisibility.EXCLUDED);
		status = EsusImage.ARROW_REPORT_DOWN;
		imgSeta.setImage(status.getPath());
		linhaHorizontal.setVisibility(PeVisibility.EXCLUDED);
		setSkinFromCss(RELATORIO_ACCORDION_BORDER_CLOSED);
	}

	protected void slotOnClickToggle(PeEventObject event) {
		// Any status other than the down arrow is treated as open.
		if (status == EsusImage.ARROW_REPORT_DOWN)
			open();
		else
			close();
	}

	private static PeVerticalPanel.Attributes getDefaultAttributtes() {
		return new PeVerticalPanel.Attributes();
	}

	public PeWidget<?> getWidget() {
		return widget;
	}

}
