/*
 * Registers how AES-GCM-SIV parameters and keys are serialized and parsed under one type URL, and
 * converts between SivVariant and OutputPrefixType. The static block builds two serializer entries
 * keyed by class and two parser entries keyed by that URL. The two converter methods map variants
 * in both directions.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesGcmRegistry {

    /**
     * Despite its name, this is the serializer entry for AesGcmSivParams, keyed by class.
     */
    public static final ParamsSerializer AES_GCM_SIV_KEY_TYPE;

    /**
     * Parser entry for parameters, keyed by the type URL shared with the key parser.
     */
    public static final ParamsParser AES_GCM_SIV_TEMPLATE;

    public static final KeySerializerEntry AES_GCM_KEY_TYPE;

    public static final KeyParserEntry AES_GCM_TEMPLATE;

    static {
        // One URL instance is shared by both parser entries so parameters and keys resolve under
        // the same type.
        ByteSequence typeUrl = AsciiBytes.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        Class<AesGcmSivParams> paramsClass = AesGcmSivParams.class;
        // Each of the four entries gets its own AlignmentStrategy, told apart only by the case
        // number passed in.
        AlignmentStrategy paramsSerializerFn = new AlignmentStrategy(1);
        AES_GCM_SIV_KEY_TYPE = new ParamsSerializer(paramsClass, paramsSerializerFn);
        AlignmentStrategy paramsParserFn = new AlignmentStrategy(2);
        AES_GCM_SIV_TEMPLATE = new ParamsParser(typeUrl, paramsParserFn);
        Class<AesGcmSivKeyEntry> keyClass = AesGcmSivKeyEntry.class;
        AlignmentStrategy keySerializerFn = new AlignmentStrategy(3);
        AES_GCM_KEY_TYPE = new KeySerializerEntry(keyClass, keySerializerFn);
        AlignmentStrategy keyParserFn = new AlignmentStrategy(4);
        AES_GCM_TEMPLATE = new KeyParserEntry(typeUrl, keyParserFn);
    }

    public static OutputPrefixType toOutputPrefixType(SivVariant variant) {
        // A null variant fails all three comparisons and goes to ErrorUtils.raise, as does any
        // variant other than TINK, CRUNCHY and RAW; null comes back only if that call returns
        // normally.
        if (SivVariant.TINK != variant) {
            if (SivVariant.CRUNCHY != variant) {
                if (SivVariant.RAW == variant) {
                    return OutputPrefixType.RAW;
                }
                ErrorUtils.raise(variant, "Unable to serialize variant: ");
                return null;
            }
            return OutputPrefixType.CRUNCHY;
        }
        return OutputPrefixType.TINK;
    }

    public static SivVariant fromOutputPrefixType(OutputPrefixType outPrefixType) throws GeneralSecurityException {
        // Mapping goes by enum ordinal: 1 gives TINK, 2 and 4 both give CRUNCHY, 3 gives RAW, and
        // any other ordinal throws with the prefix type's number in the message.
        int ordinal = outPrefixType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return SivVariant.RAW;
                }
                if (ordinal != 4) {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outPrefixType.getNumber());
                }
            }
            return SivVariant.CRUNCHY;
        }
        return SivVariant.TINK;
    }
}
