package androidx.databinding;

/** What the data binding compiler generates for an app module: DataBindingUtil instantiates
 *  this class, which hands each layout on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new de.renvivex.quizplattform.DataBinderMapperImpl());
    }
}
