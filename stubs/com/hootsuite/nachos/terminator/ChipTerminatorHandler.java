// Replacement for the nachos terminator behaviours: what typing a terminator character turns into chips.
package com.hootsuite.nachos.terminator;

public final class ChipTerminatorHandler {
    /** Every piece of unchipped text becomes a chip. */
    public static final int BEHAVIOR_CHIPIFY_ALL = 0;
    /** The token the terminator was typed in becomes a chip. */
    public static final int BEHAVIOR_CHIPIFY_CURRENT_TOKEN = 1;
    /** The text before the terminator, back to the previous chip, becomes a chip. */
    public static final int BEHAVIOR_CHIPIFY_TO_TERMINATOR = 2;

    private ChipTerminatorHandler() {
    }
}
