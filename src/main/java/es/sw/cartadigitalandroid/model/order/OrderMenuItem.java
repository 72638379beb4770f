/*
 * Models one element chosen inside a menu section of an order line, as Gson reads it from JSON. It
 * records the section id, the element id, its type and whether it is checked. It has no nested
 * list, so its Parcel form is six int, string and byte values written and read in the same order.
 */
package es.sw.cartadigitalandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OrderMenuItem implements Parcelable {

    @SerializedName("id")
    private int serverId;
    @SerializedName("menu_section_id")
    private int menuSectionId;
    @SerializedName("element_id")
    private int elementId;
    @SerializedName("element_type")
    private String elementType;
    @SerializedName("updated_at")
    private String updatedAt;
    /**
     * Mapped from the checked key and carried through the Parcel as a single byte.
     */
    @SerializedName("checked")
    private boolean checked;

    public int getServerId() {
        return serverId;
    }

    public int getMenuSectionId() {
        return menuSectionId;
    }

    public int getElementId() {
        return elementId;
    }

    public boolean isDish() {
        // Case-sensitive match on element_type; a null type throws NullPointerException. Unlike
        // OrderItem, there is no menu check here.
        return elementType.equals("Dish");
    }

    public boolean isDrink() {
        return elementType.equals("Drink");
    }

    public boolean isChecked() {
        return checked;
    }

    public OrderMenuItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in OrderMenuItem(Parcel).
        dest.writeInt(this.serverId);
        dest.writeInt(this.menuSectionId);
        dest.writeInt(this.elementId);
        dest.writeString(this.elementType);
        dest.writeString(this.updatedAt);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected OrderMenuItem(Parcel in) {
        this.serverId = in.readInt();
        this.menuSectionId = in.readInt();
        this.elementId = in.readInt();
        this.elementType = in.readString();
        this.updatedAt = in.readString();
        // Any non-zero byte reads back as checked.
        this.checked = in.readByte() != 0;
    }

    /**
     * Used by OrderItem when rebuilding its selected sections list.
     */
    public static final Parcelable.Creator<OrderMenuItem> CREATOR = new Parcelable.Creator<OrderMenuItem>() {
        @Override
        public OrderMenuItem createFromParcel(Parcel source) {
            return new OrderMenuItem(source);
        }

        @Override
        public OrderMenuItem[] newArray(int size) {
            return new OrderMenuItem[size];
        }
    };
}
