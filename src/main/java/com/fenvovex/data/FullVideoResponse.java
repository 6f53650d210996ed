/*
 * Holds one video record as Gson maps it from a JSON object. Each field is bound to one key by
 * @SerializedName, and Gson fills the fields directly by reflection rather than calling the
 * setters. Scalar values are stored as String, a few loosely typed keys as Object, and nested
 * objects and arrays as other model types from the same package. No method converts or checks
 * anything, so every key absent from the response, or sent as null, leaves its field null for
 * callers to handle.
 */
package com.fenvovex.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so field initializers run
 * first and any key missing from the JSON keeps its initial null. When serialized with default
 * settings, null fields are left out of the output.
 */
public class FullVideoResponse {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("img")
    @Expose
    private String img;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * title, title_en and title_ar are three independent keys with three fields, and nothing here
     * falls back from one to another when a value is null or empty.
     */
    @SerializedName("title_en")
    @Expose
    private String titleEn;
    @SerializedName("title_ar")
    @Expose
    private String titleAr;
    /**
     * Date and time values are kept as the text the server sent; no parsing happens here, so
     * whoever reads them must interpret the format.
     */
    @SerializedName("recorder_date")
    @Expose
    private String recorderDate;
    @SerializedName("meta_keywords")
    @Expose
    private String metaKeywords;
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
     * duration is text too: if the server sends a JSON number, Gson's String adapter stores its
     * literal text, so 95 arrives as "95", while an object or array under this key makes parsing
     * throw.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * Flag-like values such as this one are Strings rather than booleans, so callers have to
     * compare text; a JSON true is stored as "true" and a JSON 1 as "1".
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
    /**
     * View counts follow the same rule: numeric JSON becomes its text, so summing them needs an
     * explicit parse by the caller.
     */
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
     * category_id here and cat_id below are separate keys bound to separate fields, and nothing
     * keeps them in step.
     */
    @SerializedName("category_id")
    @Expose
    private String categoryId;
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
    /**
     * Kept as text, so sorting by it compares strings and puts "10" before "9"; numeric order
     * needs a parse first.
     */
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
    /**
     * geo_status, geo_countries and geo_zone are stored as raw text, and no splitting or matching
     * of their values happens in this class.
     */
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
    private String externalUrl;
    @SerializedName("author_id")
    @Expose
    private String authorId;
    /**
     * Typed as Object, so Gson picks the runtime type from the JSON. A string gives String, a
     * number gives Double (7 becomes 7.0), an object gives a LinkedTreeMap, an array gives an
     * ArrayList, and null stays null.
     */
    @SerializedName("reporter_id")
    @Expose
    private Object reporterId;
    /**
     * Handled like reporter_id: the runtime type depends on what the server sends.
     */
    @SerializedName("shub_id")
    @Expose
    private Object shubId;
    @SerializedName("genre_id")
    @Expose
    private Object genreId;
    @SerializedName("group_tags")
    @Expose
    private String groupTags;
    @SerializedName("from_featured")
    @Expose
    private String fromFeatured;
    @SerializedName("to_featured")
    @Expose
    private String toFeatured;
    /**
     * featured_schedule and subtitles below are also untyped, so any nested structure arrives as
     * maps and lists rather than model objects.
     */
    @SerializedName("featured_schedule")
    @Expose
    private Object featuredSchedule;
    @SerializedName("subtitles")
    @Expose
    private Object subtitles;
    @SerializedName("api")
    @Expose
    private String api;
    @SerializedName("ratings_count")
    @Expose
    private String ratingsCount;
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
     * Gson builds nested JSON objects into Parent and the other model types below. An absent key
     * leaves the reference null, so chained calls need a null check first.
     */
    @SerializedName("parent")
    @Expose
    private Parent parent;
    /**
     * Lists start as null, not empty. A missing key or JSON null leaves null, while an empty JSON
     * array gives an empty list, so callers must handle both.
     */
    @SerializedName("show_times")
    @Expose
    private List<ShowTime> showTimes = null;
    @SerializedName("ads")
    @Expose
    private AdRollVideo ads;
    @SerializedName("related")
    @Expose
    private List<Video> related = null;
    /**
     * Unlike related, next has untyped elements, each becoming a map, list, String, Double or
     * Boolean according to its JSON form.
     */
    @SerializedName("next")
    @Expose
    private List<Object> next = null;
    @SerializedName("playback")
    @Expose
    private Playback playback;
    @SerializedName("tracking")
    @Expose
    private Tracking tracking;
    @SerializedName("resume_position")
    @Expose
    private ResumePosition resumePosition;
    /**
     * The key is spelled playbackURL exactly; because Gson matches keys case-sensitively, a
     * response using playbackUrl would leave this field null.
     */
    @SerializedName("playbackURL")
    @Expose
    private String playbackURL;

    /**
     * Every getter returns its field as stored and every setter overwrites it without checks.
     * Because Gson writes fields directly, logic added to a setter would not run while parsing.
     */
    public String getPlaybackURL() {
        return playbackURL;
    }

    /**
     * Can replace the parsed URL after loading; the value is stored as given, including null.
     */
    public void setPlaybackURL(String playbackURL) {
        this.playbackURL = playbackURL;
    }

    public String getId() {
        return id;
    }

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

    public String getMetaKeywords() {
        return metaKeywords;
    }

    public void setMetaKeywords(String metaKeywords) {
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
     * Exposes the underscored field under the name getProtected, since protected itself is a
     * reserved word.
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

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Returns whatever runtime type Gson chose, so callers need an instanceof test before casting;
     * a numeric ID comes back as a Double.
     */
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

    public String getGroupTags() {
        return groupTags;
    }

    public void setGroupTags(String groupTags) {
        this.groupTags = groupTags;
    }

    public String getFromFeatured() {
        return fromFeatured;
    }

    public void setFromFeatured(String fromFeatured) {
        this.fromFeatured = fromFeatured;
    }

    public String getToFeatured() {
        return toFeatured;
    }

    public void setToFeatured(String toFeatured) {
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

    public String getRatingsCount() {
        return ratingsCount;
    }

    public void setRatingsCount(String ratingsCount) {
        this.ratingsCount = ratingsCount;
    }

    /**
     * Returns cat_id, which is distinct from getCategoryId.
     */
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

    public Parent getParent() {
        return parent;
    }

    public void setParent(Parent parent) {
        this.parent = parent;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object; the result may be null.
     */
    public List<ShowTime> getShowTimes() {
        return showTimes;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change this object.
     */
    public void setShowTimes(List<ShowTime> showTimes) {
        this.showTimes = showTimes;
    }

    /**
     * May return null when the response has no ads key.
     */
    public AdRollVideo getAds() {
        return ads;
    }

    public void setAds(AdRollVideo ads) {
        this.ads = ads;
    }

    /**
     * Returns the parsed list of Video objects, or null; the list is empty when the server sent an
     * empty array.
     */
    public List<Video> getRelated() {
        return related;
    }

    public void setRelated(List<Video> related) {
        this.related = related;
    }

    /**
     * Elements are untyped, so reading one needs a runtime type check, as with getReporterId.
     */
    public List<Object> getNext() {
        return next;
    }

    public void setNext(List<Object> next) {
        this.next = next;
    }

    public Playback getPlayback() {
        return playback;
    }

    public void setPlayback(Playback playback) {
        this.playback = playback;
    }

    public Tracking getTracking() {
        return tracking;
    }

    public void setTracking(Tracking tracking) {
        this.tracking = tracking;
    }

    /**
     * Returns null if the response carried no resume_position object.
     */
    public ResumePosition getResumePosition() {
        return resumePosition;
    }

    /**
     * Replaces the parsed object; no other field in this class depends on it.
     */
    public void setResumePosition(ResumePosition resumePosition) {
        this.resumePosition = resumePosition;
    }

}
