package unnamed;

/**
 * Writes one font variation setting as text.
 */
public final class VariationFormatter implements OneArgFunction {
    public final DensityInfo density;

    public VariationFormatter(DensityInfo density) {
        this.density = density;
    }

    @Override
    public Object invoke(Object setting) {
        return String.valueOf(setting);
    }
}
