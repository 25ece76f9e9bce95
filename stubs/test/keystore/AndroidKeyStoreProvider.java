/*
 * STAND-IN for the device's key store: Android's "AndroidKeyStore" security provider, which a JVM
 * host lacks. It offers what app.util.CryptoUtil and app.sync.RegisterUserCoroutine /
 * RetrieveStatusContinuation call: KeyStore.getInstance("AndroidKeyStore") (load, getKey,
 * getCertificate, setEntry) and KeyPairGenerator.getInstance("RSA", "AndroidKeyStore") with a
 * KeyGenParameterSpec. Keys are plain JDK keys kept in memory; a generated key pair is stored under
 * the spec's alias with a certificate that carries its public key, as the device's self-signed one
 * does. Installer (a Robolectric plugin, META-INF/services in src/test/resources) registers a fresh
 * one, an empty store, for every test.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public final class AndroidKeyStoreProvider extends Provider {
    /** Registers a new provider (an empty key store) before each test's application starts. */
    public static final class Installer implements TestEnvironmentLifecyclePlugin {
        @Override public void onSetupApplicationState() {
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private final Map<String, Key> keys = new ConcurrentHashMap<>();
    private final Map<String, Certificate> certificates = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "stand-in for Android's key store");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override public Object newInstance(Object parameter) { return new Store(); }
        });
        putService(new Service(this, "KeyPairGenerator", "RSA", PairGenerator.class.getName(), null, null) {
            @Override public Object newInstance(Object parameter) { return new PairGenerator(); }
        });
    }

    /** The store's view: keys and certificates by alias. */
    private final class Store extends KeyStoreSpi {
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
        @Override public Certificate engineGetCertificate(String alias) { return certificates.get(alias); }
        @Override public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protection) {
            keys.put(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
            certificates.remove(alias);
        }

        // not called by the app
        @Override public Certificate[] engineGetCertificateChain(String alias) { throw notCalled(); }
        @Override public Date engineGetCreationDate(String alias) { throw notCalled(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw notCalled(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw notCalled(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw notCalled(); }
        @Override public void engineDeleteEntry(String alias) { throw notCalled(); }
        @Override public Enumeration<String> engineAliases() { throw notCalled(); }
        @Override public boolean engineContainsAlias(String alias) { throw notCalled(); }
        @Override public int engineSize() { throw notCalled(); }
        @Override public boolean engineIsKeyEntry(String alias) { throw notCalled(); }
        @Override public boolean engineIsCertificateEntry(String alias) { throw notCalled(); }
        @Override public String engineGetCertificateAlias(Certificate cert) { throw notCalled(); }
        @Override public void engineStore(OutputStream stream, char[] password) { throw notCalled(); }
    }

    /** Generates an RSA key pair of the spec's size into the store under the spec's alias. */
    private final class PairGenerator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is needed");
            spec = (KeyGenParameterSpec) params;
        }
        @Override public void initialize(int keySize, SecureRandom random) { throw notCalled(); }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(spec.getKeySize());
                KeyPair pair = generator.generateKeyPair();
                keys.put(spec.getKeystoreAlias(), pair.getPrivate());
                certificates.put(spec.getKeystoreAlias(), new PublicKeyCertificate(pair.getPublic()));
                return pair;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The certificate of a generated pair: only its public key is read. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;
        PublicKeyCertificate(PublicKey publicKey) { super("X.509"); this.publicKey = publicKey; }
        @Override public PublicKey getPublicKey() { return publicKey; }
        @Override public byte[] getEncoded() { throw notCalled(); }
        @Override public void verify(PublicKey key) { throw notCalled(); }
        @Override public void verify(PublicKey key, String sigProvider) { throw notCalled(); }
        @Override public String toString() { return "certificate of " + publicKey; }
    }

    private static UnsupportedOperationException notCalled() {
        return new UnsupportedOperationException("not called by the app");
    }
}
