/*
 * Single-method contract that maps one X509 certificate to an X509 certificate result.
 */
package test;

import java.security.cert.X509Certificate;

public interface CertificateResolver {
    X509Certificate resolve(X509Certificate certificate);
}
