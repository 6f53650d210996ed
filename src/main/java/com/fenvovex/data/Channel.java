package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a channel record. Every field stays null when its key is absent.
 */
public class Channel {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("title_ar")
    private String titleAr;
    @Expose
    @SerializedName("title_en")
    private String titleEn;
    /**
     * Object fields may come back as a String, a Double, a Boolean, a List or a Map, depending on
     * the JSON shape. Check the type before casting.
     */
    @Expose
    @SerializedName("description_ar")
    private Object descriptionAr;
    @Expose
    @SerializedName("description_en")
    private Object descriptionEn;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("cover")
    private Object cover;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    @Expose
    @SerializedName("app_thumbnail")
    private String app_thumbnail;
    @Expose
    @SerializedName("live_icon")
    private String liveIcon;
    @Expose
    @SerializedName("catchup_icon")
    private Object catchupIcon;
    /**
     * Keys are matched case-sensitively and exactly as written, e.g. "AppName" and
     * "Live_StreamName". A key with other casing is ignored and the field stays null.
     */
    @Expose
    @SerializedName("AppName")
    private String appName;
    @Expose
    @SerializedName("StreamName")
    private String streamName;
    @Expose
    @SerializedName("Live_StreamName")
    private String liveStreamName;
    /**
     * String fields also take JSON numbers and booleans as their text, so 1 becomes "1". An array
     * or object under such a key fails the whole parse.
     */
    @Expose
    @SerializedName("nDVR")
    private String nDVR;
    @Expose
    @SerializedName("hasDVR")
    private String hasDVR;
    @Expose
    @SerializedName("isUGC")
    private String isUGC;
    @Expose
    @SerializedName("catchup")
    private String catchup;
    /**
     * This key differs from the "premium" key in Categorie, so code reading both classes must use
     * each class's own getter.
     */
    @Expose
    @SerializedName("premuim")
    private String premuim;
    @Expose
    @SerializedName("vip")
    private String vip;
    @Expose
    @SerializedName("external_stream")
    private String externalStream;
    /**
     * Kept as text, so string comparison puts "10" before "9". Parse the values before sorting
     * them numerically.
     */
    @Expose
    @SerializedName("sort")
    private String sort;
    @Expose
    @SerializedName("geo_status")
    private String geoStatus;
    /**
     * Unlike Categorie, this is a String. A JSON array or object for geo_countries makes Gson
     * throw, and no Channel is produced.
     */
    @Expose
    @SerializedName("geo_countries")
    private String geoCountries;
    @Expose
    @SerializedName("create_time")
    private String createTime;
    @Expose
    @SerializedName("update_time")
    private String updateTime;
    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("activated")
    private String activated;
    @Expose
    @SerializedName("twitter_account")
    private String twitterAccount;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The titleAr
     */
    public String getTitleAr() {
        return titleAr;
    }

    /**
     * 
     * @param titleAr
     *     The title_ar
     */
    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    /**
     * 
     * @return
     *     The titleEn
     */
    public String getTitleEn() {
        return titleEn;
    }

    /**
     * 
     * @param titleEn
     *     The title_en
     */
    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    /**
     * 
     * @return
     *     The descriptionAr
     */
    public Object getDescriptionAr() {
        return descriptionAr;
    }

    /**
     * 
     * @param descriptionAr
     *     The description_ar
     */
    public void setDescriptionAr(Object descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    /**
     * 
     * @return
     *     The descriptionEn
     */
    public Object getDescriptionEn() {
        return descriptionEn;
    }

    /**
     * 
     * @param descriptionEn
     *     The description_en
     */
    public void setDescriptionEn(Object descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    /**
     * 
     * @return
     *     The icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 
     * @param icon
     *     The icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 
     * @return
     *     The cover
     */
    public Object getCover() {
        return cover;
    }

    /**
     * 
     * @param cover
     *     The cover
     */
    public void setCover(Object cover) {
        this.cover = cover;
    }

    /**
     * 
     * @return
     *     The thumbnail
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * 
     * @param thumbnail
     *     The thumbnail
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * The accessor names are camel case while the field keeps the underscore. Parsing goes by the
     * annotation, not by these names.
     */
    public String getAppThumbnail() {
        return app_thumbnail;
    }

    public void setAppThumbnail(String app_thumbnail) {
        this.app_thumbnail = app_thumbnail;
    }

    /**
     * 
     * @return
     *     The liveIcon
     */
    public String getLiveIcon() {
        return liveIcon;
    }

    /**
     * 
     * @param liveIcon
     *     The live_icon
     */
    public void setLiveIcon(String liveIcon) {
        this.liveIcon = liveIcon;
    }

    /**
     * 
     * @return
     *     The catchupIcon
     */
    public Object getCatchupIcon() {
        return catchupIcon;
    }

    /**
     * 
     * @param catchupIcon
     *     The catchup_icon
     */
    public void setCatchupIcon(Object catchupIcon) {
        this.catchupIcon = catchupIcon;
    }

    /**
     * 
     * @return
     *     The appName
     */
    public String getAppName() {
        return appName;
    }

    /**
     * 
     * @param appName
     *     The AppName
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * 
     * @return
     *     The streamName
     */
    public String getStreamName() {
        return streamName;
    }

    /**
     * 
     * @param streamName
     *     The StreamName
     */
    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    /**
     * 
     * @return
     *     The liveStreamName
     */
    public String getLiveStreamName() {
        return liveStreamName;
    }

    /**
     * 
     * @param liveStreamName
     *     The Live_StreamName
     */
    public void setLiveStreamName(String liveStreamName) {
        this.liveStreamName = liveStreamName;
    }

    /**
     * 
     * @return
     *     The nDVR
     */
    public String getNDVR() {
        // The accessors capitalise the leading n as getNDVR and setNDVR, while the field and key
        // stay nDVR.
        return nDVR;
    }

    /**
     * 
     * @param nDVR
     *     The nDVR
     */
    public void setNDVR(String nDVR) {
        this.nDVR = nDVR;
    }

    /**
     * 
     * @return
     *     The hasDVR
     */
    public String getHasDVR() {
        return hasDVR;
    }

    /**
     * 
     * @param hasDVR
     *     The hasDVR
     */
    public void setHasDVR(String hasDVR) {
        this.hasDVR = hasDVR;
    }

    /**
     * 
     * @return
     *     The isUGC
     */
    public String getIsUGC() {
        return isUGC;
    }

    /**
     * 
     * @param isUGC
     *     The isUGC
     */
    public void setIsUGC(String isUGC) {
        this.isUGC = isUGC;
    }

    /**
     * 
     * @return
     *     The catchup
     */
    public String getCatchup() {
        return catchup;
    }

    /**
     * 
     * @param catchup
     *     The catchup
     */
    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    /**
     * 
     * @return
     *     The premuim
     */
    public String getPremuim() {
        return premuim;
    }

    /**
     * 
     * @param premuim
     *     The premuim
     */
    public void setPremuim(String premuim) {
        this.premuim = premuim;
    }

    /**
     * 
     * @return
     *     The vip
     */
    public String getVip() {
        return vip;
    }

    /**
     * 
     * @param vip
     *     The vip
     */
    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * 
     * @return
     *     The externalStream
     */
    public String getExternalStream() {
        return externalStream;
    }

    /**
     * 
     * @param externalStream
     *     The external_stream
     */
    public void setExternalStream(String externalStream) {
        this.externalStream = externalStream;
    }

    /**
     * 
     * @return
     *     The sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * 
     * @param sort
     *     The sort
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * 
     * @return
     *     The geoStatus
     */
    public String getGeoStatus() {
        return geoStatus;
    }

    /**
     * 
     * @param geoStatus
     *     The geo_status
     */
    public void setGeoStatus(String geoStatus) {
        this.geoStatus = geoStatus;
    }

    /**
     * 
     * @return
     *     The geoCountries
     */
    public String getGeoCountries() {
        return geoCountries;
    }

    /**
     * 
     * @param geoCountries
     *     The geo_countries
     */
    public void setGeoCountries(String geoCountries) {
        this.geoCountries = geoCountries;
    }

    /**
     * 
     * @return
     *     The createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 
     * @param createTime
     *     The create_time
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * 
     * @return
     *     The updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 
     * @param updateTime
     *     The update_time
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The activated
     */
    public String getActivated() {
        return activated;
    }

    /**
     * 
     * @param activated
     *     The activated
     */
    public void setActivated(String activated) {
        this.activated = activated;
    }

    public String getTwitterAccount() {
        return twitterAccount;
    }

    public void setTwitterAccount(String twitterAccount) {
        this.twitterAccount = twitterAccount;
    }
}
