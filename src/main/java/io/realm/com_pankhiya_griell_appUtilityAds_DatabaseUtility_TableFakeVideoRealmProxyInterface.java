package io.realm;

/**
    interface us used internally too forcing each proxy class to create similarly named methods.
 */
public interface com_pankhiya_griell_appUtilityAds_DatabaseUtility_TableFakeVideoRealmProxyInterface {
    /**
     * Lowercase names, unlike TableAdvertisement; enable is an int and cannot be null.
     */
    public int realmGet$enable();
    public void realmSet$enable(int value);
    public String realmGet$filename();
    public void realmSet$filename(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
}
