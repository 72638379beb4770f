/*
 * Holds a menu theme's colours, image file names, timestamps and URLs. Gson fills it from JSON
 * through the SerializedName keys, and ORMLite stores it as a table row through the DatabaseField
 * marks. Colours arrive as hex strings, and three of them can be turned into packed int colours
 * whose top byte is FF. The photo file name can be joined onto a directory path the caller
 * supplies. Every other member is a plain getter or setter over the same fields, so the object
 * carries one theme between the parsed JSON and the database row.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Theme {

    /**
     * Hex colour string as received, with the leading '#' optional; getButtonsColorInt converts it
     * into an int.
     */
    @SerializedName("buttons_color")
    @DatabaseField
    private String buttonsColor;

    @SerializedName("buttons_text_color")
    @DatabaseField
    private String buttonsTextColor;

    @SerializedName("element_descriptions_text_color")
    @DatabaseField
    private String elementDescriptionsTextColor;

    @SerializedName("grid_element_background_file_name")
    @DatabaseField
    private String grid_element_background_file_name;

    @SerializedName("grid_element_background_updated_at")
    @DatabaseField
    private String grid_element_background_updated_at;

    /**
     * ORMLite assigns this on insert because of generatedId, so a new object holds 0 until it is
     * saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @SerializedName("name")
    @DatabaseField
    private String name;

    @SerializedName("photo_file_name")
    @DatabaseField
    private String photo_file_name;

    @SerializedName("photo_updated_at")
    @DatabaseField
    private String photo_updated_at;

    @SerializedName("selected_buttons_color")
    @DatabaseField
    private String selected_buttons_color;

    @SerializedName("selected_buttons_text_color")
    @DatabaseField
    private String selected_buttons_text_color;

    /**
     * Kept as the raw JSON string; nothing here turns it into a boolean.
     */
    @SerializedName("system_wide")
    @DatabaseField
    private String system_wide;

    @SerializedName("valid_photo_url")
    @DatabaseField
    private String valid_photo_url;

    @SerializedName("grid_element_background_url")
    @DatabaseField
    private String grid_element_background_url;

    public String getButtonsColor() {
        return buttonsColor;
    }

    public void setButtonsColor(String buttonsColor) {
        this.buttonsColor = buttonsColor;
    }

    public String getButtonsTextColor() {
        return buttonsTextColor;
    }

    public void setButtonsTextColor(String buttonsTextColor) {
        this.buttonsTextColor = buttonsTextColor;
    }

    public String getElementDescriptionsTextColor() {
        return elementDescriptionsTextColor;
    }

    public void setElementDescriptionsTextColor(String elementDescriptionsTextColor) {
        this.elementDescriptionsTextColor = elementDescriptionsTextColor;
    }

    public String getGrid_element_background_file_name() {
        return grid_element_background_file_name;
    }

    public void setGrid_element_background_file_name(String grid_element_background_file_name) {
        this.grid_element_background_file_name = grid_element_background_file_name;
    }

    public String getGrid_element_background_updated_at() {
        return grid_element_background_updated_at;
    }

    public void setGrid_element_background_updated_at(String grid_element_background_updated_at) {
        this.grid_element_background_updated_at = grid_element_background_updated_at;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotoFileName() {
        return photo_file_name;
    }

    /**
     * Plain concatenation with no separator added, so the path must already end with one:
     * "/data/img/" plus "a.png" gives "/data/img/a.png".
     */
    public String getPathWithPhotoFileName(String path) {
        return path + photo_file_name;
    }

    public void setPhoto_file_name(String image) {
        this.photo_file_name = image;
    }

    public String getPhoto_updated_at() {
        return photo_updated_at;
    }

    public void setPhoto_updated_at(String photo_updated_at) {
        this.photo_updated_at = photo_updated_at;
    }

    /**
     * Removes every '#' and parses the rest as hex, so "#FF0000" becomes 0x00FF0000. Subtracting
     * 0x1000000 wraps that to 0xFFFF0000 (-65536), which is the same RGB with an FF alpha byte.
     * That result only holds for six-digit input. A failed parse, such as an empty string, a
     * non-hex character or an eight-digit value above the int range like "FFFFFFFF", is printed
     * and leaves the default 0xFF000000 (FF alpha, zero RGB).
     */
    public int getButtonsColorInt() {
        Integer colorResult= 0xFF000000;
        String coded= buttonsColor.replace("#","");
        try
        {
            int converterColor = Integer.valueOf(coded, 16);
            colorResult = converterColor - 0x1000000;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return colorResult;
    }

    public String getSelected_buttons_color() {
        return selected_buttons_color;
    }

    /**
     * Same conversion applied to selected_buttons_color, so "#00FF00" gives 0xFF00FF00.
     */
    public int getSelectedButtonsColorInt() {
        Integer colorResult= 0xFF000000;
        String coded= selected_buttons_color.replace("#","");
        try
        {
            int converterColor = Integer.valueOf(coded, 16);
            colorResult = converterColor - 0x1000000;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return colorResult;
    }

    /**
     * Same conversion applied to selected_buttons_text_color, so "#FFFFFF" gives 0xFFFFFFFF (-1).
     */
    public int getSelectedButtonsTextColorInt() {
        Integer colorResult= 0xFF000000;
        String coded= selected_buttons_text_color.replace("#","");
        try
        {
            int converterColor = Integer.valueOf(coded, 16);
            colorResult = converterColor - 0x1000000;
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
        }
        return colorResult;
    }

    public void setSelected_buttons_color(String selected_buttons_color) {
        this.selected_buttons_color = selected_buttons_color;
    }

    public String getSelected_buttons_text_color() {
        return selected_buttons_text_color;
    }

    public void setSelected_buttons_text_color(String selected_buttons_text_color) {
        this.selected_buttons_text_color = selected_buttons_text_color;
    }

    public String getSystem_wide() {
        return system_wide;
    }

    public void setSystem_wide(String system_wide) {
        this.system_wide = system_wide;
    }

    public String getValid_photo_url() {
        return valid_photo_url;
    }

    public void setValid_photo_url(String valid_photo_url) {
        this.valid_photo_url = valid_photo_url;
    }

    public String getGrid_element_background_url() {
        return grid_element_background_url;
    }

    public void setGrid_element_background_url(String grid_element_background_url) {
        this.grid_element_background_url = grid_element_background_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
