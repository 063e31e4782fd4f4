/*
 * Forwards each call of the Charkhooneh Local contract unchanged to the source it wraps, which is
 * kept in a shared instance.
 */
package ir.zenvadex.payment.data.source;

import ir.zenvadex.helper.PreconditionsHelper;

public class CharkhooneRepository implements CharkhooneDataSource.Local {

    public static CharkhooneRepository instance;

    public final CharkhooneDataSource.Local local;

    public CharkhooneRepository(CharkhooneDataSource.Local local) {
        this.local = PreconditionsHelper.checkNotNull(local);
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the source passed.
     */
    public static CharkhooneRepository getInstance(CharkhooneDataSource.Local local) {
        if (instance == null) {
            instance = new CharkhooneRepository(local);
        }
        return instance;
    }

    @Override
    public String getUserToken() {
        return local.getUserToken();
    }

    @Override
    public void clearLogin() {
        local.clearLogin();
    }

    @Override
    public String getUserName() {
        return local.getUserName();
    }
}
