package com.faceunity.entity;

/**
 * A sticker effect: the bundle file name, where the bundle is (a local path when local is true,
 * else the URL to download), its preview image, the most faces it tracks, its type and the
 * description shown when it is chosen. An effect with an empty bundle name clears the current one.
 */
public class Effect {
    private String bundleName;
    private int resId;
    private String imgUrl;
    private String path;
    private int maxFace;
    private int effectType;
    private int description;
    private boolean local;

    public Effect(String bundleName, int resId, String path, int maxFace, int effectType, int description) {
        this.bundleName = bundleName;
        this.resId = resId;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
    }

    public Effect(String bundleName, String imgUrl, String path, int maxFace, int effectType, int description, boolean local) {
        this.bundleName = bundleName;
        this.imgUrl = imgUrl;
        this.path = path;
        this.maxFace = maxFace;
        this.effectType = effectType;
        this.description = description;
        this.local = local;
    }

    public String getBundleName() {
        return bundleName;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMaxFace() {
        return maxFace;
    }

    public void setMaxFace(int maxFace) {
        this.maxFace = maxFace;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
