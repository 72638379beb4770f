/*
 * Maps order state codes to Spanish labels, one set for display text and one for action buttons,
 * plus two yes/no label helpers. Codes are compared case-insensitively. Any unrecognised code
 * yields "no_state", and a null code throws because equalsIgnoreCase is called on it.
 */
package es.sw.cartadigitalandroid.domain.text;

public class StateText {

    public static String getLocaleStateForText(String state) {
        String stateText = "no_state";

        if (state.equalsIgnoreCase("draft_10min")) {
            stateText = "Recien pedido";
        } else if (state.equalsIgnoreCase("draft_10-20min")) {
            stateText = "Más de 10 min.";
        } else if (state.equalsIgnoreCase("draft_20min")) {
            stateText = "Más de 20 min.";
        } else if (state.equalsIgnoreCase("order_served")){
            stateText = "Entregado";
        } else if (state.equalsIgnoreCase("canceled")){
            stateText = "Cancelado";
        }

        return stateText;
    }

    /**
     * The three draft timing codes share one button label, so the button text does not depend on
     * how long the order has waited.
     */
    public static String getLocaleStateForButton(String state) {
        String stateText = "no_state";

        if (state.equalsIgnoreCase("draft_10min")
                || state.equalsIgnoreCase("draft_10-20min")
                || state.equalsIgnoreCase("draft_20min")){
            stateText = "Entregado";
        } else if (state.equalsIgnoreCase("order_served")){
            stateText = "Pagado";
        } else if (state.equalsIgnoreCase("canceled")){
            stateText = "Cancelar";
        }

        return stateText;
    }

    public static String getDeliveredTextForState(boolean isDelivered){
        return isDelivered ? "Entregado" : "Entregar";
    }

    public static String getPaidTextForState(boolean isPaid){
        return isPaid ? "Pagado" : "Pagar";
    }

}
