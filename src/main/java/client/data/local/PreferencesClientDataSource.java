/*
 * Keeps client state in a preferences store and gathers device details for installation requests.
 * Each preference key is the Base64 (NO_WRAP) form of a fixed name. String values are
 * Base64-encoded on write and decoded on read, so a setter and its getter must use the same key
 * text and encoding. The TAG JSON can come from stored preferences or from the tag.info asset.
 * Both paths parse with Gson's streaming reader and require the whole input to be one JSON value.
 * The preferences provider is static and is created by the first instance built.
 */
package client.data.local;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.internal.Streams;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import ir.zenvadex.Config;
import ir.zenvadex.base.baseprovider.local.PreferencesProvider;
import ir.zenvadex.data.model.InstallationRequestModel;
import ir.zenvadex.data.source.ClientDataSource;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.library.DeviceInfoLibrary;
import ir.zenvadex.library.TelephonyInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.Objects;

public class PreferencesClientDataSource implements ClientDataSource.Local {

    /**
     * Lazily created singleton, set on the first getInstance call.
     */
    public static PreferencesClientDataSource instance;

    /**
     * Shared by all instances and created only while still null, so later constructors reuse the
     * store opened with the first Context.
     */
    public static PreferencesProvider preferences;

    public final String logTag = PreferencesClientDataSource.class.getSimpleName();

    public Context context;

    public PreferencesClientDataSource(Context context) {
        this.context = context;
        if (preferences == null) {
            preferences = new PreferencesProvider(context, "hermes_res");
        }

    }

    /**
     * Returns the existing instance when there is one, and then ignores the context argument.
     */
    public static PreferencesClientDataSource getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesClientDataSource(context);
        }

        return instance;
    }

    // Stored keys and values are Base64-encoded
    public static String decode(String text) {
        // Decodes with NO_WRAP and builds the String with the platform default charset, which
        // matches the getBytes() calls the setters use to encode.
        return new String(Base64.decode(text, Base64.NO_WRAP));
    }


    @Override
    public void clearLogin() {
        // Goes through the store's clearAll rather than removing the individual keys this class
        // writes.
        preferences.clearAll();
    }

    @Override
    public String getApkHashCode() {
        // The hash is taken from a DeviceInfoLibrary built on Config's context, not this
        // instance's context. Any exception is logged and null is returned.
        String HashCode = null;
        try {
            DeviceInfoLibrary deviceInfo = new DeviceInfoLibrary(Config.getInstance().getContext());
            HashCode = (String) deviceInfo.getHash();
        } catch (Exception ex) {
            DebugHelper.d(logTag, ex);
        }
        return HashCode;
    }

    @Override
    public String getClientToken() {
        // A missing entry returns null without decoding. A present one is Base64-decoded back to
        // the token text.
        String accessToken = preferences.getString(Base64.encodeToString("client-token".getBytes(), Base64.NO_WRAP), null);
        if (accessToken != null) {
            return decode(accessToken);
        }
        return null;
    }

    @Override
    public long getClientTokenExpire() {
        // Defaults to 0 when no expiry has been stored.
        return preferences.getLong(Base64.encodeToString("client-token-expier".getBytes(), Base64.NO_WRAP), 0);
    }

    @Override
    public InstallationRequestModel getInstallationInfo() {
        // Fields are filled in order. If an exception occurs partway, the fields set so far are
        // kept and the model is still returned.
        InstallationRequestModel installationRequestModel = new InstallationRequestModel();
        try {
            TelephonyInfo telephonyInfo = new TelephonyInfo(context);
            DeviceInfoLibrary deviceInfo = new DeviceInfoLibrary(context);
            installationRequestModel.setPseudo_unique_id(deviceInfo.getPsuedoUniqueID());
            installationRequestModel.setApi_level(deviceInfo.getSDK() + "");
            installationRequestModel.setBrand(deviceInfo.getDeviceManufacturer());
            installationRequestModel.setFingerprint(deviceInfo.getFingerprint());
            installationRequestModel.setImei(deviceInfo.getIMEI());
            installationRequestModel.setImsi(deviceInfo.getIMSI());
            installationRequestModel.setModel(deviceInfo.getDeviceModel());
            installationRequestModel.setNet_ident(deviceInfo.getNetIdent());
            installationRequestModel.setSerial_number(deviceInfo.getSerialNumber());
            installationRequestModel.setAndroid_id(deviceInfo.getAndroidId());
            installationRequestModel.setCpu_arch(deviceInfo.getCPUArch());
            installationRequestModel.setDisplay_density(deviceInfo.getDisplayDensity());
            installationRequestModel.setDisplay_xdpi(deviceInfo.getDisplayXdpi());
            installationRequestModel.setDisplay_ydpi(deviceInfo.getDisplayYdpi());
            installationRequestModel.setDpi(deviceInfo.getDPI());
            installationRequestModel.setScreen_layout(deviceInfo.getScreenLayout());
            installationRequestModel.setNetworkOperatorNameSIM1(telephonyInfo.getNetworkOperatorNameSIM1());
            installationRequestModel.setNetworkOperatorNameSIM2(telephonyInfo.getNetworkOperatorNameSIM2());

            // getLastVersion returns -1 when nothing is stored, so a previous version is sent only
            // once setLastVersion has run. For example, a stored 42 becomes prevVersion 42.
            if(getLastVersion()!=-1){
                installationRequestModel.setPrevVersion(getLastVersion());
            }


        } catch (Exception ex) {
            DebugHelper.d(logTag, ex);
        }
        return installationRequestModel;
    }

    @Override
    public long getLastVersion() {
        // -1 is the default for "no version stored", and getInstallationInfo checks for it.
        return preferences.getLong(Base64.encodeToString("last-version".getBytes(), Base64.NO_WRAP), -1);
    }

    @Override
    public JsonObject getTAG() {
        JsonObject TAG = null;
        // Returns null when no TAG is stored. Otherwise the value is Base64-decoded and then
        // parsed.
        String TagData = preferences.getString(Base64.encodeToString("TAG".getBytes(), Base64.NO_WRAP), null);
        if (TagData == null) {
            return TAG;
        }
        TagData = decode(TagData);
        StringReader stringReader = new StringReader(TagData);
        JsonElement element;
        try {
            JsonReader reader = new JsonReader(stringReader);
            // Streams.parse reads one JSON value, and the peek below rejects anything after it.
            // For example, {}{} fails with JsonSyntaxException.
            element = Streams.parse(reader);
            Objects.requireNonNull(element);

            // the whole document must be consumed
            if (!(element instanceof JsonNull)) {
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            }

        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }


        // A stored value that is valid JSON but not an object makes getAsJsonObject throw.
        TAG = element.getAsJsonObject();
        return TAG;
    }

    @Override
    public String getUUID() {
        String apkInstallationKey = preferences.getString(Base64.encodeToString("device-uuid".getBytes(), Base64.NO_WRAP), null);
        if (apkInstallationKey != null) {
            return decode(apkInstallationKey);
        }
        return null;
    }

    @Override
    public JsonObject readTAGFile() {
        BufferedReader bufferedReader = null;
        JsonObject json = null;
        try {
            // Reads the tag.info asset as UTF-8 and joins its lines with no separator, which JSON
            // allows between tokens.
            bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open("tag.info"), "UTF-8"));
            String line;
            String response = "";
            while ((line = bufferedReader.readLine()) != null) {
                response = response + line;
            }
            StringReader stringReader = new StringReader(response);
            JsonElement element;
            try {
                JsonReader reader = new JsonReader(stringReader);
                element = Streams.parse(reader);
                Objects.requireNonNull(element);

                // the whole document must be consumed
                if (!(element instanceof JsonNull)) {
                    if (reader.peek() != JsonToken.END_DOCUMENT) {
                        throw new JsonSyntaxException("Did not consume the entire document.");
                    }
                }

            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            json = element.getAsJsonObject();
        } catch (Exception e) {
            DebugHelper.e(logTag, e);
        } finally {
            // The reader is closed in finally so the asset stream is released after both success
            // and failure. A failure to close is logged, not thrown.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();

                } catch (Exception ex) {
                    DebugHelper.e(logTag, ex);
                }
            }
        }
        return json;
    }
    @Override
    public void saveTAG(JsonObject tag) {
        String Tag = null;
        // A null tag passes null as the stored value under the TAG key.
        if (tag != null) {
            Tag = tag.toString();
        }
        String TagData = Tag == null ? null : Base64.encodeToString(Tag.getBytes(), Base64.NO_WRAP);
        preferences.putString(Base64.encodeToString("TAG".getBytes(), Base64.NO_WRAP), TagData);
    }

    @Override
    public void setClientToken(String accessToken) {
        String token;
        if (accessToken == null) {
            token = null;
        } else {
            // Encoded from getBytes() in the default charset, the same charset decode uses, so
            // getClientToken returns the same text.
            token = Base64.encodeToString(accessToken.getBytes(), Base64.NO_WRAP);
        }
        preferences.putString(Base64.encodeToString("client-token".getBytes(), Base64.NO_WRAP), token);
    }

    @Override
    public void setClientTokenExpire(long expire) {
        // The key text must match getClientTokenExpire's exactly, spelling included, or the stored
        // expiry is never read back.
        preferences.putLong(Base64.encodeToString("client-token-expier".getBytes(), Base64.NO_WRAP), expire);
    }

    @Override
    public void setLastVersion(long version) {
        preferences.putLong(Base64.encodeToString("last-version".getBytes(), Base64.NO_WRAP), version);
    }

    @Override
    public void setUUID(String UUID) {
        String result;
        if (UUID == null) {
            result = null;
        } else {
            // Encoded the same way as the client token, so getUUID decodes it back to the original
            // text.
            result = Base64.encodeToString(UUID.getBytes(), Base64.NO_WRAP);
        }
        preferences.putString(Base64.encodeToString("device-uuid".getBytes(), Base64.NO_WRAP), result);
    }
}
