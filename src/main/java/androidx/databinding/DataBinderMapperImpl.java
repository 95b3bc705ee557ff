package androidx.databinding;

/**
 * The app-level mapper DataBindingUtil loads by this name (the data-binding compiler writes it for
 * each app). It names the modules whose mappers hold the layouts; MergedDataBinderMapper loads each
 * module's DataBinderMapperImpl by name, and that mapper adds the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.miriria.directmessage");
    addMapper("com.miriria.feed");
    addMapper("com.miriria.home");
    addMapper("com.miriria.leaderboard");
    addMapper("com.miriria.notification");
    addMapper("com.miriria.presentation");
    addMapper("com.miriria.presentation.discover");
    addMapper("com.miriria.presentation.hashtag");
    addMapper("com.miriria.profile");
    addMapper("com.miriria.rewards");
  }
}
