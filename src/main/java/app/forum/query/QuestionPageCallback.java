/*
 * Turns a HashMap from a Parse cloud function into a ResponseModel of questions and metadata for a
 * ResultListener. Both lists are read under key names held by the ForumParams repository. Each
 * element is itself a HashMap that ForumParams.createParseObject turns into a QuestionModel or
 * MetaDataModel. On error the ParseException is logged and forwarded unchanged.
 */
package app.forum.query;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.lansalia.forum.model.MetaDataModel;
import com.lansalia.forum.model.QuestionModel;
import com.lansalia.forum.model.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.forum.callback.ResultListener;

public final class QuestionPageCallback implements FunctionCallback<Object> {
    public final ForumParams repository;
    public final ResultListener listener;

    public QuestionPageCallback(ForumParams repository, ResultListener listener) {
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
            // A missing data key leaves the ResponseModel's data unset rather than empty, while a
            // present but empty list yields an empty ArrayList.
            List list = (List) response.get(repository.dataKey);
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add((QuestionModel) ForumParams.createParseObject(repository, (HashMap) it.next(), QuestionModel.class));
                }
                responseModel.setData(arrayList);
            }
            // Metadata follows the same rule, so a response holding three question maps and one
            // metadata map gives lists of sizes three and one.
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
