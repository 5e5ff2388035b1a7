/*
 * Merged mapper whose constructor registers the app package's generated mapper, so binding lookups
 * reach that module's layouts.
 */
package androidx.databinding;

/**
 * Written by the data-binding compiler in an Android build: the mapper the runtime loads, which
 * registers each module's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.eldebex.funnyquestiongame.DataBinderMapperImpl());
    }
}
