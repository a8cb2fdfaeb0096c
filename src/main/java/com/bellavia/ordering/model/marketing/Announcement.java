/*
 * Marketing announcement that Gson fills from JSON and Realm stores, with the server fields kept
 * as raw strings. The nested Theme and CTA enums turn those strings into constants and fall back
 * to a default for unknown input. isEligibleToShow decides visibility from the deletion flag and
 * the date range. copyAnnouncementValues updates an existing record with everything except its id.
 * Every read and write inside the class goes through the realmGet$/realmSet$ accessors rather than
 * the fields, so a managed proxy subclass that overrides them sees the same values.
 */
package com.bellavia.ordering.model.marketing;

import com.bellavia.ordering.util.DateUtil;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_bellavia_ordering_model_marketing_AnnouncementRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Announcement extends RealmObject
        implements com_bellavia_ordering_model_marketing_AnnouncementRealmProxyInterface {
    /**
     * Maps a theme string to a constant; matching ignores case, so "Light" gives LIGHT.
     */
    public enum Theme {
        DARK("dark"), LIGHT("light");

        private String theme;

        Theme(final String theme) {
            this.theme = theme;
        }

        /**
         * Scans all constants in declaration order. Any unmatched value, including null
         * (equalsIgnoreCase(null) is false), gives DARK, so callers never get null back.
         */
        public static Theme getTheme(String theme) {
            for (Theme t : values()) {
                if (t.theme.equalsIgnoreCase(theme)) {
                    return t;
                }
            }
            // Dark is default theme
            return DARK;
        }

        public String getValue() {
            return theme;
        }
    };

    /**
     * Each constant wraps the destination key used in the JSON, for example "recents" for
     * ORDER_RECENT; getCTA matches these keys ignoring case.
     */
    public enum CTA {
        ORDER_NOW("menu"), ORDER_RECENT("recents"), ORDER_FAVORITE("favorites"),
        WHATS_NEW("whatsnew"), OPEN_MAPS("map"), START_DELIVERY("delivery"),
        START_PICKUP("pickup"), OPEN_BONUSES("bonuses");

        private String cta;

        CTA(final String callToAction) {
            this.cta = callToAction;
        }

        public static CTA getCTA(String cta) {
            for (CTA c : values()) {
                if (c.cta.equalsIgnoreCase(cta)) {
                    return c;
                }
            }
            // The fallback for an unknown or null key, so "Recents" gives ORDER_RECENT while
            // "basket" or null gives ORDER_NOW.
            return ORDER_NOW;
        }

        public String getValue() {
            return cta;
        }
    }

    /**
     * Realm primary key, filled from JSON "id"; copyAnnouncementValues leaves it alone so the
     * target row keeps its identity.
     */
    @PrimaryKey
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("body")
    public String body;

    @SerializedName("scaledImageUrl")
    public String scaledImageUrl;

    @SerializedName("originalImageUrl")
    public String originalImageUrl;

    /**
     * Both dates stay raw strings and are only interpreted by DateUtil.hasActiveDateRange in
     * isEligibleToShow.
     */
    @SerializedName("startDate")
    public String startDate;

    @SerializedName("endDate")
    public String endDate;

    @SerializedName("legalText")
    public String legalText;

    @SerializedName("legalURL")
    public String legalURL;

    /**
     * Raw theme string; Theme.getTheme converts it and treats unknown values as DARK.
     */
    @SerializedName("theme")
    public String theme;

    /**
     * getCTA parses ctaDestination, not this field.
     */
    @SerializedName("cta")
    public String cta;

    /**
     * Source of getCTA; an absent or unknown value resolves to ORDER_NOW.
     */
    @SerializedName("ctaDestination")
    public String ctaDestination;

    public boolean shown;
    /**
     * When true, isEligibleToShow returns false whatever the dates say.
     */
    public boolean shouldDelete;

    /**
     * A Realm proxy instance first has its object context injected so the accessors can reach
     * stored data; a plain instance built for Gson or for copying skips this.
     */
    public Announcement() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Short-circuits: the date range is checked only for records not marked for deletion, and both
     * conditions must hold.
     */
    public boolean isEligibleToShow() {
        return !realmGet$shouldDelete() && DateUtil.hasActiveDateRange(realmGet$startDate(), realmGet$endDate());
    }

    public CTA getCTA() {
        return CTA.getCTA(realmGet$ctaDestination());
    }

    /**
     * Copies every field except id, including the local shown and shouldDelete flags, through
     * accessors on both objects, so either side may be managed; a managed target must be written
     * inside a Realm write transaction.
     */
    public void copyAnnouncementValues(final Announcement src) {
        realmSet$title(src.realmGet$title());
        realmSet$body(src.realmGet$body());
        realmSet$scaledImageUrl(src.realmGet$scaledImageUrl());
        realmSet$originalImageUrl(src.realmGet$originalImageUrl());
        realmSet$startDate(src.realmGet$startDate());
        realmSet$endDate(src.realmGet$endDate());
        realmSet$legalText(src.realmGet$legalText());
        realmSet$legalURL(src.realmGet$legalURL());
        realmSet$theme(src.realmGet$theme());
        realmSet$cta(src.realmGet$cta());
        realmSet$ctaDestination(src.realmGet$ctaDestination());
        realmSet$shouldDelete(src.realmGet$shouldDelete());
        realmSet$shown(src.realmGet$shown());
    }

    /**
     * Reads each value through its accessor so a managed proxy prints its stored data.
     */
    @Override
    public String toString() {
        return "Announcement{"
                + "id='" + realmGet$id() + "'"
                + ", title='" + realmGet$title() + "'"
                + ", body='" + realmGet$body() + "'"
                + ", scaledImageUrl='" + realmGet$scaledImageUrl() + "'"
                + ", originalImageUrl='" + realmGet$originalImageUrl() + "'"
                + ", startDate='" + realmGet$startDate() + "'"
                + ", endDate='" + realmGet$endDate() + "'"
                + ", legalText='" + realmGet$legalText() + "'"
                + ", legalURL='" + realmGet$legalURL() + "'"
                + ", theme='" + realmGet$theme() + "'"
                + ", cta='" + realmGet$cta() + "'"
                + ", ctaDestination='" + realmGet$ctaDestination() + "'"
                + ", shown='" + realmGet$shown() + "'"
                + ", shouldDelete'" + realmGet$shouldDelete() + "'"
                + '}';
    }

    /**
     * Plain field accessors that satisfy the generated proxy interface; a managed proxy subclass
     * overrides them.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public String realmGet$scaledImageUrl() {
        return scaledImageUrl;
    }

    @Override
    public String realmGet$originalImageUrl() {
        return originalImageUrl;
    }

    @Override
    public String realmGet$startDate() {
        return startDate;
    }

    @Override
    public String realmGet$endDate() {
        return endDate;
    }

    @Override
    public String realmGet$legalText() {
        return legalText;
    }

    @Override
    public String realmGet$legalURL() {
        return legalURL;
    }

    @Override
    public String realmGet$theme() {
        return theme;
    }

    @Override
    public String realmGet$cta() {
        return cta;
    }

    @Override
    public String realmGet$ctaDestination() {
        return ctaDestination;
    }

    @Override
    public boolean realmGet$shouldDelete() {
        return shouldDelete;
    }

    @Override
    public boolean realmGet$shown() {
        return shown;
    }

    /**
     * Plain setters for the same interface; the class's own methods use these rather than the
     * fields.
     */
    @Override
    public void realmSet$id(final String id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(final String title) {
        this.title = title;
    }

    @Override
    public void realmSet$body(final String body) {
        this.body = body;
    }

    @Override
    public void realmSet$scaledImageUrl(final String scaledImageUrl) {
        this.scaledImageUrl = scaledImageUrl;
    }

    @Override
    public void realmSet$originalImageUrl(final String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    @Override
    public void realmSet$startDate(final String startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$endDate(final String endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$legalText(final String legalText) {
        this.legalText = legalText;
    }

    @Override
    public void realmSet$legalURL(final String legalURL) {
        this.legalURL = legalURL;
    }

    @Override
    public void realmSet$theme(final String theme) {
        this.theme = theme;
    }

    @Override
    public void realmSet$cta(final String cta) {
        this.cta = cta;
    }

    @Override
    public void realmSet$ctaDestination(final String ctaDestination) {
        this.ctaDestination = ctaDestination;
    }

    @Override
    public void realmSet$shouldDelete(final boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    @Override
    public void realmSet$shown(final boolean shown) {
        this.shown = shown;
    }
}
