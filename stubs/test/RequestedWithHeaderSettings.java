// Stand-in for the WebSettingsBoundaryInterface member of newer webkit boundaries that the served webkit 1.4.0 lacks.
package test;

import java.util.Set;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public interface RequestedWithHeaderSettings extends WebSettingsBoundaryInterface {
    void setRequestedWithHeaderOriginAllowList(Set<String> allowList);
}
