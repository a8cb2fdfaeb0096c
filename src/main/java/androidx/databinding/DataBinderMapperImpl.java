// What DataBinding's annotation processor generates for the app: the mapper that DataBindingUtil
// creates, which hands layout ids to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bellavia.ordering.DataBinderMapperImpl());
    }
}
