/*
 * Static helpers for a square Tic-Tac-Toe board, for reflective generic types, for job and scope
 * cancellation, and for numeric, byte, list, matrix, text, font and view work. The three board
 * scorers (findBestWinningMoves, findMostOpenLineMoves, scoreLine) share DIRECTIONS and the same
 * walk. For a cell and each direction, they try every run of `moves` consecutive cells that
 * contains the cell and lies on the board. getSupertypeArguments drives the reflection path:
 * resolveSupertype finds the generic form of a supertype, then resolveTypeVariable substitutes
 * variables, threading one visited map through its recursive calls. matrixToFourByFour and
 * transposeMatrixValues use inverse layouts between an android 3x3 Matrix and a 4x4 float array.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.view.ViewParent;

import com.selrivio.tictactoe.R;
import com.selrivio.tictactoe.model.Player;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public abstract class TicTacToeUtils {
    public static final Object LOCK = new Object();
    // Line directions on the board: vertical, horizontal, diagonal, anti-diagonal.
    public static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
    public static final Object OTHER_LOCK = new Object();
    /**
     * Zero-length Type array that resolveTypeVariable uses as the lower bounds of a rebuilt
     * upper-bounded wildcard.
     */
    public static final Type[] EMPTY_TYPES = new Type[0];
    public static final boolean[] FLAGS = new boolean[3];
    public static final MarkerSymbol NONE_MARKER = new MarkerSymbol("NONE", 10);
    public static final MarkerSymbol PENDING_MARKER = new MarkerSymbol("PENDING", 10);
    public static final TaggedHandler HANDLER = new TaggedHandler(9);
    public static final TaggedProvider PROVIDER = new TaggedProvider(10);

    /**
     * Does nothing when the context has no job or its job is still active; otherwise throws the
     * job's cancellation exception, so callers can place it at loop points to stop cooperatively.
     */
    public static final void ensureActive(JobContext context) {
        TaskJob job = (TaskJob) context.get(JobKey.KEY);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Compares reflective types by kind and parts rather than by implementation class; only Class
     * values fall back to Class.equals.
     */
    public static boolean typeEquals(Type a, Type b) {
        if (a == b) {
            return true;
        }
        // A Class equals only an equal Class, so a Class compared with a ParameterizedType returns
        // false here.
        if (a instanceof Class) {
            return a.equals(b);
        }
        if (a instanceof ParameterizedType) {
            if (!(b instanceof ParameterizedType)) return false;
            ParameterizedType pa = (ParameterizedType) a;
            ParameterizedType pb = (ParameterizedType) b;
            // Owner types are null for top-level classes, hence Objects.equals; argument arrays
            // are compared element by element with each element's own equals, not recursively
            // through typeEquals.
            return Objects.equals(pa.getOwnerType(), pb.getOwnerType())
                    && pa.getRawType().equals(pb.getRawType())
                    && Arrays.equals(pa.getActualTypeArguments(), pb.getActualTypeArguments());
        }
        if (a instanceof GenericArrayType) {
            if (!(b instanceof GenericArrayType)) return false;
            GenericArrayType ga = (GenericArrayType) a;
            GenericArrayType gb = (GenericArrayType) b;
            // Generic arrays match when their component types match, checked recursively, e.g.
            // List<String>[] against another List<String>[].
            return typeEquals(ga.getGenericComponentType(), gb.getGenericComponentType());
        }
        if (a instanceof WildcardType) {
            if (!(b instanceof WildcardType)) return false;
            WildcardType wa = (WildcardType) a;
            WildcardType wb = (WildcardType) b;
            return Arrays.equals(wa.getUpperBounds(), wb.getUpperBounds())
                    && Arrays.equals(wa.getLowerBounds(), wb.getLowerBounds());
        }
        // Two type variables are equal when they have the same declaring class or method and the
        // same name, so the T of two different classes differs.
        if (a instanceof TypeVariable) {
            if (!(b instanceof TypeVariable)) return false;
            TypeVariable<?> va = (TypeVariable<?>) a;
            TypeVariable<?> vb = (TypeVariable<?>) b;
            return Objects.equals(va.getGenericDeclaration(), vb.getGenericDeclaration())
                    && va.getName().equals(vb.getName());
        }
        // Other Type implementations are equal only by identity, which the first check already
        // covered.
        return false;
    }

    // Initial guess from the float's bits, refined by two Newton steps.
    public static final float cubeRootApprox(float value) {
        long bits = Float.floatToRawIntBits(value) & 0x1ffffffffL;

        // Integer division of the bit pattern by three roughly divides the exponent by three,
        // giving a first guess near the cube root.
        float y = Float.intBitsToFloat((int) (bits / 3L) + 709952852);
        // Each line is a Newton step for y^3 = value: y - (y^3 - value)/(3y^2), rearranged as y -
        // (y - value/y^2)/3. For value 27, a guess of 3.1 moves to about 3.003, and the second
        // step brings it closer to 3.
        y = y - (y - value / (y * y)) * 0.33333334F;
        y = y - (y - value / (y * y)) * 0.33333334F;
        return y;
    }

    /**
     * Appends every element of each inner Iterable to one new list in encounter order; an element
     * that is not an Iterable fails the cast.
     */
    public static ArrayList flattenLists(ArrayList lists) {
        ArrayList result = new ArrayList();
        for (Object element : lists) {
            CollectionExtensions.addAllTo(((Iterable) element), result);
        }
        return result;
    }

    /**
     * Positional remember in two layers: the composer matches slots by order, so the two
     * rememberedValue reads must happen in this order on every composition.
     */
    public static CallbackState rememberCallbackState(ComposerHandle composer) {
        float defaultSize = SizeDefaults.DEFAULT;
        LocalKey settingsLocal = CompositionLocals.SETTINGS;
        ComposerState state = (ComposerState) composer;
        LocalSettings settings = (LocalSettings) state.consume(settingsLocal);
        // changed() records the enabled flag, so toggling it between compositions rebuilds the
        // holder.
        boolean settingsChanged = state.changed(settings.isEnabled());
        Object holder = state.rememberedValue();
        EmptyMarker empty = ComposerMarkers.EMPTY;
        // A new holder is built on first composition, when the slot still holds the EMPTY marker,
        // or when the flag changed.
        if (settingsChanged || holder == empty) {
            SettingsWrapper wrapper = new SettingsWrapper(settings);
            holder = new CallbackHolder(wrapper);
            state.updateRememberedValue(holder);
        }
        CallbackHolder callbackHolder = (CallbackHolder) holder;
        // Compared with the previous holder: a newly built holder also forces a new CallbackState,
        // while a reused one keeps the cached state.
        boolean holderChanged = state.changed(callbackHolder);
        Object callbackState = state.rememberedValue();
        if (holderChanged || callbackState == empty) {
            callbackState = new CallbackState(callbackHolder);
            state.updateRememberedValue(callbackState);
        }
        return (CallbackState) callbackState;
    }

    public static BigInteger toBigInteger(byte[] bytes) {
        // Signum 1 reads the bytes as an unsigned big-endian magnitude, so {0xFF} gives 255 rather
        // than -1, and an empty array gives zero.
        return new BigInteger(1, bytes);
    }

    /**
     * Maps a serial name to a loaded class and retries with nested-class binary names when the
     * plain name is not found.
     */
    public static final Class findClassForSerialName(SerialDescriptorInfo descriptor) {
        // Strips '?' characters, so a nullable name such as "a.B?" is looked up as "a.B".
        String name = StringReplace.replace(descriptor.getSerialName(), "?", "");
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            ClassNotFoundException result = e;
            // Turn the last run of dots into '$' to try nested class names.
            while (StringSearch.contains(name, ".", false)) {
                // Each round replaces only the last run of dots, so "a.b.Outer.Inner" is tried as
                // "a.b.Outer$Inner", then "a.b$Outer$Inner", then "a$b$Outer$Inner", until no dot
                // is left.
                Pattern pattern = Pattern.compile("(\\.+)(?!.*\\.)");
                name = pattern.matcher(name).replaceAll("\\$");
                try {
                    return Class.forName(name);
                } catch (ClassNotFoundException e1) {
                    result = e1;
                }
            }
            String message = "Cannot find class with name \"" + descriptor.getSerialName()
                    + "\". Ensure that the serialName for this argument is the default fully qualified name";
            // For enum-kind descriptors the message gains a hint about keeping the enum under
            // minification; otherwise the base message is passed to throwIllegalArgument.
            CoroutineErrors.throwIllegalArgument(descriptor.getKind() instanceof EnumKind
                    ? message.concat(".\nIf the build is minified, try annotating the Enum class with \"androidx.annotation.Keep\" to ensure the Enum is not removed.")
                    : message);
            return null;
        }
    }

    /**
     * Returns the generic form under which subclass extends or implements supertype, or the raw
     * supertype when nothing matches. Example: ArrayList to Collection finds List among
     * ArrayList's interfaces, recurses into List, and returns List's Collection<E>.
     */
    public static Type resolveSupertype(Type subtype, Class<?> subclass, Class<?> supertype) {
        if (supertype == subclass) return subtype;

        if (supertype.isInterface()) {
            Class<?>[] interfaces = subclass.getInterfaces();
            for (int i = 0, length = interfaces.length; i < length; i++) {
                if (interfaces[i] == supertype) {
                    // getInterfaces and getGenericInterfaces list the same interfaces in the same
                    // order, so index i picks the generic form of the matching raw interface.
                    return subclass.getGenericInterfaces()[i];
                } else if (supertype.isAssignableFrom(interfaces[i])) {
                    // An interface that only extends supertype is searched recursively, with its
                    // own generic form as the new subtype.
                    return resolveSupertype(subclass.getGenericInterfaces()[i], interfaces[i], supertype);
                }
            }
        }

        // Check our supertypes.
        if (!subclass.isInterface()) {
            // Walks up superclasses until Object; an interface subclass skips this walk because it
            // has no superclass chain to follow.
            while (subclass != Object.class) {
                Class<?> rawType = subclass.getSuperclass();
                if (rawType == supertype) {
                    return subclass.getGenericSuperclass();
                } else if (supertype.isAssignableFrom(rawType)) {
                    return resolveSupertype(subclass.getGenericSuperclass(), rawType, supertype);
                }
                subclass = rawType;
            }
        }

        // We can't resolve this further.
        return supertype;
    }

    public static IndexRange lastIndexOfCollection(Collection collection) {
        // For an empty collection the end is -1, below the start of 0.
        return new IndexRange(0, collection.size() - 1, 1);
    }

    public static final TaskJob getJob(JobContext context) {
        TaskJob job = (TaskJob) context.get(JobKey.KEY);
        if (job != null) {
            return job;
        }
        // A context without a job is reported through throwIllegalState, with the context in the
        // message.
        Failures.throwIllegalState(context, "Current context doesn't contain Job in it: ");
        return null;
    }

    public static int lastIndex(List list) {
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static final ViewParent findViewTreeParent(View view) {
        // The real parent wins; only a view with no parent falls back to a parent stored under the
        // view_tree_disjoint_parent tag, and a tag of any other type yields null.
        ViewParent parent = view.getParent();
        if (parent != null) return parent;

        Object tag = view.getTag(R.id.view_tree_disjoint_parent);
        return tag instanceof ViewParent ? (ViewParent) tag : null;
    }

    /**
     * Erases a reflective type to the Class that represents it at runtime; null or unknown kinds
     * go to throwIllegalArgument.
     */
    public static Class getRawType2(Type type) {
        if (type instanceof Class) return (Class) type;
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            return (Class) rawType;
        }
        if (type instanceof GenericArrayType) {
            Class componentType = getRawType2(((GenericArrayType) type).getGenericComponentType());
            // A zero-length array of the erased component is created only to read its class, e.g.
            // List<String>[] becomes List[].class.
            return Array.newInstance(componentType, 0).getClass();
        }
        if (type instanceof TypeVariable) {
            // Type variables erase to Object here, not to their declared bound.
            return Object.class;
        }
        if (type instanceof WildcardType) {
            // Wildcards use their first upper bound, so ? extends Number erases to Number and ?
            // super Integer to Object.
            return getRawType2(((WildcardType) type).getUpperBounds()[0]);
        }
        Failures.throwIllegalArgument("Expected a Class, ParameterizedType, or GenericArrayType, but <", type,
                "> is of type ", type == null ? "null" : type.getClass().getName());
        return null;
    }

    public static Type getSupertypeArguments(Type context, Class<?> contextRawType, Class<?> supertype) {
        if (context instanceof WildcardType) {
            // Use the wildcard's upper bound instead.
            context = ((WildcardType) context).getUpperBounds()[0];
        }
        // contextRawType must be supertype or a subtype of it; otherwise the exception names both
        // classes.
        if (!supertype.isAssignableFrom(contextRawType)) throw new IllegalArgumentException(contextRawType + " is not the same as or a subtype of " + supertype);
        // Finds the generic supertype, then resolves its variables against context with a fresh
        // visited map. Example: context List<String>, raw List, supertype Collection gives
        // Collection<E> from List; E then resolves through List<String> to String, so
        // Collection<String> is returned.
        return resolveTypeVariable(context, contextRawType, resolveSupertype(context, contextRawType, supertype), new HashMap<TypeVariable<?>, Type>());
    }

    /**
     * Ranks empty cells by how far the player has already filled some window of length moves
     * through them that holds no other player's piece, returning the best cells as int[]{row,
     * col}.
     */
    public static ArrayList findBestWinningMoves(int moves, Player player, ArrayList emptyCells, Player[][] board) {
        // Both bounds use board.length, so rows and columns are assumed equal in number.
        int size = board.length;
        int n2 = board.length;
        ArrayList bestMoves = new ArrayList();
        int maxMeks = 0;
        int maxScore = 0;
        for (Object element : emptyCells) {
            Pair cell = (Pair) element;
            int row = ((Number) cell.first).intValue();
            int col = ((Number) cell.second).intValue();
            // Cells already taken are ignored even if listed as empty.
            if (board[row][col] != Player.NONE) continue;

            int meks = 0;
            int score = 0;
            for (int d = 0; d < 4; d++) {
                int[] dir = DIRECTIONS[d];
                // start is the cell's offset inside the window, so the loop covers every window of
                // length moves that contains the cell.
                for (int start = 0; start < moves; start++) {
                    int sr = row - dir[0] * start;
                    int sc = col - dir[1] * start;
                    int er = sr + dir[0] * (moves - 1);
                    int ec = sc + dir[1] * (moves - 1);

                    // Windows that leave the board are skipped: on a 3x3 board with moves 3, cell
                    // (0,0) in direction {1,-1} would end at column -2, so it has no window there.
                    if (sr < 0 || sr >= size || sc < 0 || sc >= n2 || er < 0 || er >= size || ec < 0 || ec >= n2) continue;
                    int p1Count = 0;
                    boolean valid = true;
                    for (int i = 0; i < moves; i++) {
                        Player cellVal = board[sr + dir[0] * i][sc + dir[1] * i];
                        // Any piece that is neither the player's nor NONE blocks the whole window.
                        if (cellVal == player) p1Count++;
                        else if (cellVal != Player.NONE) {
                            valid = false;
                            break;
                        }
                    }
                    if (!valid) continue;

                    // meks keeps the fullest single window, and score sums the player's pieces
                    // over all open windows.
                    if (p1Count > 0) {
                        if (p1Count > meks) meks = p1Count;
                        score += p1Count;
                    }
                }
            }

            // A cell with no open window holding the player's piece is never returned, so the list
            // is empty when the player has no usable line.
            if (meks == 0) continue;
            // Ranking is by meks first and score second; a strictly better cell clears earlier
            // results, and equal cells are appended. Example: meks 2 with score 3 beats meks 2
            // with score 2, and meks 3 with score 1 beats both.
            if (meks > maxMeks || (meks == maxMeks && score > maxScore)) {
                bestMoves.clear();
                bestMoves.add(new int[]{row, col});
                maxMeks = meks;
                maxScore = score;
            } else if (meks == maxMeks && score == maxScore) {
                bestMoves.add(new int[]{row, col});
            }
        }
        return bestMoves;
    }

    /**
     * AbstractFutureBase jobs attach the handler directly; other jobs receive it wrapped as a
     * function reference to its invoke(Throwable) method.
     */
    public static final CompletionHandle invokeOnCompletion(TaskJob job, boolean onCancelling, CompletionCallback handler) {
        if (job instanceof AbstractFutureBase)
            return ((AbstractFutureBase) job).attachHandler(onCancelling, handler);

        return job.invokeOnCompletion(
                handler.isOnCancelling(),
                onCancelling,
                new BoundFunctionRef(1, handler, CompletionCallback.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 3)
        );
    }

    /**
     * A context without a job counts as active.
     */
    public static final boolean isActiveInContext(JobContext context) {
        TaskJob job = (TaskJob) context.get(JobKey.KEY);
        return job == null || job.isActive();
    }

    /**
     * Applies the rule of isActiveInContext to the scope's own context.
     */
    public static final boolean isScopeActive(TaskScope scope) {
        TaskJob job = (TaskJob) scope.getScopeContext().get(JobKey.KEY);
        return job == null || job.isActive();
    }

    // Counts, per empty cell, the directions and lines still open for the player and keeps the best cells.
    public static ArrayList findMostOpenLineMoves(int moves, Player player, ArrayList emptyCells, Player[][] board) {
        // Uses the same window walk as findBestWinningMoves but only asks whether each window is
        // free of other players' pieces. On an empty 3x3 board with moves 3, the centre has one
        // open window in each of four directions (4 directions, 4 lines), a corner has (3, 3) and
        // an edge middle (2, 2), so only the centre is returned.
        int size = board.length;
        int n2 = board.length;
        ArrayList bestMoves = new ArrayList();
        int maxDirections = 0;
        int maxLines = 0;
        for (Object element : emptyCells) {
            Pair cell = (Pair) element;
            int row = ((Number) cell.first).intValue();
            int col = ((Number) cell.second).intValue();
            if (board[row][col] != Player.NONE) continue;

            int directions = 0;
            int lines = 0;
            for (int d = 0; d < 4; d++) {
                int[] dir = DIRECTIONS[d];
                int openLines = 0;
                for (int start = 0; start < moves; start++) {
                    int sr = row - dir[0] * start;
                    int sc = col - dir[1] * start;
                    int er = sr + dir[0] * (moves - 1);
                    int ec = sc + dir[1] * (moves - 1);

                    if (sr < 0 || sr >= size || sc < 0 || sc >= n2 || er < 0 || er >= size || ec < 0 || ec >= n2) continue;
                    boolean open = true;
                    for (int i = 0; i < moves; i++) {
                        Player cellVal = board[sr + dir[0] * i][sc + dir[1] * i];
                        // Empty cells and the player's own pieces keep the window open.
                        if (cellVal != Player.NONE && cellVal != player) {
                            open = false;
                            break;
                        }
                    }
                    if (open) openLines++;
                }
                // directions counts the directions with at least one open window, while lines
                // counts open windows over all directions.
                if (openLines > 0) directions++;
                lines += openLines;
            }

            // A cell with no open window at all is never a candidate.
            if (directions == 0) continue;
            // Ordered by directions, then lines; cells tied on both are all kept.
            if (directions > maxDirections || (directions == maxDirections && lines > maxLines)) {
                bestMoves.clear();
                bestMoves.add(new int[]{row, col});
                maxDirections = directions;
                maxLines = lines;
            } else if (directions == maxDirections && lines == maxLines) {
                bestMoves.add(new int[]{row, col});
            }
        }
        return bestMoves;
    }

    /**
     * Expands an android 3x3 Matrix into a 16-entry column-major 4x4 array with the z axis left as
     * identity; floatArray must hold at least 16 entries.
     */
    public static final void matrixToFourByFour(Matrix matrixToFourByFour, float[] floatArray) {
        matrixToFourByFour.getValues(floatArray);
        // All nine values are read first because the writes below overwrite the same slots in
        // place.
        float v0 = floatArray[0];
        float v1 = floatArray[1];
        float v2 = floatArray[2];
        float v3 = floatArray[3];
        float v4 = floatArray[4];
        float v5 = floatArray[5];
        float v6 = floatArray[6];
        float v7 = floatArray[7];
        float v8 = floatArray[8];
        floatArray[0] = v0;
        floatArray[1] = v3;
        floatArray[2] = 0f;
        floatArray[3] = v6;
        floatArray[4] = v1;
        floatArray[5] = v4;
        floatArray[6] = 0f;
        floatArray[7] = v7;
        floatArray[8] = 0f;
        floatArray[9] = 0f;
        floatArray[10] = 1f;
        floatArray[11] = 0f;
        // x translation (index 2) lands in slot 12 and y translation (index 5) in slot 13, where a
        // column-major 4x4 keeps translation; the perspective row goes to slots 3, 7 and 15.
        floatArray[12] = v2;
        floatArray[13] = v5;
        floatArray[14] = 0f;
        floatArray[15] = v8;
    }

    public static List singletonList(Object value) {
        // Collections.singletonList gives an immutable one-element list.
        List singleton = Collections.singletonList(value);
        return singleton;
    }

    // Float bits in the high word, the two flags in the low bits.
    public static final long packFloatFlags(float value, boolean flag1, boolean flag2) {
        // Raw bits keep NaN payloads and negative zero intact. Example: 1.0f with flag1 true and
        // flag2 false packs to 0x3F80000000000001.
        long v0 = Float.floatToRawIntBits(value);
        long v1 = flag1 ? 1L : 0L;
        long v3 = (flag2 ? 2L : 0L) | v1;
        // The mask keeps the flag bits in the low word, and the shift moves the float bits into
        // the high word.
        return v3 & 0xFFFFFFFFL | (v0 << 32);
    }

    @SafeVarargs
    public static <T> List<T> listOfNonNull(T... elements) {
        // A non-empty array is wrapped by Arrays.asList, a fixed-size list backed by the array; no
        // elements give the shared empty list.
        if (elements.length > 0) {
            return Arrays.asList(elements);
        }
        return EmptyLists.EMPTY;
    }

    /**
     * first packs left and top as float bits in its high and low words, and second packs width and
     * height the same way; these are added to get right and bottom. Example: first (10, 20) and
     * second (30, 40) give the rect 10, 20, 40, 60.
     */
    public static final FloatRect combineRects(long first, long second) {
        int xBits = (int) (first >> 32);
        float left = Float.intBitsToFloat(xBits);
        int yBits = (int) (first & 0xffffffffL);
        float top = Float.intBitsToFloat(yBits);
        float right = Float.intBitsToFloat((int) (second >> 32)) + Float.intBitsToFloat(xBits);
        float bottom = Float.intBitsToFloat((int) (second & 0xffffffffL)) + Float.intBitsToFloat(yBits);
        return new FloatRect(left, top, right, bottom);
    }

    public static final ValueBox wrapNullable(Object obj) {
        // A null argument is stored as the NULL_VALUE marker instead.
        return new ValueBox(obj == null ? StringFormats.NULL_VALUE : obj);
    }

    /**
     * No elements give a fresh empty ArrayList; otherwise the elements are copied in through an
     * ArrayCollection over the array.
     */
    public static ArrayList newArrayList(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayCollection(elements, true));
    }

    /**
     * Builds its list the same way as newArrayList.
     */
    public static ArrayList createArrayList(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(new ArrayCollection(elements, true));
    }

    /**
     * Encodes a non-negative BigInteger as exactly length big-endian bytes, left-padding with
     * zeros or dropping the sign byte that toByteArray adds.
     */
    public static byte[] toFixedLengthBytes(BigInteger integer, int length) {
        if (integer.signum() != -1) {
            // toByteArray is two's complement, so 255 yields {0x00, 0xFF}; with length 1 the zero
            // sign byte is dropped to give {0xFF}.
            byte[] bytes = integer.toByteArray();
            if (bytes.length == length) {
                return bytes;
            }
            if (bytes.length <= length + 1) {
                if (bytes.length == length + 1) {
                    // Only a leading sign byte may be dropped.
                    if (bytes[0] == 0) {
                        return Arrays.copyOfRange(bytes, 1, bytes.length);
                    }
                    // A non-zero extra leading byte means the value needs more than length bytes.
                    EmptyChecks.throwInvalidValue("integer too large");
                    return null;
                }
                // Shorter results are right-aligned: value 1 with length 4 becomes {0, 0, 0, 1}.
                byte[] padded = new byte[length];
                System.arraycopy(bytes, 0, padded, length - bytes.length, bytes.length);
                return padded;
            }
            EmptyChecks.throwInvalidValue("integer too large");
            return null;
        }
        // Negative values are reported through throwIllegalArgument.
        CoroutineErrors.throwIllegalArgument("integer must be nonnegative");
        return null;
    }

    /**
     * Restartable composable that calls adding's content with location and a lambda built from
     * requestedSize, before and location.
     */
    public static final void ComposeContent(SlotKey before, Object adding, int requestedSize, Object location, ComposerHandle composer, int changed) {
        ComposerState composerState = (ComposerState) composer;
        composerState.startRestartGroup(1439843069);

        // Each parameter adds a two-bit change code to the caller's bits: 4, 32, 256 or 2048 when
        // changed, and 2, 16, 128 or 1024 when not.
        int dirty = (composerState.changed(before) ? 4 : 2) | changed | (composerState.changed(adding) ? 32 : 16)
                | (composerState.changed(requestedSize) ? 256 : 128) | (composerState.changed(location) ? 2048 : 1024);
        // 1170 is 2|16|128|1024, the four unchanged codes with bit 0 clear; any other masked value
        // tells shouldExecute that the body must run.
        if (composerState.shouldExecute(dirty & 1, (dirty & 1171) != 1170)) {
            ((ContentSlot) adding).content(location, ComposableLambdas.create(980966366, new ContentLambda(requestedSize, before, location), composerState), composerState, 48);
        } else {
            composerState.skipToGroupEnd();
        }

        RestartScope scope = composerState.endRestartGroup();
        if (scope != null) {
            // The restarter re-runs this function with the same arguments when the scope is
            // invalidated.
            scope.updateBlock = new ContentRestarter(before, adding, requestedSize, location, changed);
        }
    }

    public static String typeName(Type type) {
        // Classes use getName, so arrays print in JVM form such as [Ljava.lang.String;, while
        // other types use toString.
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    /**
     * Builds an ads_mobile_sdk.h2 from the integer "width" and "height" fields and an optional
     * "is_fluid_height" flag that defaults to false.
     */
    public static ads_mobile_sdk.h2 parseAdSize(JsonObjectNode json) {
        ads_mobile_sdk.h2 adSize;
        try {
            JsonValueNode fluidHeight;
            adSize = new ads_mobile_sdk.h2(json.get("width").asInt(), json.get("height").asInt(),
                    (fluidHeight = json.get("is_fluid_height")) != null ? fluidHeight.asBoolean() : false
            );
        } catch (Exception e) {
            // Any exception is recorded by adding its message, or its class name when the message
            // is null, to the record's message list, and null is returned.
            List s = HevcCodecUtil.record(e, e).messages;
            String message = e.getMessage();
            s.add(message != null ? message : e.getClass().getName());
            adSize = null;
        }
        return adSize;
    }

    /**
     * Counts UTF-8 bytes without encoding: each char starts at one byte, and non-ASCII chars add
     * the rest. Example: "aé€" is 3 chars, plus 1 for é and 2 for €, giving 6.
     */
    public static int utf8Length(String sequence) {
        int length = sequence.length();
        int index;
        // Skip the leading ASCII run.
        for (index = 0; index < length && sequence.charAt(index) < '\u0080'; index++) {}

        // Starting from the char count means only the extra bytes need adding.
        int utf8Length = length;
        while (index < length) {
            char c = sequence.charAt(index);
            if (c < '\u0800') {
                // (127 - c) >>> 31 is 1 exactly when c exceeds 127, adding the second byte of a
                // two-byte char.
                utf8Length += 127 - c >>> 31;
                index++;
                continue;
            }
            int extra;
            try {
                int mode = Utf8Codec.MODE;
                int total = sequence.length();
                extra = 0;
                // From the first char at or above U+0800, this inner loop handles the rest of the
                // string, so the outer loop ends after it.
                for (; index < total; index++) {
                    char next = sequence.charAt(index);
                    if (next < '\u0800') {
                        extra += 127 - next >>> 31;
                    } else {
                        extra += 2;
                        // A valid surrogate pair adds 2 here on top of its two chars already
                        // counted, 4 bytes in all, and index skips the low half.
                        if (next >= '\ud800' && next <= '\udfff') {
                            // When no pair forms, codePointAt returns the lone surrogate itself,
                            // which is below 65536, and the exception leads to the fallback.
                            if (Character.codePointAt(sequence, index) < 65536) {
                                throw new Utf8Exception("Unpaired surrogate at index " + index + " of " + total);
                            }
                            index++;
                        }
                    }
                }
            } catch (Utf8Exception e) {
                // With an unpaired surrogate the count comes from a real UTF-8 encoding, where the
                // JDK writes a replacement byte for it.
                return sequence.getBytes(StandardCharsets.UTF_8).length;
            }
            utf8Length += extra;
            break;
        }

        // A total below the char count can only come from int wraparound; adding 2^32 to the
        // wrapped value gives the true count for the message.
        if (utf8Length >= length) return utf8Length;

        Overflows.throwOverflow(utf8Length + 4294967296L, "UTF-8 length does not fit in int: ");
        return 0;
    }

    /**
     * Decodes a Base64 image and tiles it as the view's background; the view is made non-clickable
     * and non-focusable even when no image is given.
     */
    public static void setBase64Background(Context context, View tile, String base64Image) {
        tile.setClickable(false);
        tile.setFocusable(false);

        if (!TextUtils.isEmpty(base64Image)) {
            Context applicationContext = context.getApplicationContext();
            // Application resources are preferred, with the given context used when there is no
            // application context.
            Resources v1 = (applicationContext != null ? applicationContext : context).getResources();
            if (v1 != null) {
                DisplayMetrics metrics = v1.getDisplayMetrics();
                if (metrics != null) {
                    byte[] data;
                    try {
                        // Flag 0 is Base64.DEFAULT; malformed input leaves the background
                        // unchanged.
                        data = Base64.decode(base64Image, 0);
                    } catch (IllegalArgumentException e) {
                        return;
                    }

                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    BitmapDrawable drawable = new BitmapDrawable(v1, bitmap);

                    // Setting the target density scales the bitmap for the screen's dpi before
                    // tiling.
                    drawable.setTargetDensity(metrics.densityDpi);
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                    tile.setBackground(drawable);
                }
            }
        }
    }

    /**
     * Binary search on an ascending array that returns a match's index, or else -(insertion point
     * + 1). Example: searching {1, 3, 5} for 4 goes mid 1 (3, go right), then mid 2 (5, go left),
     * ends with low 2 and returns -3.
     */
    public static final int binarySearchLongs(long[] array, long element) {
        int high = array.length - 1;
        int low = 0;
        while (low <= high) {
            // (low + high) >>> 1 averages without a negative result even if the sum overflows int.
            int mid = low + high >>> 1;
            long midValue = array[mid];
            // Equal values fall through to the next check, which returns mid; smaller ones move
            // high down.
            if (element > midValue) {
                low = mid + 1;
                continue;
            }
            if (element >= midValue) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Runs the same search over the whole list using compareValues; the list must be sorted
     * ascending by that comparison, and with duplicates one of the matching indices is returned.
     */
    public static int binarySearchComparable(ArrayList binarySearch, Comparable key) {
        int toIndex = binarySearch.size();
        int size = binarySearch.size();
        if (toIndex >= 0) {
            if (toIndex > size)
                EmptyChecks.throwIndexOutOfBounds(RangeMessages.format(toIndex, size, "toIndex (", ") is greater than size (", ")."));
        } else {
            CoroutineErrors.throwIllegalArgument(TextFormats.format(toIndex, "fromIndex (0) is greater than toIndex (", ")."));
        }
        int high = toIndex - 1;
        int low = 0;
        while (low <= high) {
            int mid = low + high >>> 1;
            int cmp = RuntimeHelpers.compareValues((Comparable) binarySearch.get(mid), key);
            if (cmp < 0) {
                low = mid + 1;
                continue;
            }
            if (cmp <= 0) {
                return mid;
            }
            high = mid - 1;
        }
        return -(low + 1);
    }

    /**
     * Marks the builder read-only after checkIsMutable; an empty builder is swapped for the shared
     * EMPTY instance.
     */
    public static GrowableList finishBuilder(GrowableList builder) {
        builder.checkIsMutable();
        builder.isReadOnly = true;

        return builder.length > 0 ? builder : GrowableList.EMPTY;
    }

    /**
     * Empty lists become the shared EMPTY list and one-element lists an immutable singleton;
     * larger lists are returned as they are.
     */
    public static final List compactList(List compactIfNecessary) {
        int size = compactIfNecessary.size();

        if (size == 0) {
            return EmptyLists.EMPTY;
        }
        if (size != 1) {
            return compactIfNecessary;
        }
        return singletonList(compactIfNecessary.get(0));
    }

    /**
     * Replaces type variables inside toResolve with the types context supplies for them,
     * rebuilding arrays, parameterized types and wildcards only when a part changed. visited maps
     * each variable to its result, or to void.class while it is in progress, so cycles stop and
     * results are reused.
     */
    public static Type resolveTypeVariable(Type context, Class contextRawType, Type toResolve, HashMap visited) {
        TypeVariable resolving = null;
        TypeVariable variable;
        resolveLoop:
        do {
            // index is reset on each pass because both the argument loop and the type-parameter
            // search reuse it.
            boolean isVariable = toResolve instanceof TypeVariable;
            int index = 0;
            if (!isVariable) {
                if (toResolve instanceof Class) {
                    Class original = (Class) toResolve;
                    // A Class array is rebuilt only when its component resolves to something else,
                    // so String[] stays String[].
                    if (original.isArray()) {
                        Class componentType = original.getComponentType();
                        Type newComponentType = resolveTypeVariable(context, contextRawType, componentType, visited);
                        if (Objects.equals(componentType, newComponentType)) {
                            toResolve = original;
                            break;
                        }
                        toResolve = new ArrayTypeImpl(newComponentType);
                        break;
                    }
                }
                if (toResolve instanceof GenericArrayType) {
                    GenericArrayType original = (GenericArrayType) toResolve;
                    Type componentType = original.getGenericComponentType();
                    Type newComponentType = resolveTypeVariable(context, contextRawType, componentType, visited);
                    // Unchanged components keep the original object.
                    if (!Objects.equals(componentType, newComponentType)) {
                        toResolve = new ArrayTypeImpl(newComponentType);
                    }
                } else if (toResolve instanceof ParameterizedType) {
                    ParameterizedType original = (ParameterizedType) toResolve;
                    Type ownerType = original.getOwnerType();
                    Type newOwnerType = resolveTypeVariable(context, contextRawType, ownerType, visited);
                    boolean ownerUnchanged = Objects.equals(newOwnerType, ownerType);
                    Type[] args = original.getActualTypeArguments();
                    int length = args.length;
                    boolean argsChanged = false;
                    // args is cloned on the first change, so the original type's array is not
                    // written.
                    for (; index < length; index++) {
                        Type resolvedArg = resolveTypeVariable(context, contextRawType, args[index], visited);
                        if (!Objects.equals(resolvedArg, args[index])) {
                            if (!argsChanged) {
                                args = args.clone();
                                argsChanged = true;
                            }
                            args[index] = resolvedArg;
                        }
                    }
                    if (!ownerUnchanged || argsChanged) {
                        Class rawType = (Class) original.getRawType();
                        // A new parameterized type is built only if the owner or an argument
                        // changed. Example: List<T> with T resolved to String becomes
                        // List<String>.
                        toResolve = new ParamTypeImpl(newOwnerType, rawType, args);
                    }
                } else if (toResolve instanceof WildcardType) {
                    WildcardType original = (WildcardType) toResolve;
                    Type[] lowerBounds = original.getLowerBounds();
                    Type[] upperBounds = original.getUpperBounds();
                    // A lower-bounded wildcard such as ? super T keeps Object as its upper bound;
                    // if T resolves to another wildcard, that wildcard's lower bounds are taken
                    // over.
                    if (lowerBounds.length == 1) {
                        Type lowerBound = resolveTypeVariable(context, contextRawType, lowerBounds[0], visited);
                        // Identity comparison: any new object, even an equal one, rebuilds the
                        // wildcard.
                        if (lowerBound != lowerBounds[0]) {
                            Type[] bounds = lowerBound instanceof WildcardType ? ((WildcardType) lowerBound).getLowerBounds()
                                    : new Type[]{lowerBound};
                            toResolve = new WildcardImpl(new Type[]{Object.class}, bounds);
                        }
                    } else if (upperBounds.length == 1) {
                        // A single upper bound, as in ? extends T, is resolved the same way and
                        // gets no lower bounds.
                        Type upperBound = resolveTypeVariable(context, contextRawType, upperBounds[0], visited);
                        if (upperBound != upperBounds[0]) {
                            Type[] bounds = upperBound instanceof WildcardType ? ((WildcardType) upperBound).getUpperBounds()
                                    : new Type[]{upperBound};
                            toResolve = new WildcardImpl(bounds, EMPTY_TYPES);
                        }
                    }
                }
                // Non-variable types leave the loop after one pass.
                break;
            }
            variable = (TypeVariable) toResolve;
            Type previouslyResolved = (Type) visited.get(variable);
            // void.class marks a variable that is currently being resolved.
            Class<Void> inProgress = void.class;
            if (previouslyResolved != null) {
                // Meeting a variable that is still in progress means a cycle, so it is returned
                // unresolved.
                if (previouslyResolved == inProgress) {
                    return toResolve;
                }
                return previouslyResolved;
            }
            // Marked in progress before resolving; resolving keeps the first variable of a chain
            // so its final result is cached at the end.
            visited.put(variable, inProgress);
            if (resolving == null) {
                resolving = variable;
            }
            GenericDeclaration declaration = variable.getGenericDeclaration();
            Class declaredByRaw;
            if (declaration instanceof Class) {
                declaredByRaw = (Class) declaration;
            } else {
                // Variables declared by methods or constructors cannot be resolved from the class
                // hierarchy and come back as themselves.
                declaredByRaw = null;
            }
            if (declaredByRaw != null) {
                // Finds how context sees the declaring class; only a parameterized view carries
                // actual arguments.
                Type declaredBy = resolveSupertype(context, contextRawType, declaredByRaw);
                if (declaredBy instanceof ParameterizedType) {
                    TypeVariable[] typeParameters = declaredByRaw.getTypeParameters();
                    int length = typeParameters.length;
                    for (; index < length; index++) {
                        if (variable.equals(typeParameters[index])) {
                            // The variable's position among the declaring class's parameters
                            // selects the argument; E of List is index 0, so List<String> gives
                            // String. continue re-tests the loop condition, and when the argument
                            // is a different variable, it is resolved in turn, following chains
                            // such as T to U to String.
                            toResolve = ((ParameterizedType) declaredBy).getActualTypeArguments()[index];
                            continue resolveLoop;
                        }
                    }
                    // A variable missing from its declaring class's parameter list is reported
                    // through throwNoSuchElement.
                    EmptyChecks.throwNoSuchElement();
                    return null;
                }
            }
            // Unresolvable variables end the loop as themselves.
            toResolve = variable;
        } while (toResolve != variable);
        if (resolving != null) {
            // Replaces the first variable's in-progress mark with the final result so later
            // lookups reuse it.
            visited.put(resolving, toResolve);
        }
        return toResolve;
    }

    /**
     * Merges the styles named by styleIds from styleMap, in array order. With a null style, one id
     * returns the map's entry itself and several ids build a new StyleSet; a null or empty
     * styleIds returns style unchanged, which is null when style is null.
     */
    public static StyleSet resolveStyle(StyleSet style, String[] styleIds, Map styleMap) {
        int i = 0;
        if (style == null) {
            if (styleIds == null) {
                return null;
            }
            if (styleIds.length == 1) {
                return (StyleSet) styleMap.get(styleIds[0]);
            }
            if (styleIds.length > 1) {
                StyleSet chained = new StyleSet();
                int length = styleIds.length;
                for (; i < length; i++) {
                    chained.merge((StyleSet) styleMap.get(styleIds[i]));
                }
                return chained;
            }
        } else {
            if (styleIds != null && styleIds.length == 1) {
                // A given style is changed in place and returned, not copied.
                style.merge((StyleSet) styleMap.get(styleIds[0]));
                return style;
            }
            if (styleIds != null && styleIds.length > 1) {
                int length = styleIds.length;
                for (; i < length; i++) {
                    style.merge((StyleSet) styleMap.get(styleIds[i]));
                }
            }
        }
        return style;
    }

    /**
     * Applies font variation settings by setting the typeface on a per-thread Paint and reading
     * back the varied typeface; below API 26 the typeface is returned unchanged.
     */
    public static final Typeface applyFontVariations(Typeface typeface, FontVariations variations, Context context) {
        List settings = variations.settings;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 26) {
            ThreadLocal paintCache = PaintCache.PAINT;
            if (typeface == null) {
                return null;
            }
            if (settings.isEmpty()) {
                return typeface;
            }
            // One Paint per thread is reused, and resetVariations clears settings left by an
            // earlier call before the new typeface is set.
            Paint paint = (Paint) paintCache.get();
            if (paint == null) {
                paint = new Paint();
                paintCache.set(paint);
            }
            PaintCompat.resetVariations(paint);
            paint.setTypeface(typeface);
            // Density and font scale are handed to the formatter that writes each setting.
            DensityInfo density = new DensityInfo(context.getResources().getDisplayMetrics().density, context.getResources().getConfiguration().fontScale);
            int fontWeightAdjustment;
            // fontWeightAdjustment exists from API 31, where Integer.MAX_VALUE marks it undefined;
            // that case counts as no adjustment.
            if (sdk >= 31 && context.getResources().getConfiguration().fontWeightAdjustment != Integer.MAX_VALUE) {
                fontWeightAdjustment = context.getResources().getConfiguration().fontWeightAdjustment;
            } else {
                fontWeightAdjustment = 0;
            }
            String variationSettings;
            if (fontWeightAdjustment == 0) {
                variationSettings = ListJoiner.join(settings, null, new VariationFormatter(density), 31);
            } else {
                // The adjustment shifts the normal weight of 400, clamped to 1..1000. Example: an
                // adjustment of 300 appends 'wght' 700.0 after the joined settings and a comma.
                float weight = RangeMath.clamp(fontWeightAdjustment + 400.0F, 1.0F, 1000.0F);
                String prefix = !settings.isEmpty() ? ListJoiner.join(settings, null, new VariationFormatter(density), 31).concat(",") : "";
                variationSettings = new StringBuilder(prefix).append("'wght' ").append(weight).toString();
            }
            PaintCompat.applyVariationSettings(paint, variationSettings);
            return paint.getTypeface();
        }
        return typeface;
    }

    public static final SimpleScope createScope(JobContext context) {
        // A context that lacks a job gets a new BasicJob added, so the scope's context carries a
        // job.
        return new SimpleScope(context.get(JobKey.KEY) == null ? context.plus(newJob()) : context);
    }

    public static BasicJob newJob() {
        return new BasicJob(null);
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Unlike cancelContext, a scope without a job is reported through throwIllegalState.
     */
    public static final void cancelScope(TaskScope scope, CancellationException cancellationException) {
        TaskJob job = (TaskJob) scope.getScopeContext().get(JobKey.KEY);
        if (job != null) {
            job.cancel(cancellationException);
        } else {
            Failures.throwIllegalState(scope, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    /**
     * Cancels with no cause, then waits for completion; a suspended join returns
     * COROUTINE_SUSPENDED so the caller suspends, and otherwise Unit is returned.
     */
    public static final Object cancelAndJoin(TaskJob cancelAndJoin, ResumeContinuation continuation) {
        cancelAndJoin.cancel(null);
        Object join = cancelAndJoin.join(continuation);
        if (join == SuspendMarkers.COROUTINE_SUSPENDED) {
            return join;
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Rebuilds reflective types with the local implementations. Class arrays become nested
     * ArrayTypeImpl, so String[][] gives ArrayTypeImpl(ArrayTypeImpl(String)); plain classes and
     * type variables are returned unchanged.
     */
    public static Type canonicalizeType(Type type) {
        if (type instanceof Class) {
            Class classType = (Class) type;
            if (classType.isArray()) {
                return new ArrayTypeImpl(canonicalizeType(classType.getComponentType()));
            }
            return classType;
        }

        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            return new ParamTypeImpl(parameterized.getOwnerType(), (Class) parameterized.getRawType(), parameterized.getActualTypeArguments());
        }

        if (type instanceof GenericArrayType) {
            GenericArrayType arrayType = (GenericArrayType) type;
            return new ArrayTypeImpl(arrayType.getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            WildcardType wildcard = (WildcardType) type;
            return new WildcardImpl(wildcard.getUpperBounds(), wildcard.getLowerBounds());
        }
        return type;
    }

    /**
     * Sets a widget's position and size directly on an axis where its behaviour code is 4 and the
     * container's is not 2, adding equalities that fix its edges in the linear system.
     */
    public static void solveConstraints(LayoutContainer constraintWidgetContainer, EquationSystem linearSystem, LayoutWidget widget) {
        // Both resolution markers start at -1 and become 2 only for an axis handled here.
        widget.horizontalResolution = -1;
        WidgetAnchor baseline = widget.baseline;
        int[] dimensionBehaviors = widget.dimensionBehaviors;
        WidgetAnchor bottom = widget.bottom;
        WidgetAnchor top = widget.top;
        WidgetAnchor right = widget.right;
        WidgetAnchor left = widget.left;
        widget.verticalResolution = -1;
        int[] parentBehaviors = constraintWidgetContainer.dimensionBehaviors;
        if (parentBehaviors[0] != 2 && dimensionBehaviors[0] == 4) {
            int leftMargin = left.margin;
            // The right edge sits right.margin inside the container. Example: container width 100
            // with margins 10 and 20 gives x 10 and width 70, raised to minWidth if that is
            // larger.
            int rightEdge = constraintWidgetContainer.getWidth() - right.margin;
            left.solverVariable = linearSystem.createObjectVariable(left);
            right.solverVariable = linearSystem.createObjectVariable(right);
            linearSystem.addEquality(left.solverVariable, leftMargin);
            linearSystem.addEquality(right.solverVariable, rightEdge);
            widget.horizontalResolution = 2;
            widget.x = leftMargin;
            int width = widget.width = rightEdge - leftMargin;

            int dimWidth = widget.minWidth;
            if (width < dimWidth) {
                widget.width = dimWidth;
            }
        }

        if (parentBehaviors[1] != 2 && dimensionBehaviors[1] == 4) {
            int topMargin = top.margin;
            int bottomEdge = constraintWidgetContainer.getHeight() - bottom.margin;
            top.solverVariable = linearSystem.createObjectVariable(top);
            bottom.solverVariable = linearSystem.createObjectVariable(bottom);
            linearSystem.addEquality(top.solverVariable, topMargin);
            linearSystem.addEquality(bottom.solverVariable, bottomEdge);

            // The baseline gets its own equality at topMargin plus baselineDistance when that
            // distance is positive or visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                linearSystem.addEquality(baseline.solverVariable = linearSystem.createObjectVariable(baseline),
                        widget.baselineDistance + topMargin);
            }
            widget.verticalResolution = 2;
            widget.y = topMargin;
            int height = widget.height = bottomEdge - topMargin;

            int dimHeight = widget.minHeight;
            // Height is raised to minHeight after the equalities are added, so the solver's edges
            // still describe the unclamped span.
            if (height < dimHeight) {
                widget.height = dimHeight;
            }
        }
    }

    /**
     * Primitive classes such as int.class are rejected; boxed classes and non-Class types pass.
     */
    public static void checkNotPrimitive(Type type) {
        if (type instanceof Class && ((Class) type).isPrimitive()) {
            CoroutineErrors.throwIllegalArgument("Primitive type is not allowed");
        }
    }

    /**
     * Collects filter entries and predicates from content, then builds an ordered entry list with
     * separators tidied and each non-separator entry checked against every after-filter predicate.
     */
    public static final FilterChain buildFilterChain(FilterContent content) {
        FilterChainBuilder chainBuilder = new FilterChainBuilder();
        BoundFunctionRef filter = new BoundFunctionRef(1, chainBuilder, FilterChainBuilder.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 5);
        FilterLambda beforeCollector = new FilterLambda(chainBuilder, 29);
        FilterLambda collector = new FilterLambda(28, beforeCollector, filter);
        // The traversal under OnScrolledListener.KEY feeds before-filter entries and after-filter
        // predicates into chainBuilder through the two lambdas.
        IoUtils.traverse(content, OnScrolledListener.KEY, collector);

        ObjectListBuffer filters = new ObjectListBuffer();
        ObjectListBuffer beforeChains = chainBuilder.beforeFilters;
        Object[] beforeContent = beforeChains.content;
        int beforeCount = beforeChains.size;
        int it = 0;
        // beforeRespondsAll stays true while leading separators are still being skipped;
        // pendingBefore is the last entry added.
        boolean beforeRespondsAll = true;
        FilterEntry pendingBefore = null;
        FilterEntry separator;
        while (true) {
            separator = FilterEntries.SEPARATOR;
            if (it >= beforeCount) {
                break;
            }
            FilterEntry entry = (FilterEntry) beforeContent[it];
            accepted:
            {
                // Leading separators are skipped.
                if (!beforeRespondsAll || entry != separator) {
                    rejected:
                    {
                        // Consecutive separators collapse into one.
                        if (entry != separator || pendingBefore != separator) {
                            // Separators skip the predicates; other entries must pass each
                            // afterFilters predicate or are dropped.
                            if (entry != separator) {
                                ObjectListBuffer afterFilters = chainBuilder.afterFilters;
                                Object[] afterContent = afterFilters.content;
                                int afterCount = afterFilters.size;
                                for (int index = 0; index < afterCount; index++) {
                                    if (!(Boolean) ((OneArgFunction) afterContent[index]).invoke(entry)) {
                                        break rejected;
                                    }
                                }
                            }
                            // Example: [SEP, A, SEP, SEP, B, SEP] keeps A, one SEP, B and the last
                            // SEP, and the trailing SEP is removed below, giving [A, SEP, B].
                            filters.add(entry);
                            beforeRespondsAll = false;
                            pendingBefore = entry;
                            break accepted;
                        }
                    }
                    // Rejected entries and collapsed separators are not added but still end the
                    // leading-separator phase.
                    beforeRespondsAll = false;
                }
            }
            it++;
        }

        // A trailing separator is dropped.
        if ((FilterEntry) (!filters.isEmpty() ? filters.content[filters.size - 1] : null) == separator) {
            filters.removeAt(filters.size - 1);
        }

        ObjectListView listView = filters.listView;
        // The list view is created once and cached on the buffer.
        if (listView == null) {
            listView = new ObjectListView(filters, 0);
            filters.listView = listView;
        }

        return new FilterChain(listView);
    }

    public static final boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set, so flag 0 is always true. Example: flags 6 with
        // flag 4 is true, and with flag 5 is false.
        return (flags & flag) == flag;
    }

    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        // Non-collection iterables cannot report a size without iterating, so defaultSize is
        // returned instead.
        if (iterable instanceof Collection) {
            return ((Collection) iterable).size();
        }
        return defaultSize;
    }

    /**
     * TimeUnit.convert truncates, so one unit of a finer unit converts to 0 of a coarser one; then
     * the value is divided by the reverse ratio. Example: 1500 milliseconds to seconds has ratio 0
     * and divides by 1000, giving 1.5, while seconds to milliseconds multiplies by 1000.
     */
    public static final double convertDuration(double value, DurationUnitKind sourceUnit, DurationUnitKind targetUnit) {
        TimeUnit targetTimeUnit = targetUnit.timeUnit;
        TimeUnit sourceTimeUnit = sourceUnit.timeUnit;
        long ratio = targetTimeUnit.convert(1L, sourceTimeUnit);

        if (ratio > 0L) {
            return value * ratio;
        }
        return value / sourceTimeUnit.convert(1L, targetTimeUnit);
    }

    /**
     * Multiplies value by the factor its unit ordinal selects (1, 1000, 60000, 3600000 or
     * 86400000) and clamps at 4611686018427387903, which is 2^62 - 1; other ordinals are reported
     * through throwIllegalState.
     */
    public static final long durationMultiplier(long value, DurationUnitKind sourceUnit) {
        long multiplier;

        switch (sourceUnit.ordinal()) {
            case 2:
                multiplier = 1L;
                break;
            case 3:
                multiplier = 1_000L;
                break;
            case 4:
                multiplier = 60_000L;
                break;
            case 5:
                multiplier = 3_600_000L;
                break;
            case 6:
                multiplier = 86_400_000L;
                break;
            default:
                Failures.throwIllegalState(sourceUnit, "Wrong unit for millisMultiplier: ");
                return 0L;
        }

        // Zero stays zero, and a value of 1 returns the factor itself without any overflow check.
        if (value == 0L) {
            return 0L;
        }

        if (value != 1L) {
            if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value;
                }
            } else {
                // Significant-bit lengths bound the product, since a p-bit value times a q-bit
                // value has at most p+q bits. Example: 5 (3 bits) times 1000 (10 bits) gives 13,
                // so 5000 is returned directly.
                int bits = 128 - Long.numberOfLeadingZeros(value) - Long.numberOfLeadingZeros(multiplier);

                if (bits < 63) {
                    return value * multiplier;
                }

                // At exactly 63 bits the product still fits in a long, so it is computed and
                // compared with the clamp.
                if (bits <= 63) {
                    long result = value * multiplier;
                    if (result <= 4611686018427387903L) return result;
                }
            }

            /* Overflow: do clamping */
            return 4611686018427387903L;
        }

        return multiplier;
    }

    public static final Object runWithContext(SuspendBlock block, TaskContinuation continuation) {
        // Wraps the continuation in a scoped task that shares its context, starts block in it and
        // returns what startScoped returns.
        ScopedTask scope = new ScopedTask(continuation, continuation.getContext());

        return RuntimeHelpers.startScoped(scope, scope, block);
    }

    public static GrowableList newGrowableList() {
        return new GrowableList(10);
    }

    /**
     * Scores a cell for player by summing the squares of the player's piece counts over every
     * on-board window of length moves through the cell with no opponent piece, counting only
     * windows with at least minLineCapture pieces. Example: windows holding 2 and 1 pieces give 4
     * + 1 = 5 with minLineCapture 1, and 4 with minLineCapture 2.
     */
    public static int scoreLine(
            Player[][] board,
            Player player,
            Player opponent,
            int moves,
            int minLineCapture,
            int row,
            int col
    ) {
        int size = board.length;
        int n2 = board.length;
        int score = 0;

        for (int d = 0; d < 4; d++) {
            int[] dir = DIRECTIONS[d];

            for (int start = 0; start < moves; start++) {
                int sr = row - dir[0] * start;
                int sc = col - dir[1] * start;
                int er = sr + dir[0] * (moves - 1);
                int ec = sc + dir[1] * (moves - 1);

                if (sr < 0 || sr >= size ||
                        sc < 0 || sc >= n2 ||
                        er < 0 || er >= size ||
                        ec < 0 || ec >= n2) {
                    continue;
                }

                int p1Count = 0;
                boolean blocked = false;

                for (int i = 0; i < moves; i++) {
                    Player cell = board[sr + dir[0] * i][sc + dir[1] * i];

                    // Only opponent blocks; pieces of any other non-player value neither block nor
                    // count.
                    if (cell == opponent) {
                        blocked = true;
                        break;
                    }

                    if (cell == player) {
                        p1Count++;
                    }
                }

                if (blocked) continue;

                if (p1Count >= minLineCapture) {
                    // Squaring favours one nearly full window over several thin ones: one window
                    // of 3 scores 9, while three windows of 1 score 3.
                    score += p1Count * p1Count;
                }
            }
        }
        return score;
    }

    // Writes the 4x4 values as a 3x3 android Matrix and restores the first nine entries afterwards.
    public static final void transposeMatrixValues(Matrix matrix, float[] floatArray) {
        // Slots 12, 13 and 15 are read alongside the first nine, which are also saved for the
        // restore below.
        float m00 = floatArray[0];
        float m01 = floatArray[1];
        float m02 = floatArray[2];
        float m10 = floatArray[3];
        float m11 = floatArray[4];
        float m12 = floatArray[5];
        float m20 = floatArray[6];
        float m21 = floatArray[7];
        float m22 = floatArray[8];
        float m23 = floatArray[12];
        float m32 = floatArray[13];
        float m33 = floatArray[15];
        floatArray[0] = m00;
        // The layout is the inverse of matrixToFourByFour: slot 12 returns to x translation (index
        // 2), 13 to y translation (index 5), and 3, 7 and 15 to the perspective row.
        floatArray[1] = m11;
        floatArray[2] = m23;
        floatArray[3] = m01;
        floatArray[4] = m12;
        floatArray[5] = m32;
        floatArray[6] = m10;
        floatArray[7] = m21;
        floatArray[8] = m33;
        // setValues reads only the first nine entries, so afterwards the caller's array is put
        // back as it was.
        matrix.setValues(floatArray);
        floatArray[0] = m00;
        floatArray[1] = m01;
        floatArray[2] = m02;
        floatArray[3] = m10;
        floatArray[4] = m11;
        floatArray[5] = m12;
        floatArray[6] = m20;
        floatArray[7] = m21;
        floatArray[8] = m22;
    }

    public static final void cancelContext(JobContext context, CancellationException cancellationException) {
        // Does nothing when the context has no job, unlike cancelScope.
        TaskJob job = (TaskJob) context.get(JobKey.KEY);
        if (job != null) {
            job.cancel(cancellationException);
        }
    }
}
