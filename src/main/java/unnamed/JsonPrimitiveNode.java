/*
 * JSON primitive holding a Boolean, Number or String, with conversions to other types computed on
 * demand from that single value. Numeric getters narrow numbers or parse strings. getAsString
 * renders any of the three types. Equality and hashing compare numbers by value across Java types:
 * whole-number types are compared as long or BigInteger, and other numbers as BigDecimal or
 * double. The value never changes after construction, so deepCopy hands back the same instance.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitiveNode extends JsonElementBase {
    /**
     * Set once by one of three constructors. Only the Number constructor accepts null.
     */
    public final Serializable value;

    /**
     * Booleans and strings are null-checked; numbers are not.
     */
    public JsonPrimitiveNode(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * Only BigInteger, Long, Integer, Short and Byte count as integral. BigDecimal, Double, Float
     * and any other Number return false, as does a non-number.
     */
    public static boolean isIntegral(JsonPrimitiveNode primitiveNode) {
        Serializable serializable = primitiveNode.value;

        if (serializable instanceof Number) {
            Number number = (Number) serializable;

            if (number instanceof BigInteger ||
                number instanceof Long ||
                number instanceof Integer ||
                number instanceof Short ||
                number instanceof Byte) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final JsonElementBase deepCopy() {
        // The same instance is returned rather than a new one, since nothing in this class changes
        // value after construction.
        return this;
    }

    @Override
    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        // Non-Boolean values go through Boolean.parseBoolean of their string form. "TRUE" gives
        // true, while the number 1 becomes "1" and gives false.
        return serializable instanceof Boolean ? (Boolean) serializable : Boolean.parseBoolean(getAsString());
    }

    public final BigInteger asBigInteger() {
        Serializable serializable = this.value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        // Integral values widen through longValue.
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String string = getAsString();
        // Anything else is checked and then parsed from its string form. new BigInteger throws
        // NumberFormatException for text such as "1.5".
        NumberChecks.checkNumberString(string);
        return new BigInteger(string);
    }

    @Override
    public final double getAsDouble() {
        // Numbers are converted with Number.doubleValue. Strings are parsed, and a Boolean reaches
        // the parser as "true" or "false", which throws NumberFormatException.
        return this.value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    @Override
    public final float getAsFloat() {
        return this.value instanceof Number ? getAsNumber().floatValue() : Float.parseFloat(getAsString());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        JsonPrimitiveNode that = (JsonPrimitiveNode) obj;
        Serializable serializable = this.value;
        // A null value arises only from the Number constructor. It equals only another null value.
        if (serializable == null) {
            return that.value == null;
        }
        // This branch runs when at least one side is not integral. If both are not numbers, plain
        // equals applies, so the string "5" never equals the integer 5.
        if (!isIntegral(this) || !isIntegral(that)) {
            if (!(serializable instanceof Number) || !(that.value instanceof Number)) {
                return serializable.equals(that.value);
            }
            // When both sides are BigDecimal, compareTo ignores scale, so 1.0 equals 1.00.
            if (serializable instanceof BigDecimal && that.value instanceof BigDecimal) {
                BigDecimal thisDecimal = serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberChecks.parseBigDecimal(getAsString());
                BigDecimal thatDecimal = that.value instanceof BigDecimal ? (BigDecimal) that.value : NumberChecks.parseBigDecimal(that.getAsString());
                if (thisDecimal.compareTo(thatDecimal) == 0) {
                    return true;
                }
            } else {
                double thisDouble = getAsDouble();
                double thatDouble = that.getAsDouble();
                // Mixed numbers compare as doubles, so Integer 1 equals Double 1.0. NaN is treated
                // as equal to NaN, unlike the == operator.
                if (thisDouble == thatDouble || (Double.isNaN(thisDouble) && Double.isNaN(thatDouble))) {
                    return true;
                }
            }
        } else if (!(serializable instanceof BigInteger) && !(that.value instanceof BigInteger)) {
            // Both sides are integral and neither is BigInteger, so they compare as longs. Integer
            // 5 equals Long 5.
            if (getAsNumber().longValue() == that.getAsNumber().longValue()) {
                return true;
            }
        } else if (asBigInteger().equals(that.asBigInteger())) {
            // If either integral side is a BigInteger, both sides are widened to BigInteger before
            // comparing.
            return true;
        }

        return false;
    }

    @Override
    public final int getAsInt() {
        return this.value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public final int hashCode() {
        Serializable serializable = this.value;

        if (serializable == null) {
            // A null value hashes to the constant 31.
            return 31;
        }
        long longValue;
        if (isIntegral(this)) {
            // Integral values hash from their long value. For a BigInteger this is longValue,
            // which keeps only the low 64 bits.
            longValue = getAsNumber().longValue();
        } else {
            if (!(serializable instanceof Number)) {
                // Strings and Booleans use their own hashCode.
                return serializable.hashCode();
            }
            // Other numbers hash from the IEEE bit pattern of their double value.
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // The high 32 bits are XOR-folded onto the low 32 bits, as Long.hashCode does. A long of 1
        // hashes to 1.
        return (int) (longValue ^ longValue >>> 32);
    }

    @Override
    public final long getAsLong() {
        return this.value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        } else if (serializable instanceof String) {
            // A string value is returned wrapped in a LazyNumber rather than parsed here.
            return new LazyNumber((String) serializable);
        } else {
            // A Boolean value is reported through CoroutineErrors.reportError. If that returns,
            // callers get null.
            CoroutineErrors.reportError("Primitive is neither a number nor a string");
            return null;
        }
    }

    @Override
    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        } else if (serializable instanceof Number) {
            return getAsNumber().toString();
        } else if (serializable instanceof Boolean) {
            return serializable.toString();
        } else {
            // Reached only for a value type other than String, Number or Boolean.
            throw new AssertionError("Unexpected value type: " + String.valueOf(serializable.getClass()));
        }
    }

    /**
     * Any Number subtype is stored as given, including null.
     */
    public JsonPrimitiveNode(Number number) {
        this.value = number;
    }

    public JsonPrimitiveNode(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }
}
