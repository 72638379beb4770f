/*
 * Models one line of an order as Gson reads it from the order_lines JSON: the element reference,
 * quantity, kitchen priority, size price id, checked flag and, for menus, the chosen sections as
 * OrderMenuItem entries. isDish, isDrink and isMenu classify the line by an exact match on
 * element_type. It is Parcelable so an Order can carry its lines across components. writeToParcel
 * and the Parcel constructor must list the fields in the same order.
 */
package es.sw.cartadigitalandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderItem implements Parcelable {

    @SerializedName("id")
    private int serverId;
    @SerializedName("element_id")
    private int elementId;
    @SerializedName("order_id")
    private int orderId;
    @SerializedName("element_type")
    private String elementType;
    @SerializedName("kitchen_priority")
    private int kitchenPriority;
    @SerializedName("quantity")
    private int quantity;
    /**
     * Mapped from the size_price_id key.
     */
    @SerializedName("size_price_id")
    private int priceId;
    @SerializedName("total")
    private String total;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("checked")
    private boolean checked;

    /**
     * Stays null when selected_menu_sections is absent, so read it through getOrderMenuItemList.
     */
    @SerializedName("selected_menu_sections")
    private List<OrderMenuItem> orderMenuItemList;

    public boolean isDish() {
        // Case-sensitive match on element_type. A null type throws NullPointerException, and any
        // other value makes isDish, isDrink and isMenu all false.
        return elementType.equals("Dish");
    }

    public boolean isDrink() {
        return elementType.equals("Drink");
    }

    public boolean isMenu() {
        return elementType.equals("Menu");
    }

    public List<OrderMenuItem> getOrderMenuItemList() {
        // When the field is null a new empty list is returned on each call, so changes to it are
        // not kept.
        return orderMenuItemList == null ? new ArrayList<>() : orderMenuItemList;
    }

    public boolean hasOrderMenuItemList(){
        return !getOrderMenuItemList().isEmpty();
    }

    public int getServerId() {
        return serverId;
    }

    public int getPriceId() {
        return priceId;
    }

    public int getKitchenPriority() {
        return kitchenPriority;
    }

    public int getElementId() {
        return elementId;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Gson uses this no-arg constructor before setting fields by reflection.
     */
    public OrderItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in OrderItem(Parcel).
        dest.writeInt(this.serverId);
        dest.writeInt(this.elementId);
        dest.writeInt(this.orderId);
        dest.writeString(this.elementType);
        dest.writeInt(this.kitchenPriority);
        dest.writeInt(this.quantity);
        dest.writeInt(this.priceId);
        dest.writeString(this.total);
        dest.writeString(this.updatedAt);
        // Stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // The nested sections are written as a typed list and rebuilt with OrderMenuItem.CREATOR;
        // a null list comes back as null.
        dest.writeTypedList(this.orderMenuItemList);
    }

    protected OrderItem(Parcel in) {
        this.serverId = in.readInt();
        this.elementId = in.readInt();
        this.orderId = in.readInt();
        this.elementType = in.readString();
        this.kitchenPriority = in.readInt();
        this.quantity = in.readInt();
        this.priceId = in.readInt();
        this.total = in.readString();
        this.updatedAt = in.readString();
        this.checked = in.readByte() != 0;
        this.orderMenuItemList = in.createTypedArrayList(OrderMenuItem.CREATOR);
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
