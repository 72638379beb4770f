/*
 * Describes one video, read from JSON through the SerializedName keys and stored in the ORMLite
 * table "video". It holds a file name, an update timestamp and a URL, each null until set.
 */
package es.sw.cartadigitalandroid.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "video")
public class Video {

    /**
     * ORMLite assigns this on insert, so it is 0 on a new object until the object is saved.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @SerializedName("video_file_name")
    @DatabaseField
    private String videoFileName = null;

    @SerializedName("video_updated_at")
    @DatabaseField
    private String videoUpdatedAt = null;

    /**
     * ORMLite names the column after the field by default, so the column is "VideoUrl", while Gson
     * reads the value from "video_url".
     */
    @SerializedName("video_url")
    @DatabaseField
    private String VideoUrl= null;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideoFileName() {
        return videoFileName;
    }

    public void setVideoFileName(String videoFileName) {
        this.videoFileName = videoFileName;
    }

    public String getVideoUpdatedAt() {
        return videoUpdatedAt;
    }

    public void setVideoUpdatedAt(String videoUpdatedAt) {
        this.videoUpdatedAt = videoUpdatedAt;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }
}
