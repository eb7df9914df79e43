package io.realm;

/**
    interface us used internally too forcing each proxy class to create similarly named methods.
 */
public interface com_pankhiya_griell_appUtilityAds_DatabaseUtility_TableTagsRealmProxyInterface {
    public String realmGet$ID();
    public void realmSet$ID(String value);
    public String realmGet$attr();
    public void realmSet$attr(String value);
    public String realmGet$ids();
    public void realmSet$ids(String value);
    /**
     * order is a primitive int, so it never reads as null; ID, attr and ids are Strings.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
}
