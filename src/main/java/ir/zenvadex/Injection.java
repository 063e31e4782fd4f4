package ir.zenvadex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.zenvadex.base.UseCaseHandler;
import ir.zenvadex.data.source.remote.ClientRemoteDataSource;
import ir.zenvadex.helper.PreconditionsHelper;
import ir.zenvadex.module.client.domain.usecase.CheckClientAccess;

import client.data.ClientRepository;
import client.data.local.PreferencesClientDataSource;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the SDK's shared objects; the modules' Injection classes extend it.
 */
public class Injection {

    public static UseCaseHandler provideUseCaseHandler() {
        return UseCaseHandler.getInstance();
    }

    public static CheckClientAccess provideCheckClientAccess(Context context) {
        PreconditionsHelper.checkNotNull(context);
        return new CheckClientAccess(provideClientRepository(context));
    }

    // Lazily creates the shared local, remote and repository instances
    public static ClientRepository provideClientRepository(Context context) {
        PreconditionsHelper.checkNotNull(context);
        if (ClientRemoteDataSource.instance == null) {
            ClientRemoteDataSource.instance = new ClientRemoteDataSource(context);
        }
        if (ClientRepository.instance == null) {
            ClientRepository.instance = new ClientRepository(PreferencesClientDataSource.getInstance(context), ClientRemoteDataSource.instance);
        }
        return ClientRepository.instance;
    }

    /**
     * Every request carries the stored client token as its Authorization, unless the call sets its
     * own (the token request sends the client's Basic credentials). Callbacks arrive on the main
     * thread, as Retrofit delivers them on Android.
     */
    public static Retrofit provideRetrofit(String url, Context context) {
        final PreferencesClientDataSource clientDataSource = PreferencesClientDataSource.getInstance(context);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    String clientToken = clientDataSource.getClientToken();
                    if (clientToken != null && request.header("Authorization") == null) {
                        request = request.newBuilder().header("Authorization", clientToken).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
