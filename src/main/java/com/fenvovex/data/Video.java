/*
 * Holds one video record read from JSON with Gson. Each field is bound to a fixed JSON key through
 * @SerializedName, and Gson fills the fields by reflection. Most keys are typed String; others are
 * typed Object and take whatever runtime type Gson's default mapping gives them. The one nested
 * structure is the parent field, typed Parent. Accessors only read or replace a single field, and
 * no method validates, converts or links fields to each other, so every consistency rule between
 * keys lives in callers.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson builds instances through the implicit no-argument constructor and then sets fields
 * directly. A field whose key is absent from the JSON, or holds JSON null, stays null, so any
 * getter here can return null. The class declares no serialVersionUID, so Java serialization
 * derives the version id from the class shape. Adding, removing or retyping a field then makes
 * earlier serialized Video objects fail to load with InvalidClassException.
 */
public class Video implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("img")
    @Expose
    private String img;
    /**
     * title, titleEn and titleAr come from three separate keys and are stored independently. No
     * getter falls back from one to another, so any of them may be null while the others are set.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("title_en")
    @Expose
    private String titleEn;
    @SerializedName("title_ar")
    @Expose
    private String titleAr;
    /**
     * Date and time values such as this one, startTime, stopTime, publishTime, createTime and
     * updateTime are kept as the raw JSON text. Nothing here parses or checks their format, so any
     * ordering or arithmetic on them needs parsing by the caller.
     */
    @SerializedName("recorder_date")
    @Expose
    private String recorderDate;
    /**
     * Because this field is typed Object, Gson's default mapping picks the runtime type from the
     * JSON value. A string becomes String and a number becomes Double (7 turns into 7.0). true or
     * false becomes Boolean, an array becomes ArrayList, an object becomes LinkedTreeMap, and null
     * stays null. The other Object fields below follow the same rule.
     */
    @SerializedName("meta_keywords")
    @Expose
    private Object metaKeywords;
    @SerializedName("first_start")
    @Expose
    private String firstStart;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("stop_time")
    @Expose
    private String stopTime;
    /**
     * Gson's String adapter stores a JSON number here as its text, so 125 becomes "125", and a
     * JSON boolean as "true" or "false". A JSON object or array under this key, or under any
     * String-typed key, makes parsing fail with JsonSyntaxException.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Keys such as islocked, vip, premium and deleted are typed String rather than boolean. Checks
     * on them must compare text with equals, with the constant written first so that a null field
     * yields false instead of a NullPointerException.
     */
    @SerializedName("islocked")
    @Expose
    private String islocked;
    @SerializedName("isPage")
    @Expose
    private String isPage;
    @SerializedName("tags")
    @Expose
    private String tags;
    @SerializedName("bitrates")
    @Expose
    private String bitrates;
    @SerializedName("smil")
    @Expose
    private String smil;
    @SerializedName("youtube_link")
    @Expose
    private String youtubeLink;
    @SerializedName("youtube_views")
    @Expose
    private String youtubeViews;
    @SerializedName("wowza_views")
    @Expose
    private String wowzaViews;
    @SerializedName("today_views")
    @Expose
    private String todayViews;
    @SerializedName("description_en")
    @Expose
    private String descriptionEn;
    @SerializedName("description_ar")
    @Expose
    private String descriptionAr;
    @SerializedName("publish")
    @Expose
    private String publish;
    @SerializedName("publish_time")
    @Expose
    private String publishTime;
    /**
     * Filled from category_id. The catId field below comes from cat_id and is separate, so setting
     * one never updates the other.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    /**
     * Kept apart from catEn and catAr, which are filled from their own keys.
     */
    @SerializedName("cat_title")
    @Expose
    private String cat_title;
    @SerializedName("channel_id")
    @Expose
    private String channelId;
    @SerializedName("smartTV")
    @Expose
    private String smartTV;
    @SerializedName("featured")
    @Expose
    private String featured;
    @SerializedName("premium")
    @Expose
    private String premium;
    @SerializedName("vip")
    @Expose
    private String vip;
    @SerializedName("parental_control")
    @Expose
    private String parentalControl;
    @SerializedName("vod")
    @Expose
    private String vod;
    @SerializedName("catchup")
    @Expose
    private String catchup;
    @SerializedName("edited")
    @Expose
    private String edited;
    @SerializedName("order")
    @Expose
    private String order;
    @SerializedName("schedule")
    @Expose
    private String schedule;
    @SerializedName("eschedule")
    @Expose
    private String eschedule;
    @SerializedName("protected")
    @Expose
    private String _protected;
    @SerializedName("deleted")
    @Expose
    private String deleted;
    @SerializedName("create_time")
    @Expose
    private String createTime;
    @SerializedName("update_time")
    @Expose
    private String updateTime;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("geo_status")
    @Expose
    private String geoStatus;
    @SerializedName("geo_countries")
    @Expose
    private String geoCountries;
    @SerializedName("geo_zone")
    @Expose
    private String geoZone;
    @SerializedName("autoplay")
    @Expose
    private String autoplay;
    @SerializedName("external_url")
    @Expose
    private Object externalUrl;
    @SerializedName("author_id")
    @Expose
    private Object authorId;
    @SerializedName("reporter_id")
    @Expose
    private Object reporterId;
    @SerializedName("shub_id")
    @Expose
    private Object shubId;
    @SerializedName("genre_id")
    @Expose
    private Object genreId;
    @SerializedName("group_tags")
    @Expose
    private Object groupTags;
    @SerializedName("from_featured")
    @Expose
    private Object fromFeatured;
    @SerializedName("to_featured")
    @Expose
    private Object toFeatured;
    @SerializedName("featured_schedule")
    @Expose
    private Object featuredSchedule;
    /**
     * An array under this key becomes an ArrayList whose elements are mapped by the same Object
     * rule. Nested objects inside it are therefore LinkedTreeMap instances, not any typed class.
     */
    @SerializedName("subtitles")
    @Expose
    private Object subtitles;
    @SerializedName("api")
    @Expose
    private String api;
    @SerializedName("aid")
    @Expose
    private Object aid;
    @SerializedName("author_name")
    @Expose
    private Object authorName;
    @SerializedName("author_img")
    @Expose
    private Object authorImg;
    @SerializedName("cat_id")
    @Expose
    private String catId;
    @SerializedName("cat_en")
    @Expose
    private String catEn;
    @SerializedName("cat_ar")
    @Expose
    private String catAr;
    /**
     * parentId, cat_parent_id and the nested parent object each come from their own key. Nothing
     * here derives one from another or keeps them in step.
     */
    @SerializedName("parent_id")
    @Expose
    private String parentId;
    @SerializedName("cat_parent_id")
    @Expose
    private String cat_parent_id;
    @SerializedName("parent_title")
    @Expose
    private String parentTitle;
    @SerializedName("source_id")
    @Expose
    private Object sourceId;
    @SerializedName("supplier")
    @Expose
    private String supplier;
    @SerializedName("synapsis")
    @Expose
    private String synapsis;
    @SerializedName("alias")
    @Expose
    private Object alias;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("facebook")
    @Expose
    private Object facebook;
    @SerializedName("twitter")
    @Expose
    private Object twitter;
    @SerializedName("instagram")
    @Expose
    private Object instagram;
    /**
     * Distinct from youtubeLink, which is filled from youtube_link. This one is an Object, so its
     * runtime type depends on the JSON value.
     */
    @SerializedName("youtube")
    @Expose
    private Object youtube;
    @SerializedName("authors")
    @Expose
    private Object authors;
    /**
     * cover, thumbnail, app_thumbnail, img, icon and catchup_img are independent String fields. No
     * getter picks a fallback image when one of them is null.
     */
    @SerializedName("cover")
    @Expose
    private String cover;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("app_thumbnail")
    @Expose
    private String app_thumbnail;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("icon_cat")
    @Expose
    private Object iconCat;
    @SerializedName("bg")
    @Expose
    private Object bg;
    @SerializedName("ischannel")
    @Expose
    private String ischannel;
    @SerializedName("player_id")
    @Expose
    private Object playerId;
    @SerializedName("default_event")
    @Expose
    private String defaultEvent;
    @SerializedName("public_event")
    @Expose
    private String publicEvent;
    @SerializedName("catchup_img")
    @Expose
    private String catchup_img;
    /**
     * Gson parses the JSON object under parent into a Parent instance using Parent's own field
     * mapping, and an absent or null key leaves this field null. Java serialization of a Video
     * with a non-null parent throws NotSerializableException unless Parent is serializable.
     */
    @SerializedName("parent")
    @Expose
    private Parent parent;
    /**
     * Getters hand back the stored reference with no copy or default value, so a null field comes
     * through unchanged.
     */
    public String getId() {
        return id;
    }
    /**
     * Setters overwrite the field with no check. Gson assigns fields by reflection and does not
     * call setters while parsing, so logic placed in a setter would not run for parsed records.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }
    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleEn() {
        return titleEn;
    }
    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleAr() {
        return titleAr;
    }
    public void setTitleAr(String titleAr) {
        this.titleAr = titleAr;
    }

    public String getRecorderDate() {
        return recorderDate;
    }
    public void setRecorderDate(String recorderDate) {
        this.recorderDate = recorderDate;
    }

    /**
     * Returns the same instance Gson stored. When that instance is an ArrayList or LinkedTreeMap,
     * changes made through the returned object change this Video.
     */
    public Object getMetaKeywords() {
        return metaKeywords;
    }
    public void setMetaKeywords(Object metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public String getFirstStart() {
        return firstStart;
    }
    public void setFirstStart(String firstStart) {
        this.firstStart = firstStart;
    }

    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }
    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getDuration() {
        return duration;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIslocked() {
        return islocked;
    }
    public void setIslocked(String islocked) {
        this.islocked = islocked;
    }

    public String getIsPage() {
        return isPage;
    }
    public void setIsPage(String isPage) {
        this.isPage = isPage;
    }

    public String getTags() {
        return tags;
    }
    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getBitrates() {
        return bitrates;
    }
    public void setBitrates(String bitrates) {
        this.bitrates = bitrates;
    }

    public String getSmil() {
        return smil;
    }
    public void setSmil(String smil) {
        this.smil = smil;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }
    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getYoutubeViews() {
        return youtubeViews;
    }
    public void setYoutubeViews(String youtubeViews) {
        this.youtubeViews = youtubeViews;
    }

    public String getWowzaViews() {
        return wowzaViews;
    }
    public void setWowzaViews(String wowzaViews) {
        this.wowzaViews = wowzaViews;
    }

    public String getTodayViews() {
        return todayViews;
    }
    public void setTodayViews(String todayViews) {
        this.todayViews = todayViews;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }
    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public String getDescriptionAr() {
        return descriptionAr;
    }
    public void setDescriptionAr(String descriptionAr) {
        this.descriptionAr = descriptionAr;
    }

    public String getPublish() {
        return publish;
    }
    public void setPublish(String publish) {
        this.publish = publish;
    }

    public String getPublishTime() {
        return publishTime;
    }
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getCategoryId() {
        return categoryId;
    }
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns cat_title, the value written either by setCatTitle or by Gson from the cat_title
     * key. Read back a value stored through setCatTitle with this method.
     */
    public String getCatTile() {
        return cat_title;
    }
    public void setCatTitle(String cat_title) {
        this.cat_title = cat_title;
    }
    public String getChannelId() {
        return channelId;
    }
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSmartTV() {
        return smartTV;
    }
    public void setSmartTV(String smartTV) {
        this.smartTV = smartTV;
    }

    public String getFeatured() {
        return featured;
    }
    public void setFeatured(String featured) {
        this.featured = featured;
    }

    public String getPremium() {
        return premium;
    }
    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getVip() {
        return vip;
    }
    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getParentalControl() {
        return parentalControl;
    }
    public void setParentalControl(String parentalControl) {
        this.parentalControl = parentalControl;
    }

    public String getVod() {
        return vod;
    }
    public void setVod(String vod) {
        this.vod = vod;
    }

    public String getCatchup() {
        return catchup;
    }
    public void setCatchup(String catchup) {
        this.catchup = catchup;
    }

    public String getEdited() {
        return edited;
    }
    public void setEdited(String edited) {
        this.edited = edited;
    }
    public String getOrder() {
        return order;
    }
    public void setOrder(String order) {
        this.order = order;
    }

    public String getSchedule() {
        return schedule;
    }
    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getEschedule() {
        return eschedule;
    }
    public void setEschedule(String eschedule) {
        this.eschedule = eschedule;
    }

    /**
     * Reads the same field as get_protected, so either getter returns whatever either setter last
     * stored.
     */
    public String getProtected() {
        return _protected;
    }
    public void setProtected(String _protected) {
        this._protected = _protected;
    }

    public String getDeleted() {
        return deleted;
    }
    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getCreateTime() {
        return createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGeoStatus() {
        return geoStatus;
    }
    public void setGeoStatus(String geoStatus) {
        this.geoStatus = geoStatus;
    }

    public String getGeoCountries() {
        return geoCountries;
    }
    public void setGeoCountries(String geoCountries) {
        this.geoCountries = geoCountries;
    }

    public String getGeoZone() {
        return geoZone;
    }
    public void setGeoZone(String geoZone) {
        this.geoZone = geoZone;
    }
    public String getAutoplay() {
        return autoplay;
    }
    public void setAutoplay(String autoplay) {
        this.autoplay = autoplay;
    }

    public Object getExternalUrl() {
        return externalUrl;
    }
    public void setExternalUrl(Object externalUrl) {
        this.externalUrl = externalUrl;
    }

    /**
     * Check the result with instanceof before casting. A JSON number such as 42 arrives as Double
     * 42.0, so casting it to Integer or String throws ClassCastException, while a quoted "42"
     * arrives as a String.
     */
    public Object getAuthorId() {
        return authorId;
    }
    public void setAuthorId(Object authorId) {
        this.authorId = authorId;
    }

    public Object getReporterId() {
        return reporterId;
    }
    public void setReporterId(Object reporterId) {
        this.reporterId = reporterId;
    }

    public Object getShubId() {
        return shubId;
    }
    public void setShubId(Object shubId) {
        this.shubId = shubId;
    }

    public Object getGenreId() {
        return genreId;
    }
    public void setGenreId(Object genreId) {
        this.genreId = genreId;
    }

    public Object getGroupTags() {
        return groupTags;
    }
    public void setGroupTags(Object groupTags) {
        this.groupTags = groupTags;
    }

    public Object getFromFeatured() {
        return fromFeatured;
    }
    public void setFromFeatured(Object fromFeatured) {
        this.fromFeatured = fromFeatured;
    }

    public Object getToFeatured() {
        return toFeatured;
    }
    public void setToFeatured(Object toFeatured) {
        this.toFeatured = toFeatured;
    }

    public Object getFeaturedSchedule() {
        return featuredSchedule;
    }
    public void setFeaturedSchedule(Object featuredSchedule) {
        this.featuredSchedule = featuredSchedule;
    }

    public Object getSubtitles() {
        return subtitles;
    }
    public void setSubtitles(Object subtitles) {
        this.subtitles = subtitles;
    }

    public String getApi() {
        return api;
    }
    public void setApi(String api) {
        this.api = api;
    }

    public Object getAid() {
        return aid;
    }
    public void setAid(Object aid) {
        this.aid = aid;
    }

    public Object getAuthorName() {
        return authorName;
    }
    public void setAuthorName(Object authorName) {
        this.authorName = authorName;
    }

    public Object getAuthorImg() {
        return authorImg;
    }
    public void setAuthorImg(Object authorImg) {
        this.authorImg = authorImg;
    }
    public String getCatId() {
        return catId;
    }
    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatEn() {
        return catEn;
    }
    public void setCatEn(String catEn) {
        this.catEn = catEn;
    }

    public String getCatAr() {
        return catAr;
    }
    public void setCatAr(String catAr) {
        this.catAr = catAr;
    }

    public String getParentId() {
        return parentId;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCatParentId() {
        return cat_parent_id;
    }
    public void setCatParentId(String cat_parent_id) {
        this.cat_parent_id = cat_parent_id;
    }

    public String getParentTitle() {
        return parentTitle;
    }
    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    public String get_protected() {
        return _protected;
    }
    public void set_protected(String _protected) {
        this._protected = _protected;
    }
    public Object getSourceId() {
        return sourceId;
    }
    public void setSourceId(Object sourceId) {
        this.sourceId = sourceId;
    }

    public String getSupplier() {
        return supplier;
    }
    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getSynapsis() {
        return synapsis;
    }
    public void setSynapsis(String synapsis) {
        this.synapsis = synapsis;
    }

    public Object getAlias() {
        return alias;
    }
    public void setAlias(Object alias) {
        this.alias = alias;
    }

    public String getYear() {
        return year;
    }
    public void setYear(String year) {
        this.year = year;
    }

    public Object getFacebook() {
        return facebook;
    }

    public void setFacebook(Object facebook) {
        this.facebook = facebook;
    }

    public Object getTwitter() {
        return twitter;
    }

    public void setTwitter(Object twitter) {
        this.twitter = twitter;
    }

    public Object getInstagram() {
        return instagram;
    }
    public void setInstagram(Object instagram) {
        this.instagram = instagram;
    }

    public Object getYoutube() {
        return youtube;
    }
    public void setYoutube(Object youtube) {
        this.youtube = youtube;
    }

    public Object getAuthors() {
        return authors;
    }
    public void setAuthors(Object authors) {
        this.authors = authors;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAppThumbnail() {
        return app_thumbnail;
    }

    public void setAppThumbnail(String app_thumbnail) {
        this.app_thumbnail = app_thumbnail;
    }

    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getIconCat() {
        return iconCat;
    }
    public void setIconCat(Object iconCat) {
        this.iconCat = iconCat;
    }

    public Object getBg() {
        return bg;
    }
    public void setBg(Object bg) {
        this.bg = bg;
    }

    public String getIschannel() {
        return ischannel;
    }
    public void setIschannel(String ischannel) {
        this.ischannel = ischannel;
    }

    public Object getPlayerId() {
        return playerId;
    }
    public void setPlayerId(Object playerId) {
        this.playerId = playerId;
    }

    public String getDefaultEvent() {
        return defaultEvent;
    }
    public void setDefaultEvent(String defaultEvent) {
        this.defaultEvent = defaultEvent;
    }

    public String getPublicEvent() {
        return publicEvent;
    }
    public void setPublicEvent(String publicEvent) {
        this.publicEvent = publicEvent;
    }

    public String getCatchup_img() {
        return catchup_img;
    }

    public void setCatchup_img(String catchup_img) {
        this.catchup_img = catchup_img;
    }
    /**
     * May return null when the JSON had no parent object. A chained call such as getParent()
     * followed by a Parent getter needs a null check first.
     */
    public Parent getParent() {
        return parent;
    }
    /**
     * Stores the given Parent reference itself, so later changes to that object show through this
     * Video. Java serialization also writes that object along with this record.
     */
    public void setParent(Parent parent) {
        this.parent = parent;
    }
}
