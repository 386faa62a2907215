package androidx.databinding;

/**
 * The per-app mapper that DataBindingUtil loads by this name; it hands layout lookups to the app's
 * com.fenledor.DataBinderMapperImpl (which adds the base adapters mapper as its dependency).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Must stay a no-arg constructor, because the instance is created by class name.
     */
    DataBinderMapperImpl() {
        addMapper(new com.fenledor.DataBinderMapperImpl());
    }
}
