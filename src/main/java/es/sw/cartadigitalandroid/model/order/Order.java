/*
 * Models an order as Gson reads it from JSON, with @SerializedName mapping the snake_case keys
 * onto fields, and passes it between Android components as a Parcelable. Getters turn null strings
 * and lists into empty values, or NO_STATE for the state, so callers can compare without null
 * checks. The date string is parsed into a Joda DateTime on every call, and the hour and date
 * display helpers build on that result. writeToParcel and the Parcel constructor must handle
 * fields in the same order, and the nested OrderItem list goes through OrderItem.CREATOR.
 */
package es.sw.cartadigitalandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import es.sw.cartadigitalandroid.domain.dateutils.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.YearMonth;

public class Order implements Parcelable {

    public static final String ORDER_TYPE_CARTE = "carte";

    public static final String ORDER_TYPE_APP_IN_LOCAL = "in_local";

    public static final String ORDER_TYPE_APP_LOCAL = "local";

    public static final String ORDER_TYPE_APP_HOME = "home";

    public static final String NO_STATE = "no_state";

    public static final String DRAFTED = "draft_10min";

    public static final String DRAFTED_10 = "draft_10-20min";

    public static final String DRAFTED_20 = "draft_20min";

    public static final String CANCELED = "canceled";

    public static final String DELIVERED = "order_served";


    /**
     * Kept only in source and declaring no members, so it adds nothing to the compiled class or to
     * Gson parsing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    @SerializedName("id")
    private int serverId;
    @SerializedName("code")
    private String code;
    @SerializedName("client_name")
    private String clientName;
    @SerializedName("client_address")
    private String clientAddress;
    @SerializedName("client_mail")
    private String clientMail;
    @SerializedName("client_phone")
    private String clientPhone;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("date")
    private String date;
    @SerializedName("dinners")
    private int dinners;
    @SerializedName("order_type")
    private String orderType;
    @SerializedName("table_is_notice")
    private boolean noticeTable;
    /**
     * Read from the tablet_state key and compared as exact strings against the state constants
     * above.
     */
    @SerializedName("tablet_state")
    private String state;
    @SerializedName("restaurant_id")
    private int restaurantId;
    @SerializedName("table_id")
    private int tableId;
    @SerializedName("waiter_id")
    private int waiterId;
    @SerializedName("total")
    private String total;
    /**
     * Comes from is_paid on its own and is not derived from the state string.
     */
    @SerializedName("is_paid")
    private boolean isPaid;


    /**
     * Left null when the JSON has no order_lines key, so read it through getOrderItemList.
     */
    @SerializedName("order_lines")
    private List<OrderItem> orderItemList;

    public int getServerId() {
        return serverId;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public List<OrderItem> getOrderItemList() {
        // When the field is null a fresh empty list is returned on each call, so adding to it
        // never changes this order.
        return orderItemList == null ? new ArrayList<>() : orderItemList;
    }

    public boolean hasOrderItemList(){
        return !getOrderItemList().isEmpty();
    }


    public String getDateString() {
        return date;
    }

    public DateTime getDateTime() {
        // Parses again on every call; isDateSameDateOfToday alone parses six times.
        return DateUtils.getDateTime(getDateString(), "dd/MM/yyyy HH:mm:ss");
    }

    public String getDinnersString() {
        return String.valueOf(dinners);
    }

    public boolean isDateSameDateOfToday() {
        // The order counts as today only when day, month and year all match new DateTime(), which
        // uses the default time zone.
        return getDateTime().getDayOfMonth() == getDateNow().getDayOfMonth() && getDateTime().getMonthOfYear() == getDateNow().getMonthOfYear()
                && getDateTime().getYear() == getDateNow().getYear();
    }

    private DateTime getDateNow() {
        return new DateTime();
    }

    public String getOrderHour() {
        return getDateTime().toString("HH:mm");
    }

    public String getOrderDateAndTime() {
        return getDateTime().toString("dd/MM/yyyy HH:mm");
    }

    /**
     * For today's orders it returns only HH:mm. For other days it returns the day number, " de ",
     * the Spanish month name, ", " and then HH:mm.
     */
    public String getOrderDateAndMonthNameInGenitiveLocale() {
        if (isDateSameDateOfToday()) {
            return getOrderHour();
        } else {
            // The YearMonth is built only to reach the month property and its text.
            YearMonth yearMonth = new YearMonth(getDateTime().getYear(), getDateTime().getMonthOfYear());

            // A fixed Spanish locale keeps month names the same whatever the device language is.
            Locale locale = new Locale("es");
            return getDateTime().getDayOfMonth() + " de " + yearMonth.monthOfYear().getAsText(locale) + ", " + getOrderHour();
        }
    }

    public int getTableId() {
        return tableId;
    }

    public String getOrderType() {
        return orderType == null ? "" : orderType;
    }

    public String getState() {
        // Mapping null to NO_STATE lets every is* state check call equals without a null check.
        return state == null ? NO_STATE : state;
    }

    public boolean isDraftedLessThan10Minutes(){
        // An exact, case-sensitive match on the state string; no elapsed time is computed here.
        return getState().equals(DRAFTED);
    }

    public boolean isDraftedMoreThan10Minutes(){
        return getState().equals(DRAFTED_10);
    }

    public boolean isDraftedMoreThan20Minutes(){
        return getState().equals(DRAFTED_20);
    }

    public boolean isDelivered(){
        return getState().equals(DELIVERED);
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isCanceled(){
        return getState().equals(CANCELED);
    }

    public boolean isCarteOrderType() {
        return getOrderType().equals(ORDER_TYPE_CARTE);
    }

    public boolean isAppLocalOrder() {
        return getOrderType().equals(ORDER_TYPE_APP_IN_LOCAL);
    }

    public boolean isAppLocalTakeAway() {
        return getOrderType().equals(ORDER_TYPE_APP_LOCAL);
    }

    public boolean isAppSendOrderToHome() {
        return getOrderType().equals(ORDER_TYPE_APP_HOME);
    }

    public String getClientData() {
        // Appends name, address and phone, each followed by "\n", and skips empty ones. For
        // example, with only name and phone set the result is name + "\n" + phone + "\n". Mail is
        // never included, and the result is empty only when all three are empty.
        StringBuilder stringBuilder = new StringBuilder();

        if (!getClientName().isEmpty()) {
            stringBuilder.append(getClientName()).append("\n");
        }

        if (!getClientAddress().isEmpty()) {
            stringBuilder.append(getClientAddress()).append("\n");
        }

        if (!getClientPhone().isEmpty()) {
            stringBuilder.append(getClientPhone()).append("\n");
        }

        return stringBuilder.toString();
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public int getWaiterId() {
        return waiterId;
    }

    public boolean hasClientData() {
        // True when any of name, address or phone is non-empty; a mail alone does not count.
        return !getClientData().isEmpty();
    }

    public String getClientName() {
        return clientName == null ? "" : clientName;
    }

    public String getClientAddress() {
        return clientAddress == null ? "" : clientAddress;
    }

    public String getClientMail() {
        return clientMail == null ? "" : clientMail;
    }

    public String getClientPhone() {
        return clientPhone == null ? "" : clientPhone;
    }

    public boolean isNoticeTable() {
        return noticeTable;
    }

    public boolean hasState(){
        // Since getState replaces null with NO_STATE, this is false only when the state is an
        // empty string.
        return !getState().isEmpty();
    }

    /**
     * Gson uses this no-arg constructor and then sets fields by reflection. With nothing set, the
     * getters give empty strings, zero ids and NO_STATE. TableOrder.getLastDateOrder returns such
     * an instance when it finds no order.
     */
    public Order() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Order(Parcel); adding a field means
        // adding it at the same position in both.
        dest.writeInt(this.serverId);
        dest.writeString(this.code);
        dest.writeString(this.clientName);
        dest.writeString(this.clientAddress);
        dest.writeString(this.clientMail);
        dest.writeString(this.clientPhone);
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
        dest.writeString(this.date);
        dest.writeInt(this.dinners);
        dest.writeString(this.orderType);
        // Booleans travel as one byte, 1 or 0, and are read back as true for any non-zero value.
        dest.writeByte(this.noticeTable ? (byte) 1 : (byte) 0);
        dest.writeString(this.state);
        dest.writeInt(this.restaurantId);
        dest.writeInt(this.tableId);
        dest.writeInt(this.waiterId);
        dest.writeString(this.total);
        dest.writeByte(this.isPaid ? (byte) 1 : (byte) 0);
        // writeTypedList also handles a null list, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(this.orderItemList);
    }

    protected Order(Parcel in) {
        this.serverId = in.readInt();
        this.code = in.readString();
        this.clientName = in.readString();
        this.clientAddress = in.readString();
        this.clientMail = in.readString();
        this.clientPhone = in.readString();
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
        this.date = in.readString();
        this.dinners = in.readInt();
        this.orderType = in.readString();
        this.noticeTable = in.readByte() != 0;
        this.state = in.readString();
        this.restaurantId = in.readInt();
        this.tableId = in.readInt();
        this.waiterId = in.readInt();
        this.total = in.readString();
        this.isPaid = in.readByte() != 0;
        this.orderItemList = in.createTypedArrayList(OrderItem.CREATOR);
    }

    /**
     * Android calls this CREATOR to rebuild orders from a Parcel, including the Order list written
     * by other Parcelables.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
