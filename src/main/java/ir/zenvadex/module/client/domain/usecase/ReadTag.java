/*
 * Reads the client's stored tags as a Gson JsonObject, synchronously. It tries the repository's
 * local cached copy first. If that is empty, it falls back to reading the tag file and saves what
 * it reads back into the cache. executeUseCase has an empty body, so only executeUseCaseSync does
 * any work. The ResponseValue it returns carries the tag object.
 */
package ir.zenvadex.module.client.domain.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import ir.zenvadex.base.UseCase;
import ir.zenvadex.helper.DebugHelper;
import ir.zenvadex.helper.PreconditionsHelper;

import client.data.ClientRepository;

public class ReadTag extends UseCase<ReadTag.RequestValues, ReadTag.ResponseValue, ReadTag.ResponseError> {

    private static final String TAG = ReadTag.class.getSimpleName();
    private final ClientRepository mClientRepository;

    public ReadTag(@NonNull ClientRepository clientRepository) {
        this.mClientRepository = PreconditionsHelper.checkNotNull(clientRepository, "clientRepository cannot be null!");
    }

    /**
     * Empty body: the asynchronous path reads nothing and invokes no callback from this class.
     */
    @Override
    public void executeUseCase(ReadTag.RequestValues requestValues) {

    }


    /**
     * execute sync in method thread
     *
     * @param values RequestValues
     * @return ResponseValue
     */
    @Override
    public ReadTag.ResponseValue executeUseCaseSync(@NonNull ReadTag.RequestValues values) {
        JsonObject tags = null;
        try {
            // The cached copy comes first, so the file is read only while nothing is cached.
            tags = mClientRepository.local.getTAG();
            if (tags == null) {
                tags = mClientRepository.local.readTAGFile();
                if (tags != null) {
                    // Saving the tags read from the file means the next call finds them in the
                    // cache and skips the file read.
                    mClientRepository.local.saveTAG(tags);
                } else {
                    // If neither source has tags, an empty JsonObject is returned instead of
                    // null.
                    tags = new JsonObject();
                }

            }
        } catch (Exception e) {
            // Any failure while reading or saving also yields an empty JsonObject, so
            // executeUseCaseSync never returns a null tag.
            tags = new JsonObject();
            // The exception is logged before the empty result is returned.
            DebugHelper.e(TAG, e);
        }
        return new ReadTag.ResponseValue(tags);
    }


    public static class RequestValues implements UseCase.RequestValues {
        public RequestValues() {

        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {
        @Nullable
        private final JsonObject mTag;

        /**
         * The constructor accepts null, but executeUseCaseSync always passes a JsonObject.
         */
        public ResponseValue(@Nullable JsonObject tag) {
            this.mTag = tag;


        }

        public JsonObject getTag() {
            return mTag;
        }
    }

    public static class ResponseError implements UseCase.ResponseError {

        public int code;
        public String message;

        public ResponseError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
