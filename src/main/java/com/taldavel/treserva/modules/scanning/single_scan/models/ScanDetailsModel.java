/*
 * Collects a scanned document's metadata through setters, and Gson then writes it as JSON. Each
 * field maps to the JSON key in its SerializedName. Most fields can only be set; read and the two
 * timestamps can also be read back.
 */
package com.taldavel.treserva.modules.scanning.single_scan.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The metadata of a scanned document, sent as JSON in the "scan" part of the upload. A new
 * instance is unread and has no timestamps; Gson leaves the null ones out.
 */
public class ScanDetailsModel {

    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("note")
    @Expose
    private String note;
    /**
     * A primitive, so it always has a value, false unless setRead(true) is called, and is written
     * even when nothing set it.
     */
    @SerializedName("read")
    @Expose
    private boolean read;
    /**
     * Timestamps are plain strings; no format is checked or parsed here, so they are sent as the
     * caller passes them.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * The remaining fields are write-only: the model carries them out in the upload and nothing
     * here reads them.
     */
    @SerializedName("ownerId")
    @Expose
    private String ownerId;
    @SerializedName("parentId")
    @Expose
    private String parentId;
    @SerializedName("personName")
    @Expose
    private String personName;
    @SerializedName("personNumber")
    @Expose
    private String personNumber;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

}
