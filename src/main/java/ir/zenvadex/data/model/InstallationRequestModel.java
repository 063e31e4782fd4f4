/*
 * Holds the device and installation details sent as the JSON body of the new-installation request.
 * Each field's JSON key comes from its @SerializedName annotation, not from the Java name. Callers
 * fill the object through the setters and hand it to the remote data source, where Retrofit
 * serializes it. toString builds a separate, shorter JSON-style text. Nothing here validates
 * input, so a field left unset stays null, or zero for the numeric display fields.
 */
package ir.zenvadex.data.model;

import com.google.gson.annotations.SerializedName;

public class InstallationRequestModel {

    /**
     * Renaming a Java field leaves the key the server receives unchanged as long as the annotation
     * stays. Changing an annotation value changes that key.
     */
    @SerializedName("pseudo_unique_id")
    public String pseudo_unique_id;

    /**
     * This is a boxed Long so it can stay null when no earlier version is known. It is written
     * only through setPrevVersion, has no getter, and toString leaves it out.
     */
    @SerializedName("pre_version_code")
    private Long pre_version_code = null;

    @SerializedName("api_level")
    public String api_level;

    @SerializedName("brand")
    public String brand;

    @SerializedName("cpu_arch")
    private String cpu_arch;

    /**
     * The primitive floats and the int dpi below default to 0 when no setter is called, so an
     * unset display value still reaches the JSON as 0 rather than being absent.
     */
    @SerializedName("display_density")
    private float display_density;

    @SerializedName("display_xdpi")
    private float display_xdpi;

    @SerializedName("display_ydpi")
    private float display_ydpi;

    @SerializedName("dpi")
    private int dpi;

    @SerializedName("fingerprint")
    public String fingerprint;

    @SerializedName("imei")
    public String imei;

    @SerializedName("imsi")
    public String imsi;

    @SerializedName("model")
    public String model;

    @SerializedName("net_ident")
    public String net_ident;

    @SerializedName("mac_addr")
    public String mac_addr;

    @SerializedName("bluetooth_addr")
    public String bluetooth_addr;

    @SerializedName("serial_number")
    public String serial_number;

    @SerializedName("android_id")
    public String android_id;

    @SerializedName("screen_layout")
    private String screen_layout;

    /**
     * The two SIM operator keys are camelCase while the rest are snake_case. The server receives
     * exactly these annotation strings.
     */
    @SerializedName("networkOperatorNameSIM1")
    private String networkOperatorNameSIM1;

    @SerializedName("networkOperatorNameSIM2")
    private String networkOperatorNameSIM2;

    @SerializedName("phone_number")
    public String phone_number;


    public String getPseudo_unique_id() {
        return pseudo_unique_id;
    }

    public String getApi_level() {
        return api_level;
    }

    public String getBrand() {
        return brand;
    }

    public String getCpu_arch() {
        return cpu_arch;
    }

    public float getDisplay_density() {
        return display_density;
    }

    public float getDisplay_xdpi() {
        return display_xdpi;
    }

    public float getDisplay_ydpi() {
        return display_ydpi;
    }

    public int getDpi() {
        return dpi;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getImei() {
        return imei;
    }

    public String getImsi() {
        return imsi;
    }

    public String getModel() {
        return model;
    }

    public String getNet_ident() {
        return net_ident;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public String getBluetooth_addr() {
        return bluetooth_addr;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getScreen_layout() {
        return screen_layout;
    }

    public String getNetworkOperatorNameSIM1() {
        return networkOperatorNameSIM1;
    }

    public String getNetworkOperatorNameSIM2() {
        return networkOperatorNameSIM2;
    }

    public String getPhone_number() {
        return phone_number;
    }

    /**
     * Takes a nullable Long, so passing null clears any earlier value. Its name differs from the
     * pre_version_code key it fills.
     */
    public void setPrevVersion(Long prev) {
        this.pre_version_code = prev;
    }

    public void setPseudo_unique_id(String pseudo_unique_id) {
        this.pseudo_unique_id = pseudo_unique_id;
    }

    public void setApi_level(String api_level) {
        this.api_level = api_level;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCpu_arch(String cpu_arch) {
        this.cpu_arch = cpu_arch;
    }

    public void setDisplay_density(float display_density) {
        this.display_density = display_density;
    }

    public void setDisplay_xdpi(float display_xdpi) {
        this.display_xdpi = display_xdpi;
    }

    public void setDisplay_ydpi(float display_ydpi) {
        this.display_ydpi = display_ydpi;
    }

    public void setDpi(int dpi) {
        this.dpi = dpi;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNet_ident(String net_ident) {
        this.net_ident = net_ident;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setBluetooth_addr(String bluetooth_addr) {
        this.bluetooth_addr = bluetooth_addr;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setScreen_layout(String screen_layout) {
        this.screen_layout = screen_layout;
    }

    public void setNetworkOperatorNameSIM1(String networkOperatorNameSIM1) {
        this.networkOperatorNameSIM1 = networkOperatorNameSIM1;
    }

    public void setNetworkOperatorNameSIM2(String networkOperatorNameSIM2) {
        this.networkOperatorNameSIM2 = networkOperatorNameSIM2;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }



    /**
     * Concatenates a JSON-like text of twelve fields only, wrapped under an
     * InstallationRequestModel key. The cpu, display, screen, SIM operator, phone number and
     * previous-version fields are left out. A null field becomes the quoted text null, so a null
     * brand gives "brand":"null". This text does not go through Gson, so changing an annotation
     * does not change it.
     */
    @Override
    public String toString() {
        return "{" +
                "\"InstallationRequestModel\":{" +
                "\"pseudo_unique_id\":\"" + pseudo_unique_id + '\"' +
                ", \"api_level\":\"" + api_level + '\"' +
                ", \"brand\":\"" + brand + '\"' +
                ", \"fingerprint\":\"" + fingerprint + '\"' +
                ", \"imei\":\"" + imei + '\"' +
                ", \"imsi\":\"" + imsi + '\"' +
                ", \"model\":\"" + model + '\"' +
                ", \"net_ident\":\"" + net_ident + '\"' +
                ", \"mac_addr\":\"" + mac_addr + '\"' +
                ", \"bluetooth_addr\":\"" + bluetooth_addr + '\"' +
                ", \"serial_number\":\"" + serial_number + '\"' +
                ", \"android_id\":\"" + android_id + '\"' +
                '}' +
                '}';
    }
}
