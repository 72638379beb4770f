/*
 * Renders an order as fixed-width printer text in either a wide or a narrow layout, chosen by
 * maxLineChar. Each of the three public builders starts a fresh ticketSB and appends header,
 * stripe, item and total lines from the private helpers. Each then finishes with makeEncoding,
 * which rewrites accented letters in that buffer, so it must stay the last step. Item and total
 * lines share one padding scheme, in which getBlankSpaces fills the gap before a right-aligned
 * price. getDepartureOrderToPrint and hasItemsToPrint split the basket into groups filtered by the
 * PRINT_ constants.
 */
package es.sw.cartadigitalandroid.domain.text;

import es.sw.cartadigitalandroid.constants.Constants;
import es.sw.cartadigitalandroid.model.BaseProduct;
import es.sw.cartadigitalandroid.model.basket.BasketItem;
import es.sw.cartadigitalandroid.model.basket.Basketable;
import es.sw.cartadigitalandroid.model.basket.BasketableOrderComparator;
import es.sw.cartadigitalandroid.model.basket.MenuBasketItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Esta clase se encarga de generar el formato en texto de los pedidos para imprimir
 */
public class Ticket {
    /**
     * Only CHAR_48 is ever compared. Any other maxLineChar gets the narrow stripe, header, name
     * cut and type width.
     */
    public static final int CHAR_34 = 34;
    public static final int CHAR_48  = 48;
    /**
     * Selectors for getListItemsDepartureLines. PRINT_ALL prints every group, PRINT_DRINKS only
     * non-menu entries without kitchen priority, and PRINT_DISHES menus and kitchen-priority
     * entries. Any other value prints no items.
     */
    public static final int PRINT_ALL = 0;
    public static final int PRINT_DISHES = 1;
    public static final int PRINT_DRINKS = 2;

    /**
     * Carries no members and is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemsToPrint {}

    private String codeId;
    private String nameRestaurant;
    private String table;
    private String waiter;
    private String numberOfDiners;
    private String kitchenPriorityText;
    private String totalAndTaxesText;

    private int maxLineChar;
    private List<Basketable> basketablesList;
    private final String LINE_BREAK = "\n";
    /**
     * Reassigned by each public builder, so each call returns an independent ticket built from the
     * current basket.
     */
    private StringBuilder ticketSB;

    /**
     * nameRestaurant and totalAndTaxesText must be non-null: the first is upper-cased here and the
     * second seeds a StringBuilder in getTotalLine. A missing table, waiter, diner count or
     * priority label prints as "N/D".
     */
    public Ticket(int maxLineChar, String codeId, String nameRestaurant, String table, String waiter, String numberOfDiners, String kitchenPriorityText, String totalAndTaxesText, List<Basketable> basketablesList) {
        this.maxLineChar = maxLineChar;
        this.codeId = codeId;
        this.nameRestaurant = nameRestaurant.toUpperCase();
        this.table = table == null || table.isEmpty() ? "N/D" : table;
        this.waiter = waiter == null || waiter.isEmpty() ? "N/D" : waiter;
        this.numberOfDiners = numberOfDiners == null || numberOfDiners.isEmpty() ? "N/D" : numberOfDiners;
        this.kitchenPriorityText = kitchenPriorityText == null || kitchenPriorityText.isEmpty() ? "N/D" : kitchenPriorityText.toUpperCase();
        this.totalAndTaxesText = totalAndTaxesText;
        this.basketablesList = basketablesList;
    }

    public String getDefaultToPrint() {
        ticketSB = new StringBuilder();
        ticketSB.append(getNameRestaurantLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getCodeLine());
        ticketSB.append(getTableLine());
        ticketSB.append(getWaiterLine());
        ticketSB.append(getNumberOfDinersLine());
        ticketSB.append(getDateLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getHeaderItemLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getListItemsLines());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getTotalLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK);

        // Runs after every append so that fixed labels such as "Número de comensales" and item
        // names are rewritten too.
        makeEncoding();

        return ticketSB.toString();
    }

    public String getDepartureOrderToPrint(int itemsToPrint) {
        ticketSB = new StringBuilder();
        ticketSB.append(getNameRestaurantLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getCodeLine());
        ticketSB.append(getTableLine());
        ticketSB.append(getWaiterLine());
        ticketSB.append(getNumberOfDinersLine());
        ticketSB.append(getDateLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getHeaderItemLine());
        ticketSB.append(getStripeTicketLine());
        // Unlike getDefaultToPrint, items here are grouped and filtered by itemsToPrint.
        // getTotalLine still sums the whole basket, so a ticket filtered to one group shows the
        // full order total.
        ticketSB.append(getListItemsDepartureLines(itemsToPrint));
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getTotalLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK)
                .append(LINE_BREAK);

        makeEncoding();

        return ticketSB.toString();
    }

    /**
     * Shorter body with no restaurant, code, table, waiter, diner or date lines and no trailing
     * blank lines.
     */
    public String getFormattedToCellOrder() {
        ticketSB = new StringBuilder();
        ticketSB.append(getHeaderItemLine());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getListItemsLines());
        ticketSB.append(getStripeTicketLine());
        ticketSB.append(getTotalLine());
        ticketSB.append(getStripeTicketLine());

        makeEncoding();

        return ticketSB.toString();
    }

    private String getListItemsLines() {
        StringBuilder itemsLine = new StringBuilder();

        for (Basketable basketable : basketablesList) {
            itemsLine.append(getItemLineWith(basketable));
        }

        return itemsLine.toString();
    }

    /**
     * Prints one group for getListItemsDepartureLines; the no-argument version walks the full
     * basket.
     */
    private String getListItemsLines(List<Basketable> basketableList) {
        StringBuilder itemsLine = new StringBuilder();

        for (Basketable basketable : basketableList) {
            itemsLine.append(getItemLineWith(basketable));
        }

        return itemsLine.toString();
    }

    /**
     * Builds the whole filtered item text only to test for emptiness. It does not touch ticketSB
     * and sorts only a temporary group list, so calling it before printing leaves the ticket
     * unchanged.
     */
    public boolean hasItemsToPrint(int itemsToPrint) {
        return !getListItemsDepartureLines(itemsToPrint).isEmpty();
    }

    private String getListItemsDepartureLines(int itemsToPrint) {
        StringBuilder itemsLine = new StringBuilder();
        List<Basketable> mBasketableList = new ArrayList<>();
        List<Basketable> mBasketableListPriorityKitchen = new ArrayList<>();
        List<Basketable> mBasketableDrinks = new ArrayList<>();

        // Menus go to mBasketableList whatever their priority. Other entries split on kitchen
        // priority, and every entry at NO_KITCHEN_PRIORITY lands in mBasketableDrinks.
        for (Basketable basketable : basketablesList) {
            if (basketable instanceof MenuBasketItem) {
                mBasketableList.add(basketable);
            } else if (basketable.getKitchenPriority() != BaseProduct.NO_KITCHEN_PRIORITY) {
                mBasketableListPriorityKitchen.add(basketable);
            } else {
                mBasketableDrinks.add(basketable);
            }
        }

        // Groups print in a fixed order: no-priority entries, then menus, then priority entries,
        // each followed by a blank line.
        if ((!mBasketableDrinks.isEmpty() && itemsToPrint == PRINT_ALL) ||
                (!mBasketableDrinks.isEmpty() && itemsToPrint == PRINT_DRINKS)) {
            itemsLine.append(getListItemsLines(mBasketableDrinks))
                    .append("\n");
        }

        if ((!mBasketableList.isEmpty() && itemsToPrint == PRINT_ALL) ||
                (!mBasketableList.isEmpty() && itemsToPrint == PRINT_DISHES)) {
            itemsLine.append(getListItemsLines(mBasketableList))
                    .append("\n");
        }

        if ((!mBasketableListPriorityKitchen.isEmpty() && itemsToPrint == PRINT_ALL) ||
                (!mBasketableListPriorityKitchen.isEmpty() && itemsToPrint == PRINT_DISHES)) {
            itemsLine.append(getListOfKitchenPriorityBasketables(mBasketableListPriorityKitchen))
                    .append("\n");
        }

        return itemsLine.toString();
    }

    private String getListOfKitchenPriorityBasketables(List<Basketable> basketablesList) {
        StringBuilder sb = new StringBuilder();
        // Sorting changes only the list passed in, here a group list built by
        // getListItemsDepartureLines. A header "kitchenPriorityText n" is written whenever an
        // entry's priority differs from the one before, so grouping relies on the comparator
        // keeping equal priorities together. For priorities 1, 1, 2 the output is header 1, two
        // lines, header 2, one line. Because cont starts at 0, leading entries with priority 0 get
        // no header.
        Collections.sort(basketablesList, new BasketableOrderComparator());
        int cont = 0;

        for (Basketable basketable: basketablesList) {
            if (basketable.getKitchenPriority() == cont) {
                sb.append(getItemLineWith(basketable));
            } else {
                cont = basketable.getKitchenPriority();
                sb.append(kitchenPriorityText + " " + cont)
                        .append("\n");
                sb.append(getItemLineWith(basketable));
            }
        }

        return sb.toString();
    }

    private String getItemLineWith(Basketable basketable) {
        StringBuilder itemLineSB = new StringBuilder();

        // Quantities under 10 get a leading space so the quantity column is three characters wide,
        // matching the 3 in the width formula below. Quantities of 100 or more take four.
        if (basketable.getQuantity() < 10) {
            itemLineSB.append(" ")
                    .append(basketable.getQuantity())
                    .append(" ");
        } else {
            itemLineSB.append(basketable.getQuantity())
                    .append(" ");
        }
        String type = getTypeNameFormatted(basketable);
        String nameProductSized = getItemNameSized(basketable.getName());
        String price = getCurrencyPriceFormatted(basketable.getTotalPrice());

        itemLineSB.append(type).append(nameProductSized);
        // cont is one more than the gap wanted, because getBlankSpaces returns n-1 spaces for n
        // above 1. For example, with width 34, type length 1, name "Agua" and price "1,50", cont =
        // 34 - (1+3+4+4-1) = 23, which gives 22 spaces and a 34-character line.
        int cont = maxLineChar - (type.length() + 3 + nameProductSized.length() + price.length() - 1);
        itemLineSB.append(getBlankSpaces(cont)).append(price)
                .append(LINE_BREAK);

        // Menu contents and the comment go on their own lines below the priced line.
        if (basketable instanceof MenuBasketItem) {
            MenuBasketItem menuItem = (MenuBasketItem) basketable;
            itemLineSB.append(getMenuItemsListLine(menuItem.getBasketItemList()));
        }

        if (basketable.hasComment()) {
            itemLineSB.append(getCommentLine(basketable));
        }

        return itemLineSB.toString();
    }

    private String getCommentLine(Basketable basketable) {
        return "      * " + basketable.getComment().getText()
                + LINE_BREAK;
    }

    private String getTotalLine() {
        StringBuilder stringBuilder = new StringBuilder(totalAndTaxesText);
        // Uses the same padding scheme as item lines, so the total ends at column maxLineChar.
        // getTotalPrice is computed twice, once for the width and once for the text.
        stringBuilder.append(getBlankSpaces(maxLineChar - (stringBuilder.length() + getTotalPrice().length() - 1)))
                .append(getTotalPrice())
                .append(LINE_BREAK);
        return stringBuilder.toString();
    }

    /**
     * Only the twelve listed Spanish letters are replaced; other non-ASCII characters stay as they
     * are.
     */
    private void makeEncoding() {
        replaceAll(ticketSB, "á", "a");
        replaceAll(ticketSB, "é", "e");
        replaceAll(ticketSB, "í", "i");
        replaceAll(ticketSB, "ó", "o");
        replaceAll(ticketSB, "ú", "u");
        replaceAll(ticketSB, "ñ", "n");
        replaceAll(ticketSB, "Á", "A");
        replaceAll(ticketSB, "É", "E");
        replaceAll(ticketSB, "Í", "I");
        replaceAll(ticketSB, "Ó", "O");
        replaceAll(ticketSB, "Ú", "U");
        replaceAll(ticketSB, "Ñ", "N");
    }

    private String getBlankSpaces(int length) {
        StringBuilder sb = new StringBuilder();

        // For a length n above 1 the do-while runs n-1 times, so 5 gives four spaces. A length of
        // 1 gives one space, and zero or a negative value gives an empty string, so overlong lines
        // get no padding.
        if (length > 0) {
            sb = new StringBuilder();

            do {
                length--;
                sb.append(" ");
            } while (length > 1);
        }
        return sb.toString();
    }

    private String getTotalPrice() {
        double total = 0;

        for (Basketable basketable: this.basketablesList) {
            total += basketable.getTotalPrice();
        }

        return getCurrencyPriceFormatted(total);
    }

    /**
     * Uses the default locale's separators with exactly two decimals, so 1234.5 becomes "1.234,50"
     * under a Spanish locale and "1,234.50" under a US one.
     */
    private String getCurrencyPriceFormatted(double price) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);
        if (Constants.IS_FAVOUR_MEXICO) {
            formatter.setCurrency(Currency.getInstance("MXN"));
        }
        return formatter.format(price);
    }

    private String getTimestampString() {
        // Reads the current device time on each build, so two calls can print different dates.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date = new Date();
        return sdf.format(date);
    }

    private String getNameRestaurantLine() {
        // Odd-length names get a trailing space so halving the length is exact. The name is then
        // left-padded from maxLineChar/2 minus half its length and right-padded from the remaining
        // width, both through getBlankSpaces.
        StringBuilder nameRestaurantLine = new StringBuilder(nameRestaurant.length() % 2 == 0 ? nameRestaurant : nameRestaurant + " ");
        nameRestaurantLine.insert(0, getBlankSpaces(maxLineChar / 2 - nameRestaurantLine.length() / 2));
        int cont = maxLineChar - nameRestaurantLine.length();
        nameRestaurantLine.insert(nameRestaurantLine.length(), getBlankSpaces(cont));
        nameRestaurantLine.append(LINE_BREAK);

        return nameRestaurantLine.toString();
    }

    /**
     * Names are cut to 29 characters on the wide layout and 18 on the narrow one; menu sub-items
     * use the same limit.
     */
    private String getItemNameSized(String name) {
        if (maxLineChar == CHAR_48) {
            return name.substring(0, name.length() < 29 ? name.length() : 29);
        } else {
            return name.substring(0, name.length() < 18 ? name.length() : 18);
        }
    }

    private String getTypeNameFormatted(Basketable basketable) {
        // Passes 3 on the wide layout and 1 otherwise as the argument to getTypeNameWith.
        return basketable.getTypeNameWith(maxLineChar == CHAR_48 ? 3 : 1);
    }

    private String getDateLine() {
        return "Fecha: " + getTimestampString() + LINE_BREAK;
    }

    private String getStripeTicketLine() {
        if (maxLineChar == CHAR_48) {
            return "------------------------------------------------\n";
        } else {
            return "----------------------------------\n";
        }
    }

    private String getHeaderItemLine() {
        if (maxLineChar == CHAR_48) {
            return  "UND DESCRIPCION                           PRECIO\n";
        } else {
            return "UND DESCRIPCION             PRECIO\n";
        }
    }

    private String getCodeLine() {
        return "Cod.: " + codeId + LINE_BREAK;
    }

    private String getTableLine() {
        return "Mesa: " + table + LINE_BREAK;
    }

    private String getWaiterLine() {
        return "Camarero: " + waiter + LINE_BREAK;
    }

    private String getNumberOfDinersLine() {
        return "Número de comensales: " + numberOfDiners + LINE_BREAK;
    }

    /**
     * The search resumes after the inserted text, so a replacement that contains the searched
     * string cannot make the loop run forever.
     */
    private void replaceAll(StringBuilder builder, String from, String to) {
        int index = builder.indexOf(from);
        while (index != -1) {
            builder.replace(index, index + from.length(), to);
            index += to.length(); // Move to the end of the replacement
            index = builder.indexOf(from, index);
        }
    }

    /**
     * A null or empty list gives an empty string. Each sub-item is indented deeper than the
     * quantity column and carries no price.
     */
    private String getMenuItemsListLine(List<BasketItem> itemList) {
        StringBuilder menuTypesListLine = new StringBuilder();

        if (itemList != null && !itemList.isEmpty()) {

            for (BasketItem item: itemList) {
                menuTypesListLine.append("      - ")
                        .append(getItemNameSized(item.getName()))
                        .append(LINE_BREAK);
            }
        }

        return menuTypesListLine.toString();
    }
}
