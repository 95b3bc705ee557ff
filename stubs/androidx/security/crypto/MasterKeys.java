// Stand-in for androidx.security:security-crypto's MasterKeys (see EncryptedSharedPreferences here):
// there is no AndroidKeyStore on this host, so the master key is only its alias.
package androidx.security.crypto;

public final class MasterKeys {
    public static final String AES256_GCM_SPEC = "_androidx_security_master_key_";

    private MasterKeys() {
    }

    public static String getOrCreate(String keyGenParameterSpec) {
        return keyGenParameterSpec;
    }
}
