/*
 * Converts the HashMap result of a Parse cloud function listing replies into a ResponseModel for a
 * ResultListener. The reply list and metadata list sit under the repository's dataKey and
 * metaDataKey. ForumParams.createParseObject turns each element map into a ReplyModel or
 * MetaDataModel. When the call fails, its ParseException is logged and delivered unchanged.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.lansalia.forum.model.MetaDataModel;
import com.lansalia.forum.model.ReplyModel;
import com.lansalia.forum.model.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.forum.callback.ResultListener;

public final class ReplyListCallback implements FunctionCallback<Object> {
    public final ForumParams repository;
    public final ResultListener listener;

    public ReplyListCallback(ForumParams repository, ResultListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void done(Object obj, ParseException parseException) {
        HashMap response = (HashMap) obj;
        ForumParams repository = this.repository;
        ResultListener listener = this.listener;
        if (parseException == null) {
            repository.logError(response.toString());
            ResponseModel responseModel = new ResponseModel();
            // Without the data key, the model's data stays unset; an empty list gives an empty
            // ArrayList, so callers can tell the two cases apart.
            List list = (List) response.get(repository.dataKey);
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add((ReplyModel) ForumParams.createParseObject(repository, (HashMap) it.next(), ReplyModel.class));
                }
                responseModel.setData(arrayList);
            }
            // Metadata is optional in the same way, and every element must be a HashMap or the
            // cast throws during conversion.
            List list2 = (List) response.get(repository.metaDataKey);
            if (list2 != null) {
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add((MetaDataModel) ForumParams.createParseObject(repository, (HashMap) it2.next(), MetaDataModel.class));
                }
                responseModel.setMetaData(arrayList2);
            }
            listener.onSuccess(responseModel);
        } else {
            repository.logError(parseException.getMessage());
            listener.onError(parseException);
        }
    }
}
