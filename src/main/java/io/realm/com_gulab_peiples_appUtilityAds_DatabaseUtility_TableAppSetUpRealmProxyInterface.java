package io.realm;

/**
    interface us used internally too forcing each proxy class to create similarly named methods.
 */
public interface com_gulab_peiples_appUtilityAds_DatabaseUtility_TableAppSetUpRealmProxyInterface {
    /**
     * ID is an int here, while other tables use String IDs.
     */
    public int realmGet$ID();
    public void realmSet$ID(int value);
    public String realmGet$DATA();
    public void realmSet$DATA(String value);
}
