/*
 * Stand-in for the data-binding base adapters' mapper
 * (androidx.databinding.library.baseAdapters.DataBinderMapperImpl, not served here): a mapper with
 * no layouts and no dependencies.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
