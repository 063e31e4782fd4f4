/*
 * Generic holder that Gson fills from a JSON object with a results array and a total count; total
 * is a boxed Integer, so it stays null when the key is absent.
 */
package ir.zenvadex.base.baseprovider.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponseModel<T> {

    @SerializedName("results")
    public List<T> results;

    @SerializedName("total")
    public Integer total;

    public List<T> getResults() {
        return this.results;
    }

    public Integer getTotal() {
        return this.total;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "ListResponseModel{" + "results=" + results + ", total=" + total + '}';
    }
}
