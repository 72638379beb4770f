/*
 * Printer settings received as JSON and stored by ORMLite, tied to a restaurant through an
 * optional foreign field. Getters turn missing text into fixed fallbacks, and the enabled flag
 * changes only by switching it on or toggling it. getItemsToPrint maps the stored number onto one
 * of the Ticket print modes.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import es.sw.cartadigitalandroid.domain.text.Ticket;

@DatabaseTable
public class PrinterItem {

    /**
     * The JSON id lands in printerId, which is a plain column, not an ORMLite generated or primary
     * id.
     */
    @SerializedName("id")
    @DatabaseField
    private int printerId;

    @SerializedName("name")
    @DatabaseField
    private String name;

    @SerializedName("enabled")
    @DatabaseField
    private boolean enabled;

    @SerializedName("printer_ip")
    @DatabaseField
    private String printerIp;

    @SerializedName("printer_characters_size")
    @DatabaseField
    private int printerCharactersSize;

    @SerializedName("num_of_printed_tickets")
    @DatabaseField
    int numOfPrintedTickets;

    @SerializedName("items_to_print")
    @DatabaseField
    private int itemsToPrint;

    @DatabaseField(canBeNull = true, foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private Restaurant restaurant;

    public PrinterItem() {
    }

    public PrinterItem(int printerId, String name, boolean enabled, String printerIp) {
        this.printerId = printerId;
        this.name = name;
        this.enabled = enabled;
        this.printerIp = printerIp;
    }

    public int getId() {
        return printerId;
    }

    public String getName() {
        // A null name shows as "N/D" and a null address as an empty string, so callers never
        // receive null from these two getters.
        return this.name == null? "N/D": this.name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled() {
        enabled = true;
    }

    public void changeEnabled() {
        // Flips the current state, so two calls restore it; setEnabled, by contrast, can only
        // switch the printer on.
        enabled = !enabled;
    }

    public String getIp() {
        return this.printerIp == null? "": this.printerIp;
    }

    public int getPrinterCharactersSize() {
        return printerCharactersSize;
    }

    public int getNumOfPrintedTickets() {
        return numOfPrintedTickets;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    // Only 0, 1 and 2 are valid; anything else falls back to 0
    public int getItemsToPrint() {
        switch (itemsToPrint){
            case Ticket.PRINT_ALL :{
                return Ticket.PRINT_ALL;
            }
            case Ticket.PRINT_DISHES:{
                return Ticket.PRINT_DISHES;
            }
            case Ticket.PRINT_DRINKS:{
                return Ticket.PRINT_DRINKS;
            }
        }
        return Ticket.PRINT_ALL ;
    }
}
