/*
 * Finds a short move list that solves an UnblockIt board from the player's current position and
 * hands it to the controller on the UI thread. The constructor snapshots the puzzle and the
 * player's move history and raises controller.isHintLoading. run then calls computeSolution and
 * posts the result back, which clears the flag, stores hintMoves and reports success to the
 * screen. computeSolution first forms a chain of SearchNode steps: the player's moves undone, then
 * the stored solution. It then shortens the chain in repeated passes that use isReverse,
 * unlinkNode, refreshBoards and the recursive reordering search findSolution.
 */
package unnamed;

import com.selrivio.tictactoe.model.unblockit.Block;
import com.selrivio.tictactoe.model.unblockit.BlockSize;
import com.selrivio.tictactoe.model.unblockit.DirectionType;
import com.selrivio.tictactoe.model.unblockit.Move;
import com.selrivio.tictactoe.model.unblockit.Puzzle;
import com.selrivio.tictactoe.view.unblockit.activity.UnblockItBaseGamePlayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Works out an UnblockIt hint off the main thread: computeSolution gives the moves that solve the
 * board from where the player has brought it. They go to the controller's hintMoves on the main
 * thread, and the screen is told through onHintAdResult whether a hint was found. isHintLoading
 * holds from construction until then. first is the puzzle, second the player's moves so far and
 * third the puzzle's blocks by id.
 */
public final class HintTask implements Runnable {
    /**
     * Supplies the puzzle and move history at construction, and receives isHintLoading, hintMoves
     * and the activity callback when run finishes.
     */
    public final BoardController controller;
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Throws any Throwable, checked or not, without declaring it. The generic T is inferred as
     * unchecked at the call site. The RuntimeException return type only lets callers write "throw
     * rethrowUnchecked(...)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(
            Throwable throwable) throws T {
        throw (T) throwable;
    }

    public HintTask(BoardController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
        this.first = controller.puzzle;
        // Copies the history so later player moves made while the hint is being computed do not
        // change the list computeSolution replays.
        this.second = new ArrayList<>(controller.moveHistory);
        this.third = new HashMap();
        // Cleared only inside the UI-thread callback in run, so it stays true for the whole
        // computation, including when computeSolution throws.
        controller.isHintLoading = true;
    }

    @Override
    public void run() {
        List moves;
        try {
            moves = computeSolution();
        } catch (Exception e) {
            // Any failure in the search becomes a null result, which the callback reports as no
            // hint.
            moves = null;
        }
        List hintMoves = moves;
        // hintMoves and isHintLoading are written only on the UI thread. The final local hintMoves
        // is captured because the lambda cannot use the reassigned moves.
        controller.activity.runOnUiThread(() -> {
            controller.isHintLoading = false;
            controller.hintMoves = hintMoves;
            ((UnblockItBaseGamePlayActivity) controller.activity).onHintAdResult(hintMoves != null && !hintMoves.isEmpty());
        });
    }

    /**
     * True when the second step exactly undoes the first: the first move's from square equals the
     * second's to square, and its to square equals the second's from square. For example, 8→9
     * followed by 9→8 is a reverse pair. Block ids are not compared here; callers check them
     * first.
     */
    public static boolean isReverse(SearchNode searchNode, SearchNode searchNode2) {
        Move move = searchNode.move;
        if (move.getFromSquare() != searchNode2.move.getToSquare()) {
            return false;
        }
        Move move2 = searchNode.move;
        if (move2.getToSquare() == searchNode2.move.getFromSquare()) {
            return true;
        }
        return false;
    }

    /**
     * Bridges the node's neighbours around it. The node's own next and previous fields are left as
     * they were, so a caller still holding it can step past it.
     */
    public static void unlinkNode(SearchNode searchNode) {
        SearchNode searchNode2 = searchNode.next;
        SearchNode searchNode3 = searchNode.previous;
        if (searchNode2 != null) {
            searchNode2.previous = searchNode3;
        }
        if (searchNode3 != null) {
            searchNode3.next = searchNode2;
        }
    }

    // Replays the player's moves in reverse, then the stored solution, and shortens the resulting move chain.
    public List computeSolution() {
        Puzzle puzzle = (Puzzle) this.first;
        HashMap blocksById = (HashMap) this.third;
        ArrayList moves = (ArrayList) this.second;
        // With no player moves the board is still at the start position, so the stored solution
        // applies unchanged.
        if (moves.size() == 0) {
            return puzzle.getSolution();
        }
        // The head node carries only a board and no move. Its board is the 6-by-6 grid flattened
        // so that a cell is row * 6 + column, with 0 meaning an empty cell and any other value the
        // id of the block covering it.
        SearchNode node = new SearchNode();
        node.board = new int[36];
        for (Block block : puzzle.getBlocks()) {
            int square = block.getSquare();
            BlockSize size = BlockSize.Companion.valueOf(block.getBlockSizeId());
            // Horizontal blocks fill consecutive cells to the right of their square. Vertical
            // blocks fill cells 6 apart downward. Sizes other than OneXTwo and TwoXOne are treated
            // as three cells long.
            if (size.directionType() == DirectionType.Horizontal) {
                if (size == BlockSize.OneXTwo) {
                    node.board[square] = block.getId();
                    node.board[square + 1] = block.getId();
                    continue;
                }
                node.board[square] = block.getId();
                node.board[square + 1] = block.getId();
                node.board[square + 2] = block.getId();
                continue;
            }
            if (size == BlockSize.TwoXOne) {
                node.board[square] = block.getId();
                node.board[square + 6] = block.getId();
                continue;
            }
            node.board[square] = block.getId();
            node.board[square + 6] = block.getId();
            node.board[square + 12] = block.getId();
        }
        for (Block block : puzzle.getBlocks()) {
            blocksById.put(block.getId(), block);
        }
        // Replays the player's moves on the start position so the head board matches what the
        // player now sees. Each move clears the block's cells at its from square and writes its id
        // at its to square, using the same length rules as above.
        Iterator moveIterator = moves.iterator();
        while (moveIterator.hasNext()) {
            Move move = (Move) moveIterator.next();
            Block block = (Block) blocksById.get(move.getBlockId());
            BlockSize size = BlockSize.Companion.valueOf(block.getBlockSizeId());
            if (size.directionType() == DirectionType.Horizontal) {
                if (size == BlockSize.OneXTwo) {
                    node.board[move.getFromSquare()] = 0;
                    node.board[move.getFromSquare() + 1] = 0;
                    node.board[move.getToSquare()] = block.getId();
                    node.board[move.getToSquare() + 1] = block.getId();
                    continue;
                }
                node.board[move.getFromSquare()] = 0;
                node.board[move.getFromSquare() + 1] = 0;
                node.board[move.getFromSquare() + 2] = 0;
                node.board[move.getToSquare()] = block.getId();
                node.board[move.getToSquare() + 1] = block.getId();
                node.board[move.getToSquare() + 2] = block.getId();
                continue;
            }
            if (size == BlockSize.TwoXOne) {
                node.board[move.getFromSquare()] = 0;
                node.board[move.getFromSquare() + 6] = 0;
                node.board[move.getToSquare()] = block.getId();
                node.board[move.getToSquare() + 6] = block.getId();
                continue;
            }
            node.board[move.getFromSquare()] = 0;
            node.board[move.getFromSquare() + 6] = 0;
            node.board[move.getFromSquare() + 12] = 0;
            node.board[move.getToSquare()] = block.getId();
            node.board[move.getToSquare() + 6] = block.getId();
            node.board[move.getToSquare() + 12] = block.getId();
        }
        ArrayList list = new ArrayList<>();
        // Walks the history from the end and swaps from and to for each move, so that, for
        // example, moves A then B become undo-B then undo-A. This brings the board back to the
        // start position, where the stored solution begins.
        Iterator reversed = moves.listIterator(moves.size());
        while (true) {
            ListIterator delegate = (ListIterator) reversed;
            if (!delegate.hasPrevious()) {
                break;
            }
            Move move = (Move) delegate.previous();
            int toSquare = move.getToSquare();
            int fromSquare = move.getFromSquare();
            int blockId = move.getBlockId();
            list.add(new Move(toSquare, fromSquare, blockId));
        }
        for (Move move : puzzle.getSolution()) {
            int fromSquare = move.getFromSquare();
            int toSquare = move.getToSquare();
            int blockId = move.getBlockId();
            list.add(new Move(fromSquare, toSquare, blockId));
        }
        // Each step copies its predecessor's board, applies its move and rebuilds its occupied
        // set, producing a doubly linked chain from the head.
        Iterator listIterator = list.iterator();
        while (listIterator.hasNext()) {
            Move move = (Move) listIterator.next();
            SearchNode next = new SearchNode();
            int[] board = node.board;
            System.arraycopy(board, 0, next.board, 0, board.length);
            next.applyMove(move, (Block) blocksById.get(move.getBlockId()));
            next.updateOccupied(blocksById);
            next.previous = node;
            node.next = next;
            node = next;
        }
        // Walks back to the head, since the shortening passes and the final result all start from
        // node.next.
        while (true) {
            SearchNode previous = node.previous;
            if (previous == null) {
                break;
            }
            previous.next = node;
            node = previous;
        }
        // The passes repeat while the previous pass left node.size() smaller. The value -1 forces
        // the first pass.
        int length = -1;
        while (length > node.size() || length == -1) {
            length = node.size();
            // First pass: finds the first pair of adjacent steps that move the same block and
            // fixes only that pair. A reverse pair is dropped. Otherwise the two steps become one;
            // for example, 8→9 then 9→10 becomes 8→10 on the first step, and the second is
            // unlinked.
            SearchNode pairNode = node.next;
            while (true) {
                SearchNode following = pairNode.next;
                if (following == null) {
                    break;
                }
                if (pairNode.move.getBlockId() != following.move.getBlockId()) {
                    pairNode = pairNode.next;
                    continue;
                }
                if (isReverse(pairNode, following)) {
                    unlinkNode(pairNode);
                    unlinkNode(following);
                } else {
                    int fromSquare = pairNode.move.getFromSquare();
                    int toSquare = following.move.getToSquare();
                    int blockId = pairNode.move.getBlockId();
                    Move merged = new Move(fromSquare, toSquare, blockId);
                    pairNode.applyMove(merged, (Block) blocksById.get(pairNode.move.getBlockId()));
                    unlinkNode(following);
                }
                break;
            }
            // Boards are recomputed after each pass, because the occupied sets read by the next
            // pass come from them.
            refreshBoards(node);
            // Second pass: for each step it looks back to the nearest earlier step that moves the
            // same block, skipping steps of other blocks. It stops at the head, whose move is
            // absent, and stops at the first merge made.
            SearchNode current = node.next;
            nodes: while (current != null) {
                Block block = (Block) blocksById.get(current.move.getBlockId());
                SearchNode earlier = current.previous;
                search: while (true) {
                    blocked: {
                        if ((earlier != null ? earlier.move : null) != null) {
                            if (current.move.getBlockId() != earlier.move.getBlockId()) {
                                earlier = earlier.previous;
                                continue;
                            }
                            // The cells the block covered before the earlier step. If no step in
                            // between uses them, the block could have waited and made both moves
                            // at the later step.
                            ArrayList fromSquares = BoardGeometry.occupiedSquares(block, earlier.move.getFromSquare());
                            SearchNode between = earlier.next;
                            fromCheck: while (true) {
                                if (between.move.getBlockId() == block.getId()) {
                                    int fromSquare = earlier.move.getFromSquare();
                                    int toSquare = current.move.getToSquare();
                                    int id = block.getId();
                                    Iterator path = BoardGeometry.pathSquares(new Move(fromSquare, toSquare, id), block).iterator();
                                    int occupant;
                                    // The combined slide from the earlier from square to the
                                    // current to square must pass only empty cells or cells of
                                    // this block, checked on the later step's board.
                                    do {
                                        if (!path.hasNext()) {
                                            if (isReverse(earlier, current)) {
                                                unlinkNode(current);
                                                unlinkNode(earlier);
                                                break search;
                                            }
                                            // The merged move replaces the later step and the
                                            // earlier one is removed. A reverse pair instead
                                            // cancels entirely.
                                            int mergedFrom = earlier.move.getFromSquare();
                                            int mergedTo = current.move.getToSquare();
                                            int mergedId = block.getId();
                                            current.applyMove(new Move(mergedFrom, mergedTo, mergedId), block);
                                            unlinkNode(earlier);
                                            break search;
                                        }
                                        int square = ((Number) path.next()).intValue();
                                        occupant = current.board[square];
                                    } while (occupant == 0 || occupant == block.getId());
                                    break;
                                }
                                Iterator squares = fromSquares.iterator();
                                int square;
                                do {
                                    if (!squares.hasNext()) {
                                        between = between.next;
                                        continue fromCheck;
                                    }
                                    square = ((Number) squares.next()).intValue();
                                } while (!between.occupied.contains(square));
                                break;
                            }
                            // The second option: if no step in between uses the cells of the
                            // block's final position, both moves can be made at the earlier step
                            // instead.
                            ArrayList toSquares = BoardGeometry.occupiedSquares(block, current.move.getToSquare());
                            SearchNode betweenTo = earlier.next;
                            toCheck: while (true) {
                                if (betweenTo.move.getBlockId() == block.getId()) {
                                    break;
                                }
                                Iterator squares = toSquares.iterator();
                                int square;
                                do {
                                    if (!squares.hasNext()) {
                                        betweenTo = betweenTo.next;
                                        continue toCheck;
                                    }
                                    square = ((Number) squares.next()).intValue();
                                } while (!betweenTo.occupied.contains(square));
                                // A step in between needs those cells, so neither merge is
                                // possible for this pair and the scan moves on to the next step.
                                break blocked;
                            }
                            int fromSquare = earlier.move.getFromSquare();
                            int toSquare = current.move.getToSquare();
                            int id = block.getId();
                            Iterator path = BoardGeometry.pathSquares(new Move(fromSquare, toSquare, id), block).iterator();
                            int occupant;
                            do {
                                if (!path.hasNext()) {
                                    if (isReverse(earlier, current)) {
                                        unlinkNode(current);
                                        unlinkNode(earlier);
                                        break search;
                                    }
                                    // Here the merged move is kept on the earlier step, checked
                                    // against the earlier board, and the later step is removed.
                                    int mergedFrom = earlier.move.getFromSquare();
                                    int mergedTo = current.move.getToSquare();
                                    int mergedId = block.getId();
                                    earlier.applyMove(new Move(mergedFrom, mergedTo, mergedId), block);
                                    unlinkNode(current);
                                    break search;
                                }
                                int square = ((Number) path.next()).intValue();
                                occupant = earlier.board[square];
                            } while (occupant == 0 || occupant == block.getId());
                        }
                    }
                    current = current.next;
                    continue nodes;
                }
                // Reached only after a merge or a cancel; it ends the pass after that one change.
                break;
            }
            refreshBoards(node);
            // Third pass: drops the first step, other than the last one, where no later step moves
            // the same block again and no later step's occupied set takes any cell the block left.
            // Only one step is dropped per pass.
            SearchNode candidate = node.next;
            while (true) {
                if (candidate.next == null) {
                    break;
                }
                Block block = (Block) blocksById.get(candidate.move.getBlockId());
                ArrayList fromSquares = BoardGeometry.occupiedSquares(block, candidate.move.getFromSquare());
                SearchNode later = candidate.next;
                needed: {
                    if (later != null) {
                        scan: while (later != null) {
                            if (later.move.getBlockId() == block.getId()) {
                                break needed;
                            }
                            Iterator squares = fromSquares.iterator();
                            int square;
                            do {
                                if (!squares.hasNext()) {
                                    later = later.next;
                                    continue scan;
                                }
                                square = ((Number) squares.next()).intValue();
                            } while (!later.occupied.contains(square));
                            break needed;
                        }
                        unlinkNode(candidate);
                        break;
                    }
                }
                candidate = candidate.next;
            }
            refreshBoards(node);
            // Fourth pass, run only when the first three changed nothing: tries to fold two moves
            // of one block that are up to 15 steps apart by reordering the steps between them.
            if (length == node.size()) {
                SearchNode start = node.next;
                merge: while (true) {
                    SearchNode other = start.next;
                    if (other == null) {
                        break;
                    }
                    // pending collects the other blocks' moves in order. When the matching step is
                    // found, it also gets the combined move of the block, unless the two moves
                    // cancel. For example, 2→3, m1, m2, 3→4 gives pending [m1, m2, 2→4]: three
                    // steps in place of four.
                    ArrayList pending = new ArrayList<>();
                    int steps = 0;
                    for (; other != null && ++steps <= 15; other = other.next) {
                        if (start.move.getBlockId() == other.move.getBlockId()) {
                            if (!isReverse(start, other)) {
                                int fromSquare = start.move.getFromSquare();
                                int toSquare = other.move.getToSquare();
                                int blockId = other.move.getBlockId();
                                pending.add(new Move(fromSquare, toSquare, blockId));
                            }
                            SearchNode before = start.previous;
                            // Looks for an order of the pending moves that is legal from the board
                            // before start. If none exists, the scan goes on to further steps with
                            // pending kept as it is.
                            SearchNode found = findSolution(pending, before);
                            if (found != null) {
                                // Splices the found sub-chain in place of the span from start
                                // through other. The tail of the sub-chain is then linked to
                                // whatever followed other.
                                start.previous.next = found;
                                while (true) {
                                    SearchNode following = found.next;
                                    if (following == null) {
                                        break;
                                    }
                                    found = following;
                                }
                                found.next = other.next;
                                SearchNode after = other.next;
                                if (after != null) {
                                    after.previous = found;
                                }
                                break merge;
                            }
                        } else {
                            pending.add(other.move);
                        }
                    }
                    start = start.next;
                }
                refreshBoards(node);
            }
        }
        // The head carries no move, so the hint starts at node.next.
        ArrayList result = new ArrayList<>();
        for (SearchNode step = node.next; step != null; step = step.next) {
            result.add(step.move);
        }
        return result;
    }

    /**
     * Depth-first search for an order of all moves in the list that is legal from the given node's
     * board. It returns the first new node of a linked sub-chain whose previous field points at
     * that node, or null when no order works. Moves are tried in list order, so the earlier a move
     * appears, the sooner it is placed.
     */
    public SearchNode findSolution(ArrayList moves, SearchNode searchNode) {
        try {
            HashMap hashMap = (HashMap) this.third;
            Iterator iterator = moves.iterator();
            candidates: while (iterator.hasNext()) {
                Move move = (Move) iterator.next();
                Block block = (Block) hashMap.get(move.getBlockId());
                BlockSize blockSizeValueOf = BlockSize.Companion.valueOf(block.getBlockSizeId());
                pathChecked: {
                    // A candidate is legal only if the block sits at the move's from square,
                    // checked cell by cell, and every cell it slides into is empty.
                    if (blockSizeValueOf.directionType() == DirectionType.Horizontal) {
                        int iBlockWidth = blockSizeValueOf.blockWidth();
                        for (int i = 0; i < iBlockWidth; i++) {
                            if (searchNode.board[move.getFromSquare() + i] != block.getId()) {
                                continue candidates;
                            }
                        }
                        if (move.getFromSquare() < move.getToSquare()) {
                            int fromSquare = move.getFromSquare();
                            int toSquare = move.getToSquare();
                            for (; fromSquare < toSquare; fromSquare++) {
                                // Moving right, the cells to check are those just past the block's
                                // right end. For example, a two-wide block moving from 12 to 14
                                // checks cells 14 and 15.
                                if (searchNode.board[blockSizeValueOf.blockWidth() + fromSquare] != 0) {
                                    continue candidates;
                                }
                            }
                        } else {
                            // Moving left, the cells to check run from the to square up to, but
                            // not including, the from square.
                            int toSquare = move.getToSquare();
                            int fromSquare = move.getFromSquare();
                            for (; toSquare < fromSquare; toSquare++) {
                                if (searchNode.board[toSquare] != 0) {
                                    continue candidates;
                                }
                            }
                        }
                    } else {
                        int iBlockHeight = blockSizeValueOf.blockHeight();
                        for (int i = 0; i < iBlockHeight; i++) {
                            if (searchNode.board[i * 6 + move.getFromSquare()] != block.getId()) {
                                continue candidates;
                            }
                        }
                        if (move.getFromSquare() < move.getToSquare()) {
                            int fromSquare = move.getFromSquare();
                            // Moving down, the cells below the block are checked one row at a
                            // time. For example, a two-high block moving from 1 to 13 checks cells
                            // 13 and 19.
                            int square = blockSizeValueOf.blockHeight() * 6 + fromSquare;
                            while (true) {
                                int toSquare = move.getToSquare();
                                if (square >= blockSizeValueOf.blockHeight() * 6 + toSquare) {
                                    break pathChecked;
                                }
                                if (searchNode.board[square] != 0) {
                                    continue candidates;
                                }
                                square += 6;
                            }
                        }
                        // Moving up, the cells from the to square up to the from square are
                        // checked, one row apart.
                        for (int toSquare = move.getToSquare(); toSquare < move.getFromSquare(); toSquare += 6) {
                            if (searchNode.board[toSquare] != 0) {
                                continue candidates;
                            }
                        }
                    }
                }
                // The new step works on a cloned board, so a failed branch leaves the parent's
                // board untouched.
                SearchNode searchNode2 = new SearchNode();
                int[] boardCopy = (int[]) searchNode.board.clone();
                System.arraycopy(boardCopy, 0, searchNode2.board, 0, boardCopy.length);
                searchNode2.applyMove(move, block);
                searchNode2.updateOccupied(hashMap);
                searchNode2.previous = searchNode;
                ArrayList arrayList2 = new ArrayList<>(moves);
                arrayList2.remove(move);
                // When no moves are left, the order is complete and this node is the tail; its
                // next field stays unset.
                if (arrayList2.size() == 0) {
                    return searchNode2;
                }
                // If the rest cannot be placed, the loop goes on to try the next candidate as this
                // position's move.
                SearchNode solution = findSolution(arrayList2, searchNode2);
                if (solution != null) {
                    searchNode2.next = solution;
                    return searchNode2;
                }
            }
            return null;
        } catch (Throwable thrown) {
            // Passes exceptions from the block lookup or the board indexing to the caller without
            // wrapping them. run then turns them into a null hint.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Walks forward from the node after searchNode. Each step's board is overwritten with its
     * predecessor's, and its occupied set is recomputed from that board and the block map.
     */
    public void refreshBoards(SearchNode searchNode) {
        for (SearchNode searchNode2 = searchNode.next; searchNode2 != null; searchNode2 = searchNode2.next) {
            SearchNode searchNode3 = searchNode2.previous;
            int[] iArr = searchNode3.board;
            System.arraycopy(iArr, 0, searchNode2.board, 0, iArr.length);
            searchNode2.updateOccupied((HashMap) this.third);
        }
    }
}
