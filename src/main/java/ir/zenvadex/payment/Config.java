/*
 * Holds the payment module's settings in one shared, lazily created instance that
 * Payment.initialize fills in and callers read through the getters. Until initialize runs, the
 * flags stay false and the keys and gateways stay null.
 */
package ir.zenvadex.payment;

import ir.zenvadex.Zenvadex;

import java.util.List;

public class Config {


    public static Config instance;

    /**
     * Set true only after the Charkhoone SDK's initSdk was invoked without throwing.
     */
    public boolean charkhooneInit = false;
    public boolean activeConfirmOTP = false;
    public String charKhoonePublic = null;
    public String cafebazaarPublicKey = null;
    public List<Zenvadex.GatewayEnum> gateways = null;


    public static Config getInstance() {
        // The instance is created on first use, so getInstance never returns null.
        if (instance == null) {
            instance = new Config();
        }
        return instance;
    }

    public String getCharKhoonePublic() {
        return charKhoonePublic;
    }

    public void setCharKhoonePublic(String charKhoonePublic) {
        this.charKhoonePublic = charKhoonePublic;
    }

    /**
     * Not stored here; always read from the core ir.zenvadex.Config.
     */
    public boolean isDeveloperDebugMode() {
        return ir.zenvadex.Config.getInstance().isDeveloperDebugMode();
    }


    public boolean isCharkhooneInit() {
        return charkhooneInit;
    }

    public void setCharkhooneInit(boolean charkhooneInit) {
        this.charkhooneInit = charkhooneInit;
    }

    public boolean isActiveConfirmOTP() {
        return activeConfirmOTP;
    }

    public void setActiveConfirmOTP(boolean activeConfirmOTP) {
        this.activeConfirmOTP = activeConfirmOTP;
    }

    public String getCafebazaarPublicKey() {
        return cafebazaarPublicKey;
    }

    public void setCafebazaarPublicKey(String cafebazaarPublicKey) {
        this.cafebazaarPublicKey = cafebazaarPublicKey;
    }

    public List<Zenvadex.GatewayEnum> getGateways() {
        return gateways;
    }

    public void setGateways(List<Zenvadex.GatewayEnum> gateways) {
        this.gateways = gateways;
    }
}
