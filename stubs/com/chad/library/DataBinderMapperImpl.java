/*
 * Stand-in for the adapter library's data-binding mapper (com.chad.library.DataBinderMapperImpl,
 * generated into BRVAH's data-binding build, not served here): a mapper with no layouts and no
 * dependencies.
 */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
