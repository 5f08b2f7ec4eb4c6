package androidx.databinding;

/**
 * The app's merged data-binding mapper (generated form): DataBindingUtil loads this class by name.
 * The app module's mapper pulls in the library modules' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.soldara.patient.DataBinderMapperImpl());
  }
}
