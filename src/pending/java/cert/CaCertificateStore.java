/*
 * Indexes a fixed set of CA certificates by subject name and finds which of them signed a given
 * certificate. The constructor groups certificates that share a subject into insertion-ordered
 * sets. findIssuer looks up the set for the certificate's issuer name and returns the first member
 * whose public key verifies the signature. Equality and hashing depend on the index alone.
 */
package cert;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;

public final class CaCertificateStore implements IssuerIndex {
  /**
   * Maps each subject principal to its certificates in constructor order; the map is not modified
   * after construction.
   */
  public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuerMap;

  @Override
  public final X509Certificate findIssuer(X509Certificate cert) {
    Intrinsics.checkNotNullParameter(cert, "cert");
    Set<X509Certificate> set = this.issuerMap.get(cert.getIssuerX500Principal());
    Object next = null;
    // No CA has a subject matching this issuer name, so there is no candidate to try.
    if (set == null) {
      return null;
    }
    for (Object next2 : set) {
      X509Certificate x509Certificate = (X509Certificate) next2;
      try {
        // verify throws when the key does not match the signature; that exception is swallowed and
        // the next candidate is tried.
        cert.verify(x509Certificate.getPublicKey());
        next = next2;
      } catch (Exception e) {
        // Not signed by this candidate; try the next one
      }
      if (next != null) {
        break;
      }
    }
    // Null when no candidate verified, so a matching issuer name alone does not produce a result.
    return (X509Certificate) next;
  }

  @Override
  public final int hashCode() {
    return this.issuerMap.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    return obj == this || ((obj instanceof CaCertificateStore) && Intrinsics.areEqual(((CaCertificateStore) obj).issuerMap, this.issuerMap));
  }

  public CaCertificateStore(X509Certificate... caCerts) {
    Intrinsics.checkNotNullParameter(caCerts, "caCerts");
    LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
    for (X509Certificate x509Certificate : caCerts) {
      X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
      Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
      Set<X509Certificate> linkedHashSet = linkedHashMap.get(subjectX500Principal);
      if (linkedHashSet == null) {
        linkedHashSet = new LinkedHashSet<>();
        linkedHashMap.put(subjectX500Principal, linkedHashSet);
      }
      // Set semantics drop a certificate equal to one already added; an empty argument list leaves
      // the map empty, so every lookup returns null.
      linkedHashSet.add(x509Certificate);
    }
    this.issuerMap = linkedHashMap;
  }
}
