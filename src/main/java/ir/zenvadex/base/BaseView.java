package ir.zenvadex.base;

/**
 * A screen driven by a presenter of type T; setPresenter takes any BasePresenter, as the screens
 * implement it.
 */
public interface BaseView<T extends BasePresenter> {

    void setPresenter(BasePresenter presenter);
}
