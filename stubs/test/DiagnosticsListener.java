// Stand-in for androidx.profileinstaller's ProfileInstaller.DiagnosticsCallback.
package test;

import java.io.Serializable;

public interface DiagnosticsListener {
    void onInstallResult(int resultCode, Serializable extras);

    void onDiagnosticCompressed();
}
