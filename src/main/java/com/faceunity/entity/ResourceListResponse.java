/*
 * One entry of the resource list fetched by RecordApiService: id, file URL and image, which Gson
 * fills by matching these exact field names to the reply's JSON keys.
 */
package com.faceunity.entity;

public class ResourceListResponse {
    private String file_url;
    private String id;
    private String image;

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
