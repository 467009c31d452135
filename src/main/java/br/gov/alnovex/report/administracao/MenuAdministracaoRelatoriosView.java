package br.gov.alnovex.report.administracao;

import com.triplice.seriet10.passiveview.View;

/** View of the reports admin shell: a menu column and the admin view chosen in it. */
public interface MenuAdministracaoRelatoriosView extends View {

    /** Shows {@code view} in place of the previous admin view, with its footer in the shell's footer. */
    void drawAdminView(View view, MenuAdministracaoRelatoriosViewParameters.Menu selectedMenu);

}
