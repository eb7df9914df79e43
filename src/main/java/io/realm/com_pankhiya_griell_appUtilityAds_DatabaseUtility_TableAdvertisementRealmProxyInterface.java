/*
 * Gives getter and setter pairs for the fourteen fields of an advertisement record persisted by
 * Realm. The generated proxy of the model class implements these. Field accesses in that class are
 * sent through them, so reading or writing a managed object touches the database directly.
 */
package io.realm;

/**
    interface us used internally too forcing each proxy class to create similarly named methods.
 */
public interface com_pankhiya_griell_appUtilityAds_DatabaseUtility_TableAdvertisementRealmProxyInterface {
    /**
     * Only ENABLE holds an int, while all thirteen other fields are Strings. Types here must stay
     * in step with the model fields.
     */
    public int realmGet$ENABLE();
    public void realmSet$ENABLE(int value);
    public String realmGet$ICON();
    public void realmSet$ICON(String value);
    public String realmGet$ADDTITLE();
    public void realmSet$ADDTITLE(String value);
    public String realmGet$ADDDESC();
    public void realmSet$ADDDESC(String value);
    public String realmGet$BANNER();
    public void realmSet$BANNER(String value);
    public String realmGet$INSTALL();
    public void realmSet$INSTALL(String value);
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$DATE();
    public void realmSet$DATE(String value);
    public String realmGet$COLOR();
    public void realmSet$COLOR(String value);
    public String realmGet$DOWNLOAD();
    public void realmSet$DOWNLOAD(String value);
    public String realmGet$RATING();
    public void realmSet$RATING(String value);
    public String realmGet$REVIEW();
    public void realmSet$REVIEW(String value);
    public String realmGet$ADVERTISEMENTCUSTOMMULTI();
    public void realmSet$ADVERTISEMENTCUSTOMMULTI(String value);
    public String realmGet$DESIGNPAGE();
    public void realmSet$DESIGNPAGE(String value);
}
