package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a category record. No field has a default, so every field stays null when its key
 * is absent.
 */
public class Categorie {

    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Object fields take whatever JSON shape arrives. Gson yields a String, a Double for any
     * number, a Boolean, a List or a Map, so callers must check the type before casting.
     */
    @Expose
    @SerializedName("source_id")
    private Object sourceId;
    @Expose
    @SerializedName("title_ar")
    private String titleAr;
    @Expose
    @SerializedName("title_en")
    private String titleEn;
    @Expose
    @SerializedName("description_ar")
    private String descriptionAr;
    @Expose
    @SerializedName("description_en")
    private String descriptionEn;
    @Expose
    @SerializedName("supplier")
    private String supplier;
    @Expose
    @SerializedName("synapsis")
    private String synapsis;
    @Expose
    @SerializedName("alias")
    private Object alias;
    /**
     * String fields also accept JSON numbers and booleans as their text, so 7 becomes "7". An
     * array or object under such a key makes Gson throw, and the whole parse fails.
     */
    @Expose
    @SerializedName("year")
    private String year;
    @Expose
    @SerializedName("facebook")
    private Object facebook;
    @Expose
    @SerializedName("twitter")
    private Object twitter;
    @Expose
    @SerializedName("instagram")
    private Object instagram;
    @Expose
    @SerializedName("youtube")
    private Object youtube;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("authors")
    private Object authors;
    @Expose
    @SerializedName("cover")
    private String cover;
    @Expose
    @SerializedName("thumbnail")
    private String thumbnail;
    /**
     * The field keeps the underscore, but its accessors are getAppThumbnail and setAppThumbnail.
     * The JSON key comes only from the annotation.
     */
    @Expose
    @SerializedName("app_thumbnail")
    private String app_thumbnail;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("icon_cat")
    private Object iconCat;
    @Expose
    @SerializedName("bg")
    private Object bg;
    /**
     * These values are kept as text, so any test on them compares strings, not booleans or
     * numbers.
     */
    @Expose
    @SerializedName("ischannel")
    private String ischannel;
    @Expose
    @SerializedName("smartTV")
    private String smartTV;
    @Expose
    @SerializedName("publish")
    private String publish;
    @Expose
    @SerializedName("featured")
    private String featured;
    @Expose
    @SerializedName("premium")
    private String premium;
    /**
     * Object here, unlike Channel where geo_countries is a String, so an array for this key parses
     * instead of failing.
     */
    @Expose
    @SerializedName("geo_countries")
    private Object geoCountries;
    @Expose
    @SerializedName("geo_status")
    private String geoStatus;
    @Expose
    @SerializedName("channel_id")
    private String channelId;
    /**
     * Kept as text, so comparing two orders as strings puts "10" before "9". Parse the values
     * before sorting them numerically.
     */
    @Expose
    @SerializedName("order")
    private String order;
    @Expose
    @SerializedName("schedule")
    private String schedule;
    @Expose
    @SerializedName("eschedule")
    private String eschedule;
    @Expose
    @SerializedName("deleted")
    private String deleted;
    /**
     * Times stay raw strings, and nothing here parses or validates them.
     */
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
    @SerializedName("geo_zone")
    private String geoZone;
    @Expose
    @SerializedName("player_id")
    private Object playerId;
    @Expose
    @SerializedName("genre_id")
    private Object genreId;
    @Expose
    @SerializedName("default_event")
    private String defaultEvent;
    @Expose
    @SerializedName("public_event")
    private String publicEvent;
    @Expose
    @SerializedName("meta_keywords")
    private Object metaKeywords;
    @Expose
    @SerializedName("channel")
    private String channel;
    @Expose
    @SerializedName("root_title")
    private String root_title;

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
     *     The sourceId
     */
    public Object getSourceId() {
        // Returns the parsed value unchanged. Its runtime type is whichever one Gson chose for the
        // JSON shape.
        return sourceId;
    }

    /**
     * 
     * @param sourceId
     *     The source_id
     */
    public void setSourceId(Object sourceId) {
        // Accepts any object. When Gson writes this field, it serializes the value by its runtime
        // type.
        this.sourceId = sourceId;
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
    public String getDescriptionAr() {
        return descriptionAr;
    }

    /**
     * 
     * @param descriptionAr
     *     The description_ar
     */
    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    /**
     * 
     * @return
     *     The descriptionEn
     */
    public String getDescriptionEn() {
        return descriptionEn;
    }

    /**
     * 
     * @param descriptionEn
     *     The description_en
     */
    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    /**
     * 
     * @return
     *     The supplier
     */
    public String getSupplier() {
        return supplier;
    }

    /**
     * 
     * @param supplier
     *     The supplier
     */
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    /**
     * 
     * @return
     *     The synapsis
     */
    public String getSynapsis() {
        return synapsis;
    }

    /**
     * 
     * @param synapsis
     *     The synapsis
     */
    public void setSynapsis(String synapsis) {
        this.synapsis = synapsis;
    }

    /**
     * 
     * @return
     *     The alias
     */
    public Object getAlias() {
        return alias;
    }

    /**
     * 
     * @param alias
     *     The alias
     */
    public void setAlias(Object alias) {
        this.alias = alias;
    }

    /**
     * 
     * @return
     *     The year
     */
    public String getYear() {
        return year;
    }

    /**
     * 
     * @param year
     *     The year
     */
    public void setYear(String year) {
        this.year = year;
    }

    /**
     * 
     * @return
     *     The facebook
     */
    public Object getFacebook() {
        return facebook;
    }

    /**
     * 
     * @param facebook
     *     The facebook
     */
    public void setFacebook(Object facebook) {
        this.facebook = facebook;
    }

    /**
     * 
     * @return
     *     The twitter
     */
    public Object getTwitter() {
        return twitter;
    }

    /**
     * 
     * @param twitter
     *     The twitter
     */
    public void setTwitter(Object twitter) {
        this.twitter = twitter;
    }

    /**
     * 
     * @return
     *     The instagram
     */
    public Object getInstagram() {
        return instagram;
    }

    /**
     * 
     * @param instagram
     *     The instagram
     */
    public void setInstagram(Object instagram) {
        this.instagram = instagram;
    }

    /**
     * 
     * @return
     *     The youtube
     */
    public Object getYoutube() {
        return youtube;
    }

    /**
     * 
     * @param youtube
     *     The youtube
     */
    public void setYoutube(Object youtube) {
        this.youtube = youtube;
    }

    /**
     * 
     * @return
     *     The parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * 
     * @param parentId
     *     The parent_id
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * 
     * @return
     *     The authors
     */
    public Object getAuthors() {
        return authors;
    }

    /**
     * 
     * @param authors
     *     The authors
     */
    public void setAuthors(Object authors) {
        this.authors = authors;
    }

    /**
     * 
     * @return
     *     The cover
     */
    public String getCover() {
        return cover;
    }

    /**
     * 
     * @param cover
     *     The cover
     */
    public void setCover(String cover) {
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
     *
     * @return
     *     The app_thumbnail
     */
    public String getAppThumbnail() {
        return app_thumbnail;
    }

    /**
     *
     * @param app_thumbnail
     *     The app_thumbnail
     */
    public void setAppThumbnail(String app_thumbnail) {
        this.app_thumbnail = app_thumbnail;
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
     *     The iconCat
     */
    public Object getIconCat() {
        return iconCat;
    }

    /**
     * 
     * @param iconCat
     *     The icon_cat
     */
    public void setIconCat(Object iconCat) {
        this.iconCat = iconCat;
    }

    /**
     * 
     * @return
     *     The bg
     */
    public Object getBg() {
        return bg;
    }

    /**
     * 
     * @param bg
     *     The bg
     */
    public void setBg(Object bg) {
        this.bg = bg;
    }

    /**
     * 
     * @return
     *     The ischannel
     */
    public String getIschannel() {
        return ischannel;
    }

    /**
     * 
     * @param ischannel
     *     The ischannel
     */
    public void setIschannel(String ischannel) {
        this.ischannel = ischannel;
    }

    /**
     * 
     * @return
     *     The smartTV
     */
    public String getSmartTV() {
        return smartTV;
    }

    /**
     * 
     * @param smartTV
     *     The smartTV
     */
    public void setSmartTV(String smartTV) {
        this.smartTV = smartTV;
    }

    /**
     * 
     * @return
     *     The publish
     */
    public String getPublish() {
        return publish;
    }

    /**
     * 
     * @param publish
     *     The publish
     */
    public void setPublish(String publish) {
        this.publish = publish;
    }

    /**
     * 
     * @return
     *     The featured
     */
    public String getFeatured() {
        return featured;
    }

    /**
     * 
     * @param featured
     *     The featured
     */
    public void setFeatured(String featured) {
        this.featured = featured;
    }

    /**
     * 
     * @return
     *     The premium
     */
    public String getPremium() {
        return premium;
    }

    /**
     * 
     * @param premium
     *     The premium
     */
    public void setPremium(String premium) {
        this.premium = premium;
    }

    /**
     * 
     * @return
     *     The geoCountries
     */
    public Object getGeoCountries() {
        return geoCountries;
    }

    /**
     * 
     * @param geoCountries
     *     The geo_countries
     */
    public void setGeoCountries(Object geoCountries) {
        this.geoCountries = geoCountries;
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
     *     The channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 
     * @param channelId
     *     The channel_id
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * 
     * @return
     *     The order
     */
    public String getOrder() {
        return order;
    }

    /**
     * 
     * @param order
     *     The order
     */
    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * 
     * @return
     *     The schedule
     */
    public String getSchedule() {
        return schedule;
    }

    /**
     * 
     * @param schedule
     *     The schedule
     */
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    /**
     * 
     * @return
     *     The eschedule
     */
    public String getEschedule() {
        return eschedule;
    }

    /**
     * 
     * @param eschedule
     *     The eschedule
     */
    public void setEschedule(String eschedule) {
        this.eschedule = eschedule;
    }

    /**
     * 
     * @return
     *     The deleted
     */
    public String getDeleted() {
        return deleted;
    }

    /**
     * 
     * @param deleted
     *     The deleted
     */
    public void setDeleted(String deleted) {
        this.deleted = deleted;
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
     *     The geoZone
     */
    public String getGeoZone() {
        return geoZone;
    }

    /**
     * 
     * @param geoZone
     *     The geo_zone
     */
    public void setGeoZone(String geoZone) {
        this.geoZone = geoZone;
    }

    /**
     * 
     * @return
     *     The playerId
     */
    public Object getPlayerId() {
        return playerId;
    }

    /**
     * 
     * @param playerId
     *     The player_id
     */
    public void setPlayerId(Object playerId) {
        this.playerId = playerId;
    }

    /**
     * 
     * @return
     *     The genreId
     */
    public Object getGenreId() {
        return genreId;
    }

    /**
     * 
     * @param genreId
     *     The genre_id
     */
    public void setGenreId(Object genreId) {
        this.genreId = genreId;
    }

    /**
     * 
     * @return
     *     The defaultEvent
     */
    public String getDefaultEvent() {
        return defaultEvent;
    }

    /**
     * 
     * @param defaultEvent
     *     The default_event
     */
    public void setDefaultEvent(String defaultEvent) {
        this.defaultEvent = defaultEvent;
    }

    /**
     * 
     * @return
     *     The publicEvent
     */
    public String getPublicEvent() {
        return publicEvent;
    }

    /**
     * 
     * @param publicEvent
     *     The public_event
     */
    public void setPublicEvent(String publicEvent) {
        this.publicEvent = publicEvent;
    }

    /**
     * 
     * @return
     *     The metaKeywords
     */
    public Object getMetaKeywords() {
        return metaKeywords;
    }

    /**
     * 
     * @param metaKeywords
     *     The meta_keywords
     */
    public void setMetaKeywords(Object metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    /**
     * 
     * @return
     *     The channel
     */
    public String getChannel() {
        return channel;
    }

    /**
     * 
     * @param channel
     *     The channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * These accessors keep the field's underscore, unlike getAppThumbnail.
     */
    public String getRoot_title() {
        return root_title;
    }

    public void setRoot_title(String root_title) {
        this.root_title = root_title;
    }
}
