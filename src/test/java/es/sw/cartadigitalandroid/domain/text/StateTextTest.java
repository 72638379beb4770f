/*
 * Checks StateText's Spanish labels for order state keys. The text form names the state itself,
 * while the button form names the step the button stands for, and the two boolean helpers pick
 * between the to-do wording and the done wording.
 */
package es.sw.cartadigitalandroid.domain.text;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StateTextTest {

    @Test
    public void orderStatesReadAsTheirLabels() {
        assertEquals("Recien pedido", StateText.getLocaleStateForText("draft_10min"));
        // An upper-case key still gets its label, so the key is matched regardless of case.
        assertEquals("Más de 10 min.", StateText.getLocaleStateForText("DRAFT_10-20MIN"));
        assertEquals("Más de 20 min.", StateText.getLocaleStateForText("draft_20min"));
        assertEquals("Entregado", StateText.getLocaleStateForText("order_served"));
        assertEquals("Cancelado", StateText.getLocaleStateForText("canceled"));
        // no_state has no label of its own and comes back exactly as given.
        assertEquals("no_state", StateText.getLocaleStateForText("no_state"));
    }

    @Test
    public void buttonsNameTheNextStep() {
        assertEquals("Entregado", StateText.getLocaleStateForButton("draft_10-20min"));
        assertEquals("Pagado", StateText.getLocaleStateForButton("order_served"));
        assertEquals("Cancelar", StateText.getLocaleStateForButton("canceled"));
        // An empty key on a button falls back to the text "no_state".
        assertEquals("no_state", StateText.getLocaleStateForButton(""));
        assertEquals("Entregar", StateText.getDeliveredTextForState(false));
        assertEquals("Entregado", StateText.getDeliveredTextForState(true));
        assertEquals("Pagar", StateText.getPaidTextForState(false));
        assertEquals("Pagado", StateText.getPaidTextForState(true));
    }
}
