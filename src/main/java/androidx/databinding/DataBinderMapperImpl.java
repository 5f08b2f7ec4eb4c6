package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.soldara.patient.DataBinderMapperImpl());
    addMapper(new com.soldara.contents.DataBinderMapperImpl());
    addMapper(new com.solreren.auth.DataBinderMapperImpl());
    addMapper(new com.solreren.base.DataBinderMapperImpl());
    addMapper(new com.solreren.cgm.DataBinderMapperImpl());
    addMapper(new com.solreren.chat.DataBinderMapperImpl());
    addMapper(new com.solreren.healthvault.DataBinderMapperImpl());
    addMapper(new com.solreren.insulin.DataBinderMapperImpl());
    addMapper(new com.solreren.notification.DataBinderMapperImpl());
    addMapper(new com.solreren.repository.DataBinderMapperImpl());
    addMapper(new com.solreren.story.DataBinderMapperImpl());
    addMapper(new com.solreren.tracking.DataBinderMapperImpl());
  }
}
