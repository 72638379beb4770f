/*
 * Photo record stored by ORMLite in the photo table with a generated id, holding a file name, a
 * source URL, an update marker and an integer kind. The kind is one of the four static codes. The
 * stored file name combined with a root folder supplied by the caller gives the local path.
 */
package es.sw.cartadigitalandroid.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "photo")
public class Photo {

    @DatabaseField(generatedId = true)
    protected int id;

    @DatabaseField
    protected String photoFileName = null;

    @DatabaseField
    protected String photoUpdatedAt = null;

    @DatabaseField
    protected String photoUrl = null;

    @DatabaseField
    protected int type;

    public static int NORMAL_PHOTO = 0;
    public static int GRID_PHOTO = 1;
    public static int LOGO_PHOTO = 2;
    public static int QR_PHOTO = 3;

    public Photo() {
    }

    public Photo(int type, String photoFileName, String photoUrl, String photoUpdatedAt){
        this.type = type;
        this.photoFileName = photoFileName;
        this.photoUrl = photoUrl;
        this.photoUpdatedAt = photoUpdatedAt;
    }

    public String getPhotoFileName() {
        return photoFileName;
    }

    public String getPathWithPhotoFileName(String photoRootPath){
        // Plain concatenation, so the root must end with a separator: "/photos/" and "a.jpg" give
        // "/photos/a.jpg". A null file name yields a path ending in "null", so check hasPhotoFile
        // first.
        return photoRootPath + photoFileName;
    }


    public boolean hasPhotoFile() {
        return photoFileName != null && !photoFileName.isEmpty();
    }

    public String getPhotoUpdatedAt() {
        return photoUpdatedAt;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getType() {
        return type;
    }

    public void setPhotoFileName(String photoFileName) {
        this.photoFileName = photoFileName;
    }

    public void setPhotoUpdatedAt(String photoUpdatedAt) {
        this.photoUpdatedAt = photoUpdatedAt;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
