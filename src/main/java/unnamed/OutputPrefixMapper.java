/*
 * Converts between KeyVariant and the serialized OutputPrefixType in both directions, accepting
 * only the TINK and RAW cases, and creates four static manager and template entries when the class
 * loads.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Utility class for managing prefix variants of various keys.
 *
 */
public abstract class OutputPrefixMapper {
  public static final KeyManagerEntry ZP_KEY_MANAGER;

  public static final KeyTemplateEntry KMS_KEY_MANAGER;

  public static final KeyManagerWrapper YP_KEY_MANAGER;

  public static final KeyTemplateWrapper KMS_AEAD_KEY_MANAGER;

  static {
    // Both template entries share this one type URL object. The two class-keyed entries use ZpKey
    // and YpKey, and each entry gets its own KeyFactory.
    TypeUrl typeUrl = KeyTemplates.fromTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
    ZP_KEY_MANAGER = new KeyManagerEntry(ZpKey.class, new KeyFactory(13));
    KMS_KEY_MANAGER = new KeyTemplateEntry(typeUrl, new KeyFactory(14));
    YP_KEY_MANAGER = new KeyManagerWrapper(YpKey.class, new KeyFactory(15));
    KMS_AEAD_KEY_MANAGER = new KeyTemplateWrapper(typeUrl, new KeyFactory(16));
  }

  /**
   * Translates KeyVariant to OutputPrefixType.
   */
  public static OutputPrefixType toOutputPrefixType(KeyVariant variant) {
    if (KeyVariant.TINK == variant) {
      return OutputPrefixType.TINK;
    } else if (KeyVariant.RAW == variant) {
      return OutputPrefixType.RAW;
    } else {
      // Any variant other than TINK or RAW goes to KeyFactory.reportUnsupported, after which null
      // is returned.
      KeyFactory.reportUnsupported(variant, "Unable to serialize variant: ");
      return null;
    }
  }

  /**
   * Translates OutputPrefixType to KeyVariant.
   */
  public static KeyVariant fromOutputPrefixType(OutputPrefixType prefixType)
      throws GeneralSecurityException {
    // Matching on ordinal ties this mapping to the declaration order of OutputPrefixType. Ordinal
    // 1 means TINK and ordinal 3 means RAW, so reordering the constants changes the result.
    switch (prefixType.ordinal()) {
      case 1:
        return KeyVariant.TINK;
      case 3:
        return KeyVariant.RAW;
      default:
        throw new GeneralSecurityException(
            "Unable to parse OutputPrefixType: " + prefixType.getName());
    }
  }
}
