package app.billing;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.green.planto.models.FindModelResultModel;

import java.util.ArrayList;

public class FindModelResultParser {

    /**
     * The candidates of a plant identification reply, {"results":[{"score":0.8,"species":{"name":
     * "Ficus lyrata"}}]}, in the reply's order; none when the reply has no results.
     */
    public ArrayList<FindModelResultModel> findModelResultModels(String json) {
        JsonElement results = JsonParser.parseString(json).getAsJsonObject().get("results");
        if (results == null || !results.isJsonArray()) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(results, new TypeToken<ArrayList<FindModelResultModel>>() {
        }.getType());
    }
}
