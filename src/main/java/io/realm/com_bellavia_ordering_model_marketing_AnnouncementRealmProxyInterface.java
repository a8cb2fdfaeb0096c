/*
 * The accessor interface that Realm's annotation processor generates for the model class
 * com.bellavia.ordering.model.marketing.Announcement, which implements it:
 * one realmGet$/realmSet$ pair for each stored field.
 */
package io.realm;

/**
 * Each stored field of Announcement has one getter and one setter here. Adding, renaming or
 * retyping a field in the model changes this interface and the Realm schema together, and existing
 * database files then need a schema migration.
 */
public interface com_bellavia_ordering_model_marketing_AnnouncementRealmProxyInterface {
    /**
     * The String accessors can return null unless the model marks the field as required.
     */
    String realmGet$id();
    String realmGet$title();
    String realmGet$body();
    String realmGet$scaledImageUrl();
    String realmGet$originalImageUrl();
    String realmGet$startDate();
    String realmGet$endDate();
    String realmGet$legalText();
    String realmGet$legalURL();
    String realmGet$theme();
    String realmGet$cta();
    String realmGet$ctaDestination();
    /**
     * shouldDelete and shown are primitive booleans, so their columns cannot hold null, and they
     * read false until they are set.
     */
    boolean realmGet$shouldDelete();
    boolean realmGet$shown();
    void realmSet$id(String id);
    void realmSet$title(String title);
    void realmSet$body(String body);
    void realmSet$scaledImageUrl(String scaledImageUrl);
    void realmSet$originalImageUrl(String originalImageUrl);
    void realmSet$startDate(String startDate);
    void realmSet$endDate(String endDate);
    void realmSet$legalText(String legalText);
    void realmSet$legalURL(String legalURL);
    void realmSet$theme(String theme);
    void realmSet$cta(String cta);
    void realmSet$ctaDestination(String ctaDestination);
    void realmSet$shouldDelete(boolean shouldDelete);
    void realmSet$shown(boolean shown);
}
