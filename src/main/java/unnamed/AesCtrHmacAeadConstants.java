/*
 * Builds shared singletons once, at class load, for the AES-CTR-HMAC AEAD key type: a factory that
 * pairs CtrHmacAeadKey with AeadPrimitive, type metadata for the key's type URL as symmetric
 * material, a parameters factory and a serializer.
 */
package unnamed;

public abstract class AesCtrHmacAeadConstants {
   public static final PrimitiveFactory keyManager;
   public static final KeyTypeManager keyTypeInfo;
   public static final KeyParametersFactory keyFactory;
   public static final KeySerialization keySerializer;
   public static final int keyVersion = 2;

   static {
      Class<CtrHmacAeadKey> keyClass = CtrHmacAeadKey.class;
      Class<AeadPrimitive> primitiveClass = AeadPrimitive.class;
      SharedFactory constructor = new SharedFactory(15);
      keyManager = new PrimitiveFactory(keyClass, primitiveClass, constructor);
      // Runs after keyManager is built and before the type metadata is created.
      AeadRegistration.ensureRegistered();
      keyTypeInfo = new KeyTypeManager("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey", AeadPrimitive.class, KeyMaterialKind.SYMMETRIC);
      keyFactory = new KeyParametersFactory();
      keySerializer = new KeySerialization(1);
   }
}
