package br.gov.alnovex.report.administracao;

import br.ufsc.bridge.pec.backend.ReportBackend;

import com.performer.faces.PeFacesApplication;
import com.triplice.seriet10.passiveview.Presenter;
import com.triplice.seriet10.passiveview.View;

/** The reports admin shell: report processing and print configuration, chosen in its left column. */
public class MenuAdministracaoRelatoriosPresenter extends Presenter<MenuAdministracaoRelatoriosView> {

    private final ReportBackend backend;

    /** The print configuration while it is the admin view shown, else null. */
    private ConfiguracaoImpressaoPresenter configuracaoImpressao;

    public MenuAdministracaoRelatoriosPresenter(PeFacesApplication app, ReportBackend backend) {
        super(app);
        this.backend = backend;
    }

    /** Opens the shell on report processing. */
    public void open() {
        show(new MenuAdministracaoRelatoriosViewImpl(app, this), new MenuAdministracaoRelatoriosViewParameters());
        // The shell always opens on processing, so there are no print edits to guard yet.
        drawMenu(MenuAdministracaoRelatoriosViewParameters.Menu.PROCESSAMENTO);
    }

    /** Shows that admin view, once unsaved print settings, if any, may be lost. */
    public void goToMenu(MenuAdministracaoRelatoriosViewParameters.Menu menu) {
        // Switching, even to the menu already shown, first asks before unsaved print settings are
        // dropped.
        sair(() -> drawMenu(menu));
    }

    @Override
    public void goBack(boolean reload) {
        // Leaving the shell is guarded in the same way as switching menus.
        sair(() -> super.goBack(reload));
    }

    private void drawMenu(MenuAdministracaoRelatoriosViewParameters.Menu menu) {
        View adminView;
        if (menu == MenuAdministracaoRelatoriosViewParameters.Menu.CONFIGURACAO_IMPRESSAO) {
            // A new presenter each time, so the view reads the stored settings afresh.
            configuracaoImpressao = new ConfiguracaoImpressaoPresenter(app, backend);
            adminView = configuracaoImpressao.createView();
        } else {
            // Cleared so that later exits no longer ask about print edits.
            configuracaoImpressao = null;
            // A new processing presenter on each visit, so its polling state starts cleared.
            adminView = new AdministracaoRelatoriosPresenter(app, backend).createView();
        }
        view.drawAdminView(adminView, menu);
    }

    private void sair(Runnable acao) {
        if (configuracaoImpressao == null) {
            acao.run();
        } else {
            // The print configuration decides whether to run acao at once or after asking.
            configuracaoImpressao.sair(acao);
        }
    }

}
