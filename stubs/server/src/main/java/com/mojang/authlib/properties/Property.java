// Stand-in for the Mojang authlib class com.mojang.authlib.properties.Property (the accessors ProtocolLib's WrappedSignedProperty looks up on a 1.20.4 server).
package com.mojang.authlib.properties;

import java.util.Objects;

public final class Property {
    private final String name, value, signature;

    public Property(String name, String value) { this(name, value, null); }

    public Property(String name, String value, String signature) { this.name = name; this.value = value; this.signature = signature; }

    public String name() { return name; }

    public String value() { return value; }

    public String signature() { return signature; }

    public boolean hasSignature() { return signature != null; }

    /** Looked up by ProtocolLib's WrappedSignedProperty (which the LibsDisguises stand-in hands over): SHA1withRSA check of the value. */
    public boolean isSignatureValid(java.security.PublicKey key) {
        try {
            java.security.Signature s = java.security.Signature.getInstance("SHA1withRSA");
            s.initVerify(key);
            s.update(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return signature != null && s.verify(java.util.Base64.getDecoder().decode(signature));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Property && ((Property) o).name.equals(name) && ((Property) o).value.equals(value) && Objects.equals(((Property) o).signature, signature);
    }

    @Override
    public int hashCode() { return Objects.hash(name, value, signature); }

    @Override
    public String toString() { return "Property[name=" + name + ", value=" + value + ", signature=" + signature + "]"; }
}
