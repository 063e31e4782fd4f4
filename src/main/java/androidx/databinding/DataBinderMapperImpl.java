package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads by name (the data binding compiler writes it in a
 * Gradle build): it joins the app's mapper, com.green.planto.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.green.planto.DataBinderMapperImpl());
    }
}
