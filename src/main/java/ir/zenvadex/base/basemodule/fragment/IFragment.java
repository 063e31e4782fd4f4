/*
 * Lets a fragment carry a name that can be read and set.
 */
package ir.zenvadex.base.basemodule.fragment;

public interface IFragment {

    String getName();

    void setName(String name);
}
