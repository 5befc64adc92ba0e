/*
 * Stand-in for the data-binding runtime's mapper base (androidx.databinding.DataBinderMapper,
 * databinding-runtime not served here): only collectDependencies, which the app's mapper
 * overrides; a mapper has no dependencies unless it says so.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
