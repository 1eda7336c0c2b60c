/*
 * Holds input-method settings as an immutable value: single-line mode, capitalization,
 * autocorrect, keyboard type, IME action and hint locales. equals compares the five primitive
 * fields directly and hands the locale comparison to g93.f. hashCode folds the same fields
 * together with the locale items. toString renders the int codes through their describe helpers.
 */
package unnamed;

public final class ImeOptions {
    /**
     * Arguments follow constructor order: not single-line, capitalization 0, autocorrect on,
     * keyboard type 1, IME action 1 and the default locale set.
     */
    public static final ImeOptions DEFAULT = new ImeOptions(false, 0, true, 1, 1, HintLocaleSet.DEFAULT);
    public final boolean autoCorrect;
    public final int capitalization;
    public final HintLocaleSet hintLocales;
    public final int imeAction;
    public final int keyboardType;
    public final boolean singleLine;

    public ImeOptions(boolean singleLine, int capitalization, boolean autoCorrect, int keyboardType, int imeAction, HintLocaleSet hintLocales) {
        this.singleLine = singleLine;
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.hintLocales = hintLocales;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImeOptions) {
                ImeOptions imeOptions = (ImeOptions) obj;
                if (this.singleLine == imeOptions.singleLine && this.capitalization == imeOptions.capitalization && this.autoCorrect == imeOptions.autoCorrect && this.keyboardType == imeOptions.keyboardType && this.imeAction == imeOptions.imeAction && g93.f(this.hintLocales, imeOptions.hintLocales)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Only hintLocales.items enters the hash, added to the mixed primitive fields, so a null
        // hintLocales makes this throw NullPointerException even though the constructor accepts
        // one.
        return this.hintLocales.items.hashCode() + HashUtil.mix(this.imeAction, HashUtil.mix(this.keyboardType, BooleanHasher.combine(HashUtil.mix(this.capitalization, Boolean.hashCode(this.singleLine) * 31, 31), 31, this.autoCorrect), 31), 961);
    }

    @Override
    public final String toString() {
        return "ImeOptions(singleLine=" + this.singleLine + ", capitalization=" + CapitalizationMode.describe(this.capitalization) + ", autoCorrect=" + this.autoCorrect + ", keyboardType=" + KeyboardKind.describe(this.keyboardType) + ", imeAction=" + ImeActionType.describe(this.imeAction) + ", platformImeOptions=null, hintLocales=" + this.hintLocales + ')';
    }
}
