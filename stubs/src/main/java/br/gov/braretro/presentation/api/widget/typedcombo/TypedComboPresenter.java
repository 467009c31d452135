// Stand-in for the braretro presenter behind a typed combo: answers a page of rows for a typed text.
package br.gov.braretro.presentation.api.widget.typedcombo;

import com.triplice.seriet10.common.types.PageDTO;

public interface TypedComboPresenter<T> {

    /** Rows matching {@code text}; {@code page} is 0-based. */
    PageDTO<T> find(String text, int page, int pageSize);

    /** Called by the combo's constructor (or setPresenter) with the combo itself. */
    default void setView(Object view) {
    }
}
